/*
 * Runs the control screen for one light or one light group. It reads the device description, the
 * target bean and the group flag from the launching intent, then builds one pager page and one tab
 * name for each supported mode code. Tabs, pager and swipe gestures stay in step through one
 * shared current index. Every mode change goes through changeFragment, which reloads the bean from
 * the database, stores the index as its modeIndex, pages the ViewPager2 and, when remote help is
 * on, sends the mode out. The title switch flips the shared MineApp.isSwitch flag, saves it, sends
 * the mesh command and marks the result that finish returns.
 */
package com.lorreto.ble.mesh.ui.light;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.light.greendao.bean.GroupBean;
import com.lorreto.ble.light.greendao.bean.LightDeviceBean;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.SceneTypeBean;
import com.lorreto.ble.mesh.databinding.ActivitySceneControlBinding;
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter;
import com.lorreto.ble.mesh.ui.adapter.SceneTypeAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.base.BaseFragment;
import com.lorreto.ble.mesh.ui.fragment.AudioEffectFragment;
import com.lorreto.ble.mesh.ui.fragment.CctFragment;
import com.lorreto.ble.mesh.ui.fragment.CctLibraryFragment;
import com.lorreto.ble.mesh.ui.fragment.CctSliceFragment;
import com.lorreto.ble.mesh.ui.fragment.ColorChipsFragment;
import com.lorreto.ble.mesh.ui.fragment.ColorPickerFragment;
import com.lorreto.ble.mesh.ui.fragment.ContinuousColorPickerFragment;
import com.lorreto.ble.mesh.ui.fragment.DimmingModeFragment;
import com.lorreto.ble.mesh.ui.fragment.HsiFragment;
import com.lorreto.ble.mesh.ui.fragment.LightFXFragment;
import com.lorreto.ble.mesh.ui.fragment.OldLightFXFragment;
import com.lorreto.ble.mesh.ui.fragment.RgbFragment;
import com.lorreto.ble.mesh.ui.fragment.SmartLightCaptureFragment;
import com.lorreto.ble.mesh.ui.fragment.XYFragment;
import com.lorreto.ble.mesh.ui.light_api.LightOrderDataChangeApi;
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController;
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes;
import com.lorreto.ble.mesh.util.DaoUtils;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.MyFrameLayout;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives left and right swipe callbacks from MyFrameLayout through moveLeft and moveRight,
 * which step the same index that the tabs and pager use.
 */
public class SceneControlActivity extends BaseActivity<ActivitySceneControlBinding> implements View.OnClickListener, MyFrameLayout.OnGestureFinish {
    private final static String TAG = "SceneControlActivity";
    /**
     * Tab models shown in rvControlType, built from show_scene_type in initView; exactly one entry
     * is marked selected after each changeFragment call.
     */
    List<SceneTypeBean> sceneTypeBeanList = new ArrayList<>();
    private CommPagerAdapter fragmentPagerAdapter;
    /**
     * Pager pages in display order; initView adds each one together with its tab name, so page i
     * matches show_scene_type entry i.
     */
    private List<BaseFragment> mListFragment = new ArrayList<>();
    /**
     * Index of the current mode page, first taken from the bean's saved modeIndex and then changed
     * by tab clicks, page swipes and gestures.
     */
    private int mLocation = 0;
    String[] scene_type;
    List<String> show_scene_type = new ArrayList<>();
    /**
     * Names of every mode the device reports while remote help is on, including modes that get no
     * local page; changeFragment looks up a tab name here to find the index it sends out.
     */
    List<String> remote_show_scene_type = new ArrayList<>();
    LightDeviceBean lightDeviceBean;
    GroupBean groupBeanData;
    NodeBean nodeBeanData;
    boolean isGroup;
    CctFragment cctFragment;
    HsiFragment hsiFragment;
    XYFragment xyFragment;
    ColorPickerFragment colorPickerFragment;
    ColorChipsFragment colorChipsFragment;
    RgbFragment rgbFragment;
    CctSliceFragment cctSliceFragment;
    CctLibraryFragment cctLibraryFragment;
    DimmingModeFragment dimmingModeFragment;
    SmartLightCaptureFragment smartLightCaptureFragment;
    LightFXFragment lightFXFragment;
    OldLightFXFragment oldLightFXFragment;
    AudioEffectFragment audioEffectFragment;
    ContinuousColorPickerFragment continuousColorPickerFragment;
    SceneTypeAdapter sceneTypeAdapter;
    List<Integer> effectType = new ArrayList<>();
    /**
     * Values compared against the group's color temperature range divided by 100 to decide whether
     * a group gets the CCT library page.
     */
    int[] tempTypeValue = new int[]{32, 28, 65, 65, 22, 28, 90, 32, 65, 100};
    /**
     * Makes only the first changeFragment call jump to its page without the pager scroll
     * animation.
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_control;
    }

    /**
     * Set by another component through setSwitchLightListen; the fl_switch click reports every
     * toggle to it and calls switchLightOn only when the light is turned on.
     */
    OnSwitchLightListener listener;

