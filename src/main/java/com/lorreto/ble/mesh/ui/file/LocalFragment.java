/*
 * Lists the files in the settings folder as a single-column list and drives one button whose role
 * depends on FileManagerActivity.modelType. In mode 0 the button writes the current mesh to a JSON
 * file in that folder and puts it at the top of the list. In mode 1 it imports the file selected
 * in the adapter. Both paths go through the handler: message 0 refreshes the adapter, and message
 * 1 runs importData on the file held in mfileInfo. Import stores groups, nodes and color chips
 * through DaoManager, then builds a new mesh that syncData saves and installs before closing the
 * activity.
 */
package com.lorreto.ble.mesh.ui.file;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.model.CloundmeshInfoBean;
import com.lorreto.ble.mesh.model.ColorchipInfo;
import com.lorreto.ble.mesh.model.FileInfo;
import com.lorreto.ble.mesh.model.MeshInfo;
import com.lorreto.ble.mesh.model.json.MeshStorageService;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.adapter.LorretoFileListAdapter;
import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.database.lib.GroupDataBean;
import com.lorreto.ble.mesh.ui.database.lib.NodeDataBean;
import com.lorreto.ble.mesh.ui.file.presenter.Cloudpresenter;
import com.lorreto.ble.mesh.ui.file.presenter.callback.CloudCallback;
import com.lorreto.ble.mesh.ui.utils.GsonUtil;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.util.FileSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 本地文件列表
 */
public class LocalFragment extends BaseFragment implements CloudCallback {

    private RecyclerView rv_devices;
    private Button dothing_btn;
    /**
     * The adapter is built on this same list instance, so the list must be changed in place and
     * then followed by handler message 0; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private LorretoFileListAdapter mLorretoFileListAdapter;
    private Cloudpresenter mCloudpresenter;
    /**
     * Set by the import click just before message 1 is sent; the handler reads it when that
     * message is handled.
     */
    private FileInfo mfileInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the fragment container are not
        // applied to the root view.
        return inflater.inflate(R.layout.local_file_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mCloudpresenter = new Cloudpresenter(this);
        // Runs after initView because the refresh message it may post calls notifyDataSetChanged
        // on the adapter that initView creates.
        initData();
    }

