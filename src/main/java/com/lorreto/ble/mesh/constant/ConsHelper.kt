package com.lorreto.ble.mesh.constant

/**
 * The web pages the user centre and the drawer open, and the user-identity page's animation.
 */
class ConsHelper private constructor() {

    /** 帮助与反馈页 */
    val feedHelpCenter: String = Key.USER_SERVICE_URL

    /** 帮助中心 (平板) */
    val padFeedHelpCenter: String = Key.PAD_USER_SERVICE_URL

    /** 意见反馈页 */
    val feedBackUrl: String = Key.FEEDBACK

    /** 帮助与反馈页 (平板) */
    fun getPadFeedBackUrl(): String = Key.PAD_HELP_FEEDBACK_URL

    /**
     * The Lottie animation behind the industry and occupation pages: a plain colour card that
     * slides in over the first 40% and back out after it.
     */
    val lavUserIdentityJsonAnim: String =
        """{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":360,"h":200,"nm":"identity","ddd":0,"assets":[],"layers":[{"ddd":0,"ind":1,"ty":1,"nm":"card","sr":1,"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":1,"k":[{"t":0,"s":[-180,100,0],"i":{"x":[0.5],"y":[1]},"o":{"x":[0.5],"y":[0]}},{"t":24,"s":[180,100,0],"i":{"x":[0.5],"y":[1]},"o":{"x":[0.5],"y":[0]}},{"t":60,"s":[540,100,0]}]},"a":{"a":0,"k":[180,100,0]},"s":{"a":0,"k":[100,100,100]}},"ao":0,"sw":360,"sh":200,"sc":"#3f6fd8","ip":0,"op":60,"st":0,"bm":0}]}"""

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { ConsHelper() }

        fun getInstance(): ConsHelper = instance
    }
}
