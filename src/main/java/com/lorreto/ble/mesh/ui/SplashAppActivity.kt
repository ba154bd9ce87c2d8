/*
 * Launch screen that decides when to open MainProjectActivity. It installs the system splash
 * screen and releases it at once. On the app's first load it shows a user notice dialog: cancel
 * closes the activity, and confirm records consent. Either path then reads two stored flags. When
 * both are set it goes straight on; otherwise a progress dialog runs a database migration or an
 * old-data fix through the app view model, whose callback saves the flags and completes the
 * dialog, which in turn starts the main screen.
 */
package com.lorreto.ble.mesh.ui

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.app.ActivityOptionsCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.lorreto.ble.database.MigrateType
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivitySplashAppBinding
import com.lorreto.ble.mesh.dialog.MigrationDatabaseProgressDialog
import com.lorreto.ble.mesh.dialogs.UserNoticeDialog
import com.lorreto.ble.mesh.getAppInstance
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import com.lorreto.ble.mesh.ui.base.BaseVBActivity
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.util.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashAppActivity : BaseVBActivity<ActivitySplashAppBinding>() {

    private lateinit var splashScreen: SplashScreen

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivitySplashAppBinding.inflate(inflater)

    override fun initBeforeSetContentView() {
        splashScreen = installSplashScreen()
        // The condition is always false, so the splash is never held on screen.
        splashScreen.setKeepOnScreenCondition { false }
    }

    override fun initEventAndData() {

    }

    override fun initView() {
        if (getAppVM().isAppFirstLoad) {
            showPrivacyUserNoticeDialog()
        } else {
            onFirstLoadAppAgreeProtocolAnd2Migrate(false)
        }
    }

    private fun showPrivacyUserNoticeDialog() {
        UserNoticeDialog()
            .setOnActionListener(object : UserNoticeDialog.ClickListener {
                override fun confirm() {
                    onFirstLoadAppAgreeProtocolAnd2Migrate(true)
                }

                override fun cancel() {
                    finish()
                }
            })
            .show(supportFragmentManager)
    }

    /**
     * The flag is true only when it comes from the dialog's confirm. In that case consent is
     * recorded before any migration starts, and the same value later becomes the main screen's
     * intent extra.
     */
    private fun onFirstLoadAppAgreeProtocolAnd2Migrate(isAppFirstLoad: Boolean) {
        if (isAppFirstLoad) {
            getAppInstance().agreePrivacyProtocol()
            // 首次进入 app，标记为已非首次进入，进入下一次进入 app 的时候不再弹出用户协议与隐私保护窗口
            getAppVM().markAtNotFirstLoadAndReportRegister()
        }
        onPossibleDataBaseMigrate(isAppFirstLoad)
    }

    private fun onPossibleDataBaseMigrate(isAppFirstLoad: Boolean = false) {
        val onMigrateDbListener: OnMigrateCompleteCallback = object : OnMigrateCompleteCallback {
            override fun onMigrateComplete() {
                //数据库迁移结束，进入首页
                lifecycleScope.launch(Dispatchers.Main) {
                    startMainActivity(isAppFirstLoad = isAppFirstLoad)
                }
            }
        }
        val migrateDbYet = SpUtils.decodeBoolean("migration_database_yet")
        val fixDataYet = SpUtils.decodeBoolean("fix_old_data_unusual")
        //数据迁移已完成，并且旧数据非法性修复已结束
        if (migrateDbYet!! && fixDataYet!!) {
            onMigrateDbListener.onMigrateComplete()
            return
        }
        // The dialog is shown before any work starts, so the callbacks below always have a builder
        // to complete. Its onComplete is the only route to startMainActivity on these paths.
        val builder: MigrationDatabaseProgressDialog.Builder =
            MigrationDatabaseProgressDialog.Builder(this@SplashAppActivity, vBind.root)
                .setOnActionListener(object : MigrationDatabaseProgressDialog.ActionListener {
                    override fun onComplete() {
                        onMigrateDbListener.onMigrateComplete()
                    }
                })
                .show()
        //数据迁移未完成
        if (!migrateDbYet) {
            getAppVM().onMigrateDatabase(object : OnMigrateCompleteCallback {
                override fun onMigrateComplete() {
                    SpUtils.encode("migration_database_yet", true)
                    //迁移后的数据不需要修复，因此直接标记
                    SpUtils.encode("fix_old_data_unusual", true)
                    builder.onCompleteProgress()
                }
            })
            return
        }
        //旧数据的修复，在此处继续
        getAppVM().onFixAllMigrateData(
            MigrateType.Fix,
            object : OnMigrateCompleteCallback {
                override fun onMigrateComplete() {
                    SpUtils.encode("fix_old_data_unusual", true)
                    builder.onCompleteProgress()
                }
            }
        )
    }

    private fun startMainActivity(isAppFirstLoad: Boolean = false) {
        startActivity(
            Intent(
                this,
                MainProjectActivity::class.java
            ).putExtra("main_activity_first_load", isAppFirstLoad),
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.fade_in,
                R.anim.fade_out
            ).toBundle()
        )
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

}
