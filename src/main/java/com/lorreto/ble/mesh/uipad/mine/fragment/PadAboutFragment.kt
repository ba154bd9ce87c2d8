/*
 * Shows the app's version and a public filing link, and checks the server for a newer build each
 * time the fragment resumes. onResume calls getAppVersion, which runs the request on an IO thread
 * and delivers the result on the main thread. onNext sets isAppUpgrade, and onPause disposes the
 * request held in versionDisposable. When the check-version row is tapped, gotoUpgrade reads that
 * flag to pick between a confirm dialog that opens a download page and a toast. The share methods
 * each build a ShareSDK ShareParams for one platform and only log the outcome.
 */
package com.lorreto.ble.mesh.uipad.mine.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.VersionBean
import com.lorreto.ble.mesh.databinding.FragmentPadAboutBinding
import com.lorreto.ble.mesh.dialog.AlertDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.util.ToolUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class PadAboutFragment : BaseFragment<FragmentPadAboutBinding>() {
    /**
     * Set only in onNext when the server reports a true status. Until a response arrives it stays
     * false, so a tap made before the request finishes shows the toast, not the dialog.
     */
    private var isAppUpgrade = false
    /**
     * Replaced on every subscription, so only the request started by the latest onResume is held
     * for onPause to cancel.
     */
    private var versionDisposable: Disposable? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_pad_about, container, false)
    }

    override fun initEventAndData() {
        VBind!!.tvIcp.visibility = View.VISIBLE
        // The version name is appended straight after the string resource, with no separator added
        // here.
        VBind!!.tvAppVersion.text = getString(R.string.pad_light_word8) + ToolUtil.getInstance().getVerName(requireContext())
        VBind!!.tvIcp.setOnClickListener { gotoICPWeb() }
        VBind!!.sbCheckVersion.setOnClickListener { gotoUpgrade() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the flag is refreshed each time the fragment comes back to the
        // foreground.
        getAppVersion("Android")
    }

    override fun onPause() {
        // Disposing before super.onPause drops any response that arrives later, so onNext does not
        // run while the fragment is paused.
        versionDisposable?.dispose()
        versionDisposable = null
        super.onPause()
    }

    private fun gotoICPWeb() {
        val uri = Uri.parse("https://beian.miit.gov.cn/")
        // An implicit VIEW intent; startActivity throws if no installed app can handle the URI.
        startActivity(Intent("android.intent.action.VIEW", uri))
    }

    private fun gotoUpgrade() {
        // The dialog appears only when the last successful check found a strictly newer version
        // code; every other case shows the toast.
        if (isAppUpgrade) {
            val bhd = BlackHintDialog(requireContext(), getString(R.string.flash_word48), false)
            bhd.setOnListener(object : BlackHintDialog.ClickListener {
                override fun cancle() {
                    bhd.dismiss()
                }

                // The dialog is dismissed before the browser intent starts, so it is not left open
                // behind the launched page.
                override fun confirm() {
                    bhd.dismiss()
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse("https://www.lightvendor.example/version/lightapp/appVersion.html?appName=lightApp")
                    startActivity(intent)
                }
            })
            // Tapping outside closes the dialog without calling confirm, so nothing is opened.
            bhd.setCanceledOnTouchOutside(true)
            bhd.show()
        } else {
            ToolUtil.getInstance()
                .showShort(requireContext(), getString(R.string.scene_word36))
        }
    }

    private fun getAppVersion(platform: String) {
        // The platform argument and a fixed app name form the query. IO scheduling keeps the
        // network call off the UI thread, and main-thread delivery lets onNext write the field
        // safely.
        RetrofitManager.getService()
            .getAppVersion(platform, "LorretoLight")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VersionBean> {
                override fun onSubscribe(d: Disposable) {
                    versionDisposable = d
                }
                override fun onNext(versionBean: VersionBean) {
                    // A false status leaves isAppUpgrade at its previous value.
                    if (versionBean.isStatus) {
                        Log.d(
                            "versioncode",
                            "server code:" + versionBean.data.versioncode + " version code:" + ToolUtil.getInstance()
                                .getVersionCode(requireContext())
                        )
                        // A strict comparison: a server code of 12 against a local 11 gives true,
                        // while 11 against 11 gives false.
                        isAppUpgrade =
                            versionBean.data.versioncode > ToolUtil.getInstance()
                                .getVersionCode(requireContext())
                    }
                }

                // Failures are ignored, so the flag keeps whatever the last successful response
                // set.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * 分享APP
     */
    @Deprecated("用不到了，可以确认后删除")
    fun shareApp() {
        // Returns early when isFastClick(1000) reports true, so repeated taps do not open more
        // dialogs.
        if (ToolUtil.getInstance().isFastClick(1000)) return
        val dialogBuild = AlertDialog.Builder(requireContext())
        // The dialog is shown before its rows are looked up, because findViewById needs the
        // inflated dialog_share content.
        val alertDialog = dialogBuild.setContentView(R.layout.dialog_share).fromBottom(true)
            .fullWidth().show()
        val ly_weixin = alertDialog.findViewById<LinearLayout>(R.id.ly_share_weixin)
        val ly_qq = alertDialog.findViewById<LinearLayout>(R.id.ly_share_qq)
        val ly_pengyou = alertDialog.findViewById<LinearLayout>(R.id.ly_share_weixinpengyou)
        val ly_facebook = alertDialog.findViewById<LinearLayout>(R.id.ly_share_facebook)
        val tv_cancel = alertDialog.findViewById<TextView>(R.id.tv_cancel)
        // Each share handler leaves the dialog open; only the cancel text dismisses it.
        ly_weixin.setOnClickListener { shareToWeixin() }
        ly_qq.setOnClickListener { shareToQQ() }
        ly_pengyou.setOnClickListener { shareToWechatMoments() }
        ly_facebook.setOnClickListener { shareToFacebook() }
        tv_cancel.setOnClickListener { alertDialog.dismiss() }
    }

    @Deprecated("用不到了，可以确认后删除")
    private fun shareToFacebook() {
        // Only a title and a text are set for this platform, so any link travels inside the text.
        val sp = Platform.ShareParams()
        sp.setTitle("你的好友向你分享了Godox Light App")
        sp.setText("这是一个超级好用的灯光控制工具，推荐给你哦 http://203.0.113.10:1080/lightapp-h5/version/appVersion.html?appName=lightApp")
        val facebook = ShareSDK.getPlatform(Facebook.NAME)
        facebook.platformActionListener = object : PlatformActionListener {
            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                Log.d("sharelog", arg2.toString())
            }

            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {
                Log.d("sharelog", "分享成功")
            }

            override fun onCancel(arg0: Platform, arg1: Int) {}
        }
        facebook.share(sp)
    }

    /**
     * 朋友圈
     */
    @Deprecated("用不到了，可以确认后删除")
    private fun shareToWechatMoments() {
        val sp = Platform.ShareParams()
        sp.title = "你的好友向你分享了Godox Light App"
        sp.text = "这是一个超级好用的灯光控制工具，推荐给你哦"
        // The cast requires icon_logo to resolve to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        val iconLogo = resources.getDrawable(R.mipmap.icon_logo)
        sp.imageData = (iconLogo as BitmapDrawable).bitmap
        sp.shareType = 4
        sp.setUrl("http://www.lightvendor.example/version/lightapp/appVersion.html?appName=lightApp")
        val wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        wechatMoments.platformActionListener = object : PlatformActionListener {
            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                Log.d("sharelog", arg2.toString())
            }

            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {

            }

            override fun onCancel(arg0: Platform, arg1: Int) {}
        }
        wechatMoments.share(sp)
    }

    @Deprecated("用不到了，可以确认后删除")
    private fun shareToWeixin() {
        val sp = Platform.ShareParams()
        sp.title = "你的好友向你分享了Godox Light App"
        sp.text = "这是一个超级好用的灯光控制工具，推荐给你哦"
        val iconLogo = resources.getDrawable(R.mipmap.icon_logo)
        sp.imageData = (iconLogo as BitmapDrawable).bitmap
        sp.shareType = 4
        sp.setUrl("http://www.lightvendor.example/version/lightapp/appVersion.html?appName=lightApp")
        val wechat: Platform = ShareSDK.getPlatform(Wechat.NAME)
        wechat.platformActionListener = object : PlatformActionListener {
            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                Log.d("sharelog", arg2.toString())
            }

            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {}
            override fun onCancel(arg0: Platform, arg1: Int) {}
        }
        wechat.share(sp)
    }

    @Deprecated("用不到了，可以确认后删除")
    private fun shareToQQ() {
        val sp = Platform.ShareParams()
        sp.title = "你的好友向你分享了Godox Light App"
        sp.text = "这是一个超级好用的灯光控制工具，推荐给你哦"
        // This platform receives the link through titleUrl and gets no image.
        sp.titleUrl = "http://www.lightvendor.example/version/lightapp/appVersion.html?appName=lightApp"
        val qq: Platform = ShareSDK.getPlatform(QQ.NAME)
        qq.platformActionListener = object : PlatformActionListener {
            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                Log.d("sharelog", arg2.toString())
            }

            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {
                Log.d("sharelog", "分享成功")
            }

            override fun onCancel(arg0: Platform, arg1: Int) {}
        }
        qq.share(sp)
    }
}
