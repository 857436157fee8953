/*
 * Shows TemplateDateModal date templates in a RecyclerView as cards with a rounded image, title,
 * venue, location, a promotion badge, and the distance from a reference point given to the
 * constructor. The list is kept as dataModal (full) and ItemList (shown). The Filter searches
 * dataModal across title, tags, venue, location and description and publishes into ItemList, which
 * binding, counting and clicks read. Only a tap on the whole card is reported, with code 2.
 */
package com.lanvalor.app.adapter.createdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.TemplateDateModal;
import com.lanvalor.app.test.RoundedCornersTransformation;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

public class TemplateDateAdapter extends RecyclerView.Adapter<TemplateDateAdapter.ViewHolder> implements Filterable {
    /**
     * Static and shared across instances; a new adapter replaces both, and each published filter
     * result replaces ItemList.
     */
    public static List<TemplateDateModal> dataModal;
    public static List<TemplateDateModal> ItemList;
    private Context context;
    String type;
    /**
     * Reference coordinates that each row's distance is measured from, as latitude and longitude.
     */
    Double latitudeTextView ,longitTextView;
    private final OnItemClickListener listener;
    /**
     * Corner radius and margin for the RoundedCornersTransformation applied to each template
     * image.
     */
    public static int sCorner = 35;
    public static int sMargin = 0;
    /**
     * Static, so it holds only the value from the most recently bound row, not a per-row distance.
     */
    public static Double getMiles = 0.0;

    public TemplateDateAdapter(Context context, List<TemplateDateModal> data, OnItemClickListener listener, String type,
                               Double latitudeTextView,Double longitTextView) {
        this.ItemList = data;
        this.dataModal = data;
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.latitudeTextView = latitudeTextView;
        this.longitTextView = longitTextView;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_template_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TemplateDateModal md = ItemList.get(position);
        Utils.getScreenWidth(context);
        Glide.with(context).load(Utils.ImageConvertorHeight(context, md.getDateImageUrl(), 440))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, sCorner, sMargin)))
                .into(holder.img_template);
        holder.txt_title.setText(md.getTitle());
        holder.txt_location.setText(md.getLocation());

        holder.txt_venuname.setText(md.getVenueName());
        // Set visible on each bind; nothing in this adapter hides it.
        holder.ll_out.setVisibility(View.VISIBLE);
        // One of the two branches runs on every bind, so a recycled card never keeps the badge of
        // its previous template.
        if (md.getPromotions().size() > 0) {
            holder.img_promoapplied.setVisibility(View.VISIBLE);
        } else if (md.getPromotions().size() == 0) {
            holder.img_promoapplied.setVisibility(View.GONE);
        }
        // geoAddress is read as latitude at index 0 and longitude at index 1, so each template
        // needs at least two entries there.
        Double lat = md.getGeoAddress().get(0);
        Double logit = md.getGeoAddress().get(1);
        // This local shadows the static field of the same name; the next line writes the static
        // one through the class name.
        Double getMiles = Utils.getMilesFromLatLong(lat, logit,latitudeTextView,longitTextView);
        TemplateDateAdapter.getMiles = Utils.change(getMiles, 1);
        new Formatter();
        // The shown text is the Utils.change result with 1 as its second argument, followed by "
        // mi".
        holder.txt_distance.setText(Utils.change(getMiles.doubleValue(),1) + " mi");
    }

    @Override
    public int getItemCount() {

        // Counts ItemList, so an active filter shrinks the list the RecyclerView shows.
        return ItemList.size();
    }

    /**
     * Returns the full list, not the filtered one.
     */
    public List<TemplateDateModal> getList() {
        return dataModal;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_template, img_promoapplied,img_info;
        TextView txt_title, txt_location, txt_venuname,txt_distance;
        LinearLayout ll_out;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txt_distance = itemLayoutView.findViewById(R.id.txt_distance);

            img_promoapplied = itemLayoutView.findViewById(R.id.img_promoapplied);
            img_template = itemLayoutView.findViewById(R.id.img_template);
            txt_title = itemLayoutView.findViewById(R.id.txt_title);
            txt_venuname = itemLayoutView.findViewById(R.id.txt_venuname);
            txt_location = itemLayoutView.findViewById(R.id.txt_location);
            ll_out = itemLayoutView.findViewById(R.id.ll_out);



            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // ItemList is read at tap time, so the item matches the filtered row that was
                    // tapped; code 2 means the whole card.
                    listener.onItemClick(ItemList.get(pos), pos, 2);
                }
            });

        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is case-insensitive and runs against dataModal each time, so every
                // query starts from the full list.
                String charString = charSequence.toString();
                List<TemplateDateModal> result;
                // An empty query returns dataModal itself, bringing back every template.
                if (charString.isEmpty()) {
                    result = dataModal;
                } else {
                    ArrayList<TemplateDateModal> filteredList = new ArrayList<>();
                    for (TemplateDateModal androidVersion : dataModal) {
                        boolean tagFound = false;
                        // Any matching tag sets tagFound: a query "park" matches a template tagged
                        // "Parks" even when no other field contains it.
                        for (String tag: androidVersion.getTags()) {
                            if(tag.toLowerCase().contains(charString.toLowerCase())){
                                tagFound = true;
                            }
                        }
                        if (
                                androidVersion.getTitle().toLowerCase().contains(charString.toLowerCase())
                              || tagFound
                                ||androidVersion.getVenueName().toLowerCase().contains(charString.toLowerCase())
                                ||androidVersion.getLocation().toLowerCase().contains(charString.toLowerCase())
                                ||androidVersion.getDescription().toLowerCase().contains(charString.toLowerCase())
                        ) {
                            filteredList.add(androidVersion);
                        }
                    }

                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // On the main thread, the filtered list replaces ItemList before the adapter is
                // told to redraw.
                ItemList = (ArrayList<TemplateDateModal>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(TemplateDateModal item, int position, int type);
    }


}
