/*
 * Holds one color-chip setting: a brand string, display options and an optional list of
 * ColorChipBean. It derives command numbers from the brand string by splitting it on "/" into a
 * main class and a subclass. It is made Parcelable by hand, so writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. An int flag goes
 * before the list and before each element to mark null.
 */
package com.lorreto.ble.mesh.modelfixture

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.mesh.ui.home.getColorChipBrandComb

data class ColorChipJson (
    /**
     * 品牌型号
     */
    var brand:String="",
    /**
     * R-GEL系数
     * 该参数后续删掉，暂时留着做迁移
     */
    @Deprecated("后续删掉，先留下来做迁移")
    var rGelSubclass:Int=0,
    /**
     * L-GEL系数
     * 该参数后续删掉，暂时留着做迁移
     */
    @Deprecated("后续删掉，先留下来做迁移")
    var lGelSubclass:Int=0,
    /**
     * 官方库
     * 该参数后续删掉，暂时留着做迁移
     */
    @Deprecated("后续删掉，先留下来做迁移")
    var referenceType:Int=0,

    /**
     * 色块排序
     */
    var order:Int=SortEnum.SERIAL.number,
    /**
     * 色彩空间
     */
    var tempMode:Int=TempModeEnum.K3200.number,
    /**
     * 品牌默认值 先不存
     */
    @Deprecated("后续删掉，先留下来做迁移")
    var index:Int=0,
    /**
     * 号码开关
     */
    var number:Int=0,
    /**
     * 色相偏移
     */
    var hueOffset:Int=0,
    /**
     * 饱和度偏移
     */
    var satOffset:Int=0,
    /**
     * 所有色卡
     */
    var colorCards: List<ColorChipBean?>? =null
): Parcelable {

    /**
     * 品牌的命令控制字中的大类
     */
    fun getBrandCommand():Int{
        // Example: "L-GEL/600" gives "L-GEL" and so 1; any other main class, including "R-GEL" or
        // a brand with no "/", gives 0.
        val realBrand: String = if(brand.contains("/"))
            brand.split( "/")[0]
        else brand

        return if(realBrand== "L-GEL")1 else 0

    }
    /**
     * 品牌的命令控制字中的小类
     */
    fun getSubBrandCommand():Int{
        // Example: "R-GEL/COS." gives 3. A brand with no "/", or a subclass not listed, gives 0;
        // "600" and "SPC." both give 2.
        if(brand.contains("/")){
            return when(brand.split( "/")[1]){
                "600"->2
                "700"->4
                "CAL."->1
                "COS."->3
                "SPC."->2
                "CINE."->3
                "COLOR."->1
                else ->0
            }
        }
        return 0
    }


    /**
     * 本地默认色卡品牌的组合，默认是R-GEL --> COR.
     */
    fun getDefaultBrandComb(colorChipVersion:Int):String {
        // Passes the main class "R-GEL" and the subclass "COR." together with the given version;
        // the result string comes entirely from getColorChipBrandComb.
        return  getColorChipBrandComb(colorChipVersion, "R-GEL", "COR.")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeInt(rGelSubclass)
        dest.writeInt(lGelSubclass)
        dest.writeInt(referenceType)
        dest.writeInt(order)
        dest.writeInt(tempMode)
        dest.writeInt(index)
        dest.writeInt(number)
        dest.writeInt(hueOffset)
        dest.writeInt(satOffset)
        // List layout: 0 for a null list; otherwise 1, then the size, then for each element either
        // 0 for null or 1 followed by the bean's own parcel data.
        if (colorCards == null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(colorCards!!.size)
            for (i in colorCards!!.indices) {
                val colorCard = colorCards!![i]
                if (colorCard == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    colorCard.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorChipJson> = Creator()
    }

    class Creator : Parcelable.Creator<ColorChipJson> {
        override fun createFromParcel(source: Parcel): ColorChipJson {
            // Named arguments are evaluated in the order written, so the reads run in the same
            // sequence that writeToParcel writes.
            return ColorChipJson(
                brand =source.readString()!!,
                rGelSubclass = source.readInt(),
                lGelSubclass = source.readInt(),
                referenceType = source.readInt(),
                order = source.readInt(),
                tempMode = source.readInt(),
                index = source.readInt(),
                number = source.readInt(),
                hueOffset = source.readInt(),
                satOffset = source.readInt(),
                colorCards = if (source.readInt() == 0) {
                    null
                }else {
                    // The size is read only after a flag of 1, which matches the writer, where the
                    // size follows the non-null marker.
                    val size = source.readInt()
                    val tempLine = ArrayList<ColorChipBean?>(size)
                    for (i in 0 until size) {
                        // Each element's flag decides whether ColorChipBean's creator reads the
                        // next bytes; if ColorChipBean.writeToParcel and its creator handle the
                        // bytes differently, every later read is shifted.
                        tempLine.add(if (source.readInt() == 0)
                            null
                        else
                            ColorChipBean.CREATOR.createFromParcel(source)
                        )
                    }

                    tempLine
                }
            )
        }

        override fun newArray(size: Int): Array<ColorChipJson?> {
            return arrayOfNulls(size)
        }
    }

}
