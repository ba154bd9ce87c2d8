/*
 * Shows the user's lighting projects from the local database in a list and lets them open, rename,
 * delete or add a project, with toolbar buttons for NFC setup, a web light calculator, remote help
 * and switching the home mode. initEventAndData builds the adapter over projectShowBeanList, and
 * onRefreshProject replaces that list on resume and when remote help ends. Every row handler
 * indexes that same list by adapter position. Opening a project or starting remote help first
 * requires Bluetooth and location permission, except for the demo project identified by demoId.
 * Remote help runs as a chain of callbacks: login check, network check, token check, code input,
 * overlay permission, connection with a loading dialog, and then onLiveEventOperateRemoteHelp,
 * which imports the received mesh data and opens the project.
 */
package com.lorreto.ble.mesh.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mesh.api.main.MeshLogin;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.MineBox;
import com.lorreto.ble.database.table.ProjectBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentHomepageBinding;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.dialog.CommonDialogs;
import com.lorreto.ble.mesh.dialog.HomeModeSwitchDialog;
import com.lorreto.ble.mesh.dialog.ProDialog;
import com.lorreto.ble.mesh.guide.MainPageGuideDialog;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.lang.DictionaryKtxKt;
import com.lorreto.ble.mesh.recordlog.LogFloatIconDialog;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.adapter.ProjectAdapter;
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils;
import com.lorreto.ble.mesh.ui.home.viewmodel.HomeLightVM;
import com.lorreto.ble.mesh.ui.light.NfcDMXConfigActivity;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil;
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController;
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo;
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes;
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventFragment;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.PermissionsUtils;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.FuncUtil;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSNodeInfo;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Receives remote-help events through the overridden onLiveEventOperateRemoteHelp and handles all
 * its own toolbar clicks in onClick.
 */
public class HomeLightFragment extends RemoteOperateEventFragment<FragmentHomepageBinding> implements View.OnClickListener{

    /**
     * Created in initObserver and used later for the token check and for opening system settings,
     * so those paths assume initObserver has already run.
     */
    private HomeLightVM viewModel;

    /**
     * Read once when the fragment is built; a project whose id equals it skips the permission
     * check when opened, and its delete action resets the demo data instead of removing it.
     */
    private final long demoId= BoxMultiHelper.INSTANCE.getDemoProjectId();
    private ProjectAdapter projectAdapter;
    /**
     * The list the adapter shows; rename, delete and add all change it directly and rely on its
     * order matching adapter positions.
     */
    private List<ProjectBean> projectShowBeanList;
    private MainPageGuideDialog.Builder mainPageGuideDialog;

    /**
     * Bound to the main looper; onDestroy drops anything still queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected View getRootView(@NonNull LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_homepage,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While the remote-help flag is set, the reload is skipped; the remote-help-end LiveData
        // observed in initObserver does the reload instead.
        if(!MineApp.isSupportRemoteHelp) {
            onRefreshProject();
        }
    }

    /**
     * Needs projectAdapter to exist, so it only works after initEventAndData has run; the query
     * result replaces the shared list, which is then handed to the adapter.
     */
    private void onRefreshProject() {
        projectShowBeanList = BoxMultiHelper.INSTANCE.queryAllProject();
        LogKtxKt.logD("remote","onRefreshProject");
        projectAdapter.setList(projectShowBeanList);
    }

    @Override
    public void initObserver() {
        super.initObserver();
        viewModel = new ViewModelProvider(this).get(HomeLightVM.class);


        // Observed with the view lifecycle owner, so the callback stops once the view is destroyed
        // and never touches a dead adapter.
        MineApp.appViewModel().getRemoteHelpEndLiveData().observe(getViewLifecycleOwner(), it ->{
            onRefreshProject();
        });
    }

    @Override
    protected void initEventAndData() {
        // Sets up the header buttons before the list exists; this can show the NFC guide, which
        // only posts its work to run later.
        initVersionDifference();

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        VBind.rvProject.setLayoutManager(layoutManager);

        // An already loaded list is kept; otherwise the list starts empty and is filled by
        // onRefreshProject on resume.
        if(projectShowBeanList == null) {
            projectShowBeanList = new ArrayList<>();
        }
        projectAdapter = new ProjectAdapter(projectShowBeanList);
        VBind.rvProject.setAdapter(projectAdapter);

        initAction();
    }

