/*
 * Shows the saved lighting projects in a vertical list and lets the user open, rename, reset,
 * delete or add them, with each edit written to the database through DaoUtils or DaoManager. The
 * same projectShowBeanList backs the ProjectAdapter and is indexed by adapter position in every
 * row handler, so a refresh replaces the list and the adapter contents together. Toolbar icons go
 * through one onClick switch to add a project, switch the home mode, open a web calculator page or
 * start remote help. Remote help runs in order: login check, network check, token check, code
 * entry, then a loading dialog. That dialog closes when the join fails or succeeds, or when mesh
 * network data arrives through onLiveEventOperateRemoteHelp, is stored as a project and that
 * project is opened.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mesh.api.main.MeshLogin;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.light.greendao.bean.ProjectBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentHomepageBinding;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.dialog.CommonDialogs;
import com.lorreto.ble.mesh.dialog.HomeModeSwitchDialog;
import com.lorreto.ble.mesh.dialog.ProDialog;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.logLoc.LogLocReadShowDialog;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.adapter.ProjectAdapter;
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils;
import com.lorreto.ble.mesh.ui.fragment.viewmodel.HomeLightVM;
import com.lorreto.ble.mesh.ui.light.LightControlActivity;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil;
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController;
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo;
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel;
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes;
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventFragment;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.DaoUtils;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.FuncUtil;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RemoteOperateEventFragment, whose remote help events reach onLiveEventOperateRemoteHelp,
 * and acts as the click listener for the toolbar icons registered in initAction.
 */
public class HomeLightFragment extends RemoteOperateEventFragment<FragmentHomepageBinding> implements View.OnClickListener {

