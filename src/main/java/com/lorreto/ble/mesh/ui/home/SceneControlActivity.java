/*
 * Hosts the control screen for one mesh node or one mesh group. It reads the target and its
 * capabilities from the launching Intent and builds a ViewPager2 of mode pages, paired with a
 * horizontal tab list. It also drives the light's on/off switch. The code needs initView to run
 * before initEventAndData and onResume, because only initView creates the view model and the tab
 * adapter. Every page change goes through changeFragment, which stores the chosen mode index
 * through SceneLightControlVM and, when the remote helper is on, also sends it as a mode message.
 * The on/off state lives in the static MineApp.isSwitch: the database sync helpers, the title
 * switch and the unlock overlay all write it, and a toggle is handed back to the caller in finish.
 */
package com.lorreto.ble.mesh.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.agm.LorretoCommandApi;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.Effect;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.SceneTypeBean;
import com.lorreto.ble.mesh.databinding.ActivitySceneControlBinding;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.ui.adapter.CommPagerAdapter;
import com.lorreto.ble.mesh.ui.adapter.SceneTypeAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import androidx.fragment.app.Fragment;
import com.lorreto.ble.mesh.ui.fragment.AudioEffectFragment;
import com.lorreto.ble.mesh.ui.fragment.CctFragment;
import com.lorreto.ble.mesh.ui.fragment.CctLibraryFragment;
import com.lorreto.ble.mesh.ui.fragment.CctSelfieFragment;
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
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.ui.light_api.LightOrderDataChangeApi;
import com.lorreto.ble.mesh.ui.motion.electronic.ElectronicControlFragment;
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController;
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener only for the title switch and the unlock overlay; onClick tells the
 * two apart by view id.
 */
public class SceneControlActivity extends BaseActivity<ActivitySceneControlBinding> implements View.OnClickListener {

    private static final String TAG = "SceneControlActivity";
    /**
     * Tab models shown in rvControlType. They are built once in initView from show_scene_type, and
     * afterwards only their selected flags change.
     */
    private List<SceneTypeBean> sceneTypeBeanList = new ArrayList<>();
    /**
     * Pages of the pager, where page i pairs with tab i because every mode case adds a fragment
     * and its tab name together. When the device reports no modes, the tab list gets one name and
     * this list stays empty.
     */
    private List<Fragment> mListFragment = new ArrayList<>();
    private SceneTypeAdapter sceneTypeAdapter;
    /**
     * Index of the selected page. It starts from the stored mode index of the group or node, is
     * reset to 0 in initView if that index has no tab, and then follows onPageSelected.
     */
    private int mLocation = 0;
    /**
     * Names of the tabs shown on this screen, taken from the scene_type string array in the same
     * order as mListFragment.
     */
    private List<String> show_scene_type = new ArrayList<>();
    /**
     * Names in the order the remote helper counts modes. It can hold modes that have no local
     * page, so its indexes can differ from page positions.
     */
    private List<String> remote_show_scene_type = new ArrayList<>();

    private CommPagerAdapter fragmentPagerAdapter;

    //场景模式列表
    private SmartLightCaptureFragment smartLightCaptureFragment;
    private CctFragment cctFragment;
    private CctLibraryFragment cctLibraryFragment;
    private HsiFragment hsiFragment;
    private RgbFragment rgbFragment;
    private ColorChipsFragment colorChipsFragment;
    private XYFragment xyFragment;
    private ColorPickerFragment colorPickerFragment;
    private ContinuousColorPickerFragment continuousColorPickerFragment;
    private DimmingModeFragment dimmingModeFragment;
    private CctSliceFragment cctSliceFragment;
    private CctSelfieFragment cctSelfieFragment;
    private OldLightFXFragment oldLightFXFragment;
    private LightFXFragment lightFXFragment;
    private AudioEffectFragment audioEffectFragment;
    private ElectronicControlFragment electronicControlFragment;

    /**
     * Mode names from R.array.scene_type, indexed by mode number minus one (mode 12 uses entry
     * 11). Mode 17 therefore needs at least 17 entries.
     */
    private String [] scene_type;
    /**
     * Effect numbers handed to LightFXFragment, each one less than Effect.getName(). It must stay
     * an ArrayList for the cast in initView.
     */
    private List<Integer> effectType = new ArrayList<>();
    private SceneLightControlVM viewModel;

    public ViewPager2 getCustomViewPager() {
        return VBind.myViewpage;
    }

