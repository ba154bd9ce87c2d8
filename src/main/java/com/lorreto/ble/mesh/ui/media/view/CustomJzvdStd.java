/*
 * Extends the JzvdStd video player with a custom layout, rounded corners and a play-count overlay,
 * and hands clicks, the first video start and the non-Wi-Fi prompt to a host through ClickUi. The
 * overlay is shown only while the player is in its normal state and hidden once it prepares or
 * plays. The host must be set with setClickUi before playback starts for its callbacks to fire.
 */
package com.lorreto.ble.mesh.ui.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;

public class CustomJzvdStd extends JzvdStd {

    /**
     * Host callbacks, optional for clicks and the first start, but showWifiDialog calls it without
     * a null check, so it must be set before that prompt can appear.
     */
    private ClickUi clickUi;
    /**
     * Stays true until the first startVideo on this instance, so onStartVideo reaches the host
     * once per view.
     */
    private boolean isFirstPlay = true;
    private LinearLayout ly_play_number;
    private TextView tvPlayNumber;

    public CustomJzvdStd(Context context) {
        super(context);
    }

    public CustomJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ly_play_number = findViewById(R.id.ly_play_number);
        tvPlayNumber = findViewById(R.id.tv_play_number);
        // The 5dp corner radius is converted to pixels; setClipToOutline then clips the player and
        // its children to that rounded outline.
        setOutlineProvider(new RollPagerView.RoundViewOutlineProvider(Util.dip2px(getContext(), 5)));
        setClipToOutline(true);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain ly_play_number and tv_play_number, because init looks both up
        // by id.
        return R.layout.custom_jzvd_std;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // The play-count overlay is hidden as soon as loading starts, so it never covers the
        // video.
        ly_play_number.setVisibility(View.GONE);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The base start runs first, then the host is told once; later starts, such as after the
        // Wi-Fi prompt, do not notify it again.
        if (isFirstPlay) {
            isFirstPlay = false;
            if(clickUi!=null){
                clickUi.onStartVideo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The host hears the toggle before the base class handles the click.
        if (clickUi != null) {
            clickUi.onClickUiToggle();
        }
        super.onClick(v);
    }

    public void setClickUi(ClickUi clickUi) {
        this.clickUi = clickUi;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        ly_play_number.setVisibility(View.GONE);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Back in the normal state the overlay is shown again, with whatever text setPlayNumber
        // last set.
        ly_play_number.setVisibility(View.VISIBLE);
    }

    public void setPlayNumber(String num) {
        tvPlayNumber.setText(num);
    }

    /**
     * Implemented by the host screen; getFragmentManager supplies the manager the non-Wi-Fi dialog
     * is shown with.
     */
    public interface ClickUi {
        void onClickUiToggle();

        void onStartVideo();

        FragmentManager getFragmentManager();
    }


    @Override
    public void showWifiDialog() {
        // Replaces the library's prompt with a CommonOptionHintDialog: the right action goes on
        // playing and the left action stops all playback.
        new CommonOptionHintDialog(clickUi.getFragmentManager())
                .setTitle(getResources().getString(R.string.tips_not_wifi))
                .setLeftIconText(getResources().getString(R.string.tips_not_wifi_cancel))
                .setRightIconText(getResources().getString(R.string.tips_not_wifi_confirm))
                .setActionListener(new CommonOptionHintDialog.OnActionListener() {
                    @Override
                    public void onRightIcon() {
                        // Setting the static Jzvd flag records the confirmation for every player,
                        // not just this one.
                        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                        // A paused video is resumed through the start button's normal click path;
                        // in any other state playback is started fresh.
                        switch (state) {
                            case STATE_PAUSE:
                                startButton.performClick();
                                break;
                            default:
                                startVideo();
                                break;
                        }

                    }

                    @Override
                    public void onLeftIcon() {
                        // Cancelling stops every Jzvd player and clears the floating window rather
                        // than only pausing this one.
                        releaseAllVideos();
                        clearFloatScreen();
                    }
                })
                .show();
    }
}
