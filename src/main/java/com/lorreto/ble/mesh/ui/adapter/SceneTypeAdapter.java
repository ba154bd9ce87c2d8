/*
 * Shows scene type names as a selectable list, where each row's selected look follows the bean's
 * flag.
 */
package com.lorreto.ble.mesh.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.SceneTypeBean;

import java.util.List;

public class SceneTypeAdapter extends BaseQuickAdapter<SceneTypeBean, BaseViewHolder> {
    public SceneTypeAdapter(List<SceneTypeBean> list) {
        super(R.layout.item_scene_type,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SceneTypeBean copyBean) {
     holder.setText(R.id.tv_scene_type,copyBean.getName());
     // The selected state lets the row's state-based styling highlight the chosen type; the bean
     // flag must be updated and the row rebound to change it.
     holder.getView(R.id.tv_scene_type).setSelected(copyBean.isSelected());

    }
}
