/*
 * Integer codes 0 to 3 that pick which kind of value an input page asks for.
 */
package com.lorreto.ble.mesh.constant;

@Deprecated
public interface DataConstants {

    int INPUT_TYPE_TEMP = 0; //选择输入温度页面
    int INPUT_TYPE_INT_T = 1; //选择输入间隔时间页面
    int INPUT_TYPE_INT_C = 2;  //选择输入间隔光量页面
    int INPUT_TYPE_OTHER = 3;  //用于暂时不适合定义int值的地方
}
