/*
 * Draws a battery icon inside the drawable's bounds: a stroked rounded body, a small cap at the
 * right, and either a proportional fill bar or up to five grid bars, with a lightning bolt while
 * charging. setBatteryLevel stores the level and the charging and external-power flags, picks the
 * fill color, then requests a redraw. draw recomputes the geometry fields from the current bounds
 * before it calls the private helpers, which read those fields. Most helpers build shapes relative
 * to the bounds' origin and shift them onto the canvas with the toActual helpers.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil

/**
 * 电池图标
 */
class BatteryDrawable(val fillColor: Int = Color.parseColor("#AAAAAA")) : Drawable() {
    private val bgPaint: Paint
    private val paint: Paint
    private val cellPaint: Paint
    private val chargingPaint: Paint
    /**
     * Percentage used only by the Fill style; the Grid style reads numOfBars instead.
     */
    private var mCurBatteryLevel = 0
    private var numOfBars: Int
    private val maxBatteryLevel = 100
    private var maxNumOfBars: Int
    private val batteryDrawPadding: Float
    /**
     * This field and the other size fields below are rewritten at the start of every draw, and the
     * helpers read them only during that call.
     */
    private var batteryBody = 0f
    private var bgStrokeCornerRadius: Float
    private var bgStrokeWidth: Float
    private var batteryFrameHeight = 0f
    private var batteryFrameWidth = 0f
    private var isCharging = false
    private var isAcPower = false
    private var batteryFullWidth = 0f
    private var batteryFullHeight = 0f

    enum class Style {
        Grid, Fill
    }

    private var curStyle: Style
    private var defaultColor: Int
    private var lowPowerColor: Int
    private var chargingColor: Int

    /**
     * 设置电池电量及充电状态
     * @param level         电池电量
     * @param isCharging    是否充电中
     * @param isAcPower     是否外接电源
     */
    fun setBatteryLevel(level: Int, isCharging: Boolean, isAcPower: Boolean = false) {
        this.isCharging = isCharging
        this.isAcPower = isAcPower
        // Each style updates only its own state, so numOfBars is left unchanged in Fill style and
        // mCurBatteryLevel is left unchanged in Grid style.
        if (curStyle == Style.Fill) {
            // Values above 100 are capped, but negative values are kept. For example, 130 becomes
            // 100.
            mCurBatteryLevel = Math.min(level, maxBatteryLevel)
        } else {
            // Each band of 20 adds one bar. For example, 35 gives 2 bars and 100 gives 5. Zero,
            // negative values and anything above 100 give no bars.
            if (1 <= level && level < 21) {
                numOfBars = 1
            } else if (21 <= level && level < 41) {
                numOfBars = 2
            } else if (41 <= level && level < 61) {
                numOfBars = 3
            } else if (61 <= level && level < 81) {
                numOfBars = 4
            } else if (81 <= level && level < 101) {
                numOfBars = 5
            } else {
                numOfBars = 0
            }
        }

        // Only an unplugged level below 20 turns the fill red. At 20 it keeps the fill color,
        // although the Grid style already shows a single bar from 1 to 20.
        if (!isCharging && level < 20) {
            // The color is assigned only when it differs from the current one.
            if (paint.color != lowPowerColor) {
                paint.color = lowPowerColor
            }
        } else {
            if (paint.color != fillColor) {
                paint.color = fillColor
            }
        }
        // Asks the host to call draw again so the new level and flags appear.
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // Only the frame and cap paints take the alpha; the fill and lightning paints keep their
        // own.
        bgPaint.alpha = alpha
        cellPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bgPaint.setColorFilter(colorFilter)
        cellPaint.setColorFilter(colorFilter)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        // Geometry is derived from the bounds on each draw, so a resized drawable lays itself out
        // again without any extra call.
        batteryFullWidth = this.bounds.width().toFloat()
        batteryFullHeight = this.bounds.height().toFloat()
        //电池主体占88%，电池帽占12%
        batteryBody = batteryFullWidth - batteryFullWidth * 0.12f
        // On small bounds the bolt uses a thinner fill-only paint. These settings are not restored
        // on later, larger draws.
        if (batteryFullWidth <= DisplayUtil.dp2px(25f) || batteryFullHeight <= DisplayUtil.dp2px(10f)) {
            chargingPaint.style = Paint.Style.FILL
            chargingPaint.strokeWidth = 0.5f
        }
        // This subtracts the stroke and the padding on both sides. For example, a height of 40
        // gives 40 - 6 - 4 = 30.
        batteryFrameHeight =
            batteryFullHeight - bgStrokeWidth * 2 - batteryDrawPadding * 2
        if (curStyle == Style.Fill) {
            // For example, a body of 88 leaves 88 - 6 - 4 = 78 for the fill.
            batteryFrameWidth =
                batteryBody - bgStrokeWidth * 2 - batteryDrawPadding * 2
        } else {
            // This gives 5 bars. With a body of 88, each bar slot is 78 / 5 = 15.6 wide.
            maxNumOfBars = maxBatteryLevel / 20
            batteryFrameWidth =
                (batteryBody - bgStrokeWidth * 2 - batteryDrawPadding * 2) / maxNumOfBars
        }
        // The frame and cap are drawn first so the content is painted over them.
        onDrawBatteryRoundRet(canvas) //绘制电池外框
        onDrawCell(canvas) //绘制电池头
        if (isAcPower) {
            // External power forces the level to 100. This overwrites the stored level, which
            // later draws also see.
            mCurBatteryLevel = maxBatteryLevel
            onDrawBatteryFill(canvas)
            chargingPaint.color = Color.parseColor("#252525")
            onDrawCharging(canvas)
        } else if (isCharging) {
            chargingPaint.color = chargingColor
            when (curStyle) {
                Style.Grid -> {
                    // A full battery shows its contents instead of the bolt.
                    if (numOfBars == maxNumOfBars) {
                        onDrawBatteryGrid(canvas) //绘制电池内容
                    } else {
                        onDrawCharging(canvas) //绘制电池充电闪电
                    }
                }

                else -> {
                    if (mCurBatteryLevel == maxBatteryLevel) {
                        onDrawBatteryFill(canvas) //绘制电池内容
                    } else {
                        onDrawCharging(canvas) //绘制电池充电闪电
                    }
                }
            }
        } else {
            if (curStyle == Style.Grid) {
                onDrawBatteryGrid(canvas) //绘制电池内容
            } else {
                onDrawBatteryFill(canvas) //绘制电池内容
            }
        }
    }