    private void initVersionDifference() {
        // The key defaults to true when nothing is stored, so a fresh install gets the light-mode
        // header: the back button is hidden and the mode switch is shown. Otherwise the back
        // button finishes LightControlActivity.
        if(SpUtils.decodeBooleanDefaultTrue("key_home_is_light_mode_status")){
            mRootView.findViewById(R.id.iv_back_to_main).setVisibility(View.GONE);

            VBind.ivHomeSwitch.setVisibility(View.VISIBLE);
        }else{
            ImageView ivBack = mRootView.findViewById(R.id.iv_back_to_main);
            ivBack.setVisibility(View.VISIBLE);
            VBind.ivHomeSwitch.setVisibility(View.GONE);
            ivBack.setOnClickListener(v -> {
                ActivityUtils.finishActivity(LightControlActivity.class,true);
            });
        }

        // The NFC button is shown only when the dictionary entry is non-empty and the device
        // supports NFC; the entry text becomes its label, and only then can the guide appear.
        String mainNfcConfig = DictionaryKtxKt.getFromDictionary(requireContext(),"mainNfcConfig", "");
        if(TextUtils.isEmpty(mainNfcConfig)){
            VBind.ivNfcControl.setVisibility(View.GONE);
        }else{
            if(FuncUtil.INSTANCE.checkSupportNfc(requireContext())){
                VBind.ivNfcControl.setVisibility(View.VISIBLE);
                VBind.ivNfcControl.setText(mainNfcConfig);
                showMainHomeGuideDialog();
            }else {
                VBind.ivNfcControl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the auto-connect filter from scratch: it clears the list, then collects the MACs of
     * nodes that report firmware version 0. With 5 nodes of which 2 report 0, those 2 MACs become
     * the filter. If all 5 report 0, or none do, the filter is left empty.
     */
    private void setAutoConnectFilterDevices(){
        MeshLogin.getInstance().clearAutoConnectFilterDevicesList();
        if (!FDSMeshApi.getInstance().getFDSNodes().isEmpty()) {
            List<String> fdRFList = new ArrayList<>();
            for (FDSNodeInfo node : FDSMeshApi.getInstance().getFDSNodes()) {
                LogKtxKt.logD("filterDevice", "firmwareVersion:"+node.getFirmwareVersion()+" maxAddress:"+node.getMacAddress());
                if(node.getFirmwareVersion() == 0) {
                    //nodes reporting firmware version 0 go into the filter list
                    fdRFList.add(node.getMacAddress());
                }
            }

            // No filter is set when every node would be in it.
            if(!fdRFList.isEmpty() && fdRFList.size() != FDSMeshApi.getInstance().getFDSNodes().size()) {
                MeshLogin.getInstance().setAutoConnectFilterDevicesList(fdRFList);
            }
        }
    }

    private void initAction() {
        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the shared list, so this depends on the adapter showing
                // that exact list.
                ProjectBean bean = projectShowBeanList.get(position);

                onStartProject(bean);
            }
        });

        projectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores rapid repeated taps so that several edit sheets cannot stack up.
                if (ToolUtil.getInstance().isFastClick()) {
                    return;
                }

                AlertDialog dialog = new AlertDialog.Builder(requireContext())
                        .setContentView(R.layout.dialog_edit_project)
                        .fromBottom(true)
                        .fullWidth()
                        .show();

                dialog.findViewById(R.id.tv_modify_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        BlackHintDialog hintDialog = new BlackHintDialog(requireActivity(), getString(R.string.light_word64), true);
                        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                            @Override
                            public void cancle() {
                                hintDialog.dismiss();
                            }

                            @Override
                            public void confirm() {
                                // An empty name leaves the dialog open and saves nothing.
                                if (TextUtils.isEmpty(hintDialog.getInputName())) {
                                    return;
                                }
                                hintDialog.dismiss();
                                // Updates the bean in memory, redraws only that row, and then
                                // writes the bean back to the project box.
                                projectShowBeanList.get(position).setTitle(hintDialog.getInputName());
                                projectAdapter.notifyItemChanged(position);
                                MineBox.INSTANCE.projectBox().put(projectShowBeanList.get(position));
                            }
                        });
                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    }
                });

                // The demo project is recognised only at position 0 with the demo id; its delete
                // button is relabelled and resets the demo data instead of removing the row.
                if (position == 0 && projectShowBeanList.get(position).getId() == demoId) {
                    TextView tvDel = (TextView) dialog.findViewById(R.id.tv_delete_scene);
                    tvDel.setText(getString(R.string.scene_word18));

                    dialog.findViewById(R.id.tv_delete_scene).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ProjectBean bean = projectShowBeanList.get(position);
                            // Before the demo data is rebuilt, its diagram JSON file is removed by
                            // the project's diagram UUID.
                            DiagramUtils.INSTANCE.deleteDiagramProjectJsonFile(bean.getDiagramProjectUUID());/*删除大屏示意图关联json文件*/
                            MineApp.getInstances().initDemoData4AppInit();
                            ToolUtil.getInstance().showShort(requireActivity(), getString(R.string.threeSectionWord39));
                        }
                    });
                } else {
                    dialog.findViewById(R.id.tv_delete_scene).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            BlackHintDialog hintDialog = new BlackHintDialog(requireActivity(), getString(R.string.light_word65), false);
                            hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                                @Override
                                public void cancle() {
                                    hintDialog.dismiss();
                                }

                                @Override
                                public void confirm() {
                                    hintDialog.dismiss();
                                    // The bean is taken before it is removed so that its id and
                                    // diagram UUID are still available. The order is: database
                                    // row, then scene presets, then list entry, then adapter
                                    // refresh, then diagram file.
                                    ProjectBean bean = projectShowBeanList.get(position);
                                    //数据库删除
                                    long projectId = bean.getId();
                                    BoxMultiHelper.INSTANCE.deleteProjectById(projectId);

                                    //删除场景预设
                                    BoxMultiHelper.INSTANCE.deleteScenePresetListByProjectId(projectId);

                                    //列表移除
                                    projectShowBeanList.remove(position);
                                    // The adapter is handed the same list again after the removal
                                    // so that every position is renumbered.
                                    projectAdapter.setList(projectShowBeanList);

                                    DiagramUtils.INSTANCE.deleteDiagramProjectJsonFile(bean.getDiagramProjectUUID());/*删除大屏示意图关联json文件*/

                                }
                            });
                            hintDialog.setCanceledOnTouchOutside(true);
                            hintDialog.show();
                        }
                    });
                }

                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // All six header buttons go through the onClick dispatcher below.
        VBind.ivAddProject.setOnClickListener(this);
        VBind.ivHomeSwitch.setOnClickListener(this);
        VBind.ivHomeColorTemp.setOnClickListener(this);
        VBind.ivHomeLightParamCal.setOnClickListener(this);
        VBind.ivHomeRemoteHelp.setOnClickListener(this);
        VBind.ivNfcControl.setOnClickListener(this);
    }

    /**
     * Builds the floating log dialog with default settings and shows it at once.
     */
    private void showLogFloatIconDialog(){
        /*日志悬浮框*/
        LogFloatIconDialog.Builder builder = new LogFloatIconDialog.Builder(requireContext());

        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The mode-switch button acts only when the host is MainActivity
        // and asks it to offer the media home mode.
        int vid = v.getId();
        if (vid == R.id.iv_add_project) {
            onAddProject();
        } else if (vid == R.id.iv_nfc_control) {
            showNfcControlPage();
        } else if (vid == R.id.iv_home_color_temp) {
            showColorTemp();
        } else if (vid == R.id.iv_home_light_param_cal) {
            showLightParamCal();
        } else if (vid == R.id.iv_home_remote_help) {
            //远程打灯
            onStartRemoteControl();
        } else if (vid == R.id.iv_home_switch) {
            if(requireActivity() instanceof MainActivity){
                ((MainActivity)requireActivity()).showSwitchSpecificHomePageDialog(HomeModeSwitchDialog.Companion.getMODE_MEDIA_HOME());
            }

        }
    }

    /**
     * Null whenever no remote loading dialog is showing; it is set by showRemoteLoadingDialog and
     * cleared by closeRemoteLoadingDialog.
     */
    private ProDialog remoteLoadingDialog;
    private void onStartRemoteControl() {
        boolean haveBlePermission = onCheckHaveBlePermission();
        boolean haveLocationPermission = onCheckHaveLocationPermission();

        // Both permissions are required. The dialog gets a null item so that, once permission is
        // granted, remote control is started again rather than a project being opened.
        if(!(haveBlePermission && haveLocationPermission)){
            onShowBleOrLocationNotHaveDialog(null);
        }else {
            checkRemoteHelpCanConnect();
        }
    }

    private void onStartProject(ProjectBean bean) {
        boolean haveBlePermission = onCheckHaveBlePermission();
        boolean haveLocationPermission = onCheckHaveLocationPermission();

        // The demo project opens even without permissions. Other projects ask for permission
        // first, and after it is granted this method runs again and checks again.
        if(!(haveBlePermission && haveLocationPermission) && bean.getId() != demoId){
            onShowBleOrLocationNotHaveDialog(bean);
        }else {
            Intent intent = new Intent(requireActivity(), ProjectActivity.class);

            // MineApp.isDemo is a global flag that ProjectActivity starts with. For a real
            // project, a non-empty stored mesh JSON is imported into the SDK before launch; an
            // empty one leaves the SDK mesh unchanged.
            if (bean.getId() == demoId) {
                MineApp.isDemo = true;
            } else {
                MineApp.isDemo = false;
                String meshJson = bean.getMeshJson();
                if (!TextUtils.isEmpty(meshJson)) {
                    FDSMeshApi.getInstance().importMeshJson(meshJson);
                }
            }
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        }
    }

    /**
     * @param item 远程打灯为null
     */
    private void onShowBleOrLocationNotHaveDialog(ProjectBean item) {
        // Confirming the tip requests the permissions. If they are granted, the same action is
        // retried: null means remote control, otherwise that project is opened. A permanent denial
        // opens system settings, and any other denial does nothing.
        CommonDialogs.INSTANCE.showCancelOrOpenByNewTitleTipDialog(requireContext(), getString(R.string.text_authorization), getString(R.string.text_bluetooth_permission_tip), null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PermissionsUtils.INSTANCE.onlyBleByLocationPermission(requireActivity(), getString(R.string.permission_code_1), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if(item == null){
                            onStartRemoteControl();
                        }else {
                            onStartProject(item);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if(never){
                            viewModel.startSystemSetting(requireContext());
                        }
                    }
                });
                return null;
            }
        });
    }

    private void showColorTemp() {
    }

    private void showNfcControlPage() {
        Intent intent = new Intent(requireContext(), NfcDMXConfigActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the calculator page address from the language, the account id, the device type and
     * fixed version, system and safe-distance parameters. For example, a Chinese tablet user gets
     * ?lang=zh&Owner=<account>&AppName=LightApp-Pad&… appended to the service prefix.
     */
    private void showLightParamCal() {
        String prefixService = "https://www.vendor.example//";
        String lang = MineApp.getInstances().isChineseLanguage() ? "?lang=zh" : "?lang=en";
        String Owner = "&Owner=" + UserInfoUtil.INSTANCE.getAccountId();
        String AppName = "&AppName=" + (MineApp.isTablet ? "LightApp-Pad" : "LightApp");
        String address = prefixService +
                "lighting-h5/opticalcalculator/index.html" +
                lang +
                Owner +
                AppName +
                "&AppVersion=3.6.0" +
                "&SystemInfo=Android" +
                "&safeDistance=0.0";

        // The web activity reads the address, the page title and the black title bar flag from
        // these extras.
        Intent intent = new Intent(requireContext(), WebManagerActivity.class);
        intent.putExtra("url", address);
        intent.putExtra("title_name", getString(R.string.home_str_3));
        intent.putExtra("title_black_bg_color",true);

        startActivity(intent);
    }

    /**
     * Prefills a name that does not clash with existing projects. Confirming with an empty name
     * shows a toast and keeps the dialog open.
     */
    private void onAddProject() {
        String defaultName = BoxMultiHelper.INSTANCE.createProjectNameNoRepeat();

        BlackHintDialog hintDialog = new BlackHintDialog(requireActivity(), getString(R.string.scene_word82), true,defaultName,true);
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                if (TextUtils.isEmpty(hintDialog.getInputName())) {
                    ToolUtil.getInstance().showShort(requireContext(), getString(R.string.viewfinder_text4));
                    return;
                }
                hintDialog.dismiss();
                // createProject stores the new project, which is then appended to the shared list
                // and shown last.
                ProjectBean projectBean = BoxMultiHelper.INSTANCE.createProject(hintDialog.getInputName());
                projectShowBeanList.add(projectBean);
                projectAdapter.setList(projectShowBeanList);
                // Scrolls to the last index, itemCount − 1, where the new project was just
                // appended.
                VBind.rvProject.scrollToPosition(projectAdapter.getItemCount()-1);
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /*************************远程打灯************************************/
    private void checkRemoteHelpCanConnect(){
        //首先判断是否登录
        if(!UserInfoUtil.INSTANCE.getIsLogin()){
            /*强制退出登录*/
            FuncUtil.INSTANCE.onExitLoginAccount(requireContext(), null);
            return;
        }

        /*是否联网*/
        boolean isWifi = NetworkUtil.isNetworkAvailable(requireContext());
        // Reached only for a logged-in user; a user who is not logged in has just been signed out.
        // Without a network connection, a dialog is shown and the flow stops.
        if(!isWifi){
            CommonDialogs.INSTANCE.showUnAvailableDialog(requireContext(), getString(R.string.remote_help_word28), getString(R.string.remote_help_word17), getString(R.string.remote_help_word18), true, null);
            return;
        }

        /*判断token时效*/
        viewModel.checkTokenEffect((isValid, msg) -> {
            // An expired token signs the user out with the server message. A valid token moves on
            // to the code input dialog.
            if(!isValid){
                FuncUtil.INSTANCE.onExitLoginAccount(requireContext(), msg);
                return null;
            }

            showRemoteHelpCodeInputDialog();
            return null;
        }, null, true);
    }

    private void showRemoteHelpCodeInputDialog() {
        // The controller is one shared instance. Entering a code yields a messageType, and then
        // the overlay permission is checked with request code 50. The first callback reports the
        // failure with a toast, the second shows the close-remote dialog whose buttons do nothing,
        // and the third starts the connection.
        OperateRemoteController controller = OperateRemoteController.Companion.getInstants();
        controller.onInputConnectRemoteHelp(requireActivity(), messageType -> {
            controller.checkSystemAlertWindowPermission(requireActivity(), 50, () -> {
                //无悬浮框权限开放失败
                ToolUtil.getInstance().showShort(requireContext(), getString(R.string.remote_help_word31));
                return null;
            }, () -> {
                CommonDialogs.INSTANCE.showCloseRemoteDialog(requireContext(), getString(R.string.notifyTitle), -1, getString(R.string.remote_help_word27), getString(R.string.remote_help_word22), true, () -> {
                    return null;
                }, () -> {
                    return null;
                });
                return null;
            }, () -> {
                showRemoteLoadingDialog();
                // On the connection callbacks, the first does nothing, an error closes the loading
                // dialog, and completion closes it and finishes every activity except
                // MainActivity. Otherwise the dialog stays up until mesh data arrives or its
                // timeout ends remote help.
                controller.startConnectRemoteHelp(requireActivity(), messageType, () -> {

                    return null;
                }, errMsg -> {
                    closeRemoteLoadingDialog();
                    return null;
                }, () -> {
                    closeRemoteLoadingDialog();
                    ActivityUtils.finishOtherActivities(MainActivity.class,true); /*关闭除主页面外所有界面*/
                    return null;
                });
                return null;
            });

            return null;
        });
    }

    @Override
    public void onLiveEventOperateRemoteHelp(@NonNull RemoteHelpModel model) {
        // Only the mesh-net order (sendStudioPackage) is handled here. Empty data is ignored, and if
        // inputRemoteData fails the method returns without acknowledging, so the loading dialog
        // stays up until its 23 s timeout ends remote help.
        if(model.getOrder() == RemoteOrderTypes.sendStudioPackage){
            if(TextUtils.isEmpty(model.getData())) return;
            // The payload is parsed into MeshNetInfo, and inputRemoteData then updates or creates
            // the matching local project, called here with false.
            MeshNetInfo meshNetInfo = ContentCoverUtil.INSTANCE.formatMeshNetInfo(model.getData());

            //更新或创建MeshJSon
            boolean isMeshJSon = BoxMultiHelper.INSTANCE.inputRemoteData(meshNetInfo,false);
            if(!isMeshJSon){
                LogKtxKt.logD("remoteHelp","首次收到MeshJSon时inputRemoteData 没成功");
                return;
            }

            //通知对端自己收到了MESHJSON
            sendMeshNetInfoed();

            //MESHJSON更新完成
            closeRemoteLoadingDialog();
            // Opens the project that was just imported, with a flag telling ProjectActivity it was
            // started from a received remote mesh.
            Intent intent = new Intent(requireContext(), ProjectActivity.class);
            intent.putExtra("id",meshNetInfo.getProject().getId());
            intent.putExtra("receiveRemoteMeshNet2StartWindow",true);
            startActivity(intent);
        }
    }

    /**
     * Sends the peer a studioReady order with no data, serialised to JSON, to acknowledge receipt
     * of the mesh data.
     */
    private void sendMeshNetInfoed() {
        RemoteHelpModel model = new RemoteHelpModel(RemoteOrderTypes.studioReady,null);
        String msg = model.toJson();
        OperateRemoteController.Companion.getInstants().sendMsg(msg);
    }

    /**
     * 加载显示的Dialog
     */
    private void showRemoteLoadingDialog() {
        // Times out after 23000 ms, or 23 s. Both back-press and timeout end the remote-help
        // session, and a timeout also shows a toast.
        remoteLoadingDialog = new ProDialog(getString(R.string.remote_help_word26), 23000);
        remoteLoadingDialog.show(getChildFragmentManager(), "operateDialog");
        remoteLoadingDialog.setOnKeyPressBackListener(new ProDialog.OnKeyPressBackListener() {
            @Override
            public void onBackPressDismiss() {
                onCloseOperateRemoteHelp();
            }

            @Override
            public void onTimeOutDismiss() {
                onCloseOperateRemoteHelp();
                ToolUtil.getInstance().showShort(requireContext(), getString(R.string.request_chao));
            }
        });
    }

    private void closeRemoteLoadingDialog() {
        // The null check makes repeated calls harmless; this runs from the error path, the success
        // path and onDestroy.
        if(remoteLoadingDialog != null){
            remoteLoadingDialog.dismiss();
            remoteLoadingDialog = null;
        }
    }

    private void showMainHomeGuideDialog() {
        // Shown only while the stored guide flag is false.
        boolean isFirst = !SpUtils.decodeBoolean("nfc_config_guide_shown");
        if(!isFirst) return;

        // Posting to the root view defers the dialog until the current layout pass has run, so the
        // NFC button it anchors to has been placed.
        VBind.getRoot().post(() -> {
            mainPageGuideDialog = new MainPageGuideDialog.Builder(requireContext(), VBind.ivNfcControl).
                    setActionListener(new MainPageGuideDialog.ActionListener() {
                        @Override
                        public void onCompleteGuide(boolean isConfig) {
                            // Finishing the guide with the configure choice taps the NFC button
                            // for the user, which opens NfcDMXConfigActivity.
                            if(isConfig){
                                VBind.ivNfcControl.performClick();
                            }
                        }
                    }).show();
        });
    }

    //region 生命周期
    @Override
    public void onPause() {
        super.onPause();

        // The guide is cleared and dismissed on every pause so it does not outlive the visible
        // fragment.
        if(mainPageGuideDialog != null){
            mainPageGuideDialog.clear();
            mainPageGuideDialog.dismiss();
            mainPageGuideDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving the fragment ends any remote-help session, closes its loading dialog and drops
        // queued handler work.
        onCloseOperateRemoteHelp();
        closeRemoteLoadingDialog();

        mHandler.removeCallbacksAndMessages(null);
    }
    //endregion

    public void onCloseOperateRemoteHelp() {
        // Ends the controller's remote-help session and clears the global flag, so the next
        // onResume reloads the project list again.
        OperateRemoteController.Companion.getInstants().onCloseRemoteHelp(true);
        MineApp.isSupportRemoteHelp = false;
    }


}
