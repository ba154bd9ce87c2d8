/*
 * Runs the login screen: it checks that a user name and password were entered, then asks a
 * UserPresenter to log in, and on success stores the returned session id in the application and
 * returns result 0x01. When the application already holds a session id, the request goes through a
 * CommTextDialog confirmation first. The saved session id is also used to read back the last user
 * name, which is prefilled on the next visit. Links open the registration and forgotten-password
 * screens, and an eye button toggles whether the password is shown.
 */
package com.lorreto.ble.mesh.ui.uer;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.uer.presenter.UserPresenter;
import com.lorreto.ble.mesh.ui.uer.presenter.callback.LoginCallBack;
import com.lorreto.ble.mesh.ui.utils.SharedPreferenceUtil;
import com.lorreto.ble.mesh.ui.widget.CommTextDialog;

public class UserActivity extends BaseActivity implements LoginCallBack {

    /**
     * Built in initData, after initView has attached the click handlers that use it.
     */
    private UserPresenter mUserPresenter;

    /**
     * Filled by validateInputText and read later by onLoginResult, so they hold the values last
     * submitted.
     */
    private String userNameStr;
    private String passwStr;
    private TextView create_desc_text;
    private TextView forget_desc_text;


    private EditText edit_name_text;
    private EditText edit_passw_text;

    private ImageView passw_btn;
    private ImageView create_account_btn;
    private LinearLayout passw_layout;
    private LinearLayout uername_layout;
    private Button login_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        initTitleNav();
        initView();
        initData();
    }

    private void initData() {
        // The application's current user_sid is used to look up a stored user name, the one
        // onLoginResult saved with that same id. Null or empty results leave the field blank.
        String username = SharedPreferenceUtil.getSharedStringValue(this, TelinkMeshApplication.getInstance().user_sid);
        if (username != null && !"".equals(username)) {
            edit_name_text.setText(username);
        }
        mUserPresenter = new UserPresenter(this);
    }

    private void initTitleNav() {
        Toolbar titleBar = findViewById(R.id.title_bar);
        titleBar.setNavigationIcon(R.drawable.ic_arrow_left);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActivity.this.finish();
            }
        });
    }

    private void initView() {
        passw_btn = findViewById(R.id.passw_btn);
        passw_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles visibility of the password field only. The icon swap happens inside
                // showOrHide.
                showOrHide(edit_passw_text);
            }
        });
        passw_layout = (LinearLayout) findViewById(R.id.passw_layout);
        uername_layout = (LinearLayout) findViewById(R.id.uername_layout);


        edit_name_text = findViewById(R.id.edit_name_text);
        edit_name_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    uername_layout.setBackgroundResource(R.drawable
                            .edittext_login_bg);
                } else {
                    uername_layout.setBackgroundResource(R.drawable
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
        create_account_btn = findViewById(R.id.create_account_btn);
        login_btn = findViewById(R.id.login_btn);
        // Login is started only after both fields are non-empty.
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInputText()) {
                    return;
                }
                // Logs only whether a session id is already set, not its value.
                Log.e("test", "user_sid set ===>" + (TelinkMeshApplication.getInstance().user_sid != null));
                // With no session yet, login starts at once. Otherwise the user must confirm in a
                // dialog before a new login replaces the current session.
                if (TelinkMeshApplication.getInstance().user_sid == null) {
                    showWaitingDialog(getResources().getString(R.string.logining_text));
                    mUserPresenter.userLogin(userNameStr, passwStr);
                } else {
                    CommTextDialog.DialogOkListener oKdialog = new CommTextDialog.DialogOkListener() {
                        @Override
                        public void ononDialogok(String msg) {
                            mUserPresenter.userLogin(userNameStr, passwStr);
                            // Unlike the direct branch, here the request is sent before the
                            // waiting dialog is shown.
                            showWaitingDialog(getResources().getString(R.string.logining_text));
                        }
                    };

                    CommTextDialog dialog = new CommTextDialog(UserActivity.this, oKdialog);
                    dialog.setDialogTitle(UserActivity.this.getResources().getString(R.string.login_text));
                    dialog.setEditTexthintText(UserActivity.this.getResources().getString(R.string.login_text_tip));
                    dialog.show();
                }
            }
        });

        // Behaves exactly like the login button, including the confirmation when a session already
        // exists; it does not open the registration screen.
        create_account_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInputText()) {
                    return;
                }
                if (TelinkMeshApplication.getInstance().user_sid == null) {
                    showWaitingDialog(getResources().getString(R.string.logining_text));
                    mUserPresenter.userLogin(userNameStr, passwStr);
                } else {
                    CommTextDialog.DialogOkListener oKdialog = new CommTextDialog.DialogOkListener() {
                        @Override
                        public void ononDialogok(String msg) {
                            mUserPresenter.userLogin(userNameStr, passwStr);
                            showWaitingDialog(getResources().getString(R.string.logining_text));
                        }
                    };

                    CommTextDialog dialog = new CommTextDialog(UserActivity.this, oKdialog);
                    dialog.setDialogTitle(UserActivity.this.getResources().getString(R.string.login_text));
                    dialog.setEditTexthintText(UserActivity.this.getResources().getString(R.string.login_text_tip));
                    dialog.show();
                }
            }
        });
        create_desc_text = (TextView) findViewById(R.id.create_desc_text);
        forget_desc_text = (TextView) findViewById(R.id.forget_desc_text);

        // Registration is reached through this text, and RegisterActivity finishes itself when
        // done, returning here.
        create_desc_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        forget_desc_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserActivity.this, ForgetPsswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks the name first and then the password. It toasts and returns false at the first empty
     * one, so an empty name hides any problem with the password.
     */
    private boolean validateInputText() {
        userNameStr = edit_name_text.getText().toString();
        passwStr = edit_passw_text.getText().toString();

        if (userNameStr == null || "".equals(userNameStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_username_text), Toast.LENGTH_LONG).show();
            return false;
        }

        if (passwStr == null || "".equals(passwStr)) {
            Toast.makeText(this, getResources().getString(R.string.input_password_text), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    @Override
    public void onLoginResult(String msg) {
        toastMsg(getResources().getString(R.string.login_successful_text));
        SharedPreferenceUtil.saveSharedStringValue(this, msg, userNameStr);
        TelinkMeshApplication.getInstance().user_sid = msg;
        dismissWaitingDialog();
        // Result code 0x01 tells the starting activity that login succeeded. The failure handlers
        // set no result and leave the screen open.
        setResult(0x01);
        finish();
    }

    @Override
    public void onViewFailureString(int code, String msg) {
        toastMsg(msg);
        dismissWaitingDialog();
    }

    @Override
    public void onServerFailure(String error, int code) {
        toastMsg(getResources().getString(R.string.service_busy_text));
        dismissWaitingDialog();
    }

    /**
     * The cursor position is saved first, because changing the input type can move it; it is
     * restored at the end.
     */
    private void showOrHide(EditText editText) {
        int index = editText.getSelectionStart();
        // Any type other than exactly text-plus-password counts as visible, so the first tap masks
        // the field unless it already has that exact combination. Masked fields show ic_passw and
        // visible ones show ic_passw_open.
        if (editText.getInputType() != (InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType((InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD));
            passw_btn.setImageResource(R.drawable.ic_passw);
        } else {
            editText.setInputType((InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
            passw_btn.setImageResource(R.drawable.ic_passw_open);
        }
        editText.setSelection(index);
    }
}
