/*
 * Feeds a fixed list of page fragments to a ViewPager, taking the page count, items and titles
 * straight from that list, and keeps only the visible page resumed.
 */
package com.altezo.gallery.presentation.fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapter(fm: FragmentManager, private val fragmentList: List<BaseViewPagerItemFragment>) : FragmentStatePagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): BaseViewPagerItemFragment {
        // The pager asks only for positions below getCount, so the index stays inside the list.
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): String {
        return fragmentList[position].getPageTitle()
    }
}
