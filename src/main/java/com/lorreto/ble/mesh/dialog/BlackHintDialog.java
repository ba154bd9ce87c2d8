/*
 * Shows a full-screen, transparent hint dialog with a title, a message, an optional text input and
 * confirm/cancel buttons. Each constructor fills a different subset of the fields. Fields left out
 * keep their defaults: no input, no button relabel, title color -1, no length limit. onCreate
 * reads those fields once to build the views. show then schedules the soft keyboard. Both button
 * taps go to the ClickListener set by setOnListener, which must also dismiss the dialog, since
 * onClick never does.
 */
package com.lorreto.ble.mesh.dialog;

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

import androidx.appcompat.app.AppCompatDialog;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * View fields are null until onCreate runs, which happens on the first show; the setters below
 * check for that.
 */
public class BlackHintDialog extends AppCompatDialog implements View.OnClickListener {
    TextView tv_title;
    private TextView tv_hint;
    private EditText et_input;
    TextView tv_cancle;
    TextView tv_confirm;

    private ClickListener clicklistenser;


    private Context mContext;
    String title;
    String hint;

    boolean isHideCancel;
    boolean isShowInput = false;
    /**
     * 1 to 5 select fixed button label pairs in onCreate; 4 also hides cancel; other values keep
     * the layout's labels.
     */
    int isOptionType = 0;
    /**
     * Passed unchanged to setTextColor whenever a title is shown, even when no constructor set it.
     */
    int titleColor = -1;
    String inputString;
    /**
     * Only a positive value installs a length filter; the default -1 means no limit.
     */
    int inputMaxLength = -1;
    /**
     * Only skips requesting focus on the input; showKeyboard still asks for the keyboard when
     * isShowInput is true.
     */
    boolean hideKeyBroad = false;

