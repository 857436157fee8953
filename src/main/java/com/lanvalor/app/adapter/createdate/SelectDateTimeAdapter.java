/*
 * Shows DateListModal dates as cards in a RecyclerView: a date image loaded through Glide, title,
 * location, the poster's photo and capitalized first name, and an availability line. The same list
 * is stored as dataModal and ItemList and nothing here filters it, so positions map straight onto
 * the list given to the constructor. Taps on the menu icon, the card and the photo go to the
 * OnItemClickListener with codes 1, 2 and 3.
 */
package com.lanvalor.app.adapter.createdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class SelectDateTimeAdapter extends RecyclerView.Adapter<SelectDateTimeAdapter.ViewHolder> {
    /**
     * Static, so every instance shares them and the newest adapter's list replaces the previous
     * one.
     */
    public static List<DateListModal> dataModal;
    public static List<DateListModal> ItemList;


    private Context context;
    String type;
    private final OnItemClickListener listener;
    public static int sCorner = 20;
    public static int sMargin = 0;
    public SelectDateTimeAdapter(Context context, List<DateListModal> data, OnItemClickListener listener, String type) {
        this.ItemList = data;
        this.dataModal = data;
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_date_vie, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DateListModal md = ItemList.get(position);
        Utils.getScreenWidth(context);
        // The image URL is passed through Utils.ImageConvertorHeight with 440 before Glide loads
        // it into the card.
        Glide.with(context).load(Utils.ImageConvertorHeight(context, md.getDateImageUrl(), 440))
               .into(holder.img_template);
        holder.txt_title.setText(md.getTitle());
        holder.txt_location.setText(md.getLocation());

        // getUserId returns the posting user's model here. Its first image URL is read without a
        // size check, so each date's user needs at least one image; the photo is requested at 280
        // by 280.
        Picasso.with(context).load(Utils.urlImageConvertor(md.getUserId().getImageURLs().get(0).getImageUrl(), 280, 280)).transform(Utils.Transfor()).into(holder.img_user);
        holder.txt_name.setText(Utils.capitalize(md.getUserId().getFirstName()));
        // A specific date, when set, takes priority and is formatted by Utils.getDate; otherwise
        // the weekly flags are joined.
        if (md.isIsSeekingSpecialDate()) {
            holder.txt_availablity.setText(Utils.getDate(md.getSeekingSpecialDate()));
        } else {
            // Each flag adds its word plus a comma, and the last character is then cut. Weekday
            // and Evening give "Weekday, Evening," and then "Weekday, Evening"; Weekend alone
            // gives " Weekend", keeping its leading space.
            String string = "";
            if (md.isSeekingWeekDay()) {
                string = string + "Weekday,";
            }
            if (md.isSeekingWeekEnd()) {
                string = string + " Weekend,";
            }
            if (md.isSeekingDayTime()) {
                string = string + " Daytime,";
            }
            if (md.isSeekingEvening()) {
                string = string + " Evening,";
            }
            // With no flag set the string is empty and the line is cleared, so a recycled holder
            // does not keep the previous card's text.
            if (string.length() > 1) {
                holder.txt_availablity.setText(string.substring(0, string.length() - 1));
            } else {
                holder.txt_availablity.setText("");
            }

        }

    }

    @Override
    public int getItemCount() {

        return ItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_template, img_threedot, img_user;
        TextView txt_title, txt_location, txt_availablity, txt_name;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            img_template = itemLayoutView.findViewById(R.id.img_template);
            img_threedot = itemLayoutView.findViewById(R.id.img_threedot);
            img_user = itemLayoutView.findViewById(R.id.img_user);
            txt_name = itemLayoutView.findViewById(R.id.txt_name);
            txt_title = itemLayoutView.findViewById(R.id.txt_title);
            txt_location = itemLayoutView.findViewById(R.id.txt_location);
            txt_availablity = itemLayoutView.findViewById(R.id.txt_availablity);

            img_threedot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // A holder without an adapter position, such as one being removed, ignores the
                    // tap.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Code 1 is the three-dot icon, 2 the whole card, 3 the user photo.
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }
            });


            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 2);
                }
            });


            img_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(pos), pos, 3);
                }
            });


        }
    }


    public interface OnItemClickListener {
        void onItemClick(DateListModal item, int position, int type);

    }


}
