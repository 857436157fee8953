/*
 * Shows OnlineUserModal users as chat request rows in a RecyclerView, each with photo, first name,
 * a presence badge from a Realtime Database listener, and a lock on later rows for some package
 * ids. The constructor stores the list as both dataModal and ItemList, reads the person detail
 * from AppSettings and opens the users node. Binding then attaches one status listener per holder,
 * keyed by the user id. The only reported tap is on the photo, with code 3.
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.DateUser.OnlineUserModal;
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.utils.AppSettings;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class RequestUserAdapter extends RecyclerView.Adapter<RequestUserAdapter.ViewHolder> {
    /**
     * Static, so all instances share the same pair and a new adapter replaces both. Nothing in
     * this class reassigns ItemList after construction.
     */
    public static List<OnlineUserModal> dataModal;
    public static List<OnlineUserModal> ItemList;
    private DatabaseReference mUsersDatabase;

    private Context context;
    AppSettings appSettings;
    UserModal userModal;
    String type;
    String packageId;
    private final OnItemClickListener listener;
    public static int sCorner = 20;
    public static int sMargin = 0;

    public RequestUserAdapter(Context context, List<OnlineUserModal> data,
                              OnItemClickListener listener, String type,String packageId) {
        this.ItemList = data;
        this.dataModal = data;
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.packageId = packageId;
        // With a null context the constructor stops here: appSettings, userModal and
        // mUsersDatabase stay null, while the list, listener and package id are already set.
        if (context == null) {
            return;
        }
        appSettings = new AppSettings(this.context);
        userModal = appSettings.getPersonDetail();
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_chat_request_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OnlineUserModal md = ItemList.get(position);
        // For an empty user id there is no status listener, photo or name. The holder keeps what a
        // previous binding put there, and only the lock visibility is set.
        // The listener of the row this holder showed before is removed first.
        if (holder.statusListener != null) {
            holder.statusRef.removeEventListener(holder.statusListener);
            // Cleared so that a row bound with an empty user id has no listener left to remove on
            // its next bind, even though statusRef still points at the old node.
            holder.statusListener = null;
        }
        if (!md.getUserId().isEmpty()) {
            // A listener is added for the bound user. The status codes mean the same as in
            // OnlineUserAdapter: "2" nearme, "1" online, otherwise offline. An absent isOnline
            // child leaves the badge unchanged.
            holder.statusRef = mUsersDatabase.child(md.getUserId());
            holder.statusListener = holder.statusRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.hasChild("isOnline")) {
                        // toString turns a stored number 1 into "1", so numeric and text values
                        // take the same branch.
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

            // Uses the first image, requested at 140 by 140. With no image URLs img_user is cleared.
            if (md.getImageURLs().size() != 0) {
                Picasso.with(context).load(Utils.urlImageConvertor(md.getImageURLs().get(0).getImageUrl(), 140, 140)).transform(Utils.Transfor()).into(holder.img_user);
            } else {
                Picasso.with(context).cancelRequest(holder.img_user);
                holder.img_user.setImageDrawable(null);
            }
            holder.txt_name.setText(md.getFirstName());
        }

        // For package ids "5" and "6" the lock depends only on position: indices 0 to 5 stay
        // unlocked and index 6 onward shows the lock, so with ten rows the last four are locked.
        // It is set on every bind, also for an empty user id.
        if(packageId.equalsIgnoreCase("5") || packageId.equalsIgnoreCase("6") ) {
            if(position  > 5){
                holder.img_locked.setVisibility(View.VISIBLE);
            }else{
                holder.img_locked.setVisibility(View.GONE);
            }
        }else{
            holder.img_locked.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts ItemList, which here is always the list passed to the constructor.
        return ItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_user, img_locked;
        TextView txt_name, txt_online;
        DatabaseReference statusRef;
        ValueEventListener statusListener;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            img_user = itemLayoutView.findViewById(R.id.img_user);
            txt_name = itemLayoutView.findViewById(R.id.txt_name);
            txt_online = itemLayoutView.findViewById(R.id.txt_online);
            img_locked = itemLayoutView.findViewById(R.id.img_locked);


            img_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is dropped when the holder has no adapter position, as happens while
                    // it is being removed.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // ItemList is read at tap time, so the item passed is the one now at that
                    // position; code 3 is the same photo code OnlineUserAdapter uses.
                    listener.onItemClick(ItemList.get(pos), pos, 3);
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * Same signature as the interface in OnlineUserAdapter but a separate type, so a listener
         * must implement this one to be passed here.
         */
        void onItemClick(OnlineUserModal item, int position, int type);

    }
}