    private fun onDrawBatteryRoundRet(canvas: Canvas) {
        // The rect is inset by half the stroke so the centered stroke stays inside the body. For
        // example, with body 88 and height 40 it spans 1.5..86.5 horizontally and 1.5..38.5
        // vertically.
        val batteryRectF = RectF(
            bgStrokeWidth / 2,
            bgStrokeWidth / 2,
            batteryBody - bgStrokeWidth + bgStrokeWidth / 2,
            batteryFullHeight - bgStrokeWidth + bgStrokeWidth / 2
        )
        canvas.drawRoundRect(
            toActualRectF(batteryRectF),
            bgStrokeCornerRadius,
            bgStrokeCornerRadius,
            bgPaint
        )
    }

    private fun onDrawCell(canvas: Canvas) {
        if (isAcPower) {
            // These two 10-wide bars, as thick as the frame stroke, sit at one third and two
            // thirds of the height. They are not passed through toActualRectF.
            val rect1 = RectF(
                batteryBody,
                batteryFullHeight / 3 - bgStrokeWidth / 2,
                batteryBody + 10f,
                batteryFullHeight / 3 + bgStrokeWidth / 2
            )
            val rect2 = RectF(
                batteryBody,
                2 * (batteryFullHeight / 3) - bgStrokeWidth / 2,
                batteryBody + 10f,
                2 * (batteryFullHeight / 3) + bgStrokeWidth / 2
            )
            canvas.drawRoundRect(rect1, 20f, 20f, cellPaint)
            canvas.drawRoundRect(rect2, 20f, 20f, cellPaint)
        } else {
            val cx = batteryBody + 5f
            val cy = batteryFullHeight / 2
            // The nub is 4 by 8, centered 5 past the body's right edge. With a width of 100 it
            // spans 91..95, inside the 12-wide cap area.
            val rectF = RectF(cx - 2f, cy - 4f, cx + 2f, cy + 4f)
            val path = Path()
            path.addRoundRect(
                toActualRectF(rectF),
                floatArrayOf(0f, 0f, 20f, 20f, 20f, 20f, 0f, 0f),
                Path.Direction.CW
            )
            path.close()
            canvas.drawPath(path, cellPaint)
        }
    }

    /**
     * //绘制电池填充内容
     * @param canvas
     */
    private fun onDrawBatteryFill(canvas: Canvas) {
        // The fill starts 3 + 2 = 5 from the left. With a frame width of 78 and a level of 50, the
        // right edge is 5 + 39 = 44.
        val left = bgStrokeWidth + batteryDrawPadding
        val rectF = RectF(
            left,
            batteryFullHeight / 2 - batteryFrameHeight / 2,
            left + batteryFrameWidth * mCurBatteryLevel / maxBatteryLevel,
            batteryFullHeight / 2 + batteryFrameHeight / 2
        )
        // This gives two thirds of the frame's radius, about 2.67, so the fill's corners stay
        // inside the frame's curve.
        val roundCorner = bgStrokeCornerRadius - bgStrokeCornerRadius / 3
        canvas.drawRoundRect(
            toActualRectF(rectF),
            roundCorner,
            roundCorner,
            paint
        )
    }

