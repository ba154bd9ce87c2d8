/*
 * JzvdStd player with its own layout and corners rounded by a 5 dp outline clip. The
 * ly_play_number overlay is hidden while the player is preparing or playing and shown again in the
 * normal state. An optional ClickUi listener is told about every click before the player's own
 * click handling runs. It also hears about the first startVideo call of the instance, and only
 * that one.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.lorreto.ble.mesh.R;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;

public class CustomJzvdStd extends JzvdStd {

    /**
     * One-shot per instance and never reset, so only the first start reaches onStartVideo.
     */
    private boolean isFirstPlay=true;
    public CustomJzvdStd(Context context) {
        super(context);
    }

    public CustomJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private ClickUi clickUi;
    private LinearLayout ly_play_number;
    @Override
    public void init(Context context) {
        super.init(context);
        // custom_jzvd_std must contain ly_play_number; otherwise this is null and the state
        // callbacks below throw.
        ly_play_number=findViewById(R.id.ly_play_number);
        // dip2px turns 5 dp into pixels for the corner radius, and clipping to the outline makes
        // the video content follow those rounded corners.
        setOutlineProvider(new RollPagerView.RoundViewOutlineProvider(Util.dip2px(getContext(), 5)));
        setClipToOutline(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_jzvd_std;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        ly_play_number.setVisibility(GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        ly_play_number.setVisibility(GONE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        ly_play_number.setVisibility(VISIBLE);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The flag is cleared even with no listener set, so a ClickUi attached after the first
        // start never gets onStartVideo.
        if (isFirstPlay){
            isFirstPlay=false;
            if (clickUi!=null){
                clickUi.onStartVideo();
            }
        }

    }
    @Override
    public void onClick(View v) {
        // The listener runs before super.onClick, so it sees the click before the player changes
        // state in response.
        if (clickUi!=null){
            clickUi.onClickUiToggle();
        }
        super.onClick(v);
    }

    public void setClickUi(ClickUi clickUi) {
        this.clickUi = clickUi;
    }

    public interface ClickUi{
        void onClickUiToggle();
        void onStartVideo();
    }
}
