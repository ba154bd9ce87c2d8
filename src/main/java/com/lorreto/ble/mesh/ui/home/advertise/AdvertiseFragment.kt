/*
 * Shows a splash advertisement before the main page, or goes straight to it. On entry the fragment
 * decides whether to request an ad at all. The view model's result drives the image load through
 * Glide. Once the image is shown, a skip button with a three-second countdown appears, plus a
 * look-detail link when the ad has a usable redirect. Every exit path ends in startMainPageEvent,
 * which posts to the activity-scoped MainViewModel so the host can close the splash. The countdown
 * reference and isTimerPaused are shared by onPause, onActivityRestart and the countdown itself,
 * so a paused countdown can be started again on return.
 */
package com.lorreto.ble.mesh.ui.home.advertise

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.RedirectInfo
import com.lorreto.ble.mesh.bean.SplashInfo
import com.lorreto.ble.mesh.databinding.FragmentAdvertisePageBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.media.RedirectType
import com.lorreto.ble.mesh.ui.media.VideoDetailsActivity
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util2.LorretoTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdvertiseFragment : BaseVBFragment<FragmentAdvertisePageBinding>() {
    /**
     * Scoped to this fragment; it holds the request results and the chosen redirect pair.
     */
    private val viewModel: AdvertiseVM by viewModels()
    /**
     * Shared with the host activity; it carries the loading indicator, the restart event and the
     * splash-close event.
     */
    private val mainVM: MainViewModel by activityViewModels()

    /**
     * Read from arguments in initView; when true, no ad request is made.
     */
    private var isAppFirstLoad = false
    private var lorretoTimer: LorretoTimer? = null
    /**
     * True only when onPause stopped a countdown that was still running; onActivityRestart reads
     * it and clears it.
     */
    private var isTimerPaused = false
    /**
     * Set once the ad request starts, so startMainPageEvent hides the loading indicator only if
     * this fragment showed it.
     */
    private var isShowLoading = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAdvertisePageBinding {
        return FragmentAdvertisePageBinding.inflate(inflater, container, false)
    }

    private fun initView() {
        isAppFirstLoad = arguments?.getBoolean(ADVERTISEMENT_FIRST_LOAD, false) ?: false

        vBind.tvLookDetail.setSafeQuickListener {
            // The pair is non-null only when the redirect passed the checks in onAdvertiseEvent;
            // otherwise the click does nothing.
            viewModel.mRedirectInfoPair?.let {
                onAdvertisementLookEvent(it)
            }
        }
        vBind.sbSkip.setSafeQuickListener {
            stopTimer()
            startMainPageEvent()
        }
    }

    override fun initEventAndData() {
        initView()

        //监听首页重新启动
        mainVM.mainPageRestartEventLiveData.observe(viewLifecycleOwner) {
            onActivityRestart()
        }

        viewModel.errorRequestLiveData.observe(viewLifecycleOwner) {
            logD(TAG, "宣传图获取出错或者超时：" + it)
            startMainPageEvent()
        }

        //获取宣传页回调监听
        viewModel.requestAdvertisementResultLiveData.observe(viewLifecycleOwner) {
            onAdvertiseEvent(it)
        }

        // The observers are registered first so the request result is delivered to them.
        startCheckAdvertise(isAppFirstLoad)
    }

    /**
     * The checks run in this order: tablet, first install, then no network. Each of them goes
     * straight to the main page; only when all three fail is the loading indicator shown and the
     * request sent.
     */
    private fun startCheckAdvertise(isFirstLoad: Boolean = false) {
        //平板不展示宣传
        if (MineApp.isTablet) {
            startMainPageEvent()
            return
        }
        if (isFirstLoad) {
            //第一次安装App
            startMainPageEvent()
        } else {
            if (NetworkUtil.isNetworkAvailable(requireContext()).not()) {
                startMainPageEvent()
                return
            }
            isShowLoading = true
            mainVM.showHideWaitLoading(true)
            viewModel.requestAdvertisement()
        }
    }

    /**
     * The ad is shown only for code 200 with non-null data and a non-blank url. For example, code
     * 500, null data or a blank url each close the splash at once.
     */
    private fun onAdvertiseEvent(response: BaseResponse<SplashInfo>) {
        //加载宣传信息
        if (response.code == 200) {
            val splashInfo = response.data
            if (splashInfo == null) {
                logD(TAG, "返回的data为null,不需要展示宣传图")
                startMainPageEvent()
                return
            }

            val url = splashInfo.url
            if (url.isNullOrBlank()) {
                vBind.sbSkip.gone()
                startMainPageEvent()
                return
            }

            // On failure the loading indicator is not hidden here; startMainPageEvent hides it
            // because isShowLoading is already true.
            showAdvertisementImage(url) { isImageLoadSuc ->
                if (isImageLoadSuc.not()) {
                    startMainPageEvent()
                    return@showAdvertisementImage
                }
                //隐藏掉加载Loading
                mainVM.showHideWaitLoading(false)

                vBind.sbSkip.visible()
                // The link is shown only when key and value are both non-blank and key is not
                // Nothing. A key of Nothing or a missing redirectInfo hides tvLookDetail.
                splashInfo.redirectInfo?.let { redirectInfo ->
                    if (redirectInfo.key.isNullOrBlank().not()
                        && redirectInfo.value.isNullOrBlank().not()
                        && redirectInfo.key != RedirectType.Nothing.value
                    ) {
                        viewModel.mRedirectInfoPair = Pair(splashInfo.id, redirectInfo)
                        vBind.tvLookDetail.visible()
                    } else {
                        viewModel.mRedirectInfoPair = null
                        vBind.tvLookDetail.gone()
                    }
                } ?: vBind.tvLookDetail.gone()
                startCountdown()
            }
        } else {
            //返回的isSus = false,所以不需要展示宣传图
            logD(TAG, "返回的isSus = false,不需要展示宣传图")
            startMainPageEvent()
        }
    }

    /**
     * For example, a second value of 2 shows "2" followed by the splash_skip string.
     */
    private fun showTapSecondText(second: Long) {
        vBind.sbSkip.text = second.toString() + getString(R.string.splash_skip)
    }

    private fun showAdvertisementImage(url: String?, onImageShownCallback: (Boolean) -> Unit) {
        if (url.isNullOrBlank().not()) {
            // Every image request is sent with a fixed Referer header.
            val header: Headers =
                LazyHeaders.Builder().addHeader("Referer", "https://www.lighting.example").build()
            val glideUrl = GlideUrl(url, header)

            val imageTarget: CustomTarget<Drawable> =
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        vBind.ivAdvertise.setImageDrawable(resource)
                        onImageShownCallback.invoke(true)
                        logD(TAG, "宣传图加载完毕")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        onImageShownCallback.invoke(false)
                        logD(TAG, "宣传图加载失败")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }
            // The disk cache is off, so every launch downloads the image again. On error the
            // target gets onLoadFailed, which reports false to the caller.
            Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .error(R.color.transparent)
                .into(imageTarget)
        } else {
            logD(TAG, "宣传图是null,不展示")
        }
    }

    /**
     * Posting through lifecycleScope means a pending close is cancelled if the fragment is
     * destroyed before delayMs passes.
     */
    private fun startMainPageEvent(delayMs: Long = 0) {
        if (isShowLoading) {
            mainVM.showHideWaitLoading(false)
        }
        lifecycleScope.launch {
            delay(delayMs)
            mainVM.splashPageCloseEventLiveData.value = Unit
        }
    }

    /**
     * The countdown is stopped first so the splash does not close while the user opens the target.
     * The click count is reported for every key, including Nothing.
     */
    private fun onAdvertisementLookEvent(info: Pair<Long, RedirectInfo>) {
        stopTimer()
        val advertiseId = info.first
        val redirectInfo = info.second
        when (redirectInfo.key) {
            RedirectType.Link.value -> {
                val intent =
                    Intent(requireContext(), WebManagerActivity::class.java)
                intent.putExtra("url", redirectInfo.value)
                // The title is the link value itself unless the value contains the given
                // substring, in which case a fixed title is used.
                intent.putExtra("title_name", if (redirectInfo.value.contains("knowled")) "Brightline Studio App" else redirectInfo.value)
                startActivity(intent)
            }
            RedirectType.Video.value -> {
                // The value is parsed as the video id; a failed lookup shows the server message
                // when there is a response, and no activity opens.
                viewModel.getVideoDetailById(redirectInfo.value.toInt()) { success, videoResp ->
                    if (success && videoResp != null && videoResp.data != null) {
                        VideoDetailsActivity.start(requireContext(), videoResp.data!!)
                    } else {
                        if (videoResp != null) {
                            toast(videoResp.msg)
                        }
                        logD(TAG, "返回的视频相关为空，所以不展示视频了")
                    }
                }
            }
            RedirectType.Nothing.value -> {
            }
        }
        //发送点击查看了
        viewModel.sendClickCount2Service(advertiseId.toInt())
    }

    /**
     * Runs when the main page reports a restart. If the look-detail link is visible, the splash
     * closes at once. Otherwise, a countdown interrupted by onPause starts a new one from three
     * seconds.
     */
    fun onActivityRestart() {
        if (viewModel.mRedirectInfoPair != null && vBind.tvLookDetail.isVisible) {
            isTimerPaused = false
            //暂停倒计时
            stopTimer()
            //隐藏掉加载Loading
            mainVM.showHideWaitLoading(false)
            //跳转到首页
            startMainPageEvent()
        } else if (isTimerPaused) {
            isTimerPaused = false
            startCountdown()
        }
    }

    // 3 秒倒计时，每次回调显示剩余秒数，结束后进入首页; a finished countdown is not restarted
    private fun startCountdown() {
        // Each tick shows total minus elapsed; for example, total 3 and elapsed 1 display 2. The
        // finish callback clears the reference before closing, so a later onPause records no
        // paused countdown.
        lorretoTimer = LorretoTimer(3L, { total, elapsed -> showTapSecondText(total - elapsed) }) {
            lorretoTimer = null
            startMainPageEvent()
        }.also {
            it.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // This must be read before stopTimer clears the reference, or isTimerPaused would always
        // be false.
        isTimerPaused = lorretoTimer != null
        stopTimer()
    }

    /**
     * The call is null-checked, so running it with no countdown does nothing.
     */
    private fun stopTimer() {
        lorretoTimer?.stop()
        lorretoTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    companion object {
        /**
         * Argument key read by initView to set isAppFirstLoad.
         */
        const val ADVERTISEMENT_FIRST_LOAD = "ADVERTISEMENT_FIRST_LOAD"
    }

}
