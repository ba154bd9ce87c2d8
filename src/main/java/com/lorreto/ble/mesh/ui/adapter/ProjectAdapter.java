/*
 * Shows each saved project as a card and marks the demo project specially. For each row, `convert`
 * compares the project's id with the demo id held by `BoxMultiHelper.INSTANCE`. The demo row hides
 * the stats block and gets no margins. Every other row shows group, light and diagram counts and a
 * shortened creation time, and gets spacing margins.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.ProjectBean;
import com.lorreto.ble.mesh.R;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
    public ProjectAdapter(List<ProjectBean> list) {
        super(R.layout.item_project_show,list);
        // Taps on the edit icon are reported through the base adapter's child-click callback, not
        // the row click.
        addChildClickViewIds(R.id.iv_edit_project);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProjectBean bean) {
        holder.setText(R.id.tv_project_name,bean.getTitle());
        if (bean.getId() == BoxMultiHelper.INSTANCE.getDemoProjectId()){//demo项目
            holder.getView(R.id.tv_demo_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.ly_not_demo).setVisibility(View.GONE);
            // The demo card keeps the same fixed height as other cards, but with a zero top margin
            // so it sits flush at the top.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int) getContext().getResources().getDimension(R.dimen.size120));
            layoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }else {
            holder.getView(R.id.tv_demo_tip).setVisibility(View.GONE);
            holder.getView(R.id.ly_not_demo).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_group_num,getContext().getString(R.string.scene_word1)+bean.getGroupNum());
            holder.setText(R.id.tv_light_num,getContext().getString(R.string.scene_word2)+bean.getDeviceNum());
            holder.setText(R.id.tv_diagram_num,getContext().getString(R.string.scene_word2024)+": "+bean.getDiagramNum());
            String creatTime = bean.getCreatTime();
            // A creation time containing ':' is taken to hold a time of day, and only its first
            // space-separated token is kept. For example "D 10:30" becomes "D". A value without
            // ':' is shown whole.
            boolean is11 = creatTime.contains(":");
            if (is11){
                creatTime=creatTime.split(" ")[0];
            }
            holder.setText(R.id.tv_create_time,getContext().getString(R.string.scene_word115)+": "+creatTime);
            // Fresh LayoutParams on every bind mean that a recycled view never keeps a bottom
            // margin from an earlier last-row binding.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int) getContext().getResources().getDimension(R.dimen.size120));
            int height = (int) getContext().getResources().getDimension(R.dimen.size16);
            layoutParams.topMargin = height;
            // Only the final row gets a bottom margin as well, so the list ends with the same
            // 16-size gap it uses between cards.
            if (holder.getBindingAdapterPosition() == getData().size()-1){//最后一条
                layoutParams.bottomMargin = height;
            }
            holder.itemView.setLayoutParams(layoutParams);
        }

    }
}
