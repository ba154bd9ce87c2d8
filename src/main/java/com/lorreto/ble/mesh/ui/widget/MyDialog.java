/*
 * Wraps AlertDialog.Builder with a fixed title and the inflated view_mydialog layout, and keeps
 * the dialog it shows so dismissDialog can close it; dismissDialog does nothing until showDialog
 * has run.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lorreto.ble.mesh.R;

/**
 * 自定义Dialog
 */
public class MyDialog extends AlertDialog.Builder {
    private AlertDialog dialog;

    public MyDialog(Context context) {
        super(context);
        initDialog(context);
    }

    private void initDialog(Context context) {
        View view = View.inflate(context, R.layout.view_mydialog, null);
        setTitle("自定义Dialog");
        setView(view);
    }

    public void showDialog() {
        this.create();
        // show() builds and displays a dialog, and the returned instance is kept as the one
        // dismissDialog closes.
        dialog = this.show();
    }

    public void dismissDialog(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
