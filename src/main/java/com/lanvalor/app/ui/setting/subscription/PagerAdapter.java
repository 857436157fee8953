/*
 * Supplies a ViewPager with exactly one page: getCount returns 1 and getItem returns a new
 * FragmentSub5 with no arguments for any position.
 */
package com.lanvalor.app.ui.setting.subscription;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PagerAdapter extends FragmentPagerAdapter {
    Context mcontext;

    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mcontext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return new FragmentSub5();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
