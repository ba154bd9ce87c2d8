/*
 * Fragment that inflates fragment_media without attaching it to the container and does no event or
 * data setup.
 */
package com.lorreto.ble.mesh.ui.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.base.BaseFragment;

public class MediaFragment extends BaseFragment {

    @Override
    protected View getRootView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    protected void initEventAndData() {

    }

}
