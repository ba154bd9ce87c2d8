/*
 * Creates one instance of each of the eight control fragments in its constructor and maps integer
 * tags 1–8 to them, so a stored tag leads back to the same object. ControlManageActivity builds a
 * new set on each initFragment call, so instances are reused only within that set.
 */
package com.lorreto.ble.mesh.ui.control;

import androidx.fragment.app.Fragment;

import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.control.frament.CCTFragment;
import com.lorreto.ble.mesh.ui.control.frament.ColorPickerFragment;
import com.lorreto.ble.mesh.ui.control.frament.ColorchipFragment;
import com.lorreto.ble.mesh.ui.control.frament.FxFragment;
import com.lorreto.ble.mesh.ui.control.frament.HSIFragment;
import com.lorreto.ble.mesh.ui.control.frament.MenuFrament;
import com.lorreto.ble.mesh.ui.control.frament.PickColorFragment;
import com.lorreto.ble.mesh.ui.control.frament.RGBFragment;

public class FragmentListData {
    /**
     * These values are saved to preferences by saveControlModel and read back through
     * getFragmentByTag, so renumbering changes what a restored screen opens.
     */
    public final static int MENU_TAG = 1;
    public final static int CCT_TAG = 2;
    public final static int HSI_TAG = 3;
    public final static int RGB_TAG = 4;
    public final static int COLORCHIP_TAG = 5;
    public final static int COLORPICKER_TAG = 6;
    public final static int FX_TAG = 7;
    public final static int PICKCOLOR_TAG = 8;

    private MenuFrament mMenuFragment;
    private CCTFragment mCCTFragment;
    private HSIFragment mHSIFragment;
    private RGBFragment mRgbFragment;
    private ColorchipFragment mColorchipFragment;
    private ColorPickerFragment mColorPickerFragment;
    private FxFragment mFxFragment;
    private PickColorFragment pickColorFragment;

    public FragmentListData() {
        mMenuFragment = new MenuFrament();
        mCCTFragment = new CCTFragment();
        mHSIFragment = new HSIFragment();
        mRgbFragment = new RGBFragment();
        mColorchipFragment = new ColorchipFragment();
        mColorPickerFragment = new ColorPickerFragment();
        mFxFragment = new FxFragment();
        pickColorFragment = new PickColorFragment();
    }

    public MenuFrament getmMenuFragment() {
        return mMenuFragment;
    }

    public CCTFragment getmCCTFragment() {
        return mCCTFragment;
    }

    public HSIFragment getmHSIFragment() {
        return mHSIFragment;
    }

    public RGBFragment getmRgbFragment() {
        return mRgbFragment;
    }

    public ColorchipFragment getmColorchipFragment() {
        return mColorchipFragment;
    }

    public ColorPickerFragment getmColorPickerFragment() {
        return mColorPickerFragment;
    }

    public FxFragment getmFxFragment() {
        return mFxFragment;
    }

    public PickColorFragment getPickColorFragment() {
        return pickColorFragment;
    }

    /**
     * Returns null for tags outside 1–8; the callers cast the result and show it without checking.
     * Every non-null result is a BaseFragment, since that is the local's type.
     */
    public Fragment getFragmentByTag(int fragment_tag) {
        BaseFragment baseFragment = null;
        switch (fragment_tag) {
            case MENU_TAG:
                baseFragment = getmMenuFragment();
                break;
            case CCT_TAG:
                baseFragment = getmCCTFragment();
                break;
            case HSI_TAG:
                baseFragment = getmHSIFragment();
                break;
            case RGB_TAG:
                baseFragment = getmRgbFragment();
                break;
            case COLORCHIP_TAG:
                baseFragment = getmColorchipFragment();
                break;
            case COLORPICKER_TAG:
                baseFragment = getmColorPickerFragment();
                break;
            case FX_TAG:
                baseFragment = getmFxFragment();
                break;
            case PICKCOLOR_TAG:
                baseFragment = getPickColorFragment();
                break;
        }
        return baseFragment;
    }
}
