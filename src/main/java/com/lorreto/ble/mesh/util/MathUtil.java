package com.lorreto.ble.mesh.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding for display.
 */
public class MathUtil {

    /** The value rounded half-up to at most two decimals, without trailing zeros (1.5, 2.34, 3). */
    public static String getNoMoreThanTwoDigits(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
