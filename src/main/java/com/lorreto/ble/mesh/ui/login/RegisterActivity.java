/*
 * Runs account registration by phone number (with a country code) or by email address, collecting
 * the account, a verification code and a password entered twice. The code button runs getCaptcha,
 * which checks the account and asks the server for a code; the server may answer with a
 * block-puzzle challenge that blockPuzzleVerify completes. Either success path stores captchaKey
 * and starts a 60-second resend countdown in timerWork. register later sends that key with the
 * form, and on success saves the user and opens MainActivity. The fields isPhoneLogin,
 * countryCode, userAccount and captchaKey are shared by these steps, so changing the mode or
 * region changes what every later request sends.
 */
package com.lorreto.ble.mesh.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CaptchaBean;
import com.lorreto.ble.mesh.bean.RequestCaptcha;
import com.lorreto.ble.mesh.bean.UserBean;
import com.lorreto.ble.mesh.databinding.ActivityRegisterBinding;
import com.lorreto.ble.mesh.dialog.ProgressDialog;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.ui.widget.BlockPuzzleDialog;
import com.lorreto.ble.mesh.userinfo.UserInfoUtil;
import com.lorreto.ble.mesh.util.AesUtils;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.util2.FuncUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.sahooz.library.countrypicker.Country;
import com.lorreto.ble.mesh.ui.login.PickCountryCodeActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register Activity
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

  private static final String TAG = "RegisterActivity";
  /**
   * Created with no arguments on the thread that builds the activity, so the countdown runnables
   * run on that thread and can update views directly.
   */
  private Handler handler = new Handler();
  /**
   * Holds every request subscription made here so onDestroy can cancel any that are still running
   * in one call.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Seconds counted by the countdown runnable; timerWork resets it to 0 before each new countdown.
   */
  private int times = 0;
  boolean isPasswordHide = true;
  boolean isPasswordConfirmHide = true;
  /**
   * Set only by checkProtocol; register refuses to submit while it is false.
   */
  boolean isAgreenProtocol = false;
  /**
   * Picks phone or email handling for validation, the request payload and the region picker;
   * changeLogin flips it.
   */
  boolean isPhoneLogin = true;
  /**
   * Calling code put in front of phone accounts as "code-number". Only the value 86 adds the
   * stricter China number check.
   */
  int countryCode = 86;
  ProgressDialog dialog;
  /**
   * captchaKey stays null until a code request or puzzle check succeeds. userAccount is
   * overwritten by both getCaptcha and register, and in phone mode getCaptcha leaves the country
   * prefix in it.
   */
  String captchaKey, userAccount;
  RTextViewHelper textViewHelper;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void initView() {

    textViewHelper = VBind.btnRegister.getHelper();
    // The checkbox and the whole protocol row forward their clicks here, so all three toggle the
    // agreement through the single checkProtocol path.
    VBind.tvProtocolShort.setOnClickListener(view -> checkProtocol());
    VBind.cbProtocol.setOnClickListener(view -> {
      VBind.tvProtocolShort.performClick();
    });

    VBind.lyProtocol.setOnClickListener(view -> {
      VBind.tvProtocolShort.performClick();
    });

    VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    VBind.btnRegister.setOnClickListener(view -> register());
    VBind.tvGetCode.setOnClickListener(view -> getCaptcha());
    VBind.ivHideShow.setOnClickListener(view -> controlPasswordHideOrShow());
    VBind.ivHideShowConfirm.setOnClickListener(view -> controlPasswordConfirmHide());
    VBind.tvGotoLogin.setOnClickListener(view -> gotoLogin());
    VBind.tvChangeLogin.setOnClickListener(view -> changeLogin());
    VBind.tvLoginAccount.setOnClickListener(view -> changeRegion());
  }

  @Override
  protected void initEventAndData() {
    // The four watchers are identical: any edit to any field checks all four, so the button colour
    // always reflects the current state of the whole form.
    VBind.etUser.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // This only changes the button's colours and never disables it; register still runs its
        // own checks, which also reject input made only of spaces.
        if (TextUtils.isEmpty(VBind.etUser.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPassword.getText().toString()) ||
            TextUtils.isEmpty(VBind.etVerCode.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPasswordConfirm.getText().toString())) {
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
        } else {
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
        }
      }
    });

    VBind.etVerCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(VBind.etUser.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPassword.getText().toString()) ||
            TextUtils.isEmpty(VBind.etVerCode.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPasswordConfirm.getText().toString())) {
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
        } else {
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
        }
      }
    });

    VBind.etPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(VBind.etUser.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPassword.getText().toString()) ||
            TextUtils.isEmpty(VBind.etVerCode.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPasswordConfirm.getText().toString())) {
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
        } else {
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
        }
      }
    });

    VBind.etPasswordConfirm.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(VBind.etUser.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPassword.getText().toString()) ||
            TextUtils.isEmpty(VBind.etVerCode.getText().toString()) ||
            TextUtils.isEmpty(VBind.etPasswordConfirm.getText().toString())) {
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
        } else {
          textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
          VBind.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
        }
      }
    });

    // The two titles are the tags highlighted inside the short protocol text, and tapping either
    // one passes that tag string to the lambda below.
    String tShort = getString(R.string.login_protocol_short);
    String tUserAgreement = getString(R.string.title_user_agreement);
    String tPrivacy = getString(R.string.title_user_privacy);

    String[] mUrlList = new String[]{tUserAgreement, tPrivacy};
    FuncUtil.INSTANCE.onChangeTagContentHighlight(VBind.tvProtocolShort, tShort, mUrlList, R.color.colorAccent2, (tag -> {
      // Tags are matched by exact string equality with the resource titles, so the highlighted
      // words must match those strings exactly. The page opened depends on whether the app
      // language is Chinese.
      if (tag.equals(tUserAgreement)) {
        Intent intent = new Intent(mContext, WebManagerActivity.class);
        if (MineApp.getInstances().isChineseLanguage()) {
          intent.putExtra("url", "http://www.lightvendor.example/agreement/app/agreement-zh.html");
        } else {
          intent.putExtra("url", "http://www.lightvendor.example/agreement/app/agreement-en.html");
        }
        intent.putExtra("title_name", tUserAgreement);
        startActivity(intent);
      } else if (tag.equals(tPrivacy)) {
        Intent intent = new Intent(mContext, WebManagerActivity.class);
        if (MineApp.getInstances().isChineseLanguage()) {
          intent.putExtra("url", "http://www.lightvendor.example/agreement/app/privacypolicy-zh.html");
        } else {
          intent.putExtra("url", "http://www.lightvendor.example/agreement/app/privacypolicy-en.html");
        }
        intent.putExtra("title_name", tPrivacy);
        startActivity(intent);
      }
      // The callback must return a value, so null is returned once the page has been launched.
      return null;
    }));
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  public void pressBack() {
    finish();
  }

  /**
   * Checks the trimmed fields in a fixed order and stops at the first failure with a toast. Only
   * after every check passes does it show the progress dialog and post the registration.
   */
  public void register() {
    userAccount = VBind.etUser.getText().toString().trim();
    String verCode = VBind.etVerCode.getText().toString().trim();
    String password = VBind.etPassword.getText().toString().trim();
    String passwordConfirm = VBind.etPasswordConfirm.getText().toString().trim();

    if (TextUtils.isEmpty(userAccount)) {
      ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
      return;
    }
    if (TextUtils.isEmpty(verCode)) {
      ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_captcha));
      return;
    }

    if (TextUtils.isEmpty(password)) {
      ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_password));
      return;
    }

    // An empty confirmation field shows the same tip as an empty password.
    if (TextUtils.isEmpty(passwordConfirm)) {
      ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_password));
      return;
    }

    if (!password.equals(passwordConfirm)) {
      ToolUtil.getInstance().showShort(this, getString(R.string.tip_password_not_same));
      return;
    }

    if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
      ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
      return;
    }

    if (!isAgreenProtocol) {
      ToolUtil.getInstance().showShort(this, getString(R.string.tip_protocol_check));
      return;
    }

    // A phone account must pass the general mobile-number check, and with country code 86 it must
    // also pass the China-specific check below.
    if (isPhoneLogin) {
      if (!ToolUtil.getInstance().isMobileNO(userAccount)) {
        ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
        return;
      }
    }

