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
        // the bundled catalogue holds one product and one colour chip; the server two chips and
        // fourteen products (the demo project's among them)
        assertEquals(14L, MineBox.lightDeviceBox().count())
        assertEquals(2L, MineBox.colorChipBox().count())
        assertEquals(1L, MineBox.pitchAxisBeanBox().count())
        assertEquals(1735689600000L, SpUtils.decodeLong("key_product_last_timestamp"))
    }
}
