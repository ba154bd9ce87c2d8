/*
 * Binds ProjectBean rows to pad_item_project_show. The demo project, whose id equals
 * BoxMultiHelper.demoProjectId, shows only its tip view. Every other project shows its group,
 * light and diagram counts and its creation date. Taps on the edit icon go to the adapter's
 * child-click listener.
 */
package com.lorreto.ble.mesh.uipad.main

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R

class PadProjectAdapter : BaseQuickAdapter<ProjectBean, BaseViewHolder>(
    R.layout.pad_item_project_show
) {
    init {
        // Registering this id sends taps on the edit icon to the child-click listener instead of
        // the item click.
        addChildClickViewIds(R.id.iv_edit_project)
    }

    override fun convert(helper: BaseViewHolder, item: ProjectBean) {
        helper.setText(R.id.tv_project_name, item.title)
        // Both branches set both views' visibility because view holders are reused, so a previous
        // row's state would otherwise remain.
        if (item.id == BoxMultiHelper.demoProjectId) {
            helper.getView<View>(R.id.tv_demo_tip).visibility = View.VISIBLE
            helper.getView<View>(R.id.ly_not_demo).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.tv_demo_tip).visibility = View.GONE
            helper.getView<View>(R.id.ly_not_demo).visibility = View.VISIBLE
            helper.setText(
                R.id.tv_group_num,
                context.getString(R.string.scene_word1) + item.groupNum
            )
            helper.setText(
                R.id.tv_light_num,
                context.getString(R.string.scene_word2) + item.deviceNum
            )
            helper.setText(
                R.id.tv_diagram_num,
                "${context.getString(R.string.scene_word2024)}: ${item.diagramNum}"
            )

            // keep only the date part when the creation time also carries a clock time
            val creatTime = if (item.creatTime?.contains(":")!!) {
                // For example, "2023-05-01 12:30" splits on spaces into "2023-05-01" and "12:30",
                // and only the first piece is kept. A value with no colon is shown as it is.
                item.creatTime?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()!![0]
            } else item.creatTime
            helper.setText(
                R.id.tv_create_time,
                context.getString(R.string.scene_word115) + ": " + creatTime
            )
        }
    }
}
