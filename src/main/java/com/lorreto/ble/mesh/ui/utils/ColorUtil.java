/*
 * Converts colours between CIE xyY, HSI, RGB and RGBW. The HSI inputs take hue in degrees and
 * saturation and intensity in percent, all bounded by constrain, and RGBtoHSI returns the same
 * units. The HSI conversions split the hue circle into three 120 degree sectors. Each applies one
 * formula within the sector that holds the hue and rotates which channels receive its results.
 */
package com.lorreto.ble.mesh.ui.utils;

import android.util.Log;

import androidx.core.graphics.ColorUtils;

public class ColorUtil {

    public static int getColorChipValue(float Y, float x, float y) {
        // Scales chromaticity x and y by luminance Y to get X and Z; y must be nonzero, and
        // androidx ColorUtils packs the result into an ARGB int.
        double X = (double) (Y / y) * x;
        float z = 1 - x - y;
        double Z = (double) (Y / y) * z;
        return ColorUtils.XYZToColor(X,
                Y, Z);  //颜色值
    }

    //HSI 转 RGBW
    public static float[] HSItoRGBW(float hue, float sat, float in) {
        float r = 0, g = 0, b = 0, w = 0;
        // Constrain the hue to [0,360);
        hue = constrain(hue, 0.0f, 360.0f);
        // Convert degrees to radians
        hue = (float) (hue * Math.PI / 180);
        sat = constrain(sat / 100.0f, 0.0f, 1.0f);
        in = constrain(in / 100.0f, 0.0f, 1.0f);
        // The two colour channels of a sector always sum to 3k, so lower saturation moves light
        // from them into w. Example: hue 0, sat 100, in 100 gives k 85 and a cosine ratio
        // cos0/cos60 of 2, so r is 255 and g, b and w are 0.
        float k = sat * 255f * in / 3.0f;
        if (hue < 2.0943951023931953) {//HSI空间为0-120度
            r = (float) (k * (Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            g = (float) (k * (1.0 - Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            b = 0;
        } else if (hue < 4.1887902047863905) {//HSI空间为120-240度
            hue -= 2.0943951023931953;
            g = (float) (k * (Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            b = (float) (k * (1.0 - Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            r = 0;
        } else {
            hue -= 4.1887902047863905;//HSI空间为240-360度
            b = (float) (k * (Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            r = (float) (k * (1.0 - Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            g = 0;
        }
        //白光分量随饱和度降低而增加
        w = 255f * (1.0f - sat) * in;
        // At saturation 0, k is 0, so only white remains, at 255 times intensity.
        float[] rgbw = {r, g, b, w};
        return rgbw;
    }

    //HSI 转 RGB
    public static float[] HSItoRGB(float hue, float sat, float in) {
        float r = 0, g = 0, b = 0, w = 0;
        // Constrain the hue to [0,360);
        hue = constrain(hue, 0.0f, 360.0f);
        // Convert degrees to radians
        hue = (float) (hue * Math.PI / 180);
        sat = constrain(sat / 100.0f, 0.0f, 1.0f);
        in = constrain(in / 100.0f, 0.0f, 1.0f);
        float x, y, z;
        // All light stays in r, g and b, which sum to 255 times intensity; z goes to the channel
        // outside the sector, and at saturation 0 all three equal k, a grey.
        float k = in * 255f / 3.0f;
        if (hue < 2.0943951023931953) {//HSI空间为0-120度
            z = k * (1.0f - sat);
            x = (float) (k * (sat * Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            y = (float) (k * (sat * (1.0 - Math.cos(hue) / Math.cos((Math.PI / 3) - hue)) + 1.0));
            r += x;
            g += y;
            b += z;
        } else if (hue < 4.1887902047863905) {//HSI空间为120-240度
            hue -= 2.0943951023931953;
            z = k * (1.0f - sat);
            x = (float) (k * (sat * Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            y = (float) (k * (sat * (1.0 - Math.cos(hue) / Math.cos((Math.PI / 3) - hue)) + 1.0));
            r += z;
            g += x;
            b += y;
        } else {
            hue -= 4.1887902047863905;//HSI空间为240-360度
            z = k * (1.0f - sat);
            x = (float) (k * (sat * Math.cos(hue) / Math.cos((Math.PI / 3) - hue) + 1.0));
            y = (float) (k * (sat * (1.0 - Math.cos(hue) / Math.cos((Math.PI / 3) - hue)) + 1.0));
            r += y;
            g += z;
            b += x;
        }

        // The fourth element is always 0, which keeps the array the same shape as the RGBW result.
        float[] rgbw = {r, g, b, w};
        return rgbw;
    }

    //RGB 转 HSI
    public static float[] RGBtoHSI(int r, int g, int b) {
        float[] hsi = {0, 0, 0};// 色调(hue) 饱和度(saturation) 密度(intensity)

        float R = (float) (r / 255.0);
        float G = (float) (g / 255.0);
        float B = (float) (b / 255.0);

        float max = Math.max(R, Math.max(G, B));
        float min = Math.min(R, Math.min(G, B));
        float theta = 0;
        float sat = 0;

        float i = (float) ((R + G + B) / 3.0);//密度 0-1
        if (i == 0) {
            sat = 0;// 饱和度0-1
        } else {
            sat = (float) (1.0 - (min / i));// 饱和度0-1
        }
        Log.i("test", "sat==>" + sat);
        // For a grey input the square root is 0 and acos yields NaN, which the min == max check
        // below replaces with 0, so that check must stay after this line. Example: (255,0,0) gives
        // theta 0, saturation 100 and intensity about 33.3.
        theta = (float) Math.acos((R - G + R - B) / 2 / Math.sqrt((R - G) * (R - G) + (R - B) * (G - B)));

        // acos only covers 0 to 180 degrees, so hues where blue exceeds green are mirrored into
        // 180 to 360.
        if (B > G) {
            theta = (float) (2 * Math.PI - theta);
        }
        if (min == max) {
            theta = 0;
        }
        hsi[0] = (float) (theta * 180f / Math.PI);//色调 0-360
        hsi[1] = sat * 100;//饱和度
        Log.i("test", "sat==>" + hsi[1]);
        hsi[2] = i * 100;//密度
        return hsi;
    }

    // RGB 转 HSV
    public static float[] test(int r, int g, int b) {
        // Returns hue in degrees, saturation as a 0 to 1 fraction and the largest channel
        // unscaled. Example: (255,0,128) has red as max, so the hue is (0-128)/255 times 60, about
        // -30.1, which wraps to about 329.9.
        float h = 0;
        float s = 0;
        float i = 0;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));

        if (max == min) { // Grey, hue is 0
            i = 0;
        } else if (b == max) { // Blue is max
            i = 4 + (float) (r - g) / (max - min);
        } else if (g == max) { // Green is max
            i = 2 + (float) (b - r) / (max - min);
        } else if (r == max) { // Red is max
            i = (float) (g - b) / (max - min);
        }

        i *= 60;
        if (i < 0) {
            i += 360;
        }
        s = max == 0 ? 0 : (max - min) / max;
        h = i;
        i = Math.max(r, Math.max(g, b));
        return new float[]{h, s, i};
    }

    /**
     * A value above max is reduced by remainder, so hue 370 becomes 10 and a saturation fraction
     * of 1.5 becomes 0.5. A value below min becomes 0, and max itself passes unchanged.
     */
    private static float constrain(float num, float min, float max) {
        if (num > max) {
            num = num % max;
        } else if (num < min) {
            num = 0;
        }
        return num;
    }
}
