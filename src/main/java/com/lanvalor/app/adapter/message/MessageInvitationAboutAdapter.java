/*
 * Shows invitation rooms in the same row layout the other message lists use and passes row clicks
 * on with the source code 3. ItemList and dataModal are static and both take the constructor's
 * list, so every instance of this adapter shares the data most recently given. Clicks read the
 * tapped room from that shared list.
 */
package com.lanvalor.app.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.app.R;
import com.lanvalor.app.modal.message.ChatRequestRoom;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class MessageInvitationAboutAdapter extends RecyclerView.Adapter<MessageInvitationAboutAdapter.ViewHolder> {
    private Context context;
    private final OnItemClickListener listener;
    public static List<ChatRequestRoom> ItemList;
    public static List<ChatRequestRoom> dataModal;
    String type;
    public static int sCorner = 20, sMargin = 0;


    public MessageInvitationAboutAdapter(Context context, List<ChatRequestRoom> data, OnItemClickListener listener,String type2) {
        MessageInvitationAboutAdapter.ItemList = data;
        MessageInvitationAboutAdapter.dataModal = data;
        this.context = context;
        this.type = type2;
        this.listener = listener;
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

    }

    @Override
    public int getItemCount() {
        return ItemList.size();
    }


    /**
     * Callback that receives the tapped room, its adapter position and a source code, which this
     * adapter sets to 3.
     */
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
                    // The position is read when the row is tapped and dropped when it is
                    // NO_POSITION, for example while the row animates out after removal; otherwise
                    // the room is taken from the shared static list.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(ItemList.get(pos), pos, 3);
                }
            });
        }

    }

}
