/*
 * Lists conversation rooms as rows, each with the other user's first picture, capitalised first
 * name and a subtitle. On page 100 the subtitle is the last message, or "Start chat" when that is
 * empty. On any other page the user is first looked up in the blocked-users list, and a match
 * shows who blocked whom instead. ItemList and dataModal are static and set to the same list by
 * the constructor, so all instances share the latest data. Row clicks report the room, its
 * position and the source code 2.
 */
package com.lanvalor.app.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.message.BlockUsers;
import com.lanvalor.app.modal.message.ChatRequestRoom;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageConversionAboutAdapter extends RecyclerView.Adapter<MessageConversionAboutAdapter.ViewHolder> {
    private Context context;
    private final OnItemClickListener listener;
    public static List<ChatRequestRoom> ItemList;
    public static List<ChatRequestRoom> dataModal;
    String type;
    String othersName;
    List<BlockUsers> blockedUsers = new ArrayList<>();

    public static int sCorner = 20, sMargin = 0;
    /**
     * Selects the subtitle mode during binding. The constructor replaces this default with its
     * page argument, and only 100 skips the block lookup.
     */
    int pageNo = 1210;
    /**
     * Scratch values shared across bindings. isBlock is reset before each lookup, and blockByMe is
     * read only when that same lookup set isBlock to true, so a value left from an earlier row is
     * never used.
     */
    boolean isBlock = false, blockByMe;

    public MessageConversionAboutAdapter(Context context, List<ChatRequestRoom> data, OnItemClickListener listener, String type, List<BlockUsers> blockedUser,
                                         String othersName, int page) {
        MessageConversionAboutAdapter.ItemList = data;
        MessageConversionAboutAdapter.dataModal = data;
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.blockedUsers = blockedUser;
        this.othersName = othersName;
        pageNo = page;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_about_list, viewGroup, false);
        ViewHolder rcv = new ViewHolder(itemLayoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChatRequestRoom data = ItemList.get(position);

        int width = Utils.getScreenWidth(context);
        // Rows whose user is null clear the views.
        if (data.getUserId() != null) {
            // The first picture in the user's list is loaded at 180 by 180 through the shared
            // transform. With no pictures, the load is cancelled and the image cleared, so a
            // recycled row does not keep another user's face.
            if (!data.getUserId().getImageURLs().isEmpty()) {
                Picasso.with(context).load(Utils.urlImageConvertor(data.getUserId().getImageURLs().get(0).getImageUrl(), 180, 180)).transform(Utils.Transfor())
                        .into(holder.img_user);
            } else {
                Picasso.with(context).cancelRequest(holder.img_user);
                holder.img_user.setImageDrawable(null);
            }

            holder.txt_name.setText(Utils.capitalize(data.getUserId().getFirstName()));

            if (pageNo == 100) {
                if (data.getMessage().isEmpty()) {
                    holder.txt_title.setText("Start chat");
                } else {
                    holder.txt_title.setText(data.getMessage());
                }
            } else {
                // block state is worked out again for every row
                isBlock = false;
                // IDs are compared ignoring case, and the first matching entry wins. An entry with
                // isByMe true gives "You blocked" plus the name; false gives the name plus "
                // blocked you".
                for (int i = 0; i < blockedUsers.size(); i++) {
                    if (data.getUserId().getId().equalsIgnoreCase(blockedUsers.get(i).getUserId())) {
                        if (blockedUsers.get(i).isByMe()) {
                            blockByMe = true;
                        } else {
                            blockByMe = false;
                        }
                        isBlock = true;
                        break;
                    }
                }
                if (isBlock) {
                    if (blockByMe == true) {
                        holder.txt_title.setText("You blocked " + data.getUserId().getFirstName());
                    } else {
                        holder.txt_title.setText(data.getUserId().getFirstName() + " blocked you");
                    }
                } else {
                    // Unblocked users fall back to the same rule as page 100: the message, or
                    // "Start chat" when it is empty.
                    if (data.getMessage().isEmpty()) {
                        holder.txt_title.setText("Start chat");
                    } else {
                        holder.txt_title.setText(data.getMessage());
                    }
                }
            }
        } else {
            Picasso.with(context).cancelRequest(holder.img_user);
            holder.img_user.setImageDrawable(null);
            holder.txt_name.setText("");
            holder.txt_title.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return ItemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ChatRequestRoom item, int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name, txt_title;
        ImageView img_user, img_heart;

        public ViewHolder(final View itemView) {
            super(itemView);
            img_heart = (ImageView) itemView.findViewById(R.id.img_heart);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, and NO_POSITION rows are
                    // skipped; the room comes from the shared static ItemList.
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
