/*
 * Shows a grid of colour filter chips for a scene light and pushes the chosen chip, brightness,
 * colour temperature and hue/saturation offsets to the light through the activity-scoped
 * SceneLightControlVM. initEventAndData reads the stored chip state from the view model, then
 * builds the filter controls that fit the device's colour chip version. It loads chips from
 * BoxMultiHelper by brand and sort, and by subclass for versions other than 0 and 1. Every filter
 * change, search edit or popup callback reloads colordata, then highlights the stored chip only
 * when the visible filter equals the stored one. Slider, chip and temperature changes update the
 * view model and sample into a SendQueueUtils whose callback sends the whole colour chip order.
 */
package com.lorreto.ble.mesh.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.table.ColorChipBean;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.databinding.FragmentColorChipsBinding;
import com.lorreto.ble.mesh.ktx.LogKtxKt;
import com.lorreto.ble.mesh.modelfixture.Brightness;
import com.lorreto.ble.mesh.ui.adapter.ColorChipsAdapter;
import com.lorreto.ble.mesh.ui.base.BaseEventFragment;
import com.lorreto.ble.mesh.ui.fragment.presenter.ColorChipsPopWindow;
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM;
import com.lorreto.ble.mesh.util.SendQueueUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.decoration.GridItemDecoration;
import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.util.ArrayList;
import java.util.List;

public class ColorChipsFragment extends BaseEventFragment<FragmentColorChipsBinding> implements View.OnClickListener, ColorChipsPopWindow.OnPopWindowClickListener {
    /**
     * Brand code as stored in the chip JSON: 0 shows R-GEL, any other value shows L-GEL.
     */
    int brandValue;
    /**
     * Sort code: 0 lists chips as "Numeric", any other value as "Chromatic".
     */
    int sortValue;
    int cctMode;
    /**
     * Chip number written to the view model: the sort number for version 3 and later, or the chip
     * id minus one for older versions.
     */
    int colorChipId;
    int colorChipVersion;
    /**
     * The list the adapter shows. It is either the full query result or, during a search, the
     * subset of allColorData whose colour number contains the search text.
     */
    List<ColorChipBean> colordata = new ArrayList<>();
    /**
     * Unfiltered result of the last search query. The item click handler uses it to turn a
     * filtered position back into a full-list index.
     */
    List<ColorChipBean> allColorData = new ArrayList<>();
    /**
     * Sort and brand strings passed straight to the BoxMultiHelper queries, so they must stay in
     * step with sortValue and brandValue.
     */
    String sort;
    String brand;
    ColorChipsAdapter colorChipsAdapter;
    ColorChipsPopWindow colorChipsPopWindow;

    /**
     * Subclass codes per brand. setRoscoSubclass and setLeeSubclass map them to the label text
     * that is later read back as the subclass query argument.
     */
    int mRGelSubclass;
    int mLGelSubclass;
    /**
     * Empty means no search is active, and the fetch helpers then load the full list.
     */
    String searchString = "";