//    China phone verification
    if (isPhoneLogin && countryCode == 86) {
      if (!ToolUtil.getInstance().isMobileNOChina(userAccount)) {
        ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
        return;
      }
    }

    if (!isPhoneLogin) {
      if (!ToolUtil.getInstance().isEmail(userAccount)) {
        ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
        return;
      }
    }

    try {
      // The dialog is created once and reused on later attempts.
      if (dialog == null) dialog = new ProgressDialog();
      dialog.show(getSupportFragmentManager(), "ProDialog");
      JSONObject jsonObject = new JSONObject();
      if (!isPhoneLogin) {
        jsonObject.put("email", userAccount);
      } else {
        // The phone is sent as code and number joined by a dash, for example 86 and "13800000000"
        // give "86-13800000000". Email accounts are sent unchanged under "email".
        jsonObject.put("phone", countryCode + "-" + userAccount);
      }
      jsonObject.put("code", verCode);
      jsonObject.put("password", password);
      // captchaKey comes from the last successful code request and is null if none has succeeded
      // yet.
      jsonObject.put("captchaKey", captchaKey);
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
      RetrofitManager.INSTANCE.getService()
          .register(body)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<UserBean>() {
            @Override
            public void onSubscribe(Disposable d) {
              disposables.add(d);
            }

            @Override
            public void onNext(UserBean data) {
              Log.d(TAG, "data:" + data.isStatus());
              if (dialog != null) dialog.dismiss();
              // The server's message is shown whether or not registration succeeded.
              ToolUtil.getInstance().showShort(RegisterActivity.this, data.getMsg());
              if (data.isStatus()) {
                // userAccount here is the trimmed text without the country prefix, because
                // register set it and getCaptcha's prefixed value was overwritten.
                UserInfoUtil.INSTANCE.onRegisterSaveUserInfo(data.getData(), isPhoneLogin, userAccount, countryCode);
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing means Back from the main screen does not return to this form.
                finish();
              }
            }

            @Override
            public void onError(Throwable e) {
              // A network or parse failure closes the progress dialog and shows an error message.
              if (dialog != null) dialog.dismiss();
              ToolUtil.getInstance().showShort(RegisterActivity.this, getString(R.string.error_no_network));
            }

            @Override
            public void onComplete() {
            }
          });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs the same account, network and format checks as register but does not look at the password
   * or agreement fields. It then posts an encrypted receiver and handles either a direct code or a
   * puzzle challenge.
   */
  public void getCaptcha() {
    userAccount = VBind.etUser.getText().toString().trim();
    if (TextUtils.isEmpty(userAccount)) {
      ToolUtil.getInstance().showShort(this, getString(R.string.tip_temple_account));
      return;
    }

    if (!NetworkUtil.isNetworkAvailable(this)) {
      ToolUtil.getInstance().showShort(this, getString(R.string.error_no_network));
      return;
    }

    if (isPhoneLogin) {
      if (!ToolUtil.getInstance().isMobileNO(userAccount)) {
        ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
        return;
      }
    }

//    China phone verification
    if (isPhoneLogin && countryCode == 86) {
      if (!ToolUtil.getInstance().isMobileNOChina(userAccount)) {
        ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_phone_account));
        return;
      }
    }

    if (!isPhoneLogin) {
      if (!ToolUtil.getInstance().isEmail(userAccount)) {
        ToolUtil.getInstance().showShort(this, getString(R.string.tip_error_email_account));
        return;
      }
    }

    if (isPhoneLogin) {
      // The prefix is stored in the field, not a local, so the puzzle step below sends the same
      // "code-number" form, for example "44-7700900123".
      userAccount = countryCode + "-" + userAccount;
    }

    RequestCaptcha requestCaptcha = new RequestCaptcha();
