/*
 * Routes a choice from the group manager menu dialog to the matching fragment action. The chosen
 * entry is matched by its string resource id, and the action runs for the tree node and adapter
 * position captured when the listener was built.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode

class FixtureGroupMenuActionListener internal constructor(
    private val fragment: FixtureNodeListFragment,
    private val item: BaseTreeNode,
    private val position: Int
) : CommonManagerMenuDialog.ActionListener {

    /**
     * Every branch casts item to FixtureNodeTreeBean, so a node of another type throws
     * ClassCastException. An id that no branch lists does nothing.
     */
    override fun onSelect(data: CommonManagerMenuDialog.CommonManagerMenuBean) {
        when (data.nameRes) {
            R.string.light_word104 -> {
                fragment.onMoreSettingEvent(item as FixtureNodeTreeBean, position)
            }

            // This menu matches light_word106 for firmware update, while the single-fixture menu
            // listener matches light_word105 for the same call.
            R.string.light_word106 -> {
                fragment.onFirmwareUpdate(item as FixtureNodeTreeBean, position)
            }

            R.string.light_word62 -> {                                                                             //重命名
                fragment.showFixtureGroupNodeRenameDialog(item as FixtureNodeTreeBean, position)
            }

            R.string.light_word71 -> {
                fragment.onEditGroup(item as FixtureNodeTreeBean, position)
            }

            R.string.light_word72 -> {
                fragment.removeGroup(item as FixtureNodeTreeBean, position)
            }

            else -> {

            }
        }
    }

}
