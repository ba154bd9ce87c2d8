/*
 * Keeps the logged-in user's profile, contact bindings, permission flag and industry and
 * occupation lists as key-value pairs in Prefs, writes them in one pass after login or
 * registration, and clears them on logout. The lists go in as Gson JSON and come back through a
 * TypeToken; a null list is stored as an empty string, which the getters return as null. Getters
 * default to false, an empty string or 2 when a key is unset. It also builds a persisted device id
 * and a brand-model label, and gates actions behind the login flag, sending the user to the login
 * screen otherwise.
 */
package com.lorreto.ble.mesh.userinfo

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.bean.user.IndustryOccupationBean
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import com.lorreto.ble.mesh.util.Prefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Objects
import java.util.UUID

object UserInfoUtil {

    /**
     * 保存用户信息
     */
    fun saveUserInfo(info: LoginInfo) {
        // Writes every field of the LoginInfo; the token and the device id are not among them, so
        // they keep whatever was stored before.
        with(Prefs.getInstance()) {
            saveBoolean("isloginsuccess", true)
            saveString("accountid", info.accountId)
            saveString("userimg", info.avatar)
            saveString("usernickname", info.nickName)
            saveString("phone", info.phone)
            saveString("email", info.email)
            saveBoolean("isbindphone", info.isBindPhone)
            saveBoolean("isbindemail", info.isBindEmail)
            saveInt("usersex", info.sex)
            saveBoolean("isbindwechat", info.isBindWeChat)
            saveBoolean("isbindqq", info.isBindQQ)
            saveBoolean("isDefaultPass", info.isDefaultPass)
            saveUserOccupation(info.occupation)
            saveUserIndustry(info.industry)
            savePermissions(info.permissions)
        }
    }

    /**
     * After registering: the user's info, then the account registered with, as phone (with its
     * country code) or e-mail.
     */
    fun onRegisterSaveUserInfo(info: LoginInfo, isPhoneLogin: Boolean, userAccount: String, countryCode: Int) {
        saveUserInfo(info)
        // saveUserInfo runs first, so the account typed at registration overwrites the phone or
        // e-mail just copied from info; the bind flags stay as info gave them.
        if (isPhoneLogin) onSavePhone(countryCode, userAccount) else onSaveEmail(userAccount)
    }

    /**
     * 保存手机号码
     */
    fun onBindPhone(countryCode: Int, phone: String) {
        onSavePhone(countryCode, phone)
        Prefs.getInstance().saveBoolean("isbindphone", true)
    }

    fun onSavePhone(countryCode: Int, phone: String) {
        "$countryCode-$phone".also {
            Prefs.getInstance().saveString("phone", it)
        }
    }

    /**
     * 保存邮箱
     */
    fun onBindEmail(email: String) {
        onSaveEmail(email)
        Prefs.getInstance().saveBoolean("isbindemail", true)
    }

    fun onSaveEmail(email: String) {
        Prefs.getInstance().saveString("email", email)
    }

    /**
     * 保存权限
     */
    fun savePermissions(permissions: List<Int>?) {
        // True only when the list holds code 1; a null or empty list stores false, so the flag is
        // reset on every save.
        val isBatchDisconnect = permissions?.contains(1) == true
        Prefs.getInstance()
            .saveBoolean("userPermissionBatchDisconnect", isBatchDisconnect)
    }

    /**
     * 是否有 -批量断连权限
     */
    fun getBatchDisconnectPermission() =
        Prefs.getInstance().getBoolean("userPermissionBatchDisconnect", false)

    /**
     * 保存行业列表
     */
    fun saveUserIndustry(industry: List<IndustryOccupationBean>?) {
        if (industry == null) {
            Prefs.getInstance().saveString("userIndustry", "")
        } else {
            Prefs.getInstance()
                .saveString("userIndustry", Gson().toJson(industry))
        }
    }

    /**
     * 保存职业列表
     */
    fun saveUserOccupation(occupation: List<IndustryOccupationBean>?) {
        if (occupation == null) {
            Prefs.getInstance().saveString("userOccupation", "")
        } else {
            Prefs.getInstance()
                .saveString("userOccupation", Gson().toJson(occupation))
        }
    }

    /**
     * 获取 行业列表
     */
    fun getUserIndustry(): List<IndustryOccupationBean>? {
        val industry = Prefs.getInstance().getString("userIndustry")
        if (industry.isNullOrBlank().not()) {
            return Gson().fromJson(
                industry,
                object : TypeToken<List<IndustryOccupationBean>>() {}.type
            )
        }
        return null
    }

