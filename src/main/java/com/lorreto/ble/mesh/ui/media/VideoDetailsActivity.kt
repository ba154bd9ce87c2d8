/*
 * Shows one video record passed in the launch intent. It plays the video through the app's cache
 * proxy in the embedded player, lists the record's equipment, shows a grid of lighting images, and
 * offers share and favorite actions. initEventAndData reads the record, finishing the screen if it
 * is absent, then fills the views and creates the accelerometer listener. onResume registers that
 * listener and starts playback, onPause unregisters it and pauses, and onDestroy releases every
 * player. Favorite taps go either to the listener set through the companion or to the view model,
 * whose favorites LiveData then updates the icon.
 */
package com.lorreto.ble.mesh.ui.media

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo
import com.lorreto.ble.mesh.databinding.ActivityVideoDetailsBinding
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.media.adapter.LightGuideAdapter
import com.lorreto.ble.mesh.ui.media.helper.JZMediaExo
import com.lorreto.ble.mesh.ui.media.view.DetailJzvdStd
import com.lorreto.ble.mesh.ui.media.vm.VideoGuideViewModel
import com.lorreto.ble.mesh.userinfo.UserInfoUtil

class VideoDetailsActivity : BaseVBActivity<ActivityVideoDetailsBinding>() {

    /**
     * Sends the play count and favorite requests, and reports errors, logout and favorite results
     * back through the LiveData observed in initObserver.
     */
    private val videoGuideVM by viewModels<VideoGuideViewModel>()

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityVideoDetailsBinding.inflate(inflater)

    /**
     * Created in initEventAndData, registered for the accelerometer in onResume and unregistered
     * in onPause, so sensor events arrive only while the screen is in the foreground.
     */
    private var sensorEventListener: JZAutoFullscreenListener? =
        null
    private var sensorManager: SensorManager? = null

    /**
     * Single callback used in place of the view model when a favorite is tapped. The caller is
     * then responsible for the request.
     */
    fun interface CollectListener {
        fun collectClick()
    }

    companion object {
        private const val PAGE_ARG_DATA = "data"
        fun start(context: Context, data: VideoRecordInfo) {
            // Any listener left from an earlier launch is cleared here, so a caller that wants
            // collect taps must call setCollectListener after start, not before.
            collectListener = null
            context.startActivity(Intent(context, VideoDetailsActivity::class.java).apply {
                putExtra(PAGE_ARG_DATA, data)
            })
        }

        /**
         * Shared by every listener instance. Starting at 0 means the first qualifying tilt acts at
         * once, because the elapsed time is already far above 2000 ms.
         */
        var lastAutoFullscreenTime: Long = 0

        /** Set by the older video list's row that opens this screen; a collect tap goes to it. */
        private var collectListener: CollectListener? = null

        @JvmStatic
        fun setCollectListener(listener: CollectListener?) {
            collectListener = listener
        }
    }

    private var videoRecord: VideoRecordInfo? = null

    override fun onDestroy() {
        super.onDestroy()
        // Frees every player, including the current one, so nothing keeps playing after the screen
        // is gone.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(sensorEventListener)
        // Pauses the current player. onResume resumes it with startVideo.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        val mAccelerometer: Sensor? = sensorManager?.getDefaultSensor(
            Sensor.TYPE_ACCELEROMETER
        )
        sensorManager?.registerListener(
            sensorEventListener,
            mAccelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        vBind.myJzvdStd.startVideo()
    }

