/*
 * Shows a login screen with a protocol line holding three clickable ranges and two buttons. One
 * button opens MainActivity and closes this screen; the other opens LoginActivity and keeps this
 * screen underneath. The clickable ranges only show toasts.
 */
package com.lorreto.ble.mesh.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.ActivityOneClickBinding;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

/**
 * @deprecated 一键登录
 */
@Deprecated
public class OneClickLoginActivity extends BaseActivity<ActivityOneClickBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_click;
    }

    @Override
    protected void initEventAndData() {

    }
    private String providersName;
    /**
     * Set to this in initView, before any span callback can run; the spans use it for their toasts
     * and color lookups.
     */
    private Context mContext;
    @Override
    protected void initView() {
        mContext = this;
        // The text joins the login_protocol resource, providersName and a fixed suffix. The span
        // offsets below are fixed character indices into this joined text, so setSpan throws if it
        // is shorter than 28 characters.
        String text = getString(R.string.login_protocol)+providersName+"认证服务条款》";
        SpannableString spannableString = new SpannableString(text);
        spannableString.length();
        // Each of the three spans draws its range in colorAccent2 without an underline. The ranges
        // are end-exclusive: [7,11), [12,16) and [18,28).
        spannableString.setSpan(new ClickableSpan(){

            @Override
            public void onClick(View view) {
                Toast.makeText(mContext,"用户协议",Toast.LENGTH_SHORT).show();
            }

            public void updateDrawState (TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                // un underline text
                ds.setUnderlineText(false);
            }

        }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(mContext,"隐私政策",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                // un underline text
                ds.setUnderlineText(false);
            }
        }, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(mContext,"1212",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                // un underline text
                ds.setUnderlineText(false);
            }
        }, 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        VBind.tvProtocol.setText(spannableString);
        // The link movement method is what routes taps to the ClickableSpan onClick handlers, and
        // highlight color 0 keeps a tapped range from staying highlighted.
        VBind.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        VBind.tvProtocol.setHighlightColor(0);
        VBind.tvOtherLogin.setOnClickListener(v -> otherMethodsLogin());
        VBind.btnOneClick.setOnClickListener(v -> oneClickLogin());
    }

    public void otherMethodsLogin(){
        // This screen is not finished, so Back from the other login screen returns here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void oneClickLogin(){
        // Opens the main screen directly and finishes this one so that Back does not return to it.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
