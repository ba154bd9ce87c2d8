/*
 * Runs the account-registration screen: it collects an email, user name, password and verification
 * code, checks them locally, and hands them to a UserPresenter built with this activity. The code
 * button needs only a well-formed email and asks the presenter to send a code. The create button
 * validates all four fields and submits them. Each request opens a waiting dialog, and the
 * RegisterCallBack handlers at the end close it with a toast. Success finishes the screen. Because
 * the presenter is built in initData after initView, the click handlers rely on onCreate having
 * completed.
 */
package com.lorreto.ble.mesh.ui.uer;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegisterActivity extends BaseActivity implements RegisterCallBack {

    /**
     * Built in initData with this activity, which implements RegisterCallBack, so presenter
     * results come back through the handlers below.
     */
    private UserPresenter userPresenter;

    private EditText edit_email_text;
    private EditText edit_name_text;
    private EditText edit_passw_text;
    private EditText edit_code_text;

    private ImageView create_account_btn;
    private TextView code_btn;
    private TextView tv_tip;
    private TextView desc_text;

    /**
     * Copies of the field text, taken only when validateInputText runs (and, for emailStr, when
     * the code button is tapped). They go stale as the user keeps typing, so each presenter call
     * must read them right after a fresh validation.
     */
    private String emailStr;
    private String userNameStr;
    private String passwStr;
    private String codeStr;

    /**
     * Containers whose background follows their field's focus: the highlighted drawable while the
     * field has focus, the gray one otherwise.
     */
    private LinearLayout email_layout;
    private LinearLayout username_layout;
    private LinearLayout passw_layout;
    private LinearLayout dit_code_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        // Views are wired before initData creates the presenter, and no click can arrive until
        // onCreate returns, so the handlers always see a non-null presenter.
        initTitleNav();
        initView();
        initData();
    }

    private void initData() {
        userPresenter = new UserPresenter(this);
    }

    private void initTitleNav() {
        Toolbar titleBar = findViewById(R.id.title_bar);
        titleBar.setNavigationIcon(R.drawable.ic_arrow_left);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    private void initView() {
        email_layout = (LinearLayout) findViewById(R.id.email_layout);
        username_layout = (LinearLayout) findViewById(R.id.username_layout);
        passw_layout = (LinearLayout) findViewById(R.id.passw_layout);
        dit_code_layout = (LinearLayout) findViewById(R.id.dit_code_layout);

        edit_email_text = findViewById(R.id.edit_email_text);
        // The same focus-to-background pattern is repeated for each of the four fields, each
        // paired with its own container.
        edit_email_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    email_layout.setBackgroundResource(R.drawable
                            .edittext_login_bg);
                } else {
                    email_layout.setBackgroundResource(R.drawable
                            .edittext_login_gray_bg);
                }
            }
        });

        edit_name_text = findViewById(R.id.edit_name_text);
        edit_name_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    username_layout.setBackgroundResource(R.drawable
                            .edittext_login_bg);
                } else {
                    username_layout.setBackgroundResource(R.drawable
                            .edittext_login_gray_bg);
                }
            }
        });

        edit_passw_text = findViewById(R.id.edit_passw_text);
        edit_passw_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passw_layout.setBackgroundResource(R.drawable
                            .edittext_login_bg);
                } else {
                    passw_layout.setBackgroundResource(R.drawable
                            .edittext_login_gray_bg);
                }
            }
        });

        edit_code_text = findViewById(R.id.edit_code_text);
        edit_code_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dit_code_layout.setBackgroundResource(R.drawable
                            .edittext_login_bg);
                } else {
                    dit_code_layout.setBackgroundResource(R.drawable
                            .edittext_login_gray_bg);
                }
            }
        });

        code_btn = findViewById(R.id.code_btn);
        code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is checked here with its own messages because requesting a code must
                // not require the name, password or code fields.
                emailStr = edit_email_text.getText().toString();
                if (emailStr == null || "".equals(emailStr)) {
                    toastMsg(getResources().getString(R.string.email_no_null_text));
                    return;
                }
                if (!isEmail(emailStr)) {
                    toastMsg(getResources().getString(R.string.email_format_error_text));
                    return;
                }
                // The waiting dialog stays up until onValidateCodeResult, onViewFailureString or
                // onServerFailure dismisses it.
                showWaitingDialog(getResources().getString(R.string.get_verification_text));
                userPresenter.getvalidateCode(emailStr);
            }

        });
        create_account_btn = findViewById(R.id.create_account_btn);
        create_account_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInputText also refreshes the four string fields, so the values passed to
                // registerUserInfo are the ones just checked.
                if (!validateInputText()) {
                    return;
                }
                userPresenter.registerUserInfo(emailStr, userNameStr, passwStr, codeStr);
                showWaitingDialog(getResources().getString(R.string.registering_text));
            }
        });

        tv_tip = findViewById(R.id.tv_tip);
        tv_tip.setText(getResources().getString(R.string.register_count_text));
        desc_text = findViewById(R.id.desc_text);
        String desc_text_tips = getResources().getString(R.string.register_tip_text);
        // The resource string is rendered as HTML. A tap anywhere on the text just closes this
        // screen rather than opening another one.
        desc_text.setText(Html.fromHtml(desc_text_tips));
        desc_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
    }

    /**
     * Reads all four fields first, then checks them in a fixed order: email present, email format,
     * name, password, code. It stops at the first failure with a toast. For example, a malformed
     * email together with an empty name reports only the email format error.
     */
    private boolean validateInputText() {
        emailStr = edit_email_text.getText().toString();
        userNameStr = edit_name_text.getText().toString();
        passwStr = edit_passw_text.getText().toString();
        codeStr = edit_code_text.getText().toString();

        // An empty email here shows input_email_text, while the code button shows
        // email_no_null_text for the same case.
        if (emailStr == null || "".equals(emailStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_email_text), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!isEmail(emailStr)) {
            toastMsg(getResources().getString(R.string.email_format_error_text));
            return false;
        }

        if (userNameStr == null || "".equals(userNameStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_username_text), Toast.LENGTH_LONG).show();
            return false;
        }

        if (passwStr == null || "".equals(passwStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_password_text), Toast.LENGTH_LONG).show();
            return false;
        }

        if (codeStr == null || "".equals(codeStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_verification_text), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @Override
    public void onRegisterResult(String msg) {
        toastMsg(getResources().getString(R.string.register_successful_text));
        dismissWaitingDialog();
        finish();
    }

    @Override
    public void onValidateCodeResult(String msg) {
        toastMsg(getResources().getString(R.string.send_msg_email));
        dismissWaitingDialog();
    }

    @Override
    public void onViewFailureString(int code, String msg) {
        toastMsg(msg);
        dismissWaitingDialog();
    }

    @Override
    public void onServerFailure(String error, int code) {
        toastMsg(error);
        dismissWaitingDialog();
    }


    /**
     * Returns false for null or empty input, and otherwise requires the whole string to match the
     * pattern.
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail != null && !"".equals(strEmail)) {
            String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);
            return m.matches();
        }
        return false;
    }
}
