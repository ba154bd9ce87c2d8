/*
 * JzvdStd player that calls an optional ClickUi listener's onStartVideo on the first startVideo
 * call of an instance only; later starts go straight to the parent behaviour.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class DetailJzvdStd extends JzvdStd {

    private boolean isFirstPlay=true;
    public DetailJzvdStd(Context context) {
        super(context);
    }

    public DetailJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private ClickUi clickUi;
    @Override
    public void startVideo() {
        super.startVideo();
        // The flag flips even when clickUi is null, so a listener set after the first start misses
        // the event.
        if (isFirstPlay){
            isFirstPlay=false;
            if (clickUi!=null){
                clickUi.onStartVideo();
            }
        }
    }
    public void setClickUi(ClickUi clickUi) {
        this.clickUi = clickUi;
    }
    public interface ClickUi{
        void onClickUiToggle();
        void onStartVideo();
    }
}
