/*
 * Keeps the diagram feature's storage, icon rendering and assorted drawing helpers in one
 * stateless singleton. An asset zip is unpacked once into an icon folder beside the app's files
 * directory, and getDrawable and getFocusIconDrawable then load SVGs from there by name, falling
 * back to a bundled default SVG. Projects are JSON files in a second folder, named by an uppercase
 * random UUID: createDiagramProjectJsonFile makes the folder and the first file, and save, read
 * and delete then address that file by UUID. The rest are pure helpers for geometry, color
 * conversion, formatting and touch handling, plus a color-temperature lookup that reads two
 * private tables in step by index.
 */
package com.lorreto.ble.mesh.ui.diagrams.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.lorreto.androidsvg.RenderOptions
import com.lorreto.androidsvg.SVG
import com.lorreto.androidsvg.SVGParseException
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramDrawable
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.math.ceil
import kotlin.math.sqrt

object DiagramUtils {
    //atlas数据包zip文件名称
    const val DIAGRAM_ICON_ZIP_FILE_NAME = "diagram_icon.zip"
    //atlas数据包文件配置文件名称
    const val DIAGRAM_ICON_CONFIG_FILE_NAME = "diagram_config.json"
    //默认元素图标资源名称
    const val DEFAULT_ELEMENT_IMG_RES_NAME = "diagram_default_element"
    //默认元素名称,简体中文
    const val DEFAULT_ELEMENT_NAME_ZH = "默认元素"
    //默认元素名称,英语
    const val DEFAULT_ELEMENT_NAME_EN = "defaultElement"
    //源图标尺寸缩放比例
    const val ICON_DRAWABLE_SOURCE_SIZE_SCALE: Float = 0.6f

    /**
     * Gates the output of log; while it is false, each log call only sets the LogUtils stack
     * offset and prints nothing.
     */
    private val printDebugLog = false

    /**
     * The light's modes as the device parameter panel's initModeData lists them
     * (allModeTypeOfLight): each supported type of its modeType, named from allModeTypeArr
     * (R.array.scene_type).
     */
    fun modesOfLight(lightParam: LightDeviceBean, allModeTypeArr: Array<String>): List<String> =
        lightParam.modeType!!.map { it.toInt() }.filter { type ->
            when (type) {
                // Type 2 is kept only when the light has a real color temperature range (min
                // differs from max) whose top reaches at least 2200; colorTemp!! throws if
                // colorTemp is null, but only when type 2 or 16 is present.
                2 -> lightParam.colorTemp!!.min != lightParam.colorTemp!!.max && lightParam.colorTemp!!.max >= 2200
                // Types 5, 6 and 9 are each dropped when the matching isNo flag of the light is
                // set.
                5 -> !lightParam.isNoRgb
                6 -> !lightParam.isNoColorChip
                9 -> !lightParam.isNoEffect
                // Type 16 is kept only when selfieMin and selfieMax differ; it is then named from
                // allModeTypeArr[15], so the array needs at least 16 entries.
                16 -> lightParam.colorTemp!!.selfieMin != lightParam.colorTemp!!.selfieMax
                else -> type in 1..15 && type != 11 && type != 13
            }
        }.map { allModeTypeArr[it - 1] }

    /**
     * Any other type is kept only in 1..15 without 11 and 13, and the final map names type n by
     * allModeTypeArr[n - 1], so type 1 becomes the first entry; modeType!! throws if the light has
     * no modeType.
     */
    fun log(msg: String?) {
        LogUtils.getConfig().stackOffset = 1
        if (printDebugLog) {
            LogUtils.eTag("diagram", msg)
            logD("diagram", msg)
        }
    }

    fun isFilePathExists(str: String): Boolean {
        return File(str).exists()
    }

    /**
     * 图标文件存放目录
     */
    fun getDiagramIconPath(): String {
        // filesDir.parent is the app's private data folder, so icons sit next to the files folder
        // rather than inside it.
        return MineApp.getAppContext().filesDir.parent + "/light-diagram"
    }

    /**
     * 用户创建的方案存放目录
     */
    fun getDiagramDataDirPath(): String {
        return MineApp.getAppContext().filesDir.parent + "/diagram"
    }

    /**
     * 单独方案数据文件存放路径
     * @param projectUUID 方案UUID
     */
    fun getDiagramProjectFilePath(projectUUID: String): String {
        return getDiagramDataDirPath() + "/" + projectUUID + ".json"
    }

