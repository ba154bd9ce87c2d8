/*
 * Routes a choice from a single fixture's manager menu dialog to the matching fragment action. The
 * entry is matched by its string resource id, and the action runs for the node and position
 * captured when the listener was built.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode

class FixtureNodeMenuActionListener internal constructor(
    private val fragment: FixtureNodeListFragment,
    private val item: BaseTreeNode,
    private val position: Int
) : CommonManagerMenuDialog.ActionListener {

    /**
     * Every branch casts item to FixtureNodeTreeBean, so another node type throws
     * ClassCastException, and an unlisted id is ignored. Unlike the group menu, this menu uses a
     * fixture rename dialog and offers disconnect instead of group edit or removal.
     */
    override fun onSelect(data: CommonManagerMenuDialog.CommonManagerMenuBean) {
        when (data.nameRes) {
            R.string.light_word104 -> {
                fragment.onMoreSettingEvent(item as FixtureNodeTreeBean, position)
            }

            R.string.light_word105 -> {
                fragment.onFirmwareUpdate(item as FixtureNodeTreeBean, position)

            }

            R.string.light_word62 -> {                                                                             //重命名
                fragment.showFixtureNodeRenameDialog(item as FixtureNodeTreeBean, position)
            }
            R.string.light_word74 -> {
                fragment.disConnectFixtureNode(item as FixtureNodeTreeBean, position)
            }
            else -> {

            }
        }
    }
}
