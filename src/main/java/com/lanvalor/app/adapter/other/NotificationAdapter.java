/*
 * Shows a list of notifications as RecyclerView rows, each with the actor's first image, the
 * content text and an icon chosen by the notification type. The constructor stores the caller's
 * list, and onBindViewHolder, getItemCount and both click handlers read rows from it by adapter
 * position, so that list and the adapter's notify calls must stay in step. Taps go back through
 * OnItemClickListener: a tap on the row reports type 1, and a tap on txt_next, which only type 6
 * rows show, reports type 2.
 */
package com.lanvalor.app.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.notification.NotificationModal;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    public static List<NotificationModal> dataModal;
    /**
     * Static, so every instance shares it; each constructor call replaces the list that older
     * adapters also bind and click from.
     */
    public static List<NotificationModal> ItemList;
    public static int sCorner = 20;
    public static int sMargin;
    private final NotificationAdapter.OnItemClickListener listener;
    String type;
    private Context context;

    public NotificationAdapter(Context mContext, List<NotificationModal> ItemList, NotificationAdapter.OnItemClickListener listener, String chatScreen) {
        this.ItemList = ItemList;
        this.dataModal = ItemList;
        this.context = mContext;
        this.type = chatScreen;
        this.listener = listener;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout view you have created for the list rows here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list, parent, false);
        return new NotificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, int position) {
        // Get the data model based on position
        NotificationModal ModalCommon = ItemList.get(position);
        Utils.getScreenWidth(context);

        // Uses only the actor's first image, so getActorId() must be non-null and its image list
        // non-empty; get(0) on an empty list throws IndexOutOfBoundsException.
        String urlimg = ModalCommon.getActorId().getImageURLs().get(0).getImageUrl();
        // Asks Utils for a URL built from the original with 180 and 180, and Picasso loads that
        // result, passed through Utils.Transfor(), into the avatar view.
        String urlImageConvertor = Utils.urlImageConvertor(urlimg, 180, 180);

        Picasso.with(context).load(urlImageConvertor).transform(Utils.Transfor()).into(holder.img_user);

        holder.txt_name.setText(ModalCommon.getContent());

        // Every branch sets both the icon and the txt_next visibility, so a recycled holder never
        // keeps the state of the row it showed before. Only type 6 makes txt_next visible; types 5
        // and 6 share one icon, as do 4 and 11, and type 2 and any unlisted type, for example 3,
        // get the red heart.
        if (ModalCommon.getNotificationType() == 1) {
            holder.img_heart.setImageResource(R.drawable.ic_notimsg);
            holder.txt_next.setVisibility(View.GONE);
        } else if (ModalCommon.getNotificationType() == 2) {
            holder.img_heart.setImageResource(R.drawable.ic_heartred);
            holder.txt_next.setVisibility(View.GONE);
        } else if (ModalCommon.getNotificationType() == 6) {
            holder.img_heart.setImageResource(R.drawable.ic_calnewadd);
            holder.txt_next.setVisibility(View.VISIBLE);
        } else if (ModalCommon.getNotificationType() == 4) {
            holder.img_heart.setImageResource(R.drawable.ic_notiuser);
            holder.txt_next.setVisibility(View.GONE);
        } else if (ModalCommon.getNotificationType() == 5) {
            holder.img_heart.setImageResource(R.drawable.ic_calnewadd);
            holder.txt_next.setVisibility(View.GONE);
        } else if (ModalCommon.getNotificationType() == 10) {
            holder.img_heart.setImageResource(R.drawable.ic_purchasenoti);
            holder.txt_next.setVisibility(View.GONE);
        } else if (ModalCommon.getNotificationType() == 11) {
            holder.img_heart.setImageResource(R.drawable.ic_notiuser);
            holder.txt_next.setVisibility(View.GONE);
        } else {
            holder.img_heart.setImageResource(R.drawable.ic_heartred);
            holder.txt_next.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same static list that binding and clicks index, so a position below this
        // count is valid for ItemList.get.
        return ItemList.size();
    }

    /**
     * The type argument is 1 for a tap on the whole row and 2 for a tap on txt_next.
     */
    public interface OnItemClickListener {

        void onItemClick(NotificationModal item, int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user;
        TextView txt_name,txt_next;
        ImageView img_heart;

        public ViewHolder(View itemView) {
            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_next = itemView.findViewById(R.id.txt_next);
            img_heart = itemView.findViewById(R.id.img_heart);
            // Listeners are set once per holder, not per bind, and look the item up at tap time,
            // so a recycled holder reports the row it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // NO_POSITION (-1) means the holder has no adapter position right now, for
                    // example while its row is being removed; returning early keeps ItemList.get
                    // from being called with -1.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }
            });
            // txt_next has its own click listener, so a tap on it is handled here with type 2 and
            // does not also fire the row's type 1 listener.
            txt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(ItemList.get(pos), pos, 2);
                }
            });
        }
    }
}