    /**
     * 将图标数据包解压到应用存储下
     * @param context 上下文
     */
    fun extractDiagramIconDataFromAssetToAppStorageDir(context: Context) {
        // The folder's existence doubles as the "already extracted" flag: once it exists the zip
        // is never read again, which is why a failed extraction deletes it below.
        val dir = FileUtils.getFileByPath(getDiagramIconPath())
        if (dir.exists()) return
        dir.mkdirs()

        try {
            val zipInputStream = ZipInputStream(
                BufferedInputStream(
                    context.assets.open("diagram/$DIAGRAM_ICON_ZIP_FILE_NAME")
                )
            )
            zipInputStream.use {
                var zipEntry: ZipEntry?
                while ((zipInputStream.nextEntry.also { zipEntry = it }) != null) {
                    val entryName = zipEntry!!.name
                    // Drops the first path segment so the zip's top folder is flattened into dir,
                    // e.g. "icons/lamp.svg" becomes "lamp.svg"; a name with no "/" is kept whole,
                    // and a bare directory entry such as "icons/" becomes "" and resolves to dir
                    // itself.
                    val fileName = entryName.substringAfter("/")
                    val outputFile = File(dir, fileName)
                    if (zipEntry!!.isDirectory) {
                        outputFile.mkdirs()
                    } else {
                        val fileOutputStream = FileOutputStream(outputFile)
                        fileOutputStream.use {
                            val buffer = ByteArray(1024)
                            var read: Int
                            // Copies the current entry in 1024-byte chunks; read returns -1 at the
                            // end of the entry, which stops the loop.
                            while (zipInputStream.read(buffer).also { read = it } > 0) {
                                fileOutputStream.write(buffer, 0, read)
                            }
                        }
                        zipInputStream.closeEntry()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing the half-filled folder lets the next call retry the extraction instead of
            // taking the early return.
            dir.deleteRecursively()
        }
    }

    /**
     * 拷贝asset中预设方案文件，生成以UUID命名的方案json文件,并创建文件夹
     */
    // The tablet screens (uipad) also say whether the project is made on the tablet; both get the
    // same files.
    fun createDiagramProjectJsonFile(context: Context, @Suppress("UNUSED_PARAMETER") isPad: Boolean, isDemoProject: Boolean): String =
        createDiagramProjectJsonFile(context, isDemoProject)

    /**
     * Builds {"uuid": id, "scenes": [scene]}, where the one scene is parsed from the demo asset
     * chosen by isDemoProject; if that asset cannot be read, scenes stays empty. The returned UUID
     * is the key that saveDiagramProjectJson, getDiagramProjectJson and
     * deleteDiagramProjectJsonFile take.
     */
    fun createDiagramProjectJsonFile(context: Context, isDemoProject: Boolean): String {
        val uuid = getUUId()

        val projectDirectoryPath = File(getDiagramDataDirPath())
        if (!projectDirectoryPath.exists()) {
            // The project folder must exist before FileOutputStream can create the file;
            // saveDiagramProjectJson does not create it, so this call has to come first.
            projectDirectoryPath.mkdirs()
        }

        val targetFile = File(getDiagramProjectFilePath(uuid))

        val json = JSONObject()
        json.put("uuid", uuid)

        val scenesArray = JSONArray()
        val fileContent = readAssetFileContent(
            context,
            if (isDemoProject) "diagram/demo_project_demo.json" else "diagram/demo.json"
        )
        if (fileContent != null) {
            val demoScene = JSONObject.parse(fileContent)
            scenesArray.add(demoScene)
        }
        json.put("scenes", scenesArray)

        val fileOutputStream = FileOutputStream(targetFile)
        fileOutputStream.use {
            it.write(json.toString().toByteArray())
        }
        return uuid
    }

    /**
     * 删除方案时,删除对应方案文件
     */
    fun deleteDiagramProjectJsonFile(projectUUID: String?) {
        // A null UUID or a missing file leaves storage unchanged.
        if (projectUUID == null) return
        val targetFile = File(getDiagramProjectFilePath(projectUUID))
        if (targetFile.exists()) {
            targetFile.delete()
        }
    }

    /**
     * 保存方案
     * @param uuid 方案id
     * @param json 方案内容
     */
    fun saveDiagramProjectJson(uuid: String, json: JSONObject) {
        // Replaces the whole file with the given JSON; FileOutputStream throws
        // FileNotFoundException if the project folder does not exist yet.
        val targetFile = File(getDiagramProjectFilePath(uuid))
        val fileOutputStream = FileOutputStream(targetFile)
        fileOutputStream.use {
            it.write(json.toString().toByteArray())
        }
    }

    /**
     * 获取方案UUID
     */
    fun getUUId(): String {
        // Uppercased, so file names and "uuid" fields always use the uppercase form of the random
        // UUID.
        return UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    }

    /**
     * 通过UUID得到方案对应json文件内容
     * @param uuid 方案UUID
     * @return 方案json文件内容
     */
    fun getDiagramProjectJson(uuid: String): JSONObject {
        // File.readText throws if no project file exists for this UUID.
        return JSONObject.parse(File(getDiagramProjectFilePath(uuid)).readText())
    }

    /**
     * 获取选中图标
     * @param imgName 图标名称
     */
    fun getFocusIconDrawable(context: Context, imgName: String? = null): Drawable? {
        // With no name the bundled default SVG is used; with a name only the extracted icon is
        // tried, and a missing or unreadable file yields null rather than the default. Either way
        // the icon is rendered with the grey focus outline.
        try {
            if (imgName == null) {
                val svg = SVG.getFromAsset(context.assets, "diagram/${DEFAULT_ELEMENT_IMG_RES_NAME}.svg")
                val drawable = svg2BitmapDrawable(svg, true)
                return zoomDrawable(drawable, 1f, 1f, true)
            } else {
                val drawablePath = getDrawableLocalPath(imgName)

                if (isFilePathExists(drawablePath)) {
                    try {
                        val svg: SVG = SVG.getFromFile(drawablePath)
                        val drawable = svg2BitmapDrawable(svg, true)
                        return zoomDrawable(drawable, 1f, 1f, true)
                    } catch (e: SVGParseException) {
                        log(e.message)
                    } catch (e: IOException) {
                        log(e.message)
                    }
                }
            }
            return null
        } catch (e: SVGParseException) {
            log(e.message)
        } catch (e: IOException) {
            log(e.message)
        }
        return null
    }

    /**
     * 根据SVG图像名称向本地数据包中获取对应drawable
     * @param imgName 想要获取的图标名称
     * @param focusIcon 是否为选中图标
     * @return 安卓drawable
     * @see Drawable
     */
    fun getDrawable(context: Context, imgName: String, focusIcon: Boolean = false): DiagramDrawable {
        // Lookup order: extracted icon by name (case variant included), then the bundled default
        // SVG, then an empty DiagramDrawable(null, ""). The name in the result tells callers which
        // one they got: imgName on success, the default name on fallback.
        logD("diagrams", "屏幕分辨率= ${Resources.getSystem().displayMetrics.density}")

        val drawablePath = getDrawableLocalPath(imgName)
        if (isFilePathExists(drawablePath)) {
            try {
                val svg: SVG = SVG.getFromFile(drawablePath)
                val drawable = svg2BitmapDrawable(svg, focusIcon)
                return DiagramDrawable(zoomDrawable(drawable, 1f, 1f, true), imgName)
            } catch (e: SVGParseException) {
                log(e.message)
            } catch (e: IOException) {
                log(e.message)
            }
        }
        return try {
            // getDrawableFromAssets already turns SVG parse and IO failures into an empty result;
            // this catch covers any other exception from it.
            getDrawableFromAssets(context, DEFAULT_ELEMENT_IMG_RES_NAME, focusIcon)
        } catch (e: Exception) {
            DiagramDrawable(null, "")
        }
    }

    /**
     * Tries the exact name first, then the whole name in the opposite case of its first letter:
     * "Lamp" becomes "lamp" and "lamp" becomes "LAMP". The second path is returned even if it does
     * not exist, so callers must still check it.
     */
    private fun getDrawableLocalPath(imgName: String): String {
        var drawablePath = getDiagramIconPath() + "/$imgName.svg"
        if (!isFilePathExists(drawablePath) && imgName.isNotBlank()) {
            val otherName = if (imgName[0].isUpperCase())
                imgName.lowercase(Locale.ROOT)
            else imgName.uppercase(Locale.ROOT)

            drawablePath = getDiagramIconPath() + "/$otherName.svg"
        }
        return drawablePath
    }

    fun getDrawableWidth(drawable: Drawable,  elementType: ElementType? = null): Float {
        // elementType is not read; the size is always 0.6 of the intrinsic size, so a 120 px wide
        // icon is laid out 72 px wide.
        return drawable.intrinsicWidth * ICON_DRAWABLE_SOURCE_SIZE_SCALE
    }

    fun getDrawableHeight(drawable: Drawable,  elementType: ElementType? = null): Float {
        return drawable.intrinsicHeight * ICON_DRAWABLE_SOURCE_SIZE_SCALE
    }

    /**
     * 根据SVG图像名称向资源包中获取对应drawable
     */
    private fun getDrawableFromAssets(context: Context, fileName: String, focusIcon: Boolean = false): DiagramDrawable {
        try {
            val svg = SVG.getFromAsset(context.assets, "diagram/${fileName}.svg")
            val drawable = svg2BitmapDrawable(svg, focusIcon)
            return DiagramDrawable(zoomDrawable(drawable, 1f, 1f, true), fileName)
        } catch (e: SVGParseException) {
            log(e.message)
        } catch (e: IOException) {
            log(e.message)
        }
        return DiagramDrawable(null, "")
    }

    /**
     * svg2Drawable
     * */
    private fun svg2BitmapDrawable(svg: SVG, focus: Boolean): Drawable {
        // The bitmap is 20 px larger than the SVG in each dimension, and the canvas is shifted by
        // 10 px, leaving a 10 px margin on every side. Without it the halo drawn below would be
        // clipped at the edges.
        val imgPixelExpand = 20    // 源图片像素扩增量
        val bitmap: Bitmap = Bitmap.createBitmap(
            ceil(svg.documentWidth.toDouble() + imgPixelExpand).toInt(),
            ceil(svg.documentHeight.toDouble() + imgPixelExpand).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.translate(imgPixelExpand / 2f, imgPixelExpand / 2f)
        if (focus) {
            // For focus icons the SVG is first drawn with every element stroked 20 px wide in
            // grey. Half of that stroke spills outside the shapes, and the plain render on top
            // then leaves that spill visible as an outline that fits the 10 px margin.
            svg.renderToCanvas(canvas, RenderOptions.create().css("svg *{stroke-width:${imgPixelExpand};stroke:#D8D8D8}"))
        }
        svg.renderToCanvas(canvas)
        return BitmapDrawable(Resources.getSystem(), bitmap)
    }

    /**
     * zoom drawable to source size * scaleX * scaleY
     * @param drawable 安卓图层
     * @param scaleX 缩放比例X
     * @param scaleY 缩放比例Y
     * @param scaleCanvas 是否对画布进行尺寸缩放
     */
    fun zoomDrawable(
        drawable: Drawable, scaleX: Float, scaleY: Float, scaleCanvas: Boolean
    ): Drawable {
        // The target bitmap is intrinsic size times scale, truncated, e.g. 100x80 at 0.5 gives
        // 50x40. ARGB_8888 keeps transparency for non-opaque drawables; only opaque ones get
        // RGB_565.
        val bitmap = Bitmap.createBitmap(
            (drawable.intrinsicWidth * scaleX).toInt(),
            (drawable.intrinsicHeight * scaleY).toInt(),
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888
            else Bitmap.Config.RGB_565
        )

        val canvas = Canvas(bitmap)
        // The drawable is always drawn at its intrinsic size, so without canvas scaling a smaller
        // bitmap crops it and a larger one leaves empty space. Every call in this object passes
        // 1f, 1f, true, which simply re-rasterises at the same size.
        if (scaleCanvas) canvas.scale(scaleX, scaleY)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        return BitmapDrawable(Resources.getSystem(), bitmap)
    }

    /**
     * 根据资源名称动态获取资源ID
     * @param context 上下文，用于获取包名
     * @param name 资源ID名
     * @param defType R资源类型，根据类型传入"string","drawable","mipmap","raw"等
     * @return 资源ID
     */
    fun getResourceId(context: Context, name: String, defType: String): Int {
        // An empty name short-circuits to 0, the same value getIdentifier returns when no resource
        // matches.
        return if (!TextUtils.isEmpty(name)) {
            try {
                context.resources.getIdentifier(name, defType, context.packageName)
            } catch (e: Exception) {
                log(e.message)
                0
            }
        } else 0
    }

    /**
     * 计算两点之间的直线距离
     * @param x1 位置点X轴坐标1
     * @param y1 位置点Y轴坐标1
     * @param x2 位置点X轴坐标2
     * @param y2 位置点Y轴坐标2
     */
    fun getStraightLineDistanceBetweenTwoPoint(
        x1: Float, y1: Float, x2: Float, y2: Float
    ): Float {
        val x = x2 - x1
        val y = y2 - y1
        return sqrt(x * x + y * y)
    }

    /**
     * 计算向量距离
     * @param dx 向量X轴大小
     * @param dy 向量Y轴大小
     */
    fun getDiagonalLineDistance(dx: Float, dy: Float): Float {
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * 获取点1，2确定直线上，距离点1一段大小为distance的距离的点的位置
     * @param x1 位置点X轴坐标1
     * @param y1 位置点Y轴坐标1
     * @param x2 位置点X轴坐标2
     * @param y2 位置点Y轴坐标2
     * @param distance 距离
     */
    fun getPointOnCircle(x1: Float, y1: Float, x2: Float, y2: Float, distance: Float): Point {
        val x = x2 - x1
        val y = y2 - y1
        // n is the ratio of distance to the length of the segment from point 1 to point 2, e.g.
        // (0,0) to (3,4) with distance 10 gives n = 2 and point (6,8). A larger distance extends
        // past point 2, and a negative one points away from it. If the two points are the same, n
        // is infinite, the products are NaN and toInt turns them into 0.
        val n = distance / sqrt(x * x + y * y)
        return Point((x1 + n * x).toInt(), (y1 + n * y).toInt())
    }

    /**
     * 获得透明度有更改的颜色
     * @param alpha 透明度 （0 ~ 1）
     * @param color 原RGB颜色（忽略原alpha部分的颜色）
     */
    fun getColorWithAlpha(alpha: Float, color: Int): Int {
        // Alpha is scaled to 0..255, truncated and clamped, e.g. 0.5 gives 127 and 1.3 gives 255.
        // Shifting it into the top byte and adding the low 24 bits of color replaces any alpha
        // color had.
        val alpha255 = (255.coerceAtMost((alpha * 255).toInt()))
            .coerceAtLeast(0)
        return (alpha255 shl 24) + (color and 0x00FFFFFF)
    }

    /**
     * 将十六进制色值字符串转换为十六进制色值
     * @param hexStr 十六进制色值字符串
     * @param defaultColor 默认色值
     * @return 十六进制色值
     */
    fun parseColor(hexStr: String?, defaultColor: Int): Int {
        // Null or blank text returns the default, but a non-blank string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        return if (hexStr.isNullOrBlank()) defaultColor else Color.parseColor(hexStr)
    }

    /**
     * 根据分隔符将"String"坐标转成array[x,y]
     */
    fun string2Coord(coordinate: String, splitSign: String): FloatArray {
        // An empty string returns the sentinel (-1, -1).
        if (TextUtils.isEmpty(coordinate)) return floatArrayOf(-1f, -1f)
        // dropLastWhile removes empty pieces left by trailing separators, so "12.5,30," split on
        // "," still gives x 12.5 and y 30. Fewer than two pieces throw on indexing, and
        // non-numeric pieces throw NumberFormatException.
        val coordStr = coordinate.split(splitSign).dropLastWhile { it.isEmpty() }.toTypedArray()
        return floatArrayOf(
            coordStr[0].toFloat(), coordStr[1].toFloat()
        )
    }

    /**
     * 将float保留指定位小数
     * */
    fun formatFloat(decimalPlaces: Int, value: Float): Float {
        return if (value.isNaN() || value.isInfinite()) {
            0f
        } else {
            // NaN and infinity become 0 above because BigDecimal cannot represent them. Halves
            // round away from zero, e.g. 2.25f to one place gives 2.3.
            BigDecimal(value.toDouble()).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toFloat()
        }
    }

    /**
     * 将时间戳转为 "yyyy-MM-dd" 日期
     * @param timeStamp 时间戳
     * @return 日期
     */
    fun formatTime(timeStamp: Long) : String {
        // Uses the device's default locale and time zone, so the same timestamp can format to
        // different days on different devices.
        val sfd = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(timeStamp)
        return sfd.format(date)
    }

    /**
     * 增加点击区域
     * @param expandTouchWidth 增加的大小
     */
    @JvmName("setTouchRectOf")
    fun setTouchRect(view: View, expandTouchWidth: Int) = view.setTouchRect(expandTouchWidth)

    fun View.setTouchRect(expandTouchWidth: Int) {
        // Throws if the view has no View parent. The work is posted to the parent so the hit rect
        // is read after layout, in the parent's coordinates, which TouchDelegate expects. A parent
        // holds one delegate, so calling this for a second child replaces the first one's enlarged
        // area.
        val parent = parent as View
        parent.post {
            val rect = Rect()
            getHitRect(rect)
            rect.top -= expandTouchWidth     //增加View的点击区域的上边距
            rect.bottom += expandTouchWidth   //增加View的点击区域的下边距
            rect.left -= expandTouchWidth     //增加View的点击区域的左边距
            rect.right += expandTouchWidth    //增加View的点击区域的右边距
            parent.touchDelegate = TouchDelegate(rect, this)
        }
    }

    /**
     *使按钮抖动
     */
    @JvmName("shakeTipOf")
    fun shakeTip(view: View, context: Context) = view.shakeTip(context)

    fun View.shakeTip(context: Context) {
        // Plays the R.anim.shake animation on the view.
        this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }

    /**
     * 0 returns "", while other colors lose their alpha and become "#RRGGBB" in uppercase, each
     * channel padded to two digits, e.g. 0xFF0A0B0C gives "#0A0B0C" and opaque black gives
     * "#000000".
     */
    fun toHexColor(color: Int):String {
        if (color == 0) return ""
        var stringBuffer = StringBuffer("#")
        var red = Color.red(color);
        var blue = Color.blue(color);
        var green = Color.green(color);
        var rr: String = Integer.toHexString(red);
        var blueStr: String = Integer.toHexString(blue);
        var greenStr = Integer.toHexString(green);
        rr = if (rr.length == 1) "0$rr" else rr;
        greenStr = if (greenStr.length == 1) "0$greenStr" else greenStr;
        blueStr = if (blueStr.length == 1) "0$blueStr" else blueStr;
        return stringBuffer.append(rr).append(greenStr).append(blueStr).toString().uppercase()
    }

    fun tintDrawable(drawable: Drawable, colors: Int): Drawable {
        // mutate gives the wrapper its own state, so the tint does not spread to other drawables
        // that share the original's constant state.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrappedDrawable, colors)
        return wrappedDrawable
    }

    /**
     * 为小于10的int类型数字添加0占位
     * */
    @JvmName("zeroPaddingOf")
    fun zeroPadding(value: Int) = value.zeroPadding()

    fun Int.zeroPadding(): String {
        // Single digits gain a leading 0, e.g. 5 gives "05" and 12 stays "12".
        return if (this < 10) "0$this" else this.toString()
    }
    /**
     * 照灯色温随GM色温曲线表
     * 第一组数据为GM=0，第二组数据为GM=100，第三组数据为GM=-100
     * */
    private val gmRgbByTemperatureTable = arrayOf(
        intArrayOf(16734720, 16739072, 16743169, 16746499, 16749573, 16752392, 16754700, 16756751, 16758548,
            16760344, 16761885, 16770392, 16772471, 16774036, 16774831, 16775368, 16775903, 16776180, 16776447,
            16514303, 16317695, 16121087, 15924479, 15793407, 15662335, 15596799, 15465727, 15334655, 15138047,
            15072255, 14941183, 14875647, 14678783),
        intArrayOf(16740096, 16744448, 16748032, 16751360, 16754176, 16756736, 16759040, 16761088, 16762880,
            16764672, 16765952, 16775424, 16776987, 16777020, 16580443, 15662967, 14876562, 14221226, 13696959,
            12910565, 12582901, 12320767, 12058623, 11862015, 15662335, 15596799, 15465727, 15334655, 15138047,
            15072255, 14941183, 14875647, 14678783),
        intArrayOf(16728175, 16733040, 16737393, 16740978, 16744308, 16747127, 16749691, 16751743, 16753795,
            16755336, 16756877, 16764870, 16766434, 16767482, 16767999, 16768255, 16768511, 16768767, 16768767,
            16768767, 16768767, 16768767, 16768511, 16768511, 16768511, 16768511, 16768511, 16768255, 16768255,
            16767999, 16767999, 16767999, 16767743)
        )
    /**
     * 色温值
     * */
    private val colorTemperatureValues = arrayListOf(
        1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 3500, 4000, 4500,
        5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500, 9500, 10000, 10500, 11000, 12000, 13000,
        14000, 15000, 16000, 20000
    )

    /**
     * Needs values sorted ascending for binarySearch. Targets outside the range snap to the first
     * or last value, e.g. 500 gives 1000. Between two values the nearer one wins, and a tie goes
     * to the upper one, e.g. 2400 gives 2000 and 2500 gives 3000.
     */
    private fun findClosestValue(target: Int, values: List<Int> = colorTemperatureValues): Int {
        // 使用二分查找查找最接近的值
        val index = values.binarySearch(target)
        if (index >= 0) {
            // 如果找到了目标值，返回它
            return values[index]
        }

        // 如果没有找到目标值，binarySearch 会返回负数
        val insertionPoint = -index - 1

        // 检查插入点前后的元素，找到最接近的值
        val lowerIndex = insertionPoint - 1
        val upperIndex = insertionPoint

        return when {
            lowerIndex < 0 -> values[0]
            upperIndex >= values.size -> values[values.size - 1]
            else -> {
                val diffLower = target - values[lowerIndex]
                val diffUpper = values[upperIndex] - target
                if (diffLower < diffUpper) values[lowerIndex] else values[upperIndex]
            }
        }
    }

    /** The tablet pages pass the device's GM maximum as an Int. */
    fun GetRGBByColorTemperatureAndGM(temperature: Int, gm: Int, maxGm: Int) =
        GetRGBByColorTemperatureAndGM(temperature, gm, maxGm.toFloat())

    /**
     * The nearest listed temperature picks one column index shared by all three rows of
     * gmRgbByTemperatureTable; each entry packs red, green and blue into its low three bytes. gm
     * of exactly 0, 100 or -100 reads a row directly whatever maxGm is.
     */
    fun GetRGBByColorTemperatureAndGM(temperature: Int, gm: Int, maxGm: Float = 100f): Triple<Int, Int, Int> {
        val closestValue = findClosestValue(temperature)
        val colorTemperatureIndex = colorTemperatureValues.indexOf(closestValue)
        // 根据 gm值确定插值的两个组
        return when {
            gm == 0 -> {//第一组数据为GM=0
                val rgbValue = gmRgbByTemperatureTable[0][colorTemperatureIndex]
                val r = (rgbValue shr 16) and 0xFF
                val g = (rgbValue shr 8) and 0xFF
                val b = rgbValue and 0xFF
                Triple(r, g, b)
            }
            gm == 100 -> {//第二组数据为GM=100
                val rgbValue = gmRgbByTemperatureTable[1][colorTemperatureIndex]
                val r = (rgbValue shr 16) and 0xFF
                val g = (rgbValue shr 8) and 0xFF
                val b = rgbValue and 0xFF
                Triple(r, g, b)
            }
            gm == -100 -> {//第三组数据为GM=-100
                val rgbValue = gmRgbByTemperatureTable[2][colorTemperatureIndex]
                val r = (rgbValue shr 16) and 0xFF
                val g = (rgbValue shr 8) and 0xFF
                val b = rgbValue and 0xFF
                Triple(r, g, b)
            }

            // t = -gm / maxGm moves from the GM=0 row toward the GM=-100 row. With a red of 200 in
            // the first and 100 in the second, gm -25 and maxGm 100 give t 0.25 and red 175. t is
            // not clamped, so |gm| above maxGm extrapolates.
            gm < 0 -> {// 需要在 GM=-100 和 GM=0 之间插值
                val rgbValue1 = gmRgbByTemperatureTable[2][colorTemperatureIndex]
                val rgbValue2 = gmRgbByTemperatureTable[0][colorTemperatureIndex]

                val t = -gm / maxGm // 归一化 GM 值
                val r = (1 - t) * ((rgbValue2 shr 16) and 0xFF) + t * ((rgbValue1 shr 16) and 0xFF)
                val g = (1 - t) * ((rgbValue2 shr 8) and 0xFF) + t * ((rgbValue1 shr 8) and 0xFF)
                val b = (1 - t) * (rgbValue2 and 0xFF) + t * (rgbValue1 and 0xFF)
                Triple(r.toInt(), g.toInt(), b.toInt())
            }

            else -> {// 需要在 GM=0 和 GM=100 之间插值
                val rgbValue1 = gmRgbByTemperatureTable[0][colorTemperatureIndex]
                val rgbValue2 = gmRgbByTemperatureTable[1][colorTemperatureIndex]

                // t is 1 at gm 0 and 0 at gm = maxGm, so gm 50 with maxGm 100 gives the midpoint
                // of the GM=0 and GM=100 rows. The channels are truncated by toInt.
                val t = (maxGm - gm) / maxGm // 归一化 GM 值
                val r = (1 - t) * ((rgbValue2 shr 16) and 0xFF) + t * ((rgbValue1 shr 16)
                    and 0xFF)
                val g = (1 - t) * ((rgbValue2 shr 8) and 0xFF) + t * ((rgbValue1 shr 8) and 0xFF)
                val b = (1 - t) * (rgbValue2 and 0xFF) + t * (rgbValue1 and 0xFF)
                Triple(r.toInt(), g.toInt(), b.toInt())
            }
        }
    }

    /**
     * XYZ转RGB
     * */

    private fun multiplyMatrix(a: Array<DoubleArray>, b: DoubleArray): DoubleArray {
        // Multiplies a 3x3 matrix by a 3-vector; only the first three rows and columns are read.
        val result = DoubleArray(3)
        for (i in 0..2) {
            for (j in 0..2) {
                result[i] += a[i][j] * b[j]
            }
        }
        return result
    }

    fun YxyToRGB(Yxy: DoubleArray): List<Int> {
        // 将 xy 转换为 XYZ
        val XZ = arrayOfNulls<Double>(3)
        // Yxy[0] and Yxy[1] are used as x and y, with the middle component fixed at 1.0, so [0] =
        // x/y and [2] = (1 - x - y)/y. A y of 0 gives non-finite values.
        XZ[0] = Yxy[0] / Yxy[1]
        XZ[1] = 1.0
        XZ[2] = (1 - Yxy[0] - Yxy[1]) / Yxy[1]

        // 转换为 DoubleArray
        val xyz = XZ.map { it!! }.toDoubleArray()

        val convert = arrayOf(
            doubleArrayOf(1.7167, -0.3557, -0.2534),
            doubleArrayOf(-0.6667, 1.6165, 0.0158),
            doubleArrayOf(0.0176, -0.0428, 0.9421)
        )

        val matrix = multiplyMatrix(convert, xyz)

        // 确保RGB值在0到1之间
        val rgbVec = matrix.map { it.coerceIn(0.0, 1.0) }
        val rgb = rgbVec.map { (it * 255).toInt() }

        // Logs every call through LogUtils.e directly, not through log, so printDebugLog does not
        // silence it.
        LogUtils.e("YxyToRGB, rgb:${rgb.joinToString(",")}")
        return rgb
    }

    /**
     * Returns null if the asset is missing or unreadable. Each line gets a trailing "\n", so the
     * text always ends with a newline even if the file did not.
     */
    fun readAssetFileContent(context: Context, fileName: String): String? {
        val assetManager = context.assets
        val stringBuilder = StringBuilder()
        var inputStream: InputStream? = null
        try {
            inputStream = assetManager.open(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line: String?

            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                // Closing the underlying stream is enough to release the asset, since the reader
                // only wraps it. A failure on close is ignored so it cannot replace the result.
                inputStream?.close()
            } catch (ignored: Exception) {
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 创建方案
     */
    fun createDiagram(sceneName: String): JSONObject {
        // Builds a new empty scene in memory only: it is not written to disk until a caller puts
        // it in a project's "scenes" and saves.
        val diagram = JSONObject()
        val uuid = getUUId()
        val currentTime = System.currentTimeMillis()
        diagram.put("uuid", uuid)
        // The enum fields are stored as ordinals, so reordering those enum constants changes the
        // meaning of saved files.
        diagram.put("scene_type", JsonKey.SceneType.USER.ordinal)
        diagram.put("name", sceneName)
        diagram.put("location", "")
        diagram.put("time", JsonKey.SceneTime.DAY.ordinal)
        diagram.put("set", JsonKey.SceneSet.INT.ordinal)
        diagram.put("cover_color", 0)
        diagram.put("remark", "")
        diagram.put("create_time", currentTime)
        // Creation and update times start out equal.
        diagram.put("update_time", currentTime)
        diagram.put("elements", JSONArray())
        return diagram
    }

    /**
     * 检查平板设备当前的方向是否为横屏。
     *
     * @return 如果当前为横屏则返回 true，否则返回 false。
     */
    fun checkPadOrientationLand(configuration: Configuration):Boolean{
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun haveCommonItems(list1: List<String>, list2: List<String>): Boolean {
        val set1 = list1.toSet()
        val set2 = list2.toSet()
        // Duplicates do not matter, and an empty list on either side gives false.
        return set1.intersect(set2).isNotEmpty()
    }


    /**
     * 拿到两个list中的不同的数据
     * @return （仅在list1中的元素，仅在list2中的元素） pair
     */
    fun <T> getUniqueElements(list1: List<T>, list2: List<T>): Pair<List<T>, List<T>> {
        // The lookup sets only speed up the membership tests. Results keep each list's order and
        // duplicates, e.g. [a, b, b, c] and [b, d] give ([a, c], [d]).
        val set2 = list2.toSet()
        val set1 = list1.toSet()

        val uniqueToList1 = list1.filter { it !in set2 }
        val uniqueToList2 = list2.filter { it !in set1 }

        return Pair(uniqueToList1, uniqueToList2)
    }

}
