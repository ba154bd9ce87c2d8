/*
 * Lists saved studios, lets the user create one by name, and opens a chosen studio in
 * GroupActivity. The studio list is a single ArrayList owned here and shared with StudioAdapter.
 * It is refilled from TelinkMeshApplication on resume, pull-to-refresh and load-more, and a new
 * studio is appended to it on creation. Refresh and load-more both wait one second, reload the
 * whole list, and signal the Handler to stop the spinner and redraw. New studios come from
 * CommEditTextDialog, whose confirm callback runs the duplicate-name check and stores the record
 * through DaoManager.
 */
package com.lorreto.ble.mesh.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.TelinkMeshApplication;
import com.lorreto.ble.mesh.ui.BaseActivity;
import com.lorreto.ble.mesh.ui.adapter.StudioAdapter;
import com.lorreto.ble.mesh.ui.database.DaoManager;
import com.lorreto.ble.mesh.ui.database.lib.StudioInfoBean;
import com.lorreto.ble.mesh.ui.group.GroupActivity;
import com.lorreto.ble.mesh.ui.setting.SettingActivity;
import com.lorreto.ble.mesh.ui.utils.DataUtil;
import com.lorreto.ble.mesh.ui.widget.CommEditTextDialog;
import com.lorreto.ble.mesh.ui.widget.DefineLoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements CommEditTextDialog.DialogOkListener {


    private ImageButton add_btn;
    private SwipeMenuRecyclerView shop_recy;
    private SwipeRefreshLayout sw_refresh;
    private RecyclerView.ItemDecoration mItemDecoration;
    private StudioAdapter mStudioAdapter;
    /**
     * Same instance the adapter holds; it is cleared and refilled in place, never reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<StudioInfoBean> studioInfoList = new ArrayList<>();

    /**
     * Handler message that stops the refresh spinner and redraws the list.
     */
    private static final int MESSAGE_LOADINGDATA_FINISH = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initTitleNav();
        // initView must run before initRecyclerView, which uses shop_recy and sw_refresh, both
        // looked up in initView.
        initView();
        initRecyclerView();
    }

    private void initTitleNav(){
        setTitle("Studio");
        Toolbar titleBar = findViewById(R.id.title_bar);
        titleBar.inflateMenu(R.menu.setting_bar);
        titleBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == R.id.item_setting){
                    startActivity(new Intent(HomeActivity.this,SettingActivity.class));
                }
                // Returning false leaves the menu click unconsumed by this listener.
                return false;
            }
        });
    }

    private void initView(){
        add_btn = findViewById(R.id.add_btn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建studio
                CommEditTextDialog commEditTextDialog = new CommEditTextDialog(HomeActivity.this, HomeActivity.this);
                commEditTextDialog.setDialogTitle(getResources().getString(R.string.create_studio_text));
                // The hint offered is one past the stored studio count, e.g. 3 saved studios give
                // "Studio-4"; the hint is not checked against existing names here.
                int studioOrder = DaoManager.getInstance().queryList(StudioInfoBean.class).size()+1;
                commEditTextDialog.setEditTexthintText("Studio-"+studioOrder);
                commEditTextDialog.show();
            }
        });
        shop_recy = findViewById(R.id.shop_recy);
        sw_refresh = findViewById(R.id.sw_refresh);

    }


    /**
     * Created on the main thread with the no-argument constructor, so its messages are handled on
     * the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MESSAGE_LOADINGDATA_FINISH:
                    sw_refresh.setRefreshing(false);
                    mStudioAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // postDelayed on a view runs the reload on the main thread after 1000 ms, so the list
            // and adapter are touched only from that thread.
            shop_recy.postDelayed(new Runnable() {
                @Override
                public void run() {
                   // Load-more reloads the whole list rather than appending another page.
                   initStudioData();
                    shop_recy.loadMoreFinish(false, true);
                    handler.sendEmptyMessage(MESSAGE_LOADINGDATA_FINISH);
                }
            }, 1000);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            shop_recy.postDelayed(new Runnable() {
                @Override
                public void run() {
                   initStudioData();
                    shop_recy.loadMoreFinish(false, true);
                    handler.sendEmptyMessage(MESSAGE_LOADINGDATA_FINISH);
                }
            }, 1000);
        }
    };

    /**
     * Replaces the list contents with the application's current studio list and redraws at once.
     */
    private void initStudioData(){
        studioInfoList.clear();
        studioInfoList.addAll(TelinkMeshApplication.getInstance().getStudioInfo());
        mStudioAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView(){
        shop_recy.loadMoreFinish(false, true);
        //垂直布局
        shop_recy.setLayoutManager(new LinearLayoutManager(this));
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        shop_recy.addFooterView(loadMoreView);
        shop_recy.setLoadMoreView(loadMoreView);
        shop_recy.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        sw_refresh.setOnRefreshListener(mRefreshListener);
        mItemDecoration = createItemDecoration();
        shop_recy.addItemDecoration(mItemDecoration);
        // The adapter gets the shared list, so later in-place edits show after a notify call.
        mStudioAdapter = new StudioAdapter(this, studioInfoList);
        shop_recy.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //进入studio
                StudioInfoBean studioInfoBean = studioInfoList.get(position);
                // Sets the application's current studio before GroupActivity starts, alongside the
                // file name and resource id passed as extras.
                TelinkMeshApplication.getInstance().initStudioInfoBean(studioInfoBean);
                Intent intent = new Intent(HomeActivity.this, GroupActivity.class);
                intent.putExtra("param",studioInfoBean.getFileName());
                intent.putExtra("studioResourcesId_param",studioInfoBean.getResourcesId());
                startActivity(intent);
            }
        });
        shop_recy.setAdapter(mStudioAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects the application's studio data each time
        // this screen returns.
        initStudioData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Create Item divider.
     *
     * @return ItemDecoration.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(Color.TRANSPARENT, -1, 10);
    }

    @Override
    public void ononDialogok(String str) {
        // The dialog's confirm routes the entered name into studio creation.
        createStudio(str);
    }

    private void createStudio(String studioName){
        // A null or empty name saves nothing, but the adapter is still notified below.
        if(studioName != null && !"".equals(studioName)){
            // Looks for an exact name match among stored studios; a match shows a toast and
            // returns before any insert.
            List<StudioInfoBean> studios = DaoManager.getInstance().queryByKeyList(StudioInfoBean.class,"studioName",studioName);
            if(studios != null && studios.size() > 0){
                //相同名称的默认过滤
                Toast.makeText(HomeActivity.this,getResources().getString(R.string.studio_exits_text), Toast.LENGTH_LONG).show();
                return;
            }
            StudioInfoBean studioInfoBean = new StudioInfoBean();
            studioInfoBean.setStudioName(studioName);
            studioInfoBean.setStudioType(1);
            studioInfoBean.setGroupCount(0);
            studioInfoBean.setNodelCount(0);
            // The file name comes from the current epoch milliseconds, e.g. a clock reading of
            // 123456 ms gives "BLEMESH-123456".
            String fileName = "BLEMESH-"+System.currentTimeMillis();
            studioInfoBean.setFileName(fileName);
            studioInfoBean.setCreateTime(DataUtil.getNow(DataUtil.FORMAT_FULL));
            // Added to the shown list right away so it appears without a reload; the database
            // insert follows.
            studioInfoList.add(studioInfoBean);
            DaoManager.getInstance().insert(StudioInfoBean.class,studioInfoBean);
        }
        mStudioAdapter.notifyDataSetChanged();
    }
}
