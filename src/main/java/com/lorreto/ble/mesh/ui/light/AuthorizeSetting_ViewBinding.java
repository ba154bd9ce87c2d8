/*
 * Fills the AuthorizeSetting fields for three layout rows and the header title with views found
 * under a root view, and routes debounced back-arrow clicks to pressBack. Each lookup is required,
 * so a missing id or a view of the wrong type fails while binding rather than later. unbind clears
 * every field and the listener, and it may run only once.
 */
package com.lorreto.ble.mesh.ui.light;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorreto.ble.mesh.R;

public class AuthorizeSetting_ViewBinding implements Unbinder {
    private AuthorizeSetting target;

    private View backView;

    public AuthorizeSetting_ViewBinding(AuthorizeSetting target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthorizeSetting_ViewBinding(final AuthorizeSetting target, View source) {
        this.target = target;

        View view;
        target.ly_bluetooth = Utils.findRequiredViewAsType(source, R.id.ly_bluetooth, "field 'ly_bluetooth'", LinearLayout.class);
        target.ly_photo = Utils.findRequiredViewAsType(source, R.id.ly_photo, "field 'ly_photo'", LinearLayout.class);
        target.ly_camera = Utils.findRequiredViewAsType(source, R.id.ly_camera, "field 'ly_camera'", LinearLayout.class);
        // The title id comes from the country picker library's R class, so the layout must contain
        // a view with that library id.
        target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pressBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the target's views are cleared.
        AuthorizeSetting target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ly_bluetooth = null;
        target.ly_photo = null;
        target.ly_camera = null;
        target.tv_head_title = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
