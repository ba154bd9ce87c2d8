/*
 * Builds one ObjectBox store for the app and hands out typed boxes from it, one accessor per
 * entity class. `init` must run before `get` or any box accessor, because every accessor reads the
 * `lateinit` store. Each accessor calls `boxFor` on the shared store each time it is called, so
 * all callers work on the same database.
 */
package com.lorreto.ble.database

import android.content.Context

import com.lorreto.ble.database.table.AccountHistoryBean
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.DeviceAddRecord
import com.lorreto.ble.database.table.DiagramRecentUsageRecords
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.FresnelBean
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.LightStandBean
import com.lorreto.ble.database.table.MyObjectBox
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.database.table.NodeScenePreset
import com.lorreto.ble.database.table.NodeScenePresetCanvas
import com.lorreto.ble.database.table.PitchAxisBean
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.database.table.WaitAnimationBean

import io.objectbox.Box
import io.objectbox.BoxStore

object MineBox {

    private val TAG = this::class.java.name

    /**
     * Stays unset until `init` assigns it, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var boxStore: BoxStore

    /**
     * Run this early at startup, before any code asks for a box, since nothing here checks whether
     * the store is ready.
     */
    fun init(context: Context) {
        // The application context is used so the store does not keep the passed Activity or
        // Service alive. The name "lorreto_db" selects the on-disk database, so changing it opens an
        // empty store and leaves existing data behind.
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .name("lorreto_db")
            .build()
    }

    /**
     * Returns the same store the box accessors use, so work done through it, such as a
     * transaction, touches the same tables.
     */
    fun get(): BoxStore {
        return boxStore
    }

    /**
     * Each accessor is a plain lookup on the shared store, so adding an entity means a new
     * accessor here with its class generated into `MyObjectBox`.
     */
    fun lightDeviceBox(): Box<LightDeviceBean> = boxStore.boxFor(LightDeviceBean::class.java)
    fun colorChipBox(): Box<ColorChipBean> = boxStore.boxFor(ColorChipBean::class.java)

    fun projectBox(): Box<ProjectBean> = boxStore.boxFor(ProjectBean::class.java)

    fun fixtureNodeBox(): Box<FixtureNode> = boxStore.boxFor(FixtureNode::class.java)
    fun fixtureLightJsonBox(): Box<FixtureLightJson> = boxStore.boxFor(FixtureLightJson::class.java)

    /**
     * Deprecated accessors still open their tables, so callers can read and move old rows while
     * the warning steers new code elsewhere.
     */
    @Deprecated("统一用fixtureNodeBox,但要保留这里，做数据迁移")
    fun nodeBeanBox(): Box<NodeBean> = boxStore.boxFor(NodeBean::class.java)

    @Deprecated("统一用fixtureNodeBox,但要保留这里，做数据迁移")
    fun groupBeanBox(): Box<GroupBean> = boxStore.boxFor(GroupBean::class.java)

    fun deviceAddRecordBox(): Box<DeviceAddRecord> = boxStore.boxFor(DeviceAddRecord::class.java)
    fun diagramRecentUsageRecordsBox(): Box<DiagramRecentUsageRecords> = boxStore.boxFor(DiagramRecentUsageRecords::class.java)

    @Deprecated("保留来做预设迁移")
    fun nodeScenePresetBox(): Box<NodeScenePreset> = boxStore.boxFor(NodeScenePreset::class.java)

    @Deprecated("这个画布信息旧版的要放弃了，那么斟酌一下这个表可以删除")
    fun nodeScenePresetCanvasBox(): Box<NodeScenePresetCanvas> = boxStore.boxFor(NodeScenePresetCanvas::class.java)
    fun projectScenePresetBox(): Box<ProjectScenePreset> = boxStore.boxFor(ProjectScenePreset::class.java)
    fun pitchAxisBeanBox(): Box<PitchAxisBean> = boxStore.boxFor(PitchAxisBean::class.java)
    fun softLightBeanBox(): Box<SoftLightBean> = boxStore.boxFor(SoftLightBean::class.java)
    fun lightStandBeanBox(): Box<LightStandBean> = boxStore.boxFor(LightStandBean::class.java)
    fun fresnelBeanBox(): Box<FresnelBean> = boxStore.boxFor(FresnelBean::class.java)
    fun waitAnimationBox(): Box<WaitAnimationBean> = boxStore.boxFor(WaitAnimationBean::class.java)

    /**
     * The accessor's name differs from its entity; it returns the box for `AccountHistoryBean`.
     */
    fun loginHistoryBeanBox(): Box<AccountHistoryBean> = boxStore.boxFor(AccountHistoryBean::class.java)

}
