/*
 * Shows FbImageModal pictures in a RecyclerView, one image per entry of the list passed to the
 * constructor. Rows are inflated from date_image_list, and the ViewHolder finds the single image
 * view once. onBindViewHolder loads each item's URL with Glide, cropped to fill the view and with
 * rounded corners. A tap on a row reports the item, its position and the value 1 through
 * OnItemClickListener. The constructor also stores the list in two static fields, which hold
 * whichever list was passed last.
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
import com.lanvalor.app.modal.fb.FbImageModal;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class FaceBookImageAdapter extends RecyclerView.Adapter<FaceBookImageAdapter.ViewHolder> {

    // Data
    public static List<FbImageModal> ItemList;
    public static List<FbImageModal> dataModal;
    public static int sCorner = 20, sMargin;
    String type;
    // Context
    private Context context;
    private final OnItemClickListener listener;
    /**
     * Per-instance list used for binding, for the item count and for the click lookup. Other
     * adapters of this class cannot replace it.
     */
    private final List<FbImageModal> items;

    public FaceBookImageAdapter(Context mContext, List<FbImageModal> list,
                                OnItemClickListener listener, String type) {
        // ItemList is static and holds the list of the latest constructed adapter. Each instance
        // binds from its own items list.
        ItemList = list;
        this.items = list;
        dataModal = list;
        this.context = mContext;
        this.type = type;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FaceBookImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_image_list, parent, false);
        return new FaceBookImageAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FaceBookImageAdapter.ViewHolder holder, int position) {
        FbImageModal item = items.get(position);

        Utils.getScreenWidth(context);


        // CenterCrop runs first so the image fills the view. RoundedCorners then rounds that
        // cropped result with a radius of 10 pixels. In the reverse order, the crop could cut the
        // rounded corners away.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(10) );

        // Glide.with(context) ties the request to that context's lifecycle. into() cancels any
        // load still pending for this recycled view before it starts the new one.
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
                    // The position is looked up when the tap happens. NO_POSITION (-1) means the
                    // row is not bound to an item, so the method returns instead of indexing the
                    // list.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(items.get(pos), pos, 1);
                }

            });

        }

    }
    /**
     * This adapter always passes 1 as from.
     */
    public interface OnItemClickListener {
        void onItemClick(FbImageModal item, int position, int from);

    }
}
