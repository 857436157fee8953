/*
 * Shows promotions as RecyclerView rows with name, short description, image and expiry date, and
 * reports a tap on a row's outer layout to the caller. Rows, the count, clicks and getList all
 * read the instance list dataModal, which the constructor stores by reference, so the caller's
 * later changes to that list show up once the adapter is notified. Each holder's views are filled
 * by Butter Knife when the holder is created.
 */
package com.lanvalor.app.adapter.promos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.promotions.PromotionModal;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class MyPromosAdapter extends RecyclerView.Adapter<MyPromosAdapter.MyViewHolder> {
    /**
     * This field is static and is the same list object as dataModal. Rows, clicks and getList
     * read dataModal instead, and a later adapter replaces this field.
     */
    public static List<PromotionModal> dataModalFilter;
    private final MyPromosAdapter.OnItemClickListener listener;
    private List<PromotionModal> dataModal;
    private Context context;

    public MyPromosAdapter(Context mContext1, List<PromotionModal> dataModalArrayList,
                           OnItemClickListener listener) {
        this.context = mContext1;
        this.listener = listener;
        this.dataModal = dataModalArrayList;
        this.dataModalFilter = dataModalArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout view you have created for the list rows here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mypromos, parent, false);
        return new MyViewHolder(view);
    }
    /**
     * Returns the same list object the adapter binds from, not a copy, so edits made through it
     * change what rows show.
     */
    public List<PromotionModal> getList() {
        return dataModal;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Get the data model based on position
        PromotionModal ModalCommon = dataModal.get(position);
        holder.txt_name.setText(ModalCommon.getName());
        holder.txt_comp.setText(ModalCommon.getSortDescription());
        // Picasso loads the promotion's image URL through Utils.Transfor() into img_promo.
        Picasso.with(context).load(ModalCommon.getImageURL()).transform(Utils.Transfor()).into(holder.img_promo);
        String expireDate = ModalCommon.getExpireDate();
        // Joins the two Utils results with no separator, so any spacing must come from the strings
        // those helpers return.
        holder.txt_date.setText(Utils.getDateMonthName(expireDate)+Utils.getDate2(expireDate));
    }

    @Override
    public int getItemCount() {
        return dataModal.size();
    }

    /**
     * Only type 1 is ever sent, for a tap on ll_outer.
     */
    public interface OnItemClickListener {

        void onItemClick(PromotionModal item, int position, int type);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.img_promo)
        ImageView img_promo;
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_comp)
        TextView txt_comp;
        @BindView(R.id.img_go)
        ImageView img_go;

        @BindView(R.id.ll_outer)
        LinearLayout ll_outer;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding must come first: until ButterKnife.bind runs, ll_outer and the other
            // annotated fields are null and setOnClickListener would throw.
            ButterKnife.bind(this, itemView);

            ll_outer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the item matches the row's current
                    // place in dataModal.
                    int position = getAdapterPosition();
                    // Skips taps while the holder has no adapter position, so dataModal.get never
                    // sees NO_POSITION (-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(dataModal.get(position), position, 1);
                }
            });

        }
    }

}
