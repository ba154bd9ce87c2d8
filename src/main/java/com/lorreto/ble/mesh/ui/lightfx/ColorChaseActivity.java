/*
 * Lets the user edit a colour chase light effect for either one mesh node or a group, and passes
 * the edits to ColorChasePresenter. initView reads the target and its stored chase settings from
 * the launching intent, tidies the colour block list and loads each control. initEventAndData then
 * wires the listeners, and it relies on the adapters that initView builds. The block list,
 * currentPosition and the hue, saturation and temperature fields are shared state: the colour bar,
 * saturation bar and temperature grid all write into the block at currentPosition. Seek bar
 * changes update the presenter without sending, then post a delayed sendData on one handler after
 * clearing any earlier post, while lifting a finger sends at once.
 */
package com.lorreto.ble.mesh.ui.lightfx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.database.table.GroupBean;
import com.lorreto.ble.database.table.LightDeviceBean;
import com.lorreto.ble.database.table.NodeBean;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.CctBean;
import com.lorreto.ble.mesh.databinding.ActivityColorChaseBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.ColorBlock;
import com.lorreto.ble.mesh.ui.adapter.SelectCCTAdapter;
import com.lorreto.ble.mesh.ui.adapter.SelectColorAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.ColorChasePresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

import java.util.ArrayList;
import java.util.List;

public class ColorChaseActivity extends BaseActivity<ActivityColorChaseBinding> implements View.OnClickListener {
    /**
     * Light parameters taken from the "lightparam" extra. Its getLuminance value becomes the
     * brightness bar's maximum and decides isCentile.
     */
    LightDeviceBean lightDeviceBean;
    /**
     * Colour blocks being edited. initView replaces this list with the one stored on the node or
     * group. Trimming uses subList, so after a trim this can be a view over the earlier list
     * rather than a separate list.
     */
    List<ColorBlock> colorBlockList;
    /**
     * Copy of at most the first five blocks, shown by the adapter only while the block list is
     * collapsed.
     */
    List<ColorBlock> shrinkColors;
    /**
     * One entry per cct_type string, tinted from cctBkColor at the same index. The entry index
     * matches cctValue and each block's index.
     */
    List<CctBean> cctBeanList;
    SelectColorAdapter selectColorAdapter;//选择颜色
    SelectCCTAdapter selectCCTAdapter;//选择色温
    NodeBean nodeBeanData;//设备信息
    GroupBean groupBeanData;//分组信息
    boolean isGroup;//是否是分组
    /**
     * Temperature names from resources. Its length must not exceed cctBkColor's seven entries,
     * because initView indexes cctBkColor with the same i.
     */
    String[]cctType;
    ColorChasePresenter colorChasePresenter;
    /**
     * Selected temperature entry, used as an index into cctBeanList and cctValue. Entry 0 is the
     * off choice, which maps to hueAndCctMode 2.
     */
    int cctPostion;
    /**
     * Chase direction: 0 and 1 select the first two direction layouts, and any other value selects
     * the third.
     */
    int direction;
    /**
     * Chase mode: 0 and 1 select the first two mode buttons, and any other value selects the
     * third.
     */
    int mode;
    boolean isExpand=true;//是否扩展横向显示色温
    boolean isLightOn=true;//是否开灯
    int colorNum;//当前设置的颜色数量
    int colorLength;//当前设置的颜色长度值
    int colorSat;//当前饱和度
    int currentColor;//当前选中的颜色
    /**
     * Index of the block that the hue bar, saturation bar and temperature grid edit. It is reset
     * to 0 when the block count shrinks.
     */
    int currentPosition=0;//当前选中的颜色块位置
    int colorHue;//当前选中颜色
    int hueAndCctMode;//当前选择颜色：色彩 模式 （0色温，1 hsi，2 关闭）
    /**
     * Set only while a block's stored saturation is pushed into the saturation bar. The bar's
     * listener then returns early, so loading a value does not write it back or trigger a send.
     */
    boolean isLoadingSat;//正在从色块载入饱和度

    //色块的色温
    int cctValue[]={0,27,32,43,56,65,75};
    /**
     * Swatch colour for each temperature entry, parsed with Color.parseColor when the grid is
     * built.
     */
    String cctBkColor[]={"#666666","#FFA957","#FFBB78","#FFD7B1","#FFEEE3","#FFF9FD","#EBEEFF"};

