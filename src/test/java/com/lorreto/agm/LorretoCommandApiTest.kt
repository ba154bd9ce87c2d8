package com.lorreto.agm

import com.base.mesh.api.model.NodeInfo
import com.lorreto.agm.bean.RainbowColorBlockBean
import com.lorreto.agm.callback.FirmwareCallBack
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.foundation.MeshService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * N7 and N8: the frames LorretoCommandApi builds for a light, and the vendor replies a light sends
 * reaching the callback that waits for them. Sending itself stops at the app-id check, so the frames
 * are read where FDSMeshApi hands them to the mesh layer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MeshApp::class)
class LorretoCommandApiTest {
    private val app get() = MeshApp.getInstance()
    private val service get() = MeshService.getInstance()
    private val meshInterfaceField = FDSMeshApi::class.java.getDeclaredField("meshInterface").apply { isAccessible = true }
    private lateinit var realInterface: Any

    /** (address, opcode, response opcode, frame) of each sendData FDSMeshApi hands on, with its result */
    private val sends = mutableListOf<Pair<List<Any?>, Any?>>()

    @Before
    fun setUp() {
        service.clear()
        service.sentMessages.clear()
        app.initMesh("test-app-id")
        val api = FDSMeshApi.getInstance()
        realInterface = meshInterfaceField.get(api)
        val type = Class.forName("com.lorreto.sdk.api.interfaces.FDSMeshInterface")
        meshInterfaceField.set(api, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val result = method.invoke(realInterface, *(args ?: emptyArray()))
            if (method.name == "sendData") sends += args!!.toList() to result
            result
        })
    }

    @After
    fun tearDown() {
        meshInterfaceField.set(FDSMeshApi.getInstance(), realInterface)
    }

    private fun frameOf(i: Int) = sends[i].first[3] as ByteArray

    @Test
    fun cctAndHsiCommandsBuildTheirFrames() {
        LorretoCommandApi.getInstance().changeLightCCT(2, 50, 5, 56, 10, 2, 0)
        LorretoCommandApi.getInstance().changeLightHSI(2, 80, 0, 300, 90, 1)

        assertEquals(listOf(2, FDSMeshApi.SEN_OPCODE, -1), sends[0].first.take(3))
        // model, brightness, temperature, gm, circle, gm2, brightness point, CRC-8
        assertArrayEquals(byteArrayOf(0xF0.toByte(), 50, 56, 10, 2, 0, 5, 0x54), frameOf(0))
        // model, brightness, hue (low byte first), saturation, mode, brightness point, CRC-8
        assertArrayEquals(byteArrayOf(0xF1.toByte(), 80, 0x2C, 0x01, 90, 1, 0, 0xD8.toByte()), frameOf(1))
        // the app id is not verified, so nothing reaches the mesh
        assertEquals(listOf(false, false), sends.map { it.second })
        assertTrue(service.sentMessages.isEmpty())
    }

    @Test
    fun aCircleOutsideItsRangeIsSentAsFF() {
        LorretoCommandApi.getInstance().changeLightCCT(2, 50, 5, 56, 10, 7, 0)
        assertArrayEquals(byteArrayOf(0xF0.toByte(), 50, 56, 10, -1, 0, 5, 0xA9.toByte()), frameOf(0))
    }

    @Test
    fun rainbowIsSentWithAnEffectCodeOfItsOwn() {
        LorretoCommandApi.getInstance().changeLightFXPixelCandle(2, 50, 0, 1, 50)
        LorretoCommandApi.getInstance().changeLightFXRainbow(2, 50, 0, 10, 2, 1, 0, RainbowColorBlockBean(), emptyList())
        // model 0xF7, length, brightness, brightness point, then the effect code
        assertEquals(19, frameOf(0)[4].toInt())
        assertEquals(20, frameOf(1)[4].toInt())
    }

    @Test
    fun aVendorReplyReachesTheCallbackWaitingForItsAddress() {
        val settings = mutableListOf<Pair<Int, Int>>()
        val values = mutableListOf<Triple<Int, Int, Int>>()
        LorretoCommandApi.getInstance().onRequestMotionSoftLightParam(2, 1,
            { address, register -> settings += address to register },
            { address, type, value -> values += Triple(address, type, value) })
        // the request awaits the light's reply opcode 0x211F1
        assertEquals(135665, sends[0].first[2])

        // a read reply from the light: register 5, type 1, value 0x012C
        val read = byteArrayOf(0xAC.toByte(), 0x0A, 2, 5, 0, 0, 1, 1, 0x2C, 0x2B)
        service.receiveNotification(3, app.meshInfo.localAddress, 0x211F1, read)
        assertTrue(values.isEmpty())
        service.receiveNotification(2, app.meshInfo.localAddress, 0x211F1, read)
        assertEquals(listOf(Triple(2, 1, 300)), values)

        // a write confirmation for register 5
        service.receiveNotification(2, app.meshInfo.localAddress, 0x211F1, byteArrayOf(0xAC.toByte(), 6, 2, 5, 1, 0x81.toByte()))
        assertEquals(listOf(2 to 5), settings)
    }

    @Test
    fun aFirmwareReplyNamesItsNode() {
        val node = NodeInfo().apply { meshAddress = 2; macAddress = "A4:C1:38:00:00:02"; state = 2 }
        app.meshInfo.insertDevice(node)
        app.meshInfo.fdsNodes.add(FDSNodeInfo(node))
        val versions = mutableListOf<Triple<Int, Int, Int>>()
        LorretoCommandApi.getInstance().getFirmwareVersion(2, object : FirmwareCallBack {
            override fun onSuccess(fdsNodeInfo: FDSNodeInfo, version: Int, paValue: Int) {
                versions += Triple(fdsNodeInfo.meshAddress, version, paValue)
            }
        })
        assertArrayEquals(byteArrayOf(0xFD.toByte(), 2, -1, -1, -1, -1, -1), frameOf(0).copyOf(7))

        service.receiveNotification(2, app.meshInfo.localAddress, 0x211F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 85, 0xFF.toByte(), 0, 0))
        assertEquals(listOf(Triple(2, 85, 0)), versions)
    }
}