    override fun initEventAndData() {
        // A missing or non-matching extra finishes the screen and returns before any view is
        // filled, so the later non-null assertions on videoRecord rely on this check.
        videoRecord = (intent.getSerializableExtra(PAGE_ARG_DATA) as VideoRecordInfo?) ?: run {
            finish()
            return
        }
        // In landscape or on a tablet, the back icon is tinted with the theme's dynamic icon
        // color. The `or` evaluates both sides, which is harmless here.
        if (ScreenUtil.isLandscape(resources) or MineApp.isTablet) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_common_back)!!
            DrawableCompat.setTint(
                drawable,
                findThemeDynamicColor(this, R.attr.dynamicIconTintColor)
            )
            vBind.commonTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }
        vBind.commonTitle.tvTitle.text = ""
        vBind.commonTitle.tvPressBack.setOnClickListener {
            finish()
        }
        if (!TextUtils.isEmpty(videoRecord!!.videoCoverUrl)) {// 设置海报图
            val videoCoverUrl = videoRecord!!.videoCoverUrl
            val glideUrl = GlideUrl(
                videoCoverUrl, LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.vendor.example")
                    .build()
            )
            // Clears any earlier load on the poster view before the new request. The request sends
            // a Referer header, which the cover host may require.
            Glide.with(mContext!!).clear(vBind.myJzvdStd.posterImageView)
            Glide.with(this).load(glideUrl).into(vBind.myJzvdStd.posterImageView)
        }

        val proxy = MineApp.getVideoCacheProxy(this)
        // The player gets the proxy's URL for the video rather than the raw one, so playback goes
        // through the app's video cache.
        val playUrl = proxy.getProxyUrl(videoRecord!!.videoUrl)
        val title = videoRecord!!.title?.mainTitle ?: ""
        val jzDataSource = JZDataSource(playUrl, title)
        vBind.myJzvdStd.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        vBind.myJzvdStd.posterImageView.scaleType = ImageView.ScaleType.FIT_XY
        vBind.myJzvdStd.setClickUi(object : DetailJzvdStd.ClickUi {
            override fun onStartVideo() {//点击start时触发
                // Each tap on start reports one view of this record id to the server.
                videoGuideVM.clickResourceSendCount2Service(videoRecord!!.id)
            }

            override fun onClickUiToggle() {
            }
        })
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorEventListener = JZAutoFullscreenListener()
        videoRecord!!.title?.let { vBind.tvVideoTitle.text = it.mainTitle }
        videoRecord!!.preference?.let {
            vBind.ivVideoCollect.setBackgroundResource(if (it.isFavorites) R.mipmap.ic_collected else R.mipmap.ic_no_collect)
        }
        //灯具设备
        val lightEquipment = videoRecord!!.lighting?.lightEquipment
        if (!lightEquipment.isNullOrEmpty()) {
            val builder = StringBuilder()
            // Joins entries as model, "*", count, with a comma and two spaces between entries. For
            // example, models L1 with count 2 and L2 with count 1 give "L1*2,  L2*1". No separator
            // follows the last entry.
            lightEquipment.forEachIndexed { index, info ->
                builder.append(info.model)
                builder.append("*")
                builder.append(info.count)
                if (index != lightEquipment.size - 1) {
                    builder.append(",  ")
                }
            }
            vBind.tvVideoLight.text = builder.toString()
        } else {
            vBind.lyVideoLight.gone()
        }
        //配件设备
        val lightAttachment = videoRecord!!.lighting?.lightAttachment
        if (!lightAttachment.isNullOrEmpty()) {
            val builder = StringBuilder()
            // Same format as the light equipment. An empty or null list hides the whole attachment
            // row.
            lightAttachment.forEachIndexed { index, info ->
                builder.append(info.model)
                builder.append("*")
                builder.append(info.count)
                if (index != lightAttachment.size - 1) {
                    builder.append(",  ")
                }
            }
            vBind.tvAppendix.text = builder.toString()
        } else {
            vBind.lyAppendix.gone()
        }
        //其他设备
        val others = videoRecord!!.lighting?.others
        if (!others.isNullOrEmpty()) {
            val builder = StringBuilder()
            // Same format again for other equipment. An empty or null list hides its row.
            others.forEachIndexed { index, info ->
                builder.append(info.model)
                builder.append("*")
                builder.append(info.count)
                if (index != others.size - 1) {
                    builder.append(",  ")
                }
            }
            vBind.tvVideoOther.text = builder.toString()
        } else {
            vBind.lyVideoOther.gone()
        }
        //设备灯光效果图
        videoRecord!!.lighting?.lightImg?.takeIf {
            it.isEmpty().not()
        }?.let {
            vBind.rvLightGudie.layoutManager = GridLayoutManager(this, 3)
            val adapter = LightGuideAdapter(this, videoRecord!!.lighting!!.lightImg)
            adapter.setOnItemClickListener { _, _, position ->
                //查看图片
                ImagePreview.instance.setContext(this).setIndex(0)
                    .setImage(videoRecord!!.lighting!!.lightImg[position])
                    .setShowDownButton(false)
                    .start()
            }
            vBind.rvLightGudie.adapter = adapter
        } ?: vBind.rvLightGudie.gone()

        vBind.ivShareVideo.setOnClickListener { shareVideo() }
        vBind.ivVideoCollect.setOnClickListener { collectVideo() }
    }

    override fun initObserver() {
        super.initObserver()
        //错误
        videoGuideVM.errorLiveData.observe(this) { _ ->
            toast(getString(R.string.scene_word64))
        }
        //登出账号
        videoGuideVM.onLoginOutLiveData.observe(this) { message: String? ->
            exitLogin(this, message)
        }
        //收藏/取消收藏
        videoGuideVM.videoFavoritesLiveData.observe(this) {
            // The emitted pair's second value is the new favorite state. It is written back into
            // the record so that the next toggle in collectVideo starts from it.
            videoRecord?.let { video ->
                video.preference?.let { favorite ->
                    favorite.isFavorites = it.second
                    vBind.ivVideoCollect.setBackgroundResource(if (favorite.isFavorites) R.mipmap.ic_collected else R.mipmap.ic_no_collect)
                }
            }
        }
    }

    private fun collectVideo() {
        // Runs only once the user is logged in.
        UserInfoUtil.requireLoginThen(this@VideoDetailsActivity) {
            // Opened from the older list, its row sends the request and keeps its own count.
            val listener = collectListener
            if (listener != null) {
                listener.collectClick()
                videoRecord?.preference?.let { favorite ->
                    favorite.isFavorites = !favorite.isFavorites
                    vBind.ivVideoCollect.setBackgroundResource(if (favorite.isFavorites) R.mipmap.ic_collected else R.mipmap.ic_no_collect)
                }
                return@requireLoginThen
            }
            // Requests the opposite of the current state. A record with no preference counts as
            // not favorited, since `null != true` is true, so the request asks to favorite it.
            videoGuideVM.videoFavorites(videoRecord!!.id, videoRecord!!.preference?.isFavorites != true)
        }

    }

    private fun shareVideo() {
        val appName: String = getString(R.string.app_name)
        // Builds a two-line text: the app name and main title on the first line, and the record's
        // page link on the second. The link's lang parameter is zh or en depending on the app
        // language. trimIndent strips the shared leading spaces of the raw string.
        val tvTitle: String = appName + " " + (videoRecord!!.title?.mainTitle ?: "")
        val gId: Int = videoRecord!!.id
        val gShareTitle = getString(R.string.video_share)
        var gShareUrl: String =
            if (getAppInstance().isChineseLanguage) {
                String.format("https://www.vendor.example/light-h5/contentDetail/?id=%d&lang=zh", gId)
            } else {
                String.format("https://www.vendor.example/light-h5/contentDetail/?id=%d&lang=en", gId)
            }
        gShareUrl = """
                    $tvTitle
                    $gShareUrl
                    """.trimIndent()
        shareText(appName, gShareTitle, gShareUrl)
    }

    /**
     * Blank content sends nothing. The subject is added only when it is non-empty. A non-empty
     * dialog title shows a chooser, and otherwise the send intent is started directly. shareVideo
     * always passes the app name as the title, so it gets the chooser.
     */
    private fun shareText(dlgTitle: String?, subject: String?, content: String?) {
        if (content.isNullOrBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain" // 纯文本
        // 分享内容主题
        if (subject != null && "" != subject) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // 分享的内容
        intent.putExtra(Intent.EXTRA_TEXT, content)
        if (dlgTitle != null && "" != dlgTitle) {
            startActivity(Intent.createChooser(intent, dlgTitle))
        } else {
            startActivity(intent)
        }
    }

    override fun initView() {
    }

    class JZAutoFullscreenListener :
        SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) { //传感器信息改变时执行该方法
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Accelerometer values are in m/s², so a magnitude above 9 on x means gravity lies
            // mostly along the device's side, that is, it is held sideways. The raw x is passed on
            // to the player.
            if (x < -9 || x > 9) {
                // The timestamp is updated even when no player is current, so any sideways tilt
                // starts a new two-second wait shared with the y check below.
                if (System.currentTimeMillis() - lastAutoFullscreenTime > 2000) {
                    if (Jzvd.CURRENT_JZVD != null) {
                        Jzvd.CURRENT_JZVD.autoFullscreen(x)
                    }
                    lastAutoFullscreenTime = System.currentTimeMillis()
                }
            }
            // A magnitude above 9 on y means the device is upright or upside down. Fullscreen is
            // left only if the current player is actually in fullscreen.
            if (y < -9 || y > 9) {
                if (System.currentTimeMillis() - lastAutoFullscreenTime > 2000) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.CURRENT_JZVD.autoQuitFullscreen()
                    }
                    lastAutoFullscreenTime = System.currentTimeMillis()
                }
            }
        }

        override fun onAccuracyChanged(
            sensor: Sensor,
            accuracy: Int
        ) { //传感器精度发生变化时执行该方法
        }
    }
}
