/*
 * Turns a list of chat messages into RecyclerView rows, picking a row layout from each message's
 * type string and from whether its sender id matches the id of the user profile read once from
 * AppSettings. getItemViewType maps each message to a view-type code. onCreateViewHolder inflates
 * the matching layout into one of the private holder classes, and onBindViewHolder casts the
 * holder back and calls its bind. Each bind writes a short month, day and hours:minutes label for
 * the message time. Media holders also load a picture or GIF from a URL or a local path, and they
 * report taps to the listener given to the constructor, with a code per media kind. All three
 * stages index the same message list, so it must not change without the adapter being notified.
 */
package com.lanvalor.app.adapter.message;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.lanvalor.app.R;
import com.lanvalor.app.firebase.Messages;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.ImageUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the message list, the current user's profile and the tap listener, and routes each
 * position through type lookup, holder creation and binding.
 */
public class DateChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * In the view-type codes the tens digit groups the kind (1 text, 2 file, 3 admin). The last
     * digit is even for rows sent by the current user and odd for rows sent by someone else.
     */
    private static final int VIEW_TYPE_USER_MESSAGE_ME = 10;
    private static final int VIEW_TYPE_USER_MESSAGE_OTHER = 11;

    /**
     * File codes pair up by media kind: audio 20/21, image 22/23, video 24/25, GIF 26/27, with the
     * even code for the sender's own rows.
     */
    private static final int VIEW_TYPE_FILE_MESSAGE_AUDIO_ME = 20;
    private static final int VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER = 21;
    private static final int VIEW_TYPE_FILE_MESSAGE_IMAGE_ME = 22;
    private static final int VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER = 23;
    private static final int VIEW_TYPE_FILE_MESSAGE_VIDEO_ME = 24;
    private static final int VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER = 25;
    private static final int VIEW_TYPE_FILE_MESSAGE_GIF_ME = 26;
    private static final int VIEW_TYPE_FILE_MESSAGE_GIF_OTHER = 27;
    /**
     * onCreateViewHolder gives this code an empty placeholder view, the same as any code it does
     * not list.
     */
    private static final int VIEW_TYPE_ADMIN_MESSAGE = 30;
    /**
     * Stored as given by the constructor, so changes the caller makes to this list show up only
     * after the matching notify call; every position RecyclerView asks for must be below its size.
     */
    private List<Messages> mMessagesList;
    /**
     * Read from AppSettings once in the constructor; every sender comparison uses its id, so a
     * profile change after construction is not seen by this adapter.
     */
    UserModal userModal;
    Context context;
    private FirebaseAuth mAuth;
    AppSettings appSettings;
    DatabaseReference mDatabaseReference, mDatabaseReference1;
    /**
     * Set once by the constructor; every tap on an image, GIF, video thumbnail or audio play
     * button is reported to this listener.
     */
    private final OnItemClickListener listener;

    /**
     * Replaces the stored long-click listener; onBindViewHolder passes the current value into each
     * bind call, so it reaches only rows bound after this call.
     */
    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    private OnItemLongClickListener mItemLongClickListener;

    /**
     * Replaces the stored click listener; it is handed to bind on each later bind.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private OnItemClickListener mItemClickListener;

    /**
     * Reads the saved user profile straight away, so AppSettings must already hold it when the
     * adapter is built; a null profile makes the first getItemViewType call throw when it reads
     * the id.
     */
    public DateChatAdapter(List<Messages> mMessagesList, Context context , OnItemClickListener listener) {
        this.mMessagesList = mMessagesList;
        this.context = context;
        appSettings = new AppSettings(context);
        this.listener = listener;
        userModal = appSettings.getPersonDetail();
    }

    /**
     * Inflates the layout for the requested code without attaching it to the parent (the false
     * argument), because RecyclerView attaches row views itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Each listed case returns its own holder; the admin case only breaks out, and it ends up
        // at the fallback below together with any unlisted code.
        switch (viewType) {
            case VIEW_TYPE_ADMIN_MESSAGE:

                break;
            case VIEW_TYPE_USER_MESSAGE_ME:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_user_me, parent, false);
                return new MyUserMessageHolder(view);
            case VIEW_TYPE_USER_MESSAGE_OTHER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_user_other, parent, false);
                return new OtherUserMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_ME:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_image_me, parent, false);
                return new MyImageMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_image_other, parent, false);
                return new OtherUserImageMessageHolder(view);
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_ME:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_video_me, parent, false);
                return new MyVideoFileMessageHolder(view);

            case VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_video_other, parent, false);
                return new OtherVideoFileMessageHolder(view);

            case VIEW_TYPE_FILE_MESSAGE_GIF_ME:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_gif_me, parent, false);
                return new MyGifFileMessageHolder(view);

            case VIEW_TYPE_FILE_MESSAGE_GIF_OTHER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_gif_other, parent, false);
                return new OtherGifFileMessageHolder(view);


            case VIEW_TYPE_FILE_MESSAGE_AUDIO_ME:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_audio_me, parent, false);
                return new MyAudioFileMessageHolder(view);

            case VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_group_chat_file_audio_other, parent, false);
                return new OtherAudioFileMessageHolder(view);
        }

        // Fallback for the admin code and for -1 from getItemViewType: an anonymous holder around
        // a bare View, so the row takes space but shows nothing and onBindViewHolder finds no case
        // for it.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * Binding goes by the holder's own view type, which is the code it was created for, and each
     * case casts to the class that onCreateViewHolder built for that code.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position comes from RecyclerView and must lie in 0..size-1 of the current list.
        Messages message = (Messages) mMessagesList.get(position);

        // Placeholder holders (admin or -1) match no case here and are left unbound.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_FILE_MESSAGE_AUDIO_ME:
                ((MyAudioFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;

            case VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER:
                ((OtherAudioFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_ME:
                ((MyImageMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER:
                ((OtherUserImageMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_ME:
                ((MyVideoFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER:
                ((OtherVideoFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_GIF_ME:
                ((MyGifFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_FILE_MESSAGE_GIF_OTHER:
                ((OtherGifFileMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            // The current user's text holder takes two more boolean flags than the other holders,
            // so its call carries four falses before the listeners.
            case VIEW_TYPE_USER_MESSAGE_ME:
                ((MyUserMessageHolder) holder).bind(context, message, "mChannel", false, false, false, false, mItemClickListener, mItemLongClickListener, position);
                break;
            case VIEW_TYPE_USER_MESSAGE_OTHER:
                ((OtherUserMessageHolder) holder).bind(context, message, "mChannel", false, false, mItemClickListener, mItemLongClickListener, position);
                break;
        }
    }

    /**
     * The row count is the live size of the shared list, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }

    /**
     * RecyclerView calls this before creating or reusing a holder; the returned code picks both
     * the layout and the bind branch.
     */
    @Override
    public int getItemViewType(int position) {
        Messages message = (Messages) mMessagesList.get(position);
        // The type is compared without regard to case, so "Image" and "IMAGE" both map to the
        // image rows; getType() and getFrom() must not return null, or this method throws.
        if (message.getType().equalsIgnoreCase("text")) {
            // Sender ids are compared with equals, so the match is case-sensitive against the
            // profile id stored at construction.
            if (message.getFrom().equals(userModal.getId())) {
                // If the current user is the sender of the message
                return VIEW_TYPE_USER_MESSAGE_ME;
            } else {
                // If some other user sent the message
                return VIEW_TYPE_USER_MESSAGE_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("image")) {
            if (message.getFrom().equals(userModal.getId())) {
                // If the current user is the sender of the message
                return VIEW_TYPE_FILE_MESSAGE_IMAGE_ME;
            } else {
                // If some other user sent the message
                return VIEW_TYPE_FILE_MESSAGE_IMAGE_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("video")) {
            if (message.getFrom().equals(userModal.getId())) {
                // If the current user is the sender of the message
                return VIEW_TYPE_FILE_MESSAGE_VIDEO_ME;
            } else {
                // If some other user sent the message
                return VIEW_TYPE_FILE_MESSAGE_VIDEO_OTHER;
            }

        } else if (message.getType().equalsIgnoreCase("gif")) {
            if (message.getFrom().equals(userModal.getId())) {
                // If the current user is the sender of the message
                return VIEW_TYPE_FILE_MESSAGE_GIF_ME;
            } else {
                // If some other user sent the message
                return VIEW_TYPE_FILE_MESSAGE_GIF_OTHER;
            }
        } else if (message.getType().equalsIgnoreCase("audio")) {
            if (message.getFrom().equals(userModal.getId())) {
                // If the current user is the sender of the message
                return VIEW_TYPE_FILE_MESSAGE_AUDIO_ME;
            } else {
                // If some other user sent the message
                return VIEW_TYPE_FILE_MESSAGE_AUDIO_OTHER;
            }

        }
        // Any other type string, such as "sticker", falls through to -1, which onCreateViewHolder
        // turns into an empty placeholder row.
        return -1;

    }


    /**
     * Row for a text message from another user; bind writes only the time label and the message
     * text.
     */
    private class OtherUserMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, readReceiptText, dateText;


        public OtherUserMessageHolder(View itemView) {
            super(itemView);
            // While a holder is marked not recyclable, RecyclerView keeps it out of the recycled
            // pool, so each new row of this kind inflates a fresh layout.
            setIsRecyclable(false);
            messageText = itemView.findViewById(R.id.text_group_chat_message);
            timeText = itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);


        }

        /**
         * Builds the time label from the message's epoch-millisecond time in the device's default
         * time zone, then sets the message text as given.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isTempMessage,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {
            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            // Calls to setIsRecyclable(false) nest, so this second call keeps the holder out of
            // recycling until two setIsRecyclable(true) calls undo them.
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Date.toString always yields space-separated tokens in the order day-of-week, month,
            // day, clock, zone, year, which the split below relies on by index.
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "

            String[] split_time_data = str.split(" ");
            // Index 1 is the month abbreviation, 2 the two-digit day and 3 the HH:mm:ss clock;
            // substring(0, 5) keeps only HH:mm, so a clock token 20:32:19 becomes 20:32 and the
            // label reads month,day, then two spaces, then that time.
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            // Logs the full date string at debug level on every bind.
            Log.d("TIME IS : ", calendar.getTime().toString());


            timeText.setText(timeDate);//put the message date and time
            messageText.setText(message.getMessage());


        }

    }

    /**
     * Row for a text message sent by the current user; it shows the same time label and text as
     * the other-user row.
     */
    private class MyUserMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, readReceiptText;


        MyUserMessageHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            messageText = itemView.findViewById(R.id.text_group_chat_message);
            timeText = itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);
        }

        /**
         * Of the flags and listeners, this bind uses only the message; the time label is built the
         * same way as in the other text row.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  boolean isTempMessage,
                  boolean isPendingMessage,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {
            Calendar calendar;
            String str, timeDate = "";

            setIsRecyclable(false);
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            // Same month,day plus two spaces plus HH:mm label as the other-user text row, taken
            // from tokens 1, 2 and the first five characters of token 3.
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());

            timeText.setText(timeDate);

            messageText.setText(message.getMessage());

        }


    }


    /**
     * Row for an image sent by another user; whether the picture and time are shown depends on a
     * read-state value on the message.
     */
    private class OtherUserImageMessageHolder extends RecyclerView.ViewHolder {
        TextView dateText, timeText, readReceiptText;
        ImageView image_group_chat_file_thumbnail;
        RelativeLayout rl_other;


        public OtherUserImageMessageHolder(@NonNull View itemView) {
            super(itemView);
            setIsRecyclable(false);
            image_group_chat_file_thumbnail = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            timeText = itemView.findViewById(R.id.text_group_chat_time);
            rl_other = itemView.findViewById(R.id.rl_other);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

        }

        /**
         * Sets the time label first, then inside one try decides visibility and loads the picture,
         * then wires the tap handler.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {
            Calendar calendar;
            String str, timeDate = "";

            setIsRecyclable(false);
            String from_user_id = message.getFrom();
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());


            timeText.setText(timeDate);//put the message date and time

            // Any exception inside this block, for example from a null message text at startsWith,
            // is swallowed; the row keeps the time label already set and whatever visibility it
            // had reached.
            try {
                // This check ignores case while getItemViewType used equals, so a sender id that
                // differs from the profile id only in case reaches this holder and still takes
                // this branch, always showing the image.
                if (message.getFrom().equalsIgnoreCase(userModal.getId())) {
                    image_group_chat_file_thumbnail.setVisibility(View.VISIBLE);
                    timeText.setVisibility(View.VISIBLE);
                    // A "http" prefix also covers "https"; any other text is treated as a local
                    // file path and loaded from a File.
                    if (message.getMessage().startsWith("http")) {
                        Glide.with(context).load(message.getMessage()).into(image_group_chat_file_thumbnail);

                    } else {
                        File file = new File(message.getMessage());
                        Glide.with(context).load(file).into(image_group_chat_file_thumbnail);

                    }
                } else {
                    // Only when getisReadOther() returns 2 are the picture and time shown and
                    // loaded; any other value hides both.
                    if (message.getisReadOther() == 2) {
                        timeText.setVisibility(View.VISIBLE);
                        image_group_chat_file_thumbnail.setVisibility(View.VISIBLE);

                        if (message.getMessage().startsWith("http")) {
                            Glide.with(context).load(message.getMessage()).into(image_group_chat_file_thumbnail);

                        } else {
                            File file = new File(message.getMessage());
                            Glide.with(context).load(file).into(image_group_chat_file_thumbnail);

                        }
                    } else {
                        // GONE removes both views from layout, so the row collapses instead of
                        // leaving blank space; the read-receipt view is not touched.
                        timeText.setVisibility(View.GONE);
                        image_group_chat_file_thumbnail.setVisibility(View.GONE);
                    }
                }

                // The tap handler is attached even when the thumbnail is GONE; a hidden view
                // receives no taps, so it fires only for shown images.
                image_group_chat_file_thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Code 1 marks an image tap; getAdapterPosition is read at tap time so
                            // it reflects later inserts or removals, and it is -1 (NO_POSITION) if
                            // the row is no longer in the adapter.
                            DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

    }

    /**
     * Row for an image sent by the current user; the picture is always loaded, with a placeholder
     * while loading and on failure.
     */
    private class MyImageMessageHolder extends RecyclerView.ViewHolder {
        TextView dateText, timeText, readReceiptText;
        ImageView image_group_chat_file_thumbnail;

        public MyImageMessageHolder(@NonNull View itemView) {
            super(itemView);
            setIsRecyclable(false);
            image_group_chat_file_thumbnail = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            timeText = itemView.findViewById(R.id.text_group_chat_time);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

        }


        /**
         * Sets the time label, then loads the image with fixed request options and wires the tap
         * to code 1.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {

            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());


            timeText.setText(timeDate);//put the message date and time

            try {
                // centerCrop fills the thumbnail bounds. The placeholder shows while loading and
                // stays on error. skipMemoryCache makes each bind decode again from the disk cache
                // or source, DiskCacheStrategy.ALL keeps both the original and the transformed
                // data on disk, and HIGH priority queues this load ahead of normal ones.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // URL text is loaded as a string model; anything else is wrapped in a File, so a
                // text that is neither a URL nor an existing path ends on the error placeholder.
                if (message.getMessage().startsWith("http")) {
                    Glide.with(context).load(message.getMessage()).apply(options).into(image_group_chat_file_thumbnail);

                } else {
                    File file = new File(message.getMessage());
                    Glide.with(context).load(file).apply(options).into(image_group_chat_file_thumbnail);

                }

                // A new listener replaces the old one on each bind, so a tap always reports the
                // message from the latest bind.
                image_group_chat_file_thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

    }

    /**
     * Row for a GIF sent by another user; the image goes through ImageUtils, and taps report code
     * 2.
     */
    private class OtherGifFileMessageHolder extends RecyclerView.ViewHolder {
        TextView timeText, readReceiptText;
        ImageView fileThumbnailImage;

        OtherGifFileMessageHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

        }

        /**
         * Builds the time label, hands the message text to the GIF helper and wires the thumbnail
         * tap.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {

            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(timeDate);//put the message date and time

            // The message text is passed as both the first and the second string argument, and the
            // drawable already in the view is passed along.
            ImageUtils.displayGifImageFromUrl(context, message.getMessage(), fileThumbnailImage, message.getMessage(), fileThumbnailImage.getDrawable());
            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Code 2 marks a GIF tap, with the position read when the tap happens.
                        DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }


    /**
     * Row for a GIF sent by the current user; it binds the same way as the other-user GIF row.
     */
    private class MyGifFileMessageHolder extends RecyclerView.ViewHolder {
        TextView timeText, readReceiptText;
        ImageView fileThumbnailImage;
        CircleProgressBar circleProgressBar;

        MyGifFileMessageHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

            circleProgressBar = itemView.findViewById(R.id.circle_progress);

        }

        /**
         * Uses only the message and this holder's views; the time label, GIF helper call and
         * code-2 tap match the other-user GIF row.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {

            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(timeDate);//put the message date and time
            // Passes the message text twice and the current drawable, exactly as the other-user
            // GIF row does.
            ImageUtils.displayGifImageFromUrl(context, message.getMessage(), fileThumbnailImage, message.getMessage(), fileThumbnailImage.getDrawable());
            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * Row for a video sent by another user; it shows a still through
     * ImageUtils.displayImageFromUrl and reports taps as code 3.
     */
    private class OtherVideoFileMessageHolder extends RecyclerView.ViewHolder {
        TextView timeText, readReceiptText;
        ImageView fileThumbnailImage;


        OtherVideoFileMessageHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

        }

        /**
         * Sets the time label, then loads the message text through the still-image helper and
         * wires the thumbnail tap.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {


            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(timeDate);//put the message date and time

            // The video's message text goes to the same helper used for still images, together
            // with the view's current drawable.
            ImageUtils.displayImageFromUrl(context, message.getMessage(), fileThumbnailImage, fileThumbnailImage.getDrawable());
            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Code 3 marks a video tap; the listener decides what to open.
                        DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Row for a video sent by the current user, bound the same way as the other-user video row.
     */
    private class MyVideoFileMessageHolder extends RecyclerView.ViewHolder {
        TextView timeText, readReceiptText;
        ImageView fileThumbnailImage;
        CircleProgressBar circleProgressBar;

        MyVideoFileMessageHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

            circleProgressBar = itemView.findViewById(R.id.circle_progress);

        }

        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {


            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(timeDate);//put the message date and time

            // Same helper call as the other-user video row, with the message text and the current
            // drawable.
            ImageUtils.displayImageFromUrl(context, message.getMessage(), fileThumbnailImage, fileThumbnailImage.getDrawable());
            fileThumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Row for an audio message from another user; only the play button reacts, and repeated taps
     * are throttled per holder.
     */
    private class OtherAudioFileMessageHolder extends RecyclerView.ViewHolder {
        TextView timeText, readReceiptText;
        ImageView fileThumbnailImage, image_play;
        /**
         * This starts at zero, so the first play tap on the holder is always accepted.
         */
        long mLastClickTime = 0;
        /**
         * Minimum gap in milliseconds between two accepted play taps on this holder.
         */
        final long CLICK_TIME_INTERVAL = 3000;

        OtherAudioFileMessageHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);
            image_play = itemView.findViewById(R.id.image_play);
        }

        /**
         * Sets the time label and attaches the throttled play handler; the thumbnail gets no tap
         * handler here.
         */
        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {


            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(timeDate);//put the message date and time


            // The timestamp lives on the holder, so two different audio rows can each accept a tap
            // within the same three seconds.
            image_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        long now = System.currentTimeMillis();
                        // With a last accepted tap at time t, a tap at t+1200 is dropped because
                        // 1200 < 3000, and a tap at t+3000 passes and becomes the new mark.
                        if (now - mLastClickTime < CLICK_TIME_INTERVAL) {
                            return;
                        }
                        mLastClickTime = now;
                        DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Row for an audio message sent by the current user, with the same throttled play button as
     * the other-user audio row.
     */
    private class MyAudioFileMessageHolder extends RecyclerView.ViewHolder {
        TextView timeText, readReceiptText;
        ImageView fileThumbnailImage, image_play;
        CircleProgressBar circleProgressBar;
        /**
         * Starts at zero, so the first tap on the holder is always accepted.
         */
        long mLastClickTime = 0;
        /**
         * Taps less than 3000 ms after the last accepted one on this holder are ignored.
         */
        final long CLICK_TIME_INTERVAL = 3000;

        MyAudioFileMessageHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.text_group_chat_time);
            fileThumbnailImage = itemView.findViewById(R.id.image_group_chat_file_thumbnail);
            readReceiptText = itemView.findViewById(R.id.text_group_chat_read_receipt);

            circleProgressBar = itemView.findViewById(R.id.circle_progress);
            image_play = itemView.findViewById(R.id.image_play);
        }

        void bind(Context context, Messages message,
                  String channel,
                  boolean isContinuous,
                  boolean isEdited,
                  DateChatAdapter.OnItemClickListener listener,
                  OnItemLongClickListener longClickListener, int position) {


            Calendar calendar;
            String str, timeDate = "";
            String from_user_id = message.getFrom();
            setIsRecyclable(false);
            String type = message.getType();
            long time = message.getTime();
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            str = calendar.getTime().toString();

            // Here str variable contain data in this format - Thu Oct 07 20:32:19 GMT+05:30 2021
            //Now split str on the basis space " "
            String[] split_time_data = str.split(" ");
            timeDate = split_time_data[1] + "," + split_time_data[2] + "  " + split_time_data[3].substring(0, 5);
            Log.d("TIME IS : ", calendar.getTime().toString());
            timeText.setText(timeDate);//put the message date and time
            // Only the play button is wired; an accepted tap reports code 4 with the position read
            // at tap time.
            image_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        long now = System.currentTimeMillis();
                        // The mark moves only when a tap is accepted, so steady tapping every
                        // second still gets through once every three seconds.
                        if (now - mLastClickTime < CLICK_TIME_INTERVAL) {
                            return;
                        }
                        mLastClickTime = now;
                        DateChatAdapter.this.listener.onItemClick(message, getAdapterPosition(), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    /**
     * view_id is 1 for image, 2 for GIF, 3 for video and 4 for audio play; position is read at tap
     * time and may be -1 if the row was removed.
     */
    public interface OnItemClickListener {
        void onItemClick(Messages message, int position, int view_id);
    }

    /**
     * Declared without public, so only code in this package can implement it, even though
     * setItemLongClickListener is public.
     */
    interface OnItemLongClickListener {
        void onUserMessageItemLongClick(final Messages message, int position);
    }
}