    private void initView(View view) {
        rv_devices = (RecyclerView) view.findViewById(R.id.rv_devices);
        dothing_btn = (Button) view.findViewById(R.id.dothing_btn);
        mLorretoFileListAdapter = new LorretoFileListAdapter(getContext(), fileInfoList);
        // A span count of 1 puts one file per row.
        rv_devices.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rv_devices.setAdapter(mLorretoFileListAdapter);
        // With a modelType other than 0 or 1, the button keeps its layout text, and the click
        // switch below does nothing.
        switch (FileManagerActivity.modelType) {
            case 0://导出
                dothing_btn.setText(getResources().getString(R.string.downloadBtn_text));
                break;
            case 1://导入
                dothing_btn.setText(getResources().getString(R.string.importBtn_text));
                break;
        }
        dothing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (FileManagerActivity.modelType) {
                    case 0://导出
                        try {
                            File jsonFolder = FileSystem.getSettingPath();
                            // The target is the settings folder plus FileManagerActivity.fileName.
                            // If that file already exists, export stops with a toast, so an
                            // existing file is never overwritten.
                            File saveF = new File(jsonFolder + File.separator + FileManagerActivity.fileName);
                            if (saveF.exists()) {
                                toastMsg(getResources().getString(R.string.file_exits_text));
                                return;
                            }
                            // Serializes the application's current MeshInfo into the settings
                            // folder and returns the written file, whose name and path feed the
                            // new list entry.
                            File newF = MeshStorageService.getInstance().exportMeshToJson(
                                    jsonFolder,
                                    FileManagerActivity.fileName,
                                    TelinkMeshApplication.getInstance().getMeshInfo());
                            FileInfo mFileInfo = new FileInfo();
                            mFileInfo.setName(newF.getName());
                            mFileInfo.setPath(newF.getPath());
                            // Index 0 puts the new export at the top; message 0 then refreshes the
                            // adapter.
                            fileInfoList.add(0,mFileInfo);
                            handler.sendEmptyMessage(0);
                            toastMsg(getResources().getString(R.string.file_export_successful_text));
                        } catch (Exception e) {
                            e.printStackTrace();
                            toastMsg(getResources().getString(R.string.file_export_error_text));
                            return;
                        }
                        break;
                    case 1://导入
                        // Null when nothing is selected, which leads to the prompt toast instead
                        // of an import.
                        FileInfo fileInfoModel = mLorretoFileListAdapter.getSelectedItem();
                        if (fileInfoModel != null) {
                            mfileInfo = fileInfoModel;
                            handler.sendEmptyMessage(1);
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.select_scene_model_text), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 0: 刷新列表, 1: 导入所选文件
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mLorretoFileListAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    importData(mfileInfo);
                    break;
            }
        }
    };


    /**
     * 导入数据
     */
    private void importData(FileInfo fileInfoModel) {
        // Any exception in the steps below is caught and shown as the import error toast. The
        // three database inserts run before the mesh is imported, so a failure from importExternal
        // onward comes after those rows are already written.
        try {
            //Mesh信息
            MeshInfo meshInfo = TelinkMeshApplication.getInstance().getMeshInfo();
            File meshFile = new File(fileInfoModel.getPath());
            String dataJson = FileSystem.readString(meshFile);
            // Logs length 0 when the read returns null.
            Log.i("test", "dataJson length===>" + (dataJson == null ? 0 : dataJson.length()));
            JSONObject dataJsonObj = new JSONObject(dataJson);
            /**
             * mesh数据
             */
            String meshJson = dataJsonObj.getString("meshJson");
            Log.i("test", "meshJson length===>" + meshJson.length());
            /**
             * 分组
             */
            String groupsAddressArray = dataJsonObj.getString("groupsAddressArray");
            Log.i("test", "groupsAddressArray===>" + groupsAddressArray);
            /**
             * 单灯
             */
            String nodesAddressArray = dataJsonObj.getString("nodesAddressArray");
            Log.i("test", "nodesAddressArray===>" + nodesAddressArray);
            /**
             * 色卡
             */
            String pickColorCardArray = dataJsonObj.getString("pickColorCardArray");
            Log.i("test", "pickColorCardArray===>" + pickColorCardArray);
            // Each group is tagged with the current studio's resources id before insert; nodes get
            // the same treatment below.
            List<GroupDataBean> groupDataBeans = GsonUtil.GsonToList(groupsAddressArray, GroupDataBean.class);
            for (GroupDataBean item : groupDataBeans) {
                item.setStudioResourcesId(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId());
            }
            Log.i("test", "importData groupDataBeans===>" + groupDataBeans.size());
            DaoManager.getInstance().insert(GroupDataBean.class, groupDataBeans);

            List<NodeDataBean> nodeDataBeans = GsonUtil.GsonToList(nodesAddressArray, NodeDataBean.class);
            for (NodeDataBean item : nodeDataBeans) {
                item.setStudioResourcesId(TelinkMeshApplication.getInstance().mStudioInfoBean.getResourcesId());
            }
            Log.i("test", "importData nodeDataBeans===>" + nodeDataBeans.size());
            DaoManager.getInstance().insert(NodeDataBean.class, nodeDataBeans);

            List<ColorchipInfo> colorchipInfos = GsonUtil.GsonToList(pickColorCardArray, ColorchipInfo.class);
            for (ColorchipInfo colorchipInfo : colorchipInfos) {
                // Every imported color chip is given type 2, whatever value the file held.
                colorchipInfo.setType(2);
            }
            Log.i("test", "importData colorchipInfos===>" + colorchipInfos.size());
            DaoManager.getInstance().insert(ColorchipInfo.class, colorchipInfos);
            //新Mesh
            MeshInfo newMesh = MeshStorageService.getInstance().importExternal(meshJson, meshInfo);
            //保存
            syncData(newMesh);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.file_import_error_text), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 同步
     */
    private void syncData(MeshInfo newMesh) {
        // Persists the new mesh under its own storageFileName before it replaces the running one.
        newMesh.saveOrUpdate(getActivity(), newMesh.storageFileName);
        Log.i("test", "newMesh str==>" + newMesh.toString());
        // The mesh service is put idle before setupMesh installs the new mesh.
        MeshService.getInstance().idle(true);
        TelinkMeshApplication.getInstance().setupMesh(newMesh);
        // Marks the studio as needing sync and saves that flag.
        TelinkMeshApplication.getInstance().mStudioInfoBean.setSyncData(true);
        TelinkMeshApplication.getInstance().mStudioInfoBean.saveStudioInfoBean();
        // Result code 0 is returned to whatever started FileManagerActivity, reached through its
        // static instance, and the activity is then finished.
        FileManagerActivity.mInstance.setResult(0);
        FileManagerActivity.mInstance.finish();
        Toast.makeText(getActivity(), getResources().getString(R.string.file_import_successful_text), Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        // Clearing first keeps a refresh from duplicating entries.
        fileInfoList.clear();
        // listFiles returns null when the folder is missing or not a directory. In that case, or
        // when the folder is empty, the loop and the refresh message are both skipped.
        File[] files = FileSystem.getSettingPath().listFiles();
        if (files != null && files.length > 0) {
            // Entries keep the order listFiles returns, which File does not define.
            for (File f : files) {
                FileInfo model = new FileInfo();
                model.setName(f.getName());
                model.setPath(f.getPath());
                Log.i("test", "initData====>" + model.getPath());
                fileInfoList.add(model);
            }
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void refreshFragment() {
        super.refreshFragment();
        initData();
    }

    @Override
    public void onViewFailureString(int code, String msg) {
        // Presenter failures close the waiting dialog and show the message text.
        dismissWaitingDialog();
        toastMsg(msg);
    }

    @Override
    public void onServerFailure(String code, int ex) {
        dismissWaitingDialog();
        // Here the string parameter named code is what the toast shows; the int is not used.
        toastMsg(code);
    }

    /**
     * The remaining presenter callbacks take no action in this fragment.
     */
    @Override
    public void onUploadCloudCallback(String code) {

    }

    @Override
    public void onDownloadCloudCallback(List<CloundmeshInfoBean.ItemInfo> list) {

    }

    @Override
    public void onDeleteCloudCallback(boolean b) {

    }

    @Override
    public void onGetConfigInfoCallback(String code) {

    }
}
