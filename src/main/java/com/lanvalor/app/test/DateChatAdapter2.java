/*
 * Shows chat messages in a list where every row inflates one layout, date_message, that contains
 * four panels: own text, other's text, own image and other's image. onBindViewHolder compares the
 * sender with userId and checks the message type, then makes exactly one panel visible and hides
 * the other three. It fills that panel's time label, and either sets the text or requests a
 * Firebase Storage download URL that Glide loads into the matching thumbnail. Holders are marked
 * non-recyclable, and a tap on a row passes the message at the current adapter position to the
 * listener given to the constructor.
 */
package com.lanvalor.app.test;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.lanvalor.app.R;
import com.lanvalor.app.firebase.Messages;
import com.lanvalor.app.utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Each row shows one of four panels, and clicks on rows go to the listener from the constructor.
 */
public class DateChatAdapter2 extends RecyclerView.Adapter<DateChatAdapter2.ViewHolder> {
    /**
     * These fields are static, so every instance shares them: constructing an adapter replaces the
     * list they hold, while each instance reads its own list. Both names refer to the caller's
     * list, not a copy.
     */
    public static List<Messages> dataModal;
    public static List<Messages> ItemList;
    /**
     * The list this instance reads for its size, for binding and for click lookups.
     */
    private final List<Messages> mItems;
    String type;
    private Context context;
    /**
     * Compared with getFrom() using exact equals to decide whether a message is the user's own.
     */
    String userId;

    /**
     * Receives the tapped message, its adapter position and a type code.
     */
    public interface OnItemClickListener {

        void onItemClick(Messages item, int position, int type);
    }

    /**
     * Must be non-null, because the click handler calls it without checking.
     */
    private final OnItemClickListener listener;
    public static int sCorner = 20;
    public static int sMargin = 0;

    private DatabaseReference mUsersDatabase;

    /**
     * All three list fields point to the same list passed in, so adding or removing messages there
     * changes what this adapter shows once the caller notifies it.
     */
    public DateChatAdapter2(Context contx, List<Messages> modelList, OnItemClickListener listener,String id) {
        this.ItemList = modelList;
        this.dataModal = modelList;
        this.mItems = modelList;
        context=contx;
        this.userId = id;
        this.listener = listener;
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
    }

