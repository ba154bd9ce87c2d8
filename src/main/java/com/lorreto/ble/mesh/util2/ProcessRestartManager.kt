/*
 * Relaunches the app's own launcher activity and then ends the current process. A counter stored
 * in shared preferences caps how many restarts safeRestart performs, and because it is stored it
 * survives the kill. resetRestartCount clears the counter, and isRestartLaunch and getRestartInfo
 * read the extras the relaunch intent carries. If the launch attempt throws, an alarm-based launch
 * is scheduled before the process ends.
 */
package com.lorreto.ble.mesh.util2

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ProcessRestartManager {

    /**
     * Delay in milliseconds before the alarm-based fallback launches the app.
     */
    private const val RESTART_DELAY = 100L
    private const val MAX_RESTART_ATTEMPTS = 3
    /**
     * Loaded from the saved value on each restart request, so the count carries over into the
     * relaunched process.
     */
    private var restartCount = 0

    /**
     * 安全重启应用（限制最大重启次数）
     */
    fun safeRestart(context: Context) {
        // Caps restarts at three until resetRestartCount is called.
        restartCount = context.getSharedPreferences("restart_prefs", Context.MODE_PRIVATE)
            .getInt("restart_count", restartCount)
        // For example, a saved count of 2 passes this check, becomes 3 and triggers a restart. The
        // next call reads 3 and returns without restarting.
        if (restartCount >= MAX_RESTART_ATTEMPTS) {
            Log.w("Restart", "Max restart attempts reached")
            return
        }

        restartCount++
        Log.i("Restart", "Restarting application (attempt $restartCount)")

        // 保存重启计数到SharedPreferences
        context.getSharedPreferences("restart_prefs", Context.MODE_PRIVATE)
            .edit()
            .putInt("restart_count", restartCount)
            .commit()

        // The count was saved with commit, which writes synchronously, so it is stored before this
        // call ends the process.
        restartApplication(context)
    }

    /**
     * 重启应用
     */
    fun restartApplication(context: Context) {
        try {
            val packageName = context.packageName
            // The flags start the launcher activity in a fresh task and clear the existing
            // activities. isRestartLaunch and getRestartInfo read the is_restart and
            // restart_timestamp extras.
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // 添加额外标志用于重启识别
                putExtra("is_restart", true)
                putExtra("restart_timestamp", System.currentTimeMillis())
            }

            // A package without a launcher activity gives null. The process is still ended below,
            // with nothing relaunched.
            if (intent != null) {
                context.startActivity(intent)
            }
            // Only exceptions thrown up to and including this call trigger the alarm fallback.
            killProcess(context)
        } catch (e: Exception) {
            Log.e("Restart", "Restart failed, trying alternative method", e)
            restartWithAlarmManager(context)
        }
    }

    /**
     * 使用AlarmManager重启（后备方案）
     */
    private fun restartWithAlarmManager(context: Context) {
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            // The request code is the current time truncated to Int, so it changes between calls.
            // FLAG_IMMUTABLE is required for PendingIntent on Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                context, System.currentTimeMillis().toInt(), intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC alarms do not wake the device, so the launch happens at the first moment the
            // device is awake after 100 ms from scheduling.
            alarmManager.set(
                AlarmManager.RTC,
                System.currentTimeMillis() + RESTART_DELAY,
                pendingIntent
            )

            killProcess(context)
        } catch (e: Exception) {
            Log.e("Restart", "All restart methods failed", e)
        }
    }

    /**
     * 输出重启信息（调试用）
     */
    fun getRestartInfo(intent: Intent?): String {
        return if (isRestartLaunch(intent)) {
            // A restart intent without the timestamp extra formats 0, the epoch, shown as a local
            // time of day.
            val timestamp = intent?.getLongExtra("restart_timestamp", 0) ?: 0
            "应用已重启，时间: ${SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(timestamp))}"
        } else {
            "正常启动"
        }
    }

    /**
     * 安全结束进程
     */
    private fun killProcess(context: Context) {
        // finishAffinity needs an Activity. Any other context goes straight to ending the process
        // without finishing activities first.
        try {
            // 结束当前进程
            if (context is Activity) {
                context.finishAffinity()
            }

            // 终止整个进程
            android.os.Process.killProcess(android.os.Process.myPid())
            // System.exit runs only if killProcess returns control.
            System.exit(0)
        } catch (e: Exception) {
            // 最终保障
            Runtime.getRuntime().exit(0)
        }
    }

    /**
     * 重启成功后重置计数
     */
    fun resetRestartCount(context: Context) {
        // Clears both the in-memory count and the stored key. The next safeRestart therefore falls
        // back to this zero.
        restartCount = 0
        context.getSharedPreferences("restart_prefs", Context.MODE_PRIVATE)
            .edit()
            .remove("restart_count")
            .apply()
    }

    /**
     * 检查启动是否为重启
     */
    fun isRestartLaunch(intent: Intent?): Boolean {
        // A null intent, or one without the extra, counts as a normal launch.
        return intent?.getBooleanExtra("is_restart", false) ?: false
    }
}
