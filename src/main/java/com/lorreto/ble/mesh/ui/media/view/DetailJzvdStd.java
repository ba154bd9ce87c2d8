/*
 * A JzvdStd player for detail screens that tells its ClickUi host once, on the first startVideo,
 * that playback began; the interface's onClickUiToggle is never called here.
 */
package com.lorreto.ble.mesh.ui.media.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class DetailJzvdStd extends JzvdStd {

    private ClickUi clickUi;
    private boolean isFirstPlay = true;

    public DetailJzvdStd(Context context) {
        super(context);
    }

    public DetailJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The flag is per instance, so a new view notifies again on its first start.
        if (isFirstPlay) {
            isFirstPlay = false;
            if(clickUi!=null){
                clickUi.onStartVideo();
            }
        }
    }


    public void setClickUi(ClickUi clickUi) {
        this.clickUi = clickUi;
    }

    public interface ClickUi {
        void onClickUiToggle();

        void onStartVideo();
    }
}
