/*
 * A password-reset screen: the user requests a verification code for an email address, then
 * submits that email with a new password and the code. UserPresenter sends both requests and
 * reports back through this activity as its RegisterCallBack. The result and failure methods close
 * the waiting dialog and show a toast. The fields emailStr, passwStr and codeStr hold what the
 * click handlers last read from the inputs before each presenter call.
 */
package com.lorreto.ble.mesh.ui.uer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.uer.presenter.UserPresenter;
import com.lorreto.ble.mesh.ui.uer.presenter.callback.RegisterCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPsswordActivity extends BaseActivity implements RegisterCallBack {

    /**
     * Only meaningful right after a click handler refreshes them; between clicks they may be stale
     * relative to the text fields.
     */
    private String emailStr;
    private String passwStr;
    private String codeStr;

    private UserPresenter userPresenter;

    private LinearLayout code_layout;
    private LinearLayout passw_layout;
    private LinearLayout email_layout;
    private EditText edit_email_text;
    private EditText edit_passw_text;
    private EditText edit_code_text;

    private Button reset_btn;
    private TextView code_btn;
    private TextView tv_tip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initTitleNav();
        initView();
        initData();
    }


    private void initData() {
        // Created after initView attaches the click listeners. This works because the listeners
        // only dereference userPresenter when tapped, and by then onCreate has finished.
        userPresenter = new UserPresenter(this);
    }


    private void initTitleNav() {
        Toolbar toolbar = findViewById(R.id.title_bar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initView() {
        code_layout = (LinearLayout) findViewById(R.id.code_layout);
        passw_layout = (LinearLayout) findViewById(R.id.passw_layout);
        email_layout = (LinearLayout) findViewById(R.id.email_layout);
        edit_email_text = (EditText) findViewById(R.id.edit_email_text);
        // Each input switches its wrapper layout between the highlighted and the gray background
        // as focus enters and leaves. The three listeners differ only in which layout they tint.
        edit_email_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    email_layout.setBackgroundResource(R.drawable.edittext_login_bg);
                } else {
                    email_layout.setBackgroundResource(R.drawable.edittext_login_gray_bg);

                }
            }
        });
        edit_passw_text = (EditText) findViewById(R.id.edit_passw_text);
        edit_passw_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passw_layout.setBackgroundResource(R.drawable.edittext_login_bg);
                } else {
                    passw_layout.setBackgroundResource(R.drawable.edittext_login_gray_bg);
                }
            }
        });
        edit_code_text = (EditText) findViewById(R.id.edit_code_text);
        edit_code_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    code_layout.setBackgroundResource(R.drawable.edittext_login_bg);
                } else {
                    code_layout.setBackgroundResource(R.drawable.edittext_login_gray_bg);

                }
            }
        });

        code_btn = (TextView) findViewById(R.id.code_btn);
        reset_btn = (Button) findViewById(R.id.reset_btn);
        code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting a code needs only the email. An empty field and a malformed address
                // get different toasts. The waiting dialog appears only after both checks pass, so
                // a rejected input never leaves a dialog open.
                emailStr = edit_email_text.getText().toString();
                if (null != emailStr && !"".equals(emailStr)) {
                    if (!isEmail(emailStr)) {
                        toastMsg(getResources().getString(R.string.email_format_error_text));
                        return;
                    }
                    showWaitingDialog(getResources().getString(R.string.get_verification_text));
                    userPresenter.getvalidateCode(emailStr);

                } else {
                    toastMsg(getResources().getString(R.string.email_no_null_text));
                }
            }
        });
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInputText re-reads all three inputs, so the values sent below are the
                // ones just checked, not an email saved earlier by the code request.
                if (!validateInputText())
                    return;
                userPresenter.requerstGetBackPwd(emailStr,passwStr,codeStr);
            }
        });


        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setText(getResources().getString(R.string.resert_possword_text));

    }

    /**
     * Checks run in order: email present, email format, password present, code present. The first
     * failure shows one toast and stops the rest, so an empty form reports only the missing email.
     * The password is checked only for being non-empty.
     */
    private boolean validateInputText() {
        emailStr = edit_email_text.getText().toString();
        passwStr = edit_passw_text.getText().toString();
        codeStr = edit_code_text.getText().toString();


        if (null == emailStr || "".equals(emailStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_email_text), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!isEmail(emailStr)) {
            toastMsg(getResources().getString(R.string.email_format_error_text));
            return false;
        }
        if (null == passwStr || "".equals(passwStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_password_text), Toast.LENGTH_LONG).show();
            return false;
        }
        if (null == codeStr || "".equals(codeStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_verification_text), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }



    @Override
    public void onRegisterResult(String content) {
        // Reaching this callback is taken as a successful reset, and the screen closes after the
        // toast.
        Toast.makeText(this, getResources().getString(R.string.resert_possword_ok_text), Toast.LENGTH_LONG).show();
        dismissWaitingDialog();
        finish();

    }

    @Override
    public void onValidateCodeResult(String content) {
        // After the code is sent, the screen stays open so the user can type the code in.
        toastMsg(getResources().getString(R.string.send_msg_email));
        dismissWaitingDialog();

    }

    @Override
    public void onViewFailureString(int code, String error) {
        // Both failure paths show the error text and close the dialog, and leave the inputs filled
        // for a retry.
        toastMsg(error);
        dismissWaitingDialog();

    }

    @Override
    public void onServerFailure(String error, int code) {
        toastMsg(error);
        dismissWaitingDialog();

    }

    public static boolean isEmail(String email) {
        if (null == email || "".equals(email))
            return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); //复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
