/*
 * A full-screen dialog for typing a bounded number. The constructor splits the default value into
 * a bare number and a unit suffix, and builds the allowed-range text from inputType and the
 * bounds. onCreate shows that range, prefills the field with the bare number, limits decimals
 * through DecimalDigitsInputFilter and clears the field when its right-hand drawable is tapped.
 * show opens the soft keyboard after a delay, and Cancel and Confirm go to the ClickListener,
 * which reads the value with getInputName.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view2.DecimalDigitsInputFilter;

import java.util.Timer;
import java.util.TimerTask;

public class InputDecimalValueDialog extends Dialog implements View.OnClickListener {

    String hint;
    String inputString;
    String hintValue;
    /**
     * Number of decimal places DecimalDigitsInputFilter allows in the field.
     */
    int decimalKeepPlace;
    boolean isShowInput = true;
    int inputType;
    float minValue;
    float maxValue;
    private TextView tv_hint;
    private EditText et_input;
    private ClickListener clicklistenser;
    private Context mContext;

    public InputDecimalValueDialog(Context context, String hint, String defaultValue,
                                   int inputType, float minValue, float maxValue, int decimalKeepPlace) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.inputString = defaultValue;
        this.inputType = inputType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.decimalKeepPlace = decimalKeepPlace;

        // Each branch strips a fixed number of trailing characters from the default value, so the
        // default must end in that suffix and be at least that long. For inputType 0 with bounds
        // 27 and 65, the range reads 27.0~65.0/100K, since floats are appended with one decimal.
        StringBuilder stringBuilder = new StringBuilder();
        if (inputType == 0) {
            stringBuilder.append(minValue).append("~").append(maxValue).append("/100K");
            inputString = inputString.substring(0, inputString.length() - 3);
        } else if (inputType == 1) {
            // inputType 1 and 2 use fixed percentage ranges and ignore minValue and maxValue.
            stringBuilder.append("0.0~100.0%");
            inputString = inputString.substring(0, inputString.length() - 1);
        } else if (inputType == 2) {
            stringBuilder.append("0~100%");
            inputString = inputString.substring(0, inputString.length() - 1);
        } else {
            stringBuilder.append(minValue).append("~").append(maxValue);
            // These are exact float comparisons; only these three maxima add the extra count text
            // after the range.
            if (maxValue == 11f) {
                stringBuilder.append("(11" + mContext.getString(R.string.scene_word104));
            }
            if (maxValue == 21f) {
                stringBuilder.append("(21" + mContext.getString(R.string.scene_word104));
            }
            if (maxValue == 101f) {
                stringBuilder.append("(101" + mContext.getString(R.string.scene_word104));
            }
            // Other types carry their unit in the default value; each recognized unit is cut from
            // the number and moved to the end of the range text, so for example 50% becomes 50 and
            // the range gains %.
            if (inputString.contains("°")) {
                inputString = inputString.substring(0, inputString.length() - 1);
                stringBuilder.append("°");
            }
            if (inputString.contains("%")) {
                inputString = inputString.substring(0, inputString.length() - 1);
                stringBuilder.append("%");
            }
            // The cut length for this unit depends on the app language: three characters for
            // Chinese and four otherwise. The scene_word74 unit is only handled when the language
            // is Chinese.
            if (inputString.contains(mContext.getString(R.string.scene_word75))) {
                if (MineApp.getInstances().isChineseLanguage()) {
                    inputString = inputString.substring(0, inputString.length() - 3);
                    stringBuilder.append(mContext.getString(R.string.scene_word75));
                } else {
                    inputString = inputString.substring(0, inputString.length() - 4);
                    stringBuilder.append(mContext.getString(R.string.scene_word75));
                }
            } else if (inputString.contains(mContext.getString(R.string.scene_word74)) && MineApp.getInstances().isChineseLanguage()) {
                inputString = inputString.substring(0, inputString.length() - 1);
                stringBuilder.append(mContext.getString(R.string.scene_word74));
            }
        }
        hintValue = stringBuilder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        if (MineApp.isTablet){
            window.setContentView(R.layout.pad_dialog_input_value);
        }else{
            window.setContentView(R.layout.dialog_input_value);
        }
        tv_hint = findViewById(R.id.tv_hint);
        et_input = findViewById(R.id.et_input);
        TextView tv_cancle = findViewById(R.id.tv_cancle);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView hint_value = findViewById(R.id.tv_hint_value);
        hint_value.setText(mContext.getString(R.string.scene_word97) + hintValue + mContext.getString(R.string.scene_word98));
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_hint.setText(hint);
        if (isShowInput) {
            et_input.setVisibility(View.VISIBLE);
            et_input.setFocusable(true);
            et_input.requestFocus();
            // An empty default leaves the field blank; otherwise the cursor is placed at the end
            // of the prefilled number.
            if (!TextUtils.isEmpty(inputString)) {
                et_input.setText(inputString);
                et_input.setSelection(et_input.getText().toString().length());
            }
        }
        // Replaces any filters from the layout with one that limits decimals to decimalKeepPlace
        // places.
        et_input.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(et_input, decimalKeepPlace)});
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable. A down touch within its
                // width of the right padding edge clears the field: with width 600, padding 20 and
                // a 40-wide drawable, any x above 540 clears. Returning false lets the field still
                // handle the touch.
                Drawable drawable = et_input.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getX() > et_input.getWidth() - et_input.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    et_input.setText("");
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        showKeyboard();
    }

    /**
     * 弹出键盘
     */
    public void showKeyboard() {
        // A one-shot Timer: after 200 ms it cancels itself and asks the input method to show the
        // keyboard for the field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                if (isShowInput) {
                    InputMethodManager inputManager =
                            (InputMethodManager) et_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_input, 0);
                }
            }
        }, 200);
    }

    /**
     * Trimmed text of the field; usable only after onCreate has bound it.
     */
    public String getInputName() {
        return et_input.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Neither button closes the dialog; the listener set through setOnListener decides, and it
        // must be set before a tap.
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
