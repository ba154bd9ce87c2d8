/*
 * Screen for editing a pixel candle light effect on a single mesh node or a whole group:
 * brightness, speed, hue mode and the on/off switch. initView calls initData first, which reads
 * the intent extras, builds the presenter and starts a send queue, and then fills the controls
 * from the stored intensity and effect data. Each control change updates the presenter's state and
 * pushes a token into the send queue, whose callback sends the presenter's current data.
 * initEventAndData uses the presenter that initData creates, so it has to run after initView. The
 * handler is shared with the presenter's play animation and is cleared, along with the queue, in
 * onDestroy.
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
import com.lorreto.ble.mesh.databinding.ActivityPixelCandleBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.PixelCandlePresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

public class PixelCandleActivity extends BaseActivity<ActivityPixelCandleBinding> implements View.OnClickListener {
    PixelCandlePresenter pixelCandlePresenter;
    LightDeviceBean lightDeviceBean;
    boolean isGroup;
    GroupBean groupBean;
    NodeBean nodeBean;
    /**
     * True when the device's brightness maximum is 100, so one seek bar step is one percent;
     * otherwise each step is a tenth of a percent and the bar's maximum is the device luminance.
     */
    boolean isCentile = true;
    Handler handler = new Handler();
    SendQueueUtils<Integer> sendQueueUtils;

    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBean = getIntent().getParcelableExtra("data");
        } else {
            nodeBean = getIntent().getParcelableExtra("data");
        }
        pixelCandlePresenter = new PixelCandlePresenter(isGroup, groupBean, nodeBean);
        sendQueueUtils = new SendQueueUtils<>();
        // Queued integers only act as triggers: the callback ignores them and always sends
        // whatever state the presenter holds at that moment.
        sendQueueUtils.setSendIntervalTime(320)
                .setSamplingTime(320)
                .start(integers -> {
                    pixelCandlePresenter.sendData(true);
                    return null;
                });
        // Queues one send at startup so the effect's current state goes out as soon as the screen
        // opens.
        sendQueueUtils.addDataSampling(1);
    }

    @Override
    protected void initEventAndData() {
        VBind.tvHueMode1.setOnClickListener(this);
        VBind.tvHueMode2.setOnClickListener(this);
        VBind.tvHueMode3.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
        // Starts the play animation right away when the trigger is already visible, so its
        // progress display matches the effect's running state.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            pixelCandlePresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pixelCandlePresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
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
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (isCentile) {
                    VBind.tvLightNum.setText(i + "%");
                    // The presenter always gets brightness in tenths of a percent: in
                    // whole-percent mode 45 becomes 450, and in fine mode a progress of 455
                    // (45.5%) is passed through unchanged.
                    pixelCandlePresenter.changeBrightness(i * 10);
                } else {
                    VBind.tvLightNum.setText(i / 10.0f + "%");
                    pixelCandlePresenter.changeBrightness(i);
                }
                // While the user drags, changes go through sampling so that not every step is
                // sent.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending sampled entries are dropped and a single direct entry is
                // queued, so the final position is the value that gets sent.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34),
                        VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String input = dialog.getInputName();
                        int speed;
                        try {
                            speed = Integer.parseInt(input);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Rejects values outside 1 to 100 as well as non-numeric input, and leaves
                        // the dialog open so the user can correct the value.
                        if (speed < 1 || 100 < speed) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // If the value changed, setProgress fires the speed bar listener, which
                        // updates the label and the presenter and queues a send.
                        VBind.sbSpeed.setProgress(speed);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                VBind.tvSpeed.setText("" + i);
                pixelCandlePresenter.changeSpeed(VBind.sbSpeed.getProgress());
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same release handling as the brightness bar: drop sampled entries and queue the
                // final speed once.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // Brings an existing ProjectActivity back to the front and clears the activities
                // above it, then finish closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so no sends fire after destruction, and removes every pending handler
        // post, including those from the play animation.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        // The seek bar's range follows the device's luminance maximum, which also decides
        // isCentile just below.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBean.getIntensityJson().getIntValue());
            } else {
                // Stored intensity is split into an integer part and one decimal digit; for
                // example 55 and 5 give a progress of 555, shown as 55.5%.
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
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10.0f + "%");
        }

        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is app-wide state, so the icon reflects the switch as it was left on
        // any screen.
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
        FXPixelCandleJson data = pixelCandlePresenter.getFXPixelCandleJson();
        // Hue mode 0 selects the first option, 1 the second, and any other value the third.
        if (data.getHueMode() == 0) {
            VBind.tvHueMode1.setSelected(true);
        } else if (data.getHueMode() == 1) {
            VBind.tvHueMode2.setSelected(true);
        } else {
            VBind.tvHueMode3.setSelected(true);
        }
        // Setting the progress here can fire the speed listener and queue a send, and the label is
        // also set explicitly in case the value did not change.
        VBind.sbSpeed.setProgress(pixelCandlePresenter.getFXPixelCandleJson().getSpeed());
        VBind.tvSpeed.setText("" + VBind.sbSpeed.getProgress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pixel_candle;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that come too soon after the previous one.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_sub_light:
                // SeekBar clamps the value to its range, so pressing minus at 0 or plus at the
                // maximum changes nothing; any real change goes through the bar's listener and
                // queues a send.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.fl_switch:
                // Toggles the shared switch. When turning on, the full effect data is sent before
                // the switch command so the device resumes with the current settings.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    pixelCandlePresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                pixelCandlePresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            case R.id.tv_hue_mode1:
                changeHueMode(0);
                break;
            case R.id.tv_hue_mode2:
                changeHueMode(1);
                break;
            case R.id.tv_hue_mode3:
                changeHueMode(2);
                break;
        }
    }

    /**
     * Clears all three selections and then marks one of them, so exactly one hue option is shown
     * as selected; any value other than 0 or 1 selects the third.
     */
    private void changeHueMode(int i) {
        VBind.tvHueMode1.setSelected(false);
        VBind.tvHueMode2.setSelected(false);
        VBind.tvHueMode3.setSelected(false);
        if (i == 0) {
            VBind.tvHueMode1.setSelected(true);
        } else if (i == 1) {
            VBind.tvHueMode2.setSelected(true);
        } else {
            VBind.tvHueMode3.setSelected(true);
        }
        pixelCandlePresenter.changeHueMode(i);
        // Hue changes use the same sampled send path as the seek bars.
        sendQueueUtils.addDataSampling(1);
    }

    public void pressBack() {
        finish();
    }
}
