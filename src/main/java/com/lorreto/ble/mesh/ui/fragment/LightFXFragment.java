/*
 * Shows a grid of lighting effects for the current group or node and opens the matching effect
 * screen when one is tapped. An optional "effectType" argument lists the effect ids to show, in
 * order. When it is present, a grid position maps through that list to an effect id, and when it
 * is absent the position is the id. The tapped position is stored as newEffectSymbol on the group
 * or node bean and saved through BoxMultiHelper, and when remote help is supported it is also sent
 * as a remote-help message. initData must run before the adapter is built, since it fills
 * lightFXBeanList and scene_name.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightFXBean;
import com.lorreto.ble.mesh.databinding.FragmentLightFxBinding;
import com.lorreto.ble.mesh.ui.adapter.LightFXAdapter;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.ui.lightfx.BrokenBulbActivity;
import com.lorreto.ble.mesh.ui.lightfx.CandleActivity;
import com.lorreto.ble.mesh.ui.lightfx.CloudyActivity;
import com.lorreto.ble.mesh.ui.lightfx.ColorChaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.ColorCycleActivity;
import com.lorreto.ble.mesh.ui.lightfx.ColorFlowActivity;
import com.lorreto.ble.mesh.ui.lightfx.FadeinActivity;
import com.lorreto.ble.mesh.ui.lightfx.FireActivity;
import com.lorreto.ble.mesh.ui.lightfx.FireworkActivity;
import com.lorreto.ble.mesh.ui.lightfx.FlashLightsActivity;
import com.lorreto.ble.mesh.ui.lightfx.LaserLightsActivity;
import com.lorreto.ble.mesh.ui.lightfx.LightningActivity;
import com.lorreto.ble.mesh.ui.lightfx.MusicActivity;
import com.lorreto.ble.mesh.ui.lightfx.PixelCandleActivity;
import com.lorreto.ble.mesh.ui.lightfx.PixelFireActivity;
import com.lorreto.ble.mesh.ui.lightfx.PoliceCarActivity;
import com.lorreto.ble.mesh.ui.lightfx.SOSActivity;
import com.lorreto.ble.mesh.ui.lightfx.StormLightActivity;
import com.lorreto.ble.mesh.ui.lightfx.TVActivity;
import com.lorreto.ble.mesh.ui.lightfx.WeldingActivity;
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController;
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

public class LightFXFragment extends BaseEventFragment<FragmentLightFxBinding> {
    private SceneLightControlVM viewModel;
    private Context mContext;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_light_fx, container, false);
    }

    @Override
    protected void initEventAndData() {
        mContext = requireContext();
        initData();
        // The grid layout manager uses the application context, while mContext from
        // requireContext() is used for the intents.
        GridLayoutManager layoutManager = new GridLayoutManager(MineApp.getAppContext(), 4);
        VBind.rvLightFx.setLayoutManager(layoutManager);
        lightFXAdapter = new LightFXAdapter(lightFXBeanList);
        VBind.rvLightFx.setAdapter(lightFXAdapter);
        lightFXAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one item selected and pushes the whole list back to the adapter.
                for (LightFXBean item : lightFXBeanList) {
                    item.setSelected(false);
                }
                lightFXBeanList.get(position).setSelected(true);
                lightFXAdapter.setList(lightFXBeanList);
                // The saved value is the grid position, not the effect id, so it only matches the
                // same effectType list.
                newEffectSymbol = position;
                if (viewModel.isGroup()) {
                    viewModel.getGroupBean().setNewEffectSymbol(newEffectSymbol);
                    BoxMultiHelper.INSTANCE.putGroup(viewModel.getGroupBean());
                } else {
                    viewModel.getNodeBean().setNewEffectSymbol(newEffectSymbol);
                    BoxMultiHelper.INSTANCE.putDevice(viewModel.getNodeBean());
                }
                startFXPage(position);
                // The remote-help message carries the target address and the same grid position as
                // its mode index.
                if (MineApp.isSupportRemoteHelp) {
                    ModeHelpModel modeHelpModel = new ModeHelpModel();
                    modeHelpModel.setAddress(viewModel.isGroup() ?
                            viewModel.getGroupBean().getAddress() : viewModel.getNodeBean().getAddress());
                    modeHelpModel.setModeIndex(newEffectSymbol);
                    RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.newEffectSymbol, modeHelpModel.toJson());
                    String msg = remoteHelpModel.toJson();
                    OperateRemoteController.Companion.getInstants().sendMsg(msg);
                }
            }
        });

    }

    private LightFXAdapter lightFXAdapter;
    private List<LightFXBean> lightFXBeanList = new ArrayList<>();

    /**
     * Grid position of the selected effect, read from the group or node bean in initData.
     */
    private int newEffectSymbol; /*current mode*/
    /**
     * Effect ids to show, taken from the fragment arguments. When it is empty, every effect is
     * shown with position equal to id.
     */
    private List<Integer> effectType = new ArrayList<Integer>();

    private void initData() {
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<Integer> list = bundle.getIntegerArrayList("effectType");
            if (list != null) {
                // Copied into a new list, because entries may be removed from it below.
                effectType = new ArrayList<Integer>(list);
            }
        }
        if (viewModel.isGroup()) {
            newEffectSymbol = viewModel.getGroupBean().getNewEffectSymbol();
        } else {
            newEffectSymbol = viewModel.getNodeBean().getNewEffectSymbol();
        }
        // Effect titles, indexed by effect id like tabFX and tabSelectedFX.
        scene_name = getResources().getStringArray(R.array.lights_FX);
        lightFXBeanList.clear();
        if (!effectType.isEmpty()) {
            for (int i = 0; i < effectType.size(); i++) {
                // Ids at or beyond tabFX.length are dropped. remove(i--) keeps the index on the
                // element that shifted down, so [3, 25, 5] removes 25 at i = 1 and then reads 5 at
                // i = 1.
                if (effectType.get(i) < tabFX.length) {
                    LightFXBean fx = new LightFXBean();
                    fx.setImageId(tabFX[effectType.get(i)]);
                    fx.setImageSelectedId(tabSelectedFX[effectType.get(i)]);
                    fx.setName(scene_name[effectType.get(i)]);
                    lightFXBeanList.add(fx);
                } else {
                    effectType.remove(i--);
                }
            }
        } else {
            // Without an effectType list, one item is built for each title, using the same index
            // into both icon arrays.
            for (int i = 0; i < scene_name.length; i++) {
                LightFXBean fx = new LightFXBean();
                fx.setImageId(tabFX[i]);
                fx.setImageSelectedId(tabSelectedFX[i]);
                fx.setName(scene_name[i]);
                lightFXBeanList.add(fx);
            }
        }
        // The saved symbol can lie outside the list built here, for example after a different
        // effectType list. In that case the first item, if any, is selected and the symbol is
        // reset to 0.
        try {
            lightFXBeanList.get(newEffectSymbol).setSelected(true);
        } catch (Exception e) {
            newEffectSymbol = 0;
            if (!lightFXBeanList.isEmpty()) lightFXBeanList.get(0).setSelected(true);
        }

    }

    public void onResume() {
        super.onResume();
        // Asks the view model to sync its current group or node bean with the stored one each time
        // the page resumes.
        viewModel.onSyncDbGroupOrNodeBean2Current();
    }

    @Override
    public void onBusEventChange(LiveEvent event) {
    }

    private void startFXPage(int index) {
        Intent intent = null;

        // Converts a grid position to an effect id, for example position 1 with effectType [3, 7]
        // gives id 7.
        int realIndex = effectType.isEmpty() ? index : effectType.get(index);

        // Each effect id from 0 to 19 opens its own screen. Any other id leaves intent null, and
        // nothing is started.
        switch (realIndex) {
            case 0:
                /*fade in*/
                intent = new Intent(mContext, FadeinActivity.class);
                break;
            case 1:
                /*color flow*/
                intent = new Intent(mContext, ColorFlowActivity.class);
                break;
            case 2:
                /*color chase*/
                intent = new Intent(mContext, ColorChaseActivity.class);
                break;
            case 3:
                /*color cycle*/
                intent = new Intent(mContext, ColorCycleActivity.class);
                break;
            case 4:
                /* laser*/
                intent = new Intent(mContext, LaserLightsActivity.class);
                break;
            case 5:
                /*flashlight*/
                intent = new Intent(mContext, FlashLightsActivity.class);
                break;
            case 6:
                /*lightning*/
                intent = new Intent(mContext, LightningActivity.class);
                break;
            case 7:
                /*cloudy*/
                intent = new Intent(mContext, CloudyActivity.class);
                break;
            case 8:
                /*broken bulb*/
                intent = new Intent(mContext, BrokenBulbActivity.class);
                break;
            case 9:
                /*TV*/
                intent = new Intent(mContext, TVActivity.class);
                break;
            case 10:
                /*CANDLE*/
                intent = new Intent(mContext, CandleActivity.class);
                break;
            case 11:
                /*FIRE*/
                intent = new Intent(mContext, FireActivity.class);
                break;
            case 12:
                /*firework*/
                intent = new Intent(mContext, FireworkActivity.class);
                break;
            case 13:
                /*storm*/
                intent = new Intent(mContext, StormLightActivity.class);
                break;
            case 14:
                /*Welding*/
                intent = new Intent(mContext, WeldingActivity.class);
                break;
            case 15:
                /*police car*/
                intent = new Intent(mContext, PoliceCarActivity.class);
                break;
            case 16:
                /*SOS*/
                intent = new Intent(mContext, SOSActivity.class);
                break;
            case 17:
                /*music*/
                intent = new Intent(mContext, MusicActivity.class);
                break;
            case 18:
                /*Pixel candle*/
                intent = new Intent(mContext, PixelCandleActivity.class);
                break;
            case 19:
                /*pixel fire*/
                intent = new Intent(mContext, PixelFireActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            if (!effectType.isEmpty()) {
                // The title is looked up by effect id, not by grid position, in the same way as
                // realIndex.
                intent.putExtra("title", scene_name[effectType.get(index)]);
            } else {
                intent.putExtra("title", scene_name[index]);
            }
            // Each effect screen gets the device parameters, the group flag and the group or node
            // bean under "data".
            intent.putExtra("lightparam", viewModel.lightDeviceBean);
            intent.putExtra("isGroup", viewModel.isGroup());
            if (viewModel.isGroup()) {
                intent.putExtra("data", viewModel.getGroupBean());
            } else {
                intent.putExtra("data", viewModel.getNodeBean());
            }

            startActivity(intent);
        }
    }

    /*light FX icons*/
    private final int[] tabFX = {
            R.mipmap.l1_select,
            R.mipmap.l2_select,
            R.mipmap.l3_select,
            R.mipmap.l4_select,
            R.mipmap.l5_select,
            R.mipmap.l6_select,
            R.mipmap.l7_select,
            R.mipmap.l8_select,
            R.mipmap.l9_select,
            R.mipmap.l10_select,
            R.mipmap.l11_select,
            R.mipmap.l12_select,
            R.mipmap.l13_select,
            R.mipmap.l14_select,
            R.mipmap.l15_select,
            R.mipmap.l16_select,
            R.mipmap.l18_select,
            R.mipmap.l17_select,
            R.mipmap.l19_select,
            R.mipmap.l20_select
    };
    /*light FX icons when selected*/
    private final int[] tabSelectedFX = {
            R.mipmap.l1_selected,
            R.mipmap.l2_selected,
            R.mipmap.l3_selected,
            R.mipmap.l4_selected,
            R.mipmap.l5_selected,
            R.mipmap.l6_selected,
            R.mipmap.l7_selected,
            R.mipmap.l8_selected,
            R.mipmap.l9_selected,
            R.mipmap.l10_selected,
            R.mipmap.l11_selected,
            R.mipmap.l12_selected,
            R.mipmap.l13_selected,
            R.mipmap.l14_selected,
            R.mipmap.l15_selected,
            R.mipmap.l16_selected,
            R.mipmap.l18_selected,
            R.mipmap.l17_selected,
            R.mipmap.l19_selected,
            R.mipmap.l20_selected
    };
    /*titles*/
    private String[] scene_name;

}
