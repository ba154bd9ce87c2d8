/*
 * Static, shared sizes; only the preview size has a default, 1280 by 720.
 */
package com.lorreto.ble.mesh.camera;

import android.util.Size;

@Deprecated
public class BaseCameraProvider {
    public static Size previewSize = new Size(1280, 720);
    public static Size TextureViewSize;
    public static Size ScreenSize;
}
