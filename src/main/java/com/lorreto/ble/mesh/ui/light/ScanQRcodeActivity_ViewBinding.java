/*
 * Connects three tappable views of a ScanQRcodeActivity to its click handlers, and later
 * disconnects them. The constructor finds each view by id under the given root, keeps it in a
 * field and gives it a debouncing listener that calls the activity. unbind drops the activity and
 * removes each listener, and may run only once per binding.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class ScanQRcodeActivity_ViewBinding implements Unbinder {

    private ScanQRcodeActivity target;
    private View backView;
    private View scanLightView;
    private View selectPicView;

    /**
     * Binds against the activity's window decor view, so every id below is searched in the whole
     * window.
     */
    public ScanQRcodeActivity_ViewBinding(ScanQRcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanQRcodeActivity_ViewBinding(final ScanQRcodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time when the id is absent; the quoted text names the
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'clickBackKey'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackKey();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_light, "method 'clickScanLight'");
        scanLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickScanLight();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_pic, "method 'clickSelectPic'");
        selectPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectPic();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops a later tap from calling into the released activity.
        backView.setOnClickListener(null);
        backView = null;
        scanLightView.setOnClickListener(null);
        scanLightView = null;
        selectPicView.setOnClickListener(null);
        selectPicView = null;
    }
}
