/*
 * Robolectric tests of mesh setup and proxy login. initMesh creates a network whose key and local
 * address reach the MeshService configuration and are read back unchanged. An AutoConnectEvent fed
 * to service.onEventPrepared logs in. After a delay, it reports true to the autoConnect callback
 * and listeners and sends TIME_SET to 0xFFFF. A link lost within that delay reports only the
 * disconnect, a timeout reports false, and autoConnect refuses without a node in state 2. The
 * clock advances only through idleMesh.
 */
package com.base.mesh.api

import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.main.MeshLogin
import com.base.mesh.api.model.NodeInfo
import com.lorreto.sdk.MeshApp
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import com.telink.ble.mesh.foundation.event.MeshEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** N1 and N2: the mesh network is set up from its stored file, and the proxy connection comes and goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MeshApp::class)
class MeshLoginTest {
    private val app get() = MeshApp.getInstance()
    private val service get() = MeshService.getInstance()

    /**
     * Runs tasks posted to the app's delay handler up to ms of virtual time; MeshLogin's delayed
     * reports and timeouts only fire through this.
     */
    private fun idleMesh(ms: Long) = shadowOf(app.delayHandler.looper).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        // MeshService and MeshApp are singletons shared by every test, so their state is cleared
        // before initMesh sets up a fresh network.
        service.clear()
        service.sentMessages.clear()
        app.initMesh("test-app-id")
    }

    /**
     * The MAC ends in the address as two hex digits, so address 2 gives A4:C1:38:00:00:02; state 2
     * is what autoConnect accepts, as the last test shows with state 1.
     */
    private fun addJoinedNode(address: Int) = NodeInfo().apply {
        meshAddress = address
        macAddress = "A4:C1:38:00:00:%02X".format(address)
        state = 2
    }.also { app.meshInfo.insertDevice(it) }

    @Test
    fun initMeshSetsUpTheStoredNetwork() {
        val created = app.meshInfo
        val configuration = service.meshConfiguration
        // initMesh generates a 16-byte network key and hands the same bytes and local address to
        // the service.
        assertEquals(16, created.networkKey.size)
        assertArrayEquals(created.networkKey, configuration.networkKey)
        assertEquals(created.localAddress, configuration.localAddress)

        // a restart reads the same network back from its file
        app.initMeshData()
        assertEquals(created.meshUUID, app.meshInfo.meshUUID)
        assertArrayEquals(created.networkKey, service.meshConfiguration.networkKey)
    }

    @Test
    fun autoConnectLogsInSetsTheTimeAndTellsListeners() {
        val node = addJoinedNode(2)
        val results = mutableListOf<Boolean>()
        val events = mutableListOf<String>()
        val listener = object : MeshLoginListener {
            override fun onMeshConnected() { events += "connected" }
            override fun onMeshDisconnect() { events += "disconnected" }
        }
        MeshLogin.instance.addLoginListener(listener)
        try {
            // autoConnect returns true once it has started auto-connecting with a 10-second
            // timeout; the lambda collects each result it reports.
            assertTrue(MeshLogin.instance.autoConnect(10_000L) { results += it })
            assertTrue(service.isAutoConnecting)

            // Plays the stack reporting a login through node 2; isLogin turns true at once, before
            // any report is delivered.
            service.onEventPrepared(AutoConnectEvent(this, AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN, node.meshAddress))
            assertTrue(MeshLogin.instance.isLogin())
            // One second is enough for the delayed reports; the next test shows they have not yet
            // run after 200 ms.
            idleMesh(1_000)
            assertEquals(listOf(true), results)
            assertEquals(listOf("connected"), events)
            assertEquals(Opcode.TIME_SET, service.sentMessages.last().opcode)
            assertEquals(0xFFFF, service.sentMessages.last().destinationAddress)

            // The disconnect reaches listeners without idling the looper.
            MeshLogin.instance.disconnect()
            assertFalse(MeshLogin.instance.isLogin())
            assertEquals(listOf("connected", "disconnected"), events)
        } finally {
            // Removed in finally because MeshLogin.instance outlives the test and would otherwise
            // keep calling into it.
            MeshLogin.instance.removeLoginListener(listener)
        }
    }

    @Test
    fun aLinkLostRightAfterLoginIsNotReportedAsConnected() {
        val node = addJoinedNode(2)
        val results = mutableListOf<Boolean>()
        val events = mutableListOf<String>()
        val listener = object : MeshLoginListener {
            override fun onMeshConnected() { events += "connected" }
            override fun onMeshDisconnect() { events += "disconnected" }
        }
        MeshLogin.instance.addLoginListener(listener)
        try {
            assertTrue(MeshLogin.instance.autoConnect(10_000L) { results += it })
            service.onEventPrepared(AutoConnectEvent(this, AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN, node.meshAddress))
            // the link drops before listeners are told of the login
            idleMesh(200)
            // The drop arrives at 200 ms, inside the delay before the login report.
            service.onEventPrepared(MeshEvent(this, MeshEvent.EVENT_TYPE_DISCONNECTED, "link lost"))
            // Idling well past the report's delay shows it was cancelled: listeners hear only the
            // disconnect, and the autoConnect callback gets nothing, not even false.
            idleMesh(2_000)
            assertFalse(MeshLogin.instance.isLogin())
            assertEquals(listOf("disconnected"), events)
            assertTrue(results.isEmpty())
        } finally {
            MeshLogin.instance.removeLoginListener(listener)
        }
    }

    @Test
    fun autoConnectReportsFailureWhenNoProxyAnswersInTime() {
        addJoinedNode(2)
        val results = mutableListOf<Boolean>()
        // With a 5,000 ms timeout, nothing is reported at 4,000 ms and false arrives once the
        // clock reaches 5,000 ms.
        assertTrue(MeshLogin.instance.autoConnect(5_000L) { results += it })
        idleMesh(4_000)
        assertTrue(results.isEmpty())
        idleMesh(1_000)
        assertEquals(listOf(false), results)
    }

    @Test
    fun autoConnectNeedsANodeThatJoined() {
        // Only a node in state 1 exists, so the default autoConnect returns false and never starts
        // the service's auto-connect.
        app.meshInfo.insertDevice(NodeInfo().apply { meshAddress = 3; macAddress = "A4:C1:38:00:00:03"; state = 1 })
        assertFalse(MeshLogin.instance.autoConnect())
        assertFalse(service.isAutoConnecting)
    }
}
