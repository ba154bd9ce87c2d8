/*
 * Shows a paged, pull-to-refresh list of videos for the one video type id passed in the fragment
 * arguments, with inline playback paused and resumed along with the fragment. Pull-to-refresh and
 * trailing loads both end in requestVideoListData, which asks the view model for pageInfo's
 * current page. The list observer then replaces or appends records depending on whether that page
 * is the first, sets the trailing load state and advances the page. The favourite button adjusts
 * the count locally before asking the view model to toggle, and the view model's favourite result
 * patches the matching row in place.
 */
package com.lorreto.ble.mesh.ui.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentMoreVideoBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toPredicateResult
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.media.VideoDetailsActivity
import com.lorreto.ble.mesh.ui.media.adapter.VideoListAdapter
import com.lorreto.ble.mesh.ui.media.helper.PageInfo
import com.lorreto.ble.mesh.view.AutoPlayScrollListener
import com.lorreto.ble.mesh.ui.media.vm.VideoGuideViewModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.scwang.smartrefresh.layout.constant.RefreshState

class MoreVideoFragment : BaseVBFragment<FragmentMoreVideoBinding>() {

    private val videoGuideVM: VideoGuideViewModel by viewModels()
    private var videoTypeId = 0
    private lateinit var helper: QuickAdapterHelper
    /**
     * Created lazily on first use; its callback value is forwarded to the view model as a Display
     * operation.
     */
    private val videoListAdapter: VideoListAdapter by lazy {
        VideoListAdapter(childFragmentManager) {
            videoGuideVM.videoOperate(VideoGuideViewModel.VideoOperate.Display, it)
        }
    }
    private val pageInfo = PageInfo()
    /**
     * initEventAndData clears this after its own autoRefresh so onResume does not request again;
     * opening details sets it so that returning reloads from the first page.
     */
    private var needUpdateData = true

    companion object {
        private const val PAGE_ARG_VIDEO_TYPE_ID = "id"
        fun newInstance(id: Int): MoreVideoFragment {
            return MoreVideoFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_ARG_VIDEO_TYPE_ID, id)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMoreVideoBinding {
       return FragmentMoreVideoBinding.inflate(inflater)
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroyView() {
        Jzvd.releaseAllVideos()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (needUpdateData) {
            needUpdateData = false
            refresh()
        }
        Jzvd.goOnPlayOnResume()
    }

    override fun initEventAndData() {
        videoTypeId = requireArguments().getInt(PAGE_ARG_VIDEO_TYPE_ID)
        initRefreshLayout()
        initVideoListAdapter()
        // autoRefresh fires the listener set in initRefreshLayout, which calls refresh().
        vBind.swipeRefreshLayout.autoRefresh()
        needUpdateData = false
    }

    override fun initObserver() {
        super.initObserver()
        videoGuideVM.errorLiveData.observe(viewLifecycleOwner) {
            toast(getString(R.string.scene_word64))
        }
        videoGuideVM.onLoginOutLiveData.observe(viewLifecycleOwner) {
            exitLogin(requireContext(), it)
        }
        videoGuideVM.getVideoListLiveData.observe(viewLifecycleOwner) {
            logD("videoGuide", "videoTypeId:$videoTypeId")
            // Called for every result, so the refresh spinner stops on success and on failure
            // alike.
            vBind.swipeRefreshLayout.finishRefresh()
            if (it.status) {
                vBind.flNoData.hideNoDataView()
                // Checked before nextPage() runs below, so it refers to the page this response
                // answers.
                if (pageInfo.isFirstPage()) {
                    if (it.data.records.isEmpty()) {
                        vBind.flNoData.showNoDataView()
                    }
                    videoListAdapter.submitList(it.data.records)
                } else {
                    videoListAdapter.addAll(it.data.records)
                }
                // Example: if the response reports 3 pages and pageInfo.page is 3, the trailing
                // adapter is told loading is complete; at page 2 it may load again.
                if (pageInfo.page >= it.data.pages) {
                    helper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    helper.trailingLoadState = LoadState.NotLoading(false)
                }
                pageInfo.nextPage()
            } else {
                vBind.flNoData.showNoDataView()
                // The error state makes the trailing adapter offer a retry, which goes through
                // onFailRetry.
                helper.trailingLoadState = LoadState.Error(Throwable("\u51fa\u9519\u5566,statusCode=${it.code}"))
            }
        }
        videoGuideVM.getVideoListErrorLiveData.observe(viewLifecycleOwner) {
            vBind.swipeRefreshLayout.finishRefresh()
            helper.trailingLoadState = LoadState.Error(Throwable())
            vBind.flNoData.showNoDataView()
        }
        videoGuideVM.getVideoDetailsLiveData.observe(viewLifecycleOwner) {
            if (it.status) {
                VideoDetailsActivity.start(requireContext(), it.data)
            }
        }
        videoGuideVM.videoFavoritesLiveData.observe(viewLifecycleOwner) { pair ->
            videoListAdapter.items.toPredicateResult {
                it.id == pair.first
            }?.let {
                it.item.preference?.isFavorites = pair.second
                videoListAdapter.notifyItemChanged(it.index)
            }
        }
    }


    private fun initRefreshLayout() {
        vBind.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun initVideoListAdapter() {
        videoListAdapter.addOnItemChildClickListener(R.id.ly_collect) { adapter, _, position ->
            adapter.getItem(position)?.let {
                it.preference?.apply {
                    if (UserInfoUtil.getIsLogin()) {
                        // The count changes only while below 10000 and a decrement never goes
                        // under zero. For example, count 5 and not a favourite becomes 6 and the
                        // request sends true. isFavorites itself is not flipped here; the view
                        // model's result sets it later.
                        if (favoritesCount < 10000) {
                            if (isFavorites) {
                                if (favoritesCount > 0) {
                                    favoritesCount -= 1
                                }
                            } else {
                                favoritesCount += 1
                            }
                        }
                        videoGuideVM.videoFavorites(it.id, !isFavorites)
                    } else {
                        startActivity(LoginContainerActivity.getStartIntent(requireContext()))
                    }
                }
            }
        }
        videoListAdapter.addOnItemChildClickListener(R.id.cl_detail) { adapter, v, position ->
            adapter.getItem(position)?.let {
                // Makes onResume reload page one after returning from the details screen.
                needUpdateData = true
                VideoDetailsActivity.start(requireContext(), it)
            }
        }
        helper = QuickAdapterHelper
            .Builder(videoListAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    requestVideoListData()
                }

                override fun onFailRetry() {
                    requestVideoListData()
                }

                override fun isAllowLoading(): Boolean {
                    // Blocks trailing loads while a pull-to-refresh is running, so the two never
                    // request pages at the same time.
                    return vBind.swipeRefreshLayout.state != RefreshState.Refreshing
                }
            }).build()
        vBind.rvVideoList.run {
            layoutManager = LinearLayoutManager(requireContext())
            // helper.adapter wraps the list adapter with the trailing load-state footer.
            adapter = helper.adapter
        }
        vBind.rvVideoList.addOnScrollListener(AutoPlayScrollListener(requireContext()))
    }

    private fun refresh() {
        // Resetting the page before requesting makes the response count as the first page, so it
        // replaces the list instead of appending.
        pageInfo.reset()
        helper.trailingLoadState = LoadState.None
        requestVideoListData()
    }

    private fun requestVideoListData() {
        // pageInfo.page is read at call time, so refresh and trailing loads share the same page
        // counter.
        videoGuideVM.getVideoByTypeId(pageInfo.page, typeId = videoTypeId)
    }
}
