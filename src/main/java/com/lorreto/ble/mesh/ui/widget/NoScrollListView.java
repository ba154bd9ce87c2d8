/*
 * A ListView that measures itself tall enough for all its rows instead of a scrollable window.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height spec is replaced with AT_MOST and a very large size; Integer.MAX_VALUE >> 2 keeps
     * the size inside the 30 bits a MeasureSpec has for it, since the top two bits hold the mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新定义高度
        int specSize = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        //调用父View重新生成高度
        super.onMeasure(widthMeasureSpec, specSize);
    }
}