    public interface OnSwitchLightListener {
        default void switchLightChangeAppoint(int address, boolean isOn, boolean isGroup) {
        }

        default void switchLightOn() {
        }
    }

    public void setSwitchLightListen(OnSwitchLightListener listener) {
        this.listener = listener;
    }

    public LightDeviceBean getLightDeviceBean() {
        return lightDeviceBean;
    }

    public GroupBean getGroupBeanData() {
        return groupBeanData;
    }

    public NodeBean getNodeBeanData() {
        return nodeBeanData;
    }

    public boolean getIsGroup() {
        return isGroup;
    }

    /**
     * Returns the app-wide switch flag, which onResume, initData and the click handlers keep in
     * step with the current bean's saved switch state.
     */
    public boolean getIsSwitch() {
        return MineApp.isSwitch;
    }

    public ViewPager2 getCustomViewPager() {
        return VBind.myViewpage;
    }

    /**
     * Reloads the bean from the database on every resume, so changes saved elsewhere while this
     * screen was hidden are picked up. It then sends the saved on/off state to the light again,
     * redraws the switch icon and passes the address to LightOrderDataChangeApi. It expects
     * initData to have found a bean in the intent, because it reads the bean's id with no null
     * check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isGroup) {
            groupBeanData = DaoUtils.getInstance().getGroupById(groupBeanData.getId().intValue());
            MineApp.isSwitch = groupBeanData.getIsSwitch();
            changeLightSwitch(groupBeanData.getAddress(), groupBeanData.getIsSwitch());
        } else {
            nodeBeanData = DaoUtils.getInstance().getDeviceById(nodeBeanData.getId().intValue());
            MineApp.isSwitch = nodeBeanData.getIsSwitch();
            changeLightSwitch(nodeBeanData.getAddress(), nodeBeanData.getIsSwitch());
        }
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
        int address = isGroup ? groupBeanData.getAddress() : nodeBeanData.getAddress();
        LightOrderDataChangeApi.INSTANCE.changeSourceType(address, isGroup);

    }

    @Override
    protected void initEventAndData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VBind.lyUnlock.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);
        // A tab click and a page swipe both end in changeFragment, so saving the mode and moving
        // the selection happen in one place.
        sceneTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                mLocation = position;
                changeFragment(mLocation);
            }
        });
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    /**
     * Returns without doing anything when there is no bean. It reloads the bean first so that
     * saving modeIndex does not overwrite fields stored in the meantime. The saving, paging and
     * remote message happen only when ma is a real page; when the tab list holds only the fallback
     * entry and mListFragment is empty, just the tab selection is updated.
     */
    private void changeFragment(int ma) {
        if (isGroup) {
            if (groupBeanData == null) {
                return;
            }
            groupBeanData = DaoUtils.getInstance().getGroupById(groupBeanData.getId().intValue());
        } else {
            if (nodeBeanData == null) {
                return;
            }
            nodeBeanData = DaoUtils.getInstance().getDeviceById(nodeBeanData.getId().intValue());
        }
        if (ma < mListFragment.size()) {
            if (isGroup) {
                if (groupBeanData == null) {
                    return;
                }
                groupBeanData.setModeIndex(ma);
                DaoManager.getInstance().update(GroupBean.class, groupBeanData);
            } else {
                if (nodeBeanData == null) {
                    return;
                }
                nodeBeanData.setModeIndex(ma);
                DaoManager.getInstance().update(NodeBean.class, nodeBeanData);
            }
            if (isFirstLoad) {
                //第一次加载不添加动画效果
                VBind.myViewpage.setCurrentItem(ma, false);
                isFirstLoad = false;
            } else {
                VBind.myViewpage.setCurrentItem(ma, true);
            }
            if (MineApp.isSupportRemoteHelp) {
                ModeHelpModel modeHelpModel = new ModeHelpModel();
                modeHelpModel.setAddress(isGroup ? groupBeanData.getAddress() : nodeBeanData.getAddress());
                // Converts the local tab index to the index in the full remote list. Example: the
                // device reports modes 1, 3 and 4 with remote help on, so the tabs are
                // scene_type[0] and scene_type[3], and the remote list is scene_type[0],
                // scene_type[2] and scene_type[3]; tab 1 is then sent as mode index 2.
                if (remote_show_scene_type.size() > 0) {
                    String mode = sceneTypeBeanList.get(ma).getName();
                    modeHelpModel.setModeIndex(remote_show_scene_type.indexOf(mode));
                } else {
                    modeHelpModel.setModeIndex(0);
                }
                RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.modeType, modeHelpModel.toJson());
                String orderStr = remoteHelpModel.toJson();
                OperateRemoteController.Companion.getInstants().sendMsg(orderStr);
            }
        }
        mLocation = ma;
        // Clears every tab and then marks only mLocation, so exactly one tab is highlighted.
        // sceneTypeBeanList must not be empty here.
        for (SceneTypeBean sceneTypeBean : sceneTypeBeanList) {
            sceneTypeBean.setSelected(false);
        }
        sceneTypeBeanList.get(mLocation).setSelected(true);
        sceneTypeAdapter.setList(sceneTypeBeanList);

    }

    @Override
    protected void initView() {
        initData();
        MineApp.isLowPowerWarning = true;
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        mListFragment.clear();
        scene_type = getResources().getStringArray(R.array.scene_type);
        if (lightDeviceBean != null && lightDeviceBean.getModeType().size() > 0) {
            for (int i = 0; i < lightDeviceBean.getModeType().size(); i++) {
                // The mode code picks the entry in the scene_type string array; most codes use
                // code minus one, for example code 15 uses scene_type[14].
                switch (Integer.parseInt(lightDeviceBean.getModeType().get(i))) {
                    case 1:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[0]);
                        }
                        cctFragment = new CctFragment();
                        mListFragment.add(cctFragment);
                        show_scene_type.add(scene_type[0]);
                        break;
                    case 2:
                        // For a group, the CCT library page is added only if one tempTypeValue
                        // entry lies inside the group's range after integer division by 100.
                        // Example: min 2750 and max 6500 become 27 and 65, and the first entry,
                        // 32, already fits, so the page is added.
                        if (isGroup) {
                            boolean groupHsiFlag = false;
                            for (int j = 0; j < tempTypeValue.length; j++) {
                                if (lightDeviceBean.getColorTemp().getMin() / 100 <= tempTypeValue[j] && tempTypeValue[j] <= lightDeviceBean.getColorTemp().getMax() / 100) {
                                    groupHsiFlag = true;
                                    break;
                                }
                            }
                            if (groupHsiFlag) {
                                if (MineApp.isSupportRemoteHelp) {
                                    remote_show_scene_type.add(scene_type[1]);
                                }
                                cctLibraryFragment = new CctLibraryFragment();
                                mListFragment.add(cctLibraryFragment);
                                show_scene_type.add(scene_type[1]);
                            }
                        } else {
                            // For a single device, the range must not be a single value and its
                            // maximum must be at least 2200; a range from 2700 to 2700 adds no
                            // page.
                            if (lightDeviceBean.getColorTemp().getMin() != lightDeviceBean.getColorTemp().getMax() && lightDeviceBean.getColorTemp().getMax() >= 2200) {
                                if (MineApp.isSupportRemoteHelp) {
                                    remote_show_scene_type.add(scene_type[1]);
                                }
                                cctLibraryFragment = new CctLibraryFragment();
                                mListFragment.add(cctLibraryFragment);
                                show_scene_type.add(scene_type[1]);
                            }
                        }
                        break;
                    case 3:
                        // With remote help on, this mode is only listed for remote indexing and
                        // gets no local page or tab; codes 8, 10, 12 and 14 follow the same rule.
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[2]);
                        } else {
                            smartLightCaptureFragment = new SmartLightCaptureFragment();
                            mListFragment.add(smartLightCaptureFragment);
                            show_scene_type.add(scene_type[2]);
                        }
                        break;
                    case 4:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[3]);
                        }
                        hsiFragment = new HsiFragment();
                        mListFragment.add(hsiFragment);
                        show_scene_type.add(scene_type[3]);
                        break;
                    case 5:
                        if (lightDeviceBean.getIsHaveRgb()) {
                            if (MineApp.isSupportRemoteHelp) {
                                remote_show_scene_type.add(scene_type[4]);
                            }
                            rgbFragment = new RgbFragment();
                            mListFragment.add(rgbFragment);
                            show_scene_type.add(scene_type[4]);
                        }
                        break;
                    case 6:
                        if (lightDeviceBean.getIsHaveColorChip()) {
                            if (MineApp.isSupportRemoteHelp) {
                                remote_show_scene_type.add(scene_type[5]);
                            }
                            colorChipsFragment = new ColorChipsFragment();
                            mListFragment.add(colorChipsFragment);
                            show_scene_type.add(scene_type[5]);
                        }
                        break;
                    case 7:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[6]);
                        }
                        xyFragment = new XYFragment();
                        mListFragment.add(xyFragment);
                        show_scene_type.add(scene_type[6]);
                        break;
                    case 8:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[7]);
                        } else {
                            colorPickerFragment = new ColorPickerFragment();
                            mListFragment.add(colorPickerFragment);
                            show_scene_type.add(scene_type[7]);
                        }
                        break;
                    case 9:
                        // Effect pages need the device to report effects. A non-zero effect
                        // version gets LightFXFragment; version 0 gets OldLightFXFragment.
                        if (lightDeviceBean.getIsHaveEffect()) {
                            if (lightDeviceBean.getEffectVersion() != 0) {
                                lightFXFragment = new LightFXFragment();
                                if (lightDeviceBean.getEffectType().size() > 0) {
                                    for (LightDeviceBean.Effect effect : lightDeviceBean.getEffectType()) {
                                        // Each effect name is shifted down by one before being
                                        // passed in the "effectType" bundle argument; for example,
                                        // names 1 and 4 become 0 and 3. The bundle is set only
                                        // when the device lists at least one effect.
                                        effectType.add(effect.getName() - 1);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putIntegerArrayList("effectType", (ArrayList<Integer>) effectType);
                                    lightFXFragment.setArguments(bundle);
                                }
                                mListFragment.add(lightFXFragment);
                            } else {
                                oldLightFXFragment = new OldLightFXFragment();
                                mListFragment.add(oldLightFXFragment);
                            }
                            if (MineApp.isSupportRemoteHelp) {
                                remote_show_scene_type.add(scene_type[8]);
                            }
                            show_scene_type.add(scene_type[8]);
                        }
                        break;
                    case 10:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[9]);
                        } else {
                            audioEffectFragment = new AudioEffectFragment();
                            mListFragment.add(audioEffectFragment);
                            show_scene_type.add(scene_type[9]);
                        }
                        break;
                    case 12:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[11]);
                        } else {
                            continuousColorPickerFragment = new ContinuousColorPickerFragment();
                            mListFragment.add(continuousColorPickerFragment);
                            show_scene_type.add(scene_type[11]);
                        }
                        break;
                    case 14:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[13]);
                        } else {
                            dimmingModeFragment = new DimmingModeFragment();
                            mListFragment.add(dimmingModeFragment);
                            show_scene_type.add(scene_type[13]);
                        }
                        break;
                    case 15:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[14]);
                        }
                        cctSliceFragment = new CctSliceFragment();
                        mListFragment.add(cctSliceFragment);
                        show_scene_type.add(scene_type[14]);
                        break;
                }
            }
        } else {
            // When there is no device description, or it lists no modes, a single tab is shown
            // with no pager page behind it.
            show_scene_type.add(scene_type[0]);
        }
        fragmentPagerAdapter = new CommPagerAdapter(this, mListFragment);
        VBind.myViewpage.setAdapter(fragmentPagerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        VBind.rvControlType.setLayoutManager(linearLayoutManager);
        // A swipe on the pager scrolls the tab strip to the new page and then runs the full mode
        // change for it.
        VBind.myViewpage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //切换的过程中的当前position
                onScrollToPosition(position);
                changeFragment(position);
            }

        });
        // Tabs are built from show_scene_type, so their positions match the pages in
        // mListFragment.
        for (int i = 0; i < show_scene_type.size(); i++) {
            SceneTypeBean sceneTypeBean = new SceneTypeBean();
            sceneTypeBean.setName(show_scene_type.get(i));
            if (i == mLocation) {
                sceneTypeBean.setSelected(true);
            } else {
                sceneTypeBean.setSelected(false);
            }
            sceneTypeBeanList.add(sceneTypeBean);
        }
        sceneTypeAdapter = new SceneTypeAdapter(sceneTypeBeanList);
        VBind.rvControlType.setAdapter(sceneTypeAdapter);
        // The saved modeIndex can point past the modes that are available now, for example after a
        // feature check removes a page, so it is reset to the first tab. This happens after the
        // selection loop above, and changeFragment then fixes the highlight.
        if (mLocation >= sceneTypeBeanList.size()) {
            mLocation = 0;
        }
        // The tab strip is scrolled only for indexes of 4 or more, on the assumption that lower
        // tabs are already on screen.
        if (mLocation >= 4) {
            onScrollToPosition(mLocation);
        }
        changeFragment(mLocation);
    }

    /**
     * Reads the extras "lightparam", "isGroup", "data" and "name". The mode index and the global
     * switch flag are restored only when a bean was passed; with no "isGroup" extra the screen
     * treats the target as a single node.
     */
    private void initData() {
        lightDeviceBean = (LightDeviceBean) getIntent().getSerializableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = (GroupBean) getIntent().getSerializableExtra("data");
            if (groupBeanData != null) {
                mLocation = groupBeanData.getModeIndex();
                MineApp.isSwitch = groupBeanData.getIsSwitch();
            }
        } else {
            nodeBeanData = (NodeBean) getIntent().getSerializableExtra("data");
            if (nodeBeanData != null) {
                mLocation = nodeBeanData.getModeIndex();
                MineApp.isSwitch = nodeBeanData.getIsSwitch();
            }
        }
        String name = getIntent().getStringExtra("name");
        VBind.inTitle.tvHeadTitle.setText(name);
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
    }

    /**
     * Puts a fragment into the fl_scene container. Flag 0 tags it "main" so it can be found by tag
     * later; any other flag adds it with no tag.
     */
    private void replaceFragment(Fragment display, int flag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (flag == 0) {
            transaction.replace(R.id.fl_scene, display, "main");
        } else {
            transaction.replace(R.id.fl_scene, display);
        }
        transaction.commit();
    }

    @Override
    public void moveLeft() {
        Log.d(TAG, "向左滑动");
        if (mLocation < mListFragment.size() - 1) {
            mLocation++;
            // Example: moving from 3 to 4 scrolls the tab strip, while moving from 1 to 2 does
            // not.
            if (mLocation >= 4) {
                onScrollToPosition(mLocation);
            }
            changeFragment(mLocation);
        }

    }

    @Override
    public void moveRight() {
        Log.d(TAG, "向右滑动");
        if (mLocation > 0) {
            mLocation--;
            // Mirrors moveLeft: stepping back from 4 to 3 scrolls the strip so the lower tabs come
            // back into view.
            if (mLocation < 4) {
                onScrollToPosition(mLocation);
            }
            changeFragment(mLocation);
        }

    }

    private void onScrollToPosition(int position) {//让recyclerview移动到指定位置
        VBind.rvControlType.scrollToPosition(position);
    }

    public void pressBack() {

        finish();
    }

    private boolean isChangedSwitchIcon = false;

    /**
     * Returns RESULT_OK with "backAddress" and "backIsGroup" only after the title switch was used
     * on this screen; otherwise no result is set. Clicking the device list, the back arrow or
     * pressBack all end here.
     */
    @Override
    public void finish() {
        if (isChangedSwitchIcon) {
            Intent intent = new Intent();
            intent.putExtra("backAddress", isGroup ? groupBeanData.getAddress() : nodeBeanData.getAddress());
            intent.putExtra("backIsGroup", isGroup);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The unlock overlay flips the global flag, hides itself and lets lyMain pass touches
        // through again. It always sends the switch-on command and saves true to the bean,
        // whatever the flag held before.
        if (id == R.id.ly_unlock) {
            MineApp.isSwitch = !MineApp.isSwitch;
            VBind.lyUnlock.setVisibility(View.GONE);
            VBind.lyMain.setmIsIntercept(false);
            if (isGroup) {
                changeLightSwitch(groupBeanData.getAddress(), true);
                groupBeanData.setIsSwitch(true);
                DaoManager.getInstance().update(GroupBean.class, groupBeanData);
            } else {
                changeLightSwitch(nodeBeanData.getAddress(), true);
                nodeBeanData.setIsSwitch(true);
                DaoManager.getInstance().update(NodeBean.class, nodeBeanData);
            }
        } else if (id == R.id.fl_switch) {
            // Reloads the bean so that the switch state saved below is written over the latest
            // database record.
            if (isGroup) {
                groupBeanData = DaoUtils.getInstance().getGroupById(groupBeanData.getId().intValue());
            } else {
                nodeBeanData = DaoUtils.getInstance().getDeviceById(nodeBeanData.getId().intValue());
            }
            MineApp.isSwitch = !MineApp.isSwitch;
            isChangedSwitchIcon = true;
            if (MineApp.isSwitch) {
                VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
            } else {
                VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
            }
            int changeAddress = isGroup ? groupBeanData.getAddress() : nodeBeanData.getAddress();
            // The listener is told before the database changes, with the new state and the address
            // of the group or node.
            if (listener != null) {
                listener.switchLightChangeAppoint(changeAddress, MineApp.isSwitch, isGroup);
            }
            if (isGroup) {
                groupBeanData.setIsSwitch(MineApp.isSwitch);
                DaoManager.getInstance().update(GroupBean.class, groupBeanData);
                // For a group, the new state is also saved on each member node found in the
                // database. Members whose FDS node state is -1 are skipped, and so are members
                // with no NodeBean.
                List<FDSNodeInfo> nodes = FDSMeshApi.Companion.getInstance().getGroupFDSNodes(groupBeanData.getAddress());
                if (nodes != null && nodes.size() > 0) {
                    for (int i = 0; i < nodes.size(); i++) {
                        FDSNodeInfo nodeInfo = nodes.get(i);
                        if (nodeInfo.getFDSNodeState() == -1) {
                            continue;
                        }
                        NodeBean nodeBean = DaoUtils.getInstance().getDevice(nodeInfo.getMeshAddress());
                        if (nodeBean != null) {
                            nodeBean.setIsSwitch(MineApp.isSwitch);
                            DaoManager.getInstance().update(NodeBean.class, nodeBean);
                        }
                    }
                }
            } else {
                nodeBeanData.setIsSwitch(MineApp.isSwitch);
                DaoManager.getInstance().update(NodeBean.class, nodeBeanData);
            }
            if (listener != null) {
                if (MineApp.isSwitch) {
                    listener.switchLightOn();
                }
            }
            if (!MineApp.isDemo) {
                int address = isGroup ? groupBeanData.getAddress() : nodeBeanData.getAddress();
                // Turning on waits ToolUtil.SPACE_TIME before sending the mesh command, and
                // turning off sends it at once. The lambda reads MineApp.isSwitch when it runs,
                // not when it is posted. Demo mode sends nothing.
                int delay = 0;
                if (MineApp.isSwitch) {
                    delay = ToolUtil.SPACE_TIME;
                }
                int finalAddress = address;
                mHandler.postDelayed(() -> {
                    changeLightSwitch(finalAddress, MineApp.isSwitch);
                }, delay);
            }
            // With remote help on, the new state and address are also sent to the remote-help
            // channel as a deviceSwitch message.
            if (MineApp.isSupportRemoteHelp) {
                int address = isGroup ? groupBeanData.getAddress() : nodeBeanData.getAddress();
                CommonHelpModel commonHelpModel = new CommonHelpModel();
                commonHelpModel.setState(MineApp.isSwitch);
                commonHelpModel.setAddress(address);
                RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.deviceSwitch, commonHelpModel.toJson());
                String remoteHelpOrder = remoteHelpModel.toJson();
                OperateRemoteController.Companion.getInstants().sendMsg(remoteHelpOrder);
            }
        }
    }

    /**
     * Every on/off command from this screen goes through this one call to LorretoCommandApi.
     */
    private void changeLightSwitch(int address, boolean isSwitch) {
        LorretoCommandApi.Companion.getInstance().changeLightSwitch(address, isSwitch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpUtils.encode("pointX", -1);
        SpUtils.encode("pointY", -1);

    }
}
