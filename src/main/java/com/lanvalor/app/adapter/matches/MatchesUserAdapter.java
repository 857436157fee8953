/*
 * Lists chat matches with a photo, first name, live online badge and lock icon, and reports taps
 * to a listener with the user's id, first name and first image URL. Each bound row keeps one
 * Firebase listener on that user's node under WooyouUser and swaps it when the row is reused.
 * ItemList is what is shown and dataModal is the full list the name filter searches. Both are
 * static and shared by all instances.
 */
package com.lanvalor.app.adapter.matches;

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
import com.lanvalor.app.modal.user.UserModal;
import com.lanvalor.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists matches (chat rooms) with the other user's photo, name and live online badge, in the row
 * of new_chat_request_list. On packages "5" and "6" rooms past position 19 show the lock. A row tap
 * reports type 1 (chat), a photo tap type 2 (profile). Filterable by first or last name.
 */
public class MatchesUserAdapter extends RecyclerView.Adapter<MatchesUserAdapter.ViewHolder> implements Filterable {
    public static List<OnlineUserModal> dataModal;
    public static List<OnlineUserModal> ItemList;
    private DatabaseReference mUsersDatabase;
    private Context context;
    String packageId;
    private final OnItemClickListener listener;

    public MatchesUserAdapter(Context context, List<OnlineUserModal> data, OnItemClickListener listener,
                              String type, UserModal userModal, String packageId) {
        ItemList = data;
        dataModal = data;
        this.context = context;
        this.listener = listener;
        this.packageId = packageId;
        mUsersDatabase = FirebaseDatabase.getInstance().getReference().child("WooyouUser");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_chat_request_list, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OnlineUserModal md = ItemList.get(position);
        // A recycled holder still listens on the previous user's node. Removing that listener
        // first keeps the old user's updates from changing this row's badge.
        if (holder.onlineListener != null) {
            holder.onlineRef.removeEventListener(holder.onlineListener);
        }
        holder.onlineRef = mUsersDatabase.child(md.getUserId());
        // Firebase calls onDataChange once with the current value and again on every change, on
        // the main thread, so the badge follows the user live. isOnline "2" gives nearme, "1"
        // gives online and any other value gives offline, compared ignoring case. With no isOnline
        // child the badge keeps whatever background it had, and a cancelled listen changes
        // nothing.
        holder.onlineListener = holder.onlineRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChild("isOnline")) {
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
        // The photo URL is the first entry of getImageURLs. It is passed through
        // Utils.urlImageConvertor with 140 and 140 and shaped by Utils.Transfor().
        if (md.getImageURLs().size() != 0) {
            Picasso.with(context).load(Utils.urlImageConvertor(image(md), 140, 140)).transform(Utils.Transfor()).into(holder.img_user);
        } else {
            // With no images, the pending Picasso load for this reused view is cancelled and the
            // image is cleared, so the previous user's photo neither stays nor arrives late.
            Picasso.with(context).cancelRequest(holder.img_user);
            holder.img_user.setImageDrawable(null);
        }
        holder.txt_name.setText(md.getFirstName());
        // Only packages "5" and "6" lock rows, and only from position 20 on, so positions 0 to 19
        // stay open. For example, packageId "5" shows the lock at position 20 and hides it at 19,
        // and "4" never shows it. position counts within the current, possibly filtered, ItemList.
        if ((packageId.equalsIgnoreCase("5") || packageId.equalsIgnoreCase("6")) && position > 19) {
            holder.img_locked.setVisibility(View.VISIBLE);
        } else {
            holder.img_locked.setVisibility(View.GONE);
        }
    }

    private static String image(OnlineUserModal md) {
        // Returns the first image URL, or an empty string when the list is empty. The same value
        // is sent to the listener on a tap.
        return md.getImageURLs().size() != 0 ? md.getImageURLs().get(0).getImageUrl() : "";
    }

    @Override
    public int getItemCount() {
        return ItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user, img_locked;
        TextView txt_name, txt_online;
        DatabaseReference onlineRef;
        ValueEventListener onlineListener;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            img_user = itemLayoutView.findViewById(R.id.img_user);
            txt_name = itemLayoutView.findViewById(R.id.txt_name);
            txt_online = itemLayoutView.findViewById(R.id.txt_online);
            img_locked = itemLayoutView.findViewById(R.id.img_locked);
            itemLayoutView.setOnClickListener(v -> click(1));
            img_user.setOnClickListener(v -> click(2));
        }

        /**
         * type 1 comes from a tap anywhere on the row and 2 from the photo, whose own listener
         * takes its taps. A NO_POSITION row is being removed or awaits layout, so the tap is
         * dropped.
         */
        private void click(int type) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            OnlineUserModal md = ItemList.get(pos);
            listener.onItemClick(md, pos, type, md.getUserId(), md.getFirstName(), image(md));
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Keeps an entry whose first or last name contains the query, ignoring case; for
                // example, query "an" keeps both first name "Dana" and last name "Grant". An empty
                // query restores dataModal itself.
                String query = charSequence.toString().toLowerCase();
                List<OnlineUserModal> filtered = new ArrayList<>();
                for (OnlineUserModal md : dataModal) {
                    if (md.getFirstName().toLowerCase().contains(query) || md.getLastName().toLowerCase().contains(query)) {
                        filtered.add(md);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = query.isEmpty() ? dataModal : filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                ItemList = (List<OnlineUserModal>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemClickListener {
        void onItemClick(OnlineUserModal data, int position, int type, String userId, String user_name, String profileImage);
    }
}
