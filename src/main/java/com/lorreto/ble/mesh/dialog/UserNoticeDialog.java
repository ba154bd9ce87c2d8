/*
 * Shows a full-screen notice whose text highlights the user agreement and privacy policy titles as
 * tappable phrases. Tapping one opens WebManagerActivity with a page chosen by language and the
 * phrase as the page title. The cancel and confirm buttons report to the ClickListener given
 * through setOnListener.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.util2.FuncUtil;

public class UserNoticeDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    ClickListener clicklistenser;

    public UserNoticeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0));
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        // The tablet layout must contain the same view ids as the phone layout, or the lookups
        // below return null.
        if (MineApp.isTablet) {
            window.setContentView(R.layout.pad_dialog_notice);
        } else {
            window.setContentView(R.layout.dialog_notice);
        }

        TextView tv_cancle = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);

        TextView tv_hint = findViewById(R.id.tv_hint);

        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);


        String textBase = mContext.getString(R.string.user_notice_content);
        String textTagFirst = mContext.getString(R.string.title_user_agreement);
        String textTagNext = mContext.getString(R.string.title_user_privacy);
        String[] tags = {textTagFirst, textTagNext};

        // FuncUtil gets the base text, the two titles as tags, a colour and a callback; the
        // callback receives a tag string and compares it with the titles to pick the page.
        FuncUtil.INSTANCE.onChangeTagContentHighlight(tv_hint, textBase, tags, R.color.colorAccent2, (tag) -> {
            if (tag.equals(textTagFirst)) {
                Intent intent = new Intent(mContext, WebManagerActivity.class);
                // The page depends only on whether MineApp reports Chinese; every other language
                // gets the other page.
                if (MineApp.getInstances().isChineseLanguage()) {
                    intent.putExtra("url", "http://www.vendor.example/agreement/app/agreement-zh.html");
                } else {
                    intent.putExtra("url", "http://www.vendor.example/agreement/app/agreement-en.html");
                }
                // title_name carries the tapped phrase, so the web screen is titled with the text
                // the user tapped.
                intent.putExtra("title_name", textTagFirst);
                mContext.startActivity(intent);
            } else if (tag.equals(textTagNext)) {
                Intent intent = new Intent(mContext, WebManagerActivity.class);
                if (MineApp.getInstances().isChineseLanguage()) {
                    intent.putExtra("url", "http://www.vendor.example/agreement/app/privacypolicy-zh.html");
                } else {
                    intent.putExtra("url", "http://www.vendor.example/agreement/app/privacypolicy-en.html");
                }
                intent.putExtra("title_name", textTagNext);
                mContext.startActivity(intent);
            }
            // A tag equal to neither title does nothing, and the lambda returns null in every
            // case.
            return null;
        });
    }

    @Override
    public void onClick(View view) {
        // Neither button checks clicklistenser for null, so setOnListener has to run before the
        // dialog can be tapped.
        switch (view.getId()) {
            case R.id.tv_cancel:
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