    /**
     * Read once when the fragment is constructed. A project counts as the demo only when its id
     * equals this value and it sits at position 0 of the list.
     */
    private final long demoId = DaoUtils.getInstance().demoProjectId;
    /**
     * Click handlers look up beans here by adapter position, so this list must hold the same
     * items, in the same order, as projectAdapter shows.
     */
    List<ProjectBean> projectShowBeanList;
    ProjectAdapter projectAdapter;
    /**
     * Non-null only while the remote help loading dialog is up; closeRemoteLoadingDialog sets it
     * back to null, so repeated close calls do nothing.
     */
    private ProDialog remoteLoadingDialog;
    private HomeLightVM viewModel;//远程控制

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While MineApp.isUpgradeDb is set, the list is left as it is; the observer registered in
        // initObserver reloads it once onDbChangeLiveData fires.
        if (!MineApp.isUpgradeDb) {
            onRefreshProject();
        } else {
            LogKtxKt.logD("db", "数据库迁移数据期间，不刷新项目列表");
        }
        // Cleared on every resume, whether or not the list was reloaded.
        MineApp.isProjectHasLoading = false;
    }

    /**
     * Replaces the list with a fresh query of all projects and hands it to the adapter. It needs
     * projectAdapter, so it only works after initEventAndData has run.
     */
    private void onRefreshProject() {
        projectShowBeanList = DaoUtils.getInstance().queryAllProject();
        projectAdapter.setList(projectShowBeanList);
    }

    @Override
    public void initObserver() {
        super.initObserver();
        // Bound to this fragment's lifecycle. Any emitted value, true or false, triggers a reload,
        // because aBoolean is never read.
        MineApp.getInstances().onDbChangeLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onRefreshProject();
                LogKtxKt.logD("db", "数据库迁移数据完成,来到了项目列表页面，刷新了项目列表");

            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Scoped to this fragment through ViewModelProvider(this), so the view model lasts as long
        // as the fragment.
        viewModel = new ViewModelProvider(this).get(HomeLightVM.class);
        initVersionDifference();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        VBind.rvProject.setLayoutManager(linearLayoutManager);
        // Keeps an already loaded list if there is one, otherwise starts empty so the adapter gets
        // a non-null list until onRefreshProject fills it.
        if (projectShowBeanList == null) {
            projectShowBeanList = new ArrayList<>();
        }
        // The adapter is built on the same list object the click handlers read from.
        projectAdapter = new ProjectAdapter(projectShowBeanList);
        VBind.rvProject.setAdapter(projectAdapter);
        initAction();
    }


    /**
     * Only for the Chinese language: a true stored flag hides the back arrow and shows the home
     * mode switch, while false shows a back arrow that finishes LightControlActivity and hides the
     * switch. Other languages only hide the switch and leave the back arrow as the layout sets it.
     */
    private void initVersionDifference() {
        if (MineApp.getInstances().isChineseLanguage()) {
            if (SpUtils.decodeBoolean("key_home_is_light_mode_status")) {
                mRootView.findViewById(R.id.iv_back_to_main).setVisibility(View.GONE);
                VBind.ivHomeSwitch.setVisibility(View.VISIBLE);
            } else {
                ImageView ivBackToMain = mRootView.findViewById(R.id.iv_back_to_main);
                ivBackToMain.setVisibility(View.VISIBLE);
                VBind.ivHomeSwitch.setVisibility(View.GONE);
                ivBackToMain.setOnClickListener((v) -> {
                    ActivityUtils.finishActivity(LightControlActivity.class, true);
                });
            }
        } else {
            VBind.ivHomeSwitch.setVisibility(View.GONE);
        }
    }

    private void setAutoConnectFilterDevices() {
        MeshLogin.Companion.getInstance().clearAutoConnectFilterDevicesList();
        if (FDSMeshApi.Companion.getInstance().getFDSNodes().size() == 0) {
            return;
        }
        List<String> strings = new ArrayList<>();
        for (FDSNodeInfo deviceInfo : FDSMeshApi.Companion.getInstance().getFDSNodes()) {
            Log.d("filterDevice", "firmwareVersion:" + deviceInfo.getFirmwareVersion() + " maxAddress:" + deviceInfo.getMacAddress());
            if (deviceInfo.getFirmwareVersion() == 0) {
                strings.add(deviceInfo.getMacAddress());
            }
        }
        if (strings.size() > 0 && strings.size() != FDSMeshApi.Companion.getInstance().getFDSNodes().size())
            MeshLogin.Companion.getInstance().setAutoConnectFilterDevicesList(strings);

    }

    /**
     * 初始化
     */
    private void initAction() {
        /**点击跳转*/
        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the only place the demo project is checked. There a demo id sets
                // MineApp.isDemo true and imports nothing. Every other project clears isDemo and,
                // if it has stored mesh JSON, loads that JSON into FDSMeshApi before
                // ProjectActivity opens.
                Intent intent = new Intent(requireActivity(), ProjectActivity.class);
                if (position == 0) {
                    if (projectShowBeanList.get(position).getId() == demoId) {
                        MineApp.isDemo = true;
                    } else {
                        MineApp.isDemo = false;
                        if (!TextUtils.isEmpty(projectShowBeanList.get(position).getMeshJson())) {
                            FDSMeshApi.Companion.getInstance().importMeshJson(projectShowBeanList.get(position).getMeshJson());
                        }
                    }
                } else {
                    MineApp.isDemo = false;
                    if (!TextUtils.isEmpty(projectShowBeanList.get(position).getMeshJson())) {
                        FDSMeshApi.Companion.getInstance().importMeshJson(projectShowBeanList.get(position).getMeshJson());
                    }
                }
                // ProjectActivity receives the project's database id under the key "id".
                intent.putExtra("id", projectShowBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        /**点击删除*/
        projectAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops rapid repeated taps so only one edit sheet opens.
                if (ToolUtil.getInstance().isFastClick()) {
                    return;
                }
                //进行修改调整
                final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                        .setContentView(R.layout.dialog_edit_project)
                        .fromBottom(true)
                        .fullWidth()
                        .show();
                // Rename asks for a new name and ignores confirm while the input is empty. With a
                // name, it updates the bean in place, redraws only that row and then writes the
                // bean to the database.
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
                                if (!TextUtils.isEmpty(hintDialog.getInputName())) {
                                    hintDialog.dismiss();
                                    projectShowBeanList.get(position).setTitle(hintDialog.getInputName());
                                    projectAdapter.notifyItemChanged(position);
                                    DaoManager.getInstance().update(ProjectBean.class, projectShowBeanList.get(position));
                                }
                            }
                        });
                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    }
                });
                // The demo project at position 0 gets a different delete label and action. Instead
                // of removing the row, it deletes the demo's diagram JSON file, rebuilds the demo
                // data with initDemoData and reloads the whole list.
                if (position == 0 && projectShowBeanList.get(position).getId() == demoId) {
                    ((TextView) dialog.findViewById(R.id.tv_delete_scene)).setText(getString(R.string.scene_word18));
                    dialog.findViewById(R.id.tv_delete_scene).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ProjectBean projectBean = projectShowBeanList.get(position);
                            DiagramUtils.INSTANCE.deleteDiagramProjectJsonFile(projectBean.getDiagramProjectUUID());
                            DaoUtils.getInstance().initDemoData();
                            onRefreshProject();
                            ToolUtil.getInstance().showShort(requireActivity(), getString(R.string.threeSectionWord39));
                        }
                    });
                } else {
                    // Any other project asks for confirmation before it is deleted.
                    dialog.findViewById(R.id.tv_delete_scene).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            //确定删除项目吗？
                            BlackHintDialog hintDialog = new BlackHintDialog(requireActivity(), getString(R.string.light_word65), false);
                            hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                                @Override
                                public void cancle() {
                                    hintDialog.dismiss();
                                }

                                @Override
                                public void confirm() {
                                    hintDialog.dismiss();
                                    ProjectBean projectBean = projectShowBeanList.get(position);
                                    // The Long id is narrowed to int for the DaoUtils delete
                                    // calls. The project row and every scene preset with that
                                    // project id are removed before the bean leaves the list.
                                    int projectId = projectBean.getId().intValue();
                                    DaoUtils.getInstance().deleteProjectById(projectId);
                                    //删除所有预设列表id = projectId 的所有场景预设
                                    DaoUtils.getInstance().deleteScenePresetListByProjectId(projectId);
                                    projectShowBeanList.remove(position);
                                    projectAdapter.setList(projectShowBeanList);
                                    // The diagram file is found through the bean read before
                                    // removal, so the file is still deleted after the row is gone.
                                    DiagramUtils.INSTANCE.deleteDiagramProjectJsonFile(projectBean.getDiagramProjectUUID());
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
        // All five icons share this fragment's onClick, which tells them apart by view id.
        VBind.ivAddProject.setOnClickListener(this);
        VBind.ivHomeSwitch.setOnClickListener(this);
        VBind.ivHomeColorTemp.setOnClickListener(this);
        VBind.ivHomeLightParamCal.setOnClickListener(this);
        VBind.ivHomeRemoteHelp.setOnClickListener(this);
    }

    private void showLogLocReadDialog(View view) {
        new LogLocReadShowDialog.Builder(requireContext()).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_color_temp:
                showColorTemp();
                break;
            case R.id.iv_add_project:
                onAddProject();
                break;
            case R.id.iv_home_switch: {
                // The home mode switch dialog belongs to MainActivity, so the tap does nothing
                // when another activity hosts this fragment.
                if (requireActivity() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).showSwitchSpecificHomePageDialog(HomeModeSwitchDialog.Companion.getMODE_MEDIA_HOME());
                }
                break;
            }
            case R.id.iv_home_light_param_cal:
                showLightParamCal();
                break;
            case R.id.iv_home_remote_help:
                checkRemoteHelpCanConnect();
                break;
        }
    }


    private void showColorTemp() {
    }

    private void showLightParamCal() {
        // Builds the calculator page address from a fixed base plus query parameters: lang=zh for
        // Chinese or lang=en otherwise, the account id as Owner, and fixed app name, version,
        // system and safeDistance values. WebManagerActivity receives the address under "url",
        // along with a title and a black title bar flag.
        String language = MineApp.getInstances().isChineseLanguage() ? "?lang=zh" : "?lang=en";
        String owner = "&Owner=" + UserInfoUtil.INSTANCE.getAccountId();
        String appName = "&AppName=MeshLight";
        String appVersion = "&AppVersion=3.3.0";
        String systemInfo = "&SystemInfo=Android";
        String safeDistance = "&safeDistance=0.0";
        String url = "https://www.vendor.example//light-h5/opticalcalculator/index.html" + language + owner + appName + appVersion + systemInfo + safeDistance;
        Intent intent = new Intent(requireContext(), WebManagerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title_name", getString(R.string.user_word18));
        intent.putExtra("title_black_bg_color", true);
        startActivity(intent);
    }

    private void onAddProject() {
        // The suggested name counts the existing rows, so with three projects listed the dialog
        // offers "Project 3".
        BlackHintDialog hintDialog = new BlackHintDialog(requireActivity(), getString(R.string.scene_word82), true, "Project " + projectShowBeanList.size(), true);
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                // An empty name shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(hintDialog.getInputName())) {
                    ToolUtil.getInstance().showShort(requireContext(), getString(R.string.viewfinder_text4));
                } else {
                    hintDialog.dismiss();
                    ProjectBean projectBean = new ProjectBean();
                    projectBean.setTitle(hintDialog.getInputName());
                    projectBean.setCreatTime(ToolUtil.getInstance().getFormatTime());
                    //初始mesh json
                    String initMeshJson = FDSMeshApi.Companion.getInstance().getInitMeshJson();
                    projectBean.setMeshJson(initMeshJson);
                    // The bean is added to the shared list and the adapter first, then stored, and
                    // then the list scrolls to the new last row at itemCount - 1.
                    projectShowBeanList.add(projectBean);
                    projectAdapter.setList(projectShowBeanList);
                    DaoManager.getInstance().insert(ProjectBean.class, projectBean);
                    VBind.rvProject.scrollToPosition(projectAdapter.getItemCount() - 1);
                }
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /**
     * 先检查登录和网络，再检测token是否有效，有效时弹出连接码输入框
     */
    private void checkRemoteHelpCanConnect() {
        //检查是否登录、
        if (!UserInfoUtil.INSTANCE.getIsLogin()) {
            // Without a login, the account exit flow runs with no message and the check stops.
            FuncUtil.INSTANCE.onExitLoginAccount(requireContext(), null);
            return;
        }
        // Without a network, only a notice dialog is shown.
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            //弹出网络不可用
            CommonDialogs.INSTANCE.showUnAvailableDialog(requireContext(),
                    getString(R.string.remote_help_word28),
                    getString(R.string.remote_help_word17),
                    getString(R.string.remote_help_word18),
                    true, null);
            return;
        }
        // The token check runs in the view model and reports back through the lambda. An invalid
        // token exits the account with the returned message, and a valid one opens the code input.
        // The lambdas return null because they implement Kotlin function types that return Unit.
        viewModel.checkTokenEffect((isEffect, msg) -> {
            if (!isEffect) {
                FuncUtil.INSTANCE.onExitLoginAccount(requireContext(), msg);
            } else {
                showRemoteHelpCodeInputDialog();
            }
            return null;
        }, null);

    }

    private void showRemoteHelpCodeInputDialog() {
        OperateRemoteController controller = OperateRemoteController.Companion.getInstants();
        // The input dialog calls back with the entered code, and the loading dialog is shown
        // before the join request so it covers the wait.
        controller.onInputConnectRemoteHelp(requireActivity(), (code) -> {
            //输入了连接码发起请求并弹出加载视图
            showRemoteLoadingDialog();
            // Of the three callbacks, the first does nothing, failure only closes the loading
            // dialog, and success closes it and finishes every activity except MainActivity.
            controller.startConnectRemoteHelp(requireActivity(), code, () -> {
                return null;
            }, (error) -> {
                //远程协助加入失败的回调
                closeRemoteLoadingDialog();
                return null;
            }, () -> {
                //远程协助加入成功的回调
                closeRemoteLoadingDialog();
                ActivityUtils.finishOtherActivities(MainActivity.class, true);
                return null;
            });
            return null;
        });

    }


    @Override
    public void onLiveEventOperateRemoteHelp(RemoteHelpModel remoteHelpModel) {
        // Only the meshNetInfo order is handled here, and an empty data payload is ignored.
        if (remoteHelpModel.getOrder() == RemoteOrderTypes.meshNetInfo) {
            if (TextUtils.isEmpty(remoteHelpModel.getData())) {
                return;
            }
            //数据持久化
            MeshNetInfo meshNetInfo = ContentCoverUtil.INSTANCE.formatMeshNetInfo(remoteHelpModel.getData());
            // The data is converted to MeshNetInfo and stored through inputRemoteData with false.
            // Only when that reports success is the receipt sent back, the loading dialog closed
            // and the stored project opened with the receiveRemoteMeshNet2StartWindow flag. A
            // failed store is only logged, and the loading dialog stays up.
            boolean inputState = DaoUtils.getInstance().inputRemoteData(meshNetInfo, false);
            if (inputState) {
                //1、发送收到mesh数据的responseType
                //2、关闭远程加载视图
                //3、打开项目
                sendMeshNetInfoed();
                closeRemoteLoadingDialog();
                Intent intent = new Intent(requireContext(), ProjectActivity.class);
                intent.putExtra("id", meshNetInfo.getProject().getId());
                intent.putExtra("receiveRemoteMeshNet2StartWindow", true);
                startActivity(intent);
            } else {
                LogKtxKt.logD("remoteHelp", "首次收到MeshJSon时inputRemoteData 没成功");
            }
        }
    }

    /**
     * 发送返回mesh数据
     */
    private void sendMeshNetInfoed() {
        // The acknowledgement carries the meshNetInfoed order and no data, and is sent as JSON
        // through the shared controller.
        RemoteHelpModel remoteHelpModel = new RemoteHelpModel(RemoteOrderTypes.meshNetInfoed, null);
        String sendRemoteHelpModel = remoteHelpModel.toJson();
        OperateRemoteController controller = OperateRemoteController.Companion.getInstants();
        controller.sendMsg(sendRemoteHelpModel);
    }

    /**
     * 远控加载过程的view显示
     */
    private void showRemoteLoadingDialog() {
        // The second ProDialog argument is 15000 + 8000 = 23000. When it expires, onTimeOutDismiss
        // closes remote help and shows a timeout toast; a back press closes remote help without a
        // toast.
        remoteLoadingDialog = new ProDialog(getString(R.string.remote_help_word26), 15000 + 8000);
        remoteLoadingDialog.show(getChildFragmentManager(), "operateDialog");
        remoteLoadingDialog.setOnKeyPressBackListener(new ProDialog.OnKeyPressBackListener() {
            @Override
            public void onBackPressDismiss() {
                //关闭view处理
                onCloseOperateRemoteHelp();
            }

            @Override
            public void onTimeOutDismiss() {
                onCloseOperateRemoteHelp();
                //连接超时
                ToolUtil.getInstance().showShort(requireContext(), getString(R.string.request_chao));
            }
        });
    }

    private void closeRemoteLoadingDialog() {
        if (remoteLoadingDialog != null) {
            remoteLoadingDialog.dismiss();
            remoteLoadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remote help is closed and the loading dialog dismissed whenever the fragment is
        // destroyed, even if no session was started.
        onCloseOperateRemoteHelp();
        closeRemoteLoadingDialog();
    }

    /**
     * 关闭远程时
     */
    public void onCloseOperateRemoteHelp() {
        // Shared by back press, timeout and onDestroy: it asks the controller singleton to close
        // remote help and then clears MineApp.isSupportRemoteHelp.
        OperateRemoteController controller = OperateRemoteController.Companion.getInstants();
        controller.onCloseRemoteHelp(true);
        MineApp.isSupportRemoteHelp = false;
    }
}
