/*
 * Screen for the TV light effect of one mesh node or one group, with controls for brightness,
 * speed, CCT/HSI option and on/off. initView loads the intent extras through initData, builds a
 * TVPresenter and fills the controls from the stored bean. Control changes first update the
 * presenter through its change methods. Seekbar drags then feed a SendQueueUtils whose callback
 * calls tvPresenter.sendData(true), so drags are sent at a limited rate rather than on every
 * progress step. The Handler is shared with the presenter's play animation and is cleared in
 * onDestroy together with the queue.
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
import com.lorreto.ble.mesh.databinding.ActivityTvBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.TVPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

public class TVActivity extends BaseActivity<ActivityTvBinding> implements View.OnClickListener {
    boolean isGroup;
    boolean isLightOn = true;
    NodeBean nodeBeanData;
    GroupBean groupBeanData;
    TVPresenter tvPresenter;
    Handler handler = new Handler();
    LightDeviceBean lightDeviceBean;
    // true: brightness in whole percent steps; false: in tenths of a percent
    boolean isCentile = true;
    /**
     * The queued Integer is only a trigger; the callback ignores it and sends the presenter's
     * current state.
     */
    SendQueueUtils<Integer> sendQueueUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv;
    }

    private void initData() {
        // Must be read before initView calls setMax, which dereferences it.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        // Only the bean matching isGroup is set; the other stays null and the presenter is told
        // which one to use.
        if (isGroup) {
            groupBeanData = this.getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        tvPresenter = new TVPresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the stored state once as the screen opens, before any user change.
        tvPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Sampled values are taken at most every 320 ms, and queued sends are spaced 320 ms apart,
        // so a fast drag results in a few sends rather than one per progress step.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(new Function1<Integer, Integer>() {
            @Override
            public Integer invoke(Integer integer) {
                tvPresenter.sendData(true);
                return integer;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue and clearing pending handler callbacks keeps delayed sends and
        // animation frames from running after the activity is gone.
        super.onDestroy();
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        // initData has to run first because every later line reads lightDeviceBean and the node or
        // group bean.
        initData();
        String titleName = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(titleName);
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
        // The seekbar range equals the luminance value, so a luminance of 1000 gives 0..1000 in
        // tenths of a percent.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }
        int option;
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                // Rebuilds tenths from the stored integer and decimal parts; intValue 45 and
                // pointValue 3 give progress 453, shown below as 45.3%.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbSpeed.setProgress(groupBeanData.getTelevisionJson().getSpeed());
            isLightOn = groupBeanData.isSwitch();
            option = groupBeanData.getTelevisionJson().getOption();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbSpeed.setProgress(nodeBeanData.getTelevisionJson().getSpeed());
            isLightOn = nodeBeanData.isSwitch();
            option = nodeBeanData.getTelevisionJson().getOption();
        }
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            // Converts tenths back to a percent string, e.g. progress 453 gives 45.3%.
            VBind.tvLightNum.setText((float) (VBind.seekbarLight.getProgress() / 10.00) + "%");
        }
        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress() + "");
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // MineApp.isSwitch is app-wide state, separate from this light's own isLightOn shown
        // below.
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
        if (isLightOn) {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
        }
        // Option 0 selects the CCT tab and any other value selects HSI; onClick writes back only 0
        // or 1.
        if(option == 0){
            VBind.tvCct.setSelected(true);
        }else{
            VBind.tvHsi.setSelected(true);
        }
        // A light type of "1" hides the option row, so the CCT/HSI choice cannot be changed for
        // such devices.
        if ("1".equals(lightDeviceBean.getLightType())) {
            VBind.lyLightType.setVisibility(View.GONE);
        }
    }

    public void pressBack() {
        finish();
    }

    @Override
    protected void initEventAndData() {
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.tvCct.setOnClickListener(this);
        VBind.tvHsi.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        // Resumes the play animation at start only when the trigger is already visible in the
        // layout.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            tvPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler,
                    VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress,
                        handler, VBind.intItemPlay.ivShow);
            }
        });
        initEventInputDialog();

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP returns to an existing ProjectActivity in the back stack and removes
                // the screens above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The presenter always receives tenths of a percent: in whole-percent mode 45% is
                // passed as 450, otherwise the raw progress is already in tenths.
                if (isCentile) {
                    VBind.tvLightNum.setText(i + "%");
                    tvPresenter.changeBrightness(10 * i, false);
                } else {
                    VBind.tvLightNum.setText((float) (i / 10.00) + "%");
                    tvPresenter.changeBrightness(i, false);
                }
                // Also runs for programmatic setProgress calls from the buttons and dialogs, so
                // every brightness change reaches the queue the same way.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending samples are dropped and one send is queued so the final
                // position is always transmitted.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                VBind.tvSpeed.setText(i + "");
                // Speed progress goes to the presenter unscaled; the slider value is the speed
                // itself.
                tvPresenter.changeSpeed(i, false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

    }

    private void
    initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValueDialog dialog = new InputValueDialog(mContext,
                        getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String mTemp = dialog.getInputName();
                        // Parsing failures and out-of-range values show a toast and return before
                        // dismiss, so the dialog stays open for correction.
                        int bright = 0;
                        try {
                            bright = Integer.parseInt(mTemp);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (bright < 1 || bright > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Setting the progress fires the speed listener, which updates the label,
                        // the presenter and the send queue.
                        VBind.sbSpeed.setProgress(bright);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brightness entry is delegated with isCentile so the helper can interpret the
                // typed value in the same unit as the seekbar.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks closer together than CLICK_SPACE_TIME are dropped, which also limits how fast the
        // step buttons repeat.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cct:
                VBind.tvCct.setSelected(true);
                VBind.tvHsi.setSelected(false);
                // The second argument is true here, while slider changes pass false and rely on
                // the queue to send.
                tvPresenter.changeOption(0, true);
                break;
            case R.id.tv_hsi:
                VBind.tvCct.setSelected(false);                
                VBind.tvHsi.setSelected(true);
                tvPresenter.changeOption(1, true);
                break;
            case R.id.iv_light_check:
                // Toggles only this light's switch state; the title switch below flips the global
                // MineApp.isSwitch instead.
                isLightOn = !isLightOn;
                if(isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                tvPresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.iv_sub_light:
                // One step is 1% or 0.1% depending on isCentile; SeekBar keeps the value within
                // 0..max, and the change listener handles the send.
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
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    // When switching on, the full state is sent before the switch change, so the
                    // light resumes with the screen's current values.
                    tvPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                tvPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
        }
    }
}
