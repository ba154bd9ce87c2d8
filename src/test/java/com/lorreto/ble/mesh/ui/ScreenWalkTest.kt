package com.lorreto.ble.mesh.ui

import android.view.View
import androidx.fragment.app.DialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.UserNoticeDialog
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.startMain
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.waitForStarted
import com.lorreto.ble.mesh.ui.login.LoginContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A first-run user on a phone of 360 x 740 dp goes from the launcher to each first screen by
 * touch: the privacy notice, the first-project dialog, the main page's guide, the project picker
 * and its new-project dialog, the user drawer and the sign-in page. Each control on the way must
 * have a size, lie on the screen and take the touch that is meant for it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    /** The window on top: the screen, or a dialog or popup over it. */
    private fun top(): View {
        val type = Class.forName("android.view.WindowManagerGlobal")
        val views = type.getDeclaredField("mViews").apply { isAccessible = true }
            .get(type.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().last { it.isShown }
    }

    /** Records root and checks its shown controls. */
    private fun look(title: String, root: View = top()) {
        ScreenProbe.record(root, title)
        assertEquals("on $title", emptyList<String>(), ScreenProbe.faults(root))
    }

    private fun touch(id: Int, root: View = top()) = ScreenProbe.tap(root.findViewById<View>(id))

    @Test
    fun aFirstRunUserReachesEachFirstScreenByTouch() {
        val splash = Robolectric.buildActivity(SplashAppActivity::class.java).setup().get()
        idle()
        val notice = splash.supportFragmentManager.findFragmentByTag("UserNoticeDialog") as UserNoticeDialog
        look("notice", notice.dialog!!.window!!.decorView)
        touch(R.id.tv_confirm, notice.dialog!!.window!!.decorView)
        val main = startMain(waitForStarted(splash))
        val firstProject = (main.supportFragmentManager.findFragmentByTag("StudioProjectFirstCreateDialog") as DialogFragment)
            .dialog!!.window!!.decorView
        look("first project", firstProject)
        touch(R.id.fl_list_mode, firstProject)
        while (main.findViewById<View>(R.id.sb_next)?.isShown == true) touch(R.id.sb_next, main.window.decorView)
        look("main page", main.window.decorView)

        touch(R.id.cl_project)
        look("project picker")
        touch(R.id.cl_add_studio_project)
        look("new project")
        touch(R.id.tv_cancel)

        touch(R.id.iv_right_fun, main.window.decorView)
        val drawer = main.findViewById<View>(R.id.main_navigation)!!
        look("user drawer", drawer)
        touch(R.id.cl_user_info, drawer)
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginContainerActivity::class.java.name, login.component!!.className)
        val signIn = Robolectric.buildActivity(LoginContainerActivity::class.java, login).setup().get()
        idle()
        look("sign-in", signIn.window.decorView)
    }
}
