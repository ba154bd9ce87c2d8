/*
 * Takes the success flag of the previous step and, when a target group exists, continues with a
 * group subscription through managerVM; otherwise it finishes at once. Demo items pass null group
 * info. The subscription result reaches onOperateFinish through OperateResultCallback, which
 * counts partial completion if either step succeeded.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel

internal class OnSubscribeFinish(
    val targetGroup: FixtureNodeTreeBean?,
    val item: FixtureNodeTreeBean,
    val managerVM: FixtureManagerViewModel,
    val operationChildNodes: List<FixtureNode>,
    val onOperateFinish: (isComplete: Boolean, isSuccess: Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (targetGroup != null) {
            // 订阅组
            val group = if (!item.isDemo) targetGroup.fdsGroupInfo else null

            managerVM.onGroupSubscribe(
                operationChildNodes,
                targetGroup.fixtureNode,
                group,
                item.isDemo,
                // 子结点有成功的 都算成功
                OperateResultCallback(isSuccess, onOperateFinish)
            )
        } else {
            // 没有目标组 直接返回上一步的结果
            onOperateFinish(isSuccess, isSuccess)
        }
    }
}
