/*
 * Binds date listings held as DateListModal1 to card rows with a date image, title, venue,
 * location, distance, owner photo and name, and an availability line. pageNo decides which action
 * icon a row offers. On page 36 the share icon is hidden and the three-dot menu appears only for
 * unconfirmed dates; on any other page the share icon shows instead. The constructor puts the same
 * list in the static ItemList and dataModal, which every instance of this adapter shares, and
 * nothing in this class reassigns ItemList afterwards. Taps reach OnItemClickListener with codes 1
 * to 4 for the three-dot icon, the row, the owner photo and the share icon.
 */
package com.lanvalor.app.adapter.createdate;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.test.RoundCornersTransformationTop;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class MyeDateAdapter extends RecyclerView.Adapter<MyeDateAdapter.ViewHolder> {

    public static List<DateListModal1> ItemList;
    public static List<DateListModal1> dataModal;
    public static int sMargin = 0;
    public static int sCorner = 45;
    private Context context;
    String type;
    /**
     * Compared with 36 in onBindViewHolder to choose the row's action icons.
     */
    int pageNo;
    private final OnItemClickListener listener;

    public MyeDateAdapter(Context context,
                          List<DateListModal1> itemList, OnItemClickListener listener,
                          String type,int pageNo) {
        this.ItemList = itemList;
        this.dataModal = itemList;
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.pageNo = pageNo;
    }


    public interface OnItemClickListener {
        void onItemClick(DateListModal1 item, int position, int istype);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dateList = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .list_date_vie, parent, false);
        ViewHolder dateListModal = new ViewHolder(dateList);
        return dateListModal;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DateListModal1 modal = ItemList.get(position);

        Utils.getScreenWidth(context);
        // If building the request throws, the pending request is cancelled and the image cleared,
        // so a recycled view never goes on showing the previous row's picture.
        try {
            Picasso.with(context)
                    .load(Utils.ImageConvertorHeight(context, modal.getDateImageUrl(), 400))
                    .transform(new RoundCornersTransformationTop(sCorner, sMargin, true, false))
                    .into(holder.img_template);

        } catch (Exception e) {
            Log.w("MyeDateAdapter", "Date image could not be loaded", e);
            Picasso.with(context).cancelRequest(holder.img_template);
            holder.img_template.setImageDrawable(null);
        }
        holder.txt_titles.setText(modal.getTitle());
        holder.txt_venuname.setText(modal.getVenueName());
        holder.txt_location.setText(modal.getLocation());
        // parseDouble throws NumberFormatException when the string left by Utils.checkSpace is not
        // numeric; the formatted result is shown with a " mi" suffix.
        String km = modal.getDistance();
        km = Utils.checkSpace(km);
        double finalkm = Double.parseDouble(km);
        String getk = Utils.change(finalkm,1);
        holder.txt_distance.setText(getk+" mi");

        if (modal.getPromotions().size() != 0) {
            holder.img_promoapplied.setVisibility(View.GONE);
        } else {
            holder.img_promoapplied.setVisibility(View.GONE);
        }

        // Needs at least one image URL for the owner, since get(0) throws on an empty list.
        Picasso.with(context).load(Utils.urlImageConvertor(modal.getUserId().getImageURLs().get(0).getImageUrl(), 250, 250)).transform(Utils.Transfor1()).into(holder.img_user);
        holder.txt_name.setText(Utils.capitalize(modal.getUserId().getFirstName()));


        // Each branch sets both icons, so a recycled holder never keeps the other page's
        // visibility; on page 36 a confirmed date loses the three-dot menu.
        if (pageNo == 36) {
            holder.img_share.setVisibility(View.GONE);
            if (modal.isDateConfirm()) {
                holder.img_threedot.setVisibility(View.GONE);
            } else {
                holder.img_threedot.setVisibility(View.VISIBLE);
            }

        } else {
            holder.img_threedot.setVisibility(View.GONE);
            holder.img_share.setVisibility(View.VISIBLE);
        }

        // A special date takes precedence; otherwise labels are appended in the order daytime,
        // evening, weekday, weekend, each ending with a comma.
        if (modal.isIsSeekingSpecialDate()){
            holder.txt_availablity.setText(Utils.getDate(modal.getSeekingSpecialDate()));
        }else {
            String finalValue = "";
        if (modal.isSeekingDayTime()) {
            finalValue = finalValue + "" + " Dayt Time,";
        }
        if (modal.isSeekingEvening()) {
            finalValue = finalValue + " Evening,";
        }
        if (modal.isSeekingWeekDay()) {
            finalValue = finalValue + "Weekday,";
        }
        if (modal.isSeekingWeekEnd()) {
            finalValue = finalValue + " Weekend,";
        }

        // Removes the trailing comma: with evening and weekend set, " Evening, Weekend," becomes "
        // Evening, Weekend"; with no flag set the text is cleared.
        if (finalValue.length() > 1) {
            finalValue = finalValue.substring(0, finalValue.length() - 1);
            holder.txt_availablity.setText(finalValue);
        } else {
            finalValue = "";
            holder.txt_availablity.setText(finalValue);
        }
    }


    }


    @Override
    public int getItemCount() {
        // Counts the static ItemList, which every instance of this adapter shares.
        return ItemList.size();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_titles,txt_venuname;
        ImageView img_share, img_template, img_promoapplied, img_threedot, img_user;
        TextView txt_name, txt_title, txt_location, txt_availablity, txt_distance;

        public ViewHolder(final View itemView) {

            super(itemView);
            img_promoapplied = itemView.findViewById(R.id.img_promoapplied);
            txt_titles = itemView.findViewById(R.id.txt_titles);
            txt_venuname = itemView.findViewById(R.id.txt_venuname);
            img_template = itemView.findViewById(R.id.img_template);
            img_threedot = itemView.findViewById(R.id.img_threedot);
            img_user = itemView.findViewById(R.id.img_user);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_location = itemView.findViewById(R.id.txt_location);
            txt_availablity = itemView.findViewById(R.id.txt_availablity);
            txt_distance = itemView.findViewById(R.id.txt_distance);
            img_share = itemView.findViewById(R.id.img_share);


            img_threedot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder no longer maps to an item; returning early
                    // avoids ItemList.get(-1).
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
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

            img_share.setOnClickListener(new View.OnClickListener() {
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
