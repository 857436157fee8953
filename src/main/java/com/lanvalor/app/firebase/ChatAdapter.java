/*
 * Turns a list of chat Messages into RecyclerView rows, choosing one of twelve layouts from the
 * message's type string and from whether its sender id equals the signed-in user's id loaded from
 * AppSettings. getItemViewType makes that choice, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder casts the holder back by the same view-type code and calls its
 * bind method, so the three switches must stay in step. Each holder formats the message time from
 * Date.toString() and fills its own views, and the media and shared-date holders load pictures
 * through Glide, ImageUtils or Picasso. Taps on media and shared-date rows go to the listener
 * given to the constructor, with a focus code that says which kind of row was tapped.
 */
package com.lanvalor.app.firebase;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.ImageUtils;
import com.lanvalor.app.utils.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The holder classes below are inner (non-static) classes, so they read the adapter's listener and
 * userModal fields directly instead of receiving them through their constructors.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FirebaseAuth mAuth;
    DatabaseReference mDatabaseReference, mDatabaseReference1;

    /**
     * This is the caller's list itself, not a copy: getItemCount, getItemViewType and
     * onBindViewHolder all read it live. After adding or removing messages the caller must notify
     * the adapter before RecyclerView asks for a position that no longer exists, or get() throws
     * IndexOutOfBoundsException.
     */
    private List<Messages> mMessagesList;
    /**
     * Both listeners are set through the setters below and forwarded to every bind call as
     * parameters. The tap handlers inside the holders call the final listener field instead.
     */
    private OnItemLongClickListener mItemLongClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * View-type codes returned by getItemViewType and matched in both switches. The 10s are text,
     * 20 to 27 are the file kinds, and 28 and 29 are shared dates. In each pair ME means the
     * sender id equals the current user's id, and OTHER covers every other sender.
     */
    private static final int VIEW_TYPE_USER_MESSAGE_ME = 10;
    private static final int VIEW_TYPE_USER_MESSAGE_OTHER = 11;

    private static final int VIEW_TYPE_FILE_MESSAGE_AUDIO_ME = 20;
    private static final int VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER = 21;
    private static final int VIEW_TYPE_FILE_MESSAGE_IMAGE_ME = 22;
    private static final int VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER = 23;
    private static final int VIEW_TYPE_FILE_MESSAGE_VIDEO_ME = 24;
    private static final int VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER = 25;
    private static final int VIEW_TYPE_FILE_MESSAGE_GIF_ME = 26;
    private static final int VIEW_TYPE_FILE_MESSAGE_GIF_OTHER = 27;
    private static final int VIEW_TYPE_SHARE_DATE_ME = 28;
    private static final int VIEW_TYPE_SHARE_DATE_OTHER = 29;
    private static final int VIEW_TYPE_ADMIN_MESSAGE = 30;

    Context context;
    AppSettings appSettings;
    UserModal userModal;
    /**
     * Receives every media and shared-date tap. It is fixed when the adapter is built, unlike
     * mItemClickListener, which the setter can replace at any time.
     */
    private final OnItemClickListener listener;


    /**
     * Takes effect only for rows bound after the call, because the listener is handed to a holder
     * inside onBindViewHolder and not stored in it.
     */
    public void setItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /**
     * Same timing rule as the long-click setter: rows that were already bound keep whatever they
     * were given at their last bind.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * AppSettings is built from the given context and immediately asked for the person details.
     * getItemViewType later calls getId() on that result for every typed message, so it must not
     * be null when the list holds such messages.
     */
    public ChatAdapter(List<Messages> messagesList, Context c, OnItemClickListener listener) {
        mMessagesList = messagesList;
        context = c;
        appSettings = new AppSettings(c);
        this.listener = listener;

        // Read once here, so the ME/OTHER split uses the id of whoever was signed in when this
        // adapter was built. If that user changes, a new adapter has to be created for the split
        // to follow.
        userModal = appSettings.getPersonDetail();

    }

    /**
     * Each inflate passes attachToRoot false so that RecyclerView attaches the view itself. The
     * holder class created for each code must be the one that onBindViewHolder casts to for that
     * code, or binding throws ClassCastException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case VIEW_TYPE_USER_MESSAGE_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_user_me, parent, false);
                return new MyUserMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_image_me, parent, false);
                return new MyImageMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_GIF_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_gif_me, parent, false);
                return new MyGifFileMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_video_me, parent, false);
                return new MyVideoFileMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_AUDIO_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_audio_me, parent, false);
                return new MyAudioFileMessageHolder(view);
            case VIEW_TYPE_USER_MESSAGE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_user_other, parent, false);
                return new OtherUserMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_image_other, parent, false);
                return new OtherUserImageMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_GIF_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_gif_other, parent, false);
                return new OtherGifFileMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_video_other, parent, false);
                return new OtherVideoFileMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_chat_file_audio_other, parent, false);
                return new OtherAudioFileMessageHolder(view);
            case VIEW_TYPE_SHARE_DATE_ME:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_date_me, parent, false);
                return new MyDateSharedMessageHolder(view);
            case VIEW_TYPE_SHARE_DATE_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_date_other, parent, false);
                return new OtherDateSharedMessageHolder(view);
            // Reached when getItemViewType returns -1 for an unrecognised type string, and for any
            // code without a layout, including VIEW_TYPE_ADMIN_MESSAGE. RecyclerView.ViewHolder is
            // abstract, hence the empty anonymous subclass wrapped around a blank View.
            default:
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched before the switch, so position must still be a valid index into
        // mMessagesList. The view type stored on the holder, not a fresh getItemViewType call,
        // decides which cast is made.
        final Messages message = mMessagesList.get(position);

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_USER_MESSAGE_ME:
                ((MyUserMessageHolder) holder).bind(context, message, "mChannel", false, false, false, false, mItemClickListener, mItemLongClickListener, position);
                break;

            case VIEW_TYPE_USER_MESSAGE_OTHER:
                ((OtherUserMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_ME:
                ((MyImageMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER:
                ((OtherUserImageMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_GIF_ME:
                ((MyGifFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_GIF_OTHER:
                ((OtherGifFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_ME:
                ((MyVideoFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER:
                ((OtherVideoFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_AUDIO_ME:
                ((MyAudioFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER:
                ((OtherAudioFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_SHARE_DATE_ME:
                ((MyDateSharedMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_SHARE_DATE_OTHER:
                ((OtherDateSharedMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            // Admin rows bind nothing. A holder with view type -1 matches no case at all, so its
            // blank view is also left exactly as created.
            case VIEW_TYPE_ADMIN_MESSAGE:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }

    /**
     * The type string is matched ignoring case, so "Image" and "IMAGE" both give the image codes,
     * while the sender id is compared case-sensitively with equals. Example: type "gif" with
     * getFrom() equal to the user's id returns 26; any other sender returns 27. For a non-null
     * type, getFrom() must not be null, or equals throws.
     */
    @Override
    public int getItemViewType(int position) {
        Messages message = mMessagesList.get(position);

        // Checked first so that equalsIgnoreCase is never called on null. A message with no type
        // is drawn as the current user's own text bubble, whatever its sender.
        if (message.getType() == null) {
            return VIEW_TYPE_USER_MESSAGE_ME;
        } else if (message.getType().equalsIgnoreCase("text")) {
            // If the current user is the sender of the message
            if (message.getFrom().equals(userModal.getId())) {
                return VIEW_TYPE_USER_MESSAGE_ME;
            } else {
                // If some other user sent the message
                return VIEW_TYPE_USER_MESSAGE_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("image")) {
            if (message.getFrom().equals(userModal.getId())) {
                return VIEW_TYPE_FILE_MESSAGE_IMAGE_ME;
            } else {
                return VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("video")) {
            if (message.getFrom().equals(userModal.getId())) {
                return VIEW_TYPE_FILE_MESSAGE_VIDEO_ME;
            } else {
                return VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("gif")) {
            if (message.getFrom().equals(userModal.getId())) {
                return VIEW_TYPE_FILE_MESSAGE_GIF_ME;
            } else {
                return VIEW_TYPE_FILE_MESSAGE_GIF_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("audio")) {
            if (message.getFrom().equals(userModal.getId())) {
                return VIEW_TYPE_FILE_MESSAGE_AUDIO_ME;
            } else {
                return VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("sharedDate")) {
            if (message.getFrom().equals(userModal.getId())) {
                return VIEW_TYPE_SHARE_DATE_ME;
            } else {
                return VIEW_TYPE_SHARE_DATE_OTHER;
            }
        } else {
            // Any other type string, for example "file", returns -1. onCreateViewHolder's default
            // branch turns that into a blank row.
            return -1;
        }
    }

    /**************************************
     * User messages
     **************************************/

    /**
     * When someone else sent a message, we display it in this view holder.
     */
    private class OtherUserMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, readReceiptText, timeText, dateText;


        public OtherUserMessageHolder(View itemView) {
            super(itemView);

            messageText = (TextView) itemView.findViewById(R.id.text_group_chat_message);
            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);


        }

        /**
         * Text rows show only the message text and the hour and minute. The media rows below also
         * show the month and day.
         */
        void bind(Context context, final Messages objMessage, String channel, boolean isAdmin, boolean isMultiple, OnItemClickListener onClickListener, OnItemLongClickListener onLongClickListener, int position) {
            String senderId = objMessage.getFrom();
            String type = objMessage.getType();

            long l = objMessage.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            // Date.toString() always has the form "EEE MMM dd HH:mm:ss zzz yyyy" in the device's
            // default time zone, so splitting on single spaces puts the clock time at index 3.
            // substring(0, 5) keeps HH:mm; for example "14:07:33" becomes "14:07".
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[3].substring(0, 5);

            // Logs the full Date string under a fixed tag each time a row of this kind is bound.
            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);
            messageText.setText(objMessage.getMessage());
        }
    }

    /**
     * When I sent a message, we display it in this view holder.
     */
    private class MyUserMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, readReceiptText, timeText;

        MyUserMessageHolder(View itemView) {
            super(itemView);

            messageText = (TextView) itemView.findViewById(R.id.text_group_chat_message);
            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
        }

        /**
         * Same text and HH:mm time as the other-user text row. isAdmin, isEdited, isRead and
         * isSending all arrive from onBindViewHolder as false.
         */
        void bind(Context context, final Messages objMessage, String channel, boolean isAdmin, boolean isEdited, boolean isRead, boolean isSending, OnItemClickListener onClickListener, OnItemLongClickListener onLongClickListener, int position) {


            long l = objMessage.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            // Same split as the other-user text row: index 3 holds HH:mm:ss, and its first five
            // characters are kept.
            String finalTime = timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);
            messageText.setText(objMessage.getMessage());
        }
    }

    /**************************************
     * IMAGE MESSAGES
     **************************************/

    /**
     * When someone else sent an image message, we display it in this view holder.
     */
    private class OtherUserImageMessageHolder extends RecyclerView.ViewHolder {
        TextView readReceiptText, timeText, dateText;
        ImageView image_group_chat_file_thumbnail;

        public OtherUserImageMessageHolder(View itemView) {
            super(itemView);
            // Marked non-recyclable both here and again in bind, so RecyclerView does not return
            // this holder to its pool for reuse at another position. Each image row therefore
            // keeps its own holder, and an asynchronous Glide load into it is not shown against a
            // different message.
            setIsRecyclable(false);

            image_group_chat_file_thumbnail = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
        }


        /**
         * The tap does not use the onClickListener and position parameters. The handler calls the
         * adapter's listener field with getAdapterPosition(), read at the moment of the tap.
         */
        void bind(final Context context, final Messages mes, final String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            setIsRecyclable(false);


            String senderId = mes.getFrom();
            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            // Media rows add the date: index 1 is the month abbreviation and index 2 the two-digit
            // day. The result has the shape "<month>,<day>  HH:mm", with two spaces before the
            // time; for a time of 09:30:12 it ends in "  09:30".
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());

            timeText.setText(finalTime);

            try {
                // Crops the image to fill the thumbnail, shows ic_placeholder while loading and
                // again if the load fails, caches both the source and the transformed result on
                // disk, and asks Glide for high priority.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // When the sender matches the current user ignoring case, the picture and the time
                // are always shown and the image is loaded without checking getIsUpload().
                if (mes.getFrom().equalsIgnoreCase(userModal.getId())) {
                    // Both branches set visibility explicitly, so rebinding this same holder after
                    // getIsUpload() changes shows or hides the image and time to match the new
                    // value.
                    image_group_chat_file_thumbnail.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);
                    // a URL is loaded remotely, anything else as a local file path
                    if (mes.getMessage().startsWith("http")) {
                        Glide.with(context).load(mes.getMessage()).apply(options).into(image_group_chat_file_thumbnail);
                    } else {
                        Glide.with(context).load(new File(mes.getMessage())).apply(options).into(image_group_chat_file_thumbnail);
                    }

                } else {
                    // For another user's image, the picture and time appear only when
                    // getIsUpload() returns exactly 2. Any other value sets both to GONE, and no
                    // load is started.
                    if (mes.getIsUpload() == 2) {
                        timeText.setVisibility(View.VISIBLE);
                        image_group_chat_file_thumbnail.setVisibility(View.VISIBLE);
                        if (mes.getMessage().startsWith("http")) {
                            Glide.with(context).load(mes.getMessage()).apply(options).into(image_group_chat_file_thumbnail);
                        } else {
                            Glide.with(context).load(new File(mes.getMessage())).apply(options).into(image_group_chat_file_thumbnail);
                        }
                    } else {
                        timeText.setVisibility(View.GONE);
                        image_group_chat_file_thumbnail.setVisibility(View.GONE);
                    }
                }


                // Registered inside the outer try. If an earlier step throws, for instance because
                // getMessage() returns null, the empty catch swallows the exception and no tap
                // handler is attached to the thumbnail.
                image_group_chat_file_thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Focus code 1 marks an image tap. getAdapterPosition() returns
                            // RecyclerView.NO_POSITION (-1) if the row was removed before the tap
                            // was handled, and the listener receives that value as it is.
                            listener.onItemClick(mes, getAdapterPosition(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {

            }

        }

    }


    /**
     * When I sent an image message, we display it in this view holder.
     */
    private class MyImageMessageHolder extends RecyclerView.ViewHolder {
        TextView readReceiptText, timeText, dateText;
        ImageView image_group_chat_file_thumbnail;

        public MyImageMessageHolder(View itemView) {
            super(itemView);

            // Marked non-recyclable in the constructor and again in bind, the same as the
            // other-user image row, so each of these rows keeps its own holder.
            setIsRecyclable(false);
            image_group_chat_file_thumbnail = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
        }


        /**
         * Unlike the other-user image row, this loads the picture unconditionally, with no
         * getIsUpload() check and no visibility changes, so the views keep the visibility set in
         * the layout.
         */
        void bind(final Context context, final Messages mes, final String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);

            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);
            try {
                // Same options as the other-user image row plus skipMemoryCache(true), so Glide
                // does not serve this picture from its in-memory cache and goes to the disk cache
                // or the source each time the row binds.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // a URL is loaded remotely, anything else as a local file path
                if (mes.getMessage().startsWith("http")) {
                    Glide.with(context).load(mes.getMessage()).apply(options).into(image_group_chat_file_thumbnail);
                } else {
                    Glide.with(context).load(new File(mes.getMessage())).apply(options).into(image_group_chat_file_thumbnail);
                }

                image_group_chat_file_thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Focus code 1, the same as the other-user image row, so the listener
                            // cannot tell from the code alone whether the tapped image was sent or
                            // received.
                            listener.onItemClick(mes, getAdapterPosition(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception ex) {

            }

        }


    }


    /**
     * When someone else sent a gif message, we display it in this view holder.
     */
    private class OtherGifFileMessageHolder extends RecyclerView.ViewHolder {
        TextView readReceiptText, timeText;
        ImageView fileThumbnailImage;

        OtherGifFileMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
        }


        /**
         * Here setIsRecyclable(false) runs only in bind, not also in the constructor as in the
         * image rows. From the first bind on, the effect is the same.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);


            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            // Same "<month>,<day>  HH:mm" label as the image rows, built from indexes 1, 2 and the
            // first five characters of index 3.
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);


            // The message value is passed twice, as the URL and again as the fourth argument,
            // together with the drawable the view holds before this load. No try surrounds this
            // call, so an exception here propagates out of onBindViewHolder.
            ImageUtils.displayGifImageFromUrl(context, mes.getMessage(), fileThumbnailImage, mes.getMessage(), fileThumbnailImage.getDrawable());

            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Focus code 2 marks a GIF tap. There is no debounce on this row, so each
                        // of several quick taps reaches the listener.
                        listener.onItemClick(mes, getAdapterPosition(), 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * When I sent a gif message, we display it in this view holder.
     */
    private class MyGifFileMessageHolder extends RecyclerView.ViewHolder {
        TextView readReceiptText, timeText;
        ImageView fileThumbnailImage;
        CircleProgressBar circleProgressBar;

        MyGifFileMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
            circleProgressBar = itemView.findViewById(R.id.circle_progress);
        }


        /**
         * Behaves the same as the other-user GIF row apart from its layout: it sets the time
         * label, loads the GIF from the message value, and sends focus code 2 on tap.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);


            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);


            // Starts the GIF load the same way as the other-user row, passing along whatever
            // drawable the view currently shows.
            ImageUtils.displayGifImageFromUrl(context, mes.getMessage(), fileThumbnailImage, mes.getMessage(), fileThumbnailImage.getDrawable());

            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClick(mes, getAdapterPosition(), 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }


    /**
     * When someone else sent a video message, we display it in this view holder.
     */
    private class OtherVideoFileMessageHolder extends RecyclerView.ViewHolder {

        TextView readReceiptText, timeText;
        ImageView fileThumbnailImage;


        OtherVideoFileMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
        }


        /**
         * Video rows show only a still thumbnail, loaded through ImageUtils.displayImageFromUrl
         * from the message value. Nothing in the adapter plays the video; the tap hands the
         * message to the listener with focus code 3.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);

            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);

            // Same call shape as the GIF rows but without the extra string argument. No try
            // surrounds it, so a failure here also leaves onBindViewHolder through an exception.
            ImageUtils.displayImageFromUrl(context, mes.getMessage(), fileThumbnailImage, fileThumbnailImage.getDrawable());

            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClick(mes, getAdapterPosition(), 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * When I sent a video message, we display it in this view holder.
     */
    private class MyVideoFileMessageHolder extends RecyclerView.ViewHolder {

        TextView readReceiptText, timeText;
        ImageView fileThumbnailImage;
        CircleProgressBar circleProgressBar;

        MyVideoFileMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
            circleProgressBar = itemView.findViewById(R.id.circle_progress);
        }


        /**
         * Same thumbnail loading and focus code 3 as the other-user video row; only the inflated
         * layout differs.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);


            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);


            ImageUtils.displayImageFromUrl(context, mes.getMessage(), fileThumbnailImage, fileThumbnailImage.getDrawable());

            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClick(mes, getAdapterPosition(), 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }


    /**
     * When someone else sent an audio, we display it in this view holder.
     */
    private class OtherAudioFileMessageHolder extends RecyclerView.ViewHolder {

        TextView readReceiptText, timeText;
        ImageView fileThumbnailImage, image_play;

        OtherAudioFileMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
            // Taps are taken from image_play, not from the whole row or from the thumbnail, which
            // is never loaded in this holder.
            image_play = (ImageView) itemView.findViewById(R.id.image_play);
        }


        /**
         * Debounce for the play button. The clock starts at zero, so the first tap is always
         * delivered. A delivered tap restarts the 3000 ms window. The timer belongs to this
         * holder, not to the message.
         */
        long mLastClickTime = 0;
        final long CLICK_TIME_INTERVAL = 3000;

        /**
         * No picture is loaded for audio rows. bind only sets the time label and wires the play
         * button to the debounced tap.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);


            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);
            image_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        long nowTime = System.currentTimeMillis();
                        // Worked example: two taps 1200 ms apart give 1200 < 3000, so the second
                        // is dropped and mLastClickTime stays at the first tap; a tap 3500 ms
                        // after the first gives 3500 and is delivered, restarting the window from
                        // that moment.
                        if (nowTime - mLastClickTime < CLICK_TIME_INTERVAL) {
                            return;
                        }
                        // Updated before the listener is called, so even if the listener throws
                        // and the catch prints the trace, the next 3000 ms of taps are still
                        // ignored.
                        mLastClickTime = nowTime;

                        // Focus code 4 marks an audio play tap, with the position read at tap time
                        // as in the other rows.
                        listener.onItemClick(mes, getAdapterPosition(), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }


    /**
     * When I sent an audio, we display it in this view holder.
     */
    private class MyAudioFileMessageHolder extends RecyclerView.ViewHolder {

        TextView readReceiptText, timeText;
        ImageView fileThumbnailImage, image_play;
        CircleProgressBar circleProgressBar;

        MyAudioFileMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = (ImageView) itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
            circleProgressBar = itemView.findViewById(R.id.circle_progress);
            image_play = (ImageView) itemView.findViewById(R.id.image_play);
        }


        /**
         * Same per-holder 3000 ms debounce as the other-user audio row. Because the clock starts
         * at 0, the first tap on a fresh holder is always far outside the window and is delivered.
         */
        long mLastClickTime = 0;
        final long CLICK_TIME_INTERVAL = 3000;

        /**
         * Apart from its layout, identical to the other-user audio bind: it sets the time, then
         * wires image_play to the debounced tap that sends focus code 4.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);


            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);

            image_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        long nowTime = System.currentTimeMillis();
                        if (nowTime - mLastClickTime < CLICK_TIME_INTERVAL) {
                            return;
                        }
                        // Stamped before calling the listener, so a tap that the listener fails on
                        // still blocks further taps for 3000 ms.
                        mLastClickTime = nowTime;

                        listener.onItemClick(mes, getAdapterPosition(), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**************************************
     * Share Date Message
     **************************************/

    /**
     * When someone else sent a date message, we display it in this view holder.
     */
    private class OtherDateSharedMessageHolder extends RecyclerView.ViewHolder {
        TextView readReceiptText, timeText;
        RelativeLayout rl_upper;
        ImageView image_group_chat_template_thumbnail;
        TextView txt_titles, txt_venuname, txt_location;


        OtherDateSharedMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
            rl_upper = (RelativeLayout) itemView.findViewById(R.id.rl_upper);
            image_group_chat_template_thumbnail = (ImageView) itemView.findViewById(R.id.img_template);
            txt_titles = (TextView) itemView.findViewById(R.id.txt_titles);
            txt_venuname = (TextView) itemView.findViewById(R.id.txt_venuname);
            txt_location = (TextView) itemView.findViewById(R.id.txt_location);
        }

        /**
         * Same 3000 ms debounce as the audio rows. The first tap is always delivered.
         */
        long mLastClickTime = 0;
        final long CLICK_TIME_INTERVAL = 3000;

        /**
         * Fills the shared-date card from the date fields of the message: a template picture, a
         * title, a venue name and an address. Taps on the upper block are debounced and sent with
         * focus code 5.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);

            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);

            // isEmpty() is called directly on getDate_image(), so a null value throws here before
            // the text fields are filled. An empty string simply skips the picture and leaves the
            // image view as the layout set it.
            if (!mes.getDate_image().isEmpty()) {
                try {
                    // Only the URL returned by Utils.urlImageConvertor with the arguments 150 and
                    // 250 is loaded. Any exception while building or starting the request is
                    // caught, and the picture is left as it was.
                    Picasso.with(context)
                            .load(Utils.urlImageConvertor(mes.getDate_image(), 150, 250))
                            .into(image_group_chat_template_thumbnail);
                } catch (Exception ex) {

                }
            }
            // The three text fields are set whether or not a picture was requested.
            txt_venuname.setText(mes.getDate_location_name());
            txt_location.setText(mes.getDate_location_Address());
            txt_titles.setText(mes.getDate_name());

            rl_upper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        long nowTime = System.currentTimeMillis();
                        if (nowTime - mLastClickTime < CLICK_TIME_INTERVAL) {
                            return;
                        }
                        mLastClickTime = nowTime;

                        // Focus code 5 marks a tap on rl_upper, the upper block of the shared-date
                        // card. The debounce above runs before this call.
                        listener.onItemClick(mes, getAdapterPosition(), 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * When I sent a date message, we display it in this view holder.
     */
    private class MyDateSharedMessageHolder extends RecyclerView.ViewHolder {
        TextView readReceiptText, timeText;
        CircleProgressBar circleProgressBar;
        RelativeLayout rl_upper;
        ImageView image_group_chat_template_thumbnail;
        TextView txt_titles, txt_venuname, txt_location;


        MyDateSharedMessageHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = (TextView) itemView.findViewById(R.id.text_group_chat_read_receipt);
            circleProgressBar = itemView.findViewById(R.id.circle_progress);
            rl_upper = (RelativeLayout) itemView.findViewById(R.id.rl_upper);
            image_group_chat_template_thumbnail = (ImageView) itemView.findViewById(R.id.img_template);
            txt_titles = (TextView) itemView.findViewById(R.id.txt_titles);
            txt_venuname = (TextView) itemView.findViewById(R.id.txt_venuname);
            txt_location = (TextView) itemView.findViewById(R.id.txt_location);
        }


        /**
         * Same 3000 ms debounce as the other shared-date row, with the first tap always delivered.
         */
        long mLastClickTime = 0;
        final long CLICK_TIME_INTERVAL = 3000;

        /**
         * Same card contents as the other-user shared-date row, but the picture is requested
         * twice, as described below.
         */
        void bind(Context context, final Messages mes, String channel, boolean isAdmin, boolean isMultiple, final OnItemClickListener onClickListener, final OnItemLongClickListener onLongClickListener, final int position) {
            String senderId = mes.getFrom();
            setIsRecyclable(false);


            String type = mes.getType();

            long l = mes.getTime();
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(l);
            String time = calendar.getTime().toString();
            String[] timeParts = time.split(" ");
            String finalTime = timeParts[1] + "," + timeParts[2] + "  " + timeParts[3].substring(0, 5);

            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(finalTime);

            // Same empty-string guard as the other-user row, written with equalsIgnoreCase. A null
            // value throws here as well, before the text fields are set.
            if (!mes.getDate_image().equalsIgnoreCase("")) {
                // Two Picasso requests target the same ImageView: first the raw URL with the
                // Utils.Transfor2() transformation, outside any try, then the converted 150/250
                // URL inside one. Picasso cancels a pending request when a newer one is made for
                // the same target, so the converted URL is normally the one shown; if building the
                // second request throws, the first is left to finish.
                Picasso.with(context)
                        .load(mes.getDate_image())
                        .transform(Utils.Transfor2())
                        .into(image_group_chat_template_thumbnail);

                try {
                    Picasso.with(context)
                            .load(Utils.urlImageConvertor(mes.getDate_image(), 150, 250))
                            .into(image_group_chat_template_thumbnail);

                } catch (Exception exceptions) {

                }
            }
            // The text fields come after both picture requests and are filled even when the
            // picture guard is skipped.
            txt_venuname.setText(mes.getDate_location_name());
            txt_location.setText(mes.getDate_location_Address());
            txt_titles.setText(mes.getDate_name());

            rl_upper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        long nowTime = System.currentTimeMillis();
                        if (nowTime - mLastClickTime < CLICK_TIME_INTERVAL) {
                            return;
                        }
                        mLastClickTime = nowTime;
                        // Focus code 5, the same code as the other-user shared-date row, sent
                        // after the 3000 ms debounce check.
                        listener.onItemClick(mes, getAdapterPosition(), 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * Package-private, unlike OnItemClickListener, so only classes in this package can implement
     * it. Implementations receive a message together with a position through
     * onUserMessageItemLongClick.
     */
    interface OnItemLongClickListener {
        void onUserMessageItemLongClick(Messages baseMessage, int position);

    }

    /**
     * pos arrives as getAdapterPosition() read at tap time, so it can be -1 for a row that has
     * just been removed. focusType is one of the codes listed beside the method.
     */
    public interface OnItemClickListener {
        void onItemClick(Messages mes, int pos, int focusType);// 1 image, 2 gif, 3 video, 4 audio, 5 shared date
    }
}
