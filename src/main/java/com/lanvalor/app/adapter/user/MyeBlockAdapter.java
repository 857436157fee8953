/*
 * Shows BlockModal entries in a RecyclerView, each row with a picture and a capitalized first
 * name, both taken from the entry's getBlockId() object. Binding, counting and clicks all read the
 * static ItemList, so every instance works on the list given to the most recent constructor.
 * onBindViewHolder loads the first image URL with Picasso and sets the name, and each step
 * recovers on its own from missing data. Only a tap on a row's txt_submit view is sent to
 * OnItemClickListener, with the entry, its position and the value 1.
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
import com.lanvalor.app.modal.block.BlockModal;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class MyeBlockAdapter extends RecyclerView.Adapter<MyeBlockAdapter.ViewHolder> {

    // Data
    public static List<BlockModal> ItemList;
    public static List<BlockModal> dataModal;
    public static int sCorner = 20, sMargin;
    String type;
    // Context
    private Context context;
    private final OnItemClickListener listener;

    public MyeBlockAdapter(Context mContext, List<BlockModal> list,
                           OnItemClickListener listener, String type) {
        // The list is kept only in static fields. The adapter holds no list of its own.
        ItemList = list;
        dataModal = list;
        this.context = mContext;
        this.type = type;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyeBlockAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_list, parent, false);
        return new MyeBlockAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyeBlockAdapter.ViewHolder holder, int position) {
        BlockModal item = ItemList.get(position);

        Utils.getScreenWidth(context);


        // Image and name each sit in their own try, so a null in one path still lets the other
        // bind. A caught exception clears that view so nothing from the recycled
        // holder stays visible.
        try {
            // Only the first image URL is used, and it goes through Utils.urlImageConvertor with
            // 180 and 180 before Picasso loads it. A null block object or URL list raises
            // NullPointerException, and an empty URL list raises IndexOutOfBoundsException. Both
            // are caught below.
            Picasso.with(context)
                    .load(Utils.urlImageConvertor(item.getBlockId().getImageURLs().get(0).getImageUrl(), 180, 180))
                    .transform(Utils.Transfor()).into(holder.img_user);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            // Cancelling keeps a load started by an earlier bind of this holder from landing after
            // the view is cleared.
            Picasso.with(context).cancelRequest(holder.img_user);
            holder.img_user.setImageDrawable(null);
        }
        try {
            // A null block object throws before Utils.capitalize is called. The catch then sets
            // the name to blank.
            holder.txt_name.setText(Utils.capitalize(item.getBlockId().getFirstName()));

        } catch (NullPointerException e) {
            e.printStackTrace();
            holder.txt_name.setText("");
        }



    }

    @Override
    public int getItemCount() {
        // Counts the same static list that onBindViewHolder indexes, so the two stay in step.
        return ItemList.size();
    }

    /**
     * View Holder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Item Views
        ImageView img_user;
        /**
         * txt_submit is the only view in the row that takes taps.
         */
        TextView txt_name, txt_submit;



        public ViewHolder(View itemView) {
            super(itemView);

            img_user = itemView.findViewById(R.id.img_user);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_submit = itemView.findViewById(R.id.txt_submit);

            // A tap elsewhere in the row does nothing. Only this view reports the entry.
            txt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time. NO_POSITION (-1) returns early so ItemList
                    // is not indexed at -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }

            });

        }

    }
    /**
     * Every call from this adapter passes 1 as from.
     */
    public interface OnItemClickListener {
        void onItemClick(BlockModal item, int position, int from);

    }
}
