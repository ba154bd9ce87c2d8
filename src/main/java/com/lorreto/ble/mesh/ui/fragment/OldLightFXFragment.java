/*
 * Drives an effect screen for one light or group. It builds a grid of effects from the device's
 * effect list and lets the user pick an effect, a speed gear, play or pause, and a brightness.
 * Each choice is forwarded to the activity-scoped SceneLightControlVM. initData must run before
 * initView and initEvent, since it obtains the view model and fills the list the adapter shows.
 * Brightness drags are fed into a SendQueueUtils whose consumer resends the effect order, while
 * gear and effect taps call the view model directly. The play flag and speed index are shared by
 * every handler and go with each order.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.database.table.Effect;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightFXBean;
import com.lorreto.ble.mesh.databinding.FragmentOldLightfxBinding;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.adapter.LightFXAdapter;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:老式灯的界面
 */
public class OldLightFXFragment extends BaseEventFragment<FragmentOldLightfxBinding> implements View.OnClickListener {
    /**
     * Backs the adapter; initData rebuilds it, and click handlers change the selection flags in
     * place before handing the same list back to the adapter.
     */
    private List<LightFXBean> lightFXBeanList = new ArrayList<>();
    private LightFXAdapter lightFXAdapter;
    private SceneLightControlVM viewModel;
    /**
     * Symbol of the effect saved for this node or group, used only in initView to preselect a
     * tile.
     */
    int currentSymbol;
    /**
     * Gear index sent to the device: 0, 1 or 2 for the first, second and third gear button.
     */
    int speed;

    /**
     * Created in onResume and destroyed in onDestroy; the null checks in the seek bar callbacks
     * guard use outside that window.
     */
    private SendQueueUtils<Integer> sendQueueUtils;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts in playing state; every order sent through onOldLightFxOrder carries it.
     */
    private boolean isPlay = true;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_old_lightfx, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The queue is reused across pause and resume; only onDestroy nulls it, so a new one is
        // made after that.
        if (sendQueueUtils == null)
            sendQueueUtils = new SendQueueUtils<>();
        // start runs on every resume, also for a reused queue; its consumer resends the effect
        // order and returns the sample unchanged.
        sendQueueUtils.setSendIntervalTime(320).setSamplingTime(320)
                .start(v -> {
                    onOldLightFxOrder();
                    return v;
                });

