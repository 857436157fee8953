/*
 * Shows a list of OnlineUserModal users in a RecyclerView. Each row has the first name, the first
 * photo, a connect icon, an optional lock, and a presence badge kept live by a Realtime Database
 * listener on that user's node. The constructor stores the same list as both the full list
 * (dataModal) and the shown list (ItemList). The name filter builds its result from dataModal and
 * swaps it into ItemList, so binding, counting and clicks all follow the filtered rows. Each
 * holder owns one status listener, which binding moves from the previous user to the new one, and
 * taps reach the OnItemClickListener with a code for the view tapped.
 */
package com.lanvalor.app.adapter.createdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserAdapter extends RecyclerView.Adapter<OnlineUserAdapter.ViewHolder> implements Filterable {
    /**
     * Both lists are static, so every OnlineUserAdapter instance reads and writes the same pair,
     * and each new adapter replaces them. dataModal stays the full list; ItemList is what is shown
     * and is replaced by each published filter result.
     */
    public static List<OnlineUserModal> dataModal;
    public static List<OnlineUserModal> ItemList;
    /**
     * Reference to the users node of the Realtime Database; a row's status listener sits on its
     * child named by the user id.
     */
    private DatabaseReference mUsersDatabase;

    private Context context;
    String type,packageId;
    private final OnItemClickListener listener;
    public static int sCorner = 20;
    public static int sMargin = 0;
    public OnlineUserAdapter(Context context, List<OnlineUserModal> data, OnItemClickListener listener, String type,String packageId) {
        this.ItemList = data;
        this.dataModal = data;
        this.context = context;
        this.type = type;
        this.packageId = packageId;
        this.listener = listener;
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads ItemList, so positions are those of the current filter result, not of dataModal.
        final OnlineUserModal md = ItemList.get(position);
        Utils.getScreenWidth(context);
        // A recycled holder still carries the listener of the user it showed before; removing it
        // first stops that user's updates from repainting this row's badge.
        if (holder.statusListener != null) {
            holder.statusRef.removeEventListener(holder.statusListener);
        }
        holder.statusRef = mUsersDatabase.child(md.getId());
        holder.statusListener = holder.statusRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChild("isOnline")) {
                    // toString covers a value stored as a number or as text: a stored 2 becomes
                    // "2" and takes the first branch. Without an isOnline child the badge keeps
                    // its last background.
                    String isOnline = dataSnapshot.child("isOnline").getValue().toString();
                    if (isOnline.equalsIgnoreCase("2")) {
                        holder.txt_online.setBackgroundResource(R.drawable.nearme);
                    } else if (isOnline.equalsIgnoreCase("1")) {
                        holder.txt_online.setBackgroundResource(R.drawable.online);
                    } else {
                        holder.txt_online.setBackgroundResource(R.drawable.offline);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // With no image URLs img_user is cleared. Otherwise only the first image is used,
        // requested at 170 by 130.
        if (md.getImageURLs().size() != 0) {
            Picasso.with(context).load(Utils.urlImageConvertor(md.getImageURLs().get(0).getImageUrl(), 170, 130)).transform(Utils.Transfor3()).into(holder.img_user);
        } else {
            Picasso.with(context).cancelRequest(holder.img_user);
            holder.img_user.setImageDrawable(null);
        }
        holder.txt_name.setText(md.getFirstName());
        // Three icons by isConnect: 0 gives img_redstart, 2 or 3 give ic_requestsend, and any
        // other value gives ic_requestaccept.
        if (md.getIsConnect() == 0) {
            holder.img_star.setImageResource(R.drawable.img_redstart);
        } else if (md.getIsConnect() == 2 || md.getIsConnect() == 3) {
            holder.img_star.setImageResource(R.drawable.ic_requestsend);
        } else {
            holder.img_star.setImageResource(R.drawable.ic_requestaccept);
        }

        // The lock shows only for package ids "5" and "6", and only on users whose isProfileShow
        // is false. Every other case hides it, so a recycled holder never keeps a stale lock.
        if(packageId.equalsIgnoreCase("5") || packageId.equalsIgnoreCase("6") ) {
            if(!md.isProfileShow()){
                holder.img_locked.setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.drawable.ic_locked).transform(Utils.Transfor()).into(holder.img_locked);
            }else{
                holder.img_locked.setVisibility(View.GONE);
            }
        }else{
            holder.img_locked.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {

        // Counts the shown list, so after filtering the RecyclerView sees only the matching rows.
        return ItemList.size();
    }

    /**
     * Returns the full unfiltered list, not the one currently shown.
     */
    public List<OnlineUserModal> getList() {
        return dataModal;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_star, img_user,img_locked;
        TextView txt_name,txt_online;
        DatabaseReference statusRef;
        /**
         * Set on each bind and removed on the next one; statusRef is the node it was added to.
         */
        ValueEventListener statusListener;
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            img_star = itemLayoutView.findViewById(R.id.img_star);
            img_user = itemLayoutView.findViewById(R.id.img_user);
            txt_name = itemLayoutView.findViewById(R.id.txt_name);
            txt_online = itemLayoutView.findViewById(R.id.txt_online);
            img_locked = itemLayoutView.findViewById(R.id.img_locked);



            img_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // NO_POSITION comes back while the holder is being removed or the data was
                    // just reset; the tap is then dropped instead of indexing ItemList with -1.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The third argument names what was tapped: 1 the star icon, 2 the row itself,
                    // 3 the photo.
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

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's background thread. The match is case-insensitive and always
                // searched against dataModal, so a longer query narrows from the full list, not
                // from the previous result.
                String charString = charSequence.toString();
                List<OnlineUserModal> result;
                // An empty query hands back dataModal itself, which restores every row.
                if (charString.isEmpty()) {
                    result = dataModal;
                } else {
                    ArrayList<OnlineUserModal> filteredList = new ArrayList<>();
                    for (OnlineUserModal androidVersion : dataModal) {
                        // A user matches if the query occurs anywhere in the first or last name:
                        // "an" matches both a first name "Anna" and a last name "Logan".
                        if (
                                androidVersion.getFirstName().toLowerCase().contains(charString.toLowerCase())
                                        || androidVersion.getLastName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(androidVersion);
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
                // Runs on the main thread; swapping ItemList and then calling notifyDataSetChanged
                // makes count, binding and click lookups all use the new rows.
                ItemList = (ArrayList<OnlineUserModal>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(OnlineUserModal item, int position, int type);
    }
}
