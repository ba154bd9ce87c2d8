/*
 * Gives ViewPager2 a list of prebuilt fragments hosted by the activity; the list is held by
 * reference, not copied.
 */
package com.lorreto.ble.mesh.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Pages of a ViewPager2, one fragment of the list a page, in list order. */
public class MediaFragmentPagerAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> fragments;

    public MediaFragmentPagerAdapter(@NonNull FragmentActivity activity, @NonNull List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance rather than a new one; a position outside the list
        // throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
