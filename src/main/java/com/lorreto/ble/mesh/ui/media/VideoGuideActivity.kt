/*
 * Builds a video guide screen: a carousel header and a video-type header sit above a paged video
 * list, all fed by `VideoGuideViewModel` LiveData. `refresh()` resets paging and asks the view
 * model for carousel, types and the first page of videos. The list observer fills or appends
 * pages, and the trailing load adapter asks for the next page. Before opening another screen, the
 * code sets `needUpdateData`, so `onResume` reloads everything on return when the network is up.
 * Jzvd playback and header auto-scroll follow `onPause`, `onResume` and `onDestroy`.
 */
package com.lorreto.ble.mesh.ui.media

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo
import com.lorreto.ble.mesh.databinding.ActivityVideoGuideBinding
import com.lorreto.ble.mesh.ktx.findPredicate
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.shareScopeViewModels
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.media.adapter.CarouselHeaderAdapter
import com.lorreto.ble.mesh.ui.media.adapter.VideoListAdapter
import com.lorreto.ble.mesh.ui.media.adapter.VideoTypeListHeaderAdapter
import com.lorreto.ble.mesh.ui.media.helper.PageInfo
import com.lorreto.ble.mesh.view.AutoPlayScrollListener
import com.lorreto.ble.mesh.ui.media.vm.VideoGuideViewModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.NetworkUtil
import com.scwang.smartrefresh.layout.constant.RefreshState

class VideoGuideActivity : BaseVBActivity<ActivityVideoGuideBinding>() {

    // ViewModel shared through the "A" scope store
    val videoGuideVM by shareScopeViewModels<VideoGuideViewModel>("A")

    /**
     * Created lazily; each item handed to the constructor callback goes to `videoOperate` as
     * `Display`. With the state view enabled, the no-data tip layout shows in place of an empty
     * list.
     */
    private val videoListAdapter by lazy {
        VideoListAdapter(supportFragmentManager) {
            videoGuideVM.videoOperate(VideoGuideViewModel.VideoOperate.Display, it)
        }.apply {
            setStateViewLayout(
                this@VideoGuideActivity,
                R.layout.layout_no_data_tip
            )
            isStateViewEnable = true
        }
    }

    /**
     * A click does nothing without network. Otherwise the click count is reported first, and the
     * redirect key picks the action: `Video` parses the value as an Int id for a details request,
     * and `Link` opens the value as a URI. Other keys only report the count. A non-numeric video
     * value makes `toInt` throw, which the catch absorbs.
     */
    private val carouselHeaderAdapter by lazy {
        CarouselHeaderAdapter {
            if (NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
                try {
                    videoGuideVM.clickResourceSendCount2Service(it.id)
                    when (it.redirectInfo.key) {
                        RedirectType.Video.value -> {
                            videoGuideVM.getVideoDetails(it.redirectInfo.value.toInt())
                        }
                        RedirectType.Link.value -> {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.redirectInfo.value)))
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Sets `needUpdateData` before leaving, so `onResume` reloads the page when the user comes
     * back.
     */
    private val videoTypeListHeaderAdapter by lazy {
        VideoTypeListHeaderAdapter {
            needUpdateData = true
            MoreVideosActivity.start(this, it)
        }
    }

    private lateinit var helper: QuickAdapterHelper
    /**
     * Holds the page the next list request asks for. `refresh()` resets it, and only a successful
     * list response advances it.
     */
    private val pageInfo = PageInfo()

    override fun getViewBinding(inflater: LayoutInflater): ActivityVideoGuideBinding =
        ActivityVideoGuideBinding.inflate(inflater)

    override fun onDestroy() {
        super.onDestroy()
        /**
         * 释放列表播放视频的资源
         */
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Playback and header auto-scroll stop here and restart in `onResume`, so nothing keeps
        // running while the screen is hidden.
        Jzvd.goOnPlayOnPause()
        videoTypeListHeaderAdapter.stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when a sub-screen marked the data stale. Clearing the flag stops later
        // resumes from reloading again.
        if (NetworkUtil.isNetworkAvailable(this) && needUpdateData) {
            refresh()
            needUpdateData = false
        }
        Jzvd.goOnPlayOnResume()
        videoTypeListHeaderAdapter.startAutoScroll()
    }

    override fun initView() {
        val isLandscape = ScreenUtil.isLandscape(resources)
        // On tablets or in landscape, the back icon is tinted with the theme's dynamic icon color
        // before being placed left of the text.
        if (MineApp.isTablet || isLandscape) {
            // 1、获取显示图片的drawable
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_common_back)
            // 2、给drawable设置自定义颜色
            DrawableCompat.setTint(
                drawable!!,
                findThemeDynamicColor(this, R.attr.dynamicIconTintColor)
            )
            // 3、对应位置显示相应的图片
            vBind.commonTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }
        vBind.commonTitle.tvTitle.text = getString(R.string.home_str_1)
        vBind.commonTitle.tvPressBack.setOnClickListener {
            finish()
        }
        vBind.commonTitle.ivRightFunction.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.video_collect
            )
        )
        vBind.commonTitle.ivRightFunction.setOnClickListener {
            // Opens collections only for a logged-in user and marks the data stale, so changes
            // made there show on return.
            UserInfoUtil.requireLoginThen(this) {
                needUpdateData = true
                startActivity(Intent(this, VideoCollectActivity::class.java))
            }
        }
        vBind.commonTitle.ivRightFunction.visible()
        // `initVideoListAdapter` must run first because it assigns the lateinit `helper` that both
        // header methods use. Both headers are inserted at index 0, so the carousel, added last,
        // ends up above the type list.
        initRefreshLayout()
        initVideoListAdapter()
        addVideTypeListHeader()
        addCarouselHeader()
    }

