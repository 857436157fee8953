/*
 * Binds the views of a PreviewProfileActivity to its fields, wires two click handlers, and undoes
 * both on unbind. The two-argument constructor looks up each required view by id under the source
 * view and casts it to the field's type. It keeps the two clickable views in private fields so
 * that unbind can detach their listeners later. Both click handlers forward to the activity's
 * single onClick, which must tell the two views apart by id. Call unbind at most once: it clears
 * the target first, so a second call throws.
 */
package com.lanvalor.app.ui.EditProfile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.app.R;
import com.lanvalor.app.utils.CirclePageIndicator;
import com.lanvalor.app.utils.LinePageIndicator;

public class PreviewProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private PreviewProfileActivity target;

  /**
   * Holds the img_back view only so that unbind can remove its click listener.
   */
  private View view7f0a0211;

  /**
   * Holds the textView_skip view for the same reason.
   */
  private View view7f0a0469;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window. Because the lookups happen at once, this must run after the content view is
   * set.
   */
  public PreviewProfileActivity_ViewBinding(PreviewProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewProfileActivity_ViewBinding(final PreviewProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, and the quoted
    // description goes into the message. The constructor then stops part way, and later fields
    // stay unset.
    target.txt_hometitle = Utils.findRequiredViewAsType(source, R.id.txt_hometitle, "field 'txt_hometitle'", TextView.class);
    // The skip view is fetched untyped first because it is both a field and a click source. The
    // same View object is cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.textView_skip, "field 'textView_skip' and method 'onClick'");
    target.textView_skip = Utils.castView(view, R.id.textView_skip, "field 'textView_skip'", TextView.class);
    view7f0a0469 = view;
    // A debouncing listener ignores clicks that arrive before the previous one has been cleared on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field. A click would still reach the
        // activity after unbind nulls the field, which is why unbind also removes the listener.
        target.onClick(p0);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_intro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txt_intro'", TextView.class);
    target.txt_aboutme = Utils.findRequiredViewAsType(source, R.id.txt_aboutme, "field 'txt_aboutme'", TextView.class);
    target.txt_occupation = Utils.findRequiredViewAsType(source, R.id.txt_occupation, "field 'txt_occupation'", TextView.class);
    target.txt_height = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'txt_height'", TextView.class);
    target.txt_haircolor = Utils.findRequiredViewAsType(source, R.id.txt_haircolor, "field 'txt_haircolor'", TextView.class);
    target.txt_eyecolor = Utils.findRequiredViewAsType(source, R.id.txt_eyecolor, "field 'txt_eyecolor'", TextView.class);
    target.txt_bodytype = Utils.findRequiredViewAsType(source, R.id.txt_bodytype, "field 'txt_bodytype'", TextView.class);
    target.txt_ethincity = Utils.findRequiredViewAsType(source, R.id.txt_ethincity, "field 'txt_ethincity'", TextView.class);
    target.txt_religion = Utils.findRequiredViewAsType(source, R.id.txt_religion, "field 'txt_religion'", TextView.class);
    target.txt_education = Utils.findRequiredViewAsType(source, R.id.txt_education, "field 'txt_education'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", TextView.class);
    target.txt_fname = Utils.findRequiredViewAsType(source, R.id.txt_fname, "field 'txt_fname'", TextView.class);
    target.txt_lname = Utils.findRequiredViewAsType(source, R.id.txt_lname, "field 'txt_lname'", TextView.class);
    target.txt_pno = Utils.findRequiredViewAsType(source, R.id.txt_pno, "field 'txt_pno'", TextView.class);
    target.txt_dob = Utils.findRequiredViewAsType(source, R.id.txt_dob, "field 'txt_dob'", TextView.class);
    target.txt_gender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txt_gender'", TextView.class);
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", LinePageIndicator.class);
    target.txt_martial_status = Utils.findRequiredViewAsType(source, R.id.txt_martial_status, "field 'txt_martial_status'", TextView.class);
    target.txt_havekids = Utils.findRequiredViewAsType(source, R.id.txt_havekids, "field 'txt_havekids'", TextView.class);
    target.txt_wantkids = Utils.findRequiredViewAsType(source, R.id.txt_wantkids, "field 'txt_wantkids'", TextView.class);
    target.txt_interest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txt_interest'", TextView.class);
    target.txt_drugs = Utils.findRequiredViewAsType(source, R.id.txt_drugs, "field 'txt_drugs'", TextView.class);
    target.txt_alchoal = Utils.findRequiredViewAsType(source, R.id.txt_alchoal, "field 'txt_alchoal'", TextView.class);
    target.txt_cigrate = Utils.findRequiredViewAsType(source, R.id.txt_cigrate, "field 'txt_cigrate'", TextView.class);
    target.txt_income = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txt_income'", TextView.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
    target.ll_public = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'll_public'", LinearLayout.class);
    // ll_publicview is looked up without a type cast, so only its presence is checked, not its
    // class.
    target.ll_publicview = Utils.findRequiredView(source, R.id.ll_publicview, "field 'll_publicview'");
    target.ll_hair = Utils.findRequiredViewAsType(source, R.id.ll_hair, "field 'll_hair'", LinearLayout.class);
    target.ll_eye = Utils.findRequiredViewAsType(source, R.id.ll_eye, "field 'll_eye'", LinearLayout.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    target.ll_ethinicity = Utils.findRequiredViewAsType(source, R.id.ll_ethinicity, "field 'll_ethinicity'", LinearLayout.class);
    target.ll_religion = Utils.findRequiredViewAsType(source, R.id.ll_religion, "field 'll_religion'", LinearLayout.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.ll_martial = Utils.findRequiredViewAsType(source, R.id.ll_martial, "field 'll_martial'", LinearLayout.class);
    target.ll_havekids = Utils.findRequiredViewAsType(source, R.id.ll_havekids, "field 'll_havekids'", LinearLayout.class);
    target.ll_wantkids = Utils.findRequiredViewAsType(source, R.id.ll_wantkids, "field 'll_wantkids'", LinearLayout.class);
    target.ll_myinterest = Utils.findRequiredViewAsType(source, R.id.ll_myinterest, "field 'll_myinterest'", LinearLayout.class);
    target.ll_drugs = Utils.findRequiredViewAsType(source, R.id.ll_drugs, "field 'll_drugs'", LinearLayout.class);
    target.ll_alchoal = Utils.findRequiredViewAsType(source, R.id.ll_alchoal, "field 'll_alchoal'", LinearLayout.class);
    target.ll_cigrate = Utils.findRequiredViewAsType(source, R.id.ll_cigrate, "field 'll_cigrate'", LinearLayout.class);
    target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    // The back button has no field in the activity. It is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewProfileActivity target = this.target;
    // A second call fails here before any view is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity stops holding references to its views.
    target.txt_hometitle = null;
    target.textView_skip = null;
    target.mPager = null;
    target.indicator = null;
    target.txt_name = null;
    target.txt_city = null;
    target.txt_intro = null;
    target.txt_aboutme = null;
    target.txt_occupation = null;
    target.txt_height = null;
    target.txt_haircolor = null;
    target.txt_eyecolor = null;
    target.txt_bodytype = null;
    target.txt_ethincity = null;
    target.txt_religion = null;
    target.txt_education = null;
    target.txt_email = null;
    target.txt_fname = null;
    target.txt_lname = null;
    target.txt_pno = null;
    target.txt_dob = null;
    target.txt_gender = null;
    target.indicator1 = null;
    target.txt_martial_status = null;
    target.txt_havekids = null;
    target.txt_wantkids = null;
    target.txt_interest = null;
    target.txt_drugs = null;
    target.txt_alchoal = null;
    target.txt_cigrate = null;
    target.txt_income = null;
    target.ll_height = null;
    target.ll_public = null;
    target.ll_publicview = null;
    target.ll_hair = null;
    target.ll_eye = null;
    target.ll_body = null;
    target.ll_ethinicity = null;
    target.ll_religion = null;
    target.ll_education = null;
    target.ll_martial = null;
    target.ll_havekids = null;
    target.ll_wantkids = null;
    target.ll_myinterest = null;
    target.ll_drugs = null;
    target.ll_alchoal = null;
    target.ll_cigrate = null;
    target.ll_income = null;

    // Removes the listeners. Without this, the views would keep the anonymous listeners, and those
    // hold the activity through the captured target.
    view7f0a0469.setOnClickListener(null);
    view7f0a0469 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
