/*
 * Edits a multi-color light effect (brightness, on/off, speed, direction, color count, color
 * length, per-block colors and a background color) for one mesh node or group, and hands every
 * change to FadeinPresenter. initView reads the intent, builds the presenter, lists and adapters,
 * and fills the views from the stored settings; initEventAndData then wires the listeners, so it
 * needs initView to have run first. Drags record a change and post sendData(true) on the shared
 * handler after FX_SPACE_TIME, cancelling any earlier post, while touch release and grid taps send
 * at once. The color-block controls all write into the block at currentPosition in colorBlockList.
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
import com.lorreto.ble.mesh.databinding.ActivtiyFadeinBinding;
import com.lorreto.ble.mesh.dialog.InputValueDialog;
import com.lorreto.ble.mesh.modelfixture.ColorBlock;
import com.lorreto.ble.mesh.ui.adapter.SelectCCTAdapter;
import com.lorreto.ble.mesh.ui.adapter.SelectColorAdapter;
import com.lorreto.ble.mesh.ui.base.BaseActivity;
import com.lorreto.ble.mesh.ui.lightfx.presenter.FadeinPresenter;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.lorreto.ble.mesh.util.HSBColorUtil;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.ColorBarView;

import java.util.ArrayList;
import java.util.List;

public class FadeinActivity extends BaseActivity<ActivtiyFadeinBinding> implements View.OnClickListener {
    /**
     * Built in initData from the intent's node or group; every edit on this screen is recorded and
     * sent through it.
     */
    FadeinPresenter fadeinPresenter;
    LightDeviceBean lightDeviceBean;
    NodeBean nodeBeanData;
    GroupBean groupBeanData;
    /**
     * Picks which of groupBeanData and nodeBeanData initData fills and initView reads; the other
     * one stays null.
     */
    boolean isGroup;
    /**
     * Holds the effect's color blocks, at most ten after initView. Both initView and
     * changeColorNum can replace it with a subList view, so code must read this field again rather
     * than keep an old reference.
     */
    List<ColorBlock> colorBlockList = new ArrayList<>();
    /**
     * A copy of the first five blocks, shown only while the color grid is collapsed. It holds the
     * same ColorBlock objects as colorBlockList, so selection and color edits still show in it.
     */
    List<ColorBlock> shrinkColors = new ArrayList<>();
    SelectColorAdapter selectColorAdapter;
    SelectCCTAdapter selectCCTAdapter;
    /**
     * Serves the background CCT grid; it keeps its own CctBean list so its selection does not move
     * the color-block CCT grid.
     */
    SelectCCTAdapter selectBkCCTAdapter;
    List<CctBean> cctBeanList = new ArrayList<>();
    List<CctBean> bkCctBeanList = new ArrayList<>();
    boolean isExpand = true;
    boolean isLightOn = true;
    //选择色块的位置
    int currentPosition = 0;
    /**
     * Indexed by CCT grid position: entry i goes to colorTemperatureToRgb for a block's shown
     * color and to setTemp for a block or the background. Position 0 is handled apart as option 2
     * with the fixed color #222222.
     */
    int[] cctValue = new int[]{0, 27, 32, 43, 56, 65, 75};
    String[] cctType;
    /**
     * Selected position in the color-block CCT grid; updateCCT sets it from the selected block's
     * index.
     */
    int cctPostion;
    //选中的颜色或者色温支持HSI和CCT两种模式保存状态
    int hueAndCctMode;
    //当前选择的颜色
    int currentColor;
    //当前背光颜色
    int currentBkColor;
    /**
     * Hue in degrees (0 to 360) of the selected block while it is in hue mode (option 1), taken
     * from the hue bar or from the block in updateHSI.
     */
    int colorHue;
    int bkColorHue;
    /**
     * Background saturation 0 to 100; divided by 100 to form the HSV saturation of the background
     * swatch.
     */
    int bkSat;
    //选择的颜色饱和度
    int colorSat;
    //背光选中的色温位置
    int bkCctPosition;
    //色温对应的颜色
    String[] cctBkColor = new String[]{"#666666", "#FFA957", "#FFBB78", "#FFD7B1", "#FFEEE3", "#FFF9FD", "#EBEEFF"};
    /**
     * Number of color blocks; the count bar and input dialog keep it between 1 and 10, and
     * initView clamps a stored value above 10.
     */
    int colorNum;
    /**
     * Zero-based color length: the bar progress is shown plus one, so progress 0 to 7 appears as 1
     * to 8.
     */
    int colorLength;
    /**
     * Effect direction: 0, 1 and 2 match ly_mode1, ly_mode2 and ly_mode3 and the strings
     * light_word36, 37 and 38.
     */
    int direction;
    //背光颜色
    ColorBlock backGroudColorBlock;
    /**
     * Used only for the delayed sendData posts. Because every control shares it, each
     * removeCallbacksAndMessages(null) also cancels a send another control has just scheduled, and
     * onDestroy clears it so no send runs after the screen is gone.
     */
    Handler handler = new Handler();
    /**
     * Passed to the presenter for the play button's progress animation; this class never posts to
     * it.
     */
    Handler handler1 = new Handler();
    /**
     * True when the device's luminance maximum is 100, so brightness progress is whole percent;
     * otherwise progress counts tenths, for example 453 is shown as 45.3%.
     */
    boolean isCentile = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_fadein;
    }


    /**
     * Reads the device parameters, the isGroup flag and the node or group from the intent and
     * builds the presenter. It must run before any view is filled, because initView reads
     * lightDeviceBean and the stored effect right after.
     */
    private void initData() {
        lightDeviceBean = (LightDeviceBean) getIntent().getParcelableExtra("lightparam");
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        if (isGroup) {
            groupBeanData = getIntent().getParcelableExtra("data");
        } else {
            nodeBeanData = (NodeBean) getIntent().getParcelableExtra("data");
        }
        fadeinPresenter = new FadeinPresenter(isGroup, groupBeanData, nodeBeanData);
    }

    /**
     * Drops pending delayed sends so none reaches the presenter after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fills every control from the stored effect, builds the color and CCT grids, and settles the
     * color-block list (creating defaults, recomputing colors, clamping to ten) before handing it
     * to the presenter and the adapter. The seek bars' progress is set here, before
     * initEventAndData registers their listeners.
     */
    @Override
    protected void initView() {
        initData();
        VBind.inTitle.ivActivityBack.setOnClickListener(v -> pressBack());
        String title = getIntent().getStringExtra("title");
        VBind.inTitle.tvHeadTitle.setText(title);
        // The brightness bar's maximum is the device's luminance value, which also decides
        // isCentile on the next line.
        VBind.seekbarLight.setMax(lightDeviceBean.getLuminance());
        isCentile = lightDeviceBean.getLuminance() == 100;
        cctType = getResources().getStringArray(R.array.cct_type);
        GridLayoutManager selectLayoutManager = new GridLayoutManager(this, 4);
        VBind.rvCct.setLayoutManager(selectLayoutManager);
        GridLayoutManager selectLayoutManager1 = new GridLayoutManager(this, 4);
        VBind.rvCctBk.setLayoutManager(selectLayoutManager1);
        // Builds one CctBean per cct_type entry with its swatch color from cctBkColor; the
        // resource array may hold no more than seven entries, since the same index reads
        // cctBkColor here and cctValue later.
        for (int i = 0; i < cctType.length; i++) {
            CctBean cctBean = new CctBean();
            cctBean.setName(cctType[i]);
            cctBean.setColor(Color.parseColor(cctBkColor[i]));
            cctBeanList.add(cctBean);
        }
        // A second, separate set of beans for the background grid, so marking a background choice
        // leaves the block CCT grid untouched.
        for (int i = 0; i < cctType.length; i++) {
            CctBean cctBean = new CctBean();
            cctBean.setName(cctType[i]);
            cctBean.setColor(Color.parseColor(cctBkColor[i]));
            bkCctBeanList.add(cctBean);
        }

        selectCCTAdapter = new SelectCCTAdapter(cctBeanList);
        VBind.rvCct.setAdapter(selectCCTAdapter);
        selectBkCCTAdapter = new SelectCCTAdapter(bkCctBeanList);
        VBind.rvCctBk.setAdapter(selectBkCCTAdapter);
        // Restores brightness, switch, speed, count, direction, blocks, background and length from
        // the group's or the node's stored fade-in settings; the two branches read the same
        // fields.
        if (isGroup) {
            if (isCentile) {
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue());
            } else {
                // In tenths mode the stored whole and fractional parts are joined: intValue 45 and
                // pointValue 3 give progress 453, shown as 45.3%. In percent mode pointValue is
                // not read.
                VBind.seekbarLight.setProgress(groupBeanData.getIntensityJson().getIntValue() * 10 + groupBeanData.getIntensityJson().getPointValue());
            }
            isLightOn = groupBeanData.isSwitch();
            VBind.sbSpeed.setProgress(groupBeanData.getRgbFadeInJson().getSpeed());
            colorNum = groupBeanData.getRgbFadeInJson().getColorNumber();
            VBind.sbSpeed.setProgress(groupBeanData.getRgbFadeInJson().getSpeed());
            direction = groupBeanData.getRgbFadeInJson().getDirection();
            colorBlockList = groupBeanData.getRgbFadeInJson().getColorBlockList();
            bkCctPosition = groupBeanData.getRgbFadeInJson().getBackgroud().getIndex();
            backGroudColorBlock = groupBeanData.getRgbFadeInJson().getBackgroud();
            colorLength = groupBeanData.getRgbFadeInJson().getColorLength();
        } else {
            if (isCentile) {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue());
            } else {
                VBind.seekbarLight.setProgress(nodeBeanData.getIntensityJson().getIntValue() * 10 + nodeBeanData.getIntensityJson().getPointValue());

            }
            isLightOn = nodeBeanData.isSwitch();
            VBind.sbSpeed.setProgress(nodeBeanData.getRgbFadeInJson().getSpeed());
            colorNum = nodeBeanData.getRgbFadeInJson().getColorNumber();
            VBind.sbSpeed.setProgress(nodeBeanData.getRgbFadeInJson().getSpeed());
            direction = nodeBeanData.getRgbFadeInJson().getDirection();
            colorBlockList = nodeBeanData.getRgbFadeInJson().getColorBlockList();
            bkCctPosition = nodeBeanData.getRgbFadeInJson().getBackgroud().getIndex();
            backGroudColorBlock = nodeBeanData.getRgbFadeInJson().getBackgroud();
            colorLength = nodeBeanData.getRgbFadeInJson().getColorLength();
        }
        // The background swatch uses hue, saturation scaled from 0-100 to 0-1, and full value; for
        // example hue 30 and sat 50 give HSVToColor(30, 0.5, 1).
        bkColorHue = backGroudColorBlock.getHue();
        bkSat = backGroudColorBlock.getSat();
        VBind.tvBkSaturation.setText(bkSat + "%");
        VBind.sbBkSaturation.setProgress(bkSat);
        VBind.cbBkColor.setCurrentHue(bkColorHue);
        VBind.tvBkColor.setText(bkColorHue + "°");
        VBind.ivHueBkColor.setBackgroundColor(Color.HSVToColor(new float[]{bkColorHue, bkSat / 100f, 1}));
        VBind.inTitle.flSwitch.setVisibility(View.VISIBLE);
        // The title switch shows the app-wide MineApp.isSwitch flag, while ivLightCheck below
        // shows this node's or group's own switch.
        if (MineApp.isSwitch) {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);

        }

        if (isLightOn) {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
        } else {
            VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);

        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        VBind.rvColor.setLayoutManager(gridLayoutManager);
        // With no stored blocks, colorNum default blocks are made: block 0 is #ff0000 and
        // selected, block 1 is #00ffff with hue 180, and any further block keeps ColorBlock's own
        // defaults.
        if (colorBlockList.size() == 0) {
            for (int i = 0; i < colorNum; i++) {
                ColorBlock colorBlock = new ColorBlock();
                if (i == 0) {
                    colorBlock.setColorValue(Color.parseColor("#ff0000"));
                    colorBlock.setSelected(true);
                }
                if (i == 1) {
                    colorBlock.setColorValue(Color.parseColor("#00ffff"));
                    colorBlock.setHue(180);
                    colorBlock.setSelected(false);
                }
                colorBlockList.add(colorBlock);
            }
        } else {
            // When the stored count disagrees with the stored list, the list size wins and the
            // presenter is told the new count without a send.
            if (colorNum != colorBlockList.size()) {
                colorNum = colorBlockList.size();
                //更新颜色块
                fadeinPresenter.changeColorNumber(colorNum, false);

            }
            for (ColorBlock colorBlock : colorBlockList) {
                colorBlock.setSelected(false);
                // A color value of -1 is rebuilt from the block's option: 0 takes the RGB string
                // from colorTemperatureToRgb(cctValue[index]), 1 takes HSVToColor(hue, sat/100,
                // 1), and any other option uses #222222.
                if (colorBlock.getColorValue() == -1) {
                    int color = colorBlock.getOption() == 0 ? Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctValue[colorBlock.getIndex()])) :
                            colorBlock.getOption() == 1 ? Color.HSVToColor(new float[]{colorBlock.getHue(), colorBlock.getSat() / 100f, 1}) : Color.parseColor("#222222");
                    colorBlock.setColorValue(color);
                }
            }
            colorBlockList.get(0).setSelected(true);
        }
        // Caps the count at ten and tells the presenter, matching the limit of the count input
        // dialog.
        if (colorNum > 10) {
            colorNum = 10;
            fadeinPresenter.changeColorNumber(colorNum, false);
        }

        // A list longer than 10 keeps only its first ten blocks, through a view of the original
        // list.
        if (colorBlockList.size() > 10) {
            colorBlockList = colorBlockList.subList(0, 10);
        }
        // The first block starts selected (currentPosition is 0), so its saturation and option set
        // up the saturation bar and the HSI or CCT panel.
        colorSat = colorBlockList.get(0).getSat();
        VBind.sbSaturation.setProgress(colorSat);
        hueAndCctMode = colorBlockList.get(0).getOption();
        // Hands the settled list to the presenter with true before the adapter is created over the
        // same list object.
        fadeinPresenter.changeColorBlockList(colorBlockList,true);
        selectColorAdapter = new SelectColorAdapter(colorBlockList, this);
        VBind.rvColor.setAdapter(selectColorAdapter);
        VBind.sbColorLength.setProgress(colorLength);
        // The label shows the zero-based length plus one, e.g. stored 2 appears as 3.
        VBind.tvColorLength.setText(String.valueOf(colorLength + 1));
        if (isCentile) {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() + "%");
        } else {
            VBind.tvLightNum.setText(VBind.seekbarLight.getProgress() / 10f + "%");
        }

        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");
        // cctPostion is still 0 here; updateCCT below moves the mark to the first block's index
        // when that block is not in hue mode.
        cctBeanList.get(cctPostion).setSelected(true);
        selectCCTAdapter.setList(cctBeanList);
        VBind.sbColorNum.setProgress(colorNum);
        VBind.tvColorNum.setText(String.valueOf(colorNum));
        VBind.tvSaturation.setText(VBind.sbSaturation.getProgress() + "%");
        VBind.tvSpeed.setText(String.valueOf(VBind.sbSpeed.getProgress()));
        VBind.cbBkColor.setCurrentHue(bkColorHue);
        VBind.tvBkColor.setText(bkColorHue + "°");
        // bkCctPosition comes from the stored background's index and must fall inside the
        // background grid.
        bkCctBeanList.get(bkCctPosition).setSelected(true);
        selectBkCCTAdapter.setList(bkCctBeanList);

        // Option 1 opens the hue panel; options 0 and 2 open the CCT grid.
        if (hueAndCctMode == 1) {
            updateHSI();
        } else {
            updateCCT();
        }


        // Any direction other than 0 or 1 is shown as mode 3.
        if (direction == 0) {
            VBind.lyMode1.setSelected(true);
            VBind.ivMode1.setBackgroundResource(R.mipmap.left_selected);
            VBind.tvDirection.setText(getString(R.string.light_word36));
        } else if (direction == 1) {
            VBind.lyMode2.setSelected(true);
            VBind.ivMode2.setBackgroundResource(R.mipmap.right_selected);
            VBind.tvDirection.setText(getString(R.string.light_word37));
        } else {
            VBind.lyMode3.setSelected(true);
            VBind.ivMode3.setBackgroundResource(R.mipmap.double_selected);
            VBind.tvDirection.setText(getString(R.string.light_word38));
        }


    }

    /**
     * Makes each value label open an InputValueDialog with its own title, current text and range;
     * a confirmed value is applied through the matching seek bar or color bar, whose listener then
     * records and sends it.
     */
    private void initEventInputDialog() {
        VBind.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed accepts 1 to 100.
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word34), VBind.tvSpeed.getText().toString(), 3, 1, 100);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        // A non-number or out-of-range entry shows the scene_word96 toast and
                        // returns without dismissing, so the dialog stays open for another try.
                        if (!(value >= 1 && value <= 100)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        VBind.sbSpeed.setProgress(value);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });


        VBind.tvColorLength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length accepts 1 to 8 as shown to the user.
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word32), VBind.tvColorLength.getText().toString(), 3, 1, 8);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (!(value >= 1 && value <= 8)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // The bar is zero-based, so an entry of 3 sets progress 2, and the bar
                        // listener shows 3 again.
                        VBind.sbColorLength.setProgress(value - 1);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });
        VBind.tvColorNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color count accepts 1 to 10; setting the count bar runs changeColorNum through
                // its listener.
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word31), VBind.tvColorNum.getText().toString(), 3, 1, 10);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (!(value >= 1 && value <= 10)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        VBind.sbColorNum.setProgress(value);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });
        VBind.tvBkColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word60), VBind.tvBkColor.getText().toString(), 3, 0, 360);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (!(value >= 0 && value <= 360)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        // The hue is handed only to the background color bar; bkColorHue, the
                        // label and the background block change only if the bar reports it through
                        // its listener.
                        VBind.cbBkColor.setCurrentHue(value);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });
        VBind.tvColorHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word33), VBind.tvColorHue.getText().toString(), 3, 0, 360);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (!(value >= 0 && value <= 360)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        // As with the background, colorHue and the selected block are updated only
                        // through cbColor's change listener.
                        VBind.cbColor.setCurrentHue(value);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });

        VBind.tvBkSaturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word39), VBind.tvBkSaturation.getText().toString(), 3, 0, 100);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (!(value >= 0 && value <= 100)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        // Applied through the background saturation bar, whose listener switches
                        // the background to option 1.
                        VBind.sbBkSaturation.setProgress(value);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });


        VBind.tvSaturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValueDialog inputValueDialog = new InputValueDialog(mContext, getString(R.string.light_word39), VBind.tvSaturation.getText().toString(), 3, 0, 100);
                inputValueDialog.setOnListener(new InputValueDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        inputValueDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        String inputName = inputValueDialog.getInputName();
                        int value;
                        try {
                            value = Integer.parseInt(inputName);
                        } catch (Exception e) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }

                        if (!(value >= 0 && value <= 100)) {
                            ToolUtil.getInstance().showShort(mContext, getString(R.string.scene_word96));
                            return;
                        }
                        VBind.sbSaturation.setProgress(value);
                        inputValueDialog.dismiss();
                    }
                });
                inputValueDialog.setCanceledOnTouchOutside(true);
                inputValueDialog.show();
            }
        });
        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brightness entry is left to ToolUtil, which receives the percent or tenths mode
                // together with the bar and label it updates.
                ToolUtil.getInstance().lightInputDialog(mContext, isCentile, VBind.seekbarLight, VBind.tvLightNum);
            }
        });
    }


    /**
     * Registers this activity as the click handler for the buttons and mode rows, then attaches
     * the dialogs and the seek-bar, color-bar and grid listeners; it reads selectColorAdapter, the
     * CCT adapters and backGroudColorBlock, so initView must have run first.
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

        VBind.tvHsi.setOnClickListener(this);
        VBind.tvCct.setOnClickListener(this);
        VBind.ivSubBk.setOnClickListener(this);
        VBind.ivAddBk.setOnClickListener(this);

        VBind.ivSubBkSaturation.setOnClickListener(this);
        VBind.ivAddBkSaturation.setOnClickListener(this);

        VBind.inTitle.flSwitch.setOnClickListener(this);
        // When the play control is visible from the start, the presenter begins its animation on
        // handler1 at once; tapping it later toggles the effect through controlFXOnOff.
        if (VBind.intItemPlay.flTrigger.getVisibility() == View.VISIBLE) {
            fadeinPresenter.showAnimation(VBind.intItemPlay.circleProgress, handler1, VBind.intItemPlay.ivShow);
        }
        VBind.intItemPlay.flTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeinPresenter.controlFXOnOff(VBind.intItemPlay.circleProgress, handler1, VBind.intItemPlay.ivShow);
            }
        });

        initEventInputDialog();

        // Returns to ProjectActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
        VBind. intBottomControl.lyDeviceList.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ProjectActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });


        // Each step records the new length with false and reschedules one sendData(true)
        // FX_SPACE_TIME later, so a drag sends once it pauses; onStopTrackingTouch sends at once
        // on release.
        VBind.sbColorLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                colorLength = progress;
                VBind.tvColorLength.setText(String.valueOf(colorLength + 1));
                fadeinPresenter.changeColorLength(progress, false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeinPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fadeinPresenter.sendData(true);

            }
        });
        // Selecting a block marks only it, shows its panel and loads its saturation. updateHSI or
        // updateCCT runs before the saturation bar is moved, so when the bar's listener rebuilds
        // an HSV color it uses this block's hue rather than the previous block's.
        selectColorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps closer together than FX_CLICK_SPACE_TIME are ignored.
                if (ToolUtil.getInstance().isFastClick(ToolUtil.FX_CLICK_SPACE_TIME)) {
                    return;
                }
                currentPosition = position;
                for (ColorBlock colorBlock : colorBlockList) {
                    colorBlock.setSelected(false);
                }
                colorBlockList.get(currentPosition).setSelected(true);
                selectColorAdapter.notifyDataSetChanged();
                if (colorBlockList.get(currentPosition).getOption() == 1) {
                    //彩色模式
                    updateHSI();
                } else {
                    //白色模式
                    updateCCT();
                }
                hueAndCctMode = colorBlockList.get(currentPosition).getOption();
                colorSat = colorBlockList.get(currentPosition).getSat();
                // If the block's saturation differs from the bar, the bar's listener writes the
                // same value back into this block and schedules a send.
                VBind.sbSaturation.setProgress(colorSat);
            }
        });

        // A background CCT tap stores the position as the background's index and temperature and
        // sends with true at once, with no delayed post.
        selectBkCCTAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ToolUtil.getInstance().isFastClick(ToolUtil.FX_CLICK_SPACE_TIME)) {
                    return;
                }
                for (CctBean colorBlock : bkCctBeanList) {
                    colorBlock.setSelected(false);
                }
                bkCctBeanList.get(position).setSelected(true);
                selectBkCCTAdapter.setList(bkCctBeanList);
                bkCctPosition = position;
                backGroudColorBlock.setIndex(position);
                // Position 0 makes the background option 2 with temperature cctValue[0]; any other
                // position is option 0, e.g. position 3 stores temperature 43.
                if (position == 0) {
                    backGroudColorBlock.setOption(2);
                } else {
                    backGroudColorBlock.setOption(0);
                }
                backGroudColorBlock.setTemp(cctValue[bkCctPosition]);
                fadeinPresenter.changeBackGroudColor(backGroudColorBlock, true);
            }
        });


        // Any change of background saturation turns the background into option 1 (hue mode), even
        // when a CCT entry was chosen before.
        VBind.sbBkSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                bkSat = progress;
                VBind.tvBkSaturation.setText(bkSat + "%");
                VBind.ivHueBkColor.setBackgroundColor(Color.HSVToColor(new float[]{bkColorHue, bkSat / 100f, 1}));
                backGroudColorBlock.setOption(1);
                backGroudColorBlock.setSat(bkSat);

                fadeinPresenter.changeBackGroudColor(backGroudColorBlock, false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeinPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fadeinPresenter.sendData(true);

            }
        });

        // The one-argument callback is left empty; the two-argument one gives the hue in degrees
        // as position.
        VBind.cbBkColor.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {


            @Override
            public void onColorChange(int color) {

            }

            // Moving the background hue bar also forces option 1 and redraws the swatch with the
            // current background saturation.
            @Override
            public void onColorChange(int color, int position) {
                currentBkColor = color;
                bkColorHue = position;
                VBind.tvBkColor.setText(bkColorHue + "°");
                backGroudColorBlock.setOption(1);
                backGroudColorBlock.setHue(position);
                VBind.ivHueBkColor.setBackgroundColor(Color.HSVToColor(new float[]{bkColorHue, bkSat / 100f, 1}));
                fadeinPresenter.changeBackGroudColor(backGroudColorBlock, false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeinPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);

            }

            @Override
            public void onTouchStop(int currentcolor, int position) {
                // Release sends the background already stored by the last change callback.
                fadeinPresenter.sendData(true);

            }
        });

        VBind.cbColor.setOnColorChangerListener(new ColorBarView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {

            }

            // Dragging the hue bar puts the selected block into hue mode: currentColor becomes
            // HSVToColor(hue, colorSat/100, 1), for example hue 240 with saturation 100 gives full
            // blue, and changeColorBlockHSI copies option, color and hue into the block.
            @Override
            public void onColorChange(int color, int position) {
                colorHue = position;
                VBind.tvColorHue.setText(colorHue + "°");
                currentColor = Color.HSVToColor(new float[]{colorHue, colorSat / 100f, 1});
                Log.d("COLOR_INT", "颜色发生变化" + color + " colorHue:" + colorHue);
                hueAndCctMode = 1;
                if (currentPosition != -1) {
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockHSI(false);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fadeinPresenter.sendData(true);
                        }
                    }, ToolUtil.FX_SPACE_TIME);
                }

            }

            @Override
            public void onTouchStop(int currentcolor, int position) {
                // Release repeats the same update with the final position, then sends at once
                // instead of waiting for the delayed post.
                colorHue = position;
                VBind.tvColorHue.setText(colorHue + "°");
                currentColor = Color.HSVToColor(new float[]{colorHue, colorSat / 100f, 1});
                Log.d("COLOR_INT", "颜色发生变化" + currentcolor + " colorHue:" + colorHue);
                hueAndCctMode = 1;
                if (currentPosition != -1) {
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockHSI(false);
                }
                fadeinPresenter.sendData(true);
            }
        });

        // A CCT tap sets the selected block's color and temperature and sends immediately through
        // changeColorBlockTemp(true).
        selectCCTAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ToolUtil.getInstance().isFastClick(ToolUtil.FX_CLICK_SPACE_TIME)) {
                    return;
                }
                for (CctBean colorBlock : cctBeanList) {
                    colorBlock.setSelected(false);
                }
                cctBeanList.get(position).setSelected(true);
                selectCCTAdapter.setList(cctBeanList);
                cctPostion = position;
                int cctvalue = cctValue[cctPostion];
                // Position 0 gives mode 2 with the fixed color #222222; other positions give mode
                // 0 with the color from colorTemperatureToRgb(cctValue[position]).
                if (position == 0) {
                    currentColor = Color.parseColor("#222222");
                    hueAndCctMode = 2;
                } else {
                    currentColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctvalue));
                    hueAndCctMode = 0;
                }
                Log.d("COLOR_INT", "色温发生变化cctvalue:" + cctvalue);

                if (currentPosition != -1) {
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockTemp(true);

                }

            }
        });


        // The presenter always gets brightness in tenths: in percent mode progress 37 is sent as
        // 370, and in tenths mode progress 370 is sent unchanged and shown as 37.0%.
        VBind.seekbarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isCentile) {
                    VBind.tvLightNum.setText(progress + "%");
                    fadeinPresenter.changeBrightness(progress * 10, false);
                } else {
                    VBind.tvLightNum.setText(progress / 10f + "%");
                    fadeinPresenter.changeBrightness(progress, false);
                }
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeinPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fadeinPresenter.sendData(true);


            }
        });


        // The count bar resizes the block list through changeColorNum before the presenter gets
        // the new count, then schedules the delayed send.
        VBind.sbColorNum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvColorNum.setText(progress + "");
                colorNum = progress;
                changeColorNum();
                fadeinPresenter.changeColorNumber(colorNum, false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeinPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fadeinPresenter.sendData(true);

            }
        });


        // Speed changes are recorded with false and sent after the delay or on release.
        VBind.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvSpeed.setText(progress + "");
                fadeinPresenter.changeSpeed(progress, false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeinPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fadeinPresenter.sendData(true);

            }
        });


        // Only a block in hue mode gets a new color from the saturation; a CCT block just has its
        // saturation value stored by changeColorBlockSat.
        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VBind.tvSaturation.setText(progress + "%");
                colorSat = progress;
                // For a block in hue mode, the saturation bar writes an HSV color into the
                // selected block from the current hue.
                if (colorBlockList.get(currentPosition).getOption() == 1) {
                    currentColor = Color.HSVToColor(new float[]{colorHue, colorSat / 100f, 1});
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                }
                changeColorBlockSat(false);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fadeinPresenter.sendData(true);
                    }
                }, ToolUtil.FX_SPACE_TIME);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                fadeinPresenter.sendData(true);

            }
        });

    }

    /**
     * Shows the hue panel, hides the CCT grid, and loads the selected block's hue into colorHue,
     * the hue bar and its label; the block itself is not changed.
     */
    private void updateHSI() {
        VBind.rvCct.setVisibility(View.GONE);
        VBind.lyColorHue.setVisibility(View.VISIBLE);
        VBind.tvHsi.setSelected(true);
        VBind.tvCct.setSelected(false);
        colorHue = colorBlockList.get(currentPosition).getHue();
        VBind.cbColor.setCurrentHue(colorHue);
        VBind.tvColorHue.setText(colorHue + "°");

    }

    /**
     * Shows the CCT grid, hides the hue panel, and marks the grid entry at the selected block's
     * index; that index must be within the grid.
     */
    private void updateCCT() {
        VBind.rvCct.setVisibility(View.VISIBLE);
        VBind.lyColorHue.setVisibility(View.GONE);
        VBind.tvHsi.setSelected(false);
        VBind.tvCct.setSelected(true);
        cctPostion = colorBlockList.get(currentPosition).getIndex();
        for (CctBean cctBean : cctBeanList) {
            cctBean.setSelected(false);
        }
        cctBeanList.get(cctPostion).setSelected(true);
        selectCCTAdapter.setList(cctBeanList);
    }

    /**
     * Writes hueAndCctMode, currentColor and colorHue into the selected block, then hands the
     * whole list to the presenter; callers must set those three fields first.
     */
    private void changeColorBlockHSI(boolean onOff) {
        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        colorBlockList.get(currentPosition).setColorValue(currentColor);
        colorBlockList.get(currentPosition).setHue(colorHue);
        fadeinPresenter.changeColorBlockList(colorBlockList, onOff);

    }

    /**
     * Writes mode and color into the selected block, then its temperature: mode 2 stores 0 and
     * mode 0 stores cctValue[cctPostion], e.g. position 5 gives 65. The grid position is always
     * stored as the block's index.
     */
    private void changeColorBlockTemp(boolean onOff) {
        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        colorBlockList.get(currentPosition).setColorValue(currentColor);
        colorBlockList.get(currentPosition).setOption(hueAndCctMode);
        if (hueAndCctMode == 2) {
            colorBlockList.get(currentPosition).setTemp(0);
        } else if (hueAndCctMode == 0) {
            colorBlockList.get(currentPosition).setTemp(cctValue[cctPostion]);
        }
        colorBlockList.get(currentPosition).setIndex(cctPostion);
        fadeinPresenter.changeColorBlockList(colorBlockList, onOff);
    }

    /**
     * Takes the saturation from the bar, not from colorSat, and stores it in the selected block
     * before passing the list on.
     */
    private void changeColorBlockSat(boolean onOff) {
        colorBlockList.get(currentPosition).setSat(VBind.sbSaturation.getProgress());
        fadeinPresenter.changeColorBlockList(colorBlockList, onOff);
    }

    /**
     * Closes the screen; the title's back button calls this.
     */
    public void pressBack() {
        finish();
    }

    /**
     * Grows the list with #ff0000 blocks or cuts it to the first colorNum blocks, then gives the
     * result to the presenter. A cut, for example from 5 to 3 blocks, reselects block 0, because
     * currentPosition could point past the end, and reloads its panel.
     */
    private void changeColorNum() {
        if (colorNum > colorBlockList.size()) {//添加颜色块
            // New blocks take their other fields from ColorBlock's defaults and are not selected.
            for (int i = colorBlockList.size(); i < colorNum; i++) {
                ColorBlock colorBlock = new ColorBlock();
                colorBlock.setColorValue(Color.parseColor("#ff0000"));
                colorBlockList.add(colorBlock);
            }
            selectColorAdapter.setList(colorBlockList);

        } else if (colorNum < colorBlockList.size()) {
            // colorBlockList becomes a view over the first colorNum blocks and is handed to the
            // adapter as its own list with setNewInstance.
            colorBlockList = colorBlockList.subList(0, colorNum);
            currentPosition = 0;
            for (ColorBlock colorBlock : colorBlockList) {
                colorBlock.setSelected(false);

            }
            colorBlockList.get(currentPosition).setSelected(true);
            if (colorBlockList.get(currentPosition).getOption() == 1) {
                //彩色模式
                updateHSI();
            } else {
                //白色模式
                updateCCT();
            }
            //更新颜色块
            selectColorAdapter.setNewInstance(colorBlockList);
        }
        // Runs for growth, shrinking and an unchanged count alike.
        fadeinPresenter.changeColorBlockList(colorBlockList, false);
    }

    /**
     * Handles every button registered in initEventAndData. Most plus and minus buttons only move a
     * seek bar by one, leaving the bar to clamp the value and its listener to record and send it.
     */
    @Override
    public void onClick(View v) {
        if (ToolUtil.getInstance().isFastClick(ToolUtil.FX_CLICK_SPACE_TIME)) {
            return;
        }
        switch (v.getId()) {
            // Only the panel and mode change here; the block keeps its color until the hue bar
            // reports a change.
            case R.id.tv_hsi:
                hueAndCctMode = 1;
                updateHSI();
                break;
            // The block's current CCT position, loaded by updateCCT, is applied at once: position
            // 0 gives mode 2 and #222222, any other gives mode 0 and its temperature color, then
            // the block is sent.
            case R.id.tv_cct:
                updateCCT();
                int cctvalue = cctValue[cctPostion];
                if (cctPostion == 0) {
                    currentColor = Color.parseColor("#222222");
                    hueAndCctMode = 2;
                } else {
                    currentColor = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(cctvalue));
                    hueAndCctMode = 0;
                }
                if (currentPosition != -1) {
                    colorBlockList.get(currentPosition).setColorValue(currentColor);
                    selectColorAdapter.notifyItemChanged(currentPosition);
                    changeColorBlockTemp(true);

                }
                break;
            // Each mode row selects itself, resets the other two icons and sends its direction (0,
            // 1 or 2) with true.
            case R.id.ly_mode1:
                VBind.lyMode1.setSelected(true);
                VBind.lyMode2.setSelected(false);
                VBind.lyMode3.setSelected(false);
                VBind.ivMode1.setBackgroundResource(R.mipmap.left_selected);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_select);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_select);
                VBind.tvDirection.setText(getString(R.string.light_word36));

                fadeinPresenter.changeDirection(0, true);


                break;
            case R.id.ly_mode2:

                VBind.lyMode1.setSelected(false);
                VBind.lyMode2.setSelected(true);
                VBind.lyMode3.setSelected(false);


                VBind.ivMode1.setBackgroundResource(R.mipmap.left_select);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_selected);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_select);
                VBind.tvDirection.setText(getString(R.string.light_word37));
                fadeinPresenter.changeDirection(1, true);
                break;
            case R.id.ly_mode3:
                VBind.lyMode1.setSelected(false);
                VBind.lyMode2.setSelected(false);
                VBind.lyMode3.setSelected(true);
                VBind.ivMode1.setBackgroundResource(R.mipmap.left_select);
                VBind.ivMode2.setBackgroundResource(R.mipmap.right_select);
                VBind.ivMode3.setBackgroundResource(R.mipmap.double_selected);
                VBind.tvDirection.setText(getString(R.string.light_word38));
                fadeinPresenter.changeDirection(2, true);
                break;
            // Collapsing shows shrinkColors, the first row of five blocks, in place of the full list
            // and hides the CCT grid. Each list is handed over as the adapter's own, as setList
            // would clear the list the adapter holds.
            case R.id.iv_expand:
                isExpand = !isExpand;
                if (isExpand) {
                    selectColorAdapter.setNewInstance(colorBlockList);
                    VBind.rvCct.setVisibility(View.VISIBLE);
                    VBind.ivExpand.setBackgroundResource(R.mipmap.light_item_up);
                } else {
                    shrinkColors = new ArrayList<>(colorBlockList.subList(0, Math.min(5, colorBlockList.size())));
                    selectColorAdapter.setNewInstance(shrinkColors);
                    VBind.rvCct.setVisibility(View.GONE);
                    VBind.ivExpand.setBackgroundResource(R.mipmap.light_item_bootom);

                }
                break;
            // SeekBar clamps to its range, so at 0 or at the maximum these steps leave the value
            // unchanged and no listener runs.
            case R.id.iv_sub_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.seekbarLight.setProgress(VBind.seekbarLight.getProgress() + 1);

                break;
            case R.id.iv_sub_length:
                VBind.sbColorLength.setProgress(VBind.sbColorLength.getProgress() - 1);

                break;
            case R.id.iv_add_length:
                VBind.sbColorLength.setProgress(VBind.sbColorLength.getProgress() + 1);

                break;
            // The hue is kept within 0 to 360 and given to the color bar; the block is updated
            // only if the bar reports the change.
            case R.id.iv_sub_hue:
                if (colorHue > 0) {
                    colorHue--;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");

                }
                break;
            case R.id.iv_add_hue:
                if (colorHue < 360) {
                    colorHue++;
                    VBind.cbColor.setCurrentHue(colorHue);
                    VBind.tvColorHue.setText(colorHue + "°");

                }
                break;
            case R.id.iv_add_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress() + 1);
                break;
            case R.id.iv_sub_saturation:
                VBind.sbSaturation.setProgress(VBind.sbSaturation.getProgress() - 1);
                break;
            case R.id.iv_sub_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() - 1);

                break;
            case R.id.iv_add_speed:
                VBind.sbSpeed.setProgress(VBind.sbSpeed.getProgress() + 1);

                break;
            // Stepping the count runs changeColorNum through the count bar's listener.
            case R.id.iv_add_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() + 1);

                break;
            case R.id.iv_sub_color:
                VBind.sbColorNum.setProgress(VBind.sbColorNum.getProgress() - 1);

                break;
            // The same 0 to 360 bounds apply to the background hue, which reaches
            // backGroudColorBlock only through the background bar's listener.
            case R.id.iv_sub_bk:
                if (bkColorHue > 0) {
                    bkColorHue--;
                    VBind.cbBkColor.setCurrentHue(bkColorHue);
                    VBind.tvBkColor.setText(bkColorHue + "°");
                }
                break;
            case R.id.iv_add_bk:
                if (bkColorHue < 360) {
                    bkColorHue++;
                    VBind.cbBkColor.setCurrentHue(bkColorHue);
                    VBind.tvBkColor.setText(bkColorHue + "°");
                }
                break;
            case R.id.iv_sub_bk_saturation:
                VBind.sbBkSaturation.setProgress(VBind.sbBkSaturation.getProgress() - 1);
                break;
            case R.id.iv_add_bk_saturation:
                VBind.sbBkSaturation.setProgress(VBind.sbBkSaturation.getProgress() + 1);

                break;
            // Toggles this node's or group's own switch and passes the new state to the presenter.
            case R.id.iv_light_check:
                isLightOn = !isLightOn;
                if (isLightOn) {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_checked);
                } else {
                    VBind.ivLightCheck.setBackgroundResource(R.mipmap.light_not_check);

                }
                fadeinPresenter.changeLightSwitch(isLightOn);
                break;
            // Toggles the app-wide MineApp.isSwitch flag and passes it to the presenter; only
            // switching on is followed by an immediate sendData(true).
            case R.id.fl_switch:

                MineApp.isSwitch = !MineApp.isSwitch;
                fadeinPresenter.changeLightSwitch(MineApp.isSwitch);

                if (MineApp.isSwitch) {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_checked);
                    fadeinPresenter.sendData(true);
                } else {
                    VBind.inTitle.ivSwitch.setBackgroundResource(R.mipmap.light_not_check);

                }
                break;
        }
    }
}
