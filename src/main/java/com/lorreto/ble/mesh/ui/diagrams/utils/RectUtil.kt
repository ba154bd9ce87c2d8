/*
 * Geometry helpers for diagram shapes that change the passed rect, point, array or path in place
 * instead of returning new objects. Scaling grows a rect about its centre or from a fixed left
 * edge. Rotation moves a rect around a pivot, replaces it with the bounds of its rotated corners,
 * or traces the rotated outline into a Path. rectAddV grows one rect so it also covers another
 * stacked below it. Angles are in degrees, and with y pointing down a positive angle turns
 * clockwise on screen.
 */
package com.lorreto.ble.mesh.ui.diagrams.utils

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

object RectUtil {

    /**
     * Grows or shrinks about the centre. For example, a 100-wide rect with scale 1.2 gets dx = 10,
     * so left moves out by 10 and right moves out by 10.
     */
    fun scaleRect(rectF: RectF, scale: Float) {
        val width = rectF.width()
        val height = rectF.height()
        val dx = (scale * width - width) / 2.0f
        val dy = (scale * height - height) / 2.0f
        rectF.left -= dx
        rectF.top -= dy
        rectF.right += dx
        rectF.bottom += dy
    }

    /**
     * Keeps left fixed and adds the whole width change to the right, while the height still grows
     * evenly above and below.
     */
    fun scaleWallRect(rectF: RectF, scale: Float) {
        val width = rectF.width()
        val height = rectF.height()
        val dy = (scale * height - height) / 2.0f
        rectF.top -= dy
        rectF.right += (scale * width - width)
        rectF.bottom += dy
    }

    /**
     * Same as the RectF version, but each edge is truncated toward zero into Int, so the result
     * can differ from the exact scale by up to one pixel.
     */
    fun scaleRect(rect: Rect, scale: Float) {
        val width = rect.width()
        val height = rect.height()
        val dx = (scale * width - width) / 2.0f
        val dy = (scale * height - height) / 2.0f
        rect.left = (rect.left - dx).toInt()
        rect.top = (rect.top - dy).toInt()
        rect.right = (rect.right + dx).toInt()
        rect.bottom = (rect.bottom + dy).toInt()
    }

    /**
     * Moves the rect without resizing it so that its centre turns around the pivot. For example,
     * centre (10,0), pivot (0,0) and 90 degrees give an offset of (-10, 10) and a new centre of
     * (0,10).
     */
    fun rotateRect(rectF: RectF, pivotX: Float, pivotY: Float, degrees: Float) {
        val centerX = rectF.centerX()
        val centerY = rectF.centerY()
        val sin = sin(Math.toRadians(degrees.toDouble())).toFloat()
        val cos = cos(Math.toRadians(degrees.toDouble())).toFloat()
        val dx = centerX - pivotX
        val dy = centerY - pivotY
        rectF.offset(pivotX + (dx * cos) - (dy * sin) - centerX, (dy * cos) + pivotY + (dx * sin) - centerY)
    }

    /**
     * Replaces the rect with the axis-aligned bounds of its corners rotated about its own centre.
     * For example, a 100x50 rect at 90 degrees becomes 50x100 with the same centre.
     */
    fun rotateRectSelf(rectF: RectF, angle: Float) {
        // 获取矩形的中心点
        val centerX = rectF.centerX()
        val centerY = rectF.centerY()

        // 将角度转换为弧度
        val radians = Math.toRadians(angle.toDouble())
        val cosA = cos(radians).toFloat()
        val sinA = sin(radians).toFloat()

        // 矩形的四个顶点
        val points = arrayOf(
            PointF(rectF.left, rectF.top),
            PointF(rectF.right, rectF.top),
            PointF(rectF.left, rectF.bottom),
            PointF(rectF.right, rectF.bottom)
        )

        // 旋转四个顶点
        val rotatedPoints = mutableListOf<PointF>()
        for (i in 0..3) {
            val dx = points[i].x - centerX
            val dy = points[i].y - centerY
            val x: Float = dx * cosA - dy * sinA + centerX
            val y: Float = dx * sinA + dy * cosA + centerY
            rotatedPoints.add(PointF(x, y))
        }

        // 计算旋转后的顶点的新矩形边界
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE
        for (point in rotatedPoints) {
            left = min(left, point.x)
            top = min(top, point.y)
            right = max(right, point.x)
            bottom = max(bottom, point.y)
        }

        // 更新矩形的边界
        rectF.set(left, top, right, bottom)
    }

    /**
     * Leaves the rect unchanged and writes its rotated outline into resultPath. The corners are
     * listed clockwise so that the path traces the edges instead of crossing a diagonal.
     */
    fun rotateRectSelf(rectF: RectF, angle: Float, resultPath: Path) {
        // 获取矩形的中心点
        val centerX = rectF.centerX()
        val centerY = rectF.centerY()

        // 将角度转换为弧度
        val radians = Math.toRadians(angle.toDouble())
        val cosA = cos(radians).toFloat()
        val sinA = sin(radians).toFloat()

        // 矩形的四个顶点(顺时针)
        val points = arrayOf(
            PointF(rectF.left, rectF.top),
            PointF(rectF.right, rectF.top),
            PointF(rectF.right, rectF.bottom),
            PointF(rectF.left, rectF.bottom)
        )

        // 旋转四个顶点
        val rotatedPoints = mutableListOf<PointF>()
        for (i in 0..3) {
            val dx = points[i].x - centerX
            val dy = points[i].y - centerY
            val x: Float = dx * cosA - dy * sinA + centerX
            val y: Float = dx * sinA + dy * cosA + centerY
            rotatedPoints.add(PointF(x, y))
        }

        resultPath.reset()
        rotatedPoints.forEachIndexed { index, pointF ->
            if (index == 0) resultPath.moveTo(pointF.x, pointF.y)
            else resultPath.lineTo(pointF.x, pointF.y)
        }
        resultPath.close()
    }