    //色温库可选色温（单位：百K），组控时判断是否落在灯具色温范围内
    private int [] tempTypeValue = {32,28,65,65,22,28,90,32,65,100};
    /**
     * Stays true until the first tab click, so that first jump is made without animation.
     */
    private boolean isFirstLoad = true;
    /**
     * Set once the title switch is toggled; finish then returns the target address and group flag
     * with RESULT_OK.
     */
    private boolean isChangedSwitchIcon =false;

    @Override
    protected void onResume() {
        // Reloads the group or node from the database by id, so changes made on other screens are
        // picked up. If the row is gone, the view model keeps its old copy and no command is sent.
        super.onResume();
        if (viewModel.isGroup()){
            long id = viewModel.getGroupBean().getId();
            GroupBean groupBean = BoxMultiHelper.INSTANCE.getGroupById(id);
            groupBean = syncGroupBean2ViewModel(groupBean);
            if (groupBean!=null){
                  // Resends the stored switch state to the light on every resume.
                  changeLightSwitch(groupBean.getAddress(), groupBean.isSwitch());
            }
        }else {
            long id = viewModel.getNodeBean().getId();
            NodeBean nodeBean = BoxMultiHelper.INSTANCE.getDeviceById(id);
            nodeBean =  syncNodeBean2ViewModel(nodeBean);
            if (nodeBean!=null){
                changeLightSwitch(nodeBean.getAddress(), nodeBean.isSwitch());
            }

        }

        // The icon follows the global flag, which the sync call above has just refreshed when a
        // row was found.
        if (MineApp.isSwitch){
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        }else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }

