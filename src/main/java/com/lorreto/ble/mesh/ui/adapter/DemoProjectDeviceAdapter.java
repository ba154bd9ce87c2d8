/*
 * Binds each NodeBean in a list to a row that shows "groupName-macAddress", an on/off icon and a
 * device image, and handles three taps on that row. Tapping the row saves it as the last scene in
 * the hosting ProjectActivity and opens SceneControlActivity. Tapping the switch icon flips
 * isSwitch and writes the node back with DaoManager. Tapping the settings icon opens a bottom
 * sheet whose rename entry edits groupName and writes the node back. The Context passed in must be
 * a ProjectActivity, because the row tap casts it.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.LightDeviceBean;
import com.lorreto.ble.mesh.dialog.AlertDialog;
import com.lorreto.ble.mesh.dialog.BlackHintDialog;
import com.lorreto.ble.mesh.ui.light.ProjectActivity;
import com.lorreto.ble.mesh.ui.light.SceneControlActivity;
import com.lorreto.ble.mesh.util.DaoUtils;
import com.lorreto.ble.mesh.util.ToolUtil;

import java.util.List;

public class DemoProjectDeviceAdapter extends BaseQuickAdapter<NodeBean, BaseViewHolder> {
    /**
     * Used to load images with Glide, to build dialogs and to start activities, and cast to
     * ProjectActivity when a row is tapped.
     */
    private Context mContext;
    public DemoProjectDeviceAdapter(int layoutResId, List<NodeBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeBean item) {
        // A node with group name "Hall" and MAC "AA:BB" shows "Hall-AA:BB"; the same string is
        // rebuilt after a rename and passed on as the scene name.
        helper.setText(R.id.tv_light_name,item.getGroupName()+"-"+item.getMacAddress());
        if(item.getIsSwitch()){
            helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.light_checked);
        }else{
            helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.light_not_check);
        }
        // The image URL is looked up from the node's symbol; if loading fails, the ic_node_img
        // placeholder is shown instead.
        Glide.with(mContext)
                .load(DaoUtils.getInstance().getDeviceImageUrl(item.getSymbol()))
                .apply(RequestOptions.bitmapTransform(new CenterCrop()).error(R.mipmap.ic_node_img))
                .into(((ImageView) helper.getView(R.id.iv_light_img)));
        helper.getView(R.id.ly_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Light parameters are looked up by the node's symbol and saved as the last scene
                // under the node's id, narrowed to int, with isGroup false, before the control
                // screen opens.
                LightDeviceBean lightDeviceBean = DaoUtils.getInstance().getLightParam(item.getSymbol());
                String name=item.getGroupName()+"-"+item.getMacAddress();
                ((ProjectActivity)mContext).saveLastSceneData(lightDeviceBean, name, false,item.getId().intValue());

                // SceneControlActivity receives these extras; the node and lightDeviceBean travel
                // inside the Intent, so both must be Serializable or Parcelable.
                Intent intent=new Intent(mContext,SceneControlActivity.class);
                intent.putExtra("lightparam", lightDeviceBean);
                intent.putExtra("name",name);
                intent.putExtra("isGroup",false);
                intent.putExtra("data",item);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_light_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the stored flag. The icon changes first, then
                // the node is saved; for example, a node that was on shows light_not_check and is
                // saved with isSwitch false.
                Boolean isSwitch = !item.getIsSwitch();
                if (isSwitch) {
                    helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.light_checked);
                } else {
                    helper.setBackgroundResource(R.id.iv_light_switch,R.mipmap.light_not_check);
                }
                if (item != null) {
                    item.setIsSwitch(isSwitch);
                    DaoManager.getInstance().update(NodeBean.class,item);
                }
            }
        });
        helper.getView(R.id.iv_light_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that ToolUtil reports as too fast is ignored, so only one bottom
                // sheet opens.
                if (ToolUtil.getInstance().isFastClick()){
                    return;
                }
                AlertDialog alertDialog=new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_demo_light_set)
                        .fromBottom(true)
                        .fullWidth()
                        .show();
                // Rename closes the sheet and then opens a text-input BlackHintDialog.
                View tv_modify_name=alertDialog.findViewById(R.id.tv_modify_name);
                tv_modify_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        BlackHintDialog blackHintDialog=new BlackHintDialog(mContext,mContext.getString(R.string.light_word64),true);
                        blackHintDialog.setOnListener(new BlackHintDialog.ClickListener() {
                            @Override
                            public void cancle() {
                                blackHintDialog.dismiss();
                            }

                            @Override
                            public void confirm() {
                                // An empty name leaves the input dialog open and changes nothing.
                                if(TextUtils.isEmpty(blackHintDialog.getInputName())){
                                    return;
                                }
                                blackHintDialog.dismiss();
                                // The item and its row text are changed in place, without
                                // notifying the adapter, and then written to the database.
                                item.setGroupName(blackHintDialog.getInputName());
                                helper.setText(R.id.tv_light_name,item.getGroupName()+"-"+item.getMacAddress());
                                //修改数据库
                                DaoManager.getInstance().update(NodeBean.class,item);
                            }
                        });
                        blackHintDialog.setCanceledOnTouchOutside(true);
                        blackHintDialog.show();
                    }
                });
                // Cancel only closes the bottom sheet.
                alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }
}
