/*
 * Shows a chat history as a list, with the current user's messages on one side and everyone else's
 * on the other. For each position, getItemViewType compares the message's sender with userId to
 * choose a side. onCreateViewHolder inflates the matching row layout for that type, and
 * onBindViewHolder casts the holder back to the same class and calls its bind. Each bind writes a
 * short time label and shows either the text bubble or the image panel. For image messages, bind
 * asks Firebase Storage for a download URL under "Images/" and loads the picture into the row once
 * the URL arrives.
 */
package com.lanvalor.app.test;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvalor.app.R;
import com.lanvalor.app.firebase.Messages;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Rows come in two holder classes, one per side, and both read the shared context field that the
 * constructor sets.
 */
public class DateChatAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    DatabaseReference mDatabaseReference;
    /**
     * The logged-in sender id; getItemViewType compares each message's getFrom() against it with
     * equals, so the match is exact and case-sensitive.
     */
    String userId;
    FirebaseStorage mImageStorage;
    StorageReference storageRef;
    DatabaseReference mDatabaseReference1;

    /**
     * Both getItemViewType and the two switch statements use these values, so adding a row kind
     * means changing all three places.
     */
    private static final int VIEW_TYPE_USER_MESSAGE_ME = 10;
    private static final int VIEW_TYPE_USER_MESSAGE_OTHER = 11;


    private FirebaseAuth mAuth;
    private List<Messages> mMessagesList;
    Context context;

    /**
     * Both listeners stay null until their setters are called, and onBindViewHolder passes
     * whatever is stored into each bind call.
     */
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    interface OnItemClickListener {
        void onUserMessageItemClick(Messages userMessage);

    }

    interface OnItemLongClickListener {
        void onUserMessageItemLongClick(Messages userMessage, int position);

    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        mItemLongClickListener = itemLongClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * The adapter keeps the caller's list by reference, so later changes to it show up in
     * getItemCount and binding; the adapter makes no notify calls itself.
     */
    public DateChatAdapter1(List<Messages> messageList, Context context, String id) {
        this.mMessagesList = messageList;
        this.context = context;
        this.userId = id;

        mImageStorage = FirebaseStorage.getInstance();

    }


    /**
     * Picks the row layout from the value getItemViewType returned for this position:
     * row_right_chat for the user's own messages and row_left_chat for all others.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case VIEW_TYPE_USER_MESSAGE_ME:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_right_chat, parent, false);
                holder = new MyUserMessageHolder(view1);
                break;
            case VIEW_TYPE_USER_MESSAGE_OTHER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_left_chat, parent, false);
                holder = new OtherUserMessageHolder(view);
                break;
        }
        return holder;
    }

    /**
     * The cast is sound because RecyclerView hands back a holder created for the same view type
     * that holder.getItemViewType() reports.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Messages userMessage = (Messages) mMessagesList.get(position);
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case VIEW_TYPE_USER_MESSAGE_ME:
                ((MyUserMessageHolder) holder).bind(context, userMessage, "mChannel", false, false, false, false,
                        mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_USER_MESSAGE_OTHER:
                ((OtherUserMessageHolder) holder).bind(context, userMessage, "mChannel", false, false,
                        mItemClickListener, mItemLongClickListener, position);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }

    /**
     * Type is matched without regard to case, and for both "text" and "image" only the sender
     * decides the side, so text and image messages share one layout per side and bind switches
     * panels inside it. Any other type returns -1.
     */
    @Override
    public int getItemViewType(int position) {
        Messages user_msg = mMessagesList.get(position);
        if (user_msg.getType().equalsIgnoreCase("text")) {
            if (user_msg.getFrom().equals(userId)) {
                return VIEW_TYPE_USER_MESSAGE_ME;
            } else {
                return VIEW_TYPE_USER_MESSAGE_OTHER;
            }
        } else if (user_msg.getType().equalsIgnoreCase("image")) {

            if (user_msg.getFrom().equals(userId)) {
                return VIEW_TYPE_USER_MESSAGE_ME;
            } else {
                return VIEW_TYPE_USER_MESSAGE_OTHER;
            }

        }
        return -1;
    }

    /**
     * DrawableCompat.wrap returns a drawable whose tint list works on every supported API level,
     * and the wrapped copy is what the caller sets as the background.
     */
    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Holds the views of a right-side row: a text bubble (llRight) and an image card (llRightImg)
     * with their own time labels, and only one of the two is visible after bind.
     */
    private class MyUserMessageHolder extends RecyclerView.ViewHolder {

        LinearLayout llRight;
        RelativeLayout llRightImg;
        TextView textViewDate;

        TextView textViewDateImg;
        ImageView imgDis;
        /**
         * The image name this holder was last bound to; the download callback compares against it
         * to detect that the holder has been rebound.
         */
        String boundImageName;

        TextView textViewMessage;

        /**
         * The constructor sets a default tinted bubble, but the text branch of bind replaces it on
         * every text message.
         */
        MyUserMessageHolder(View itemView) {

            super(itemView);
            llRight = (LinearLayout) itemView.findViewById(R.id.chat_llRight);

            llRightImg = (RelativeLayout) itemView.findViewById(R.id.adp_right_crd_img);

            textViewDate = (TextView) itemView.findViewById(R.id.adp_right_chat_txt_time);
            textViewDateImg = (TextView) itemView.findViewById(R.id.adp_right_chat_txt_time_img);

            imgDis = (ImageView) itemView.findViewById(R.id.adp_right_chat_img);

            Drawable bubble = tintDrawable((context.getApplicationContext().getDrawable(R.drawable.message_sent_2)),
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            llRight.setBackground(bubble);

            textViewMessage = (TextView) itemView.findViewById(R.id.adp_right_chat_txt_sent);
        }


        /**
         * Only context, message and the click listeners' slots reach the body; the channel string
         * and flags pass through as given.
         */
        void bind(Context context, final Messages message, final String channel, boolean isContinuous, boolean isTemp, boolean isError, boolean isFailed,
                  final OnItemClickListener userClickListener, final OnItemLongClickListener userLongClickListener, int position) {

            // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so after splitting on
            // spaces cde[1] is the month, cde[2] the day and cde[3] the clock time. For the tokens
            // "Jan", "02" and "09:05:11" the label is "Jan,02  09:05", because substring(0, 5)
            // keeps hours and minutes.
            long time = message.getTime();
            Calendar mCalendar = GregorianCalendar.getInstance();
            mCalendar.setTimeInMillis(time);
            String a = mCalendar.getTime().toString();
            String[] cde = a.split(" ");
            String txtDate = cde[1] + "," + cde[2] + "  " + cde[3].substring(0, 5);
            Log.d("TIME IS : ", mCalendar.getTime().toString());

            // Both labels get the same text, so whichever panel ends up visible shows the time.
            textViewDate.setText(txtDate);
            textViewDateImg.setText(txtDate);

            // The image branch hides the text bubble and shows the image card. A reused holder may
            // have had either one visible, so both are set explicitly.
            if (message.getType().equalsIgnoreCase("image")) {
                llRight.setVisibility(View.GONE);
                llRightImg.setVisibility(View.VISIBLE);

                File file = null;
                String mPath = Environment.getExternalStorageDirectory().toString();
                file = new File(mPath + "/docApp/" + message.getMessage());
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // Recorded before the request starts, so a later bind of this holder overwrites it
                // before this request's callback can run.
                boundImageName = message.getMessage();
                if (message.getMessage() != null && !message.getMessage().isEmpty()) {
                    try {
                        // getDownloadUrl completes asynchronously. The placeholder shows until the
                        // URL arrives, the image is set only if the row still shows this message,
                        // and a failed lookup leaves the placeholder.
                        ImageLoader.getInstance().cancelDisplayTask(imgDis);
                        imgDis.setImageResource(R.drawable.ic_placeholder);
                        // The message body is used as the object name under the "Images" folder in
                        // the default Storage bucket.
                        FirebaseStorage.getInstance().getReference().child("Images").child(message.getMessage()).getDownloadUrl()
                                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                    @Override
                                    public void onSuccess(Uri uri) {
                                        if (!message.getMessage().equals(boundImageName)) {
                                            return;
                                        }

                                        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                                                .cacheInMemory(true)
                                                .cacheOnDisk(true)
                                                .build();

                                        // Universal Image Loader caches the picture in memory and
                                        // on disk, so showing the same URL again can skip the
                                        // network.
                                        ImageLoader.getInstance().displayImage(uri.toString(), imgDis, defaultOptions);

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
                // The holder may last have shown an image message, so the text bubble is made
                // visible again and the image card hidden.
                llRight.setVisibility(View.VISIBLE);
                llRightImg.setVisibility(View.GONE);
                // This bubble replaces the one set in the constructor and is tinted with
                // ripal_color instead of colorPrimary.
                Drawable bubble = context.getApplicationContext().getDrawable(R.drawable.message_received_2);
                Drawable bubbleLeft = tintDrawable(bubble,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripal_color)));
                llRight.setBackground(bubbleLeft);

                textViewMessage.setText(message.getMessage());
            }

        }
    }


    /**
     * Holds the views of a left-side row; text rows use llRight and image rows use llRightImg, and
     * imgDis receives the downloaded picture.
     */
    private class OtherUserMessageHolder extends RecyclerView.ViewHolder {

        LinearLayout llRight;
        RelativeLayout llRightImg;
        TextView textViewDate;
        final ImageView imgDis;

        TextView textViewMessage;


        public OtherUserMessageHolder(View itemView) {
            super(itemView);
            llRight = (LinearLayout) itemView.findViewById(R.id.adp_left_crd_ll);
            llRightImg = (RelativeLayout) itemView.findViewById(R.id.adp_left_crd_img);
            // The only time label this holder fills. It is looked up by the image-card time id and
            // set for both text and image messages.
            textViewDate = (TextView) itemView.findViewById(R.id.adp_left_chat_txt_time_img);
            imgDis = (ImageView) itemView.findViewById(R.id.adp_left_chat_img);

            // Default bubble until bind runs; the text branch of bind swaps it for message_sent_2
            // tinted colorPrimary.
            Drawable bubble = tintDrawable((context.getApplicationContext().getDrawable(R.drawable.message_received_2)),
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            llRight.setBackground(bubble);

            textViewMessage = (TextView) itemView.findViewById(R.id.adp_left_chat_txt_receive);
        }

        /**
         * The time label is set first, so it is filled even when bind returns early for an image
         * with no name.
         */
        void bind(Context context, final Messages message, final String channel, boolean isContinuous, boolean isTemp,
                  final OnItemClickListener userClickListener, final OnItemLongClickListener userLongClickListener, int position) {

            String msgBy = message.getFrom();
            String msgType = message.getType();
            long time = message.getTime();
            Calendar mCalendar = GregorianCalendar.getInstance();
            mCalendar.setTimeInMillis(time);
            String a = mCalendar.getTime().toString();
            String[] cde = a.split(" ");
            // Same format as the right-side holder: month, comma, day, two spaces, then HH:mm.
            String txtDate = cde[1] + "," + cde[2] + "  " + cde[3].substring(0, 5);
            Log.d("TIME IS : ", mCalendar.getTime().toString());

            textViewDate.setText(txtDate);


            // Hides the text bubble and shows the image card before the download starts, so the
            // card's content stays as it was until the URL arrives.
            if (message.getType().equalsIgnoreCase("image")) {
                llRight.setVisibility(View.GONE);
                llRightImg.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // With a null or empty file name in getMessage() no request is made.
                if (message.getMessage() == null || message.getMessage().isEmpty()) {
                    return;
                }
                // Looks up the download URL for "Images/<message body>". On success Glide loads it
                // into imgDis, and on failure nothing happens.
                FirebaseStorage.getInstance().getReference().child("Images").child(message.getMessage()).getDownloadUrl()
                        .addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {

                                // Glide center-crops the image, shows ic_placeholder both while
                                // loading and on error, keeps both original and transformed data
                                // in its disk cache and runs the request at high priority.
                                Glide.with(context)
                                        .load(uri)
                                        .apply(options)
                                        .into(imgDis);

                            }
                        })


                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Failures are ignored
                            }
                        });

            } else {
                // Restores the text bubble for holders that last showed an image.
                llRight.setVisibility(View.VISIBLE);
                llRightImg.setVisibility(View.GONE);

                // Replaces the constructor's bubble.
                Drawable bubble = context.getApplicationContext().getDrawable(R.drawable.message_sent_2);
                Drawable bubbleRight = tintDrawable(bubble,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
                llRight.setBackground(bubbleRight);

                textViewMessage.setText(message.getMessage());
            }


        }
    }
}
