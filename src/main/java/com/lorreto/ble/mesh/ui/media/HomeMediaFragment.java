/*
 * Builds the media home screen: a video list whose scrolling header holds an image carousel, a
 * horizontal strip of video categories, and help and device shortcuts. Setup first inflates the
 * header in initVideoData, then wires the carousel and category strip to it. loadingServiceData
 * then fetches carousel images, categories and the first video batch through HomeMediaVM. Each
 * callback writes into shared fields (imgUrlList, guideDatas, videoBeanList, serviceTotal) before
 * refreshing its adapter. The same fetch runs on pull-to-refresh, on retry, and on resume after
 * the user returns from the collect or category pages, while a handler-driven runnable slowly
 * auto-scrolls the category strip whenever the screen is resumed.
 */
package com.lorreto.ble.mesh.ui.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.GuideSortBean;
import com.lorreto.ble.mesh.bean.RotationImgBean;
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo;
import com.lorreto.ble.mesh.constant.ConsHelper;
import com.lorreto.ble.mesh.databinding.FragmentMediaBinding;
import com.lorreto.ble.mesh.databinding.HeaderFragmentMediaBinding;
import com.lorreto.ble.mesh.dialog.HomeModeSwitchDialog;
import com.lorreto.ble.mesh.guide.MediaModeGuideDialog;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.ui.MainActivity;
import com.lorreto.ble.mesh.ui.adapter.RecyAdapter;
import com.lorreto.ble.mesh.ui.base.BaseFragment;
import com.lorreto.ble.mesh.ui.home.LightControlActivity;
import com.lorreto.ble.mesh.ui.login.LoginActivity;
import com.lorreto.ble.mesh.ui.user.WebManagerActivity;
import com.lorreto.ble.mesh.util.NetworkUtil;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.AutoPlayScrollListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeMediaFragment extends BaseFragment<FragmentMediaBinding> implements RecyAdapter.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "MediaFragment";
    private HomeMediaVM viewModel;
    private RecyAdapter recyAdapter;
    private VideoAdapter videoAdapter;
    /**
     * Holds the records from the last video response; each response replaces the whole list
     * instead of appending to it.
     */
    private List<VideoRecordInfo> videoBeanList = new ArrayList<>();
    private LinearLayoutManager videoManager;
    /**
     * Kept so that onPause can clear and dismiss a guide that is still showing.
     */
    private MediaModeGuideDialog.Builder guideDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment; it schedules and cancels
     * scrollRunnable.
     */
    private Handler mHandler = new Handler();
    /**
     * Reread from Prefs on every resume; while it is false, gotoCollect sends the user to the
     * login page instead.
     */
    private boolean isLoginSuccess;
    //轮播
    private ImageNormalAdapter imageNormalAdapter;
    /**
     * ImageNormalAdapter reads this field on every call, so reassigning it in the response
     * callback and then notifying the adapter is enough to show new entries.
     */
    private List<RotationImgBean.DataBean> imgUrlList = new ArrayList<>();
    //视频分页
    private int videoPage = 1, videoSize = 10, serviceTotal;
    private List<GuideSortBean> guideDatas;
    private HeaderFragmentMediaBinding headerBinding;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public void initObserver() {
        super.initObserver();
        viewModel = new ViewModelProvider(this).get(HomeMediaVM.class);
    }

    /**
     * initVideoData must run before initRollData, initVideoSort and the header listeners, because
     * it inflates headerBinding, which all of them use. Without network only the local views are
     * set up, and onResume later picks the empty-state panels.
     */
    @Override
    protected void initEventAndData() {
        initVersionDifference();

        initVideoData();

        initRollData();

        initVideoSort();

        if (NetworkUtil.isNetworkAvailable(requireActivity())) {
            loadingServiceData();
        }

        // 刷新
        VBind.swipeRefreshLayout.setOnRefreshListener(refreshLayout -> onRefreshList());

        //更多
        headerBinding.lyMore.setOnClickListener(this);
        VBind.ivHomeSwitchBack.setOnClickListener(this);
        //帮助
        headerBinding.lyHelp.setOnClickListener(v -> gotoHelp());
        headerBinding.tvRetry.setOnClickListener(v -> retryLoadData());
        VBind.ivGotoCollect.setOnClickListener(v -> gotoCollect());
        headerBinding.lyGotoDevice.setOnClickListener(v -> gotoLightControl());
    }

    /**
     * Posted to the root view so it runs after the pending layout pass, when the list may already
     * contain a custom_video view for the guide to point at. It is skipped unless the fragment is
     * resumed and the guide has never been completed. The flag is written only in onCompleteGuide,
     * so a guide dismissed by onPause is offered again after a later video load.
     */
    private void showGuideView(){
        mRootView.post(() -> {
            if(!isResumed() || SpUtils.decodeBoolean("key_is_shown_guide_status")){
                return;
            }
            int customVideoId = R.id.custom_video;
            View customVideo = requireActivity().findViewById(customVideoId);
            if(customVideo==null){
                return;
            }

            guideDialog = new MediaModeGuideDialog.Builder(requireContext(),
                    customVideo,
                    headerBinding.lyGotoDevice,
                    VBind.ivHomeSwitchBack)
                    .setActionListener(new MediaModeGuideDialog.ActionListener() {
                        @Override
                        public void onCompleteGuide() {
                            SpUtils.encode("key_is_shown_guide_status",true);
                        }
                    })
                    .showFirst();
        });


    }

    /**
     * With network, this stops all players, reloads everything, shows the network panel and
     * scrolls back to the header. Without network it only shows a toast.
     */
    private void onRefreshList() {
        //刷新
        if (NetworkUtil.isNetworkAvailable(requireActivity())) {
            Jzvd.releaseAllVideos();
            loadingServiceData();
            headerBinding.lyHasNetwork.setVisibility(View.VISIBLE);
            headerBinding.lyNoNetwork.setVisibility(View.GONE);
            VBind.rvVideoList.scrollToPosition(0);
        } else {
            ToolUtil.getInstance().showShort(requireActivity(),
                    getResources().getString(R.string.media_word2));
        }
        // Runs in both branches with a 5000 delay, so the refresh indicator closes even if no
        // video response arrives; the callbacks in getVideoByTypeId close it sooner.
        VBind.swipeRefreshLayout.finishRefresh(5000);
    }

    /**
     * 切换首页模式
     *
     * @param mode             目标模式
     * @param needConfirmDialog 是否需要二次弹窗确认
     */
    private void onChooseHomeMode(String mode, boolean needConfirmDialog) {
        // Does nothing unless the fragment is hosted in MainActivity. needConfirmDialog chooses
        // between that activity's confirmation dialog and saving the mode directly.
        if(requireActivity() instanceof MainActivity){
            if (needConfirmDialog) {
                ((MainActivity)requireActivity()).showSwitchSpecificHomePageDialog(mode);
            } else {
                ((MainActivity)requireActivity()).onChooseHomePageSave(mode);
            }
        }
    }

    /**
     * Sends three independent requests whose callbacks may arrive in any order, and each callback
     * returns early once the fragment is detached. The video request reuses the current videoSize,
     * so after two load-mores a refresh still asks for page 1 with size 30.
     */
    private void loadingServiceData() {
        //轮播图
        viewModel.getRotationImg(8, rotationImgBean -> {
            if(isDetached()){
                return null;
            }
            // A null data list keeps the previous carousel entries, but the adapter is still
            // notified.
            if (rotationImgBean.getData() != null) {
                imgUrlList = rotationImgBean.getData();
            }
            imageNormalAdapter.notifyDataSetChanged();
            return null;
        });

        //视频类型
        viewModel.getVideoType(data -> {
            if(isDetached()){
                return null;
            }
            guideDatas = data.getData();
            recyAdapter.setDatas(guideDatas);
            // Removing the callback before reposting keeps a single scroll loop. Auto-scroll
            // starts only with more than four categories and while resumed: five categories start
            // it, four leave the strip still.
            mHandler.removeCallbacks(scrollRunnable);
            if (guideDatas.size() > 4 && isResumed()) {
                mHandler.postDelayed(scrollRunnable, 38);
            }

            if (!guideDatas.isEmpty()) {
                headerBinding.rlGuideTitle.setVisibility(View.VISIBLE);
            } else {
                headerBinding.rlGuideTitle.setVisibility(View.GONE);
            }
            return null;
        });

        getVideoByTypeId(videoPage, videoSize);
    }

    /**
     * On success, this replaces the whole list, runs the guide check and records the server total;
     * null records keep the old list. An empty list swaps the section title for the no-data text.
     * On failure, it marks a pending load-more as failed so it can be retried, shows a
     * network-error toast and logs the message. Both paths close the refresh indicator.
     */
    private void getVideoByTypeId(int page, int size) {
        viewModel.getVideoByTypeId(page, size, data -> {
            if(isDetached()){
                return null;
            }
            VBind.swipeRefreshLayout.finishRefresh();
            if (data.getData().getRecords() != null) {
                videoBeanList = data.getData().getRecords();
                videoAdapter.setList(videoBeanList);
                showGuideView();
            }

            serviceTotal = data.getData().getTotal();
            if (videoBeanList.isEmpty()) {
                headerBinding.tvOftenUseTitle.setVisibility(View.GONE);
                headerBinding.tvNoData.setVisibility(View.VISIBLE);
            } else {
                headerBinding.tvOftenUseTitle.setVisibility(View.VISIBLE);
                headerBinding.tvNoData.setVisibility(View.GONE);
            }
            return null;
        }, msg -> {
            if(isDetached()){
                return null;
            }
            VBind.swipeRefreshLayout.finishRefresh();
            if (videoAdapter.getLoadMoreModule().isLoading()) {
                videoAdapter.getLoadMoreModule().loadMoreFail();
            }
            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.network_error));
            LogKtxKt.logD(TAG, msg);
            return null;
        });
    }

    /**
     * Resets the shared current video position to 0 before building the list. The header is
     * inflated against the list's root for layout parameters without being attached, then added as
     * the adapter's header view so that it scrolls with the videos.
     */
    private void initVideoData() {
        MineApp.currentVideoPosition = 0;
        videoManager = new LinearLayoutManager(requireContext());
        VBind.rvVideoList.setLayoutManager(videoManager);
        videoAdapter = new VideoAdapter(requireContext(), videoBeanList);
        headerBinding = HeaderFragmentMediaBinding.inflate(
                LayoutInflater.from(requireContext()),
                VBind.getRoot(),
                false
        );
        videoAdapter.addHeaderView(headerBinding.getRoot());
        VBind.rvVideoList.setAdapter(videoAdapter);
        // Each load-more re-fetches from page 1 with a size 10 larger. For example, with a total
        // of 25, the first load asks for 20 and the next for 30; once videoSize 30 is no longer
        // below 25, loading ends and a no-more footer is set.
        videoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (videoSize < serviceTotal) {
                    videoSize = videoSize + 10;
                    getVideoByTypeId(videoPage, videoSize);
                } else {
                    videoAdapter.getLoadMoreModule().loadMoreEnd(true);
                    View footerView = View.inflate(requireContext(), R.layout.frame_nomore_data, null);
                    videoAdapter.setFooterView(footerView);
                }
            }
        });
        videoAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        VBind.rvVideoList.addOnScrollListener(new AutoPlayScrollListener(requireContext()));
    }

    /**
     * Carousel taps work only with network. Each tap first reports the entry id, then follows its
     * redirect: key "link" opens the value as a URI with ACTION_VIEW, and key "vdo" parses the
     * value as an integer video id and opens its details. Exceptions, such as a non-numeric id, a
     * position beyond imgUrlList while placeholders show, or no app to open the link, are caught
     * and printed.
     */
    private void initRollData() {
        imageNormalAdapter = new ImageNormalAdapter(headerBinding.rollPage);
        headerBinding.rollPage.setAdapter(imageNormalAdapter);
        headerBinding.rollPage.setOnItemClickListener(position -> {
            if (NetworkUtil.isNetworkAvailable(requireActivity())) {
                try {
                    viewModel.sendClickCount2Service(imgUrlList.get(position).getId());
                    //内容类型：link地址 , vdo视频
                    if ("link".equals(imgUrlList.get(position).getRedirectInfo().getKey())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(imgUrlList.get(position).getRedirectInfo().getValue()));
                        startActivity(intent);
                    } else if ("vdo".equals(imgUrlList.get(position).getRedirectInfo().getKey())) {
                        getVideoDetailById(Integer.parseInt(imgUrlList.get(position).getRedirectInfo().getValue()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens VideoDetailsActivity with the response data under key "data" only when the request
     * succeeds; a failed request shows nothing.
     */
    private void getVideoDetailById(int videoId) {
        viewModel.getVideoDetailById(videoId, (isSuccess, response) -> {
            if(isDetached()){
                return null;
            }
            if (isSuccess) {
                Intent intent = new Intent(requireContext(), VideoDetailsActivity.class);
                intent.putExtra("data", response.getData());
                startActivity(intent);
            }
            return null;
        });
    }

    /**
     * guideDatas starts as an empty list so onResume can check its size before any response
     * arrives. A tap on a category opens the category pager at that position.
     */
    private void initVideoSort() {
        guideDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerBinding.rvVideoSort.setLayoutManager(layoutManager);
        recyAdapter = new RecyAdapter(requireContext(), guideDatas);
        headerBinding.rvVideoSort.setAdapter(recyAdapter);
        recyAdapter.setOnItemClickListener(this);
    }

    /**
     * 重试
     */
    public void retryLoadData() {
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            loadingServiceData();
            headerBinding.lyHasNetwork.setVisibility(View.VISIBLE);
            headerBinding.lyNoNetwork.setVisibility(View.GONE);
            VBind.rvVideoList.scrollToPosition(0);
        } else {
            ToolUtil.getInstance().showShort(requireContext(), getResources().getString(R.string.media_word2));
        }
    }

    /**
     * 去收藏页
     */
    public void gotoCollect() {
        if (!isLoginSuccess) {
            startActivity(new Intent(requireContext(), LoginActivity.class));
        } else {
            // Makes onResume reload the data once the user returns from the collect page.
            MineApp.isRetryLoading = true;
            startActivity(new Intent(requireContext(), VideoCollectActivity.class));
        }
    }

    /**
     * 更多
     */
    public void gotoMoreMedia(int index) {
        // Passes the tapped index and the current categories as JSON, from which
        // LightingGuideActivity builds one tab per entry and opens the tab at that index. The
        // "more" link passes 0.
        MineApp.isRetryLoading = true;
        Intent intent = new Intent(requireContext(), LightingGuideActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("data", new Gson().toJson(guideDatas));
        startActivity(intent);
    }

    /**
     * 跳到灯光控制页
     */
    public void gotoLightControl() {
        startActivity(new Intent(requireContext(), LightControlActivity.class));
    }

    /**
     * 帮助
     */
    public void gotoHelp() {
        Intent intent = new Intent(requireContext(), WebManagerActivity.class);
        intent.putExtra("url", ConsHelper.Companion.getInstance().getFeedHelpCenter());
        intent.putExtra("title_name", getString(R.string.user_word5));
        intent.putExtra("title_black_bg_color", true);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        gotoMoreMedia(position);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ly_more) {
            gotoMoreMedia(0);
        } else if (id == R.id.iv_home_switch_back) {
            onChooseHomeMode(HomeModeSwitchDialog.Companion.getMODE_LIGHT_HOME(), true);
        }
    }

    @Override
    public void onResume() {
        // Reloads only when gotoCollect or gotoMoreMedia set isRetryLoading and the network is
        // available, then clears the flag so the reload happens once. It also resumes the player,
        // rereads the login state and restarts category auto-scroll. With no videos, it shows the
        // no-data text and picks the network or no-network panel.
        super.onResume();
        if (NetworkUtil.isNetworkAvailable(requireActivity())
                && MineApp.isRetryLoading) {
            loadingServiceData();
            MineApp.isRetryLoading = false;
        }

        Jzvd.goOnPlayOnResume();
        isLoginSuccess = Prefs.getInstance().getBoolean("isloginsuccess", false);
        if (guideDatas.size() > 4) {
            mHandler.postDelayed(scrollRunnable, 38);
        }

        if (videoBeanList.isEmpty()) {
            headerBinding.tvNoData.setVisibility(View.VISIBLE);
            if (NetworkUtil.isNetworkAvailable(requireActivity())) {
                headerBinding.lyHasNetwork.setVisibility(View.VISIBLE);
                headerBinding.lyNoNetwork.setVisibility(View.GONE);
            } else {
                headerBinding.lyHasNetwork.setVisibility(View.GONE);
                headerBinding.lyNoNetwork.setVisibility(View.VISIBLE);
            }
        } else {
            headerBinding.tvNoData.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll and pauses the player. An open guide is cleared and dismissed so that
        // it does not stay over a screen that is no longer visible.
        mHandler.removeCallbacks(scrollRunnable);
        Jzvd.goOnPlayOnPause();


        if(guideDialog!=null){
            guideDialog.clear();
            guideDialog.dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        // Releases every video player before the view is torn down.
        Jzvd.releaseAllVideos();
        super.onDestroyView();
    }

    private void initVersionDifference() {
    }

    /**
     * Scrolls the category strip by 1 pixel horizontally every 38 ms, about 26 pixels per second,
     * and reschedules itself until removeCallbacks stops it.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (headerBinding.rvVideoSort != null) {
                headerBinding.rvVideoSort.scrollBy(1, 0);
            }
            mHandler.postDelayed(scrollRunnable, 38);
        }
    };


    /**
     * Supplies the looping carousel pages for the header's RollPagerView.
     */
    private class ImageNormalAdapter extends LoopPagerAdapter {

        public ImageNormalAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is built for each call. With entries and network, the URL is loaded
            // through Glide with a Referer header and an error placeholder; otherwise the page
            // shows a plain background color.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (!imgUrlList.isEmpty()) {
                if (NetworkUtil.isNetworkAvailable(requireActivity())) {
                    GlideUrl glideUrl = new GlideUrl(imgUrlList.get(position).getUrl(), new LazyHeaders.Builder().addHeader("Referer", "https://www.vendor.example").build());
                    Glide.with(container.getContext())
                            .load(glideUrl)
                            .error(R.mipmap.video_roll_temp)
                            .dontAnimate()
                            .into(view);
                } else {
                    view.setBackgroundColor(requireActivity().getResources().getColor(R.color.widget_bk1));
                }
            } else {
                view.setBackgroundColor(requireActivity().getResources().getColor(R.color.widget_bk1));
            }
            return view;
        }

        @Override
        public int getRealCount() {
            // Three placeholder pages are shown while no entries are loaded, for example before
            // the first response or when offline; otherwise there is one page per entry.
            if (imgUrlList.isEmpty()) {
                return 3;
            } else {
                return imgUrlList.size();
            }
        }
    }

}
