/*
 * Feeds a RecyclerView of chat messages. Each row shows the message text, its send time
 * reformatted from epoch milliseconds, and the sender's name and avatar, read live from the
 * Firebase Realtime Database node WooyouUser/<from>. The list is held by reference, so the row
 * count and the bound item always come from the caller's current list. Every holder remembers the
 * database reference and listener it last attached, and onBindViewHolder removes that pair before
 * subscribing for the new sender. A long press opens a Delete/Cancel dialog whose Delete choice
 * only logs the message at the holder's position.
 */
package com.lanvalor.app.firebase;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.lanvalor.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * This is the caller's list itself, not a copy; after changing it, the caller has to notify
     * the adapter so RecyclerView's positions and counts stay in step.
     */
    private List<Messages> mMessagesList;
    private FirebaseAuth mAuth;
    /**
     * Both are root references made in onCreateViewHolder; onBindViewHolder replaces
     * mDatabaseReference with the current sender's node on each bind.
     */
    DatabaseReference mDatabaseReference,mDatabaseReference1;
    /**
     * Set from each new holder's view, so it holds the context of the most recently created
     * holder; the long-press dialog is built on it.
     */
    Context context;



    public MessageAdapter(List<Messages> mMessagesList) {

        this.mMessagesList = mMessagesList;

    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.message_single_layout2, viewGroup, false);


        mAuth = FirebaseAuth.getInstance();
        mDatabaseReference= FirebaseDatabase.getInstance().getReference();
        mDatabaseReference1= FirebaseDatabase.getInstance().getReference();

        return new MessageViewHolder(v);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText;
        public CircleImageView profileImage;
        public TextView displayName;
        public ImageView messageImage;
        public TextView displayTime;
        /**
         * The node and listener this holder is subscribed to, kept as a pair so a rebind can
         * detach the listener from the same reference it was added to.
         */
        public DatabaseReference userReference;
        public ValueEventListener userListener;





        public MessageViewHolder(View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.message_text_layout);
            displayName = (TextView) view.findViewById(R.id.name_text_layout);
            displayTime = (TextView) view.findViewById(R.id.time_text_layout);
            profileImage = (CircleImageView) view.findViewById(R.id.message_profile_layout);
            context=view.getContext();


            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final CharSequence[] items = {"Delete", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Delete this message");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // Index 0 is "Delete"; choosing "Cancel" (index 1) only closes the
                            // list dialog.
                            if (item==0){
                                // Read at click time, since the holder may now show a different
                                // item than when it was created.
                                long nPosition = getAdapterPosition();


                                Log.e("Message Id is " ,mMessagesList.get((int) nPosition)
                                        .toString());

                                Log.e("Message is : " ,mMessagesList.get((int) nPosition)
                                        .getMessage());
                            }

                        }
                    });
                    builder.show();


                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder viewHolder, int i) {

        Messages c = mMessagesList.get(i);

        String from_user_id = c.getFrom();
        c.getType();

        // Epoch milliseconds, turned into local time by the default-zone Calendar below.
        long date= c.getTime();

        Calendar calendar = GregorianCalendar.getInstance();

        calendar.setTimeInMillis(date);
        String strDateFormat = calendar.getTime().toString();

        // Date.toString() gives "EEE MMM dd HH:mm:ss zzz yyyy"; keep month, day and HH:mm
        String[] parts = strDateFormat.split(" ");

        // Keeps tokens 1 and 2 (month and day) and the first five characters of the time token, so
        // "HH:mm:ss" becomes "HH:mm" and the label reads "MMM,dd  HH:mm", with two spaces before
        // the time.
        String newDate=parts[1]+","+parts[2]+"  "+parts[3].substring(0,5);
        Log.e("TIME IS : ",strDateFormat);
        viewHolder.displayTime.setText(newDate);

        // Holders are recycled; without removing the earlier listener, updates for the previous
        // sender would keep overwriting this row's name and picture.
        if (viewHolder.userListener != null) {
            viewHolder.userReference.removeEventListener(viewHolder.userListener);
        }
        mDatabaseReference= FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(from_user_id);
        viewHolder.userReference = mDatabaseReference;

        // addValueEventListener returns the listener it was given, which is stored for the next
        // rebind; it fires once with the current data and again on every later change.
        viewHolder.userListener = mDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Missing name or user_image children come back as null, and setText(null) leaves
                // the name blank.
                String name = dataSnapshot.child("name").getValue(String.class);
                String image = dataSnapshot.child("user_image").getValue(String.class);

                viewHolder.displayName.setText(name);

                Picasso.with(viewHolder.profileImage.getContext()).load(image)
                        .placeholder(R.color.txt_grey).into(viewHolder.profileImage);


            }

            // Errors are ignored, so the row keeps whatever name and image it showed before.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        viewHolder.messageText.setText(c.getMessage());


    }

    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }
}
