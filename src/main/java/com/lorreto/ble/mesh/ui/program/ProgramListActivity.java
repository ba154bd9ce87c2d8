/*
 * Lists programs in a vertical RecyclerView backed by an in-memory list of DeviceBean objects, and
 * shows a tip while that list is empty. The add button asks for a name and, once one is entered,
 * appends a new DeviceBean and hides the tip. Tapping a row opens ProgramDetailActivity, while a
 * tap on a row's child view opens a bottom sheet with rename, delete and cancel actions. The
 * rename and delete prompts only close themselves on confirm, so neither changes the list.
 */
package com.lorreto.ble.mesh.ui.program;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.DeviceBean;
import com.lorreto.ble.mesh.databinding.ActivityProgramListBinding;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.ui.adapter.ProgramAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class ProgramListActivity extends BaseActivity<ActivityProgramListBinding> {

    /**
     * Backing list shared with programAdapter; it starts empty and only pressAdd adds to it.
     */
    List<DeviceBean> deviceBeanList;
    ProgramAdapter programAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_list;
    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.program_word1));
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
        VBind.ivAddProgram.setOnClickListener(view -> pressAdd());

        //初始化recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        VBind.rvProgram.setLayoutManager(layoutManager);

        // The list is created here, before the adapter, so the adapter always gets a non-null
        // list.
        if (deviceBeanList == null) {
            deviceBeanList = new ArrayList<>();
        }

        // initEventAndData attaches listeners to programAdapter, so it relies on initView having
        // created the adapter first.
        programAdapter = new ProgramAdapter(R.layout.item_program, deviceBeanList);
        VBind.rvProgram.setAdapter(programAdapter);

        // The tip is visible while the list is empty and is hidden again only by pressAdd.
        if (deviceBeanList.size() == 0) {
            VBind.tvTip.setVisibility(View.VISIBLE);
        } else {
            VBind.tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEventAndData() {
        // The detail screen is opened with no extras, so the position of the tapped row is not
        // passed on.
        programAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ProgramListActivity.this, ProgramDetailActivity.class);
                startActivity(intent);
            }
        });

        //执行编辑按钮
        programAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps that isFastClick flags are dropped, so a quick double tap opens
                // only one sheet.
                if (ToolUtil.getInstance().isFastClick()) {
                    return;
                }
                // The sheet's three actions are found by id on the shown dialog, so each must
                // exist in the dialog_edit_project layout or findViewById returns null.
                AlertDialog dialog = new AlertDialog.Builder(ProgramListActivity.this)
                        .setContentView(R.layout.dialog_edit_project)
                        .fromBottom(true)
                        .fullWidth()
                        .show();
                dialog.findViewById(R.id.tv_modify_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The sheet is dismissed first, then a hint dialog opens; the rename
                        // prompt passes true as its third argument and the delete prompt passes
                        // false.
                        BlackHintDialog hintDialog = new BlackHintDialog(
                                ProgramListActivity.this, getString(R.string.light_word64), true);
                        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                            @Override
                            public void cancle() {
                                hintDialog.dismiss();
                            }

                            @Override
                            public void confirm() {
                                // An empty input keeps the rename dialog open and shows no
                                // message.
                                if (TextUtils.isEmpty(hintDialog.getInputName())) {
                                    return;
                                }
                                hintDialog.dismiss();
                            }
                        });
                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    }
                });
                dialog.findViewById(R.id.tv_delete_scene).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        BlackHintDialog hintDialog = new BlackHintDialog(
                                ProgramListActivity.this, getString(R.string.program_word3), false);
                        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                            @Override
                            public void cancle() {
                                hintDialog.dismiss();
                            }

                            @Override
                            public void confirm() {
                                // Confirming a delete only closes the dialog, and the row stays in
                                // the list.
                                hintDialog.dismiss();
                            }
                        });
                        hintDialog.setCanceledOnTouchOutside(true);
                        hintDialog.show();
                    }
                });
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    public void pressBack() {
        finish();
    }

    public void pressAdd() {
        // Built on every tap of the add button, with a fixed string passed as the fourth argument.
        BlackHintDialog hintDialog = new BlackHintDialog(this, getString(R.string.program_word5), true, "光效编程1");
        hintDialog.setOnListener(new BlackHintDialog.ClickListener() {
            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                // An empty name shows a short message and leaves the dialog open so the user can
                // type one.
                if (TextUtils.isEmpty(hintDialog.getInputName())) {
                    ToolUtil.getInstance().showShort(ProgramListActivity.this, getString(R.string.program_word4));
                } else {
                    hintDialog.dismiss();
                    DeviceBean deviceBean = new DeviceBean();
                    // The new DeviceBean is created with no fields set, and setList is then given
                    // the same list the adapter already holds so it redraws with the added row.
                    deviceBeanList.add(deviceBean);
                    programAdapter.setList(deviceBeanList);
                    VBind.tvTip.setVisibility(View.GONE);
                }
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

}
