package com.base.mesh.api.model;

import java.util.TimeZone;

/** Converts the mesh models' units to the app's 0..100 scales. */
public final class UnitConvert {
    private static final int TEMP_MIN = 800;
    private static final int TEMP_MAX = 20000;

    private UnitConvert() {
    }

    /** lightness 0..65535 to lum 0..100, rounded; a lit node shows at least 1 */
    public static int lightness2lum(int lightness) {
        int lum = Math.round(lightness * 100f / 65535f);
        return lightness > 0 && lum == 0 ? 1 : lum;
    }

    /** a generic level (-32768..32767) to lum 0..100 */
    public static int level2lum(short level) {
        return lightness2lum(level + 32768);
    }

    /** a colour temperature in kelvin (800..20000) to 0..100 */
    public static int tempToTemp100(int temp) {
        int clamped = Math.max(TEMP_MIN, Math.min(TEMP_MAX, temp));
        return (clamped - TEMP_MIN) * 100 / (TEMP_MAX - TEMP_MIN);
    }

    /** the local time zone as the mesh Time model encodes it: 15-minute steps, offset by 64 */
    public static int getZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (15 * 60 * 1000) + 64;
    }
}
