package com.lorreto.ble.mesh.bean

import com.lorreto.ble.mesh.bean.user.IndustryOccupationBean

/**
 * Every field has a default, so an instance can be built from any subset; only industry,
 * occupation and permissions can be reassigned later.
 */
data class LoginInfo(
    val nickName: String? = null,
    val sex: Int = 2,//性别
    val avatar: String? = null,
    val accountId: String? = null,//账号ID
    val isBindPhone: Boolean = false,//是否绑定手机号
    val phone: String? = null,//绑定手机号
    val email: String? = null,//邮箱
    val isBindEmail: Boolean = false,//是否绑定邮箱
    val isDefaultPass: Boolean = false,//是否默认密码
    val isBindWeChat: Boolean = false,//微信 是否绑定
    val isBindQQ: Boolean = false,//QQ 是否绑定
    val provisionalToken: String? = null,//临时登录token
    var industry: List<IndustryOccupationBean>? = null,//行业
    var occupation: List<IndustryOccupationBean>? = null,//职业
    var permissions: List<Int>? = null
)