        // Tells LightOrderDataChangeApi which address, and whether a group or a node, is now being
        // driven.
        int meshAddress = viewModel.getMeshAddress();
        LightOrderDataChangeApi.INSTANCE.changeSourceType(meshAddress, viewModel.isGroup());
    }




    /**
     * Copies a database group into the view model, makes its address the active mesh address and
     * makes its switch the global MineApp.isSwitch. For a null row it changes nothing and returns
     * null, so callers can skip their follow-up work.
     */
    private GroupBean syncGroupBean2ViewModel(GroupBean groupBeanDb){
        if (groupBeanDb==null){
            return null;
        }
        viewModel.setGroupBean(groupBeanDb);
        viewModel.setMeshAddress(groupBeanDb.getAddress());
        MineApp.isSwitch =groupBeanDb.isSwitch();
        return groupBeanDb;
    }

    /**
     * Node counterpart of syncGroupBean2ViewModel, with the same null rule and the same write to
     * the global switch flag.
     */
    private NodeBean syncNodeBean2ViewModel(NodeBean nodeBeanDb){
        if (nodeBeanDb==null){
            return null;
        }
        viewModel.setNodeBean(nodeBeanDb);
        viewModel.setMeshAddress(nodeBeanDb.getAddress());
        MineApp.isSwitch =nodeBeanDb.isSwitch();
        return nodeBeanDb;
    }


    /**
     * Wires the listeners. It calls sceneTypeAdapter, which only initView assigns, so initView
     * must have run first.
     */
    @Override
    protected void initEventAndData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the overridden finish, so a switch change is still returned to
                // the caller.
                finish();
            }
        });

        VBind.lyUnlock.setOnClickListener(this);

        VBind.inTitle.flSwitch.setOnClickListener(this);

        sceneTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tab position equals page position, and the change then reaches changeFragment
                // through onPageSelected.
                VBind.myViewpage.setCurrentItem(position,!isFirstLoad);

                if (isFirstLoad) {
                    isFirstLoad = false;
                }

            }
        });

        VBind.inTitle.ivActivityBack.setOnClickListener((view -> pressBack()));
    }

    /**
     * Handles a page selection. It refreshes the view model from the database, stores the new mode
     * index, sends that index to the remote helper when enabled, then moves the tab highlight and
     * scrolls the tab list.
     */
    private void changeFragment(int position) {
        LogKtxKt.logD(TAG,"changeFragment position:"+position);
        viewModel.onSyncDbGroupOrNodeBean2Current();

        // Storing and remote sending only happen for positions that have a fragment. The tab list
        // can be longer than the page list when the device reported no modes.
        if (position<mListFragment.size()){
            viewModel.onSyncCurrentModeIndex2Db(position);
            if (MineApp.isSupportRemoteHelp){
                //发送场景信息
                ModeHelpModel modeHelpModel = new ModeHelpModel();
                modeHelpModel.setAddress(viewModel.getMeshAddress());
                // The remote index is the tab's position in remote_show_scene_type, which can
                // include modes hidden locally. Example: modes 1, 3 and 4 with remote help give
                // local tabs scene_type[0] and scene_type[3] but remote names 0, 2 and 3, so page
                // 1 is sent as index 2. indexOf gives -1 for a name that is not in the list.
                if (!remote_show_scene_type.isEmpty()) {
                    String currentSel = sceneTypeBeanList.get(position).getName();
                    modeHelpModel.setModeIndex(remote_show_scene_type.indexOf(currentSel));
                }else {
                    modeHelpModel.setModeIndex(0);
                }
                RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.modeType, modeHelpModel.toJson());
                String orderBase64 = remoteHelpModel.toJson();
                OperateRemoteController.Companion.getInstants().sendMsg(orderBase64);
            }
        }
        mLocation=position;
        // Clears every flag first so exactly one tab stays highlighted; setList then redraws the
        // whole list.
        for (SceneTypeBean sceneTypeBean : sceneTypeBeanList) {
            sceneTypeBean.setSelected(false);
        }
        sceneTypeBeanList.get(mLocation).setSelected(true);
        sceneTypeAdapter.setList(sceneTypeBeanList);
        onScrollToPosition(mLocation);

    }
    @Override
    protected void initView() {
        // The view model must exist before initData, which fills it from the Intent.
        viewModel = new ViewModelProvider(this).get(SceneLightControlVM.class);

        initData();

        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        mListFragment.clear();

        scene_type =   getResources().getStringArray(R.array.scene_type);
        LightDeviceBean lightDeviceBean = viewModel.lightDeviceBean;
        // Each entry of getModeType() is a mode number stored as text. Integer.parseInt throws
        // NumberFormatException for a non-numeric entry. With remote help on, modes 3, 8, 10, 12,
        // 14 and 17 only join the remote list and get no local page. Mode numbers without a case,
        // such as 11 and 13, add nothing.
        if (lightDeviceBean!=null&&lightDeviceBean.getModeType()!=null&&!lightDeviceBean.getModeType().isEmpty()){
            for (int i=0;i<lightDeviceBean.getModeType().size();i++){
                switch (Integer.parseInt(lightDeviceBean.getModeType().get(i))){

                    case 1:
                        //cct
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[0]);
                        }
                        cctFragment = new CctFragment();
                        mListFragment.add(cctFragment);
                        show_scene_type.add(scene_type[0]);
                        break;

                    case 2:
                        Boolean haveChildProtection = false;
                        if (viewModel.isGroup()) {
                            //组控
                            for (int t = 0; t < tempTypeValue.length; t++) {
                                // Color temperature limits are in kelvin and are cut to hundreds
                                // by integer division before comparing. Example: min 2700 and max
                                // 6500 give 27 to 65, so the first value 32 matches and the
                                // library page is added. Min 7000 and max 9500 give 70 to 95,
                                // where only 90 matches.
                                if (lightDeviceBean.getColorTemp().getMin() / 100 <= tempTypeValue[t] && tempTypeValue[t] <= lightDeviceBean.getColorTemp().getMax() / 100) {
                                    haveChildProtection = true;
                                    break;
                                }
                            }
                            // For a group, the library page is added only when at least one
                            // library value lies inside the lamp's range.
                            if (haveChildProtection) {
                                if (MineApp.isSupportRemoteHelp) {
                                    remote_show_scene_type.add(scene_type[1]);
                                }
                                cctLibraryFragment = new CctLibraryFragment();
                                mListFragment.add(cctLibraryFragment);
                                show_scene_type.add(scene_type[1]);
                            }
                        } else {
                            //单控
                            if (!(lightDeviceBean.getColorTemp().getMin() == lightDeviceBean.getColorTemp().getMax()) && (lightDeviceBean.getColorTemp().getMax() >= 2200)) {
                                // For a single light, the library page needs a real range (min
                                // differs from max) whose top reaches 2200 K.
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
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[2]);
                        }else {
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
                        //有RGB
                        if (lightDeviceBean.isNoRgb()){
                            // continue moves on to the next mode entry, adding neither a page nor
                            // a remote name; modes 6, 9 and 17 use it the same way.
                            continue;
                        }
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[4]);
                        }
                        rgbFragment = new RgbFragment();
                        mListFragment.add(rgbFragment);
                        show_scene_type.add(scene_type[4]);
                        break;

                    case 6:
                        if (lightDeviceBean.isNoColorChip()){
                            continue;
                        }
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[5]);
                        }
                        colorChipsFragment = new ColorChipsFragment();
                        mListFragment.add(colorChipsFragment);
                        show_scene_type.add(scene_type[5]);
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
                        //调色盘
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[7]);
                        }else {
                            colorPickerFragment = new ColorPickerFragment();
                            mListFragment.add(colorPickerFragment);
                            show_scene_type.add(scene_type[7]);
                        }
                        break;
                    case 9:
                        //特效
                        if (lightDeviceBean.isNoEffect()){
                            continue;
                        }
                        // Effect version 0 selects OldLightFXFragment, which gets no arguments.
                        if (lightDeviceBean.getEffectVersion() ==0){
                            //老版本
                            oldLightFXFragment = new OldLightFXFragment();
                            mListFragment.add(oldLightFXFragment);
                        }else {
                            //新版本
                            lightFXFragment = new LightFXFragment();
                            // Arguments are set only when the device lists effects, so an empty
                            // list leaves LightFXFragment without a Bundle. Example: effects named
                            // 1, 3 and 4 are passed as 0, 2 and 3.
                            if (!lightDeviceBean.getEffectType() .isEmpty()) {
                                for (Effect effectTypeBean : lightDeviceBean.getEffectType()) {
                                    effectType.add(effectTypeBean.getName()-1);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putIntegerArrayList("effectType", (ArrayList<Integer>) effectType);
                                lightFXFragment.setArguments(bundle);
                            }
                            mListFragment.add(lightFXFragment);
                        }

                        // The names are added after the page for both effect versions, which keeps
                        // tab and page indexes aligned.
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[8]);
                        }
                        show_scene_type.add(scene_type[8]);
                        break;
                    case 10:

                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[9]);
                        }else {
                            audioEffectFragment = new AudioEffectFragment();
                            mListFragment.add(audioEffectFragment);
                            show_scene_type.add(scene_type[9]);
                        }
                        break;
                    case 12:
                        //连续调色盘
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[11]);
                        }else {
                            continuousColorPickerFragment = new ContinuousColorPickerFragment();
                            mListFragment.add(continuousColorPickerFragment);
                            show_scene_type.add(scene_type[11]);
                        }


                        break;
                    case 14:
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[13]);
                        }else {
                            dimmingModeFragment = new DimmingModeFragment();
                            mListFragment.add(dimmingModeFragment);
                            show_scene_type.add(scene_type[13]);
                        }

                        break;
                    case 15:
                        //3段色温
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[14]);
                        }
                        cctSliceFragment = new CctSliceFragment();
                        mListFragment.add(cctSliceFragment);
                        show_scene_type.add(scene_type[14]);
                        break;
                    case 16:
                        // Equal selfie limits leave nothing to adjust, so mode 16 then adds
                        // neither a page nor a name.
                        if (lightDeviceBean.getColorTemp().getSelfieMin() == lightDeviceBean.getColorTemp().getSelfieMax()){
                            //不支持此模式,无调节
                        }else {
                            if (MineApp.isSupportRemoteHelp) {
                                remote_show_scene_type.add(scene_type[15]);
                            }
                            cctSelfieFragment = new CctSelfieFragment();
                            mListFragment.add(cctSelfieFragment);
                            show_scene_type.add(scene_type[15]);
                        }
                        break;
                    case 17:
                        // Accessory support is required on both the remote and the local path.
                        // Locally, a null or empty electric control list also skips the page.
                        if (!lightDeviceBean.getAccessorySupport()){
                            continue;
                        }
                        if (MineApp.isSupportRemoteHelp) {
                            remote_show_scene_type.add(scene_type[16]);
                        }else {
                            if (lightDeviceBean.getElectricControl()==null||lightDeviceBean.getElectricControl().isEmpty()){
                                continue;
                            }
                            electronicControlFragment = ElectronicControlFragment.newInstance(lightDeviceBean.getElectricControl());
                            mListFragment.add(electronicControlFragment);
                            show_scene_type.add(scene_type[16]);
                        }
                        break;
                    default:
                        break;
                }


            }


        }else {
            // With no mode list, one default tab name is added and no page.
            show_scene_type.add(scene_type[0]);
        }

        fragmentPagerAdapter =new CommPagerAdapter(this,mListFragment);
        VBind.myViewpage.setAdapter(fragmentPagerAdapter);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        VBind.rvControlType.setLayoutManager(manager);
        // Registered before the pager is positioned, so page changes, including those caused by
        // tab clicks, run changeFragment.
        VBind.myViewpage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeFragment(position);
            }
        });
        // Builds one tab per name and highlights the one at the stored mode index.
        for (int i = 0;i< show_scene_type.size();i++ ) {
            SceneTypeBean sceneTypeBean = new SceneTypeBean();
            sceneTypeBean.setName(show_scene_type.get(i));
            if (i == mLocation) {
                sceneTypeBean.setSelected(true);
            }
            sceneTypeBeanList.add(sceneTypeBean);
        }
        sceneTypeAdapter = new SceneTypeAdapter(sceneTypeBeanList);
        VBind.rvControlType.setAdapter(sceneTypeAdapter);

        //防止mLocation越界
        if (mLocation >= sceneTypeBeanList.size()) {
            // Example: a stored index of 5 with three tabs falls back to the first page.
            mLocation = 0;
        }
        // Jumps without animation to the restored page.
        VBind.myViewpage.setCurrentItem(mLocation,false);

    }
    /**
     * Reads the launch extras: lightparam (capabilities), isGroup, data (a GroupBean or NodeBean,
     * chosen by isGroup) and name (the title). A missing capability or target shows a tip and
     * calls finish. That call does not return from this method, so the lines after it still run.
     */
    private void initData() {
        //获取其他Activity数据
        LightDeviceBean lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        boolean isGroup = getIntent().getBooleanExtra("isGroup", false);
        viewModel.setGroup(isGroup);
        if (lightDeviceBean!=null) {
            viewModel.setLightDeviceBean(lightDeviceBean);
            // Any luminance other than exactly 100 switches centile mode off in the view model.
            if (lightDeviceBean.getLuminance() != 100) {
                viewModel.setCentile(false);
            }

        }else {
            onPageWrongTipAndFinish();
            LogKtxKt.logD(TAG,"lightDeviceBean==null,请注意检查，这玩意不能空，必传过来");
        }
        if (isGroup) {
            GroupBean groupBean = getIntent().getParcelableExtra("data");
            if (groupBean!=null) {

                groupBean =  syncGroupBean2ViewModel(groupBean);
                // Restores the mode page last selected for this group; the node branch does the
                // same.
                mLocation = groupBean.getModeIndex();
            }else {
                onPageWrongTipAndFinish();
                LogKtxKt.logD(TAG,"groupBean==null,请注意检查，这玩意不能空，必传过来");
            }
        } else {
            NodeBean nodeBean = getIntent().getParcelableExtra("data");
            if (nodeBean!=null) {
                nodeBean =  syncNodeBean2ViewModel(nodeBean);
                mLocation = nodeBean.getModeIndex();
            }else {
                onPageWrongTipAndFinish();
                LogKtxKt.logD(TAG,"nodeBean==null,请注意检查，这玩意不能空，必传过来");
            }
        }
        String name = getIntent().getStringExtra("name");
        VBind.inTitle.tvHeadTitle.setText(name);
        // Shows the switch state just copied from the target into the global flag.
        if (MineApp.isSwitch){
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);

        }else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }
    }

    /**
     * Shows the wrong-item tip and closes the screen; used when a required extra is missing.
     */
    private void onPageWrongTipAndFinish() {
        ToolUtil.getInstance().showShort(MineApp.getAppContext(), getString(R.string.tip_wrong_item_tip));
        finish();
    }

    //列表滚动至当前位置
    private void onScrollToPosition(int position) {
        VBind.rvControlType.scrollToPosition(position);
    }

    public void pressBack() {
        finish();
    }

    @Override
    public void finish() {
        // Only a toggled switch produces a result. Otherwise the caller gets the default
        // RESULT_CANCELED.
        if (isChangedSwitchIcon){
            Intent intent = new Intent();
            intent.putExtra("backAddress" , viewModel.getMeshAddress());
            intent.putExtra("backIsGroup" , viewModel.isGroup());
            setResult(RESULT_OK,intent);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_switch:
                // Reloads the database copy first, so the new switch state is written over current
                // data.
                viewModel.onSyncDbGroupOrNodeBean2Current();

                MineApp.isSwitch = !MineApp.isSwitch;
                isChangedSwitchIcon = true;
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }

                //记录开关状态
                viewModel.getSyncSpecialPageInstanceLiveData().setValue(viewModel.isGroup());
                // A group toggle writes the new state to the group and to each member node whose
                // FDS state is not -1 and that has a database row. Other members keep their stored
                // state.
                if (viewModel.isGroup()) {
                    //组控：更新组信息，并同步组内可控节点的开关状态
                    viewModel.onSyncCurrentGroupSwitch2Db(MineApp.isSwitch);
                    GroupBean groupBean = viewModel.getGroupBean();
                    List<FDSNodeInfo> fdsNodeInfos = FDSMeshApi.getInstance().getGroupFDSNodes(groupBean.getAddress());
                    if (!fdsNodeInfos.isEmpty()) {
                        for (int i = 0; i < fdsNodeInfos.size(); i++) {
                            FDSNodeInfo fdsNodeLightInfo = fdsNodeInfos.get(i);
                            if (fdsNodeLightInfo.getFDSNodeState() != -1) {
                                //可以控制的状态
                                int meshAddr = fdsNodeLightInfo.getMeshAddress();
                                NodeBean nodeBeanDb = BoxMultiHelper.INSTANCE.getDevice(meshAddr);
                                if (nodeBeanDb!=null) {
                                    viewModel.onSyncAppointNodeSwitch2Db(nodeBeanDb, MineApp.isSwitch);
                                }

                            }
                        }
                    }

                } else {
                    //单控
                    //更新的是Node节点信息
                    viewModel.onSyncCurrentNodeSwitch2Db(MineApp.isSwitch);

                }
                // Observers of this LiveData get the new state after the database writes above.
                viewModel.getSwitchLightOnLiveData().setValue(MineApp.isSwitch);

                // In demo mode no command goes to the mesh, but the state and the UI are still
                // updated. Turning on waits ToolUtil.SPACE_TIME milliseconds before sending;
                // turning off is sent at once.
                if (!MineApp.isDemo) {
                    int meshAddr = viewModel.getMeshAddress();
                    //开灯时延迟发送，关灯立即发送
                    long time = (MineApp.isSwitch ? ToolUtil.SPACE_TIME : 0);
                    // The address is captured now, but the lambda reads MineApp.isSwitch when it
                    // runs, so a second toggle within the delay sends the newer state.
                    mHandler.postDelayed(() -> changeLightSwitch(meshAddr, MineApp.isSwitch), time);
                }

                // The remote helper gets the toggle as a deviceSwitch message carrying the new
                // state and the address.
                if (MineApp.isSupportRemoteHelp){
                    int address = viewModel.getMeshAddress();
                    CommonHelpModel switchHelpModel = new CommonHelpModel();
                    switchHelpModel.setState(MineApp.isSwitch);
                    switchHelpModel.setAddress(address);
                    RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.deviceSwitch,switchHelpModel.toJson());
                    String orderBase64 = remoteHelpModel.toJson();
                    OperateRemoteController.Companion.getInstants().sendMsg(orderBase64);
                }

                break;

            case R.id.ly_unlock:
                //解锁
                MineApp.isSwitch = !MineApp.isSwitch;
                // Hides the unlock overlay and turns off lyMain's intercept flag.
                VBind.lyUnlock.setVisibility(View.GONE);
                VBind.lyMain.setmIsIntercept(false);
                // isOn is fixed at true: unlocking always sends the on command and stores on,
                // whatever value the global flag ends up with. Unlike the title switch, it sends
                // at once and sets nothing for finish to return.
                boolean isOn = true;
                //开灯并更新ViewModel中数据信息
                if (viewModel.isGroup()) {
                    //更新组开关信息
                    changeLightSwitch(viewModel.getGroupBean().getAddress(), isOn);
                    viewModel.onSyncCurrentGroupSwitch2Db(isOn);
                } else {
                    //更新节点开关信息
                    changeLightSwitch(viewModel.getNodeBean().getAddress(), isOn);
                    viewModel.onSyncCurrentNodeSwitch2Db(isOn);
                }

                break;

        }


    }


    /**
     * 向灯具发送开关指令
     */
    private void changeLightSwitch(int meshAddress, boolean isOn) {
        // Shared sender for on/off commands, used by onResume, the delayed toggle and the unlock
        // path.
        LorretoCommandApi.getInstance().changeLightSwitch(meshAddress,isOn);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //去掉pointX和pointY的sp缓存记录
        SpUtils.encode("pointX", Integer.valueOf(-1));
        SpUtils.encode("pointY", Integer.valueOf(-1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_control;
    }
}
