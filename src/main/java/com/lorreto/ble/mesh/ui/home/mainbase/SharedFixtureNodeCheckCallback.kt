/*
 * Callback that takes a fixture node and its light JSON and asks the view model to check the node;
 * an unusual result raises the view model's isExistShared2MeSceneUnusual flag.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode

/**
 * 检查从分享中导入的灯具节点，存在异常时进行标记。
 */
internal class SharedFixtureNodeCheckCallback(private val activity: BaseMainActivity<*>) :
    (FixtureNode, FixtureLightJson) -> Unit {
    override fun invoke(
        fixtureNode: FixtureNode,
        fixtureLightJson: FixtureLightJson
    ) {
        if (activity.viewModel.doCheckFixtureNodeUnusual(fixtureNode)) {
            // The flag is only ever set to true here; a normal node never clears a flag raised by
            // an earlier one.
            activity.viewModel.isExistShared2MeSceneUnusual = true
        }
    }

}
