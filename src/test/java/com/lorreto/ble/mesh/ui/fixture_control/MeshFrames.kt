package com.lorreto.ble.mesh.ui.fixture_control

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import java.lang.reflect.Proxy

/**
 * The frames the app hands to the mesh layer. Sending itself stops at the app-id check, so they are
 * read where FDSMeshApi passes them on: (address, frame) of each send, in order.
 */
class MeshFrames {
    private val field = FDSMeshApi::class.java.getDeclaredField("meshInterface").apply { isAccessible = true }
    private lateinit var real: Any
    val sends = mutableListOf<Pair<Int, ByteArray>>()
    /** Every call the app makes on the mesh layer: (method, arguments), in order. */
    val calls = mutableListOf<Pair<String, Array<out Any?>>>()
    /** The light's reply to a send (address, frame), given at once on the sending thread, as a light answers whatever the app's main thread does. */
    var answer: (Int, ByteArray) -> Unit = { _, _ -> }

    fun start() {
        MeshApp.getInstance().initMesh("test-app-id")
        val api = FDSMeshApi.getInstance()
        real = field.get(api)
        val type = Class.forName("com.lorreto.sdk.api.interfaces.FDSMeshInterface")
        field.set(api, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += method.name to (args ?: emptyArray())
            if (method.name == "sendData" && args.size == 4) sends += (args[0] as Int) to (args[3] as ByteArray)
            method.invoke(real, *(args ?: emptyArray())).also { if (method.name == "sendData" && args.size == 4) answer(args[0] as Int, args[3] as ByteArray) }
        })
    }

    fun stop() {
        if (::real.isInitialized) field.set(FDSMeshApi.getInstance(), real)
    }

    /** The frame LorretoCommandApi builds for the same command, read the same way. */
    fun expected(command: LorretoCommandApi.() -> Unit): Pair<Int, ByteArray> {
        val before = sends.size
        LorretoCommandApi.getInstance().command()
        return sends.removeAt(before)
    }

    fun assertSent(vararg frames: Pair<Int, ByteArray>) {
        assertEquals(frames.map { it.first }, sends.map { it.first })
        frames.zip(sends).forEach { (want, got) -> assertArrayEquals(want.second, got.second) }
    }
}
