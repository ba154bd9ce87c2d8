/*
 * Gathers stateless helpers that screens call directly. They cover logging out and offering the
 * login screen again, checking NFC hardware and whether it is switched on, and loading a bundled
 * asset into memory. They also reformat timestamp text, make parts of a TextView clickable, check
 * media read permission for the running Android version, and open the agreement and privacy pages.
 * No state is kept between calls. The logout flow reads the app language and the most recently
 * saved account before it clears the session, so the login screen it opens can be prefilled.
 */
package com.lorreto.ble.mesh.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onChangeTagContentHighlight as onChangeTagContentHighlightKtx
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.ui.user.WebManagerActivity
import com.lorreto.ble.mesh.userinfo.UserAccountHistoryUtil
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.common.language.LocaleContract
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale

object FuncUtil {

    /**
     * 退出登录、切换账号
     */
    // The older screens pass only the screen itself, whose fragment manager shows the login.
    fun onExitLoginAccount(mContext: Context, newTip: String?) =
        onExitLoginAccount(mContext, (mContext as FragmentActivity).supportFragmentManager, newTip)

    /**
     * Logs out only when a session exists, then always shows a hint dialog. Only tapping the
     * dialog's right icon opens the login screen, and it carries the remembered account and
     * account type as extras.
     */
    fun onExitLoginAccount(mContext :Context,fragmentManager: FragmentManager,newTip:String?=null    ) {
        var lastIsPhone = true
        var lastLoginAccount: String? = ""
        val currentLanguage = getAppInstance().currentLanguage()
        // The language sets the default login type for when no account is saved: Chinese starts on
        // phone login, and any other language starts on the other type.
        if (LocaleContract.getChineseLocale().language == currentLanguage) {
            lastIsPhone = true
        }else{
            lastIsPhone = false
        }
        // A recently saved account overrides the language default, with accountType 0 meaning
        // phone. Its account name is passed on only when a non-blank tip was given. With a null or
        // blank tip the login screen receives an empty account.
        UserAccountHistoryUtil.findRecentAccount()?.let {
            if(!newTip.isNullOrBlank()){
                lastLoginAccount = it.account
                lastIsPhone = it.accountType==0
            }else{
                lastIsPhone = it.accountType==0
            }
        }

        // The session is cleared before the dialog appears, so closing the dialog without tapping
        // still leaves the user logged out.
        if (UserInfoUtil.getIsLogin()) {
            UserInfoUtil.exitLogin()
        }
        // Only a null tip falls back to the default string resource. A blank but non-null tip is
        // used as the title unchanged.
        CommonOptionHintDialog(fragmentManager).setTitle(newTip ?: mContext.getString(R.string.light_word5))
            .setActionListener(object : CommonOptionHintDialog.OnActionListener{
                override fun onRightIcon() {
                    val intent = LoginContainerActivity.getStartIntent(mContext,R.id.loginFragment)
                    intent.putExtra("last_login_account", lastLoginAccount)
                    intent.putExtra("last_account_type", lastIsPhone)
                    mContext.startActivity(intent)
                }
            }).show()
    }


    /**
     * 手机是否支持NFC
     */
    fun checkSupportNfc(context: Context): Boolean {
        // Reports whether the device declares NFC hardware, not whether NFC is switched on;
        // checkNfcOpen answers that.
        val isSupportNfc =context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
        logD("nfc", "是否支持nfc===$isSupportNfc")
        return isSupportNfc
    }

    /**
     * 手机NFC是否可用
     */
    fun checkNfcOpen(activity: Activity): Boolean {
        val nfcManager = activity.getSystemService(Context.NFC_SERVICE) as NfcManager
        // A device without an NFC adapter reports false here instead of failing on the adapter
        // lookup.
        if (nfcManager.defaultAdapter == null) {
            return false
        }
        return nfcManager.defaultAdapter.isEnabled
    }

    /**
     * 启动NFC设置页面
     */
    fun startNfcSettingPage(activity: Activity) {
        // Opens the system NFC settings screen, where the user can turn NFC on.
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
        activity.startActivity(intent)
    }

    @Throws(IOException::class)
    fun readAsset(context: Context, assetName: String): ByteBuffer {
        // The buffer is sized from available() on the opened asset. `use` closes the stream even
        // though the return happens inside the block.
        context.assets.open(assetName).use { inputStream ->
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            return ByteBuffer.wrap(bytes)
        }
    }
    /**
     * 转换成yyyy_MM_dd_HH_mm_ss
     */
    fun formatT00TimeTo00_00(oldTimeStr: String?): String {
        // Null or blank input gives an empty string instead of a parse error.
        if(oldTimeStr.isNullOrBlank()){
            return ""
        }
        // Dashes and colons become underscores and the literal T separator is dropped. Input in
        // any other layout makes parse throw ParseException. Trailing text such as fractional
        // seconds is ignored, because parse reads only a matching prefix.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val newFormatTime = sdf.parse(oldTimeStr)
        val newSdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
        return newFormatTime?.let { newSdf.format(it) }
            ?: ""
    }

    /**
     * 指定某些文字高亮,并且点击某些内容响应点击事件
     */
    fun onChangeTagContentHighlight(
        tv: TextView,
        needIdentifyContent: String,
        arrayStringRes: Array<String>, @ColorInt highLightColor: Int? = null,
        onSpanClick: (String) -> Unit
    ) {
        // Forwards unchanged to the TextView extension of the same name. That extension is
        // imported under an alias so this object's method does not shadow it.
        tv.onChangeTagContentHighlightKtx(
            needIdentifyContent,
            arrayStringRes,
            highLightColor,
            onSpanClick
        )
    }

    /**
     * apk是否有读写权限
     */
    fun isGrantReadAndWriteStorage(context: Context):Boolean{
        // The permissions checked depend on the version. Android 14 and later checks images, video
        // and user-selected visual media. Android 13 checks images and video. Older versions check
        // the legacy external storage read permission.
        return if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
           return XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES,Permission.READ_MEDIA_VIDEO,"android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            return XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES,Permission.READ_MEDIA_VIDEO)
        }else{
            return XXPermissions.isGranted(context, Permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun startUserAgreementWeb(context: Context) {
        // The page address is a fixed prefix plus the app's current language code and ".html", so
        // each language loads its own document.
        val intent = Intent(context, WebManagerActivity::class.java)
        intent.putExtra(
            "url",
            "http://www.vendor.example/agreement/applight/agreement-" + getAppInstance().currentLanguage() + ".html"
        )
        intent.putExtra("title_name", context.getString(R.string.title_user_agreement))
        context.startActivity(intent)
    }

    fun startUserPrivacyWeb(context: Context) {
        // Built the same way as the agreement page, but it points at the privacy-policy document
        // and uses its own title string.
        val intent = Intent(context, WebManagerActivity::class.java)
        intent.putExtra(
            "url",
            "http://www.vendor.example/agreement/applight/privacypolicy-" + getAppInstance().currentLanguage().toString() + ".html"
        )
        intent.putExtra("title_name", context.getString(R.string.title_user_privacy))
        context.startActivity(intent)
    }



}
