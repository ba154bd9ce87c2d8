/*
 * Lists LanguageData entries by name and shows a check mark only on the selected one.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LanguageData;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageData, BaseViewHolder> {

    public LanguageAdapter(List<LanguageData> data) {
        super(R.layout.item_language, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LanguageData languageData) {
        baseViewHolder.setText(R.id.tv_name, languageData.getName());
        // Both branches set the visibility, because a recycled row would otherwise keep the check
        // mark of the language it showed before. GONE also frees the mark's space in the layout.
        if (languageData.isSelected()){
            baseViewHolder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
    }
}
