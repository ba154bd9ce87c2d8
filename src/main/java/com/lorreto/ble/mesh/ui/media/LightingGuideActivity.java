/*
 * Shows the video categories as swipeable tabs, one BaseMediaFragment per category id. The
 * category list and the starting tab arrive in the intent, as a JSON list under "data" and an int
 * under "index", as sent by HomeMediaFragment.gotoMoreMedia. initView parses them, builds the
 * pager and links the tab layout to it.
 */
package com.lorreto.ble.mesh.ui.media;

import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.GuideSortBean;
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo;
import com.lorreto.ble.mesh.databinding.ActivityLightingGuideBinding;
import com.lorreto.ble.mesh.ui.adapter.MediaFragmentPagerAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.base.BaseMediaFragment;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LightingGuideActivity extends BaseActivity<ActivityLightingGuideBinding> {
    private static final String TAG = "LightingGuideActivity";
    private int typeIndex;

    List<BaseMediaFragment> fragmentList = new ArrayList<>();
    List<VideoRecordInfo> videoBeanList = new ArrayList<>();
    MediaFragmentPagerAdapter mediaFragmentPagerAdapter;
    private List<GuideSortBean> datas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lighting_guide;
    }

    @Override
    protected void initEventAndData() {
        // The network is checked only here; without it, the main pane is hidden and the no-network
        // panel is shown.
        if (NetworkUtil.isNetworkAvailable(this)) {
            VBind.lyNoNetwork.setVisibility(View.GONE);
            VBind.lyDetailMain.setVisibility(View.VISIBLE);
        } else {
            VBind.lyNoNetwork.setVisibility(View.VISIBLE);
            VBind.lyDetailMain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        VBind.inTitle.tvHeadTitle.setText(getString(R.string.media_word4));
        VBind.inTitle.ivActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressBack();
            }
        });

        //初始化ViewPage和Tab
        initData();
        mediaFragmentPagerAdapter = new MediaFragmentPagerAdapter(this, fragmentList);
        VBind.viewPage.setAdapter(mediaFragmentPagerAdapter);

        //TabLayout的配置信息
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                VBind.tabLayout,  //TabLayout
                VBind.viewPage,   //ViewPager
                true,             //是否自动刷新
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {                //int 表示tab的下标位置
                        // Tab positions match fragment positions, since both follow the order of
                        // datas.
                        tab.setText(datas.get(position).getTypeName());

                    }
                });
        tabLayoutMediator.attach();

        // More than five categories switch the tabs to scrolling mode: six tabs scroll, five keep
        // the default mode.
        if (datas.size() > 5) {
            VBind.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        VBind.viewPage.setCurrentItem(typeIndex);
    }

    private void initData() {
        // A missing extra or a JSON null yields an empty list and so an empty pager; the index
        // defaults to 0.
        datas = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<List<GuideSortBean>>() {
        }.getType());
        if (datas == null) {
            datas = new ArrayList<>();
        }
        typeIndex = getIntent().getIntExtra("index", 0);
        for (int i = 0; i < datas.size(); i++) {
            BaseMediaFragment fragment = new BaseMediaFragment(datas.get(i).getId());
            fragmentList.add(fragment);
        }
    }

    public void pressBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every video player when the activity is destroyed.
        Jzvd.releaseAllVideos();
    }

}