    override fun initEventAndData() {
        vBind.noNetworkTip.tvRetry.visible()
        // Retry goes through `loadData`, which checks the network again before switching views.
        vBind.noNetworkTip.tvRetry.setOnClickListener {
            loadData()
        }
        loadData()
        initEventTracking()
    }

    /**
     * Set before navigating away and read in `onResume` to decide whether to reload.
     */
    var needUpdateData = false

    override fun initObserver() {
        super.initObserver()
        videoGuideVM.errorLiveData.observe(this) {
            toast(getString(R.string.scene_word64))
            // Ends whichever refresh or load-more animation is running so the layout does not stay
            // stuck in that state.
            when (vBind.swipeRefreshLayout.state) {
                RefreshState.Refreshing -> {
                    vBind.swipeRefreshLayout.finishRefresh()
                }
                RefreshState.Loading -> {
                    vBind.swipeRefreshLayout.finishLoadMore()
                }
                else -> {
                }
            }
        }
        videoGuideVM.onLoginOutLiveData.observe(this) {
            exitLogin(this, it)
        }
        videoGuideVM.getCarouselLiveData.observe(this) {
            if (it.status) {
                carouselHeaderAdapter.item = it.data
            }
        }
        videoGuideVM.getVideoTypeLiveData.observe(this) {
            if (it.status) {
                videoTypeListHeaderAdapter.item = it.data.toMutableList()
            }
        }
        videoGuideVM.getVideoListLiveData.observe(this) {
            // The refresh animation ends on every response. The page requested during `refresh()`
            // is the first one, so its records replace the list, and later pages are appended.
            vBind.swipeRefreshLayout.finishRefresh()
            if (it.status) {
                if (pageInfo.isFirstPage()) {
                    videoListAdapter.submitList(it.data.records)
                } else {
                    videoListAdapter.addAll(it.data.records)
                }
                // Example: if the response reports 3 pages and `pageInfo.page` is 3, the trailing
                // state becomes end-of-data and no further page loads start. Otherwise more
                // loading stays allowed.
                if (pageInfo.page >= it.data.pages) {
                    helper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    helper.trailingLoadState = LoadState.NotLoading(false)
                }
                pageInfo.nextPage()
            } else {
                // A failed status shows the trailing error view; its retry calls `onFailRetry`.
                helper.trailingLoadState = LoadState.Error(Throwable("出错啦,statusCode=${it.code}"))
            }
        }
        videoGuideVM.getVideoListErrorLiveData.observe(this) {
            helper.trailingLoadState = LoadState.Error(it)
        }
        videoGuideVM.getVideoDetailsLiveData.observe(this) {
            if (it.status) {
                VideoDetailsActivity.start(this, it.data)
            }
        }
        // Finds the record whose id matches `pair.first`, stores the new favorite flag from
        // `pair.second`, and redraws only that row.
        videoGuideVM.videoFavoritesLiveData.observe(this) { pair ->
            videoListAdapter.items.findPredicate<VideoRecordInfo> { item ->
                item.id == pair.first
            }?.let {
                it.item.preference?.isFavorites = pair.second
                videoListAdapter.notifyItemChanged(it.index)
            }
        }
    }

