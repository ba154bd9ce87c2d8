/*
 * Drives a firework light effect for one mesh node or one group, with brightness, speed and ember
 * sliders, a per-light on/off toggle and a shared switch in the title bar. initView runs initData
 * first, which builds the FireworkPresenter and the send queue, then fills the sliders from the
 * stored node or group values. Slider changes update their labels and the presenter at once, but
 * the queue triggers the actual presenter sendData calls. The Handler is shared with the
 * presenter's play animation and is cleared in onDestroy together with the queue.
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
import com.lorreto.ble.mesh.databinding.ActivityFireworkBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.FireworkPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import kotlin.jvm.functions.Function1;

public class FireworkActivity extends BaseActivity<ActivityFireworkBinding> implements View.OnClickListener {
    /**
     * Comes from the "lightparam" extra; its luminance sets the brightness slider's maximum and
     * decides isCentile.
     */
    LightDeviceBean lightDeviceBean;
    /**
     * Chosen by the "isGroup" extra; it decides whether groupBeanData or nodeBeanData is filled,
     * and the other one stays null.
     */
    boolean isGroup = false;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    FireworkPresenter fireworkPresenter;
    /**
     * Paces sends to the device: its start callback calls fireworkPresenter.sendData(true), and
     * the slider listeners only push markers into it.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Per-light state toggled by ivLightCheck, unlike MineApp.isSwitch, which is global and drives
     * the title-bar switch.
     */
    boolean isLightOn = true;
    /**
     * Passed to the presenter's animation calls, so onDestroy can drop whatever is still pending
     * on it.
     */
    Handler handler = new Handler();

    boolean isCentile = true;//是否是百分比（如果只有100档才显示百分比）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firework;
    }

    @Override
    protected void initEventAndData() {
        // Every button below goes to onClick, where a fast-click guard comes first; the trigger
        // and device-list listeners bypass that guard.
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.ivSubEmber.setOnClickListener(this);
        VBind.ivAddEmber.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        // The play animation starts only when the trigger is already visible; fireworkPresenter
        // must exist here, which initData inside initView provides.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            fireworkPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireworkPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });
        //点击输入数值
        initEventInputDialog();
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP with finish() returns to an existing ProjectActivity rather than
                // stacking a new one on top of this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int l = progress;
                // The presenter is given brightness on a tenths scale either way: in percent mode
                // progress 45 shows "45%" and sends 450; otherwise progress 455 shows "45.5%" and
                // sends 455.
                if (isCentile) {
                    VBind.tvLightNum.setText(l + "%");
                    fireworkPresenter.changeBrightness(l * 10, false);
                } else {
                    VBind.tvLightNum.setText(l / 10f + "%");
                    fireworkPresenter.changeBrightness(l, false);
                }
                // Sampled while dragging, so rapid progress changes lead to a limited number of
                // queued sends instead of one per step.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, sampled entries are dropped and one plain entry is added, so the
                // final slider value still gets sent.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Speed goes to the presenter unscaled, and its label is just the raw progress.
                VBind.tvSpeed.setText(progress + "");
                fireworkPresenter.changeSpeed(progress, false);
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
        VBind.sbEmber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ember follows the same pattern as speed: raw progress for label and presenter,
                // sampled send while dragging, one final send on release.
                VBind.tvEmber.setText(progress + "");
                fireworkPresenter.changeEmber(progress, false);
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
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    private void initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens prefilled with the current label text; the 1 and 100 arguments match the
                // range checked again in confirm.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String name = dialog.getInputName();
                        int speed;
                        // Non-numeric input shows a toast and returns without dismissing, so the
                        // user can correct the value in the still-open dialog.
                        try {
                            speed = Integer.parseInt(name);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (speed < 1 || speed > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // setProgress fires the speed slider's onProgressChanged, which updates
                        // label and presenter and queues a sampled send; no release event follows.
                        VBind.sbSpeed.setProgress(speed);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

        });
        VBind.tvEmber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the speed dialog, but for the ember slider and its label.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word57), VBind.tvEmber.getText().toString(), 3, 1, 100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String name = dialog.getInputName();
                        int ember;
                        try {
                            ember = Integer.parseInt(name);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (ember < 1 || ember > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        VBind.sbEmber.setProgress(ember);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness input is handled by ToolUtil, which gets isCentile so it can read the
                // value in the same scale as the slider.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }

        });
    }

    private void initData() {
        // Three extras are read: "lightparam", "isGroup" and "data"; "data" is parsed as a
        // GroupBean or a NodeBean depending on isGroup.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        fireworkPresenter = new FireworkPresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the current effect right away, before any queue entries exist.
        fireworkPresenter.sendData(true);
        sendQueueUtils = new SendQueueUtils<>();
        // Both send interval and sampling time are 320 on the utility's own clock; every queue
        // entry ends in sendData(true) whatever value it carries.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(new Function1() {
            @Override
            public Object invoke(Object o) {
                fireworkPresenter.sendData(true);
                return o;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue after the activity is gone, then drops handler callbacks so the
        // presenter's animation stops posting work.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        // The slider maximum equals the device luminance, so any value other than 100 switches to
        // tenths mode below.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                // Tenths mode joins the stored integer and decimal parts: intValue 45 with
                // pointValue 5 gives progress 455.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbSpeed.setProgress(groupBeanData.getFireworksJson().getSpeed());
            VBind.sbEmber.setProgress(groupBeanData.getFireworksJson().getEmber());
            isLightOn = groupBeanData.isSwitch();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());
            }

            VBind.sbSpeed.setProgress(nodeBeanData.getFireworksJson().getSpeed());
            VBind.sbEmber.setProgress(nodeBeanData.getFireworksJson().getEmber());
            isLightOn = nodeBeanData.isSwitch();
        }
        // Labels are built from the slider's own progress after setProgress, so they show the
        // value the SeekBar actually holds.
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText((VBind.seekbarLight.getProgress() / 10f) + "%");
        }
        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress() + "");
        VBind.tvEmber.setText(VBind.sbEmber.getProgress() + "");
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // Reflects the app-wide switch state, which may have been changed on another screen.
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

    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive within ToolUtil.CLICK_SPACE_TIME of the previous one are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_switch:
                // Flips app-wide state shared with other screens; turning it on first sends the
                // current effect, then the switch command follows in both cases.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    fireworkPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                final boolean tempSwitch = MineApp.isSwitch;
                fireworkPresenter.changeLightSwitch(tempSwitch);
                break;
            case R.id.iv_add_ember:
                // The SeekBar keeps progress within 0 to its max, and the change goes through
                // onProgressChanged like a drag step but without the final release send.
                VBind.sbEmber.setProgress(VBind.sbEmber.getProgress() + 1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress((VBind.seekbarLight.getProgress() + 1));
                break;
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.iv_light_check:
                // Only this light's state changes here; the presenter gets the new value, while
                // MineApp.isSwitch stays as it was.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                final boolean finalLightOn = isLightOn;
                fireworkPresenter.changeLightSwitch(finalLightOn);
                break;
            case R.id.iv_sub_ember:
                VBind.sbEmber.setProgress(VBind.sbEmber.getProgress() - 1);
                break;
            case R.id.iv_sub_light:
                VBind.seekbarLight.setProgress((VBind.seekbarLight.getProgress() - 1));
                break;
            case R.id.iv_sub_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            default:
                break;
        }
    }
}