    /**
     * Debounces sends: each change clears pending callbacks and posts sendData after
     * FX_SPACE_TIME, so a burst of changes ends in one send.
     */
    Handler handler=new Handler();
    /**
     * Handed to the presenter for the play trigger's progress animation; it is kept apart from the
     * debounce handler.
     */
    Handler handler1=new Handler();

    /**
     * The lists start empty and non-null, so they exist before initView fills them from the
     * intent.
     */
    public ColorChaseActivity() {
        colorBlockList = new ArrayList<>();
        shrinkColors = new ArrayList<>();
        cctBeanList = new ArrayList<>();
    }

    /**
     * Exactly one of groupBeanData and nodeBeanData is read, chosen by the isGroup extra, and the
     * other stays null. The presenter receives both together with the flag.
     */
    private void initData() {
        lightDeviceBean = getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = getIntent().getParcelableExtra("data");
        }
        colorChasePresenter = new ColorChasePresenter(isGroup, groupBeanData, nodeBeanData);
    }
    /**
     * True when the luminance maximum is 100. The brightness bar then counts whole percent;
     * otherwise it counts tenths, so a maximum of 1000 with progress 455 shows 45.5%.
     */
    boolean isCentile=true;//当前设备是否支持亮度百分比显示
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced sendData so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void initView() {
        // Must run first, because every following step reads lightDeviceBean and the node or group
        // bean that it fills.
        initData();
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        // The bar's range follows the device's luminance scale, either whole percent or tenths.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        if(lightDeviceBean.getLuminance()!=100){
            isCentile=false;
        }


        cctType = getResources().getStringArray(R.array.cct_type);

        // Temperature grid in four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        VBind.rvCct.setLayoutManager(gridLayoutManager);
        for (int i=0; i<cctType.length; i++){
            CctBean cctBean=new CctBean();
            cctBean.setName(cctType[i]);
            cctBean.setColor(Color.parseColor(cctBkColor[i]));
            cctBeanList.add(cctBean);
        }
        selectCCTAdapter=new SelectCCTAdapter(cctBeanList);
        VBind.rvCct.setAdapter(selectCCTAdapter);


        // In tenths mode the stored whole and point parts combine into one progress value:
        // intValue 45 and pointValue 5 give 455, which is shown as 45.5%.
        if(isGroup){
            if(isCentile){
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            }else{
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue()*10+groupBeanData.getIntensityJson().getPointValue());
            }

            isLightOn=groupBeanData.isSwitch();
            // Setting the speed bar here happens before initEventAndData attaches its listener, so
            // nothing is sent while loading.
            VBind.sbSpeed.setProgress(groupBeanData.getRgbChaseJson().getSpeed());
            colorNum=groupBeanData.getRgbChaseJson().getColorNumber();
            VBind.sbSpeed.setProgress(groupBeanData.getRgbChaseJson().getSpeed());
            direction=groupBeanData.getRgbChaseJson().getDirection();
            colorBlockList=groupBeanData.getRgbChaseJson().getColorBlockList();
            mode=groupBeanData.getRgbChaseJson().getMode();
            colorLength=groupBeanData.getRgbChaseJson().getColorLength();
        }else{
            if(isCentile){
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            }else{
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue()*10+nodeBeanData.getIntensityJson().getPointValue());
            }

            isLightOn=nodeBeanData.isSwitch();
            VBind.sbSpeed.setProgress(nodeBeanData.getRgbChaseJson().getSpeed());
            colorNum=nodeBeanData.getRgbChaseJson().getColorNumber();
            VBind.sbSpeed.setProgress(nodeBeanData.getRgbChaseJson().getSpeed());
            direction=nodeBeanData.getRgbChaseJson().getDirection();
            colorBlockList=nodeBeanData.getRgbChaseJson().getColorBlockList();
            mode = nodeBeanData.getRgbChaseJson().getMode();
            colorLength=nodeBeanData.getRgbChaseJson().getColorLength();
        }

        // Colour blocks in five columns, so the first five blocks make up the row kept by
        // shrinkColors.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        VBind.rvColor.setLayoutManager(layoutManager);

        // With no stored blocks, colorNum new blocks are built. Block 0 is set to red and
        // selected, and block 1 to #00ffff with hue 180. Later blocks keep whatever ColorBlock
        // starts with.
        if(colorBlockList.size()==0){
            for (int i=0; i<colorNum; i++){
                ColorBlock colorBlock=new ColorBlock();
                if(i==0){
                    colorBlock.setColorValue(Color.parseColor("#ff0000"));
                    colorBlock.setSelected(true);
                }
                if(i==1){
                    colorBlock.setColorValue(Color.parseColor("#00ffff"));
                    colorBlock.setHue(180);
                    colorBlock.setSelected(false);
                }
                colorBlockList.add(colorBlock);
            }
        }else{
            // A stored list wins over the stored count: with 4 blocks and colorNum 6, colorNum
            // becomes 4 and the presenter is told without a send.
            if(colorNum!=colorBlockList.size()){
                colorNum=colorBlockList.size();
                colorChasePresenter.changeColorNumber(colorNum,false);
            }

            // Every block starts unselected. A block whose colour is -1 gets a display colour
            // rebuilt from its option: 0 uses the temperature at cctValue[index], 1 uses hue and
            // sat/100 at full value, and anything else uses #222222. For example, hue 120 and sat
            // 50 give HSV(120, 0.5, 1).
            for(ColorBlock colorBlock:colorBlockList){
                colorBlock.setSelected(false);
                if(colorBlock.getColorValue()==-1){
                    colorBlock.setColorValue(
                            colorBlock.getOption()==0?Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctValue[colorBlock.getIndex()])):
                                    colorBlock.getOption()==1?Color.HSVToColor(new float[]{colorBlock.getHue(),(float) colorBlock.getSat()/100f,1.0f}):
                                            Color.parseColor("#222222"));
                }
            }
            // The first block starts as the edited one, matching currentPosition 0.
            colorBlockList.get(0).setSelected(true);
        }
        // At most 16 colours. The count is capped here and the presenter is told without a send.
        if(colorNum>16){
            colorNum=16;
            colorChasePresenter.changeColorNumber(colorNum,false);
        }

        // The list is capped to 16 in the same way. subList keeps a view of the first 16.
        if(colorBlockList.size()>16){
            colorBlockList=colorBlockList.subList(0,16);
        }
        // At least one block must exist here. Saturation and mode are loaded from block 0 because
        // it is the selected one.
        colorSat=colorBlockList.get(0).getSat();
        VBind.sbSaturation.setProgress(colorSat);
        hueAndCctMode=colorBlockList.get(0).getOption();
        // Passes the tidied list, with any -1 colours filled in, to the presenter and asks it to
        // send right away.
        colorChasePresenter.changeColorBlockList(colorBlockList,true);
        selectColorAdapter=new SelectColorAdapter(colorBlockList,this);
        VBind.rvColor.setAdapter(selectColorAdapter);

        // In tenths mode the label divides by 10, so progress 455 reads 45.5%.
        if(isCentile){
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress()+"%");
        }else{
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress()/10.0f+"%");
        }

        // colorHue still holds its default at this point; updateHSI below replaces it when block 0
        // is in HSI mode.
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue+"°");
        // cctPostion is still 0 here; updateCCT below reselects the entry that block 0 stores.
        cctBeanList.get(cctPostion).setSelected(true);
        selectCCTAdapter.setList(cctBeanList);

        VBind.sbColorNum.setProgress(colorNum);
        VBind.tvColorNum.setText(colorNum+"");

        VBind.tvSaturation.setText(VBind.sbSaturation.getProgress()+"%");
        VBind.tvSpeed.setText(VBind.sbSpeed.getProgress()+"");
        VBind.sbColorLength.setProgress(colorLength);
        // Length progress is zero-based and the label is one-based, so progress 3 reads 4. The
        // length dialog subtracts 1 when setting the bar.
        VBind.tvColorLength.setText((colorLength+1)+"");

        // Option 1 shows the hue panel. Options 0 and 2, temperature and off, both show the
        // temperature grid.
        if(hueAndCctMode==1){
            updateHSI();
        }else{
            updateCCT();
        }

        // Only the stored direction's layout and icon are set here; the others keep their layout
        // defaults until a direction is tapped.
        if(direction==0){
            VBind.lyMode1.setSelected(true);
            VBind.ivMode1.setBackgroundResource(R.mipmap.left_selected);
            VBind.tvDirection.setText(getString(R.string.light_word36));
        }else if(direction==1){
            VBind.lyMode2.setSelected(true);
            VBind.ivMode2.setBackgroundResource(R.mipmap.right_selected);
            VBind.tvDirection.setText(getString(R.string.light_word37));
        }else{
            VBind.lyMode3.setSelected(true);
            VBind.ivMode3.setBackgroundResource(R.mipmap.double_selected);
            VBind.tvDirection.setText(getString(R.string.light_word38));
        }
        if (mode==0){
            VBind.tvMode1.setSelected(true);
            VBind.tvModel.setText(getString(R.string.light_word58));
        }else if(mode==1){
            VBind.tvMode2.setSelected(true);
            VBind.tvModel.setText(getString(R.string.light_word83));
        }else{
            VBind.tvMode3.setSelected(true);
            VBind.tvModel.setText(getString(R.string.light_word84));
        }

        // The title switch reflects the app-wide MineApp.isSwitch, while ivLightCheck reflects
        // this node or group's own switch state.
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
        }

        if(isLightOn){
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
        }else{
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
        }

    }

    /**
     * Each value label opens an InputValueDialog seeded with its current text and a minimum and
     * maximum. On confirm, input that fails to parse or is out of range shows a toast and leaves
     * the dialog open. A valid value goes into the matching seek bar, whose listener updates the
     * presenter and schedules the send.
     */
    private void initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speed accepts 1 to 100.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(),3,1,100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value = 0;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (value < 1 || value > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        VBind.sbSpeed.setProgress(value);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

            }
        });
        VBind.tvColorLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Length accepts 1 to 8 and the bar holds value minus 1, so an input of 8 sets
                // progress 7.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word32), VBind.tvColorLength.getText().toString(),3,1,8);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value = 0;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (value < 1 || value > 8) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        VBind.sbColorLength.setProgress(value-1);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

            }
        });
        VBind.tvColorNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Colour count accepts 2 to 16, the same ceiling that initView enforces.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word31), VBind.tvColorNum.getText().toString(),3,2,16);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value = 0;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (value < 2 || value > 16) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        VBind.sbColorNum.setProgress(value);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

            }
        });
        VBind.tvColorHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hue accepts 0 to 360 and is applied to the colour bar rather than to a seek bar.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word33), VBind.tvColorHue.getText().toString(),3,0,360);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value = 0;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (value < 0 || value > 360) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        VBind.cbColor.setCurrentHue(value);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        VBind.tvSaturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saturation accepts 0 to 100. Setting the bar changes the saturation of the block
                // at currentPosition.
                InputValueDialog dialog = new InputValueDialog(mContext, getString(R.string.light_word39), VBind.tvSaturation.getText().toString(),3,0,100);
                dialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = dialog.getInputName();
                        int value = 0;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (value < 0 || value > 100) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        VBind.sbSaturation.setProgress(value);
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness input goes through a shared helper that receives isCentile, so it can
                // work in percent or tenths.
                ToolUtil.getInstance().lightInputDialog(mContext,isCentile,VBind.seekbarLight,VBind.tvLightNum);
            }
        });



    }

    /**
     * Needs selectColorAdapter and selectCCTAdapter, which initView creates, so it must run after
     * initView.
     */
    @Override
    protected void initEventAndData() {
        VBind.ivExpand.setOnClickListener(this);
        VBind.ivSubHue.setOnClickListener(this);
        VBind.ivAddHue.setOnClickListener(this);
        VBind.ivLightCheck.setOnClickListener(this);
        VBind.ivSubLight.setOnClickListener(this);
        VBind.ivAddLight.setOnClickListener(this);
        VBind.ivSubColor.setOnClickListener(this);
        VBind.ivAddColor.setOnClickListener(this);
        VBind.ivSubLength.setOnClickListener(this);
        VBind.ivAddLength.setOnClickListener(this);
        VBind.ivSubSpeed.setOnClickListener(this);
        VBind.ivAddSpeed.setOnClickListener(this);
        VBind.lyMode1.setOnClickListener(this);
        VBind.lyMode2.setOnClickListener(this);
        VBind.lyMode3.setOnClickListener(this);
        VBind.ivSubSaturation.setOnClickListener(this);
        VBind.ivAddSaturation.setOnClickListener(this);
        VBind.tvMode1.setOnClickListener(this);
        VBind.tvMode2.setOnClickListener(this);
        VBind.tvMode3.setOnClickListener(this);
        VBind.tvHsi.setOnClickListener(this);
        VBind.tvCct.setOnClickListener(this);
        VBind.inTitle.flSwitch.setOnClickListener(this);

        // When the play trigger is already visible at start, the presenter starts its progress
        // animation on handler1 immediately.
        if(VBind.intItemPlay.flTrigger.getVisibility()==View.VISIBLE){
            colorChasePresenter.showAnimation(VBind.intItemPlay.circleProgress,handler1,VBind.intItemPlay.ivShow);
        }

        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorChasePresenter.controlFXOnOff(VBind.intItemPlay.circleProgress,handler1,VBind.intItemPlay.ivShow);
            }
        });

        initEventInputDialog();

        VBind.intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the project list. CLEAR_TOP drops screens stacked above it, and this
                // screen finishes as well.
                Intent intent = new Intent(mContext, ProjectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        VBind.sbColorLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The length is stored zero-based and shown one-based. The presenter gets it
                // without a send, and the post below sends after FX_SPACE_TIME unless a newer
                // change replaces it.
                colorLength=progress;
                VBind.tvColorLength.setText((colorLength+1)+"");
                colorChasePresenter.changeColorLength(colorLength,false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorChasePresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Lifting the finger sends at once instead of waiting for the delay.
                colorChasePresenter.sendData(true);
            }
        });


        selectColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps arriving within CLICK_SPACE_TIME of the previous one are ignored.
                if(ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)){
                    return;
                }
                // Only one block is selected at a time. The new position becomes the target for
                // all later hue, saturation and temperature edits.
                currentPosition=position;
                for(ColorBlock colorBlock:colorBlockList){
                    colorBlock.setSelected(false);
                }

                colorBlockList.get(position).setSelected(true);
                selectColorAdapter.notifyDataSetChanged();
                colorSat=colorBlockList.get(currentPosition).getSat();
                // The flag is raised around setProgress so the saturation listener returns early
                // and does not write into the block or send.
                isLoadingSat=true;
                VBind.sbSaturation.setProgress(colorSat);
                isLoadingSat=false;
                VBind.tvSaturation.setText(colorSat+"%");
                // The panel follows the block's own option: 1 shows hue, and anything else shows
                // temperature.
                if(colorBlockList.get(currentPosition).getOption()==1){
                    updateHSI();
                }else {
                    updateCCT();
                }

                // hueAndCctMode is copied after the panel update so later edits start from this
                // block's mode.
                hueAndCctMode=colorBlockList.get(currentPosition).getOption();
            }
        });
        VBind.cbColor.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // The plain colour callback only records the colour; the hue callbacks below
                // rebuild it.
                currentColor=color;
                Log.d("COLOR_INT","颜色发生变化"+color);
            }

            @Override
            public void onColorChange(int color, int hue) {
                colorHue=hue;
                VBind.tvColorHue.setText(colorHue+"°");
                // The bar's colour argument is not used. The colour is rebuilt from the hue and
                // the current saturation at full value, so hue 240 with saturation 100 gives
                // HSV(240, 1, 1), pure blue.
                currentColor = Color.HSVToColor(new float[]{colorHue, (float) colorSat /100f, 1.0f});
                Log.d("COLOR_INT","颜色发生变化"+color+" colorHue:"+colorHue);
                // Moving the hue bar switches the block to HSI mode.
                hueAndCctMode=1;
                if(currentPosition!=-1){
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    // The block list goes to the presenter with isSendNow false. The delayed post
                    // below does the sending, after clearing any earlier post.
                    changeColorBlockHSI(false);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            colorChasePresenter.sendData(true);
                        }
                    }, ToolUtil.FX_SPACE_TIME);
                }

            }

            @Override
            public void onTouchStop(int color, int hue) {
                colorHue=hue;
                VBind.tvColorHue.setText(colorHue+"°");
                currentColor = Color.HSVToColor(new float[]{colorHue, (float) colorSat /100f, 1.0f});
                Log.d("COLOR_INT","颜色发生变化"+color+" colorHue:"+colorHue);
                hueAndCctMode=1;
                if(currentPosition!=-1){
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockHSI(false);
                }
                colorChasePresenter.sendData(true);
            }
        });
        selectCCTAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same fast-tap guard as the block list.
                if(ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)){
                    return;
                }
                for(CctBean cctBean:cctBeanList){
                    cctBean.setSelected(false);
                }
                cctBeanList.get(position).setSelected(true);
                selectCCTAdapter.setList(cctBeanList);
                cctPostion=position;
                int cctvalue = cctValue[position];
                // Entry 0 is the off choice: the block shows #222222 and takes mode 2. Any other
                // entry converts its cctValue to a colour and takes mode 0.
                if(position==0){
                    currentColor=Color.parseColor("#222222");
                    hueAndCctMode=2;
                }else {
                    currentColor=Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctvalue));
                    hueAndCctMode=0;
                }
                Log.d("COLOR_INT","色温发生变化cctvalue:"+cctvalue);
                // The block is updated and sent at once, because a grid tap is a single discrete
                // change.
                if(currentPosition!=-1){
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockTemp(true);
                }
            }
        });
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In both branches the presenter gets tenths of a percent: percent progress 45
                // becomes 450, and tenths progress 455 stays 455.
                if(isCentile){
                    VBind.tvLightNum.setText(progress+"%");
                    colorChasePresenter.changeBrightness(progress*10,false);
                }else{
                    VBind.tvLightNum.setText(progress/10.0f+"%");
                    colorChasePresenter.changeBrightness(progress,false);
                }

                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorChasePresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorChasePresenter.sendData(true);
            }
        });
        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // changeColorNum resizes the block list before the presenter gets the new count,
                // so the list and count agree when the delayed send runs.
                VBind.tvColorNum.setText(progress+"");
                colorNum=progress;
                changeColorNum();
                colorChasePresenter.changeColorNumber(colorNum,false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorChasePresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorChasePresenter.sendData(true);
            }
        });

        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Speed goes to the presenter unchanged, with the usual delayed send.
                VBind.tvSpeed.setText(progress+"");
                colorChasePresenter.changeSpeed(progress,false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorChasePresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorChasePresenter.sendData(true);
            }
        });

        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Returns early while a block's saturation is being loaded, so selecting a block
                // does not send.
                if(isLoadingSat){
                    return;
                }
                colorSat=progress;
                VBind.tvSaturation.setText(colorSat+"%");
                // The edited block's display colour is rebuilt from colorHue and the new
                // saturation at full value. For example, hue 0 at 50 gives HSV(0, 0.5, 1).
                currentColor = Color.HSVToColor(new float[]{colorHue, (float) colorSat /100f, 1.0f});
                colorBlockList.get(currentPosition).setColorValue(currentColor);
                selectColorAdapter.notifyItemChanged(currentPosition);
                // Stores the bar's progress as the block's saturation and passes the list to the
                // presenter without a send.
                changeColorBlockSat(false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        colorChasePresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                colorChasePresenter.sendData(true);
            }
        });

        // The title back arrow only finishes this screen; leaving sends nothing extra.
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());


    }

    /**
     * Shows the hue panel instead of the grid and loads the edited block's hue into the bar and
     * label. It does not change the block or send.
     */
    private void updateHSI() {
        VBind.rvCct.setVisibility(View.GONE);
        VBind.lyColorHue.setVisibility(View.VISIBLE);
        VBind.tvHsi.setSelected(true);
        VBind.tvCct.setSelected(false);
        colorHue=colorBlockList.get(currentPosition).getHue();
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue+"°");
    }
    /**
     * Shows the grid instead of the hue panel and reselects the edited block's stored index. That
     * index must be a valid cctBeanList position.
     */
    private void updateCCT() {
        VBind.rvCct.setVisibility(View.VISIBLE);
        VBind.lyColorHue.setVisibility(View.GONE);
        VBind.tvHsi.setSelected(false);
        VBind.tvCct.setSelected(true);
        cctPostion=colorBlockList.get(currentPosition).getIndex();
        for(CctBean cctBean:cctBeanList){
            cctBean.setSelected(false);
        }
        cctBeanList.get(cctPostion).setSelected(true);
        selectCCTAdapter.setList(cctBeanList);
    }

    /**
     * Writes the current mode, colour and hue into the edited block. The presenter always receives
     * the whole list, not just the one block.
     */
    private void changeColorBlockHSI(boolean isSendNow) {
        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        colorBlockList.get(currentPosition).setColorValue(currentColor);
        colorBlockList.get(currentPosition).setHue(colorHue);
        colorChasePresenter.changeColorBlockList(colorBlockList,isSendNow);
    }

    /**
     * Temperature 0 marks the off choice, mode 0 stores cctValue for the grid entry, and the index
     * keeps the grid position so updateCCT can reselect it later.
     */
    private void changeColorBlockTemp(boolean isSendNow) {
        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        colorBlockList.get(currentPosition).setColorValue(currentColor);
        colorBlockList.get(currentPosition).setOption( hueAndCctMode);
        if(hueAndCctMode==2){
            colorBlockList.get(currentPosition).setTemp(0);
        }else if(hueAndCctMode==0){
            colorBlockList.get(currentPosition).setTemp(cctValue[cctPostion]);
        }
        colorBlockList.get(currentPosition).setIndex(cctPostion);
        colorChasePresenter.changeColorBlockList(colorBlockList,isSendNow);
    }
    /**
     * Reads the saturation bar itself, which holds the same value as colorSat when it is called
     * from the bar's listener.
     */
    private void changeColorBlockSat(boolean isSendNow) {
        colorBlockList.get(currentPosition).setSat(VBind.sbSaturation.getProgress());
        colorChasePresenter.changeColorBlockList(colorBlockList,isSendNow);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_chase;
    }

    /**
     * 按下返回键
     */
    public void pressBack() {
        finish();
    }

    /**
     * 颜色数量改变
     */
    private void changeColorNum() {
        // Growing appends red blocks with hue 0. For example, going from 3 blocks to 5 adds two,
        // and the list is handed to the adapter with setList.
        if (colorNum > colorBlockList.size()) {
            for (int i = colorBlockList.size(); i < colorNum; i++) {
                ColorBlock colorBlock = new ColorBlock();
                colorBlock.setColorValue(Color.parseColor("#ff0000"));
                colorBlock.setHue(0);
                colorBlockList.add(colorBlock);
            }

            selectColorAdapter.setList(colorBlockList);
        } else if (colorNum < colorBlockList.size()) {
            // Shrinking keeps a subList view of the first colorNum blocks. Block 0 is reselected
            // because the old position may now be past the end, and the panel is refreshed to
            // match block 0's option.
            colorBlockList = colorBlockList.subList(0, colorNum);

            currentPosition=0;
            for(ColorBlock colorBlock:colorBlockList){
                colorBlock.setSelected(false);
            }
            colorBlockList.get(currentPosition).setSelected(true);

            if(colorBlockList.get(currentPosition).getOption()==1){
                updateHSI();
            }else{
                updateCCT();
            }

            selectColorAdapter.setNewInstance(colorBlockList);
        }
        // In both directions the presenter gets the resized list without a send; the seek bar
        // listener that calls this posts the delayed send.
        colorChasePresenter.changeColorBlockList(colorBlockList,false);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // One fast-tap guard covers every button handled here.
        if(ToolUtil.getInstance().isFastClick(ToolUtil.CLICK_SPACE_TIME)){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_light_check:
                // Toggles this node or group's own switch and passes the new state to the
                // presenter.
                isLightOn = !isLightOn;
                if(isLightOn){
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                }else{
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);
                }
                colorChasePresenter.changeLightSwitch(isLightOn);
                break;
            // Collapsed, the adapter shows shrinkColors, the first row of five blocks, instead of
            // the full block list and hides the temperature grid. Each list is handed over as the
            // adapter's own, as setList would clear the list the adapter holds.
            case R.id.iv_expand:
                isExpand=!isExpand;
                if(isExpand){
                    selectColorAdapter.setNewInstance(colorBlockList);
                    VBind.rvCct.setVisibility(View.VISIBLE);
                    VBind.ivExpand.setBackgroundResource(R.mipmap.light_item_up);
                }else{
                    // With fewer than five blocks, for example three, Math.min keeps all three.
                    // The copy is rebuilt on every collapse, so it shows the blocks as they are
                    // now.
                    shrinkColors=new ArrayList<>(colorBlockList.subList(0,Math.min(5,colorBlockList.size())));
                    selectColorAdapter.setNewInstance(shrinkColors);
                    VBind.rvCct.setVisibility(View.GONE);
                    VBind.ivExpand.setBackgroundResource(R.mipmap.light_item_bootom);
                }
                break;
            case R.id.iv_add_hue:
                // Hue steps by one within 0 to 360. The step goes to the colour bar and label.
                if(colorHue<360){
                    colorHue+=1;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue+"°");
                }
                break;
            case R.id.iv_sub_hue:
                if(colorHue>0){
                    colorHue-=1;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue+"°");
                }
                break;
            case R.id.iv_sub_color:
                // Each plus or minus button moves its seek bar by one. The bar's listener then
                // updates the presenter and posts the send. setProgress clamps to the bar's range,
                // so a step past an end has no effect.
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress()-1);
                break;
            case R.id.iv_add_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress()+1);
                break;
            case R.id.iv_sub_length:
                VBind.sbColorLength.setProgress(VBind.sbColorLength.getProgress()-1);
                break;
            case R.id.iv_add_length:
                VBind.sbColorLength.setProgress(VBind.sbColorLength.getProgress()+1);
                break;
            case R.id.iv_sub_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress()-1);
                break;
            case R.id.iv_add_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress()+1);
                break;
            case R.id.iv_sub_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress()-1);
                break;
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress()+1);
                break;
            case R.id.iv_sub_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress()-1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress()+1);
                break;
            // The three direction layouts are exclusive, so each case sets all three states and
            // icons. The presenter gets 0, 1 or 2 with the second argument false.
            case R.id.ly_mode1:
                VBind.lyMode1.setSelected(true);
                VBind.lyMode2.setSelected(false);
                VBind.lyMode3.setSelected(false);

                VBind.ivMode1.setBackgroundResource(R.mipmap.left_selected);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_select);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_select);

                VBind.tvDirection.setText(getString(R.string.light_word36));

                colorChasePresenter.changeDirection(0,false);
                break;
            case R.id.ly_mode2:
                VBind.lyMode1.setSelected(false);
                VBind.lyMode2.setSelected(true);
                VBind.lyMode3.setSelected(false);

                VBind.ivMode1.setBackgroundResource(R.mipmap.left_select);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_selected);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_select);

                VBind.tvDirection.setText(getString(R.string.light_word37));
                colorChasePresenter.changeDirection(1,false);
                break;
            case R.id.ly_mode3:
                VBind.lyMode1.setSelected(false);
                VBind.lyMode2.setSelected(false);
                VBind.lyMode3.setSelected(true);

                VBind.ivMode1.setBackgroundResource(R.mipmap.left_select);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_select);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_selected);
                VBind.tvDirection.setText(getString(R.string.light_word38));
                colorChasePresenter.changeDirection(2,false);
                break;
            case R.id.fl_switch:
                // Flips the app-wide switch and tells the presenter. sendData is called right away
                // only when the switch turns on.
                MineApp.isSwitch = !MineApp.isSwitch;
                colorChasePresenter.changeLightSwitch(MineApp.isSwitch);
                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    colorChasePresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);
                }
                break;
            case R.id.tv_hsi:
                // Only switches the panel to hue. The block itself changes once the hue bar moves.
                hueAndCctMode=1;
                updateHSI();
                break;
            case R.id.tv_cct:
                // updateCCT first loads the block's stored index into cctPostion. The block's
                // colour and mode are then derived from that entry, the same way a grid tap does,
                // and sent at once.
                updateCCT();
                int cctvalue = cctValue[cctPostion];
                if(cctPostion==0){
                    currentColor=Color.parseColor("#222222");
                    hueAndCctMode=2;
                }else {
                    currentColor=Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctvalue));
                    hueAndCctMode=0;
                }
                if(currentPosition!=-1){
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockTemp(true);
                }

                break;
            case R.id.tv_mode1:
                VBind.tvMode1.setSelected(true);
                VBind.tvMode2.setSelected(false);
                VBind.tvMode3.setSelected(false);
                VBind.tvModel.setText(getString(R.string.light_word58));
                // The three mode buttons are exclusive. Unlike direction, the presenter gets the
                // mode with the second argument true.
                colorChasePresenter.changeMode(0,true);
                break;
            case R.id.tv_mode2:
                VBind.tvMode1.setSelected(false);
                VBind.tvMode2.setSelected(true);
                VBind.tvMode3.setSelected(false);
                VBind.tvModel.setText(getString(R.string.light_word83));
                colorChasePresenter.changeMode(1,true);
                break;
            case R.id.tv_mode3:
                VBind.tvMode1.setSelected(false);
                VBind.tvMode2.setSelected(false);
                VBind.tvMode3.setSelected(true);
                VBind.tvModel.setText(getString(R.string.light_word84));
                colorChasePresenter.changeMode(2,true);
                break;
        }
    }
}
