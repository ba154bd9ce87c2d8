/*
 * Lists light effects, each with a name and an icon. The bean's selected flag drives both the
 * label's selected state and the choice between the normal and the selected image resource.
 */
package com.lorreto.ble.mesh.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightFXBean;

import java.util.List;

public class LightFXAdapter extends BaseQuickAdapter<LightFXBean, BaseViewHolder> {

    public LightFXAdapter(List<LightFXBean> data) {
        super(R.layout.item_light_fx, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LightFXBean lightFXBean) {
        baseViewHolder.setText(R.id.tv_fx_name,lightFXBean.getName());
        baseViewHolder.getView(R.id.tv_fx_name).setSelected(lightFXBean.isSelected());
        // Image ids come from the bean, so each effect carries its own pair of drawables. Both
        // branches set an image so a recycled row is always redrawn.
        if (lightFXBean.isSelected()){
            baseViewHolder.setImageResource(R.id.iv_fx,lightFXBean.getImageSelectedId());
        }else{
            baseViewHolder.setImageResource(R.id.iv_fx,lightFXBean.getImageId());
        }
    }
}
