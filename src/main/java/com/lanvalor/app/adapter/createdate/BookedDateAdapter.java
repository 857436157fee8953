/*
 * Binds booked dates to RecyclerView rows and supports filtering those rows by title. Each row
 * shows two user photos, the other participant's name, a date text, and the title, location and
 * venue. The constructor stores one list in both static fields: dataModal stays the full source
 * that the filter searches, while ItemList is what binding, counting and clicks read, and it is
 * replaced when a filter result is published. Because both fields are static, every instance of
 * this adapter shares them, and constructing another adapter replaces the lists all instances
 * read. Taps on the row and on the commit text reach OnItemClickListener with a numeric code
 * naming the view.
 */
package com.lanvalor.app.adapter.createdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BookedDateAdapter extends RecyclerView.Adapter<BookedDateAdapter.ViewHolder> implements Filterable {


    /**
     * Rows currently displayed; onBindViewHolder, getItemCount and the click handlers read it, and
     * publishResults swaps it for the filtered list.
     */
    public static List<DateListModal> ItemList;
    /**
     * Unfiltered source list; the filter always searches this, so clearing the constraint brings
     * back every row.
     */
    public static List<DateListModal> dataModal;
    public static int sMargin = 0;
    public static int sCorner = 20;
    private Context context;
    private final OnItemClickListener listener;

    String type;

    public BookedDateAdapter(Context context, List<DateListModal> itemList, OnItemClickListener listener, String type) {
        this.ItemList = itemList;
        this.dataModal = itemList;
        this.context = context;
        this.type = type;
        this.listener = listener;

    }

    /**
     * Callback for taps; istype is 1 for the whole row and 2 for txt_commit, as wired in
     * ViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(DateListModal item, int position, int istype);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dateList = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .cal_booked_date, parent, false);
        ViewHolder dateListModal = new ViewHolder(dateList);
        return dateListModal;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DateListModal modal = ItemList.get(position);


        Utils.getScreenWidth(context);

        // Text priority: a booked date wins, then a sought special date, and the fixed message
        // appears only when neither applies.
        if (modal.getIsDateBooked()) {
            holder.txt_date.setText(Utils.getSeeking(modal.getIsDateBookedDate()));
        } else {
            if (modal.isIsSeekingSpecialDate()) {
                holder.txt_date.setText(Utils.getDate(modal.getSeekingSpecialDate()));
            } else {
                holder.txt_date.setText("Date is not booked yet");
            }
        }

        // The first chat room's user is taken as the other participant, so each item needs a
        // non-empty chat room list; that same user supplies img_user2 below, while img_user1 comes
        // from the item's own user.
        holder.txt_name.setText("Date with " + modal.getdateChatRooms().get(0).getUserId().getFirstName());

        // Both image loads use get(0), so each user needs at least one image URL or the call
        // throws IndexOutOfBoundsException.
        Picasso.with(context).load(Utils.urlImageConvertor(modal.getUserId().getImageURLs().get(0).getImageUrl(), 180, 180)).transform(Utils.Transfor()).into(holder.img_user1);
        Picasso.with(context).load(Utils.urlImageConvertor(modal.getdateChatRooms().get(0).getUserId().getImageURLs().get(0).getImageUrl(), 180, 180)).transform(Utils.Transfor()).into(holder.img_user2);

        holder.txt_title.setText(modal.getTitle());
        holder.txt_location.setText(modal.getLocation());
        holder.txt_venuname.setText(modal.getVenueName());


    }


    @Override
    public int getItemCount() {
        return ItemList.size();

    }

    /**
     * Returns the unfiltered list, not the one currently displayed after filtering.
     */
    public List<DateListModal> getList() {
        return dataModal;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread; an empty constraint returns dataModal itself
                // rather than a copy.
                String charString = constraint.toString();
                List<DateListModal> result;
                if (charString.isEmpty()) {
                    result = dataModal;
                } else {
                    // Matching is a case-insensitive substring test: "park" keeps a row titled
                    // "Central Park Picnic" and drops one titled "Beach Walk".
                    List<DateListModal> filteredList = new ArrayList<>();
                    for (DateListModal row : dataModal) {
                        // match on the date title
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    // ItemList is assigned only in publishResults on the UI thread.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and redraws every row, since the result may differ from
                // the old list in size and order.
                ItemList = (ArrayList<DateListModal>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_user2, img_heart, img_user1;
        TextView txt_nodates, txt_commit, txt_day, txt_time, txt_hour, txt_title, txt_location, txt_venuname, txt_distance, txt_date, txt_name;
        RelativeLayout rl_dates;

        public ViewHolder(final View itemView) {

            super(itemView);
            img_user2 = itemView.findViewById(R.id.img_user2);
            img_user1 = itemView.findViewById(R.id.img_user1);
            txt_nodates = itemView.findViewById(R.id.txt_nodates);
            rl_dates = itemView.findViewById(R.id.rl_dates);
            txt_day = itemView.findViewById(R.id.txt_day);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_hour = itemView.findViewById(R.id.txt_hour);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_name = itemView.findViewById(R.id.txt_name);
            img_heart = itemView.findViewById(R.id.img_heart);
            txt_distance = itemView.findViewById(R.id.txt_distance);
            txt_location = itemView.findViewById(R.id.txt_location);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_commit = itemView.findViewById(R.id.txt_commit);
            txt_venuname = itemView.findViewById(R.id.txt_venuname);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder no longer maps to an item, for example while it
                    // is being removed; returning early avoids ItemList.get(-1).
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }
            });

            txt_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 2);
                }
            });
        }
    }


}
