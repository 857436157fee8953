/*
 * Shows promotion records as RecyclerView rows with name, short description, image and expiry
 * date, and reports a tap on a row's outer layout to the caller. Each PromotionData wraps its
 * promotion, and every shown value is read through getPromotionId(). Rows, the count, clicks and
 * getList all use the instance list dataModal, which is stored by reference from the constructor
 * argument, so the caller's later edits appear once the adapter is notified.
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
import com.lanvalor.app.modal.promotions.PromotionData;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class MyPromosAdapter2 extends RecyclerView.Adapter<MyPromosAdapter2.MyViewHolder> {
    /**
     * This field is static and is the same list object as dataModal. Rows, clicks and getList
     * read dataModal instead, and a later adapter replaces this field.
     */
    public static List<PromotionData> dataModalFilter;
    private final MyPromosAdapter2.OnItemClickListener listener;
    private List<PromotionData> dataModal;
    private Context context;

    public MyPromosAdapter2(Context mContext1, List<PromotionData> dataModalArrayList,
                           OnItemClickListener listener) {
        this.context = mContext1;
        this.listener = listener;
        this.dataModal = dataModalArrayList;
        this.dataModalFilter = dataModalArrayList;
    }

    @Override
    public MyPromosAdapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout view you have created for the list rows here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mypromos, parent, false);
        return new MyPromosAdapter2.MyViewHolder(view);
    }
    /**
     * Hands back the live list the rows are bound from, not a copy.
     */
    public List<PromotionData> getList() {
        return dataModal;
    }

    @Override
    public void onBindViewHolder(MyPromosAdapter2.MyViewHolder holder, int position) {
        // Get the data model based on position
        PromotionData ModalCommon = dataModal.get(position);
        // getPromotionId() must return a non-null promotion for every item, since the name,
        // description, image and date are all read from it.
        holder.txt_name.setText(ModalCommon.getPromotionId().getName());
        holder.txt_comp.setText(ModalCommon.getPromotionId().getSortDescription());
        // Picasso loads the wrapped promotion's image URL, passed through Utils.Transfor(), into
        // img_promo.
        Picasso.with(context).load(ModalCommon.getPromotionId().getImageURL()).transform(Utils.Transfor()).into(holder.img_promo);
        String expireDate = ModalCommon.getPromotionId().getExpireDate();
        // The month-name part and the getDate2 part are joined directly, with no separator added
        // here.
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
        void onItemClick(PromotionData item, int position, int type);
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
            // Must run before the listener is set, because ll_outer stays null until
            // ButterKnife.bind fills it.
            ButterKnife.bind(this, itemView);

            ll_outer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so a recycled holder reports the row it
                    // shows now.
                    int pos = getAdapterPosition();
                    // A holder without an adapter position, for example during removal, is ignored
                    // so dataModal.get never gets -1.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(dataModal.get(pos), pos, 1);
                }
            });

        }
    }

}
