/*
 * Binds date listings to card rows and keeps each row's online badge in step with the owner's live
 * status. A row shows a date image, title, location, optional venue, owner photo and name,
 * distance, availability, a join-state star and a promotion badge. Online status comes from one
 * Firebase Realtime Database listener per row, and each ViewHolder keeps its node and listener so
 * that a rebind can detach the old listener before it attaches one for the new row's user. The
 * static dataModal keeps the full list for the filter, while the static ItemList holds what is
 * shown and is swapped on publish; both are shared by every instance. Taps on the row, star, owner
 * photo and info icon reach OnItemClickListener as codes 1 to 4.
 */
package com.lanvalor.app.adapter.createdate;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.test.RoundCornersTransformationTop;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.ViewHolder> implements Filterable {


    public static List<DateListModal> ItemList;
    public static List<DateListModal> dataModal;
    public static int sMargin = 0;
    public static int sCorner = 45;
    private Context context;
    private final OnItemClickListener listener;
    /**
     * Compared with "yes" in onBindViewHolder; any other value keeps the promotion badge hidden on
     * every row.
     */
    String msg;
    /**
     * Parent node of per-user records; onBindViewHolder listens on the child keyed by the row
     * owner's id.
     */
    private DatabaseReference mUsersDatabase;
    String type;

    public DateListAdapter(Context context, List<DateListModal> itemList, OnItemClickListener listener, String type, String msg) {
        this.ItemList = itemList;
        this.dataModal = itemList;
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.msg = msg;

        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
    }


    public interface OnItemClickListener {
        void onItemClick(DateListModal item, int position, int istype);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dateList = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .other_user_datelist, parent, false);
        ViewHolder dateListModal = new ViewHolder(dateList);
        return dateListModal;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DateListModal modal = ItemList.get(position);


        Utils.getScreenWidth(context);


        // Holders are recycled, so the listener left from the previous row must be detached first;
        // otherwise it would keep firing and paint another user's status onto this row.
        if (holder.onlineListener != null) {
            holder.onlineRef.removeEventListener(holder.onlineListener);
        }
        holder.onlineRef = mUsersDatabase.child(modal.getUserId().getId());
        // addValueEventListener fires once with the current value and again on every change to the
        // user's node, until the next bind of this holder removes it.
        holder.onlineListener = holder.onlineRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Status "2" shows nearme, "1" shows online, and any other value shows offline;
                // when the node has no isOnline child, the background keeps whatever it had, which
                // on a recycled view may be the previous row's.
                if (dataSnapshot.hasChild("isOnline")) {
                    String onlineStatus = dataSnapshot.child("isOnline").getValue().toString();
                    if (onlineStatus.equalsIgnoreCase("2")) {
                        holder.txt_online.setBackgroundResource(R.drawable.nearme);
                    } else if (onlineStatus.equalsIgnoreCase("1")) {
                        holder.txt_online.setBackgroundResource(R.drawable.online);
                    } else {
                        holder.txt_online.setBackgroundResource(R.drawable.offline);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // If building the request throws, the holder's pending request is cancelled and the image
        // cleared, so a recycled view never goes on showing the previous row's picture.
        try {
            Picasso.with(context)
                    .load(Utils.ImageConvertorHeight(context, modal.getDateImageUrl(), 400))
                    .transform(new RoundCornersTransformationTop(sCorner, sMargin, true, false))
                    .into(holder.img_template);

        } catch (Exception e) {
            Log.w("DateListAdapter", "Date image could not be loaded", e);
            Picasso.with(context).cancelRequest(holder.img_template);
            holder.img_template.setImageDrawable(null);
        }
        holder.txt_titles.setText(modal.getTitle());
        holder.txt_location.setText(modal.getLocation());
        // An empty venue hides the view; the else branch sets VISIBLE again because a recycled
        // holder may have been hidden for an earlier row.
        if (modal.getVenueName().equalsIgnoreCase(""))
        {
            holder.txt_venuname.setVisibility(View.GONE);
        }else
        {
            holder.txt_venuname.setVisibility(View.VISIBLE);
            holder.txt_venuname.setText(modal.getVenueName());
        }


        // Expects the owner to have at least one image URL, since get(0) throws on an empty list.
        Picasso.with(context).load(Utils.urlImageConvertor1(modal.getUserId().getImageURLs().get(0).getImageUrl(),280,280)).transform(Utils.Transfor1()).into(holder.img_user);
        holder.txt_name.setText(Utils.capitalize(modal.getUserId().getFirstName()));
        // The distance string passes through Utils.checkSpace before parsing; parseDouble throws
        // NumberFormatException when the result is not numeric, and the formatted value is shown
        // with a " mi" suffix.
        String km = modal.getDistance();
        km = Utils.checkSpace(km);
        double finalkm = Double.parseDouble(km);
        String getk = Utils.change(finalkm,1);
        holder.txt_distance.setText(getk+" mi");

        // isJoin values 0 and 1 both show the white star and 2 shows the accepted icon; any other
        // value sets nothing, so a recycled holder keeps its previous icon.
        if (modal.getIsJoin()==0){
            holder.img_star.setImageResource(R.drawable.ic_whitestar);
        } else if (modal.getIsJoin()==1){
            holder.img_star.setImageResource(R.drawable.ic_whitestar);
        } else if (modal.getIsJoin()==2){
            holder.img_star.setImageResource(R.drawable.ic_requestaccept);
        }

        // A special date takes precedence; otherwise the availability text is built from up to
        // four flags, each appending its label followed by a comma.
        if (modal.isIsSeekingSpecialDate()){
            holder.txt_availablity.setText(Utils.getDate(modal.getSeekingSpecialDate()));
        }else {
            String finalValue = "";
        if (modal.isSeekingWeekDay()) {
            finalValue = finalValue+ "" + "Weekday,";
        }

        if (modal.isSeekingWeekEnd()) {
            finalValue = finalValue+ " Weekend,";
        }
        if (modal.isSeekingDayTime()) {
            finalValue = finalValue+ " Daytime,";
        }

        if (modal.isSeekingEvening()) {
            finalValue = finalValue + " Evening,";
        }
        // When no flag is set, the text is cleared.
        if (!finalValue.isEmpty() && finalValue.length() != 0) {
            if (finalValue.length() > 1) {
                // Drops only the final comma: with Weekday and Evening set, "Weekday, Evening,"
                // becomes "Weekday, Evening".
                finalValue = finalValue.substring(0, finalValue.length() - 1);
                holder.txt_availablity.setText(finalValue);
            } else {
                finalValue = "";
                holder.txt_availablity.setText(finalValue);
            }
        } else {
            holder.txt_availablity.setText("");
        }
    }



        // The badge shows only when msg is "yes" and the date has at least one promotion; every
        // other path sets GONE, so recycled rows do not keep it.
        if (msg.equalsIgnoreCase("yes")) {
            if (modal.getPromotions().size()!=0){
                holder.img_promoapplied.setVisibility(View.VISIBLE);
            } else {
                holder.img_promoapplied.setVisibility(View.GONE);
            }
        }else {
            holder.img_promoapplied.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return ItemList.size();
    }

    /**
     * Returns the full unfiltered list, not what is currently displayed.
     */
    public List<DateListModal> getList() {
        return dataModal;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread; an empty constraint yields dataModal itself,
                // which restores all rows.
                String charString = constraint.toString();
                List<DateListModal> result;
                if (charString.isEmpty()) {
                    result = dataModal;
                } else {
                    // A row is kept when the lower-cased constraint appears in any of five
                    // lower-cased fields, so "cafe" keeps a row whose venue is "Blue Cafe" even
                    // when its title lacks the word.
                    List<DateListModal> filteredList = new ArrayList<>();
                    for (DateListModal row : dataModal) {
                        // match on title, venue, location, owner's first name or description
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getVenueName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getLocation().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getUserId().getFirstName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getDescription().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; replacing ItemList and notifying rebinds every row, which
                // also re-attaches each row's online listener.
                ItemList = (ArrayList<DateListModal>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_star,img_info, img_user;
        TextView txt_titles, txt_name, txt_location, txt_distance, txt_availablity,txt_title,txt_online,txt_venuname;
        ImageView img_template,img_promoapplied;
        /**
         * The Firebase node and listener currently attached for this holder, kept so the next bind
         * can detach them.
         */
        DatabaseReference onlineRef;
        ValueEventListener onlineListener;

        public ViewHolder(final View itemView) {

            super(itemView);
            img_template = itemView.findViewById(R.id.img_template);
            img_star = itemView.findViewById(R.id.img_star);
            img_user = itemView.findViewById(R.id.img_user);
            txt_name = itemView.findViewById(R.id.txt_name);
            img_info = itemView.findViewById(R.id.img_info);
            txt_titles = itemView.findViewById(R.id.txt_titles);
            txt_location = itemView.findViewById(R.id.txt_location);
            txt_availablity = itemView.findViewById(R.id.txt_availablity);
            txt_online = itemView.findViewById(R.id.txt_online);
            txt_distance = itemView.findViewById(R.id.txt_distance);
            img_promoapplied = itemView.findViewById(R.id.img_promoapplied);
            txt_venuname = itemView.findViewById(R.id.txt_venuname);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder no longer maps to an item; returning early
                    // avoids ItemList.get(-1).
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }
            });

            img_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 2);
                }
            });

            img_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 3);
                }
            });

            img_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 4);
                }
            });
        }
    }


}