    /**
     * 方式二
     * @param rectF
     * @param angle
     */
    fun rotateRect(rectF: RectF, angle: Float) {
        // Corners are truncated to Int before rotating, and an angle of 0 is replaced by -90.
        val leftTop = Point(rectF.left.toInt(), rectF.top.toInt())
        val rightBottom = Point(rectF.right.toInt(), rectF.bottom.toInt())

        val angleValue = if (angle == 0f) -90f else angle
        rotatePoint(leftTop, rectF.centerX(), rectF.centerY(), angleValue)
        rotatePoint(rightBottom, rectF.centerX(), rectF.centerY(), angleValue)

        // At ±90 degrees the rotated corners swap roles. For -90, leftTop lands at (cx - h/2, cy +
        // w/2) and rightBottom at (cx + h/2, cy - w/2), so the edges are taken across both points,
        // which swaps width and height about the centre.
        if (angleValue == -90f) {
            rectF.set(
                leftTop.x.toFloat(),
                rightBottom.y.toFloat(),
                rightBottom.x.toFloat(),
                leftTop.y.toFloat()
            )
        } else {
            rectF.set(
                rightBottom.x.toFloat(),
                leftTop.y.toFloat(),
                leftTop.x.toFloat(),
                rightBottom.y.toFloat()
            )
        }
    }

    /**
     * 三角函数旋转坐标(绕 centerX, centerY)
     */
    fun rotatePoint(point: Point, centerX: Float, centerY: Float, angle: Float) {
        val sinA = sin(Math.toRadians(angle.toDouble())).toFloat()
        val cosA = cos(Math.toRadians(angle.toDouble())).toFloat()
        // Both coordinates are computed from the old x and y before set is called, then truncated
        // toward zero.
        point.set(
            (centerX + (point.x - centerX) * cosA - (point.y - centerY) * sinA).toInt(),
            (centerY + (point.y - centerY) * cosA + (point.x - centerX) * sinA).toInt()
        )
    }

    /**
     * 三角函数旋转坐标(绕 centerX, centerY),结果取整
     */
    fun rotatePointF(pointF: PointF, centerX: Float, centerY: Float, angle: Float) {
        val sinA = sin(Math.toRadians(angle.toDouble())).toFloat()
        val cosA = cos(Math.toRadians(angle.toDouble())).toFloat()
        // Same rotation as rotatePoint, but each result is truncated toward zero through Int and
        // kept as a Float.
        pointF.set(
            (centerX + (pointF.x - centerX) * cosA - (pointF.y - centerY) * sinA).toInt().toFloat(),
            (centerY + (pointF.y - centerY) * cosA + (pointF.x - centerX) * sinA).toInt().toFloat()
        )
    }

    /**
     * 三角函数旋转坐标
     */
    fun rotateXY(xy: FloatArray, centerX: Float, centerY: Float, angle: Float) {
        val sinA = sin(Math.toRadians(angle.toDouble())).toFloat()
        val cosA = cos(Math.toRadians(angle.toDouble())).toFloat()
        // x is saved because xy[0] is overwritten before xy[1] needs the original value.
        val x = xy[0]
        xy[0] = centerX + (x - centerX) * cosA - (xy[1] - centerY) * sinA
        xy[1] = centerY + (xy[1] - centerY) * cosA + (x - centerX) * sinA
    }

    /**
     * Grows h downward so it also holds h2 stacked below it, with strut pixels between them. Only
     * the size of h2 counts, not its position. For example, h (0,0,100,40) with h2 120 wide and 30
     * high and strut 8 becomes (0,0,120,78). Nothing happens if either rect is null.
     */
    fun rectAddV(h: RectF?, h2: RectF?, strut: Int) {
        if (h==null||h2==null){
            return
        }

        val left: Float = h.left
        val top: Float = h.top
        val right: Float = h.right
        val bottom: Float = h.bottom

        h.set(
            left,
            top,
            if (h.width() <= h2.width()) left + h2.width() else right,
            bottom + strut.toFloat() + h2.height()
        )
    }

    /**
     * Integer variant where the added height is at least minHeight, so an empty h2 still reserves
     * a row.
     */
    fun rectAddV(h: Rect?, h2: Rect?, strut: Int, minHeight: Int) {
        if (h==null||h2==null){
            return
        }

        val left: Int = h.left
        val top: Int = h.top
        val right: Int = h.right
        val bottom: Int = h.bottom

        h.set(
            left,
            top,
            if (h.width() > h2.width()) right else left + h2.width(),
            bottom + strut + max(h2.height(),minHeight)
        )
    }

}