    private SceneLightControlVM viewModel;
    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_color_chips,container,false);
    }

    @Override
    protected void initEventAndData() {
        // initData must run first because initView reads the view model and the brand, sort and
        // version fields it fills. initView must run before initAction, which attaches a listener
        // to the adapter that initView creates.
        initData();
        initView();
        initAction();

    }

    /**
     * Created in onResume and destroyed in onDestroy. Handlers that call it without a null check
     * rely on the fragment having been resumed.
     */
    SendQueueUtils<Integer> sendQueueUtils;
    private void initView() {

        // Four-column grid with 36 spacing between chips. The adapter wraps the initial empty
        // colordata until a query replaces it.
        GridLayoutManager manager = new GridLayoutManager(requireContext(),4);
        VBind.rvColorChips.setLayoutManager(manager);
        VBind.rvColorChips.addItemDecoration(new GridItemDecoration(36));
        colorChipsAdapter = new ColorChipsAdapter(colordata);
        VBind.rvColorChips.setAdapter(colorChipsAdapter);
        if(brandValue == 0){
            VBind.tvRGel.setSelected(true);
            VBind.tvLGel.setSelected(false);
            brand = "R-GEL";
        }else{
            VBind.tvRGel.setSelected(false);
            VBind.tvLGel.setSelected(true);
            brand = "L-GEL";
        }
        if(sortValue == 0){
            VBind.tvNumeric.setText(getString(R.string.scene_word7));
            VBind.tvNumericV3.setText(getString(R.string.scene_word7));
            sort = "Numeric";
        }else{
            VBind.tvNumeric.setText(getString(R.string.scene_word8));
            VBind.tvNumericV3.setText(getString(R.string.scene_word8));
            sort = "Chromatic";
        }

        // Slider range comes from the device's luminance value. With a max of 1000, for example, a
        // non-centile device can step in tenths of a percent.
        VBind.sbLightValue.setMax(viewModel.lightDeviceBean.getLuminance());

        // Version 1 keeps the older filter row and adds the colour temperature row. Version 0 (the
        // final else) hides the temperature row. Every other version switches to the V3 filter
        // bar.
        if (colorChipVersion == 1) {
            VBind.lyFilter.setVisibility(View.VISIBLE);
            VBind.lyFilterV3.setVisibility(View.GONE);
            VBind.lyTemp.setVisibility(View.VISIBLE);
            getColorData(brand,sort,colorChipVersion);
        } else if(colorChipVersion != 0){
            VBind.lyFilter.setVisibility(View.GONE);
            VBind.lyFilterV3.setVisibility(View.VISIBLE);
            VBind.lyTemp.setVisibility(View.VISIBLE);
            // Version 3 hides the hue/saturation shift row. Later versions restore both offsets
            // from the chip JSON and label them with an explicit "+" sign when positive, e.g. 15
            // shows "+15°".
            if (colorChipVersion == 3) {
                VBind.lyShift.setVisibility(View.GONE);
            } else {
                VBind.lyShift.setVisibility(View.VISIBLE);
                VBind.sbHueShift.setProgress(viewModel.getColorChipJson().getHueOffset());
                VBind.sbSaturation.setProgress(viewModel.getColorChipJson().getSatOffset());
                if (VBind.sbHueShift.getProgress() > 0) {
                    VBind.tvHueShift.setText("+" + VBind.sbHueShift.getProgress() + "°");

                } else {
                    VBind.tvHueShift.setText(VBind.sbHueShift.getProgress() + "°");
                }

                if (VBind.sbSaturation.getProgress() > 0) {
                    VBind.tvAdjustSaturation.setText("+" + VBind.sbSaturation.getProgress() + "%");
                } else {
                    VBind.tvAdjustSaturation.setText(VBind.sbSaturation.getProgress() + "%");
                }
            }
            // The subclass label must be set before the query, because its text is passed as the
            // subclass argument.
            if(brandValue == 0) {
                VBind.tvBrandV3.setText("R-GEL");
                setRoscoSubclass();
            } else {
                VBind.tvBrandV3.setText("L-GEL");
                setLeeSubclass();
            }

            getColorDataV3AndAfter(brand, VBind.tvSubclassV3.getText().toString(), sort, colorChipVersion);

        }else{
            VBind.lyFilter.setVisibility(View.VISIBLE);
            VBind.lyFilterV3.setVisibility(View.GONE);
            VBind.lyTemp.setVisibility(View.GONE);
            getColorData(brand,sort,colorChipVersion);
        }

        // Temperature mode 0 highlights the 3200 button and any other value highlights 5600.
        cctMode = viewModel.getColorChipJson().getTempMode();
        if(cctMode == 0) {
            VBind.tv3200.setSelected(true);
            VBind.tv5600.setSelected(false);
        }else{
            VBind.tv3200.setSelected(false);
            VBind.tv5600.setSelected(true);
        }
    }



    private void initAction() {
        // Resends the colour chip order when the light is switched on, but only while this
        // fragment is resumed, so a hidden page does not overwrite another mode.
        viewModel.getSwitchLightOnLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (isResumed()&&aBoolean) {
                viewModel.sendColorChipsOrder(true);
            }
        });

        VBind.tvRGel.setOnClickListener(this);
        VBind.tvLGel.setOnClickListener(this);
        VBind.lySort.setOnClickListener(this);
        VBind.tv3200.setOnClickListener(this);
        VBind.tv5600.setOnClickListener(this);
        VBind.tvLightValue.setOnClickListener(this);
        VBind.intBright.ivSubLight.setOnClickListener(this);
        VBind.intBright.ivAddLight.setOnClickListener(this);
        VBind.lySortV3.setOnClickListener(this);


        VBind.sbLightValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In centile mode each step is one percent and brightness is sent in tenths, so
                // progress 45 shows "45%" and sends 450. Otherwise each step is a tenth, so 455
                // shows "45.5%" and sends 455.
                if (viewModel.isCentile()) {
                    VBind.tvLightValue.setText(progress + "%");
                    viewModel.changeBrightness(progress * 10);
                } else {
                    VBind.tvLightValue.setText(progress / 10f + "%");
                    viewModel.changeBrightness(progress);
                }
                // While dragging, changes are only sampled so the light is not flooded with
                // orders.
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, any queued samples are dropped and one entry is queued, so the final
                // position is sent.
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }


            }
        });
        colorChipsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While a search is active, the stored index is the chip's place in the unfiltered list.
                int listIndex = TextUtils.isEmpty(searchString) ? position : allColorData.indexOf(colordata.get(position));
                // Version 3 and later store the subclass of the current brand along with the
                // chip's sort number. Older versions store no subclass and use the chip id minus
                // one, e.g. chip id 12 becomes 11.
                if(viewModel.isChipV3AndAfter()){
                    int subclass = 0;
                    if(brandValue == 0 ){
                        subclass = mRGelSubclass;
                    } else {
                        subclass = mLGelSubclass;
                    }
                    colorChipId = colordata.get(position).getSortNum();
                    viewModel.changeColorChipJsonAll(brandValue,sortValue,subclass,colorChipId,listIndex);

                } else{
                    colorChipId = colordata.get(position)
                            .getColorChipId() - 1;
                    viewModel.changeColorChipJsonAll(brandValue,sortValue,null,colorChipId,listIndex);

                }

                // Picking a chip resets both offsets. setProgress fires the seek bar listeners
                // when the value changes, which also zeroes the offsets in the view model.
                VBind.sbHueShift.setProgress(0);
                VBind.sbSaturation.setProgress(0);
                // 查看效果
                sendQueueUtils.addDataSampling(1);
                // Clears every select flag first so exactly one chip is highlighted after the
                // refresh.
                for(int i = 0;i<colordata.size();i++){
                    colordata.get(i).setSelect(false);
                }
                colordata.get(position).setSelect(true);
                colorChipsAdapter.setList(colordata);

            }
        });

        VBind.etSearchChips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the pre-V3 search box acts on pre-V3 chips. Both search boxes share
                // searchString, and the V3 box has its own check.
                if (!viewModel.isChipV3Before()) return;
                searchString = s.toString();
                getColorData();
                setSelectElement();
            }
        });

        VBind.etSearchChipsV3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!viewModel.isChipV3AndAfter()) return;
                searchString = s.toString();
                getColorDataV3AndAfter(colorChipVersion);
                setSelectElementV3AndAfter();
            }
        });

        // Swaps the V3 filter bar for the search row, raises the keyboard and places the cursor
        // after any existing text.
        VBind.lySearchV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VBind.lyFilterV3Part.setVisibility(View.GONE);
                VBind.lySearchWhole.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) VBind.etSearchChipsV3.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                VBind.etSearchChipsV3.requestFocus();
                VBind.etSearchChipsV3.setFocusable(true);
                VBind.etSearchChipsV3.setSelection(VBind.etSearchChipsV3.getText().toString().length());
            }
        });
        // Closes the search row. Clearing the text fires afterTextChanged with an empty string,
        // which reloads the unfiltered list.
        VBind.ivSearchV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VBind.lyFilterV3Part.setVisibility(View.VISIBLE);
                VBind.lySearchWhole.setVisibility(View.GONE);
                VBind.etSearchChipsV3.clearFocus();
                HideKeyboard(VBind.etSearchChipsV3);
                VBind.etSearchChipsV3.setText("");
            }
        });

        VBind.lyBrandV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorChipsPopWindow.initBrandPopWindow(v);
            }
        });
        // The subclass popup depends on the brand: brand 0 opens the R-GEL list and any other
        // brand opens the L-GEL list.
        VBind.lySubclassV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandValue == 0 ) {
                    colorChipsPopWindow.initRoscoPopWindow(v);
                } else {
                    colorChipsPopWindow.initLeePopWindow(v);
                }
            }
        });

        VBind.sbHueShift.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 0) {
                    VBind.tvHueShift.setText("+" + progress + "°");

                } else {
                    VBind.tvHueShift.setText(progress + "°");
                }
                viewModel.changeColorChipHueShift(progress);
                if (sendQueueUtils != null) {
                    sendQueueUtils.addDataSampling(1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sendQueueUtils != null) {
                    sendQueueUtils.clearQueueData();
                    sendQueueUtils.addData(1);
                }


            }
        });

        VBind.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 0) {
                    VBind.tvAdjustSaturation.setText("+" + progress + "%");
                } else {
                    VBind.tvAdjustSaturation.setText(progress + "%");
                }
                viewModel.changeColorChipSatShift(progress);
                // Unlike the other sliders, this listener uses sendQueueUtils without a null
                // check, so it relies on onResume having created the queue.
                sendQueueUtils.addDataSampling(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendQueueUtils.clearQueueData();
                sendQueueUtils.addData(1);


            }

        });

        VBind.tvLightNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a dialog for typing a brightness value, which is then applied to the
                // slider and the label.
                ToolUtil.getInstance().lightInputDialog(requireContext(),viewModel.isCentile(), VBind.sbLightValue,VBind.tvLightNum);
            }
        });
    }

    /**
     * Without a search, this delegates to the full query. With a search, it keeps the full result
     * in allColorData and keeps colordata as the same list object, refilled with entries whose
     * colour number contains the text. The match is a plain case-sensitive substring.
     */
    private void getColorData() {
        if (TextUtils.isEmpty(searchString)) {
            getColorData(brand, sort,colorChipVersion);
        } else {
            allColorData = BoxMultiHelper.INSTANCE.getColorData(brand, sort, colorChipVersion);

            colordata.clear();
            for (ColorChipBean bean : allColorData) {
                if (bean.getColorNum().contains(searchString)) {
                    colordata.add(bean);
                }
            }
            if (colordata != null) {
                colorChipsAdapter.setList(colordata);
            }
        }

    }

    /**
     * Same as getColorData but for the V3 query, which also filters by the subclass label
     * currently shown.
     */
    private void getColorDataV3AndAfter(int colorChipVersion) {
        if (TextUtils.isEmpty(searchString)) {
            getColorDataV3AndAfter(brand, VBind.tvSubclassV3.getText().toString(), sort, colorChipVersion);
        } else {
            allColorData = BoxMultiHelper.INSTANCE.getColorDataV3(brand,
                    VBind.tvSubclassV3.getText().toString(), colorChipVersion, sort);

            colordata.clear();
            for (ColorChipBean bean : allColorData) {
                if (bean.getColorNum().contains(searchString)) {
                    colordata.add(bean);
                }
            }
            if (colordata != null) {
                colorChipsAdapter.setList(colordata);
            }
        }

    }


    /**
     * Treats the keyboard as visible when the area hidden below the visible frame exceeds a
     * quarter of the screen, e.g. screen 2000 with r.bottom 1200 gives 800 > 500. It reacts only
     * to changes of that state.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardVisibilityListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            View rootView = requireActivity().getWindow().getDecorView();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            boolean isKeyboardNowVisible = keypadHeight > screenHeight / 4;

            if (isKeyboardNowVisible != isKeyboardVisible) {
                isKeyboardVisible = isKeyboardNowVisible;
                // When the keyboard closes with an empty search box, the V3 filter bar comes back.
                // With text present, the search row stays open.
                if (!isKeyboardVisible && TextUtils.isEmpty(VBind.etSearchChipsV3.getText().toString().trim())) {
                    // 键盘隐藏了
                    VBind.lyFilterV3Part.setVisibility(View.VISIBLE);
                    VBind.lySearchWhole.setVisibility(View.GONE);
                    VBind.etSearchChipsV3.clearFocus();

                }
            }
        }
    };

    /**
     * Last keyboard state seen by the layout listener, so it acts only on transitions.
     */
    private boolean isKeyboardVisible = false;

    void HideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active for this app.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the listener added in onResume, so repeated resumes do not stack duplicate
        // listeners on the activity's decor view.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
        HideKeyboard(VBind.etSearchChips);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        sendQueueUtils = null;
    }

    private void initData() {

        // Scoped to the activity, so this fragment shares chip and brightness state with the other
        // light control pages.
        viewModel = new ViewModelProvider(requireActivity()).get(SceneLightControlVM.class);
        colorChipVersion = viewModel.lightDeviceBean.getColorChipVersion();

        Log.d("colorChipVersion", "initData: colorChipVersion:"+colorChipVersion);
        brandValue = viewModel.getColorChipJson().getBrandCommand();
        sortValue = viewModel.getColorChipJson().getReferenceType();
        mRGelSubclass = viewModel.getColorChipJson().getRGelSubclass();
        mLGelSubclass = viewModel.getColorChipJson().getLGelSubclass();
        // The popup reports brand, subclass and sort picks back through the selectBrand,
        // selectRoscoSubClass, selectLeeSubClass and selectSort callbacks of this fragment.
        colorChipsPopWindow = new ColorChipsPopWindow(requireActivity());
        colorChipsPopWindow.setOnClickListener(this);

    }

    /**
     * Converts the view model brightness to slider steps. In centile mode that is the whole
     * percent. Otherwise it is tenths, so 45 and point 5 give 455, shown as "45.5%".
     */
    private void refreshLightUI() {
        Brightness brightness = viewModel.getBrightness();
        int progress;
        if (viewModel.isCentile()) {
            progress = brightness.getIntValue();
        } else {
            progress = brightness.getIntValue() * 10 + brightness.getPointValue();
        }

        VBind.sbLightValue.setProgress(progress);
        VBind.intBright.seekbarLight.setProgress(progress);

        VBind.tvLightNum.setText(viewModel.isCentile() ? VBind.intBright.seekbarLight.getProgress() + "%" : VBind.intBright.seekbarLight.getProgress() / 10f + "%");

        VBind.tvLightValue.setText(viewModel.isCentile() ? VBind.sbLightValue.getProgress() + "%" : VBind.sbLightValue.getProgress() / 10f + "%");
    }


    /**
     * Highlights the stored chip only when the list on screen uses the same brand and sort as the
     * stored chip JSON.
     */
    private void setSelectElement() {
        int sortType = viewModel.getColorChipJson().getReferenceType();
        if (brandValue == viewModel.getColorChipJson().getBrandCommand() && sortValue == sortType) {
            changeSelectElement();
        }

    }

    /**
     * For V3 and later, the subclass of the current brand must also match the stored one. A brand
     * code other than 0 or 1 never matches.
     */
    private void setSelectElementV3AndAfter() {
        int sortType = viewModel.getColorChipJson().getReferenceType();
        if (brandValue == viewModel.getColorChipJson().getBrandCommand() && sortValue == sortType
                && ((brandValue == 0 && mRGelSubclass == viewModel.getColorChipJson().getRGelSubclass())
                || (brandValue == 1 && mLGelSubclass == viewModel.getColorChipJson().getLGelSubclass()))) {
            changeSelectElement();
        }

    }
    /**
     * Finds the stored chip: V3 and later match the sort number, and older versions match the chip
     * id against the stored number plus one. A missed search leaves i equal to the size, which
     * becomes -1.
     */
    private void changeSelectElement() {
        int i = 0;
        if (viewModel.isChipV3AndAfter()) {
            for (i = 0; i < colordata.size(); i++) {
                LogKtxKt.logD("chiplog", "number:" + viewModel.getColorChipJson().getNumber() + " sortnum:" + colordata.get(i).getSortNum());
                if (colordata.get(i).getSortNum() == viewModel.getColorChipJson().getNumber()) {
                    break;
                }
            }
        } else {
            for (i = 0; i < colordata.size(); i++) {
                if (colordata.get(i).getColorChipId() == viewModel.getColorChipJson().getNumber() + 1) {
                    break;
                }
            }
        }
        // no chip in the list matches the stored number
        if (i == colordata.size()) {
            i = -1;
        }

        if (i != -1) {
            // If the stored index is 0 but the match is elsewhere, the first chip in the list is
            // stored and highlighted instead. For example, a match at 5 stores colordata.get(0)
            // with index 0, and i becomes 0.
            if (viewModel.getColorChipJson().getIndex() == 0 && viewModel.getColorChipJson().getIndex() != i) {
                if(viewModel.isChipV3AndAfter()){
                    colorChipId = colordata.get(0)
                            .getSortNum();
                }else{
                    colorChipId = colordata.get(0)
                            .getColorChipId() - 1;
                }
                viewModel.changeColorChipId(colorChipId,0);
                i = 0;
            }
            colordata.get(i).setSelect(true);
            colorChipsAdapter.setList(colordata);
            VBind.rvColorChips.scrollToPosition(i);
        }
    }

    /**
     * Sort popup for the pre-V3 filter row. Each option reloads and rehighlights only when it
     * differs from the current sort, and the popup is dismissed only in that case.
     */
    private void initPopWindow(View v) {
        View popView = LayoutInflater.from(requireContext()).inflate(R.layout.item_select_sort, null, false);
        LinearLayout ly_number = popView.findViewById(R.id.ly_number);
        LinearLayout ly_color = popView.findViewById(R.id.ly_color);
        PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popWindow.setAnimationStyle(R.anim.anim_pop);
        popWindow.setTouchable(true);
        // Returning false lets every touch reach the popup content as usual.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00333333));
        popWindow.showAsDropDown(v, 0, 0);
        ly_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reloaded before sortValue changes. This is harmless because the
                // query uses the sort string, and setSelectElement runs after the update.
                if (sortValue != 0) {
                    VBind.tvNumeric.setText(getString(R.string.scene_word7));
                    sort = "Numeric";
                    getColorData();
                    sortValue = 0;
                    setSelectElement();
                    popWindow.dismiss(); //销毁弹出框
                }


            }
        });

        ly_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortValue != 1) {
                    VBind.tvNumeric.setText(getString(R.string.scene_word8));
                    sort = "Chromatic";
                    getColorData();
                    sortValue = 1;
                    setSelectElement();
                    popWindow.dismiss(); //销毁弹出框
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // The queue exists only from onResume until the next resume or onDestroy. That is why the
        // seek bar listeners check for null. Each dispatch, at most every 320 ms, resends the whole
        // colour chip state rather than the queued value.
        if (sendQueueUtils != null) {
            sendQueueUtils.destroy();
        }
        // Both the interval and the sampling window are 320 ms. The queued value is ignored and is
        // returned unchanged.
        sendQueueUtils = new SendQueueUtils<Integer>();
        sendQueueUtils
                .setSendIntervalTime(320L)
                .setSamplingTime(320L).start(it -> {
            viewModel.sendColorChipsOrder(true);
            return it;
        });
        // Resyncs the sliders with the view model and restores the chip highlight using the rule
        // for the device's chip generation.
        refreshLightUI();
        if (viewModel.isChipV3AndAfter()) {
            setSelectElementV3AndAfter();
        } else {
            setSelectElement();
        }
        // The current colour chip state is sent at once if the light is already on.
        if (viewModel.getCurIsSwitchOn()) {
            viewModel.sendColorChipsOrder(true);
        }
        requireActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
    }

    @Override
    public void onBusEventChange(LiveEvent liveEvent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Switches the pre-V3 brand buttons. Selecting an already selected brand does nothing,
            // so the list is not reloaded for no change.
            case R.id.tv_l_gel:
                if(!VBind.tvLGel.isSelected()){
                    VBind.tvRGel.setSelected(false);
                    VBind.tvLGel.setSelected(true);
                    brand = "L-GEL";
                    getColorData();
                    brandValue = 1;
                    setSelectElement();
                }
                break;
            case R.id.tv_r_gel:
                if(!VBind.tvRGel.isSelected()){
                    VBind.tvRGel.setSelected(true);
                    VBind.tvLGel.setSelected(false);
                    brand = "R-GEL";
                    getColorData();
                    brandValue = 0;
                    setSelectElement();
                }
                break;
            case R.id.ly_sort:
                initPopWindow(v);
                break;
            case R.id.ly_sort_v3:
                colorChipsPopWindow.initSortWindow(v);
                break;
            // Colour temperature buttons: 3200 stores mode 0 and 5600 stores mode 1, then sample
            // one send.
            case R.id.tv_3200:
                VBind.tv3200.setSelected(true);
                VBind.tv5600.setSelected(false);
                cctMode = 0;
                viewModel.changeColorChipTempMode(cctMode);
                sendQueueUtils.addDataSampling(1);
                break;
            case R.id.tv_5600:
                VBind.tv3200.setSelected(false);
                VBind.tv5600.setSelected(true);
                cctMode = 1;
                viewModel.changeColorChipTempMode(cctMode);
                sendQueueUtils.addDataSampling(1);
                break;
            // Steps the slider by one unit. The SeekBar clamps the value to its range, and the
            // change runs the slider listener, which updates and sends the brightness.
            case R.id.iv_sub_light:
                VBind.sbLightValue.setProgress(VBind.sbLightValue.getProgress() - 1);
                break;
            case R.id.iv_add_light:
                VBind.sbLightValue.setProgress(VBind.sbLightValue.getProgress() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces colordata with the query result itself, so later clears act on that list. A null
     * result leaves the adapter showing its previous list.
     */
    private void getColorData(String brand, String sort, int colorChipVersion) {
        Log.i("chiplog","brand:"+brand+" sort:"+sort+" colorChipVersion:"+colorChipVersion);
        List<ColorChipBean> list = BoxMultiHelper.INSTANCE.getColorData(brand, sort,colorChipVersion);
        colordata = list;
        if (list != null) {
            colorChipsAdapter.setList(list);
        }
    }


    /**
     * V3 counterpart that passes the subclass label and version. The argument order differs from
     * the call: version comes before sort.
     */
    private void getColorDataV3AndAfter(String brand, String subclass, String sort, int colorChipVersion) {
        LogKtxKt.logD("chiplog","brand:"+brand + " subclass:"+ subclass + " colorChipVersion:" + colorChipVersion + " sort:"+sort);
       List<ColorChipBean> list = BoxMultiHelper.INSTANCE.getColorDataV3(brand, subclass, colorChipVersion,sort);
        colordata = list;
        if (list != null) {
            colorChipsAdapter.setList(list);
        }
    }

    /**
     * Popup callback for the V3 brand picker. An unchanged brand returns early. Otherwise it
     * refreshes the brand label and the subclass label for that brand, then reloads and
     * rehighlights.
     */
    @Override
    public void selectBrand(int brand) {
        if (brand == brandValue) return;
        brandValue = brand;

        if(brand == 0) {
            this.brand = "R-GEL";
            VBind.tvBrandV3.setText("R-GEL");
            setRoscoSubclass();
        }
        else{
            this.brand = "L-GEL";
            VBind.tvBrandV3.setText("L-GEL");
            setLeeSubclass();
        }

        getColorDataV3AndAfter(colorChipVersion);
        setSelectElementV3AndAfter();
    }

    /**
     * Maps the R-GEL subclass code to its label. A code outside 0 to 3 leaves the previous label,
     * which is then used in the query.
     */
    private void setRoscoSubclass() {
        switch (mRGelSubclass) {
            case 0:
                VBind.tvSubclassV3.setText("COR.");
                break;
            case 1:
                VBind.tvSubclassV3.setText("CAL.");
                break;
            case 2:
                VBind.tvSubclassV3.setText("SPC.");
                break;
            case 3:
                VBind.tvSubclassV3.setText("CINE.");
                break;
        }
    }

    /**
     * Maps the L-GEL subclass code, 0 to 4, to its label. Other codes leave the label unchanged.
     */
    private void setLeeSubclass() {
        switch (mLGelSubclass) {
            case 0:
                VBind.tvSubclassV3.setText("COR.");
                break;
            case 1:
                VBind.tvSubclassV3.setText("COLOR.");
                break;
            case 2:
                VBind.tvSubclassV3.setText("600");
                break;
            case 3:
                VBind.tvSubclassV3.setText("COS.");
                break;
            case 4:
                VBind.tvSubclassV3.setText("700");
                break;
        }
    }

    @Override
    public void selectRoscoSubClass(int subclass) {
        // 如果值相同，则不进行操作
        Log.i("chiplog","selectRoscoSubClass value:"+subclass);
        // Reloads only when the R-GEL subclass actually changes, updating the label first because
        // the query reads it.
        if (subclass == mRGelSubclass) return;
        mRGelSubclass = subclass;
        setRoscoSubclass();
        getColorDataV3AndAfter(colorChipVersion);
        setSelectElementV3AndAfter();
    }

    @Override
    public void selectLeeSubClass(int subclass) {
        // 如果值相同，则不进行操作
        Log.i("chiplog","selectLeeSubClass value:"+subclass);
        // Same rule for L-GEL: an unchanged subclass returns early, and otherwise the label is
        // updated before the reload.
        if (subclass == mLGelSubclass) return;
        mLGelSubclass = subclass;
        setLeeSubclass();
        getColorDataV3AndAfter(colorChipVersion);
        setSelectElementV3AndAfter();
    }


    @Override
    public void selectSort(int value) {
        // V3 sort popup callback. The sort string and label are updated before the reload that
        // reads them.
        if (value == sortValue) return;
        sortValue = value;
        if (value == 0) {
            VBind.tvNumericV3.setText(getString(R.string.scene_word7));
            sort = "Numeric";
        } else {
            VBind.tvNumericV3.setText(getString(R.string.scene_word8));
            sort = "Chromatic";
        }

        getColorDataV3AndAfter(colorChipVersion);
        setSelectElementV3AndAfter();
    }


}
