/*
 * Limits how many digits may follow the decimal point in an EditText, first running the view's
 * existing length filter and then checking the text the edit would produce.
 */
package com.lorreto.ble.mesh.view2;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class DecimalDigitsInputFilter implements InputFilter {
    private final int maxDecimalPlaces;
    /**
     * The first LengthFilter on the EditText when this object is built; filters set later are not
     * seen, and null skips length checking.
     */
    private final InputFilter lengthFilter;

    // 构造函数，传入最大小数位数和EditText实例
    public DecimalDigitsInputFilter(EditText editText, int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;

        // 从EditText中找到已经存在的长度过滤器
        InputFilter[] existingFilters = editText.getFilters();
        InputFilter lengthFilterTemp = null;
        for (InputFilter filter : existingFilters) {
            if (filter instanceof InputFilter.LengthFilter) {
                lengthFilterTemp = filter;
                break;
            }
        }
        this.lengthFilter = lengthFilterTemp;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 使用长度过滤器
        if (lengthFilter != null) {
            CharSequence lengthFiltered = lengthFilter.filter(source, start, end, dest, dstart, dend);
            // 如果长度过滤器拒绝了输入，直接返回
            if (lengthFiltered != null) {
                // A truncated or empty result is returned as is and skips the decimal check.
                return lengthFiltered;
            }
        }
        // 拼接新旧文本，模拟用户输入后的完整文本
        String newVal = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
        // 查找小数点位置
        int dotPos = newVal.indexOf(".");
        // 检查小数位数是否超过最大限制
        if (dotPos != -1 && newVal.length() - dotPos - 1 > maxDecimalPlaces) {
            // The empty string drops the whole insertion: with a limit of 2, typing 5 after
            // "12.34" leaves 3 digits after the dot and is rejected.
            return "";
        }
        return null;
    }
}
