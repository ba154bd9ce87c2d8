/*
 * Adapter for the language list: each LanguageData row shows its name and shows a check icon only
 * when that entry is selected.
 */
package com.lorreto.ble.mesh.uipad.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LanguageData;

import java.util.List;

public class PadLanguageAdapter extends BaseQuickAdapter<LanguageData, BaseViewHolder> {

    public PadLanguageAdapter(List<LanguageData> list) {
        super(R.layout.pad_item_language, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageData item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches set visibility, because recycled holders keep whatever state an earlier
        // item left; GONE also removes the icon from layout.
        if (item.isSelected()) {
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
    }
}