    public BlackHintDialog(Context context, String hint, boolean isShowInput, String title, String inputString) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.title = title;
        this.inputString = inputString;
    }

    public BlackHintDialog(Context context, String hint, boolean isShowInput, int isOptionType, String title) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.isOptionType = isOptionType;
        this.title = title;
    }

    public BlackHintDialog(Context context, String hint, boolean isShowInput, int isOptionType) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.isOptionType = isOptionType;
    }

    public BlackHintDialog(Context context, String hint, boolean isShowInput, String inputString, boolean hideKeyBroad, int inputMaxLength) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.inputString = inputString;
        this.hideKeyBroad = hideKeyBroad;
        this.inputMaxLength = inputMaxLength;
    }

    public BlackHintDialog(Context context, String hint, boolean isShowInput, String inputString, boolean hideKeyBroad) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.inputString = inputString;
        this.hideKeyBroad = hideKeyBroad;
    }

    public BlackHintDialog(Context context, String hint, boolean isShowInput, String inputString) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.inputString = inputString;
    }

    public BlackHintDialog(Context context, String hint, boolean isShowInput) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
    }

    public BlackHintDialog(Context context, boolean isHideCancel, String title, String hint) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.title = title;
        this.isHideCancel = isHideCancel;

    }


    public BlackHintDialog(Context context, String hint, boolean isShowInput, int isOptionType, String title, String inputString) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.isOptionType = isOptionType;
        this.title = title;
        this.inputString = inputString;
    }

    public BlackHintDialog(Context context, boolean isHideCancel, String title, int timeColor, String hint) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.title = title;
        this.isHideCancel = isHideCancel;
        this.titleColor = timeColor;

    }

    /** A titled hint; the title shows above it. */
    public BlackHintDialog(Context context, String hint, boolean isShowInput, boolean isHideCancel, String title) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isShowInput = isShowInput;
        this.isHideCancel = isHideCancel;
        this.title = title;
    }

    public BlackHintDialog(Context context, boolean isHideCancel, String hint) {
        super(context);
        this.mContext = context;
        this.hint = hint;
        this.isHideCancel = isHideCancel;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        if(MineApp.isTablet){
            window.setContentView(R.layout.pad_dialog_black_hint);
        }else{
            window.setContentView(R.layout.dialog_black_hint);
        }

        // Outside taps cancel only dialogs that show the input; plain hint dialogs stay until a
        // button is used.
        setCanceledOnTouchOutside(isShowInput);
        tv_title = findViewById(R.id.tv_title);
        tv_hint = findViewById(R.id.tv_hint);
        et_input = findViewById(R.id.et_input);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_confirm = findViewById(R.id.tv_confirm);

        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        if (isShowInput) {
            et_input.setVisibility(View.VISIBLE);
            if (!hideKeyBroad) {
                et_input.setFocusable(true);
                et_input.requestFocus();
            }
            // Prefills the input and puts the cursor at its end; for example "abc" leaves the
            // selection at index 3.
            if (!TextUtils.isEmpty(inputString)) {
                et_input.setText(inputString);
                et_input.setSelection(et_input.getText().toString().length());
            }
            if (inputMaxLength > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(inputMaxLength)};
                et_input.setFilters(filters);
            }
            // Only hidden in input mode; without input the hint view stays visible even if empty.
            if (TextUtils.isEmpty(hint)) {
                tv_hint.setVisibility(View.GONE);
            }
        }
        tv_hint.setText(hint);
        switch (isOptionType) {
            case 1:
                tv_cancle.setText(mContext.getString(R.string.scene_word109));
                tv_confirm.setText(mContext.getString(R.string.scene_word84));
                break;
            case 2:
                tv_cancle.setText(mContext.getString(R.string.nfc_add_word26));
                tv_confirm.setText(mContext.getString(R.string.nfc_add_word25));
                break;
            case 3:
                tv_cancle.setText(mContext.getString(R.string.scene_word43));
                tv_confirm.setText(mContext.getString(R.string.setting));
                break;
            case 4:
                // Overrides whatever the constructor set, so type 4 always shows a single confirm
                // button.
                isHideCancel = true;
                tv_confirm.setText(mContext.getString(R.string.remote_help_word22));
                break;
            case 5:
                tv_cancle.setText(mContext.getString(R.string.cancel_text));
                tv_cancle.setTextColor(mContext.getColor(R.color.text_gray));
                tv_confirm.setText(mContext.getString(R.string.open_text));
                break;
        }
        if (isHideCancel) {
            tv_cancle.setVisibility(View.GONE);
        }

        // A null or empty title leaves tv_title in its layout state, so titleColor is not applied
        // then.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
            tv_title.setTextColor(titleColor);
        }
        et_input.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. A tap on it clears
                // the text.
                Drawable drawable = et_input.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是按下事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // With width 600, right padding 20 and a 40 px icon, a press at x greater than 540
                // clears the field.
                if (event.getX() > et_input.getWidth() - et_input.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    et_input.setText("");
                }
                // Always returns false so the EditText still handles the touch itself, such as
                // placing the cursor and taking focus.
                return false;
            }
        });
    }

    public void setNewConfirmText(String newContent) {
        // Concatenation turns the argument into a String before setting it.
        if (tv_confirm != null) tv_confirm.setText("" + newContent);
    }

    public void setHintTextGravity(int mode) {//Gravity
        if (tv_hint != null) tv_hint.setGravity(mode);
    }

    public void setNewCancelText(String newContent) {
        if (tv_cancle != null) tv_cancle.setText("" + newContent);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first show, so et_input exists by the time the delayed
        // keyboard request fires.
        super.show();
        showKeyboard();
    }

    public void showKeyboard() {
        // Runs the request once on the Timer's own thread 200 ms after show, then cancels the
        // timer so its thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isShowInput) {
                    InputMethodManager imm = (InputMethodManager) et_input.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_input, 0);
                }
                timer.cancel();
            }
        }, 200);
    }

    public String getInputName() {
        // Returns the input with surrounding whitespace removed; callable only after onCreate.
        return et_input.getText().toString().trim();
    }


    @Override
    public void onClick(View v) {
        // Requires setOnListener to have been called before a button is tapped; cancel falls back
        // to the empty default unless overridden.
        switch (v.getId()) {
            case R.id.tv_cancle:
                clicklistenser.cancle();
                break;

            case R.id.tv_confirm:
                clicklistenser.confirm();
                break;
        }
    }


    public void setOnListener(ClickListener clicklistenser) {
        this.clicklistenser = clicklistenser;
    }

    public interface ClickListener {
        void confirm();

        /**
         * Defaults to doing nothing, so callers only need to implement confirm.
         */
        default void cancle() {
        }
    }
}
