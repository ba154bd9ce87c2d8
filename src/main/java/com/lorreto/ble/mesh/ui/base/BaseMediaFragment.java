/*
 * Shows one video category as a scrolling list loaded from the server, with pull-to-refresh and
 * load-more. Paging keeps the page number at 1 and grows the requested size by 10 on each
 * load-more, so every response carries the whole list so far and setData replaces the adapter's
 * list with it. onCreateView builds the views and adapter and, through initEvent, starts the first
 * request. Playback is released before a refresh and paused and resumed with the fragment, except
 * on the first resume.
 */
package com.lorreto.ble.mesh.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.VideoData;
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.media.VideoAdapter;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.AutoPlayScrollListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorreto.ble.mesh.view2.FrameNoDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseMediaFragment extends Fragment  {
    private final static String TAG = "BaseMediaFragment";
    /**
     * The category sent with every request. onCreate restores it from the arguments, which
     * overrides the constructor value.
     */
    int typeId;
    private FrameNoDataLayout fl_no_data;
    private SmartRefreshLayout swipeRefreshLayout;
    RecyclerView rv_video_list;

    //当前数据
    List<VideoRecordInfo> videoBeanList = new ArrayList<>();
    //当前页码
    int videoPage = 1;
    //当前分页大小
    int videoSize = 10;
    //服务端数据总数
    int serviceTotal;
    //第一次加载数据
    boolean isFirstLoading;

    /**
     * Created in onCreateView; setData, loadMoreFailed and initEvent all use it, so none of them
     * may run before the view is built.
     */
    VideoAdapter videoAdapter;

    public BaseMediaFragment() {
    }

    public BaseMediaFragment(int typeId) {
        this.typeId = typeId;
        // Kept in the arguments too, so that the page rebuilt after a rotation loads the same type.
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        setArguments(args);
    }

    public void refreshData() {
        // Uses the current videoSize, so a refresh after several load-mores requests the enlarged
        // size again rather than the first 10.
        getVideoByTypeId(typeId, videoPage, videoSize);
    }

    private void loadMore() {
        getVideoByTypeId(typeId, videoPage, videoSize);
    }

    public void setData(List<VideoRecordInfo> videoBeans) {
        // Replaces the list rather than appending, which matches responses that always start from
        // page 1.
        videoBeanList = videoBeans;
        videoAdapter.setList(videoBeanList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_base_media, container, false);
        rv_video_list = mRootView.findViewById(R.id.rv_video_list);
        fl_no_data = mRootView.findViewById(R.id.fl_no_data);
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);

        //检查网络是否可用
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When offline, only a toast is shown and no request is made; when online, playing
                // videos are released before the list is reloaded.
                if (NetworkUtil.isNetworkAvailable(requireContext())) {
                    Jzvd.releaseAllVideos();
                    refreshData();

                } else {
                    ToolUtil.getInstance().showShort(requireContext(), getResources().getString(R.string.media_word2));

                }
                // The header closes after at most 5000 ms. A response calls finishRefresh earlier,
                // and when offline the header stays open for the full delay.
                swipeRefreshLayout.finishRefresh(5000);
            }
        });//头部刷新

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        rv_video_list.setLayoutManager(layoutManager);
        videoAdapter = new VideoAdapter(requireContext(), videoBeanList);
        rv_video_list.setAdapter(videoAdapter);
        rv_video_list.addOnScrollListener(new AutoPlayScrollListener(requireContext()));
        initEvent();
        // Marks the next onResume as the first after building the view, so that resume does not
        // continue playback.
        isFirstLoading = true;

        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the restored type is in place before initEvent sends the
        // first request.
        if (getArguments() != null) typeId = getArguments().getInt("typeId");
        MineApp.currentVideoPosition = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only later resumes continue playback; the flag is cleared either way.
        if (!isFirstLoading)
            Jzvd.goOnPlayOnResume();
        isFirstLoading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }


    private void getVideoByTypeId(int typeId, int pageNum, int pageSize) {
        // The service takes size before page number, the reverse of this method's parameters. Work
        // runs on the io scheduler and results come back on the main thread so views can be
        // updated.
        RetrofitManager.INSTANCE.getService().getVideoListByTypeId(typeId, pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoData videoData) {

                        // Skips all view updates once the fragment is detached.
                        if (!isDetached()) {
                            swipeRefreshLayout.finishRefresh();
                            // Success needs a non-null data block and a true status. Null records
                            // leave the list unchanged, but the total is still stored.
                            if (videoData.getData() != null && videoData.isStatus()) {

                                if (videoData.getData().getRecords() != null) {
                                    setData(videoData.getData().getRecords());
                                    if (videoData.getData().getRecords().isEmpty())
                                        fl_no_data.showNoDataView();
                                    else {
                                        fl_no_data.hideNoDataView();
                                    }

                                }
                                // serviceTotal bounds load-more: paging continues only while
                                // videoSize is below it.
                                serviceTotal = videoData.getData().getTotal();
                            } else {
                                fl_no_data.showNoDataView();
                                loadMoreFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isDetached()) {
                            swipeRefreshLayout.finishRefresh();
                            fl_no_data.showNoDataView();
                            loadMoreFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A load more whose request failed gives its 10 back and shows the retry footer.
     */
    private void loadMoreFailed() {
        // Only a failure during load-more changes videoSize; a failed refresh or first load leaves
        // it alone.
        if (videoAdapter.getLoadMoreModule().isLoading()) {
            videoSize -= 10;
            videoAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void initEvent() {
        videoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example with a total of 25: size 10 becomes 20, then 20 becomes 30 and that
                // request returns all 25. The next call sees that 30 is not below 25 and ends
                // paging.
                if (videoSize < serviceTotal) {
                    videoSize += 10;
                    getVideoByTypeId(typeId, videoPage, videoSize);
                } else {
                    // Ends paging with the default load-more view hidden and puts the no-more-data
                    // layout in as the footer.
                    videoAdapter.getLoadMoreModule().loadMoreEnd(true);
                    View mRootView = View.inflate(getActivity(), R.layout.frame_nomore_data, null);
                    videoAdapter.setFooterView(mRootView);//允许显示不加载更多布局可见
                }
            }
        });

        videoAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Sends the first request as soon as the listeners are in place, while onCreateView is
        // still running.
        refreshData();
    }


}
