/*
 * A full-screen confirm dialog with a hint text, Cancel and Confirm buttons and an optional text
 * field. onCreate builds the window and views from the constructor values, and clicks are
 * forwarded to the ClickListener set through setOnListener. getInputName reads the trimmed field
 * text.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorreto.ble.mesh.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    String hint;
    boolean isShowInput;
    private TextView tv_hint;
    private EditText et_input;
    private ClickListener clicklistenser;

    public HintDialog(Context context, String hint, boolean isShowInput) {
        super(context);
        this.hint = hint;
        this.isShowInput = isShowInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is transparent and stretched to the whole screen, so the layout itself
        // decides where the content sits.
        window.setBackgroundDrawable(new ColorDrawable(0));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_hint);

        tv_hint = findViewById(R.id.tv_hint);
        et_input = findViewById(R.id.et_input);
        TextView tv_cancle = findViewById(R.id.tv_cancle);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_hint.setText(hint);
        // The field is only made visible here; otherwise it keeps the visibility the layout gives
        // it.
        if(isShowInput){
            et_input.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only valid after onCreate has bound the field; surrounding spaces are removed, so input made
     * only of spaces gives an empty string.
     */
    public String getInputName() {
        return et_input.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog; the listener decides what happens and must be set
        // before a button is tapped.
        switch (v.getId()) {
            case R.id.tv_cancle:
                clicklistenser.cancle();
                break;
            case R.id.tv_confirm:
                clicklistenser.confirm();
                break;
        }
    }

    public interface ClickListener {
        void cancle();
        void confirm();
    }

    public void setOnListener(ClickListener listener) {
        this.clicklistenser = listener;
    }
}
