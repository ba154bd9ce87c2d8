package com.lorreto.ble.mesh.api

object UrlConstant {
    /**
     * HTTP status code for an unauthorized (401) response.
     */
    const val NOT_AUTH_REQUEST = 401

    /**
     * The one setting that points the app at another server: the system property
     * "lorreto.server", e.g. http://127.0.0.1:8080. Unset, every URL stays as the code gives it.
     */
    const val SERVER_SETTING = "lorreto.server"

    /**
     * Read where each base URL is built: with the setting, the scheme and host of [url] give way to
     * the setting's, and the path and query stay.
     */
    @JvmStatic
    fun server(url: String): String {
        val base = System.getProperty(SERVER_SETTING)?.trimEnd('/')
        if (base.isNullOrEmpty()) return url
        return url.replaceFirst(Regex("^[a-zA-Z]+://[^/?]+"), base)
    }
}
