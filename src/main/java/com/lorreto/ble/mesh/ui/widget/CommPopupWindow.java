/*
 * Full-screen translucent popup that shows up to five labelled items in a fixed grid and closes
 * when tapped. Items appear only after regreshUI supplies the list. It maps item i to the i-th of
 * five slot views found in the inflated layout, hides slots with no item and shows the second row
 * only when a fifth item exists.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorreto.ble.mesh.R;

import java.util.ArrayList;
import java.util.List;

public class CommPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    /**
     * Set by regreshUI and null until then; initGridLayout needs it set.
     */
    List<GridItem> gridItems = null;
    /**
     * Slot views in order: the top item, then grid items 01 to 04. initGridLayout appends them on
     * each call.
     */
    List<View> viewList = new ArrayList<View>();

    public CommPopupWindow(Context context) {
        super(context);
        mContext = context;
        this.initView();
    }

    private void initView() {
        // Match-parent size and the translucent background cover the whole screen. Being focusable
        // lets the back key dismiss the window.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor
                (com.lorreto.ble.mesh.R.color.translucent)));
        mView = LayoutInflater.from(mContext).inflate(com.lorreto.ble.mesh.R.layout.pupview_layout, null, false);
        //整个弹窗视图添加点击关闭功能
        mView.setOnClickListener(this);
        this.setContentView(mView);

    }


    private void initGridLayout() {
        View topLayout = mView.findViewById(R.id.top_layout);
        viewList.add(topLayout);
        //初始化第一行
        View gd_item01_Layout = mView.findViewById(R.id.gd_item01_layout);
        viewList.add(gd_item01_Layout);
        View gd_item02_Layout = mView.findViewById(R.id.gd_item02_layout);
        viewList.add(gd_item02_Layout);
        View gd_item03_Layout = mView.findViewById(R.id.gd_item03_layout);
        viewList.add(gd_item03_Layout);
        //初始化第二行
        View gd_item04_Layout = mView.findViewById(R.id.gd_item04_layout);
        viewList.add(gd_item04_Layout);

        //默认显示第一行，判断是否显示第二行
        // Shown only when there is a fifth item for slot 4; otherwise hidden.
        mView.findViewById(R.id.row02_layout).setVisibility(gridItems.size() > 4 ? View.VISIBLE : View.GONE);

        // Hides slots with no item: 3 items hide slots 3 and 4, and an empty list hides all five.
        for (int i = gridItems.size(); i < 5; i++) {
            viewList.get(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < gridItems.size(); i++) {
            GridItem gdata = gridItems.get(i);
            View gdItemView = viewList.get(i);
            // Shows the slot again in case an earlier, shorter list hid it.
            gdItemView.setVisibility(View.VISIBLE);
            ((TextView) gdItemView.findViewById(R.id.tv_name)).setText(gdata.value);
            ((TextView) gdItemView.findViewById(R.id.tv_value)).setText(gdata.name);
        }


    }

    public void regreshUI(List<GridItem> gridItems) {
        this.gridItems = gridItems;
        initGridLayout();
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere on the content view closes the popup.
        this.dismiss();
    }

    /**
     * Holder for one grid entry's two strings.
     */
    public static  class GridItem{
        public String name;
        public String value;
    }
}
