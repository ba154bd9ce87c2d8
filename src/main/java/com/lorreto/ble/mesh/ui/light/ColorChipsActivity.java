/*
 * Lets the user set a light card on one mesh node or on a whole group: brightness, and on
 * new-style cards also hue, saturation and a two-step colour temperature mode. initData reads the
 * target and the card from the intent, and onResume loads the stored brightness into the slider.
 * Each control change updates fields that changeLightCard reads when the SendQueueUtils queue
 * fires. Brightness is also written to the database on every change, and the power button toggles
 * the shared MyApp.isSwitch flag, sends a switch command and stores the new state.
 */
package com.lorreto.ble.mesh.ui.light;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mesh.api.main.SendQueueUtils;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.MyApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightDeviceBean;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.DaoUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.sdk.api.FDSCommandApi;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 调色板
 */

public class ColorChipsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ColorChipsActivity";
    @BindView(com.sahooz.library.countrypicker.R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.tv_light_num)
    TextView tv_light_num;
    @BindView(R.id.iv_sub_light)
    ImageView iv_sub_light;
    @BindView(R.id.seekbar_light)
    SeekBar seekbar_light;
    @BindView(R.id.iv_add_light)
    ImageView iv_add_light;
    @BindView(R.id.tv_3200)
    TextView tv_3200;
    @BindView(R.id.tv_5000)
    TextView tv_5000;
    @BindView(R.id.iv_color)
    ImageView iv_color;
    @BindView(R.id.sb_hue)
    SeekBar sb_hue;
    @BindView(R.id.tv_color_hue)
    TextView tv_color_hue;
    @BindView(R.id.iv_sub_hue)
    ImageView iv_sub_hue;
    @BindView(R.id.iv_add_hue)
    ImageView iv_add_hue;
    @BindView(R.id.tv_saturation)
    TextView tv_saturation;
    @BindView(R.id.iv_sub_saturation)
    ImageView iv_sub_saturation;
    @BindView(R.id.sb_saturation)
    SeekBar sb_saturation;
    @BindView(R.id.iv_add_saturation)
    ImageView iv_add_saturation;
    @BindView(R.id.ly_temp)
    LinearLayout ly_temp;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    Handler handler = new Handler();
    /**
     * Rate-limits sends: control changes add items, and its callback ignores the item and sends
     * the current field values.
     */
    SendQueueUtils<Integer> sendQueueUtils;

    LightDeviceBean lightDeviceBean;
    String colorName;
    /**
     * Brightness in tenths of a percent. On a 100-step slider, progress 45 gives 450; otherwise
     * progress is already in tenths, so 457 means 45.7%. It is split into whole and tenth digits
     * when sent or stored.
     */
    int lightValue;
    String colorvalue;
    int colornum;
    /**
     * Hue offset; the buttons step it by one within -20 to 20.
     */
    int colorHue;
    /**
     * Saturation in percent, taken from sb_saturation.
     */
    int sat;
    GroupBean groupBean;
    NodeBean nodeBean;
    /**
     * 0 after the 3200 button and 1 after the 5000 button; only new-style cards are sent this
     * value.
     */
    int cctMode;
    /**
     * Stays true only when the device luminance range is 100; then the slider counts whole
     * percents, otherwise tenths.
     */
    boolean isCentile = true;
    /**
     * Selects changeLightCardEx with hue, saturation and mode over the older command, and shows
     * the colour temperature row.
     */
    boolean isNewColorChip;
    /**
     * Decides whether meshAddress names a group or a single node for loading, saving and the
     * switch command.
     */
    boolean isGroup;
    int brand;
    int meshAddress;
    int initialHue;
    int initialSat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_chips;
    }

    /**
     * initData must run first, because the slider maximum and the new-card flag come from the
     * LightDeviceBean it reads.
     */
    @Override
    protected void initView() {
        initData();
        seekbar_light.setMax(lightDeviceBean.getLuminance());
        if (lightDeviceBean.getLuminance() != 100)
            isCentile = false;
        // The swatch is painted only when a colour string was passed.
        if (!TextUtils.isEmpty(colorvalue))
            iv_color.setBackgroundColor(Color.parseColor(colorvalue));
        if (isNewColorChip) {
            ly_temp.setVisibility(View.VISIBLE);
            tv_3200.setSelected(true);
        } else
            ly_temp.setVisibility(View.GONE);
        tv_3200.setSelected(true);
        tv_head_title.setText(getString(R.string.light_word23) + colorName);
        iv_switch.setVisibility(View.VISIBLE);
        // The icon reflects the shared on/off flag, not the stored state of this node or group.
        if (MyApp.isSwitch)
            iv_switch.setBackgroundResource(R.mipmap.light_checked);
        else
            iv_switch.setBackgroundResource(R.mipmap.light_not_check);
    }

    /**
     * The string extra "colornum" names the card in the title, while the int extra "index" is the
     * card number sent to the device.
     */
    private void initData() {
        try {
            colorName = getIntent().getStringExtra("colornum");
        } catch (Exception ignored) {
        }
        colornum = getIntent().getIntExtra("index", 0);
        brand = getIntent().getIntExtra("brand", 0);
        // This extra must be present; both this method and initView dereference it.
        lightDeviceBean = (LightDeviceBean) getIntent().getSerializableExtra("lightparam");
        meshAddress = getIntent().getIntExtra("address", 0);
        isNewColorChip = lightDeviceBean.getIsNewColorChip();
        colorvalue = getIntent().getStringExtra("colorvalue");
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        float[] hsvValue = {0, 0, 1.0f};
        int color = Color.parseColor(colorvalue);
        Color.colorToHSV(color, hsvValue);

        initialHue = colorHue;
        initialSat = sat;

        Log.d("dev", "hue:" + colorHue + " sat:" + sat);

        //队列取样后发送灯卡命令
        sendQueueUtils = new SendQueueUtils<Integer>();
        // The callback never reads the queued item; it calls changeLightCard, which reads
        // lightValue, colorHue, sat and cctMode at send time, so the 1 queued elsewhere is only a
        // trigger.
        sendQueueUtils.setSendIntervalTime(ToolUtil.SPACE_TIME).setSamplingTime(ToolUtil.SPACE_TIME)
                .start(new Function1() {
                    @Override
                    public Object invoke(Object unit) {
                        changeLightCard(true);
                        return unit;
                    }
                });
    }

    /**
     * Reloads the group or node each time the screen returns, so groupBean or nodeBean is set
     * before saveColorChip or the switch handler use it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isGroup) {
            groupBean = DaoUtils.getInstance().getGroup(meshAddress);
            // Stored brightness is a whole part plus a tenth digit. For 45 and 7, a 100-step
            // slider gets progress 45 and drops the tenth, while a finer slider gets 457.
            if (isCentile)
                seekbar_light.setProgress(groupBean.getBrightness().getIntValue());
            else
                seekbar_light.setProgress(groupBean.getBrightness().getIntValue() * 10 + groupBean.getBrightness().getPointValue());
        } else {
            nodeBean = DaoUtils.getInstance().getDevice(meshAddress);
            if (isCentile)
                seekbar_light.setProgress(nodeBean.getBrightness().getIntValue());
            else
                seekbar_light.setProgress(nodeBean.getBrightness().getIntValue() * 10 + nodeBean.getBrightness().getPointValue());
        }
        // Derived from the progress after setProgress, so a stored value above the slider maximum
        // is clamped first.
        if (isCentile) {
            tv_light_num.setText(seekbar_light.getProgress() + "%");
            lightValue = seekbar_light.getProgress() * 10;
        } else {
            tv_light_num.setText((float) seekbar_light.getProgress() / 10 + "%");
            lightValue = seekbar_light.getProgress();
        }
        // Resends the current card so the light matches the screen on each return.
        changeLightCard(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Stops the send queue so its callback no longer fires after the screen is gone.
        sendQueueUtils.destroy();
    }

    /**
     * Stores only brightness; hue, saturation and mode are not saved. For example, lightValue 457
     * stores whole 45 and tenth 7.
     */
    private void saveColorChip() {
        if (isGroup) {
            groupBean.getBrightness().setIntValue(lightValue / 10);
            groupBean.getBrightness().setPointValue(lightValue % 10);
            DaoManager.getInstance().update(GroupBean.class, groupBean);
        } else {
            nodeBean.getBrightness().setIntValue(lightValue / 10);
            nodeBean.getBrightness().setPointValue(lightValue % 10);
            DaoManager.getInstance().update(NodeBean.class, nodeBean);
        }
    }

    /**
     * Sends only when ToolUtil allows data changes (isNeedTips is passed to it), outside demo
     * mode, and while the switch flag is on; otherwise the change stays on screen only.
     */
    private void changeLightCard(boolean isNeedTips) {
        if (ToolUtil.getInstance().isEnableChangeData(isNeedTips)) {
            Log.d(TAG, "meshAddress:" + meshAddress + " lightValue:" + lightValue + " brand:" + brand + " colornum:" + colornum + " cctMode:" + cctMode + " colorHue:" + colorHue + " sat:" + sat + " isNewColorChip:" + isNewColorChip);
            if (!MyApp.isDemo) {
                if (MyApp.isSwitch) {
                    // New-style cards get hue, saturation and mode, while older cards get a fixed
                    // 20, 20 as the last two arguments instead.
                    if (isNewColorChip)
                        FDSCommandApi.Companion.getInstance().changeLightCardEx(meshAddress, lightValue / 10, lightValue % 10, brand, colornum, cctMode, colorHue, sat);
                    else
                        FDSCommandApi.Companion.getInstance().changeLightCard(meshAddress, lightValue / 10, lightValue % 10, brand, colornum, 20, 20);
                }
            }
        }
    }

    /**
     * The step buttons, the mode buttons and the switch share onClick below; the brightness label
     * opens an input dialog given seekbar_light and tv_light_num.
     */
    @Override
    protected void initEventAndData() {
        iv_sub_hue.setOnClickListener(this);
        iv_add_hue.setOnClickListener(this);
        iv_sub_light.setOnClickListener(this);
        iv_add_light.setOnClickListener(this);
        tv_3200.setOnClickListener(this);
        tv_5000.setOnClickListener(this);
        iv_sub_saturation.setOnClickListener(this);
        iv_add_saturation.setOnClickListener(this);
        iv_switch.setOnClickListener(this);
        tv_light_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtil.getInstance().lightInputDialog(ColorChipsActivity.this, isCentile, seekbar_light, tv_light_num);
            }
        });
        seekbar_light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (isCentile) {
                    tv_light_num.setText(i + "%");
                    lightValue = i * 10;
                } else {
                    tv_light_num.setText((float) i / 10 + "%");
                    lightValue = i;
                }
                // Also runs for setProgress calls from the step buttons, so every brightness
                // change is stored at once while sending goes through the sampling queue.
                saveColorChip();
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, pending samples are cleared and one item is added with addData, so
                // the final slider position still leads to a send.
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);
            }
        });
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_saturation.setText(i + "%");
                // Saturation is queued for sending but never saved.
                sat = i;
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
        sb_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The bare number written here is overwritten with a degree sign when a hue button
                // caused the change.
                tv_color_hue.setText("" + i);
                colorHue = i;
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

    @OnClick({R.id.iv_activity_back})
    public void pressBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_hue:
                // Hue steps stop at 20 and -20. setProgress fires sb_hue's listener, which queues
                // the send, and setting the text afterwards restores the degree sign.
                if (colorHue < 20) {
                    colorHue++;
                    sb_hue.setProgress(colorHue);
                    tv_color_hue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_sub_hue:
                if (colorHue > -20) {
                    colorHue--;
                    sb_hue.setProgress(colorHue);
                    tv_color_hue.setText(colorHue + "°");
                }
                break;
            case R.id.iv_add_light:
                // Only moves the slider; its listener updates lightValue, saves and queues the
                // send. setProgress keeps progress within 0 and the maximum.
                seekbar_light.setProgress(seekbar_light.getProgress() + 1);
                break;
            case R.id.iv_sub_light:
                seekbar_light.setProgress(seekbar_light.getProgress() - 1);
                break;
            case R.id.tv_3200:
                tv_3200.setSelected(true);
                tv_5000.setSelected(false);
                cctMode = 0;
                // Queued directly because no slider listener runs for a mode change.
                sendQueueUtils.addDataSampling(1);
                break;
            case R.id.tv_5000:
                tv_3200.setSelected(false);
                tv_5000.setSelected(true);
                cctMode = 1;
                sendQueueUtils.addDataSampling(1);
                break;
            case R.id.iv_sub_saturation:
                sb_saturation.setProgress(sb_saturation.getProgress() - 1);
                break;
            case R.id.iv_add_saturation:
                sb_saturation.setProgress(sb_saturation.getProgress() + 1);
                break;
            case R.id.iv_switch:
                // Turning on resends the card first, because changeLightCard sends nothing while
                // the flag is off.
                MyApp.isSwitch = !MyApp.isSwitch;
                if (MyApp.isSwitch) {
                    iv_switch.setBackgroundResource(R.mipmap.light_checked);
                    changeLightCard(true);
                } else
                    iv_switch.setBackgroundResource(R.mipmap.light_not_check);
                // The switch command goes to the group address, and the new state is stored on the
                // group and on each member node the mesh API lists for it.
                if (isGroup) {
                    FDSCommandApi.Companion.getInstance().changeLightSwitch(meshAddress, MyApp.isSwitch);
                    groupBean.setIsSwitch(MyApp.isSwitch);
                    DaoManager.getInstance().update(GroupBean.class, groupBean);
                    List<FDSNodeInfo> fdsNodeInfos = FDSMeshApi.Companion.getInstance().getGroupFDSNodes(meshAddress);
                    if (fdsNodeInfos != null && fdsNodeInfos.size() > 0) {
                        for (int i = 0; i < fdsNodeInfos.size(); i++) {
                            FDSNodeInfo fdsNodeInfo = fdsNodeInfos.get(i);
                            NodeBean nodeBean = DaoUtils.getInstance().getDevice(fdsNodeInfo.getMeshAddress());
                            nodeBean.setIsSwitch(MyApp.isSwitch);
                            DaoManager.getInstance().update(NodeBean.class, nodeBean);
                        }
                    }
                } else {
                    FDSCommandApi.Companion.getInstance().changeLightSwitch(meshAddress, MyApp.isSwitch);
                    nodeBean.setIsSwitch(MyApp.isSwitch);
                    DaoManager.getInstance().update(NodeBean.class, nodeBean);
                }
                break;
        }
    }

}