    private fun loadData() {
        // Shows either the list or the no-network tip; a refresh runs only in the first case.
        if (NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            vBind.noNetworkTip.root.gone()
            vBind.swipeRefreshLayout.visible()
            refresh()
        } else {
            vBind.swipeRefreshLayout.gone()
            vBind.noNetworkTip.root.visible()
        }
    }

    private fun initRefreshLayout() {
        vBind.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun initVideoListAdapter() {
        // Resets the app-wide current video position to 0 whenever the list is set up.
        MineApp.currentVideoPosition = 0
        // Logged-out users are sent to login instead. For logged-in users the count changes
        // locally before the request, and it never goes below 0. Example: count 5, not a favorite,
        // becomes 6 and the request asks for favorite = true. The `isFavorites` flag itself
        // changes only when `videoFavoritesLiveData` reports back.
        videoListAdapter.addOnItemChildClickListener(R.id.ly_collect) { adapter, view, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            item.preference?.let {
                if (!UserInfoUtil.getIsLogin()) {
                    val intent = LoginContainerActivity.getStartIntent(this)
                    startActivity(intent)
                } else {
                    if (it.favoritesCount < 10000) { //大于等于10000,禁止+-
                        if (it.isFavorites) {
                            if (it.favoritesCount > 0) {
                                it.favoritesCount--
                            }
                        } else {
                            it.favoritesCount++
                        }
                    }
                    videoGuideVM.videoFavorites(item.id, !it.isFavorites)
                }
            }
        }
        // Marks the data stale so that changes made on the details screen show up when the user
        // comes back.
        videoListAdapter.addOnItemChildClickListener(R.id.cl_detail) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            needUpdateData = true
            VideoDetailsActivity.start(this, item)
        }
        helper =
            QuickAdapterHelper.Builder(videoListAdapter).setTrailingLoadStateAdapter(object :
                TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    requestVideoListData()
                }

                override fun onFailRetry() {
                    requestVideoListData()
                }

                // Blocks next-page loading during pull-to-refresh, so a page request cannot run
                // while `pageInfo` is being reset.
                override fun isAllowLoading(): Boolean {
                    return vBind.swipeRefreshLayout.state != RefreshState.Refreshing
                }

            }).build()
        vBind.rvVideoList.layoutManager = LinearLayoutManager(this)
        vBind.rvVideoList.adapter = helper.adapter
        vBind.rvVideoList.addOnScrollListener(
            AutoPlayScrollListener(this)
        )
    }

    private fun addCarouselHeader() {
        helper.addBeforeAdapter(0, carouselHeaderAdapter)
    }

    private fun addVideTypeListHeader() {
        videoTypeListHeaderAdapter.addOnItemChildClickListener(R.id.ly_more) { _, _, position ->
            needUpdateData = true
            MoreVideosActivity.start(this, 0)
        }
        helper.addBeforeAdapter(0, videoTypeListHeaderAdapter)
    }

    private fun refresh() {
        // The page reset comes before the request, so `requestVideoListData` asks for the first
        // page and the observer replaces the list. Setting the trailing state to `None` clears any
        // earlier end or error state.
        pageInfo.reset()
        helper.trailingLoadState = LoadState.None
        videoGuideVM.getCarousel()
        videoGuideVM.getVideoType()
        requestVideoListData()
    }

    private fun requestVideoListData() {
        // Passes the page currently held in `pageInfo`; it advances only in the list observer.
        videoGuideVM.getVideoByTypeId(pageInfo.page)
    }

    private fun initEventTracking() {
        // Runs once from `initEventAndData`, after the first `loadData`.
        EventTrackingManager.getInstance().putShareSceneModule()
        EventTrackingManager.getInstance().scheduleWriteTodayEventTracking()
    }
}
