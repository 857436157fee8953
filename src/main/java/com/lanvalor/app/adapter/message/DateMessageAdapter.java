/*
 * Shows chat messages in a RecyclerView, with each row's text, sender name, avatar and a formatted
 * send time. Binding formats the timestamp locally and attaches a Firebase Realtime Database value
 * listener to the sender's user node, so the name and avatar fill in when data arrives and refresh
 * when it changes. Each holder keeps its current reference and listener, so a recycled row drops
 * its old subscription before it takes a new one. A long press opens a two-option dialog whose
 * first option logs the pressed message.
 */
package com.lanvalor.app.adapter.message;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lanvalor.app.firebase.Messages;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DateMessageAdapter extends RecyclerView.Adapter<DateMessageAdapter.MessageViewHolder> {

    /**
     * The adapter keeps the caller's list reference, so outside changes appear only after a notify
     * call.
     */
    private List<Messages> mMessagesList;
    /**
     * Each holder sets this from its view as it is built, so it holds the context of the most
     * recently built holder; the long-press dialog uses it.
     */
    Context context;
    private FirebaseAuth mAuth;
    DatabaseReference mDatabaseReference, mDatabaseReference1;

    public DateMessageAdapter(List<Messages> mMessagesList) {
        this.mMessagesList = mMessagesList;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_single_layout2, parent, false);
        mAuth = FirebaseAuth.getInstance();
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();
        mDatabaseReference1 = FirebaseDatabase.getInstance().getReference();


        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder messageViewHolder, int i) {

        Messages message = mMessagesList.get(i);

        String from_user = message.getFrom();

        String message_type = message.getType();
        long time = message.getTime();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(time);
        String time_text;
        // Date.toString() gives "EEE MMM dd HH:mm:ss zzz yyyy" in the default time zone, so
        // splitting on spaces puts the month at index 1, the day at 2 and the clock at 3; the
        // first five clock characters keep HH:mm, giving "MMM,dd  HH:mm" with two spaces before
        // the time.
        String time1 = cal.getTime().toString();
        final String[] time2 = time1.split(" ");
        time_text = time2[1] + "," + time2[2] + "  " + time2[3].substring(0, 5);
        Log.e("TIME IS : ", cal.getTime().toString());
        messageViewHolder.displayTime.setText(time_text);
        // A recycled holder may still be listening to a previous sender's node; removing that
        // listener first stops its late callbacks from writing the old name and picture over this
        // row.
        if (messageViewHolder.userListener != null) {
            messageViewHolder.userRef.removeEventListener(messageViewHolder.userListener);
        }
        mDatabaseReference = FirebaseDatabase.getInstance().getReference().child("WooyouUser").child(from_user);
        messageViewHolder.userRef = mDatabaseReference;

        // addValueEventListener returns the listener it registered, and the holder keeps it so the
        // next bind can remove it; onDataChange runs once with the current data and again after
        // each change.
        messageViewHolder.userListener = mDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String name = dataSnapshot.child("name").getValue(String.class);
                String profile_image = dataSnapshot.child("user_image").getValue(String.class);
                messageViewHolder.displayName.setText(name);
                Picasso.with(messageViewHolder.profileImage.getContext()).load(profile_image).placeholder(R.color.txt_grey).into(messageViewHolder.profileImage);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        messageViewHolder.messageText.setText(message.getMessage());
    }

    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView displayName;
        public TextView displayTime;
        public ImageView messageImage;
        public CircleImageView profileImage;
        /**
         * These hold the row's current subscription and stay null until the first bind.
         */
        private DatabaseReference userRef;
        private ValueEventListener userListener;


        public MessageViewHolder(@NonNull View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.message_text_layout);
            displayName = (TextView) view.findViewById(R.id.name_text_layout);
            displayTime = (TextView) view.findViewById(R.id.time_text_layout);
            profileImage = (CircleImageView) view.findViewById(R.id.message_profile_layout);
            context = view.getContext();

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    CharSequence options[] = new CharSequence[]{"Delete", "Cancel"};
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Delete this message");
                    alert.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                // The position is read when the option is chosen, so it matches
                                // the row's place at that moment; the first option writes that
                                // message to the log and nothing else.
                                long mMessageId = getAdapterPosition();
                                Log.e("Message Id is ", mMessagesList.get((int)mMessageId).toString());

                                Log.e("Message is : ",mMessagesList.get((int)mMessageId).getMessage());
                            }

                        }

                    });
                    alert.show();
                    return true;
                }
            });

        }
    }
}
