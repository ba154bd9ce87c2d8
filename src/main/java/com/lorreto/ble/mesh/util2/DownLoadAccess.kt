/*
 * Fetches a named file into a download folder in the app cache through DownloadUtil, or reuses a
 * file of that name already there. Every callback is posted to a Handler on the main looper, so
 * callers may update views from them. The progress and failure callbacks are optional and skipped
 * when null.
 */
package com.lorreto.ble.mesh.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorreto.ble.mesh.util.DownloadUtil
import java.io.File

@Deprecated("不使用了，有替代的")
object DownLoadAccess {

    fun getDownDirPath(context: Context): String {
        // Inside cacheDir, so the system may delete these files when storage runs low.
        return context.cacheDir.absolutePath + "/download"
    }

    fun down(
        context: Context,
        name: String,
        downUrl: String,
        onDownSuccess: (File) -> Unit,
        onDownloading: ((progress: Int) -> Unit)? = null,
        onDownloadFailed: (() -> Unit)? = null
    ) {
        // An empty name returns with no callback at all, so a caller waiting for success or
        // failure gets neither.
        if (TextUtils.isEmpty(name)) return

        val handler = Handler(Looper.getMainLooper())
        val desDownPath = getDownDirPath(context)
        val file = File(desDownPath, name)
        // A file with this name counts as already downloaded and goes straight to onDownSuccess
        // without contacting downUrl.
        if (!file.exists()) {
            DownloadUtil.get()
                .download(downUrl, desDownPath, name, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(file: File) {
                        handler.post {
                            onDownSuccess.invoke(file)
                        }
                    }

                    override fun onDownloading(progress: Int) {
                        handler.post {
                            if (onDownloading != null) onDownloading(progress)
                        }
                    }

                    override fun onDownloadFailed(e: Exception) {
                        handler.post {
                            if (onDownloadFailed != null) onDownloadFailed()
                        }
                    }
                })
        } else {
            // Posted rather than called directly, so success arrives on the main thread after down
            // returns in both branches.
            handler.post {
                onDownSuccess.invoke(file)
            }
        }
    }
}
