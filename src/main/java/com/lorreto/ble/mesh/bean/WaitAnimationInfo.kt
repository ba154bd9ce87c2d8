/*
 * Groups a mode's name, id, image and random-show flag with a per-language description.
 */
package com.lorreto.ble.mesh.bean

import com.lorreto.ble.mesh.lang.LocaleLangImpl

data class WaitAnimationInfo (
    var modeName: String,
    var description: Description,
    var modeId: Int,
    var modeImage: String,
    var randomShow: Boolean
){
    /**
     * Each language string overrides a LocaleLangImpl property and defaults to null, so any
     * language not passed stays null.
     */
    data class Description (
        override var zh: String? = null,
        override var en: String? = null,
        override var de: String? = null,
        override var fr: String? = null,
        override var it: String? = null,
        override var ja: String? = null,
        override var ko: String? = null,
        override var es: String? = null
    ) : LocaleLangImpl
}
