/*
 * Feeds a ViewPager one full-page image per ImageURL in the static mList, each loaded with Glide
 * from a URL that Utils derives with the number 540. Pages are the inflated views themselves:
 * instantiateItem adds the view to the container and returns it, isViewFromObject matches it by
 * equality, and destroyItem removes that same view. Because getItemPosition always returns
 * POSITION_NONE, a notifyDataSetChanged call makes the pager drop and rebuild every page instead
 * of keeping the old ones.
 */
package com.lanvalor.app.adapter.profile;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanvalor.app.R;
import com.lanvalor.app.modal.user.ImageURL;
import com.lanvalor.app.utils.Utils;

import java.util.List;

public class ImageViewAdapter extends PagerAdapter {
    int pageNo;
    private Context context;
    private LayoutInflater inflater;
    private final ImageViewAdapter.OnItemClickListener listener;
    /**
     * Static, so every instance shares it; each constructor call replaces the list that getCount
     * and instantiateItem read.
     */
    public static List<ImageURL> mList;

    public ImageViewAdapter(Context context, List<ImageURL> mList, OnItemClickListener listener, int pageNo) {
        this.context = context;
        this.mList = mList;
        this.listener = listener;
        this.pageNo = pageNo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View myImageLayout = inflater.inflate(R.layout.image_viever_list, view, false);
        ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.img_user);
        ImageURL ItemName = mList.get(position);

        Utils.getScreenWidth(context);
        Glide.with(context).load(Utils.ImageConvertorHeight(context, ItemName.getImageUrl(), 540)).into(myImage);
        view.addView(myImageLayout, 0);
        // Returns the view itself, which is the object isViewFromObject and destroyItem later
        // receive.
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No state is saved or restored, so after recreation the pager rebuilds its pages from mList.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public interface OnItemClickListener {

        void onItemClick(ImageURL item, int position, int type, int pageNo);
    }

}
