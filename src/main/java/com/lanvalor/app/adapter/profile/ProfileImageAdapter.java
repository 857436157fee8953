/*
 * Shows profile photo slots in a RecyclerView: an ImageURL with type 0 appears as a cropped,
 * rounded photo with a cancel icon, and any other type appears as a blank placeholder with an add
 * icon. Items are read from the static ItemList by adapter position, both when binding and at tap
 * time. Taps go back through OnItemClickListener with type 1 for the cancel icon and type 2 for
 * any other part of the row.
 */
package com.lanvalor.app.adapter.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class ProfileImageAdapter extends RecyclerView.Adapter<ProfileImageAdapter.ViewHolder> {
    private final ProfileImageAdapter.OnItemClickListener listener;
    /**
     * Static, so every instance shares it; each constructor call replaces the list that binding,
     * counting and clicks use.
     */
    public static List<ImageURL> ItemList;
    private Context context;

    public ProfileImageAdapter(Context mContext, List<ImageURL> ItemList,
                               OnItemClickListener listener) {
        this.ItemList = ItemList;
        this.context = mContext;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout view you have created for the list rows here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_profilelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get the data model based on position
        ImageURL ModalCommon = ItemList.get(position);
        // The screen width in pixels sets one of the two sizes passed to the URL converter below.
        int screenWidth = Utils.getScreenWidth(context);
        // Both branches set the visibility of both icons, so a recycled holder does not keep the
        // icons of the row it showed before.
        if (ModalCommon.getType() == 0) {
            RequestOptions requestOptions = new RequestOptions();
            // CenterCrop runs first so the image fills the view, and RoundedCorners(10) then
            // rounds the corners of that cropped result.
            requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(10));
            // Passes 260 and a third of the screen width plus 40; on a 1080-pixel screen that is
            // 1080 / 3 + 40 = 400, and integer division drops remainders, so 1000 gives 333 + 40 =
            // 373.
            Glide.with(context).load(Utils.urlImageConvertor(ModalCommon.getImageUrl(), 260, (screenWidth / 3) + 40)).apply(requestOptions)
                    .into(holder.img_user);
            holder.ic_cancel.setVisibility(View.VISIBLE);
            holder.ic_addimage.setVisibility(View.GONE);
        } else {
            holder.ic_cancel.setVisibility(View.GONE);
            holder.ic_addimage.setVisibility(View.VISIBLE);
            // Placeholder slots show a fixed local drawable instead of loading any URL.
            holder.img_user.setImageResource(R.drawable.btn_white1);
        }
    }

    @Override
    public int getItemCount() {
        return ItemList.size();
    }

    public interface OnItemClickListener {

        void onItemClick(ImageURL item, int position, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user, ic_cancel, ic_addimage;

        public ViewHolder(View itemView) {
            super(itemView);
            ic_cancel = itemView.findViewById(R.id.ic_cancel);
            img_user = itemView.findViewById(R.id.img_user);
            ic_addimage = itemView.findViewById(R.id.ic_addimage);
            // ic_cancel has its own listener, so a tap on it reports type 1 and does not also
            // reach the row listener below.
            ic_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // Skips taps while the holder has no adapter position, so ItemList.get is
                    // never called with NO_POSITION (-1).
                    if (position == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(position), position, 1);
                }
            });

            // A tap anywhere else on the row, placeholder slots included, reports type 2.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(ItemList.get(position), position, 2);
                }
            });
        }
    }
}