    /**
     * View type is ignored: every row gets the same four-panel layout, and onBindViewHolder
     * decides which panel shows.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_message, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Caches every panel, text view and thumbnail of the layout. The read-receipt and date views
     * are looked up or declared but not filled by the shown binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_mymsg, rl_othermsg,rl_imgother,rl_imgme;
        TextView messageText, timeText, readReceiptText, messageText1, timeText1, readReceiptText1,timeText2,readReceiptText2,timeText3,readReceiptText3;
        TextView dateText1,dateText2,dateText3;

        ImageView image_group_chat_file_thumbnail2,image_group_chat_file_thumbnail3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // A non-recyclable holder is not returned to the pool for reuse at another position,
            // so the views a late download writes into belong only to the row they were bound for.
            setIsRecyclable(false);

            rl_imgother = itemView.findViewById(R.id.rl_imgother);
            rl_imgme = itemView.findViewById(R.id.rl_imgme);
            rl_othermsg = itemView.findViewById(R.id.rl_othermsg);
            rl_mymsg = itemView.findViewById(R.id.rl_mymsg);

            messageText = itemView.findViewById(R.id.text_group_chat_message);
            timeText = itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

            messageText1 = itemView.findViewById(R.id.text_group_chat_message1);
            timeText1 = itemView.findViewById(R.id.text_group_chat_time1);
            readReceiptText1 = itemView.findViewById(R.id.text_group_chat_read_receipt1);

            image_group_chat_file_thumbnail2 = itemView.findViewById(R.id.image_group_chat_file_thumbnail2);
            timeText2 = itemView.findViewById(R.id.text_group_chat_time2);
            readReceiptText2 = itemView.findViewById(R.id.text_group_chat_read_receipt2);

            image_group_chat_file_thumbnail3 = itemView.findViewById(R.id.image_group_chat_file_thumbnail3);
            timeText3 = itemView.findViewById(R.id.text_group_chat_time3);
            readReceiptText3 = itemView.findViewById(R.id.text_group_chat_read_receipt3);

            // The item is read at click time from this adapter's own list. The type argument is
            // always 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // getAdapterPosition gives NO_POSITION when the item was removed or the
                    // adapter changed before layout, and reading the list with it would go out of
                    // range.
                    if (pos == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(mItems.get(pos), pos,2);

                }
            });
        }
    }

    /**
     * Panel choice: own image → rl_imgme with timeText2, own text → rl_mymsg with timeText,
     * other's image → rl_imgother with timeText3, other's text → rl_othermsg with timeText1.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Messages mListdata = mItems.get(position);

        int width = Utils.getScreenWidth(context);
        if (mListdata.getFrom().equals(userId)) {
            long time = mListdata.getTime();
            Calendar mCalendar = GregorianCalendar.getInstance();
            mCalendar.setTimeInMillis(time);
            String a = mCalendar.getTime().toString();
            String[] cde = a.split(" ");
            // cde[1] is the month, cde[2] the day and the first five characters of cde[3] are
            // HH:mm, because Date.toString() follows "EEE MMM dd HH:mm:ss zzz yyyy". For example,
            // "Jan", "02" and "09:05:11" give "Jan,02  09:05".
            String txtDate = cde[1] + "," + cde[2] + "  " + cde[3].substring(0, 5);
            Log.d("TIME IS : ", mCalendar.getTime().toString());

           if(mListdata.getType().equalsIgnoreCase("image")) {
                holder.rl_imgme.setVisibility(View.VISIBLE);
                holder.rl_imgother.setVisibility(View.GONE);
                holder.rl_mymsg.setVisibility(View.GONE);
                holder.rl_othermsg.setVisibility(View.GONE);
                holder.timeText2.setText(txtDate);

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // A null or empty name skips the request, so the thumbnail keeps whatever the
                // layout gives it.
                if(mListdata.getMessage() != null && !mListdata.getMessage().isEmpty()){


                    try {
                        // The message body is the Storage object name under "Images"; the URL
                        // lookup is asynchronous and its failure is ignored.
                        FirebaseStorage.getInstance().getReference().child("Images").child(mListdata.getMessage()).getDownloadUrl()
                                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                    @Override
                                    public void onSuccess(Uri uri) {

                                        // Loads into the holder captured for this bind, with
                                        // center crop, a placeholder for both loading and error,
                                        // full disk caching and high priority.
                                        Glide.with(context)
                                                .load(uri)
                                                .apply(options)
                                                .into(holder.image_group_chat_file_thumbnail2);

                                    }
                                })


                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // Failures are ignored
                                    }
                                });
                    } catch (Exception e) {
                    }



                }



            } else {

                holder.rl_imgme.setVisibility(View.GONE);
                holder.rl_imgother.setVisibility(View.GONE);
                holder.rl_mymsg.setVisibility(View.VISIBLE);
                holder.rl_othermsg.setVisibility(View.GONE);
                holder.timeText.setText(txtDate);
                holder.messageText.setText(mListdata.getMessage());
            }
        } else {

            // Same time-label derivation as the own-message branch, repeated for the other side.
            long time = mListdata.getTime();
            Calendar mCalendar = GregorianCalendar.getInstance();
            mCalendar.setTimeInMillis(time);
            String a = mCalendar.getTime().toString();
            String[] cde = a.split(" ");
            String txtDate = cde[1] + "," + cde[2] + "  " + cde[3].substring(0, 5);
            Log.d("TIME IS : ", mCalendar.getTime().toString());

            if(mListdata.getType().equalsIgnoreCase("image")) {
                holder.rl_imgme.setVisibility(View.GONE);
                holder.rl_imgother.setVisibility(View.VISIBLE);
                holder.rl_mymsg.setVisibility(View.GONE);
                holder.rl_othermsg.setVisibility(View.GONE);
                holder.timeText3.setText(txtDate);

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // Same guard as the own-image branch: a missing name leaves
                // image_group_chat_file_thumbnail3 as it was inflated.
                if(mListdata.getMessage() != null && !mListdata.getMessage().isEmpty()){


                    try {
                        FirebaseStorage.getInstance().getReference().child("Images").child(mListdata.getMessage()).getDownloadUrl()
                                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                    @Override
                                    public void onSuccess(Uri uri) {

                                        Glide.with(context)
                                                .load(uri)
                                                .apply(options)
                                                .into(holder.image_group_chat_file_thumbnail3);

                                    }
                                })


                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // Failures are ignored
                                    }
                                });
                    } catch (Exception e) {
                    }



                }



            } else {
                // Only the other-user text panel stays visible, and its time and body go to
                // timeText1 and messageText1.
                holder.rl_imgme.setVisibility(View.GONE);
                holder.rl_imgother.setVisibility(View.GONE);
                holder.rl_mymsg.setVisibility(View.GONE);
                holder.rl_othermsg.setVisibility(View.VISIBLE);
                holder.timeText1.setText(txtDate);
                holder.messageText1.setText(mListdata.getMessage());
            }
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * DrawableCompat.wrap makes setTintList take effect on every supported API level, and the
     * caller must use the returned drawable.
     */
    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


}
