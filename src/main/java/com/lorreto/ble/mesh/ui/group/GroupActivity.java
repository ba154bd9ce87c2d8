/*
 * Shows one studio's mesh network as two lists, its groups and the nodes that belong to no group,
 * and lets the user create or delete groups, remove nodes, open control, OTA, import, export and
 * share screens. onCreate checks the studio id in the intent and loads its StudioInfoBean from the
 * database. It then builds the views, starts the mesh service from the named mesh file and
 * registers for mesh events. onResume auto-connects and rebuilds both lists from the application's
 * shared mesh info, which is the single source of truth for groups and nodes. Delete, grouping and
 * sync work is handed to presenters that report back through the GroupCallback methods, and each
 * of those hops to the UI thread before touching views.
 */
package com.lorreto.ble.mesh.ui.group;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.AppSettings;
import com.lorreto.ble.mesh.model.GroupInfo;
import com.lorreto.ble.mesh.model.NodeInfo;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.adapter.LorretoDeviceAdapter;
import com.lorreto.ble.mesh.ui.adapter.LorretoGroupAdapter;
import com.lorreto.ble.mesh.ui.control.ControlManageActivity;
import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;
import com.lorreto.ble.mesh.ui.file.FileManagerActivity;
import com.lorreto.ble.mesh.ui.group.presenter.DelDevicepresenter;
import com.lorreto.ble.mesh.ui.group.presenter.DelGrouppresenter;
import com.lorreto.ble.mesh.ui.group.presenter.Groupingpresenter;
import com.lorreto.ble.mesh.ui.group.presenter.SyncStudioDatapresenter;
import com.lorreto.ble.mesh.ui.group.presenter.callback.GroupCallback;
import com.lorreto.ble.mesh.ui.ota.LorretoDeviceOtaActivity;
import com.lorreto.ble.mesh.ui.setting.LorretoQRCodeShareActivity;
import com.lorreto.ble.mesh.ui.utils.FileUtil;
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.lorreto.ble.mesh.ui.widget.CommTextDialog;
import com.lorreto.ble.mesh.ui.widget.NoScrollListView;
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage;
import com.telink.ble.mesh.core.message.generic.OnOffSetMessage;
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.MeshConfiguration;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.util.MeshLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the edit-text dialog listener for the create-group dialog, as the adapters' selection
 * callback (AdapterInterface) and as the presenters' result callback (GroupCallback).
 */
