/*
 * Forces an Activity into a blank screen and then relaunches it, one mode per WhiteScreenType.
 * simulateWhiteScreen dispatches on the type, and each mode posts its work to the main looper. On
 * the paths that reach them, the posted work swaps the content for an empty View and calls
 * scheduleRestart. After 2000 ms, scheduleRestart runs restartActivity, which starts a fresh
 * instance of the same Activity class and finishes the current one. The Activity reference is held
 * by these posted callbacks until the restart runs.
 */
package com.lorreto.ble.mesh.util2

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

object WhiteScreenSimulator {

    /**
     * Returns at once, and the chosen simulation runs later on the main thread, so callers see the
     * blank screen only after the current message finishes; defaults to VIEW_CRASH.
     */
    fun simulateWhiteScreen(activity: Activity, type: WhiteScreenType = WhiteScreenType.VIEW_CRASH) {
        Log.d("WhiteScreenSimulator", "Simulating white screen type: $type")

        when (type) {
            WhiteScreenType.VIEW_CRASH -> simulateViewCrash(activity)
            WhiteScreenType.MAIN_THREAD_BLOCK -> simulateMainThreadBlock(activity)
            WhiteScreenType.RESOURCE_LOAD -> simulateResourceLoadError(activity)
            WhiteScreenType.WINDOW_MANAGER -> simulateWindowManagerCrash(activity)
            WhiteScreenType.FRAGMENT -> simulateFragmentCrash(activity)
        }
    }

    private fun simulateViewCrash(activity: Activity) {
        // When measure does not throw, the blank view and restart are applied after it, so both
        // paths end alike.
        Handler(Looper.getMainLooper()).post {
            try {
                // 创建一个损坏的View
                val brokenView = TextView(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }

                // 故意在View状态不一致时进行操作
                brokenView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                // 设置空白View
                activity.setContentView(View(activity))
                scheduleRestart(activity)

            } catch (e: Exception) {
                // Any Exception from building or measuring the view is logged here, and then the
                // same blank-and-restart steps run.
                Log.e("WhiteScreenSimulator", "View crash simulation", e)
                activity.setContentView(View(activity))
                scheduleRestart(activity)
            }
        }
    }

    private fun simulateMainThreadBlock(activity: Activity) {
        // 从子线程向主线程投递阻塞操作来显示白屏效果
        Thread {
            // The worker thread only posts this Runnable and ends, so the 5000 ms sleep runs on
            // the main thread and freezes input and drawing; the blank view then appears and the
            // restart follows 2000 ms later, about 7 s in all.
            Handler(Looper.getMainLooper()).post {
                // 在主线程中阻塞操作
                Thread.sleep(5000) // 阻塞5秒

                // 设置空白View来模拟白屏
                activity.setContentView(View(activity))
                scheduleRestart(activity)
            }
        }.start()
    }

    private fun simulateResourceLoadError(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            try {
                // 尝试加载不存在的资源
                val invalidResId = -1 // 无效的资源ID
                // Asking for ID -1 is expected to throw Resources.NotFoundException, which takes
                // the catch path; the two lines after this call run only if it returns.
                activity.resources.getDrawable(invalidResId, null)

                // 设置空白View
                activity.setContentView(View(activity))
                scheduleRestart(activity)

            } catch (e: Resources.NotFoundException) {
                // Only NotFoundException is caught; any other exception thrown inside this
                // Runnable is not handled here and propagates to the main looper.
                Log.e("WhiteScreenSimulator", "Resource load error", e)
                activity.setContentView(View(activity))
                scheduleRestart(activity)
            }
        }
    }

    private fun simulateWindowManagerCrash(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            try {
                // 故意创建无效的WindowManager.LayoutParams
                val brokenParams = WindowManager.LayoutParams().apply {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                }

                // 设置空白View
                activity.setContentView(View(activity))
                scheduleRestart(activity)

            } catch (e: Exception) {
                Log.e("WhiteScreenSimulator", "Window manager crash", e)
                activity.setContentView(View(activity))
                scheduleRestart(activity)
            }
        }
    }
    private fun simulateFragmentCrash(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            try {
                // 添加一个会崩溃的Fragment
                if (activity is FragmentActivity) {
                    // Container ID -1 is passed to add, and commitNow runs the transaction
                    // synchronously, so any exception it raises is thrown here and reaches the
                    // catch below.
                    activity.supportFragmentManager.beginTransaction()
                        .add(-1, WhiteScreenCrashFragment())
                        .commitNow()
                }
            } catch (e: Exception) {
                // Blanking and restart happen only on this failure path; if the Activity is not a
                // FragmentActivity, or the commit succeeds, the screen is left as it was and no
                // restart is scheduled.
                Log.e("WhiteScreenSimulator", "Fragment crash", e)
                activity.setContentView(View(activity))
                scheduleRestart(activity)
            }
        }
    }

    /**
     * Each call posts its own delayed Runnable and nothing cancels it, so running a simulation
     * twice schedules two restarts.
     */
    private fun scheduleRestart(activity: Activity) {
        // 2秒后重启Activity来模拟白屏恢复
        Handler(Looper.getMainLooper()).postDelayed({
            restartActivity(activity)
        }, 2000)
    }

    /**
     * The Intent targets the Activity's own runtime class, so the same screen is relaunched; the
     * extras mark it as a recovery and carry the launch time in epoch milliseconds.
     */
    private fun restartActivity(activity: Activity) {
        try {
            val intent = Intent(activity, activity.javaClass).apply {
                putExtra("WHITE_SCREEN_RECOVERY", true)
                putExtra("RECOVERY_TIME", System.currentTimeMillis())
                putExtra("SIMULATION_TYPE", "模拟异常恢复")
                // CLEAR_TOP means that if an instance is already in the task, the activities above
                // it are cleared.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            activity.startActivity(intent)
            // The fade pair replaces the default transition for this switch, and finish after
            // startActivity removes the blank instance.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            activity.finish()

        } catch (e: Exception) {
            // Failures are only logged, and the blank screen stays in place.
            Log.e("WhiteScreenSimulator", "Failed to restart activity", e)
        }
    }

    /**
     * Selects which simulation simulateWhiteScreen runs; each constant maps to exactly one private
     * method.
     */
    enum class WhiteScreenType {
        VIEW_CRASH,          // View崩溃
        MAIN_THREAD_BLOCK,   // 主线程阻塞
        RESOURCE_LOAD,       // 资源加载错误
        WINDOW_MANAGER,      // WindowManager问题
        FRAGMENT            // Fragment崩溃
    }
}
