/*
 * Screen for tuning a "cloudy" light effect on either one mesh node or a group of nodes. initData
 * reads the light parameters and target object from the Intent, builds a CloudyPresenter and a
 * SendQueueUtils whose callback calls presenter.sendData(true) for each queued item. initView then
 * seeds three seek bars (brightness, speed, light/dark ratio) from the stored effect state.
 * initEventAndData wires them so that each change is shown, passed to the presenter and queued for
 * sending. initEventAndData uses cloudyPresenter, which is created only in initData, so initView
 * has to run first.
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
import com.lorreto.ble.mesh.databinding.ActivityCloudyBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.CloudyPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

/**
 * 云彩
 */
public class CloudyActivity extends BaseActivity<ActivityCloudyBinding> implements View.OnClickListener {
    /**
     * Per-light on/off state, seeded from the target's isSwitch and flipped by iv_light_check;
     * kept apart from the app-wide MineApp.isSwitch.
     */
    boolean isLightOn = true; //当前的开关
    /**
     * Given to the presenter for the play animation; all of its pending callbacks are removed in
     * onDestroy.
     */
    Handler handler = new Handler();
    /**
     * When true, brightness progress is whole percent; otherwise it is tenths of a percent, e.g.
     * max 1000 and progress 455 shows 45.5%.
     */
    boolean isCentile = true;//调光是否使用100百分比

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloudy;
    }

    @Override
    protected void initView() {
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);

        // The max is set before any setProgress call because SeekBar clamps progress to the
        // current max, which defaults to 100.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());//灯的最大范围
        isCentile=lightDeviceBean.getLuminance()==100;//灯具最大范围100，使用百分比
        if (isGroup) {
            if(isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            }else {
                // Rebuilds tenths from the stored whole and decimal parts, e.g. intValue 45 and
                // pointValue 5 give progress 455.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue()*10+groupBeanData.getIntensityJson().getPointValue());
            }
            // A stored speed of 0 means "none" and is shown at position 101, past the real speeds
            // 1 to 100.
            if (groupBeanData.getCloudyJson().getSpeed() == 0) {
                //0空，1-100对应1-100,101空
                VBind.sbSpeed.setProgress(101);
            } else {
                //0空，1-100对应1-100,101空
                VBind.sbSpeed.setProgress(groupBeanData.getCloudyJson().getSpeed());
            }
            // The light/dark bar stores an offset from 30, so stored value 0 is shown as 30%.
            VBind.sbLightDark.setProgress(groupBeanData.getCloudyJson().getLightDark());
            isLightOn = groupBeanData.isSwitch();
        } else {

            if(isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            }else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue()*10+nodeBeanData.getIntensityJson().getPointValue());
            }
            if (nodeBeanData.getCloudyJson().getSpeed() == 0) {
                //0空，1-100对应1-100,101空
                VBind.sbSpeed.setProgress(101);
            } else {
                //0空，1-100对应1-100,101空
                VBind.sbSpeed.setProgress(nodeBeanData.getCloudyJson().getSpeed());
            }
            VBind.sbLightDark.setProgress(nodeBeanData.getCloudyJson().getLightDark());
            isLightOn = nodeBeanData.isSwitch();
        }
        if(isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() +"%");
        }else {
            // Divides by 10.0f so tenths show a decimal, e.g. 455 shows as 45.5%.
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10.0f +"%");
        }
        if (VBind.sbSpeed.getProgress() == 101) {
            VBind.tvSpeed.setText(getString(R.string.scene_word28));
        } else {
            VBind.tvSpeed.setText("" + VBind.sbSpeed.getProgress());
        }
        // Adds back the 30 offset, e.g. progress 20 shows as 50%.
        VBind.tvLightDark.setText(VBind.sbLightDark.getProgress() + 30 + "%");
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);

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

    private void initData() {
        // Only the bean that matches isGroup is read; the other stays null and both are handed to
        // the presenter.
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");//灯具信息
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }

        cloudyPresenter = new CloudyPresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the current effect state once when the screen opens.
        cloudyPresenter.sendData(true);

        sendQueueUtils = new SendQueueUtils<>();
        // Every queued code causes one full sendData(true), so the queued Integer only triggers a
        // send and carries no value; sends are spaced 320 ms apart.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320).start(code -> {
            cloudyPresenter.sendData(true);
            return code;
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so nothing more is sent after the screen is gone.
        sendQueueUtils.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initEventAndData() {
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.ivSubLightDark.setOnClickListener(this);
        VBind.ivAddLightDark.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        VBind.inTitle.ivActivityBack.setOnClickListener((v) -> {
            pressBack();
        });
        // If the play control is shown, its animation starts as soon as the screen opens.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            cloudyPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudyPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectActivity.class);
                // CLEAR_TOP brings back an existing ProjectActivity in the task and removes the
                // activities above it; this screen also finishes itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        //点击速度
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "none" label is turned back into "101" so the dialog starts with a number.
                InputValueDialog dialog = new InputValueDialog(mContext,
                        getString(R.string.light_word34),
                        getString(R.string.scene_word28).equals(VBind.tvSpeed.getText().toString()) ? "101" : VBind.tvSpeed.getText().toString(),//0空，1-100对应1-100,101空
                        3,
                        1,//最小值
                        101);//最大值
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int anInt = 1;
                        try {
                            // On text that is not a number, a message is shown and the dialog
                            // stays open.
                            anInt = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // Accepts 1 to 101, where 101 means "none"; setting the progress fires the
                        // speed bar's listener, which updates the label, the presenter and the
                        // queue.
                        if (anInt < 1 || anInt > 101) {

                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        } else {
                            VBind.sbSpeed.setProgress(anInt);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        //点击光暗比
        VBind.tvLightDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Range 30 to 90 matches the shown percent, not the bar's zero-based progress.
                InputValueDialog dialog = new InputValueDialog(mContext,
                        getString(R.string.light_word53),
                        VBind.tvLightDark.getText().toString(),
                        3,
                        30,//最小值
                        90);//最大值
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int anInt = 30;
                        try {
                            anInt = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (anInt < 30 || anInt > 90) {

                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                        } else {
                            // Converts shown percent to progress, e.g. input 60 becomes progress
                            // 30.
                            VBind.sbLightDark.setProgress(anInt - 30);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness entry is handed to ToolUtil together with the bar and label it should
                // update, and with the mode that tells it whether progress is in whole percent or
                // tenths.
                ToolUtil.getInstance().lightInputDialog(mContext,
                        isCentile,
                        VBind.seekbarLight,
                        VBind.tvLightNum);
            }
        });

        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The presenter always gets brightness in tenths: in percent mode progress 45
                // becomes 450, and in tenths mode progress is passed unchanged.
                if(isCentile) {
                    VBind.tvLightNum.setText(progress+"%");
                    cloudyPresenter.changeBrightness(progress*10,false);
                }else {
                    VBind.tvLightNum.setText(progress / 10.0f+"%");
                    cloudyPresenter.changeBrightness(progress,false);
                }
                // While the value changes, sends go through the sampling path, so dragging does
                // not queue one send per step.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends, pending items are cleared and one send is queued for the
                // value where the thumb stopped.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 101 means "none" and is sent to the presenter as speed 0, the same
                // encoding read in initView.
                if (progress == 101) {
                    VBind.tvSpeed.setText(getString(R.string.scene_word28));//0空，1-100对应1-100,101空
                    cloudyPresenter.changeSpeed(0,false);
                } else {
                    VBind.tvSpeed.setText(progress + "");
                    cloudyPresenter.changeSpeed(progress,false);
                }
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
        VBind.sbLightDark.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvLightDark.setText(progress + 30 + "%");
                // The presenter receives the zero-based progress, not the shown percent (progress
                // 20 means 50%).
                cloudyPresenter.changeLightDark(progress,false);
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same end-of-drag handling as the other two bars: clear pending items, then queue
                // one send.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // A click that comes within CLICK_SPACE_TIME of the last one is ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME))
            return;
        switch (v.getId()) {
            case R.id.fl_switch://总开关

                // MineApp.isSwitch is a static master switch shared across the app; turning it on
                // first resends the full effect state, and both branches then pass the new state
                // to the presenter.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    cloudyPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                cloudyPresenter.changeLightSwitch(MineApp.isSwitch);

                break;
            case R.id.iv_light_check://灯的开关
                // Toggles only this light's switch and leaves the master switch unchanged.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                cloudyPresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.iv_sub_light://调小亮度
                // The +/- buttons move one step; SeekBar clamps to 0..max and fires
                // onProgressChanged only when the value changes, so they use the sampling send
                // path. onStopTrackingTouch does not run for them.
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);

                break;

            case R.id.iv_add_light://调大亮度
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);
                break;
            case R.id.iv_sub_speed://调小速度
                // Stepping up from 100 reaches 101, which the listener treats as "none".
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);
                break;
            case R.id.iv_add_speed://调大速度
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);
                break;
            case R.id.iv_sub_light_dark://调小光暗比
                // Each step is one percent of the shown ratio because of the fixed 30 offset.
                VBind.sbLightDark.setProgress(VBind.sbLightDark.getProgress() - 1);
                break;
            case R.id.iv_add_light_dark://调大光暗比
                VBind.sbLightDark.setProgress(VBind.sbLightDark.getProgress() + 1);
                break;
        }
    }

    /**
     * Created in initData and used by every listener to hold the current values and send them.
     */
    CloudyPresenter cloudyPresenter;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    LightDeviceBean lightDeviceBean;
    /**
     * Queue of Integer tokens; each item only triggers a full send of the current state.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Chooses whether groupBeanData or nodeBeanData is read and controlled.
     */
    boolean isGroup;
}
