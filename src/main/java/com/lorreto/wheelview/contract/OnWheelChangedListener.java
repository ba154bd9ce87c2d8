package com.lorreto.wheelview.contract;

import com.lorreto.wheelview.widget.WheelView;

/**
 * Hears a wheel scroll, settle on an item and change its scroll state.
 */
public interface OnWheelChangedListener {
    void onWheelScrolled(WheelView view, int offset);

    void onWheelSelected(WheelView view, int position);

    void onWheelScrollStateChanged(WheelView view, int state);

    void onWheelLoopFinished(WheelView view);
}