    /**
     * 获取 职业列表
     */
    fun getUserOccupation(): List<IndustryOccupationBean>? {
        val occupation = Prefs.getInstance().getString("userOccupation")
        if (occupation.isNullOrBlank().not()) {
            return Gson().fromJson(
                occupation,
                object : TypeToken<List<IndustryOccupationBean>>() {}.type
            )
        }
        return null
    }

    fun getIsLogin() = Prefs.getInstance().getBoolean("isloginsuccess", false)
    val isLogin: Boolean get() = getIsLogin()
    fun isBindPhone() = Prefs.getInstance().getBoolean("isbindphone", false)
    fun isBindEmail() = Prefs.getInstance().getBoolean("isbindemail", false)
    fun isDefaultPassword() =
        Prefs.getInstance().getBoolean("isDefaultPass", false)

    fun isBindQQ() = Prefs.getInstance().getBoolean("isbindqq", false)
    fun isBindWechat() = Prefs.getInstance().getBoolean("isbindwechat", false)
    fun getAccountId() = Prefs.getInstance().getString("accountid") ?: ""
    /**
     * The token is read here but never written by this object; exitLogin only clears it.
     */
    fun getToken() = Prefs.getInstance().getString("token") ?: ""
    fun getPhone() = Prefs.getInstance().getString("phone") ?: ""
    fun getEmail() = Prefs.getInstance().getString("email") ?: ""

    fun getNickName() = Prefs.getInstance().getString("usernickname") ?: ""

    fun setNickName(nickName: String) {
        Prefs.getInstance().saveString("usernickname", nickName)
    }

    fun getUserAvatarUrl() = Prefs.getInstance().getString("userimg") ?: ""

    fun setUserAvatarUrl(avatarUrl: String) {
        Prefs.getInstance().saveString("userimg", avatarUrl)
    }

    fun getUserSex() = Prefs.getInstance().getInt("usersex", 2)

    /**
     * 获取设备id
     * checkEmpty 为 true 且未保存时，生成并保存
     */
    fun getMineDeviceId(checkEmpty: Boolean = false): String {
        // With checkEmpty false the stored id is returned unchanged, and the !! at the end
        // requires it to have been saved before.
        var duid = Prefs.getInstance().getString("deviceid")
        if (checkEmpty) {
            if (duid == null || duid.isBlank()) {
                // Falls back to the Settings.Secure android_id, then to a random UUID if that is
                // blank; the result is saved so later calls return the same id.
                duid = Settings.Secure.getString(MineApp.getInstances().contentResolver, "android_id")
                Objects.isNull(duid)
                duid = if (duid.isNullOrBlank()) UUID.randomUUID().toString() else duid
                Prefs.getInstance().saveString("deviceid", duid)
            }
        }
        return duid!!
    }

    fun getMineBrandByModel(): String {
        return StringBuilder().apply {
            (if (Build.BRAND.isNullOrBlank()) Build.MANUFACTURER else Build.BRAND).also {
                append(it).append("-")
            }
            append(Build.MODEL)
        }.toString()
    }

    /**
     * 登出
     */
    fun exitLogin() {
        // Clears the login flag, token, contacts, profile and lists; the sex, the QQ and WeChat
        // flags, the permission flag and the device id are kept.
        with(Prefs.getInstance()) {
            saveBoolean("isloginsuccess", false)
            saveString("accountid", "")
            saveString("token", "")
            saveString("email", "")
            saveString("phone", "")
            saveBoolean("isbindphone", false)
            saveBoolean("isbindemail", false)
            saveString("userimg", "")
            saveString("usernickname", "")
            saveBoolean("isDefaultPass", false)
            saveString("userOccupation", "")
            saveString("userIndustry", "")
        }
    }

    /**
     * Login require
     */
    fun requireLoginThen(
        context: Context,
        onLoginSuccess: () -> Unit = {}
    ) {
        // When logged in, the callback runs at once on the caller's thread; otherwise only the
        // login screen opens at loginFragment, and the callback is neither kept nor run later.
        if (getIsLogin()) {
            onLoginSuccess()
        } else {
            context.startActivity(
                LoginContainerActivity.getStartIntent(
                    context, R.id.loginFragment
                )
            )
        }
    }

}
