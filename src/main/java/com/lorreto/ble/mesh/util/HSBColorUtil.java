package com.lorreto.ble.mesh.util;

/**
 * Colour temperature conversions for the CCT sliders, swatches and the colour pickers.
 */
public class HSBColorUtil {

    /**
     * The colour a black body glows at, for a temperature in hundreds of kelvin (56 = 5600 K), as
     * "#RRGGBB" for Color.parseColor. Curve fitted to the black body locus over 1000 K - 40000 K.
     */
    public static String colorTemperatureToRgb(int temperature) {
        double red;
        double green;
        double blue;
        if (temperature <= 66) {
            red = 255;
            green = 99.4708025861 * Math.log(temperature) - 161.1195681661;
        } else {
            red = 329.698727446 * Math.pow(temperature - 60, -0.1332047592);
            green = 288.1221695283 * Math.pow(temperature - 60, -0.0755148492);
        }
        if (temperature >= 66) {
            blue = 255;
        } else if (temperature <= 19) {
            blue = 0;
        } else {
            blue = 138.5177312231 * Math.log(temperature - 10) - 305.0447927307;
        }
        return String.format("#%02X%02X%02X", clamp(red), clamp(green), clamp(blue));
    }

    /**
     * The correlated colour temperature in kelvin of an sRGB colour (McCamy's approximation over
     * the CIE 1931 chromaticity of the linearised colour).
     */
    public static double calculateColorTemperature(int red, int green, int blue) {
        double r = linear(red);
        double g = linear(green);
        double b = linear(blue);
        double x = 0.4124 * r + 0.3576 * g + 0.1805 * b;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = 0.0193 * r + 0.1192 * g + 0.9505 * b;
        double sum = x + y + z;
        if (sum == 0) {
            return 0;
        }
        double n = (x / sum - 0.3320) / (0.1858 - y / sum);
        return 449 * n * n * n + 3525 * n * n + 6823.3 * n + 5520.33;
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
