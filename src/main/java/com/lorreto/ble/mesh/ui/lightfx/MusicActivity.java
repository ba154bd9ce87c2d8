/*
 * Screen for adjusting a music light effect on either a single mesh node or a group. The launching
 * intent supplies the target and the light parameters, and a MusicPresenter is built around them.
 * Button, seek bar and switch events are routed to that presenter. Edits are not sent immediately:
 * each one queues a sample in a SendQueueUtils throttle, and its callback asks the presenter to
 * send its current state. initEventAndData relies on the presenter and queue that initData creates
 * during initView.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityMusicBinding;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.MusicPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

public class MusicActivity extends BaseActivity<ActivityMusicBinding> implements View.OnClickListener {
    /**
     * Passed to the presenter's play animation; onDestroy removes every callback and message
     * posted to it.
     */
    Handler handler = new Handler();
    boolean isGroup;

    NodeBean nodeBean;
    GroupBean groupBean;
    LightDeviceBean lightDeviceBean;
    SendQueueUtils<Integer> sendQueueUtils;
    MusicPresenter musicPresenter;
    /**
     * True when the device's luminance maximum is 100, so seek bar steps are whole percent;
     * otherwise each step is a tenth of a percent.
     */
    boolean isCentile = true;

    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");

        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBean = getIntent().getParcelableExtra("data");
        } else {
            nodeBean = getIntent().getParcelableExtra("data");
        }
        musicPresenter = new MusicPresenter(isGroup, groupBean, nodeBean);
        sendQueueUtils = new SendQueueUtils<Integer>();
        // Sends are spaced 320 ms apart, so rapid edits collapse into periodic sends. The callback
        // ignores the queued value and always sends the presenter's current state.
        sendQueueUtils.setSendIntervalTime(320)
                .setSamplingTime(320)
                .start(new Function1() {
                    @Override
                    public Object invoke(Object p) {
                        musicPresenter.sendData(true);
                        return p;
                    }
                });
        // Queues one sample so the current effect is sent once when the screen opens.
        sendQueueUtils.addDataSampling(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so its callback cannot send after the activity is gone.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initEventAndData() {
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);

        VBind.tvGear1.setOnClickListener(this);
        VBind.tvGear2.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> {
            pressBack();
        });
        // If the play trigger is already visible, its animation starts without waiting for a tap.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            musicPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);

            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);

            }
        });
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The presenter always receives brightness in tenths of a percent. For example, in
                // centile mode progress 45 shows "45%" and sends 450; in tenths mode progress 455
                // shows "45.5%" and sends 455.
                float i = progress;
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    musicPresenter.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(i / 10 + "%");

                    musicPresenter.changeBrightness(progress);
                }

                // Sampling rather than direct adding keeps a fast drag from flooding the queue.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, pending entries are dropped and a single fresh one is added, so the
                // position where the thumb stopped is what gets queued.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // With CLEAR_TOP, an existing ProjectActivity in the task is brought forward and
                // the activities above it are cleared; finish also closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        initData();
        String title = getIntent().getStringExtra("title");

        VBind.inTitle.tvHeadTitle.setText(title);

        // The seek bar range equals the device's luminance maximum, for example 0 to 100 in
        // centile mode.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());

        // Any maximum other than 100 switches display and scaling to tenths of a percent.
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue());
            } else {
                // Stored brightness is an integer part plus one decimal digit; intValue 45 and
                // pointValue 5 give progress 455.
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue() * 10 + groupBean.getIntensityJson().getPointValue());
            }
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBean.getIntensityJson().getIntValue() * 10 + nodeBean.getIntensityJson().getPointValue());
            }
        }
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            float i = VBind.seekbarLight.getProgress();
            VBind.tvLightNum.setText(i / 10 + "%");
        }
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }

        if (musicPresenter.getFXMusicJson().getGear() == 0) {
            VBind.tvGear1.setSelected(true);
            VBind.tvGear2.setSelected(false);
        } else {
            VBind.tvGear1.setSelected(false);
            VBind.tvGear2.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_switch:
                // The switch state is the app-wide MineApp.isSwitch flag. Turning it on also
                // resends the current effect before the switch command goes out.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    musicPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                musicPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            case R.id.tv_gear1:
                VBind.tvGear1.setSelected(true);
                VBind.tvGear2.setSelected(false);
                musicPresenter.changeGear(0);
                // A gear change goes through the same throttled queue as brightness changes.
                sendQueueUtils.addDataSampling(1);
                break;
            case R.id.tv_gear2:
                VBind.tvGear1.setSelected(false);
                VBind.tvGear2.setSelected(true);
                musicPresenter.changeGear(1);
                sendQueueUtils.addDataSampling(1);
                break;

            case R.id.iv_sub_light:
                // setProgress fires onProgressChanged, which updates the label and queues the
                // send. SeekBar keeps the value within 0 and its maximum, so stepping past either
                // end has no effect.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music;
    }

    /**
     * Back only closes this screen; no state is sent or saved here.
     */
    public void pressBack() {
        finish();
    }
}
