/*
 * Shows a paged, auto-playing list of videos fetched through getMyFavorites, with pull-to-refresh,
 * load-more and a favorite toggle on each item. Each request passes the current page number to the
 * view model, and the getMyFavoritesLiveData observer then replaces or appends items, sets the
 * trailing load state and advances pageInfo. The needUpdateData flag decides in onResume whether
 * to reload from the first page or only resume paused playback. It starts true, and opening an
 * item's details sets it again. A favorite tap changes the count locally at once, and the view
 * model's reply then sets the item's favorite flag.
 */
package com.lorreto.ble.mesh.ui.media

import android.view.LayoutInflater
import androidx.activity.viewModels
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
import com.lorreto.ble.mesh.databinding.ActivityVideoCollectBinding
import com.lorreto.ble.mesh.ktx.findSomeByIndexed
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.media.adapter.VideoListAdapter
import com.lorreto.ble.mesh.ui.media.helper.PageInfo
import com.lorreto.ble.mesh.view.AutoPlayScrollListener
import com.lorreto.ble.mesh.ui.media.vm.VideoGuideViewModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.scwang.smartrefresh.layout.constant.RefreshState

class VideoCollectActivity : BaseVBActivity<ActivityVideoCollectBinding>() {
    internal val videoGuideVM: VideoGuideViewModel by viewModels()

    private val videoListAdapter by lazy {
        // The adapter hands back ids that are forwarded to the view model as a Display operation;
        // the no-data layout serves as its empty state view.
        VideoListAdapter(supportFragmentManager) { ids ->
            videoGuideVM.videoOperate(VideoGuideViewModel.VideoOperate.Display, ids)
        }.apply {
            this.setStateViewLayout(this@VideoCollectActivity, R.layout.layout_no_data_tip)
            this.isStateViewEnable = true
        }
    }

    private val pageInfo = PageInfo()
    /**
     * When true, the next onResume reloads from the first page instead of resuming playback; it is
     * cleared after that reload.
     */
    private var needUpdateData = true
    private lateinit var helper: QuickAdapterHelper

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityVideoCollectBinding.inflate(inflater)

    override fun onResume() {
        super.onResume()
        if (needUpdateData) {
            refresh()
            needUpdateData = false
        } else {
            // The list is kept as it is, and Jzvd continues the video it paused in onPause.
            Jzvd.goOnPlayOnResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun initEventAndData() {
    }

    override fun initView() {
        // Only in landscape or on tablets is the back arrow tinted with the theme's dynamic icon
        // colour.
        if (ScreenUtil.isLandscape(this.resources) || MineApp.isTablet) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_common_back)!!
            DrawableCompat.setTint(drawable, this.findThemeDynamicColor(R.attr.dynamicIconTintColor))
            vBind.commonTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        vBind.commonTitle.tvTitle.text = getString(R.string.light_word66)
        vBind.commonTitle.tvPressBack.setOnClickListener { finish() }
        MineApp.currentVideoPosition = 0
        needUpdateData = true
        initRefreshLayout()
        initVideoListAdapter()
    }

    override fun initObserver() {
        videoGuideVM.errorLiveData.observe(this) {
            toast(getString(R.string.scene_word64))
        }
        videoGuideVM.onLoginOutLiveData.observe(this) {
            this.exitLogin(this, it)
        }
        videoGuideVM.getMyFavoritesLiveData.observe(this) {
            // Stops the refresh spinner on every reply, whether it succeeded or failed.
            vBind.swipeRefreshLayout.finishRefresh()
            if (it.status) {
                // pageInfo still holds the page just requested, so a first-page reply replaces the
                // list and any later page is appended. Example: if page 3 was requested and pages
                // is 3, loading ends; if pages is 5, more can load.
                if (pageInfo.isFirstPage()) {
                    videoListAdapter.submitList(it.data.records)
                } else {
                    videoListAdapter.addAll(it.data.records)
                }
                if (pageInfo.page >= it.data.pages) {
                    helper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    helper.trailingLoadState = LoadState.NotLoading(false)
                }
                // Advances only after success, so onFailRetry requests the same page again.
                pageInfo.nextPage()
            } else {
                // On failure the trailing view shows an error and the page number stays unchanged.
                helper.trailingLoadState = LoadState.Error(Throwable("出错啦,statusCode=${it.code}"))
            }
        }
        videoGuideVM.videoFavoritesLiveData.observe(this) {
            // it.first is matched against item ids and it.second becomes the new favorite flag; if
            // no listed item matches, nothing changes.
            videoListAdapter.items.findSomeByIndexed { _, i -> i.id == it.first }?.also { res ->
                res.item.preference?.isFavorites = it.second
                videoListAdapter.notifyItemChanged(res.index)
            }
        }
    }

    private fun initRefreshLayout() {
        vBind.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun initVideoListAdapter() {
        MineApp.currentVideoPosition = 0
        // A user who is not logged in is sent to login. Otherwise the count is adjusted first and
        // the opposite of the current isFavorites is requested, while the flag itself waits for
        // the reply.
        videoListAdapter.addOnItemChildClickListener(R.id.ly_collect) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            val preference = item.preference ?: return@addOnItemChildClickListener
            if (UserInfoUtil.isLogin.not()) {
                startActivity(LoginContainerActivity.getStartIntent(this))
            } else {
                // Counts of 10000 and more are left unchanged locally
                if (preference.favoritesCount < 10000) {
                    if (preference.isFavorites) {
                        // Never goes below zero. Example: a favorited count of 5 becomes 4, and an
                        // unfavorited 9999 becomes 10000.
                        if (preference.favoritesCount > 0) {
                            preference.favoritesCount = preference.favoritesCount - 1
                        }
                    } else {
                        preference.favoritesCount = preference.favoritesCount + 1
                    }
                }
                videoGuideVM.videoFavorites(item.id, preference.isFavorites.not())
            }
        }
        videoListAdapter.addOnItemChildClickListener(R.id.cl_detail) { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            // Makes the list reload from the first page when this screen resumes.
            needUpdateData = true
            VideoDetailsActivity.start(this, item)
        }
        helper = QuickAdapterHelper.Builder(videoListAdapter).apply {
            setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    this@VideoCollectActivity.requestVideoListData()
                }

                override fun onFailRetry() {
                    this@VideoCollectActivity.requestVideoListData()
                }

                // Load-more is refused while a pull-to-refresh runs, so the two cannot request
                // pages at once.
                override fun isAllowLoading(): Boolean {
                    return vBind.swipeRefreshLayout.state != RefreshState.Refreshing
                }
            })
        }.build()
        vBind.rvVideoList.layoutManager = LinearLayoutManager(this)
        // The helper's adapter wraps the list with the trailing load view and must be attached in
        // place of videoListAdapter.
        vBind.rvVideoList.adapter = helper.adapter
        vBind.rvVideoList.addOnScrollListener(AutoPlayScrollListener(this))
    }

    private fun refresh() {
        // Resetting the paging first makes the reply count as a first page and replace the list.
        pageInfo.reset()
        helper.trailingLoadState = LoadState.None
        this.requestVideoListData()
    }


    private fun requestVideoListData() {
        // Shared by refresh, load-more and retry, and always sends the current page number.
        videoGuideVM.getMyFavorites(pageInfo.page)
    }
}
