package com.lorreto.ble.mesh.bean

import com.lorreto.ble.mesh.lang.LocaleLangImpl

/**
 * Each language text starts empty but may be set to null, and code defaults to zero.
 */
data class DictionaryModel(
    val code: Int = 0,//code
    override var zh: String? = "",//zh 中文
    override var en: String? = "",//en 英文
    override var de: String? = "",//de 德语
    override var fr: String? = "",//fr 法语
    override var it: String? = "",//it 意大利语
    override var ja: String? = "",//ja 日语
    override var ko: String? = "",//ko 韩语
    override var es: String? = "" //es 西班牙语
) : LocaleLangImpl
