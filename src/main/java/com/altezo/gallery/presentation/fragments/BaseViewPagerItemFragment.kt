package com.altezo.gallery.presentation.fragments

import androidx.fragment.app.Fragment

/**
 * A page of the gallery's PagerAdapter, which shows getPageTitle as the tab title.
 */
abstract class BaseViewPagerItemFragment : Fragment() {
    abstract fun getPageTitle(): String
}
