/*
 * Pauses the shared Jzvd player when the row it plays scrolls out of view in a RecyclerView. On
 * each scroll it reads the first and last visible positions from a LinearLayoutManager and
 * compares them with MyApp.currentPos, which other code must keep set to the playing row's
 * position. If that row is outside the range and the current player is in state 5, it clicks the
 * player's start button.
 */
package com.lorreto.ble.mesh;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * RvList视频滑动到不可见区域自动暂停
 */
public class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
    private int firstVisibleItem = 0, lastVisibleItem = 0;

    public AutoPlayScrollListener(Context context) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are skipped, so with them nothing is ever paused.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            Log.i("videocollect","currentPos:"+ MyApp.currentPos+" firstVisibleItem:"+firstVisibleItem+" lastVisibleItem:"+lastVisibleItem);
            // Example: with currentPos 7 and visible positions 2 to 5, 7 > 5 so the check passes;
            // a currentPos of 3 would leave the player alone.
            if (MyApp.currentPos < firstVisibleItem || MyApp.currentPos > lastVisibleItem) {
                //如果正在播放的视频不在可见区域，则暂停
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
                    Jzvd.CURRENT_JZVD.startButton.performClick();
                }
            }
        }
    }
}
