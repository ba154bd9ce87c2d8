/*
 * Scroll listener for a video list: on every scroll it reads the visible range from a
 * LinearLayoutManager and releases all Jzvd players when the shared MineApp.currentVideoPosition
 * falls outside that range and the current player's state is 5.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.lorreto.ble.mesh.MineApp;

public class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Refreshed on each onScrolled call and only read within that call.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;

    public AutoPlayScrollListener(Context context) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Any other layout manager makes this callback do nothing.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            // For an empty list both ends are RecyclerView.NO_POSITION (-1), so any stored
            // position of 0 or more counts as out of view; for visible rows 3 to 7, a stored
            // position of 9 triggers the release.
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // release the playing video once it has scrolled out of view
            if (MineApp.currentVideoPosition < firstVisibleItem || MineApp.currentVideoPosition > lastVisibleItem) {
                // Release happens only when a current player exists and its state equals 5; in any
                // other state it keeps playing.
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }

}
