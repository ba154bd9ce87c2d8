/*
 * Inflates the same layout as the color temperature screen and looks up its dashboard view during
 * onCreateView, before the view is returned; the shown code wires no listener to it.
 */
package com.lorreto.ble.mesh.ui.control.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.BaseFragment;
import com.lorreto.ble.mesh.ui.control.views.DashboardView;

public class ColorPickerFragment extends BaseFragment {

    private View mView;
    private DashboardView panView;
    private static final int COLORTEMPERATURE = 10000;
    private static final int COLORTONE = 100;
    private int tmpColorTemperature=0;
    private int tmptone=0;
    private int saturation=0;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params set on the layout's root are not applied.
        mView = inflater.inflate(R.layout.fragment_cct, null);
        initView();
        return mView;
    }


    private void initView(){
        //仪器盘
        panView = (DashboardView)mView.findViewById(R.id.panView);




    }


}
