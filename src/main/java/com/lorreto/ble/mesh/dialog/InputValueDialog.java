/*
 * Shows a full-screen dialog that asks for one value, with a title, a range hint and an edit field
 * prefilled with the current value. The constructor cuts the unit suffix off the passed value and
 * builds the range text. onCreate fills the views from those fields. show() then asks for the soft
 * keyboard. The cancel and confirm buttons report to the ClickListener, which reads the entry
 * through getInputName().
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import java.util.Timer;
import java.util.TimerTask;

public class InputValueDialog extends Dialog implements View.OnClickListener {

    boolean isShowInput = true;
    private Context mContext;
    private ClickListener clicklistenser;
    private TextView tv_hint;
    private EditText et_input;
    String hint;
    String inputString;
    int inputType;
    int minValue;
    int maxValue;

    String hintValue;

    public InputValueDialog(Context context, String hint, String inputString, int inputType, int minValue, int maxValue) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.inputString = inputString;
        this.inputType = inputType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // inputType decides both the range text and how many trailing characters are cut from the
        // value. Types 1 and 2 use fixed ranges and ignore minValue and maxValue; any other type
        // uses minValue~maxValue plus the unit found in the value.
        StringBuilder builder = new StringBuilder();
        // inputString must be non-null, because every branch calls a method on it.
        if (inputType == 0) {
            builder.append(minValue + "~" + maxValue + "/100K");
            // Drops the last three characters, so the value must be at least three characters
            // long, or substring throws.
            inputString = inputString.substring(0, inputString.length() - 3);
        } else if (inputType == 1) {
            builder.append("0.0~100.0%");
            // Cuts one trailing character, so a value "45.5%" becomes "45.5"; an empty value makes
            // substring throw.
            inputString = inputString.substring(0, inputString.length() - 1);
        } else if (inputType == 2) {
            builder.append("0~100%");
            inputString = inputString.substring(0, inputString.length() - 1);
        } else {
            builder.append(minValue + "~" + maxValue);
            // Only a maximum of exactly 11, 21 or 101 adds a parenthesised part that starts with
            // that number; at most one of the three checks can match.
            if (maxValue == 11) {
                builder.append("(11" + context.getString(R.string.scene_word104));
            }
            if (maxValue == 21) {
                builder.append("(21" + context.getString(R.string.scene_word104));
            }
            if (maxValue == 101) {
                builder.append("(101" + context.getString(R.string.scene_word104));
            }
            // The degree and percent checks each remove one trailing character, so a value
            // containing both loses two, and each matching symbol is appended to the range text.
            if (inputString.contains("°")) {
                inputString = inputString.substring(0, inputString.length() - 1);
                builder.append("°");
            }
            if (inputString.contains("%")) {
                inputString = inputString.substring(0, inputString.length() - 1);
                builder.append("%");
            }
            // The cut is three characters when MineApp reports Chinese and four otherwise; these
            // are fixed counts, not the resource string's measured length.
            if (inputString.contains(context.getString(R.string.scene_word75))) {
                if (MineApp.getInstances().isChineseLanguage()) {
                    inputString = inputString.substring(0, inputString.length() - 3);
                    builder.append(context.getString(R.string.scene_word75));
                } else {
                    inputString = inputString.substring(0, inputString.length() - 4);
                    builder.append(context.getString(R.string.scene_word75));
                }
            } else if (inputString.contains(context.getString(R.string.scene_word74))) {
                if (MineApp.getInstances().isChineseLanguage()) {
                    inputString = inputString.substring(0, inputString.length() - 1);
                    builder.append(context.getString(R.string.scene_word74));
                }
            }
        }
        // keep the value without its unit suffix for the input field
        this.inputString = inputString;
        hintValue = builder.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // A zero colour and MATCH_PARENT size make the window transparent and full-screen, so only
        // the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        // Both layouts must provide every id looked up below, or the lookups return null.
        if (MineApp.isTablet) {
            window.setContentView(R.layout.pad_dialog_input_value);
        } else {
            window.setContentView(R.layout.dialog_input_value);
        }
        tv_hint = findViewById(R.id.tv_hint);
        et_input = findViewById(R.id.et_input);

        TextView tv_cancle = findViewById(R.id.tv_cancle);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_hint_value = findViewById(R.id.tv_hint_value);
        tv_hint_value.setText(mContext.getString(R.string.scene_word97) + hintValue + mContext.getString(R.string.scene_word98));

        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_hint.setText(hint);
        if (isShowInput) {
            et_input.setVisibility(View.VISIBLE);
            et_input.setFocusable(true);
            et_input.requestFocus();
            if (!TextUtils.isEmpty(inputString)) {
                et_input.setText(inputString);
                et_input.setSelection(et_input.getText().toString().length());
            }
        }

        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, and touching it
                // clears the field.
                Drawable drawable = et_input.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是按下事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // A hit means x lies within the drawable's width left of the right padding: with
                // width 600, padding 20 and a drawable 40 wide, any x above 540 clears.
                if (event.getX() > et_input.getWidth() - et_input.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    et_input.setText("");
                }
                // Returning false leaves the event to the EditText, so focus and cursor handling
                // still run.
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
     * 弹出软键盘
     */
    public void showKeyboard() {
        //调用系统输入法
        final Timer timer = new Timer();
        // The request runs 200 ms later on the Timer's own thread; cancelling the timer first ends
        // that thread after this single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (isShowInput) {
                    InputMethodManager inputManager = (InputMethodManager) et_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_input, 0);
                }
            }
        }, 200);
    }

    public String getInputName() {
        // Whitespace at both ends is removed, so a blank entry returns an empty string.
        return et_input.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // setOnListener must be called before either button is tapped, or clicklistenser is null
        // and the call throws.
        switch (view.getId()) {
            case R.id.tv_cancle:
                clicklistenser.cancle();
                break;
            case R.id.tv_confirm:
                clicklistenser.confirm();
                break;
            default:
                break;
        }
    }

    public void setOnListener(ClickListener dialogOnClick) {
        clicklistenser = dialogOnClick;
    }

    public interface ClickListener {
        void cancle();

        void confirm();
    }
}
