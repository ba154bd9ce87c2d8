/*
 * Shows a two-row list of app languages with the current one marked, and switches language when a
 * different row is tapped. initView maps the saved language tag to a row index, initData builds
 * the rows from languageArray with that row selected, and the click listener moves the selection.
 * It then stores the chosen tag through MineApp, starts MainActivity with action "change_lang" and
 * finishes. Row positions follow languageArray order: 0 is English and 1 is Simplified Chinese.
 */
package com.lorreto.ble.mesh.ui.user;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LanguageData;
import com.lorreto.ble.mesh.databinding.ActivityLanguageBinding;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.adapter.LanguageAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LanguageActivity extends BaseActivity<ActivityLanguageBinding> {

    List<LanguageData> languageData = new ArrayList<>();
    /**
     * This order fixes the row positions that the position-to-locale switch relies on.
     */
    String[] languageArray = new String[]{"English", "中文简体"};
    LanguageAdapter languageAdapter;
    /**
     * Index of the selected row, set in initView before initData reads it.
     */
    int currentPos = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.flash_select_language));
        String appSettingLanguage = MineApp.getInstances().getAppSettingLanguage();
        // Traditional Chinese also selects row 1, and any other or missing tag falls back to
        // English at row 0.
        if (Objects.equals(appSettingLanguage, Locale.ENGLISH.toLanguageTag())) {
            currentPos = 0;
        } else if (Objects.equals(appSettingLanguage, Locale.SIMPLIFIED_CHINESE.toLanguageTag())) {
            currentPos = 1;
        } else if (Objects.equals(appSettingLanguage, Locale.TRADITIONAL_CHINESE.toLanguageTag())) {
            currentPos = 1;
        } else {
            currentPos = 0;
        }
        // Must come after currentPos is set, since the rows copy their selection from it, and
        // before setAdapter, which needs languageAdapter.
        initData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        VBind.rlLanguage.setLayoutManager(linearLayoutManager);
        VBind.rlLanguage.setAdapter(languageAdapter);
        VBind.inTitle.ivActivityBack.setOnClickListener(view -> pressBack());
    }

    private void initData() {
        LanguageData languageData1 = new LanguageData();
        languageData1.setName(languageArray[0]);
        if (currentPos == 0) {
            languageData1.setSelected(true);
        }
        languageData.add(languageData1);

        LanguageData languageData2 = new LanguageData();
        languageData2.setName(languageArray[1]);
        if (currentPos == 1) {
            languageData2.setSelected(true);
        }
        languageData.add(languageData2);

        languageAdapter = new LanguageAdapter(languageData);
        languageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing.
                if (currentPos != position) {
                    currentPos = position;
                    // Clearing every row and then marking the tapped one leaves exactly one row
                    // selected.
                    for (LanguageData languageData : languageData) {
                        languageData.setSelected(false);
                    }
                    languageData.get(position).setSelected(true);
                    languageAdapter.setList(languageData);
                    // After the tag is cached, MainActivity is started with "change_lang" and this
                    // screen finishes, so the main screen opens again after the change.
                    switch (position) {
                        case 1:
                            onChangeAppLanguage(Locale.SIMPLIFIED_CHINESE.toLanguageTag());
                            break;
                        case 2:
                            onChangeAppLanguage(Locale.TRADITIONAL_CHINESE.toLanguageTag());
                            break;
                        case 0:
                            onChangeAppLanguage(Locale.ENGLISH.toLanguageTag());
                            break;
                    }
                    //跳转首页刷新数据
                    Intent intent = new Intent(LanguageActivity.this , MainActivity.class);
                    intent.setAction("change_lang");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void onChangeAppLanguage(String languageTag) {
        // Only hands the tag to MineApp's cache; this activity applies nothing itself.
        MineApp.getInstances().setAppLanguageCache(languageTag);
    }

    public void pressBack() {
        finish();
    }
}
