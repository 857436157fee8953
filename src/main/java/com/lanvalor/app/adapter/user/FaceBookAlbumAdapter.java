/*
 * Shows a list of FbModal albums in a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates facebook_album_list, and the ViewHolder looks up its
 * cover image and two text views once. onBindViewHolder then fills those views for each position:
 * Picasso loads the cover, and the name and photo count are set as text. A tap anywhere on a row
 * is passed to OnItemClickListener with the item, its position and the value 1.
 */
package com.lanvalor.app.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.fb.FbModal;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class FaceBookAlbumAdapter extends RecyclerView.Adapter<FaceBookAlbumAdapter.ViewHolder> {

    // Data
    public static List<FbModal> ItemList;
    public static List<FbModal> dataModal;
    public static int sCorner = 20, sMargin;
    String type;
    // Context
    private Context context;
    /**
     * Called on every row tap, so it must not be null.
     */
    private final OnItemClickListener listener;
    /**
     * Backing list for binding, counting and click lookup. The adapter reads it directly, so
     * changes to it show only after the caller notifies the adapter.
     */
    private final List<FbModal> items;

    public FaceBookAlbumAdapter(Context mContext, List<FbModal> list,
                                OnItemClickListener listener, String type) {
        // ItemList is static, so building another adapter of this class replaces it. Each instance
        // reads its own list.
        items = list;
        ItemList = list;
        dataModal = list;
        this.context = mContext;
        this.type = type;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params from XML are kept.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_album_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FbModal item = items.get(position);

        Utils.getScreenWidth(context);



        // If the load fails, Picasso shows the grey color resource instead. Loading into the
        // holder's view replaces any request left from that row's previous binding.
        Picasso.with(context).load(item.getImageUrl())
                .transform(Utils.Transfor())
                .error(R.color.grey).into(holder.img_user);

        holder.txt_name.setText(item.getName());
        // The count is joined to the text, so a count of 12 shows as "12 Photos".
        holder.txt_count.setText(item.getCount()+" Photos");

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
        ImageView img_user;
        TextView txt_name, txt_count;


        public ViewHolder(View itemView) {
            super(itemView);

            img_user = itemView.findViewById(R.id.img_user);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_count = itemView.findViewById(R.id.txt_count);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than kept from bind, so moves and
                    // removals are counted. It is NO_POSITION (-1) while the row has no bound
                    // item, and then the method returns before it can index the list with -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(items.get(pos), pos, 1);
                }

            });

        }

    }
    /**
     * Every call from this adapter passes 1 as from.
     */
    public interface OnItemClickListener {
        void onItemClick(FbModal item, int position, int from);

    }
}
