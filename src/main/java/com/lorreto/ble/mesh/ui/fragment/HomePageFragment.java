/*
 * Lists the saved projects on the home tab and lets the user open, rename, delete, reset or add
 * one. Project rows are loaded from DaoManager into projectShowBeanList. The adapter displays that
 * list, and every click handler indexes it by adapter position, so the list and the stored rows
 * must be kept in step after each edit. Row 0 is handled as the demo project: opening it sets
 * MyApp.isDemo instead of importing mesh JSON, and its delete entry becomes a reset of demo data.
 * Opening any row starts ProjectActivity with that row's id.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mesh.api.main.MeshLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorreto.ble.light.greendao.bean.ProjectBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.MyApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.ui.adapter.ProjectAdapter;
import com.lorreto.ble.mesh.ui.base.BaseFragment;
import com.lorreto.ble.mesh.ui.light.ProjectActivity;
import com.lorreto.ble.mesh.util.DaoUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.sdk.api.FDSMeshApi;
import com.lorreto.sdk.model.FDSNodeInfo;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_add_project)
    ImageView iv_add_project;
    @BindView(R.id.rl_demo_project)
    RelativeLayout rl_demo_project;

    @BindView(R.id.rv_project)
    RecyclerView rv_project;

    @BindView(R.id.tv_scene)
    TextView tv_scene;

    /**
     * Created in initEventAndData; onResume and every handler below assume it is non-null.
     */
    ProjectAdapter projectAdapter;



    /**
     * Backing list for the adapter and for all click handlers, which treat adapter positions as
     * indexes into it. Any add or remove here must be followed by setNewData or a notify call so
     * rows and positions stay aligned.
     */
    List<ProjectBean> projectShowBeanList;

    boolean isFlag = false;
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }

    /**
     * Reloads every ProjectBean from the database on each resume, so edits made in other screens
     * show up here. It needs initEventAndData to have created projectAdapter first.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<ProjectBean> temp = DaoManager.getInstance().queryList(ProjectBean.class);
        // The field is replaced as well as the adapter data, because the click handlers read beans
        // by position from this field.
        this.projectShowBeanList = temp;
        projectAdapter.setNewData(temp);
    }

    @Override
    protected void initEventAndData() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_project.setLayoutManager(manager);

        // Gives the adapter an empty list rather than null when the view is built before onResume
        // has loaded any rows.
        if(projectShowBeanList == null) {
            projectShowBeanList = new ArrayList<>();
        }

        projectAdapter = new ProjectAdapter( projectShowBeanList);
        rv_project.setAdapter(projectAdapter);
        initAction();

    }

    /**
     * Clears the auto-connect filter, then rebuilds it from the mesh nodes whose firmware version
     * is 0. The filter is set only when some, but not all, nodes match. With 5 nodes of which 2
     * report version 0, those two MAC addresses are set. If all 5 or none report 0, the list stays
     * cleared.
     */
    private void setAutoConnectFilterDevices(){
        MeshLogin.Companion.getInstance().clearAutoConnectFilterDevicesList();
        int deviceCount = FDSMeshApi.Companion.getInstance().getFDSNodes().size();
        if(deviceCount != 0){
            List<String> filterList = new ArrayList<>();
            List<FDSNodeInfo> nodeInfoList = FDSMeshApi.Companion.getInstance().getFDSNodes();
            for (FDSNodeInfo nodeInfo : nodeInfoList) {
                Log.d("filterDevice", "firmwareVersion:" + nodeInfo.getFirmwareVersion() +
                        " maxAddress:" + nodeInfo.getMacAddress());
                if(nodeInfo.getFirmwareVersion() == 0){
                    filterList.add(nodeInfo.getMacAddress());
                }
            }

            if(filterList.size() > 0 && filterList.size() != FDSMeshApi.Companion.getInstance().getFDSNodes().size()){
                MeshLogin.Companion.getInstance().setAutoConnectFilterDevicesList(filterList);
            }
        }
    }

    private void initAction() {

        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProjectActivity.class);

                //Demo
                if(position == 0){
                    MyApp.isDemo = true;
                }else {
                    MyApp.isDemo = false;
                    //取出Meshjson导入
                    if(!TextUtils.isEmpty(projectShowBeanList.get(position).getMeshJson())) {
                        FDSMeshApi.Companion.getInstance().importMeshJson(projectShowBeanList.get(position).getMeshJson());
                    }
                }
                //传递工程ID
                intent.putExtra("id", projectShowBeanList.get(position).getId());
                startActivity(intent);
            }
        });

        projectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Drops repeated taps in quick succession, so only one bottom dialog opens.
                if(ToolUtil.getInstance().isFastClick()){
                    return;
                }

                // Full-width bottom sheet with rename, delete (reset for row 0) and cancel
                // entries.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setContentView(R.layout.dialog_edit_project)
                        .fromBottom(true)
                        .fullWidth()
                        .show();

                dialog.findViewById(R.id.tv_modify_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the bottom sheet before opening the name prompt.
                        dialog.dismiss();
                        BlackHintDialog hintDialog = new BlackHintDialog(getActivity(), getString(R.string.light_word64), true);
                        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                            @Override
                            public void cancle() {
                                hintDialog.dismiss();
                            }

                            @Override
                            public void confirm() {
                                // An empty name leaves the prompt open and changes nothing.
                                if (TextUtils.isEmpty(hintDialog.getInputName())) {
                                    return;
                                }
                                hintDialog.dismiss();
                                // Updates the in-memory bean, redraws only that row, then writes
                                // the same bean back to the database.
                                projectShowBeanList.get(position).setTitle(hintDialog.getInputName());
                                projectAdapter.notifyItemChanged(position);
                                DaoManager.getInstance().update(ProjectBean.class,projectShowBeanList.get(position));
                            }
                        });
                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    }
                });
                // For the demo row the delete entry is relabelled and turned into a reset.
                if(position == 0){

                    ((TextView)dialog.findViewById(R.id.tv_delete_scene)).setText(getString(R.string.scene_word18));

                    dialog.findViewById(R.id.tv_delete_scene).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //设置Demo相应数据

                            DaoUtils.getInstance().initDemoData();
                            projectShowBeanList = DaoManager.getInstance().queryList(ProjectBean.class);
                            projectAdapter.setNewData(projectShowBeanList);
                            ToolUtil.getInstance().showShort(getActivity(),"重置成功");


                        }
                    });
                }else {

                    dialog.findViewById(R.id.tv_delete_scene).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            BlackHintDialog hintDialog = new BlackHintDialog(getActivity(), getString(R.string.light_word65), false);
                            hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                                @Override
                                public void cancle() {
                                    hintDialog.dismiss();
                                }

                                @Override
                                public void confirm() {
                                    hintDialog.dismiss();
                                    // Deletes the database row before removing the bean from the
                                    // list, because both steps look the bean up by the same
                                    // position. Swapping the two lines would delete the next
                                    // project instead.
                                    DaoManager.getInstance().delete(ProjectBean.class,projectShowBeanList.get(position));
                                    projectShowBeanList.remove(position);
                                    // Redrawing the whole list shifts every later row's position
                                    // down by one, so it matches the list again.
                                    projectAdapter.setNewData(projectShowBeanList);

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

        iv_add_project.setOnClickListener(this);
        rl_demo_project.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add_project:
                // Builds a suggested name from the current list size. With 3 projects listed, the
                // string passed is "Project 3".
                BlackHintDialog hintDialog = new BlackHintDialog(getActivity(), getString(R.string.scene_word82), true, "Project " + projectShowBeanList.size());
                hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        // Empty input shows a toast and keeps the prompt open.
                        if(TextUtils.isEmpty(hintDialog.getInputName())) {
                            ToolUtil.getInstance().showShort(getActivity(), getString(R.string.viewfinder_text4));
                            return;
                        }

                        hintDialog.dismiss();
                        ProjectBean projectBean = new ProjectBean();
                        projectBean.setTitle(hintDialog.getInputName());
                        projectBean.setCreatTime(ToolUtil.getInstance().getFormatTime());
                        // A new project starts from the initial mesh JSON supplied by FDSMeshApi;
                        // opening the project later imports this JSON.
                        projectBean.setMeshJson(FDSMeshApi.Companion.getInstance().getInitMeshJson());

                        // The bean is added to the list and shown before it is inserted. The next
                        // onResume replaces this list with the stored rows.
                        projectShowBeanList.add(projectBean);
                        projectAdapter.setNewData(projectShowBeanList);
                        DaoManager.getInstance().insert(ProjectBean.class, projectBean);
                    }
                });
                hintDialog.setCanceledOnTouchOutside(true);
                hintDialog.show();
                break;
        }
    }
}
