// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang), not served: hands on to the
// app's own wheel (com.lorreto.wheelview), which draws and turns the items.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

public class WheelView extends com.lorreto.wheelview.widget.WheelView {
    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        // The wrapper passes this view, not the inner wheel, to each callback, so listeners get
        // the same object the library would hand them.
        setOnWheelChangedListener(listener == null ? null : new com.lorreto.wheelview.contract.OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(com.lorreto.wheelview.widget.WheelView view, int offset) {
                listener.onWheelScrolled(WheelView.this, offset);
            }

            @Override
            public void onWheelSelected(com.lorreto.wheelview.widget.WheelView view, int position) {
                listener.onWheelSelected(WheelView.this, position);
            }

            @Override
            public void onWheelScrollStateChanged(com.lorreto.wheelview.widget.WheelView view, int state) {
                listener.onWheelScrollStateChanged(WheelView.this, state);
            }

            @Override
            public void onWheelLoopFinished(com.lorreto.wheelview.widget.WheelView view) {
                listener.onWheelLoopFinished(WheelView.this);
            }
        });
    }
}
