/*
 * Drives the app's start under Robolectric with the main looper paused. Each test builds the
 * splash activity, drains queued work, finds dialogs by fragment tag and taps their buttons, then
 * takes the intent the splash hands over and builds the main activity from it. The companion
 * helpers are also used by other test classes. idle advances the simulated clock. waitForStarted
 * polls the application for the next started activity while work on other threads finishes.
 * startMainController waits until the main screen's navigation leaves the advertisement
 * destination. LaterRunApp writes its preferences before the base application starts, so the
 * notice is skipped and a project already exists.
 */
package com.lorreto.ble.mesh.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.UserNoticeDialog
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.dialog.StudioProjectFirstCreateDialog
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.common.kdtablayout.KDTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The app as a user meets it: the launcher's splash, the privacy notice on the first run, the
 * advertisement page, the first-project dialog and the main screen of the new project.
 */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @Test
    fun firstRunShowsTheNoticeAndConfirmingLeadsToANewListProject() {
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).setup().get()
        // The notice is shown from queued main-thread work, so the looper is drained before the
        // dialog is looked up by its tag.
        idle()
        val notice = splash.supportFragmentManager.findFragmentByTag("UserNoticeDialog") as UserNoticeDialog
        assertTrue(notice.dialog!!.isShowing)

        // The handover to the main screen happens after work on other threads, so the intent is
        // polled for instead of read at once.
        notice.dialog!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        val main = waitForStarted(splash)
        assertFalse(MineApp.appViewModel().isAppFirstLoad)
        assertEquals(MainProjectActivity::class.java.name, main.component!!.className)
        // The default passed here is false, so a missing extra fails as well as a false one.
        assertTrue(main.getBooleanExtra("main_activity_first_load", false))
        assertTrue(splash.isFinishing)

        // startMain returns only after the advertisement page has been left or the first-project
        // dialog has appeared.
        val activity = startMain(main)
        val firstProject = activity.supportFragmentManager
            .findFragmentByTag("StudioProjectFirstCreateDialog") as StudioProjectFirstCreateDialog
        // Choosing list mode creates the first project; the idle that follows lets navigation
        // reach the project fragment before anything is checked.
        firstProject.dialog!!.findViewById<android.view.View>(R.id.fl_list_mode).performClick()
        idle()

        assertEquals(R.id.mainProjectFragment, currentDestination(activity))
        // The project's default title contains a tab character between the word and the number.
        assertEquals("Studio\t01", activity.findViewById<TextView>(R.id.tv_cur_project).text.toString())
        val tabs = activity.findViewById<KDTabLayout>(R.id.tab_class_mode)
        assertEquals(2, tabs.childCount)
        // The new project must be stored as a list project, not a diagram one, under the same
        // title shown on screen.
        assertNotNull(BoxMultiHelper.queryAllProject().find { it.title == "Studio\t01" && !it.isDiagramProject })
    }

    @Test
    fun decliningTheNoticeClosesTheAppWithoutAgreeing() {
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).setup().get()
        idle()
        val notice = splash.supportFragmentManager.findFragmentByTag("UserNoticeDialog") as UserNoticeDialog
        notice.dialog!!.findViewById<TextView>(R.id.tv_cancel).performClick()
        idle()

        assertTrue(splash.isFinishing)
        // Declining leaves the first-load flag set, and a null next activity shows that nothing
        // was started.
        assertTrue(MineApp.appViewModel().isAppFirstLoad)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    fun onATabletTheNewListProjectOpensTheTabletMainScreen() {
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).setup().get()
        idle()
        (splash.supportFragmentManager.findFragmentByTag("UserNoticeDialog") as UserNoticeDialog)
            .dialog!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        val activity = startMain(waitForStarted(splash))
        (activity.supportFragmentManager.findFragmentByTag("StudioProjectFirstCreateDialog") as StudioProjectFirstCreateDialog)
            .dialog!!.findViewById<android.view.View>(R.id.fl_list_mode).performClick()
        idle()

        assertTrue(MineApp.isTablet)
        assertEquals(R.id.padMainProjectFragment, currentDestination(activity))
        assertEquals("Studio\t01", activity.findViewById<TextView>(R.id.tv_cur_project).text.toString())
    }

    @Test
    @Config(application = LaterRunApp::class)
    fun aLaterRunGoesStraightToTheMostRecentProject() {
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).setup().get()
        idle()
        // With the preferences written by LaterRunApp, the notice fragment is never added.
        assertNull(splash.supportFragmentManager.findFragmentByTag("UserNoticeDialog"))
        val main = waitForStarted(splash)
        // The default here is true, so this passes only if the extra is present and false.
        assertFalse(main.getBooleanExtra("main_activity_first_load", true))

        val activity = startMain(main)
        assertNull(activity.supportFragmentManager.findFragmentByTag("StudioProjectFirstCreateDialog"))
        assertEquals(R.id.mainProjectFragment, currentDestination(activity))
        // The project LaterRunApp created is the most recent one, so its name is shown.
        assertEquals("Stage left", activity.findViewById<TextView>(R.id.tv_cur_project).text.toString())
    }

    @Test
    @Config(application = LaterRunApp::class)
    fun aLaterRunShowsTheServersAdvertCountingDownAndSkipOpensTheProject() {
        // Built directly from a plain intent with no first-load extra, which is the later-run path
        // that shows the advertisement.
        val activity = Robolectric.buildActivity(
            MainProjectActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java)
        ).setup().get()
        val skip = activity.findViewById<TextView>(R.id.sb_skip)
        // the advert and its image come from the server on other threads; the clock stands still
        for (i in 0 until 300) {
            // Each round runs whatever the other threads have posted. There are at most 300 rounds
            // of 50 ms real sleep, about 15 seconds. The loop ends quietly, so a missing advert
            // shows up at the next assertion.
            shadowOf(Looper.getMainLooper()).idle()
            if (skip.isShown) break
            Thread.sleep(50)
        }
        // The countdown text is its digit followed by the skip string, starting at 3.
        assertEquals("3" + activity.getString(R.string.splash_skip), skip.text.toString())
        assertTrue(activity.findViewById<android.view.View>(R.id.tv_look_detail).isShown)
        // Advancing the paused clock by one second ticks the countdown from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2" + activity.getString(R.string.splash_skip), skip.text.toString())

        skip.performClick()
        idle()
        assertEquals(R.id.mainProjectFragment, currentDestination(activity))
    }

    /** The app after an earlier run: agreed, migrated, with one project of its own used last. */
    class LaterRunApp : MineApp() {
        /**
         * The preferences must be written before super.onCreate so the base application reads them
         * as it starts. SpUtils is initialised first so the encode calls have a store to write to.
         */
        override fun onCreate() {
            SpUtils.init(this)
            SpUtils.encode("key_app_first_load", false)
            SpUtils.encode("migration_database_yet", true)
            SpUtils.encode("fix_old_data_unusual", true)
            super.onCreate()
            // The project is created only after the base application has started, and it becomes
            // the one a later run opens.
            BoxMultiHelper.createProject("Stage left").syncProjectInfo2Db()
        }
    }

    companion object {
        /**
         * Five steps of 200 ms, one simulated second in all, each running the tasks that have
         * fallen due.
         */
        fun idle() {
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        }

        /** The activity started next; the splash hands over after work on other threads. */
        fun waitForStarted(from: FragmentActivity): Intent {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // At most 100 rounds, each one simulated second plus 50 ms of real sleep. Reading
            // nextStartedActivity removes the intent from Robolectric's list, so a second call
            // will not see the same one.
            repeat(100) {
                idle()
                app.nextStartedActivity?.let { return it }
                Thread.sleep(50)
            }
            throw AssertionError("nothing was started from ${from.javaClass.simpleName}")
        }

        /** Starts the main screen and lets its advertisement page run out. */
        fun startMain(intent: Intent): MainProjectActivity = startMainController(intent).get()

        fun startMainController(intent: Intent): ActivityController<MainProjectActivity> {
            val controller = Robolectric.buildActivity(MainProjectActivity::class.java, intent).setup()
            val activity = controller.get()
            // Up to 60 rounds. It stops early once the destination is no longer the advertisement
            // or the first-project dialog exists. If neither happens, the controller is returned
            // anyway and the caller's own checks decide.
            repeat(60) {
                idle()
                val leftAdvert = currentDestination(activity) != R.id.advertiseFragment ||
                    activity.supportFragmentManager.findFragmentByTag("StudioProjectFirstCreateDialog") != null
                if (leftAdvert) return controller
                Thread.sleep(50)
            }
            return controller
        }

        /**
         * Null when the nav controller has no current destination yet.
         */
        fun currentDestination(activity: FragmentActivity): Int? =
            activity.findNavController(R.id.fragment_container_view_by_nav_host).currentDestination?.id

        /** A fragment of the type anywhere under the manager; a dialog only while it shows. */
        fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
            // Depth-first over the manager's fragments. A dialog fragment counts when its dialog
            // is showing or null, because null != false is true. A hidden dialog is skipped, but
            // its children are still searched.
            manager.fragments.forEach { fragment ->
                if (type.isInstance(fragment) && (fragment !is DialogFragment || fragment.dialog?.isShowing != false)) {
                    return type.cast(fragment)
                }
                find(fragment.childFragmentManager, type)?.let { return it }
            }
            return null
        }
    }
}