public class GroupActivity extends BaseActivity implements CommEditTextDialog.DialogOkListener, AdapterInterface, GroupCallback {
    /**
     * Display modes shared with both adapters through changeGroupModel; SETTING_MODEL shows the
     * group editing bar.
     */
    private final static int NORMAL_MODEL = 0, SETTING_MODEL = 1;
    private Toolbar toolbar;
    private TextView tv_back;
    private View bottom_menu_layout;
    private NoScrollListView mGroupNoScrollListView, mDeviceNoScrollListView;
    private LorretoGroupAdapter mGroupAdapter;
    private LorretoDeviceAdapter lorretoDeviceAdapter;
    private TextView importBtn, exportBtn, share_btn, ota_update_btn, add_lights_btn;
    /**
     * model starts in SETTING_MODEL. selectModel stays -1 until a list reports a selection through
     * onAdapterNotify, and while it is -1 the delete button's switch matches no case and does
     * nothing.
     */
    private int model = SETTING_MODEL, selectModel = -1, opType = 1;
    /**
     * Both adapters are built over these exact list objects, so refreshes clear and refill them in
     * place instead of assigning new lists; otherwise notifyDataSetChanged would show stale data.
     */
    private List<NodeInfo> mNodeInfoList = new ArrayList<>();
    private List<GroupInfo> mGroupInfoList = new ArrayList<>();
    private String meshFileName;
    private TextView settingGroupBtn;
    private LinearLayout group_setting_layout;
    private TextView controlBtn, createGroupBtn, delGroupBtn;
    private StudioInfoBean studioInfoBean;
    /**
     * Created lazily on the first status change that needs a sync prompt, then reused so repeated
     * events never stack dialogs.
     */
    private CommTextDialog commTextDialog = null;
    private SyncStudioDatapresenter mSyncStudioDatapresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // A missing extra yields the -1 default, which is treated as a load failure. The boxed
        // Long is unboxed for the numeric comparison.
        Long studioResourcesId = getIntent().getLongExtra("studioResourcesId_param", -1L);
        if (studioResourcesId == -1L) {
            Toast.makeText(this, getResources().getString(R.string.load_data_error_text), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        meshFileName = getIntent().getStringExtra("param");
        // The DAO returns an untyped object that is cast here; a null result (no row for the id)
        // also ends the activity.
        studioInfoBean = (StudioInfoBean) DaoManager.getInstance().query(StudioInfoBean.class, studioResourcesId);
        if (studioInfoBean == null) {
            Toast.makeText(this, getResources().getString(R.string.load_data_error_text), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Log.i("test", "studioInfoBean" + studioInfoBean.getStudioType());
        // Created before any mesh event can arrive, because the NODE_STATUS_CHANGED handler may
        // call it from the sync dialog.
        mSyncStudioDatapresenter = new SyncStudioDatapresenter(this, this);
        // Views must exist before startMeshService and onResume, since event handlers and
        // refeshMeshInfoDeviceData write straight into them. initMeshInfoData runs after the mesh
        // is initialised from the file.
        initTitleNav();
        initView();
        startMeshService();
        initMeshInfoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("test", "onResume");
        // Runs on every return to the screen, so coming back from control, OTA or import screens
        // reconnects and redraws both lists from the current mesh info.
        autoConnect();
        refeshMeshInfoDeviceData();
    }

    private void initTitleNav() {
        setTitle(studioInfoBean.getStudioName());
        toolbar = findViewById(R.id.title_bar);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds every button and list and wires the click handlers. The adapters are not created here;
     * they are built on the first refeshMeshInfoDeviceData call from onResume.
     */
    public void initView() {
        mGroupNoScrollListView = (NoScrollListView) findViewById(R.id.group_list);
        mDeviceNoScrollListView = (NoScrollListView) findViewById(R.id.device_list);
        bottom_menu_layout = findViewById(R.id.bottom_menu_layout);
        importBtn = (TextView) findViewById(R.id.import_btn);
        exportBtn = (TextView) findViewById(R.id.export_btn);
        share_btn = (TextView) findViewById(R.id.share_btn);
        ota_update_btn = (TextView) findViewById(R.id.ota_update_btn);
        add_lights_btn = (TextView) findViewById(R.id.add_lights_btn);
        settingGroupBtn = (TextView) findViewById(R.id.setting_goup_btn);
        group_setting_layout = (LinearLayout) findViewById(R.id.group_setting_layout);
        controlBtn = (TextView) findViewById(R.id.control_btn);
        createGroupBtn = (TextView) findViewById(R.id.create_group_btn);
        delGroupBtn = (TextView) findViewById(R.id.del_group_btn);
        createGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommEditTextDialog dialog = new CommEditTextDialog(GroupActivity.this, GroupActivity.this);
                dialog.setDialogTitle(getResources().getString(R.string.group_title_text));
                // Suggested name is based on the current group count, e.g. 2 existing groups gives
                // "G-Group3". The typed name comes back through ononDialogok.
                dialog.setEditTexthintText("G-Group" + (TelinkMeshApplication.getInstance().getMeshInfo().groups.size() + 1));
                dialog.show();
            }
        });
        delGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectModel records which list last changed its selection: 0 deletes the
                // selected groups, 1 removes the selected nodes. Results arrive in
                // onDeleteGroupResult or onTickOutResult.
                switch (selectModel) {
                    case 0:
                        showWaitingDialog(getResources().getString(R.string.delete_data));
                        List<GroupInfo> groupInfos = mGroupAdapter.getSelectedGroupInfos();
                        DelGrouppresenter presenter = new DelGrouppresenter(GroupActivity.this, GroupActivity.this);
                        // The presenter registers for mesh events before the delete starts, so
                        // replies that arrive quickly are not missed.
                        presenter.addEventListener();
                        presenter.setDelGroupInfo(groupInfos);
                        presenter.delGroupInfo();
                        break;
                    case 1:
                        showWaitingDialog(getResources().getString(R.string.delete_data));
                        List<NodeInfo> delNodeInfos = lorretoDeviceAdapter.getSelectedNodeInfo();
                        DelDevicepresenter delDevicepresenter = new DelDevicepresenter(GroupActivity.this, GroupActivity.this);
                        delDevicepresenter.setDelGroupInfo(delNodeInfos);
                        delDevicepresenter.addEventListener();
                        delDevicepresenter.delNodelInfo();
                        break;
                }
            }
        });
        settingGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only changes mode when currently in NORMAL_MODEL; in setting mode the click only
                // goes on to switchMenuBg.
                if (model == NORMAL_MODEL) {
                    changeGroupSettigModel(SETTING_MODEL);
                    mGroupAdapter.changeGroupModel(SETTING_MODEL);
                    lorretoDeviceAdapter.changeGroupModel(SETTING_MODEL);
                }
                switchMenuBg(v.getId());
            }
        });
        controlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GroupActivity.this, ControlManageActivity.class);
                startActivity(intent);
            }
        });

        ota_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupActivity.this, LorretoDeviceOtaActivity.class);
                startActivity(intent);
            }
        });
        add_lights_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupActivity.this, DeviceListActivity.class);
                startActivity(intent);
            }
        });
        importBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupActivity.this, FileManagerActivity.class);
                // param_model 1 opens the file manager for import; export below passes 0 together
                // with a file name.
                intent.putExtra("param_model", 1);
                startActivity(intent);
            }
        });
        exportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommEditTextDialog dialog = new CommEditTextDialog(GroupActivity.this, new CommEditTextDialog.DialogOkListener() {
                    @Override
                    public void ononDialogok(String content) {
                        // Refuses a name whose .json file already exists and leaves the dialog
                        // result unused, so an existing scene file is never overwritten from here.
                        if (FileUtil.isMeshFileExit(content + ".json")) {
                            Toast.makeText(GroupActivity.this, content + "-" + getResources().getString(R.string.file_exits_text), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String meshFileName = content + ".json";
                        Intent intent = new Intent(GroupActivity.this, FileManagerActivity.class);
                        intent.putExtra("param_model", 0);
                        intent.putExtra("param_name", meshFileName);
                        startActivity(intent);
                    }
                });
                // Hint numbering counts entries already in the mesh file folder, e.g. 3 files give
                // the suffix "-4"; when the folder does not exist the suffix is "-01".
                File file = new File(FileUtil.FILE_PATH);
                dialog.setDialogTitle(getResources().getString(R.string.scene_mode_text));
                if (file.exists()) {
                    int num = file.listFiles().length + 1;
                    dialog.setEditTexthintText(getResources().getString(R.string.scene_model_file_text) + "-" + num);
                } else {
                    dialog.setEditTexthintText(getResources().getString(R.string.scene_model_file_text) + "-01");
                }
                dialog.show();
            }
        });

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupActivity.this, LorretoQRCodeShareActivity.class);
                startActivity(intent);
            }
        });
        // The screen opens in setting mode with the group editing bar visible, and the button
        // style is set to match.
        changeGroupSettigModel(SETTING_MODEL);
        switchInstructions(model);
    }

    private void initMeshInfoData() {
        TelinkMeshApplication.getInstance().getMeshInfo();
        // Studio type 0 resets the mesh info with argument 1 and turns demo mode on; every other
        // type resets with -1 and turns it off. startMeshService uses the same type-0 test for its
        // flag.
        if (studioInfoBean.getStudioType() == 0) {
            TelinkMeshApplication.getInstance().resertMeshInfo(1);
            TelinkMeshApplication.getInstance().setDemoModel(true);
        } else {
            TelinkMeshApplication.getInstance().resertMeshInfo(-1);
            TelinkMeshApplication.getInstance().setDemoModel(false);
        }
    }

    // Nodes that are not subscribed to any group
    private List<NodeInfo> getNogropuNodels() {
        List<NodeInfo> nogroupNodes = new ArrayList<>();
        Log.e("test", "nodeInfo.nodes.size()==>" + TelinkMeshApplication.getInstance().getMeshInfo().nodes.size());
        for (NodeInfo nodeInfo : TelinkMeshApplication.getInstance().getMeshInfo().nodes) {
            Log.i("test", "nodeInfo.meshAddress==>" + nodeInfo.meshAddress);
            Log.i("test", "nodeInfo.subList.size()==>" + nodeInfo.subList.size());
            // A node with an empty subscription list belongs to no group, so it is listed on its
            // own; nodes in any group are reached only through their group row.
            if (nodeInfo.subList.size() == 0) {
                nogroupNodes.add(nodeInfo);
            }
        }
        return nogroupNodes;
    }

    /**
     * Rebuilds both lists from the shared mesh info. On the first call it creates the adapters and
     * attaches the click listeners once; later calls only notify. It also resets the delete button
     * and forces setting mode.
     */
    private void refeshMeshInfoDeviceData() {
        mGroupInfoList.clear();
        mGroupInfoList.addAll(TelinkMeshApplication.getInstance().getMeshInfo().groups);
        if (mGroupAdapter == null) {
            mGroupAdapter = new LorretoGroupAdapter(GroupActivity.this, mGroupInfoList);
            mGroupAdapter.setmAdapterInterface(this);
            mGroupNoScrollListView.setAdapter(mGroupAdapter);
            mGroupAdapter.setOnGroupAdapterItemClickListener(new LorretoGroupAdapter.OnGroupAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // Indexes the mesh info's group list directly. This matches the adapter row
                    // because mGroupInfoList was copied from that same list, in the same order, on
                    // the last refresh.
                    GroupInfo groupInfo = TelinkMeshApplication.getInstance().getMeshInfo().groups.get(index);
                    lorretoDeviceAdapter.cleanAllSelectFocuseItem();
                    mGroupAdapter.selectFocuseItem(groupInfo);
                    // Only a group with at least one member node opens the control screen; parm 1
                    // marks a group target and passes the group address, while the device branch
                    // below passes 0 and a node address.
                    if (TelinkMeshApplication.getInstance().getMeshInfo().getNodesByGroup(groupInfo.address).size() > 0) {
                        Intent intent = new Intent(GroupActivity.this, ControlManageActivity.class);
                        intent.putExtra("meshAddress_param", groupInfo.address);
                        intent.putExtra("device_parm", groupInfo.name);
                        intent.putExtra("parm", 1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(GroupActivity.this, getResources().getString(R.string.group_no_node_text), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            mGroupAdapter.notifyDataSetChanged();
        }
        List<NodeInfo> nodeInfos = getNogropuNodels();
        Log.i("test", "grouping status33333 !" + nodeInfos.size());
        mNodeInfoList.clear();
        mNodeInfoList.addAll(nodeInfos);
        if (lorretoDeviceAdapter == null) {
            lorretoDeviceAdapter = new LorretoDeviceAdapter(GroupActivity.this, mNodeInfoList);
            lorretoDeviceAdapter.setmAdapterInterface(this);
            mDeviceNoScrollListView.setAdapter(lorretoDeviceAdapter);
            lorretoDeviceAdapter.setOnDeviceAdapterItemClickListener(new LorretoDeviceAdapter.OnDeviceAdapterItemClickListener() {
                @Override
                public void onItemClick(View view, int index) {
                    // Reads from mNodeInfoList, the filtered no-group list the adapter shows, not
                    // from the full node list.
                    NodeInfo nodeInfo = mNodeInfoList.get(index);
                    Log.i("test", "meshAddress==>" + nodeInfo.meshAddress);
                    mGroupAdapter.cleanAllSelectFocuseItem();
                    lorretoDeviceAdapter.selectFocuseItem(nodeInfo);
                    // An on/off value of -1 is treated as offline, so no control screen is opened
                    // and a toast is shown.
                    if (nodeInfo.getOnOff() != -1) {
                        Intent intent = new Intent(GroupActivity.this, ControlManageActivity.class);
                        intent.putExtra("meshAddress_param", nodeInfo.meshAddress);
                        intent.putExtra("parm", 0);
                        intent.putExtra("device_parm", nodeInfo.deviceName);
                        startActivity(intent);
                    } else {
                        toastMsg(getResources().getString(R.string.device_offline_text));
                    }
                }
            });
        } else {
            lorretoDeviceAdapter.notifyDataSetChanged();
        }
        // Here the delete button state depends only on the node selection; onAdapterNotify also
        // counts selected groups.
        if (lorretoDeviceAdapter.getDelNodeInfos().size() > 0) {
            delGroupBtn.setEnabled(true);
            delGroupBtn.setBackgroundResource(R.drawable.button_bg);
        } else {
            delGroupBtn.setEnabled(false);
            delGroupBtn.setBackgroundResource(R.drawable.button_gray_bg);
        }
        // Applied after every refresh, so both adapters stay in setting mode even after events
        // redraw the lists.
        mGroupAdapter.changeGroupModel(SETTING_MODEL);
        lorretoDeviceAdapter.changeGroupModel(SETTING_MODEL);
    }

    /**
     * Order matters: initMesh loads the mesh file first, then the service is initialised and
     * configured from that mesh info. The listeners registered here deliver exactly the event
     * types that performed() checks for.
     */
    private void startMeshService() {
        TelinkMeshApplication.getInstance().initMesh(meshFileName, studioInfoBean.getStudioType() == 0 ? true : false);
        MeshService.getInstance().init(this, TelinkMeshApplication.getInstance());
        MeshConfiguration config = TelinkMeshApplication.getInstance().getMeshInfo().convertToConfiguration();
        MeshService.getInstance().setupMeshNetwork(config);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.MESH_EMPTY", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.sig.mesh.EVENT_TYPE_MESH_RESET", this);
        TelinkMeshApplication.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", this);
        TelinkMeshApplication.getInstance().addEventListener(OnOffStatusMessage.class.getName(), this);
    }

    /**
     * Updates the editing bar's visibility and stores the mode. A value other than the two
     * constants leaves the visibility as it was but is still stored.
     */
    private void changeGroupSettigModel(int m) {
        switch (m) {
            case NORMAL_MODEL:
                group_setting_layout.setVisibility(View.GONE);
                break;
            case SETTING_MODEL:
                group_setting_layout.setVisibility(View.VISIBLE);
                break;
        }
        model = m;
    }

    /**
     * Create-group flow: it stops on a duplicate name, then creates the group, saves the mesh file
     * and stores the new group count in the studio record. If nodes are selected in the device
     * list, the grouping presenter subscribes them to the new group and onGroupingResult refreshes
     * the lists; otherwise the lists are refreshed at once.
     */
    @Override
    public void ononDialogok(String content) {
        if (checkGroupName(content)) return;
        TelinkMeshApplication.getInstance().getMeshInfo().createGroup(content);
        TelinkMeshApplication.getInstance().getMeshInfo().saveOrUpdate(this, meshFileName);
        TelinkMeshApplication.getInstance().getStudioInfoBean().setGroupCount(TelinkMeshApplication.getInstance().getMeshInfo().groups.size());
        TelinkMeshApplication.getInstance().getStudioInfoBean().saveStudioInfoBean();
        if (lorretoDeviceAdapter.getDelNodeInfos().size() > 0) {
            showWaitingDialog("创建组别中，请稍后");
            // Lookup by name is unambiguous because checkGroupName has just rejected any
            // duplicate.
            GroupInfo groupInfo = TelinkMeshApplication.getInstance().getMeshInfo().getGroupInfoByName(content);
            Groupingpresenter presenter = new Groupingpresenter(this, this);
            presenter.addEventListener();
            presenter.setGrouping(groupInfo, lorretoDeviceAdapter.getDelNodeInfos());
            presenter.togrouping();
        } else {
            refeshMeshInfoDeviceData();
        }
    }

    /**
     * Returns true and shows a toast on the first exact, case-sensitive match. An empty group list
     * returns false.
     */
    private boolean checkGroupName(String content) {
        boolean isExits = false;
        for (GroupInfo groupInfo : TelinkMeshApplication.getInstance().getMeshInfo().groups) {
            if (groupInfo.name.equals(content)) {
                isExits = true;
                Toast.makeText(this, getResources().getString(R.string.group_exits_text), Toast.LENGTH_LONG).show();
                break;
            }
        }
        return isExits;
    }

    /**
     * Uses default AutoConnectParameters; the login result comes back as the AUTO_CONNECT_LOGIN
     * event in performed().
     */
    private void autoConnect() {
        MeshLogger.log("main auto connect");
        MeshService.getInstance().autoConnect(new AutoConnectParameters());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("test", "onActivityResult");
        initMeshInfoData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        MeshService.getInstance().idle(true);
        TelinkMeshApplication.getInstance().removeEventListener(this);
        MeshService.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelinkMeshApplication.getInstance().removeEventListener(this);
    }

    @Override
    public void performed(Event<String> event) {
        super.performed(event);
        if (event.getType().equals("com.telink.ble.mesh.MESH_EMPTY")) {
            MeshLogger.log(TAG + "#EVENT_TYPE_MESH_EMPTY");
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN")) {
            // When the service does not report online status, the node states are polled instead:
            // an on/off get is sent to 65535, the Bluetooth mesh all-nodes address, expecting as
            // many replies as the mesh info's online count. The replies arrive as
            // OnOffStatusMessage events, which refresh the lists.
            AppSettings.ONLINE_STATUS_ENABLE = MeshService.getInstance().getOnlineStatus();
            Log.i("test", "CONNECT_LOGIN ====>" + AppSettings.ONLINE_STATUS_ENABLE);
            if (!AppSettings.ONLINE_STATUS_ENABLE) {
                MeshService.getInstance().getOnlineStatus();
                int rspMax = TelinkMeshApplication.getInstance().getMeshInfo().getOnlineCountInAll();
                Log.i("testwww", "rspMax===>" + rspMax);
                OnOffGetMessage message = OnOffGetMessage.getSimple(65535,
                        TelinkMeshApplication.getInstance().getMeshInfo().getDefaultAppKeyIndex(), rspMax);
                MeshService.getInstance().sendMeshMessage(message);
            }
        } else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED")) {
            Log.i("test", "DISCONNECTED refresh ui====>" + event.getType());
            refeshMeshInfoDeviceData();
        }  else if (event.getType().equals("com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED")) {
            Log.i("test", "STATUS_CHANGED refresh ui====>" + event.getType() + "||" + MeshService.getInstance().getDirectConnectedNodeAddress());
            refeshMeshInfoDeviceData();
            // A nonzero direct-connected address means a proxy link exists. Only then, and only
            // while the studio record is flagged for sync, the user is asked to confirm a sync.
            // Confirming starts the presenter, and its result arrives in onSyncStudioResult.
            if (MeshService.getInstance().getDirectConnectedNodeAddress() != 0) {
                try {
                    if(TelinkMeshApplication.getInstance().mStudioInfoBean.isSyncData()){
                        if (commTextDialog == null) {
                            commTextDialog = new CommTextDialog(GroupActivity.this, new CommTextDialog.DialogOkListener() {
                                @Override
                                public void ononDialogok(String content) {
                                    mSyncStudioDatapresenter.syncStudioData(TelinkMeshApplication.getInstance().mStudioInfoBean);
                                    showWaitingDialog(getResources().getString(R.string.syncing_data));
                                }
                            });
                        }
                        commTextDialog.setDialogTitle(getResources().getString(R.string.sync_data));
                        commTextDialog.setEditTexthintText(getResources().getString(R.string.need_sync_data));
                        // Status events can repeat, so an already visible prompt is left alone
                        // instead of being shown twice.
                        if(!commTextDialog.isShowing()){
                            commTextDialog.show();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (event.getType().equals("com.telink.sig.mesh.EVENT_TYPE_MESH_RESET")) {
            Log.i("test", "refresh ui====>" + event.getType());
        }else if (event.getType().equals(OnOffStatusMessage.class.getName())) {
            Log.i("test", "refresh ui OnOffStatusMessage====>");
            refeshMeshInfoDeviceData();
        }
    }


    /**
     * Both modes use the same icon and differ only in the text color of the group setting button.
     */
    private void switchInstructions(int type) {
        switch (type) {
            case NORMAL_MODEL:
                settingGroupBtn.setTextColor(getResources().getColor(R.color.white));
                Drawable settingGroupDrawable = getDrawable(R.drawable.ic_device_selected_list);
                settingGroupBtn.setCompoundDrawablesWithIntrinsicBounds(null, settingGroupDrawable, null, null);
                break;
            case SETTING_MODEL:
                settingGroupBtn.setTextColor(getResources().getColor(R.color.white_tt));
                Drawable ntellDrawable = getDrawable(R.drawable.ic_device_selected_list);
                settingGroupBtn.setCompoundDrawablesWithIntrinsicBounds(null, ntellDrawable, null, null);
                break;
        }
    }

    @Override
    public void onAdapterNotify(int model) {
        Log.i("test", "model===>" + model);
        switch (model) {
            case 0:
                lorretoDeviceAdapter.cleanSelectNodel();
                if (lorretoDeviceAdapter.getDelNodeInfos().size() > 0 || mGroupAdapter.getDelGroups().size() > 0) {
                    delGroupBtn.setEnabled(true);
                    delGroupBtn.setBackgroundResource(R.drawable.button_bg);
                    delGroupBtn.setTextColor(getResources().getColor(R.color.black));
                } else {
                    delGroupBtn.setEnabled(false);
                    delGroupBtn.setBackgroundResource(R.drawable.button_gray_bg);
                    delGroupBtn.setTextColor(getResources().getColor(R.color.black2));
                }
                break;
            case 1:
                mGroupAdapter.cleanSelectGroup();
                Log.i("test", "lorretoDeviceAdapter.getDelNodeInfos()===>" + lorretoDeviceAdapter.getDelNodeInfos().size());
                if (lorretoDeviceAdapter.getDelNodeInfos().size() > 0 || mGroupAdapter.getDelGroups().size() > 0) {
                    delGroupBtn.setEnabled(true);
                    delGroupBtn.setBackgroundResource(R.drawable.button_bg);
                    delGroupBtn.setTextColor(getResources().getColor(R.color.black));
                } else {
                    delGroupBtn.setEnabled(false);
                    delGroupBtn.setBackgroundResource(R.drawable.button_gray_bg);
                    delGroupBtn.setTextColor(getResources().getColor(R.color.black2));
                }
                break;
        }
        // Stored even for values other than 0 or 1, which the delete button then ignores.
        selectModel = model;
    }

    @Override
    public void onDeleteGroupResult(boolean result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                Log.i("test", "del group555555 result==>" + result);
                if (result) {
                    Log.i("test", "del group result0000==>" + result);
                    // The adapter drops the deleted groups before the refresh reloads the lists
                    // and the new group count is saved.
                    mGroupAdapter.delGroup();
                    Log.i("test11", "del group result11111==>" + result);
                    refeshMeshInfoDeviceData();
                    TelinkMeshApplication.getInstance().getStudioInfoBean().setGroupCount(TelinkMeshApplication.getInstance().getMeshInfo().groups.size());
                    TelinkMeshApplication.getInstance().getStudioInfoBean().saveStudioInfoBean();
                    Log.i("test", "grouping status2222222 !");
                }
            }
        });
    }

    @Override
    public void onTickOutResult(boolean result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                if (result) {
                    lorretoDeviceAdapter.delDeviceNodel();
                    refeshMeshInfoDeviceData();
                    TelinkMeshApplication.getInstance().getStudioInfoBean().setNodelCount(TelinkMeshApplication.getInstance().getMeshInfo().nodes.size());
                    TelinkMeshApplication.getInstance().getStudioInfoBean().saveStudioInfoBean();
                }
            }
        });
    }

    @Override
    public void onSyncStudioResult(boolean result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                if (result) {
                    toastMsg(getResources().getString(R.string.sync_data_complete));
                    TelinkMeshApplication.getInstance().mStudioInfoBean.setSyncData(false);
                    TelinkMeshApplication.getInstance().mStudioInfoBean.saveStudioInfoBean();
                }else{
                    toastMsg(getResources().getString(R.string.sync_data_fail));
                }
            }
        });
    }

    @Override
    public void onGroupingResult(boolean result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialog();
                refeshMeshInfoDeviceData();
            }
        });
    }

    /**
     * Handler that repeats the on/off cycle task below; index counts the sends.
     */
    private Handler mCycleHandler = new Handler();
    int index = 0;
    boolean cycleTestStarted = false;
    // Toggles all nodes on/off every 5 seconds
    private Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // index % 2 alternates the on/off value, e.g. 0, 1, 0 on successive runs, and the
            // message is addressed to 65535, the all-nodes address.
            OnOffSetMessage message = OnOffSetMessage.getSimple(65535,
                    TelinkMeshApplication.getInstance().getMeshInfo().getDefaultAppKeyIndex(), index % 2, true, 0);
            MeshService.getInstance().sendMeshMessage(message);
            index++;
            Log.i(TAG, "run: OnOffSetMessage");
            // Reposts itself on each run, so once posted it repeats until it is removed from
            // mCycleHandler.
            mCycleHandler.postDelayed(this, 5 * 1000);
        }
    };

    /**
     * Only control_btn's id changes the bottom bar backgrounds; any other id, including the
     * setting button's, leaves them unchanged.
     */
    private void switchMenuBg(int id) {
        switch (id) {
            case R.id.control_btn:
                bottom_menu_layout.setBackgroundResource(R.drawable.bottom_black_bg);
                controlBtn.setBackgroundResource(R.drawable.ic_nav_ellipse_right_focuse_bg);
                settingGroupBtn.setBackgroundResource(R.drawable.ic_nav_rectangle_bg);
                break;
        }
    }
}
