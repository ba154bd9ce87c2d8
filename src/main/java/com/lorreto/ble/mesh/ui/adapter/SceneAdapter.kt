/*
 * Binds each scene to an item_flash_scene row through BaseQuickAdapter, showing its name, time and
 * device count, and registers the edit icon so its taps reach the host's child-click listener.
 */
package com.lorreto.ble.mesh.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.SceneBean

class SceneAdapter(data: MutableList<SceneBean.DataBean>) :
    BaseQuickAdapter<SceneBean.DataBean, BaseViewHolder>(R.layout.item_flash_scene, data) {

    init {
        addChildClickViewIds(R.id.iv_edit_scene)
    }

    override fun convert(helper: BaseViewHolder, item: SceneBean.DataBean) {
        val sceneData = item.sceneData
        // The count comes from the scene's attached project when sceneData exists, otherwise from
        // the item's own deviceNum.
        if(sceneData!=null)
        {
            helper.setText(R.id.tv_device_num, sceneData.project?.deviceNum.toString())
        }else{
            helper.setText(R.id.tv_device_num, item.deviceNum.toString())
        }
        helper.setText(R.id.tv_scene_name, item.sceneName)
        helper.setText(R.id.tv_scene_time, item.sceneTime)
    }
}
