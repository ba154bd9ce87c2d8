/*
 * Shows video categories as a tab strip linked to a pager of MoreVideoFragment pages, one page per
 * category. start opens the screen with a category index. initView builds titles and fragments
 * from the shared VideoGuideViewModel's videoTypeInfoList in the same order, so tab i matches page
 * i, then moves to that index. With no network it hides the tabs and pager, shows a tip instead
 * and attaches no adapter.
 */
package com.lorreto.ble.mesh.ui.media

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityMoreVideosBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.shareScopeViewModels
import com.lorreto.ble.mesh.ui.home.adapter.MainTabAdapter
import com.lorreto.ble.mesh.ui.adapter.MediaFragmentPagerAdapter
import com.lorreto.ble.mesh.ui.media.fragment.MoreVideoFragment
import com.lorreto.ble.mesh.ui.media.vm.VideoGuideViewModel
import com.lorreto.ble.mesh.util.NetworkUtil

class MoreVideosActivity : BaseVBActivity<ActivityMoreVideosBinding>() {

    /**
     * Obtained through shareScopeViewModels with the key "A"; this screen only reads its category
     * list and makes no request of its own, so an empty list gives no tabs or pages.
     */
    private val videoGuideVM: VideoGuideViewModel by shareScopeViewModels("A")
    private val fragmentList = mutableListOf<MoreVideoFragment>()

    /**
     * Assigned only on the online path; reading it after the offline path throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaFragmentPagerAdapter: MediaFragmentPagerAdapter

    companion object {
        /**
         * index 对应页面跳转传入的参数
         */
        private const val PAGE_ARG_VIDEO_TYPE_INDEX = "index"

        /**
         * 打开更多视频的页面
         * @param videoTypeIndex 需要打开指定的视频分类列表，不传默认第1个分类
         */
        fun start(context: Context, videoTypeIndex: Int = 0) {
            context.startActivity(Intent(context, MoreVideosActivity::class.java).apply {
                putExtra(PAGE_ARG_VIDEO_TYPE_INDEX, videoTypeIndex)
            })
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityMoreVideosBinding {
        return ActivityMoreVideosBinding.inflate(inflater)
    }

    override fun initEventAndData() {}

    override fun initView() {
        // Tablets and landscape layouts swap in the back icon, tinted with the theme's icon
        // colour.
        if (MineApp.isTablet || ScreenUtil.isLandscape(resources)) {
            val topIcon = ContextCompat.getDrawable(this, R.drawable.ic_common_back)!!
            DrawableCompat.setTint(
                topIcon, findThemeDynamicColor(this, R.attr.dynamicIconTintColor)
            )
            vBind.commonTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(
                topIcon, null, null, null
            )
        }

        vBind.commonTitle.tvTitle.text = getString(R.string.media_word4)

        vBind.commonTitle.tvPressBack.setOnClickListener {
            finish()
        }

        val titles = mutableListOf<String>()
        // Defaults to 0 when the extra is absent; ViewPager2 clamps an out-of-range index to the
        // existing pages.
        val index = intent.getIntExtra(PAGE_ARG_VIDEO_TYPE_INDEX, 0)
        // The network is checked only once here, so regaining a connection later does not build
        // the tabs.
        if (!NetworkUtil.isNetworkAvailable(MineApp.getAppContext())) {
            vBind.tabClassMode.gone()
            vBind.viewPage.gone()
            vBind.noNetworkTip.root.visible()
        } else {
            videoGuideVM.videoTypeInfoList.forEach {
                titles.add(it.typeName)
                val fragment = MoreVideoFragment.newInstance(it.id)
                fragmentList.add(fragment)
            }

            vBind.tabClassMode.setTabMode(0)
            // Tab taps move the pager through this callback, and setViewPager2 below links the
            // pager back to the tabs.
            vBind.tabClassMode.setContentAdapter(
                MainTabAdapter(
                    this,
                    titles,
                    vBind.tabClassMode,
                    { vBind.viewPage.setCurrentItem(it) }
                ))
            mediaFragmentPagerAdapter = MediaFragmentPagerAdapter(this, fragmentList)
            vBind.viewPage.adapter = mediaFragmentPagerAdapter
            vBind.tabClassMode.setViewPager2(vBind.viewPage, null)
            vBind.viewPage.setCurrentItem(index)
        }
    }

}
