/*
 * Shows InstaImageModal pictures in a RecyclerView, one rounded thumbnail per entry of the list
 * handed to the constructor. Rows are inflated from date_image_list, and the ViewHolder finds its
 * image view once. onBindViewHolder loads the item's URL through Glide with a center crop and
 * rounded corners. A tap on a row goes to OnItemClickListener with the item, its position and the
 * value 1. Apart from its per-instance list, the constructor writes the same list into two static
 * fields shared by all instances.
 */
package com.lanvalor.app.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.fb.InstaImageModal;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class InstaImageAdapter extends RecyclerView.Adapter<InstaImageAdapter.ViewHolder> {

    // Data
    public static List<InstaImageModal> ItemList;
    public static List<InstaImageModal> dataModal;
    /**
     * Per-instance list that binding, counting and click lookup all read. A later constructor does
     * not change it.
     */
    private final List<InstaImageModal> items;
    public static int sCorner = 20, sMargin;
    String type;
    // Context
    private Context context;
    private final OnItemClickListener listener;

    public InstaImageAdapter(Context mContext, List<InstaImageModal> list,
                             OnItemClickListener listener, String type) {
        // ItemList is static, so building another adapter of this class replaces the shared list.
        // Each instance reads its own items. The latest constructor wins for ItemList.
        ItemList = list;
        this.items = list;
        dataModal = list;
        this.context = mContext;
        this.type = type;
        this.listener = listener;
    }

    @NonNull
    @Override
    public InstaImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here, because RecyclerView adds it to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_image_list, parent, false);
        return new InstaImageAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull InstaImageAdapter.ViewHolder holder, int position) {
        InstaImageModal item = items.get(position);

        Utils.getScreenWidth(context);


        // The crop runs before the rounding, so the 10-pixel corners are cut on the image as it
        // finally fills the view. If the rounding came first, the crop could remove it.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(10) );

        // Glide binds the request to the context's lifecycle. Loading into a recycled view drops
        // the request left from its previous item.
        Glide.with(context).load(item.getImageUrl()).apply(options).into(holder.img_template);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * View Holder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Item Views
        ImageView img_template;


        public ViewHolder(View itemView) {
            super(itemView);

            img_template = itemView.findViewById(R.id.img_template);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position is fetched on each tap, and NO_POSITION (-1) is
                    // returned early so the list is never read at -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(items.get(pos), pos, 1);
                }

            });

        }

    }
    /**
     * from is 1 for every tap this adapter reports.
     */
    public interface OnItemClickListener {
        void onItemClick(InstaImageModal item, int position, int from);

    }
}
