/*
 * Robolectric tests of XXPermissions asking for five location and Bluetooth permissions from a
 * FragmentActivity. Permissions already granted go straight to onGranted with no system request.
 * Otherwise, the request reaches the activity, and the results passed back to
 * onRequestPermissionsResult split the set between onGranted and onDenied. The callback collects
 * both lists and the never flag in fields of the test instance, which JUnit creates anew for each
 * test.
 */
package com.hjq.permissions

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XXPermissionsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val blePermissions = listOf(
        Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION,
        Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE
    )
    private val granted = mutableListOf<String>()
    private val denied = mutableListOf<String>()
    /**
     * Holds the last never flag passed to onDenied.
     */
    private var doNotAskAgain = false
    private val callback = object : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            granted += permissions
        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            denied += permissions
            doNotAskAgain = never
        }
    }

    @Test
    fun permissionsAlreadyGrantedAreReportedWithoutAsking() {
        shadowOf(activity.application).grantPermissions(*blePermissions.toTypedArray())

        XXPermissions.with(activity).permission(blePermissions).request(callback)

        assertEquals(blePermissions.toSet(), granted.toSet())
        assertTrue(denied.isEmpty())
        // No request reached the activity, so no system dialog would have been shown.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun theSystemDialogDecidesWhichAreGrantedAndWhichDenied() {
        XXPermissions.with(activity).permission(blePermissions).request(callback)
        val request = shadowOf(activity).lastRequestedPermission
        // All five permissions went out in one request, whose code and names are replayed below.
        assertEquals(blePermissions.toSet(), request.requestedPermissions.toSet())

        // the user allows location only
        shadowOf(activity.application).grantPermissions(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
        val results = request.requestedPermissions.map {
            if (it.contains("LOCATION")) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        // The main looper is idled so any callback posted after the result is delivered runs
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION), granted.toSet())
        assertEquals(setOf(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE), denied.toSet())
        // The Bluetooth denials are reported with the never flag set.
        assertTrue(doNotAskAgain)
    }
}
