/*
 * Binds the views of a MyPromosAdapter2.MyViewHolder from its row layout and releases them later.
 * The constructor looks up each of the six annotated fields by id with findRequiredViewAsType,
 * which fails with an exception if a view is absent or not of the expected class, and unbind sets
 * each of them back to null. Since unbind clears target before clearing the fields, calling it a
 * second time throws IllegalStateException.
 */
package com.lanvalor.app.adapter.promos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.app.R;

public class MyPromosAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private MyPromosAdapter2.MyViewHolder target;

  public MyPromosAdapter2$MyViewHolder_ViewBinding(MyPromosAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.img_promo = Utils.findRequiredViewAsType(source, R.id.img_promo, "field 'img_promo'", ImageView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_comp = Utils.findRequiredViewAsType(source, R.id.txt_comp, "field 'txt_comp'", TextView.class);
    target.img_go = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'img_go'", ImageView.class);
    target.ll_outer = Utils.findRequiredViewAsType(source, R.id.ll_outer, "field 'll_outer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPromosAdapter2.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.img_promo = null;
    target.txt_date = null;
    target.txt_comp = null;
    target.img_go = null;
    target.ll_outer = null;
  }
}
