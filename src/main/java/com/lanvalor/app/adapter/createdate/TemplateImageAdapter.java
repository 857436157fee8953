/*
 * Shows a grid of picture URLs loaded with Glide and reports the tapped picture to a listener.
 * ItemList is the list on screen and dataModal is the full list the filter searches. Both are
 * static, so every instance shares them, and each new adapter replaces them for all. The filter
 * swaps ItemList on the main thread and redraws the grid.
 */
package com.lanvalor.app.adapter.createdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.ImageDateModal;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of stock date pictures (date_image_list). A tap on a cell reports the picture; the filter
 * keeps the pictures whose URL contains the query, ignoring case.
 */
public class TemplateImageAdapter extends RecyclerView.Adapter<TemplateImageAdapter.ViewHolder> implements Filterable {
    /**
     * Starts as the very list passed in, not a copy. After filtering it may be a new list holding
     * only the matches.
     */
    public static List<ImageDateModal> ItemList;
    public static List<ImageDateModal> dataModal;
    private Context context;
    private final OnItemClickListener listener;

    public TemplateImageAdapter(Context context, List<ImageDateModal> list, OnItemClickListener listener) {
        ItemList = list;
        dataModal = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_image_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // CenterCrop runs before RoundedCorners(10), so the 10-pixel corners are cut on the
        // cropped image that fills the cell.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10));
        Glide.with(context).load(ItemList.get(position).getUrl()).apply(options).into(holder.img_template);
    }

    @Override
    public int getItemCount() {
        return ItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_template;

        public ViewHolder(View itemView) {
            super(itemView);
            img_template = itemView.findViewById(R.id.img_template);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos indexes the current ItemList, so after filtering it is the row's place
                    // in the filtered list. NO_POSITION comes while the row is being removed, or
                    // when the data changed before the next layout, and then the tap is ignored.
                    // The last argument is always 1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a worker thread. Case is folded with the default locale
                // on both sides; for example, query "Beach" becomes "beach" and keeps a URL
                // containing "BEACH". An empty query shows dataModal itself rather than a copy.
                String query = charSequence.toString().toLowerCase();
                List<ImageDateModal> filtered = new ArrayList<>();
                for (ImageDateModal item : dataModal) {
                    if (item.getUrl().toLowerCase().contains(query)) {
                        filtered.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = query.isEmpty() ? dataModal : filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                ItemList = (List<ImageDateModal>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(ImageDateModal model, int index, int pos);
    }
}
