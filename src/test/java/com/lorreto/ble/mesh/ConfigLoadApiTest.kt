package com.lorreto.ble.mesh

import com.lorreto.ble.database.MineBox
import com.lorreto.ble.mesh.util.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigLoadApiTest {

    @Test
    fun theStartSyncFillsTheCataloguesFromTheServer() = runBlocking {
        getProductDataAndInsertDb().join()
        getColorDataAndInsertDb().join()
        getMotionDataAndInsertDb().join()
        // the server's catalogue (the bundled copy holds the same under an older timestamp): eighteen
        // products (the demo project's among them), ten colour chips, a yoke and a soft light
        assertEquals(18L, MineBox.lightDeviceBox().count())
        assertEquals(10L, MineBox.colorChipBox().count())
        assertEquals(1L, MineBox.pitchAxisBeanBox().count())
        assertEquals(1L, MineBox.softLightBeanBox().count())
        assertEquals(1735689600000L, SpUtils.decodeLong("key_product_last_timestamp"))
    }
}