    private fun onDrawBatteryGrid(canvas: Canvas) {
        for (i in 0 until numOfBars) {
            // The rect that follows starts one stroke width further right, which leaves a 3-wide
            // gap before each bar. With a slot width of 15.6, bar 0 spans 6.5..19.1 and bar 1
            // spans 22.1..34.7.
            val left = i * batteryFrameWidth + batteryDrawPadding + bgStrokeWidth / 2
            val rectF = RectF(
                left + bgStrokeWidth,
                batteryFullHeight / 2 - batteryFrameHeight / 2,
                left + batteryFrameWidth,
                batteryFullHeight / 2 + batteryFrameHeight / 2
            )
            val roundCorner = bgStrokeCornerRadius - bgStrokeCornerRadius / 3
            // The && binds tighter than ||. The first bar always gets rounded left corners, and
            // the last bar gets rounded right corners only when all bars are shown.
            if (i == 0 || i == numOfBars - 1 && numOfBars == maxNumOfBars) {
                val path = Path()
                path.addRoundRect(
                    toActualRectF(rectF),
                    if (i == 0) floatArrayOf(
                        roundCorner,
                        roundCorner,
                        0f,
                        0f,
                        0f,
                        0f,
                        roundCorner,
                        roundCorner
                    )
                    else floatArrayOf(0f, 0f, roundCorner, roundCorner, roundCorner, roundCorner, 0f, 0f),
                    Path.Direction.CW
                )
                path.close()
                canvas.drawPath(path, paint)
            } else {
                canvas.drawRect(toActualRectF(rectF), paint)
            }
        }
    }

    //绘制电池充电图标-闪电
    private fun onDrawCharging(canvas: Canvas) {
        //封顶的偏移量
        val offsetHeight = batteryBody / 10f
        // The bolt's top and bottom tips are kept 4 in from the edges.
        val pading = batteryDrawPadding * 2
        val cx = batteryBody / 2
        val cy = batteryFullHeight / 2
        val path = Path()
        path.reset()
        // With a body of 88 and a height of 40, the offset is 8.8. The zigzag runs (52.8,4),
        // (35.2,20), (52.8,20), (35.2,36). The path is left open, and the fill part of the paint
        // style fills the area it encloses.
        path.moveTo(toActualLeft(cx + offsetHeight), toActualTop(0 + pading))
        path.lineTo(toActualLeft(cx - offsetHeight), toActualTop(cy))
        path.lineTo(toActualLeft(cx + offsetHeight), toActualTop(cy))
        path.lineTo(toActualLeft(cx - offsetHeight), toActualTop(batteryFullHeight - pading))
        //画充电图标
        canvas.drawPath(path, chargingPaint)
    }

    /**
     * The rect is changed in place and returned. Each caller passes a new rect, because shifting
     * the same rect twice would add the bounds offset twice.
     */
    private fun toActualRectF(rectF: RectF): RectF {
        rectF.left += bounds.left.toFloat()
        rectF.top += bounds.top.toFloat()
        rectF.right += bounds.left.toFloat()
        rectF.bottom += bounds.top.toFloat()
        return rectF
    }

    private fun toActualLeft(left: Float): Float {
        return left + bounds.left.toFloat()
    }

    private fun toActualTop(top: Float): Float {
        return top + bounds.top.toFloat()
    }

    companion object {
        private const val TAG = "BatteryDrawable"
    }

    init {
        bgStrokeCornerRadius = 4f
        bgStrokeWidth = 3f
        /**
         * 填充内容的绘制Padding(边框内的其他Padding),
         * 由于存在边框，在计算时边框宽度已经计算进去，因此这里不需要重复计算
         */
        batteryDrawPadding = 2f
        // These are the starting values before any setBatteryLevel call. The Grid style would show
        // 2 bars, and Fill starts empty because the level is 0.
        numOfBars = 2
        maxNumOfBars = 5
        curStyle = Style.Fill
        defaultColor = Color.parseColor("#666666")
        lowPowerColor = Color.parseColor("#FA5151")
        chargingColor = Color.parseColor("#EFEFEF")
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.color = defaultColor
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = bgStrokeWidth
        cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        cellPaint.color = defaultColor
        cellPaint.style = Paint.Style.FILL
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        chargingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        chargingPaint.color = chargingColor
        chargingPaint.style = Paint.Style.FILL_AND_STROKE
        chargingPaint.strokeWidth = 1f
        chargingPaint.strokeJoin = Paint.Join.MITER
        // This adds a blur of radius 10 around the bolt, in the same color as the bolt's starting
        // color.
        chargingPaint.setShadowLayer(10f, 0f, 0f, chargingColor)
    }
}
