/*
 * Shows a program detail screen: the title bar's back button finishes the activity, and tapping
 * the test view opens a full-width bottom sheet with the program settings layout.
 */
package com.lorreto.ble.mesh.ui.program;

import android.view.View;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityProgramDetailBinding;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil;

public class ProgramDetailActivity extends BaseActivity<ActivityProgramDetailBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_detail;
    }

    @Override
    protected void initView() {
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    @Override
    protected void initEventAndData() {
        VBind.test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is built and shown anew on every tap, and dip2px turns 500 dp into
                // pixels for the screen's density before passing it as the sheet's size.
                new AlertDialog.Builder(mContext)
                        .setContentView(R.layout.dialog_program_set)
                        .fromBottom(true)
                        .fullWidth()
                        .setWidthAndHeight(DisplayUtil.dip2px(mContext, 500.0F))
                        .show();
            }
        });
    }

    public void pressBack() {
        finish();
    }
}