//    the receiver is sent encrypted
    requestCaptcha.setReceiver(AesUtils.encrypt(userAccount));
    RetrofitManager.INSTANCE.getService()
        .getCaptcha(requestCaptcha)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CaptchaBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(CaptchaBean bean) {
            // The server message is shown for every response code, before the code is checked.
            ToolUtil.getInstance().showShort(mContext, bean.getMsg());
            // Code 200 with data means a code was sent. The key is kept for register and the
            // resend button is locked.
            if (bean.getCode() == 200 && bean != null && bean.getData() != null) {
              captchaKey = bean.getData().getCaptchaKey();
              timerWork();
            }

            // Code 202 means the server wants a block-puzzle check first. The puzzle result is
            // sent to blockPuzzleVerify together with the current userAccount.
            if (bean.getCode() == 202) { //  get verify
              Log.d("carl", "BlockPuzzleDialog");
              BlockPuzzleDialog dialog = new BlockPuzzleDialog(mContext);
              dialog.show();
              dialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String verification) {
                  blockPuzzleVerify(userAccount, verification);
                }
              });
            }
          }

          @Override
          public void onError(Throwable e) {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
          }

          @Override
          public void onComplete() {

          }
        });

  }

  /**
   * Disables the code button and shows a countdown on it. The first tick comes after 10 ms with
   * times at 1, showing 59, then one tick per second down to 1. On the 60th tick 60 - 60 is not
   * above 0, so the retry label returns and the button is enabled again.
   */
  private void timerWork() {
    VBind.tvGetCode.setEnabled(false);
    // Removing every pending callback first stops an earlier countdown, so two runnables never
    // decrement the label at the same time.
    handler.removeCallbacksAndMessages(null);
    times = 0;
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        times++;
        if (60 - times > 0) {
          VBind.tvGetCode.setText((60 - times) + getString(R.string.tip_resend));
          handler.postDelayed(this, 1000);
        } else {
          VBind.tvGetCode.setText(getString(R.string.login_retry_get_code));
          VBind.tvGetCode.setEnabled(true);
          times = 0;
        }
      }
    }, 10);
  }

  /**
   * Sends the puzzle result with the account under the "phone" key. In email mode the address goes
   * under that same key, and in phone mode it carries the country prefix.
   */
  private void blockPuzzleVerify(String phone, String verification) {
    Map<String, String> map = new HashMap<>();
    map.put("phone", phone);
    map.put("captchaVerification", verification);
    JSONObject jsonObject = new JSONObject(map);
    RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    RetrofitManager.INSTANCE.getService()
        .blockPuzzleVerify(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CaptchaBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }

          @Override
          public void onNext(CaptchaBean bean) {
            // On success the flow continues the same way as a direct code response: the key is
            // stored and the countdown starts.
            if (bean.getCode() == 200 && bean.isStatus()) {
              captchaKey = bean.getData().getCaptchaKey();
              timerWork();
            }
            // Shown after the success handling, whatever the response code.
            ToolUtil.getInstance().showShort(mContext, bean.getMsg());
          }

          @Override
          public void onError(Throwable e) {
            ToolUtil.getInstance().showShort(mContext, getString(R.string.error_no_network));
          }

          @Override
          public void onComplete() {

          }
        });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the countdown and cancels any request still in flight, so no callback touches this
    // activity's views after it is destroyed.
    handler.removeCallbacksAndMessages(null);
    disposables.clear();
  }

  /**
   * Flips the agreement flag and swaps the checkbox image to match. A second click withdraws the
   * agreement.
   */
  public void checkProtocol() {
    this.isAgreenProtocol = !isAgreenProtocol;
    if (isAgreenProtocol) {
      VBind.cbProtocol.setBackgroundResource(R.mipmap.icon_selected);
    } else {
      VBind.cbProtocol.setBackgroundResource(R.mipmap.icon_select_not);
    }
  }

  /**
   * When the flag turns true the password is shown as plain text through
   * HideReturnsTransformationMethod; when it turns false it is masked. The flag starts as true, so
   * the first tap masks the field.
   */
  public void controlPasswordHideOrShow() {
    isPasswordHide = !isPasswordHide;
    if (isPasswordHide) {
      VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_show);
      VBind.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      VBind.ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide);
      VBind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /**
   * Works the same way as controlPasswordHideOrShow, but for the confirmation field and its own
   * flag and icon.
   */
  public void controlPasswordConfirmHide() {
    isPasswordConfirmHide = !isPasswordConfirmHide;
    if (isPasswordConfirmHide) {
      VBind.ivHideShowConfirm.setBackgroundResource(R.mipmap.icon_password_show);
      VBind.etPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      VBind.ivHideShowConfirm.setBackgroundResource(R.mipmap.icon_password_hide);
      VBind.etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /**
   * Finishes this screen and returns to the previous one, just like the back arrow.
   */
  public void gotoLogin() {
    finish();
  }

  /**
   * Switching mode clears all four fields. This fires the watchers, so the register button goes
   * back to its normal colours, and no value typed for one mode is checked under the other.
   * countryCode is kept.
   */
  public void changeLogin() {
    isPhoneLogin = !isPhoneLogin;
    VBind.etUser.setText("");
    VBind.etVerCode.setText("");
    VBind.etPassword.setText("");
    VBind.etPasswordConfirm.setText("");
    if (isPhoneLogin) {
      VBind.tvChangeLogin.setText(getString(R.string.register_by_email));
      VBind.etUser.setHint(getString(R.string.login_user_tip_phone));
      // Phone mode shows the country-code label, which opens the region picker; email mode hides
      // it and shows the email label instead.
      VBind.tvLoginAccount.setVisibility(View.VISIBLE);
      VBind.tvLoginAccountEmail.setVisibility(View.GONE);
    } else {
      VBind.tvChangeLogin.setText(getString(R.string.register_by_phone));
      VBind.etUser.setHint(getString(R.string.login_user_tip_email));
      VBind.tvLoginAccountEmail.setVisibility(View.VISIBLE);
      VBind.tvLoginAccount.setVisibility(View.GONE);
    }
  }

  public void changeRegion() {
    // The region picker opens only in phone mode. Request code 111 is the value matched in
    // onActivityResult.
    if (isPhoneLogin) {
      Intent intent = new Intent(RegisterActivity.this, PickCountryCodeActivity.class);
      startActivityForResult(intent, 111);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a confirmed pick from the region screen is handled; a cancelled pick leaves countryCode
    // unchanged.
    if (requestCode == 111 && resultCode == RESULT_OK) {
      String str = data.getStringExtra("country");
      // The picker returns the country as a JSON string. A null parse result is ignored and keeps
      // the previous code.
      Country country = Country.fromJson(str);
      if (country != null) {
        Log.d("carl", "code:" + country.code);
        countryCode = country.code;
        // The label shows the code with a plus sign, for example 44 becomes "+44", and later
        // requests use "44-" as the prefix.
        VBind.tvLoginAccount.setText("+" + country.code);
      }
    }
  }
}
