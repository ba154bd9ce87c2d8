/*
 * Edits one light effect (brightness, speed mode, colour index and on/off) for either a group or a
 * single node, taken from the launching intent. initView calls initData first, which reads the
 * extras, builds the presenter, sends the stored state once and starts a send queue whose worker
 * calls presenter.sendData(true). The seek bars and colour grid update the presenter with change*
 * calls passing false, then push a token into that queue instead of sending directly. While a bar
 * is dragged, tokens go in through addDataSampling. On release the queue is cleared and one plain
 * token is added. The on/off toggles call changeLightSwitch directly, bypassing the queue.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.ColorBean;
import com.lorreto.ble.mesh.databinding.ActivityPoliceCarBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.ui.adapter.PoliceCarColorAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.PoliceCarPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class PoliceCarActivity extends BaseActivity<ActivityPoliceCarBinding> implements View.OnClickListener {
    PoliceCarPresenter policeCarPresenter;
    LightDeviceBean lightDeviceBean;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    /**
     * Selects which of groupBeanData and nodeBeanData initData fills; the other stays null, so
     * every read of them is behind an isGroup check.
     */
    boolean isGroup;
    boolean isLightOn = true;

    /**
     * Labels indexed by colour index, from both sbColor progress and grid position, so the array
     * must be at least as long as either range.
     */
    String[] policeColor;
    Handler handler = new Handler();
    PoliceCarColorAdapter policeCarColorAdapter;
    List<ColorBean> beanList = new ArrayList<>();
    /**
     * True only when the device luminance is exactly 100; otherwise the brightness bar counts in
     * tenths of a percent up to the luminance value.
     */
    boolean isCentile = true;
    /**
     * The Integer payload carries no data: the worker ignores it and resends the presenter's
     * current state.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    /**
     * Taken once from the stored bean to mark the initial grid cell, label and sbColor position;
     * later clicks do not update it.
     */
    int colorIndex;


    /**
     * One image per grid cell; a cell's position doubles as the colour index sent to the
     * presenter.
     */
    private final Integer[] tabs_color = {
            R.mipmap.police_light1,
            R.mipmap.police_light2,
            R.mipmap.police_light3,
            R.mipmap.police_light4,
            R.mipmap.police_light5,
            R.mipmap.police_light6,
            R.mipmap.police_light7,
            R.mipmap.police_light8
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_police_car;
    }

    @Override
    protected void initView() {
        // Must run first: lightDeviceBean, the data beans and the presenter used below are only
        // assigned there.
        initData();

        String name = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(name);
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());

        policeColor = getResources().getStringArray(R.array.police_color);
        // The bar's maximum is the luminance itself, so a value of 100 gives whole percents and
        // any other value gives finer steps.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100) {
            isCentile = false;
        }


        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10
                        + groupBeanData.getIntensityJson().getPointValue());
            }
            VBind.sbSpeed.setProgress(groupBeanData.getPatrolWagonJson().getMode());
            colorIndex = groupBeanData.getPatrolWagonJson().getColor();

            isLightOn = groupBeanData.isSwitch();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10
                        + nodeBeanData.getIntensityJson().getPointValue());
            }

            VBind.sbSpeed.setProgress(nodeBeanData.getPatrolWagonJson().getMode());
            isLightOn = nodeBeanData.isSwitch();
            colorIndex = nodeBeanData.getPatrolWagonJson().getColor();
        }

        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");
        }


        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress() + 1 + "");


        // colorIndex from the stored bean must be a valid index into policeColor, or this throws.
        VBind.tvColor.setText(policeColor[colorIndex]);
        VBind.sbColor.setProgress(colorIndex);

        initRecycleView();

        // The header switch reflects the app-wide MineApp.isSwitch, while ivLightCheck below
        // reflects this group's or node's own switch.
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

    private void initRecycleView() {
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        VBind.rvLight.setLayoutManager(mgr);

        // Builds one ColorBean per image, with only the cell at colorIndex flagged as shown.
        for (int i = 0; i < tabs_color.length; i++) {
            ColorBean bean = new ColorBean();
            bean.setColor(tabs_color[i]);
            if (i == colorIndex) {
                bean.setShow(true);
            }
            beanList.add(bean);
        }

        policeCarColorAdapter = new PoliceCarColorAdapter(beanList);
        VBind.rvLight.setAdapter(policeCarColorAdapter);
        policeCarColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps closer together than CLICK_SPACE_TIME are dropped.
                if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
                    return;
                }
                // Clears every flag before setting the tapped one, so exactly one cell shows as
                // selected.
                for (int j = 0; j < tabs_color.length; j++) {
                    beanList.get(j).setShow(false);
                }

                beanList.get(position).setShow(true);
                policeCarColorAdapter.notifyDataSetChanged();
                VBind.tvColor.setText(policeColor[position]);
                policeCarPresenter.changeColor(position, false);
                // A tap is a single change, so it uses a plain add rather than the sampled add
                // used while dragging.
                sendQueueUtils.addData(1);
            }
        });
    }

    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }

        policeCarPresenter = new PoliceCarPresenter(isGroup, groupBeanData, nodeBeanData);
        // Sends the stored state once as soon as the screen opens, before any control is touched.
        policeCarPresenter.sendData(true);

        /**
         * 发送队列处理器
         */
        sendQueueUtils = new SendQueueUtils<>();
        // Queue spacing and sampling window are both 320 ms; the worker returns its input
        // unchanged, and only the sendData(true) call matters.
        sendQueueUtils.setSendIntervalTime(320L)
                .setSamplingTime(320L).start(integer -> {
            policeCarPresenter.sendData(true);
            return integer;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue worker and drops anything still posted on the handler, which the
        // presenter's play animation is given.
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
        VBind.ivSubColor.setOnClickListener(this);
        VBind.ivAddColor.setOnClickListener(this);

        VBind.inTitle.flSwitch.setOnClickListener(this);
        // The play animation only starts when the trigger view is already visible.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            policeCarPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policeCarPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler, VBind.intItemPlay.ivShow);
            }
        });

        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word18)
                        , VBind.tvSpeed.getText().toString(), 3, 1, 5);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String speedText = dialog.getInputName();
                        int speed;
                        // Non-numeric input shows a message and returns without dismissing, so the
                        // user can correct the value.
                        try {
                            speed = Integer.parseInt(speedText);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        if (speed < 1 || speed > 5) {
                            /*取值范围1-5 */
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        // Speed 1–5 maps to progress 0–4; setProgress fires the sbSpeed listener,
                        // which updates the presenter and queues the send.
                        VBind.sbSpeed.setProgress(speed - 1);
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
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // CLEAR_TOP brings back an existing ProjectActivity on the stack, discarding the
                // activities above it, and this screen is finished as well.
                Intent intent = new Intent(mContext, ProjectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (isCentile) {
                    VBind.tvLightNum.setText(i + "%");
                    // The presenter always receives tenths of a percent: 57% on a centile bar is
                    // passed as 570, matching raw progress on a non-centile bar.
                    policeCarPresenter.changeBrightness(i * 10, false);
                } else {
                    float per = i / 10f;
                    VBind.tvLightNum.setText(per + "%");
                    policeCarPresenter.changeBrightness(i, false);

                }
                // Fires on every progress step while dragging, so sampling keeps the sends spaced
                // instead of one per step.
                sendQueueUtils.addDataSampling(1);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending sampled items are discarded and one item is queued, so the
                // value the bar stopped at is sent.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });

        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                VBind.tvSpeed.setText((progress + 1) + "");
                policeCarPresenter.changeMode(progress, false);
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

        VBind.sbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the colour index into policeColor.
                VBind.tvColor.setText(policeColor[progress]);
                policeCarPresenter.changeColor(progress, false);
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


    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_light_check:
                // The per-effect switch is sent through changeLightSwitch right away, not through
                // the queue.
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                policeCarPresenter.changeLightSwitch(isLightOn);
                break;
            case R.id.iv_sub_light:
                // SeekBar clamps progress to 0..max, so a step past either end changes nothing; a
                // real change goes through the bar's listener and is queued.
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
            case R.id.iv_sub_color:
                VBind.sbColor.setProgress(VBind.sbColor.getProgress() - 1);
                break;
            case R.id.iv_add_color:
                VBind.sbColor.setProgress(VBind.sbColor.getProgress() + 1);
                break;
            case R.id.fl_switch:
                // The global switch is shared through MineApp; when it turns on, the full effect
                // state is sent before the switch command.
                MineApp.isSwitch = !MineApp.isSwitch;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    policeCarPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                policeCarPresenter.changeLightSwitch(MineApp.isSwitch);
                break;
            default:
                break;
        }
    }
}
