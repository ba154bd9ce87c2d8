/*
 * Runs CommonViewModel against the app's server in two cases: a login check with an empty token,
 * and a scene uploaded to OSS and then read back by its scene id.
 */
package com.lorreto.ble.mesh.base

import com.lorreto.ble.mesh.bean.OSSShareSceneBean
import com.lorreto.ble.mesh.bean.share.SharedSceneBean
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.platformJoint
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonViewModelTest {

    @Test
    fun anExpiredLoginAnswerAsksForTheLogOut() {
        // no login kept from another test of this class: the server answers 401
        com.lorreto.ble.mesh.util.Prefs.getInstance().saveString("token", "")
        // With the token emptied, checkTokenEffect must end with the expired-login message on
        // onLoginOutLiveData.
        val vm = CommonViewModel()
        vm.checkTokenEffect({ _, _ -> }, isShowLoading = false)
        assertEquals("login expired, please log in again", awaitMain { vm.onLoginOutLiveData.value })
    }

    @Test
    fun aSceneSharedThroughOssComesBackByItsId() {
        // Signs up first, so the upload and the lookup both run with a login.
        runBlocking { signUp() }
        val vm = CommonViewModel()
        var shared: Pair<String, Boolean>? = null
        // a name with a space: the file store's link holds it as it stands
        vm.uploadShareStudioSceneToOss(MeshNetInfo(presetList = emptyList()).toJson(), "Stage left.json",
            OSSShareSceneBean(sceneName = "Stage left")) { sceneId, ok, _ -> shared = sceneId to ok }
        assertTrue(awaitMain { shared }.second)

        var scanned: SharedSceneBean? = null
        // Looks the scene up by the id the upload returned. The bean must keep the name and record
        // platformJoint as its source platform.
        vm.onRequestSharedSceneListByScanSceneId(shared!!.first) { _, _, bean -> scanned = bean }
        val scene = awaitMain { scanned }
        assertEquals("Stage left", scene.sceneName)
        assertEquals(platformJoint, scene.sceneData!!.fromPlatform)
    }
}