        // The playing icon shows only when both the local play flag and the light's switch are on;
        // otherwise the paused icon is shown.
        if (isPlay && viewModel.getCurIsSwitchOn())
            Glide.with(this).load(R.mipmap.ic_play_oldfx).into(VBind.ivPlay);
        else
            Glide.with(requireActivity()).load(R.mipmap.light_play_big).into(VBind.ivPlay);
        refreshLightUI();
        // Resending on resume restores the chosen effect on a light that is already on.
        if (viewModel.getCurIsSwitchOn())
            onOldLightFxOrder();
    }

    /**
     * In non-centile mode brightness is held in tenths of a percent: integer 45 and point 3 give
     * progress 453, shown as 45.3%. In centile mode the integer part is the progress itself, so 45
     * shows 45%.
     */
    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int bright = 0;
        if (viewModel.isCentile())
            bright = brightness.getIntValue();
        else {
            bright = brightness.getIntValue() * 10 + brightness.getPointValue();
        }
        // When the value changes, setProgress also fires onProgressChanged once initEvent has
        // attached the listener, so the value is written back to the view model.
        VBind.intBright.seekbarLight.setProgress(bright);
        String progress = viewModel.isCentile() ? VBind.intBright.seekbarLight.getProgress() + "%" : VBind.intBright.seekbarLight.getProgress() / 10.0f + "%";
        VBind.tvLightNum.setText(progress);
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initData sets viewModel and the list, initView creates the adapter, and
        // initEvent attaches listeners to it.
        initData();
        initView();
        initEvent();
    }

    private void initEvent() {
        // Sends only when the switch turns on while this screen is resumed, so a hidden fragment
        // does not send.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), isOn -> {
            if (isResumed() && isOn)
                onOldLightFxOrder();
        });
        VBind.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlay = !isPlay;
                // MineApp.isSwitch decides whether play or pause also toggles the light switch,
                // without saving it.
                if (MineApp.isSwitch)
                    viewModel.changeLightSwitchNotSaveData(isPlay);
                onOldLightFxOrder();
                if (isPlay) {
                    Glide.with(requireActivity()).load(R.mipmap.ic_play_oldfx).into(VBind.ivPlay);
                } else {
                    Glide.with(requireActivity()).load(R.mipmap.light_play_big).into(VBind.ivPlay);
                }
            }
        });
        lightFXAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one tile ends up selected; setList refreshes the grid with the same
                // list.
                for (LightFXBean bean : lightFXBeanList)
                    bean.setSelected(false);
                lightFXBeanList.get(position).setSelected(true);
                lightFXAdapter.setList(lightFXBeanList);
                // Choosing an effect always resumes playing.
                if (!isPlay) {
                    isPlay = true;
                    Glide.with(requireContext()).load(R.mipmap.ic_play_oldfx).into(VBind.ivPlay);
                }
                // The effect's gear count hides unused gear buttons. A saved gear beyond the
                // available ones falls back to 0: speed 2 on a two-gear effect becomes 0. With one
                // gear, speed is always reset to 0.
                if (lightFXBeanList.get(position).getSpeed() == 3) {
                    VBind.tvGear1.setVisibility(View.VISIBLE);
                    VBind.tvGear2.setVisibility(View.VISIBLE);
                    VBind.tvGear3.setVisibility(View.VISIBLE);
                } else if (lightFXBeanList.get(position).getSpeed() == 2) {
                    VBind.tvGear1.setVisibility(View.VISIBLE);
                    VBind.tvGear2.setVisibility(View.VISIBLE);
                    VBind.tvGear3.setVisibility(View.GONE);
                    if (speed == 2) {
                        speed = 0;
                        VBind.tvGear1.setSelected(true);
                        VBind.tvGear2.setSelected(false);
                        VBind.tvGear3.setSelected(false);
                    }
                } else {
                    VBind.tvGear1.setVisibility(View.VISIBLE);
                    VBind.tvGear2.setVisibility(View.GONE);
                    VBind.tvGear3.setVisibility(View.GONE);
                    speed = 0;
                    VBind.tvGear1.setSelected(true);
                    VBind.tvGear2.setSelected(false);
                    VBind.tvGear3.setSelected(false);
                }
                // The symbol is sent first, then the speed together with the play flag.
                viewModel.changeOldFxSymbol(lightFXBeanList.get(position).getSymbol());
                // 老灯的需要发送symbol和 speed
                viewModel.changeOldFxSpeed(speed, isPlay);
            }
        });
        VBind.tvGear1.setOnClickListener(this);
        VBind.tvGear2.setOnClickListener(this);
        VBind.tvGear3.setOnClickListener(this);
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtil.getInstance().lightInputDialog(requireContext(),
                        viewModel.isCentile(),
                        VBind.intBright.seekbarLight,
                        VBind.tvLightNum);
            }
        });
        // Non-centile progress is already in tenths; centile progress is multiplied by 10, so 45
        // becomes 450 for the view model. fromUser is not checked, so changes made by the plus and
        // minus buttons or by refreshLightUI are also sent.
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel.isCentile()) {
                    VBind.tvLightNum.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightNum.setText(progress / 10.0f + "%");
                    viewModel.changeBrightness(progress);
                }
                // Each change is added as a sample rather than sent at once.
                if (sendQueueUtils != null)
                    sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the order is sent immediately, then pending samples are dropped and
                // one entry is queued for the consumer set up in onResume.
                onOldLightFxOrder();
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops anything posted to the main-thread handler so nothing runs while paused.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Unselected and selected icons are in matching order; an effect named n uses index n - 1 in
     * both arrays and in scene_name.
     */
    private final int[] tabFX = new int[]{
            R.mipmap.l4_select,
            R.mipmap.l6_select,
            R.mipmap.l5_select,
            R.mipmap.l7_select,
            R.mipmap.l9_select,
            R.mipmap.l10_select,
            R.mipmap.l11_select,
            R.mipmap.l12_select,
            R.mipmap.l13_select,
            R.mipmap.l16_select,
            R.mipmap.i20_select,
            R.mipmap.i21_select,
            R.mipmap.l17_select,
            R.mipmap.l18_select,
            R.mipmap.l21_select,
    };
    private final int[] tabSelectedFX = new int[]{
            R.mipmap.l4_selected,
            R.mipmap.l6_selected,
            R.mipmap.l5_selected,
            R.mipmap.l7_selected,
            R.mipmap.l9_selected,
            R.mipmap.l10_selected,
            R.mipmap.l11_selected,
            R.mipmap.l12_selected,
            R.mipmap.l13_selected,
            R.mipmap.l16_selected,
            R.mipmap.i20_selected,
            R.mipmap.i21_selected,
            R.mipmap.l17_selected,
            R.mipmap.l18_selected,
            R.mipmap.l21_selected,
    };

    String[] scene_name;
    List<Integer> effectType = new ArrayList<>();

    private void initView() {
        // The seek bar maximum comes from the device's luminance value, so it bounds both dragging
        // and the plus and minus buttons.
        VBind.intBright.seekbarLight.setMax(viewModel.lightDeviceBean.getLuminance());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        VBind.rvLightFx.setLayoutManager(gridLayoutManager);
        lightFXAdapter = new LightFXAdapter(lightFXBeanList);
        VBind.rvLightFx.setAdapter(lightFXAdapter);
        // A group and a single node each keep their own saved symbol and speed.
        if (viewModel.isGroup()) {
            currentSymbol = viewModel.getGroupBean().getOldLightJson().getSymbol();
            speed = viewModel.getGroupBean().getOldLightJson().getSpeed();
        } else {
            currentSymbol = viewModel.getNodeBean().getOldLightJson().getSymbol();
            speed = viewModel.getNodeBean().getOldLightJson().getSpeed();
        }
        refreshLightUI();
        // Only the first matching effect is preselected; with no match, gear visibility keeps the
        // layout defaults.
        for (LightFXBean bean : lightFXBeanList) {
            if (bean.getSymbol() == currentSymbol) {
                bean.setSelected(true);
                if (bean.getSpeed() == 3) {
                    VBind.tvGear1.setVisibility(View.VISIBLE);
                    VBind.tvGear2.setVisibility(View.VISIBLE);
                    VBind.tvGear3.setVisibility(View.VISIBLE);
                } else if (bean.getSpeed() == 2) {
                    VBind.tvGear1.setVisibility(View.VISIBLE);
                    VBind.tvGear2.setVisibility(View.VISIBLE);
                    VBind.tvGear3.setVisibility(View.GONE);
                } else {
                    VBind.tvGear1.setVisibility(View.VISIBLE);
                    VBind.tvGear2.setVisibility(View.GONE);
                    VBind.tvGear3.setVisibility(View.GONE);
                }
                break;
            }
        }

        lightFXAdapter.setList(lightFXBeanList);
        // Any speed other than 0 or 1 selects the third gear.
        if (speed == 0) {
            VBind.tvGear1.setSelected(true);
            VBind.tvGear2.setSelected(false);
            VBind.tvGear3.setSelected(false);
        } else if (speed == 1) {
            VBind.tvGear1.setSelected(false);
            VBind.tvGear2.setSelected(true);
            VBind.tvGear3.setSelected(false);
        } else {
            VBind.tvGear1.setSelected(false);
            VBind.tvGear2.setSelected(false);
            VBind.tvGear3.setSelected(true);
        }
    }

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        List<Effect> effectList = viewModel.lightDeviceBean.getEffectType();
        scene_name = getResources().getStringArray(R.array.old_lights_FX);
        lightFXBeanList.clear();
        // Effect names are 1-based: name 1 maps to index 0, so names run 1 to 15, the length of
        // both icon arrays. An empty effect list leaves the grid empty.
        if (!effectList.isEmpty()) {
            for (int i = 0; i < effectList.size(); i++) {
                LightFXBean bean = new LightFXBean();
                bean.setImageId(tabFX[effectList.get(i).getName() - 1]);
                bean.setImageSelectedId(tabSelectedFX[effectList.get(i).getName() - 1]);
                bean.setName(scene_name[effectList.get(i).getName() - 1]);
                bean.setSymbol(effectList.get(i).getName());
                bean.setSpeed(effectList.get(i).getGear());
                lightFXBeanList.add(bean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that fall within the fast-click interval are ignored.
        if (ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME))
            return;
        switch (v.getId()) {
            case R.id.iv_sub_light:
                // SeekBar clamps progress to 0..max, and the change then flows through
                // onProgressChanged.
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1);
                break;
            case R.id.tv_gear1:
                VBind.tvGear1.setSelected(true);
                VBind.tvGear2.setSelected(false);
                VBind.tvGear3.setSelected(false);
                speed = 0;
                // Gear taps send the new speed with the current play flag at once, bypassing the
                // send queue.
                viewModel.changeOldFxSpeed(speed, isPlay);
                break;
            case R.id.tv_gear2:
                VBind.tvGear1.setSelected(false);
                VBind.tvGear2.setSelected(true);
                VBind.tvGear3.setSelected(false);
                speed = 1;
                viewModel.changeOldFxSpeed(speed, isPlay);
                break;
            case R.id.tv_gear3:
                VBind.tvGear1.setSelected(false);
                VBind.tvGear2.setSelected(false);
                VBind.tvGear3.setSelected(true);
                speed = 2;
                viewModel.changeOldFxSpeed(speed, isPlay);
                break;
        }
    }

    private void onOldLightFxOrder() {
        // The first argument is always true, and the second is the current play flag.
        viewModel.onOldLightFxOrder(true, isPlay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the queue lets onResume create a fresh one if the fragment resumes again.
        if (sendQueueUtils != null)
            sendQueueUtils.destroy();
        sendQueueUtils = null;
    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {

    }
}
