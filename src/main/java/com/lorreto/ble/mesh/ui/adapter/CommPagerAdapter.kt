/*
 * Gives ViewPager2 a fixed list of prebuilt fragments, hosted either by a given fragment manager
 * and lifecycle or by an activity. The page count is the list size, and each position returns the
 * list's own instance, not a new fragment.
 */
package com.lorreto.ble.mesh.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a ViewPager2: one fragment each, in list order.
 */
class CommPagerAdapter : FragmentStateAdapter {
    private val fragments: List<Fragment>

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) :
            super(fragmentManager, lifecycle) {
        this.fragments = fragments
    }

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
