/*
 * Lists message cards, each with a picture, title, content line and a status icon chosen by the
 * card type, and filters the shown cards by title. Two static lists hold the data: dataModal keeps
 * the full set and ItemList the rows on screen, and the constructor sets both to the list it is
 * given. Binding, counting and clicks read ItemList; the filter searches dataModal and replaces
 * ItemList with its result before a full refresh. Because the lists are static, all instances
 * share them, and the latest constructor call decides what every instance shows.
 */
package com.lanvalor.app.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.message.MessageModal;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> implements Filterable {
    private Context context;
    private final OnItemClickListener listener;
    /**
     * The rows currently displayed. Each filter result replaces this list, so clicks report items
     * and positions from the filtered view.
     */
    public static List<MessageModal> ItemList;
    /**
     * The unfiltered source list. getList returns it, so callers get every card whatever the
     * current query.
     */
    public static List<MessageModal> dataModal;
    String type;
    public static int sCorner = 20, sMargin = 0;


    public MessageAdapter(Context context, List<MessageModal> data, OnItemClickListener listener, String type) {
        MessageAdapter.ItemList = data;
        MessageAdapter.dataModal = data;
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_list, viewGroup, false);
        ViewHolder rcv = new ViewHolder(itemLayoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MessageModal data = ItemList.get(position);

        int width = Utils.getScreenWidth(context);
        // An empty date image URL skips the picture load and clears the reused holder's picture.
        if (!data.getDateImageUrl().equalsIgnoreCase("")) {
            Picasso.with(context).load(Utils.urlImageConvertor(data.getDateImageUrl(), 140, 140)).transform(Utils.Transfor())
                    .into(holder.img_user);
        } else {
            Picasso.with(context).cancelRequest(holder.img_user);
            holder.img_user.setImageDrawable(null);
        }

        holder.txt_name.setText(data.getTitle());
        holder.txt_title.setText(data.getContent());

        // Visibility is reset first because type 7 hides the icon; without the reset, a recycled
        // holder would stay hidden for a later card of another type.
        holder.img_heart.setVisibility(View.VISIBLE);
        // Types 1 to 3 and any value outside 1 to 9 get the user icon; types 4 to 9 each pick
        // their own icon, except 7, which shows none.
        if (data.getTypeOfCard() == 1) {
            holder.img_heart.setImageResource(R.drawable.ic_messageuser);
        } else if (data.getTypeOfCard() == 2) {
            holder.img_heart.setImageResource(R.drawable.ic_messageuser);
        } else if (data.getTypeOfCard() == 3) {
            holder.img_heart.setImageResource(R.drawable.ic_messageuser);
        } else if (data.getTypeOfCard() == 4) {
            holder.img_heart.setImageResource(R.drawable.ic_messagenew);
        } else if (data.getTypeOfCard() == 5) {
            holder.img_heart.setImageResource(R.drawable.ic_messageheart);
        } else if (data.getTypeOfCard() == 6) {
            holder.img_heart.setImageResource(R.drawable.ic_messagetick);
        } else if (data.getTypeOfCard() == 7) {
            holder.img_heart.setVisibility(View.GONE);
        } else if (data.getTypeOfCard() == 8) {
            holder.img_heart.setImageResource(R.drawable.ic_messageclock);
        } else if (data.getTypeOfCard() == 9) {
            holder.img_heart.setImageResource(R.drawable.ic_messagecancel);
        } else {
            holder.img_heart.setImageResource(R.drawable.ic_messageuser);
        }

    }

    @Override
    public int getItemCount() {
        return ItemList.size();
    }

    public List<MessageModal> getList() {
        return dataModal;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<MessageModal> result;
                // An empty query restores the full list. For example, the query "AN" keeps the
                // titles "Planning" and "Plan B" and drops "Meeting".
                if (charString.isEmpty()) {
                    result = dataModal;
                } else {
                    ArrayList<MessageModal> filteredList = new ArrayList<>();
                    for (MessageModal row : dataModal) {

                        // case-insensitive match on the title
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The Filter runs performFiltering on a worker thread and publishResults on the
                // main thread, so ItemList is replaced only here, on the thread that draws the
                // list.
                ItemList = (ArrayList<MessageModal>) filterResults.values;

                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Click callback whose int argument is a source code, which this adapter sets to 1.
     */
    public interface OnItemClickListener {
        void onItemClick(MessageModal item, int position, int type);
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
                    // NO_POSITION means the row no longer has an adapter position, for example
                    // while it is being removed, so the click is dropped instead of indexing the
                    // list with -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(ItemList.get(pos), pos, 1);
                }
            });
        }

    }

}
