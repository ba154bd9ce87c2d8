/*
 * Shows a live back-camera preview and reports the average colour of a small patch of each
 * analysed frame to a listener. Construction binds a Preview that feeds mPictureView and an
 * ImageAnalysis whose analyzer runs on one background thread. Each frame goes to the touch-point
 * bitmap sampler when focusCanChange is true, and to the fixed centre sampler otherwise. The
 * sample point pointX/pointY is shared state: touch moves and setPointXY write it in view pixels,
 * and the analyzer thread reads it and scales it to frame pixels. Each sampler posts its result to
 * the UI thread before the listener is called.
 */
package com.lorreto.ble.mesh.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.SpUtils

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor binds the camera to lifecycleOwner. focusCanChange chooses both the sampling
 * method and whether touches move the sample point.
 */
class CameraXColorPickerPreview(
    context: Context, lifecycleOwner: LifecycleOwner, private val focusCanChange: Boolean = false,

) : FrameLayout(context) {
    /**
     * pointX and pointY are in view pixels. A value of -1 means no point has been chosen, so the
     * samplers fall back to the frame centre. They are written on the UI thread and read on the
     * analysis thread.
     */
    private var pointX = -1
    private var pointY = -1
    private var isTouchChangePoint = false
    private var mOnColorSelectedListener: OnColorSelectedListener? = null
    /**
     * This preview fills the whole layout, so its width and height are the reference for turning
     * touch coordinates into frame coordinates.
     */
    internal val mPictureView = PreviewView(context)
    /**
     * With a single thread, frames are analysed one at a time, and the sums in each sampler never
     * run concurrently.
     */
    private val cameraThreadExecutor = Executors.newSingleThreadExecutor()
    /**
     * Despite its name, this is used as the side length of the sampled square. With 5, halfRadius
     * is 2, so the square spans from centre-2 to centre+2.
     */
    private val POINTER_RADIUS = 5
    /**
     * This is the marker view dragged by onTouchEvent. While it is null, moves do not change the
     * sample point.
     */
    private var mPointerRing: View? = null


    /**
     * mPictureView is added before the camera is bound, so its surfaceProvider exists when the
     * listener sets up the Preview.
     */
    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams = params
        addView(mPictureView, params)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor once the provider future completes, so get()
        // returns without blocking.
        cameraProviderFuture.addListener(Runnable {
            val cameraProvider = cameraProviderFuture.get()
            // Preview
            val preview = Preview.Builder().build()
            // Frames for display go to mPictureView, while getImageAnalysis supplies a separate
            // stream for colour sampling.
            preview.setSurfaceProvider(mPictureView.surfaceProvider)
            val imageAnalysis = getImageAnalysis()
            // Select back camera
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview, imageAnalysis
            )
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Expects view pixel coordinates, the same space that onTouchEvent writes. Pass -1 to sample
     * the frame centre.
     */
    fun setPointXY(x: Int, y: Int) {
        this.pointX = x
        this.pointY = y
    }

    /**
     * The ring's layout params must be FrameLayout.LayoutParams, because onTouchEvent casts them
     * to move the ring.
     */
    fun setPointRingView(mPointerRing: View) {
        this.mPointerRing = mPointerRing
    }

    /**
     * 获取图像分析分支
     *
     * @return ImageAnalysis
     */
    fun getImageAnalysis(): ImageAnalysis {

        // RGBA_8888 output is required because every sampler used here returns at once unless the
        // format is RGBA_8888. KEEP_ONLY_LATEST drops frames that arrive while the analyzer is
        // still busy.
        val builder = ImageAnalysis.Builder()
        builder.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)

        val build = builder.build()
        // The branch is chosen per frame from focusCanChange, which is fixed at construction.
        build.setAnalyzer(cameraThreadExecutor) { image ->
          if (focusCanChange) {
                        fetchTouchPointRound10RgbBitmapColor(image)
                 } else {
                        fetchCenterPointRound10RgbColor(image)
                  }
        }
        return build
    }

    /**
     * Averages a 5x5 square around the mapped point, reading straight from the RGBA plane. Each
     * row is treated as exactly imageWidth*4 bytes.
     */
    private fun fetchTouchPointRound10RgbColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) return

        var r = 0
        var g = 0
        var b = 0

        val planes = image.planes
        val buffer = planes[0].buffer
        // The buffer is rewound so the absolute positions set below count from the start of the
        // plane.
        buffer.rewind()

        val imageWidth = image.width
        val imageHeight = image.height

        // 通过 pointX 和 pointY 计算得到的中心点
        val centerX = if (pointX < 0) imageWidth / 2 else pointX * imageWidth / mPictureView.width
        // Maps view pixels to frame pixels by proportion. For example, pointX 540 in a 1080-wide
        // view with a 640-wide frame gives 540*640/1080 = 320.
        val centerY = if (pointY < 0) imageHeight / 2 else pointY * imageHeight / mPictureView.height

        // 计算以 POINTER_RADIUS 为边长的区域
        val radius = POINTER_RADIUS
        // Integer division gives 2 for a side of 5.
        val halfRadius = radius / 2

        val startX = max(0, centerX - halfRadius)
        val startY = max(0, centerY - halfRadius)
        // The square is clamped to the frame. Near the right edge, a startX of 638 in a 640-wide
        // frame gives endX 640, which is 2 columns.
        val endX = min(startX + radius, imageWidth)
        val endY = min(startY + radius, imageHeight)

        for (row in startY until endY) {
            for (col in startX until endX) {
                // Each pixel takes 4 bytes. Row 10, column 3 of a 640-wide frame starts at 10*2560
                // + 12 = 25612.
                val offset = row * imageWidth * 4 + col * 4
                buffer.position(offset)

                // 累加每个像素的 RGB 值
                r += buffer.get().toInt() and 0xFF // R
                g += buffer.get().toInt() and 0xFF // G
                b += buffer.get().toInt() and 0xFF // B
                buffer.get() // 跳过 A 通道（透明度）
            }
        }

        // 计算均值
        val pixelCount = min(radius, imageWidth - startX) * min(radius, imageHeight - startY)
        // 避免除以 0
        val divisor = if (pixelCount != 0) pixelCount else 1
        // The divisor counts the clamped rows and columns. In the 2-column edge case with 5 rows,
        // it is 10, not 25.
        r /= divisor
        g /= divisor
        b /= divisor

        // 将结果通知给监听器
        post {
            // The listener is invoked on the UI thread because post queues the lambda on this
            // view's handler.
            mOnColorSelectedListener?.onColorSelected(r, g, b)
        }

        // 关闭 ImageProxy 释放资源
        image.close()
    }

    /**
     * Copies the frame into a Bitmap, crops it, and rotates it so its orientation matches the
     * preview. It then averages a 5x5 square around the point scaled to the rotated bitmap. The
     * ImageProxy is closed once the pixels are copied, so the camera can deliver the next frame
     * while the bitmap is processed.
     */
    private fun fetchTouchPointRound10RgbBitmapColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) return

        var r = 0
        var g = 0
        var b = 0

        val planes = image.planes
        val buffer = planes[0].buffer
        buffer.rewind()

        val imageWidth = image.width
        val imageHeight = image.height

        // 创建 Bitmap
        var rgbBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        // ARGB_8888 pixels are stored in memory as R, G, B, A bytes, so the RGBA plane copies in
        // unchanged once its rows are packed.
        rgbBitmap.copyPixelsFromBuffer(packRgbaRows(buffer, planes[0].rowStride, imageWidth, imageHeight))

        // cropRect and rotation are read before close, because the proxy must not be used after it
        // is closed.
        val cropRect = image.cropRect
        val rotationDegrees = image.imageInfo.rotationDegrees
        // 关闭原始的 ImageProxy 释放资源
        image.close()

        // 检查 cropRect 是否存在，若存在则只取 ROI 区域
        if (!cropRect.isEmpty) {
            // Copies only the crop region, then recycles the full-frame bitmap to free its pixel
            // memory right away.
            val croppedBitmap = Bitmap.createBitmap(
                rgbBitmap,
                cropRect.left,
                cropRect.top,
                cropRect.width(),
                cropRect.height()
            )
            rgbBitmap.recycle()
            rgbBitmap = croppedBitmap
        }

        // 这里依据图像的旋转信息进行旋转（如果需要的话）
        val matrix = Matrix().apply {
            postRotate(rotationDegrees.toFloat())
        }
        // This is the width of a strip with the same aspect ratio turned sideways. A 640x480
        // bitmap gives 480*480/640 = 360.
        val scaleHeight = rgbBitmap.height * rgbBitmap.height / rgbBitmap.width
        // Centres that strip horizontally: 640/2 - 360/2 = 140, so columns 140 to 499 are taken.
        val startScaleX = imageWidth / 2 - scaleHeight / 2
        val startScaleY = 0
        // Cuts the strip at full imageHeight and rotates it by rotationDegrees with filtering. At
        // 90 degrees, a 360x480 strip becomes 480x360.
        val rotatedBitmap = Bitmap.createBitmap(rgbBitmap,startScaleX ,startScaleY , scaleHeight, imageHeight, matrix, true)


        // 计算中心点
        val centerX = if (pointX < 0) rotatedBitmap.width / 2 else pointX * rotatedBitmap.width / mPictureView.width
        // The touch point is scaled against the rotated bitmap's size, not the raw frame's size,
        // so it lines up with what the preview shows.
        val centerY = if (pointY < 0) rotatedBitmap.height / 2 else pointY * rotatedBitmap.height / mPictureView.height

        // 计算以 POINTER_RADIUS 为边长的区域
        val radius = POINTER_RADIUS
        val halfRadius = radius / 2

        // Clamping matches the direct sampler. Here the pixel count comes from endX-startX and
        // endY-startY, so it stays correct at either edge.
        val startX = max(0, centerX - halfRadius)
        val startY = max(0, centerY - halfRadius)
        val endX = min(startX + radius, rotatedBitmap.width)
        val endY = min(startY + radius, rotatedBitmap.height)

        for (row in startY until endY) {
            for (col in startX until endX) {
                // 获取每个像素的 RGB 值
                val pixel = rotatedBitmap.getPixel(col, row)
                r += Color.red(pixel)
                g += Color.green(pixel)
                b += Color.blue(pixel)
            }
        }

        // 计算均值
        val pixelCount = max(0, endX - startX) * max(0, endY - startY)
        // 避免除以 0
        val divisor = if (pixelCount != 0) pixelCount else 1
        // A count of zero would mean an empty square. The divisor of 1 then leaves the sums, which
        // are all zero, unchanged.
        r /= divisor
        g /= divisor
        b /= divisor

        // 将结果通知给监听器
        post {
            mOnColorSelectedListener?.onColorSelected(r, g, b)
        }
    }


    /**
     * Samples a single pixel instead of a square, from a bitmap decoded from a YUV_420_888 frame
     * through JPEG.
     */
    private fun fetchTouchPointRound10YUVColor(image: ImageProxy) {
        if (image.format != ImageFormat.YUV_420_888) return

        // The conversion copies the planes into a byte array before close, so the bitmap no longer
        // depends on the proxy.
        val bitmap: Bitmap? = image.convertImageProxyToBitmap()

        image.close() // 记得关闭图像代理以释放资源

        // 如果解码失败，直接返回
        if (bitmap == null) return

        // Width and height come from the proxy's image info, not from the decoded bitmap.
        val imageWidth = image.width
        val imageHeight = image.height

        // 计算中心点坐标
        var centerX = if (pointX < 0) imageWidth / 2 else pointX * imageWidth / mPictureView.width
        var centerY = if (pointY < 0) imageHeight / 2 else pointY * imageHeight / mPictureView.height

        // 确保 centerX 和 centerY 在图像范围内
        if (centerX < 0) centerX = 0
        // Clamping is to the range 0..width and 0..height, inclusive.
        if (centerY < 0) centerY = 0
        if (centerX > imageWidth) centerX = imageWidth
        if (centerY > imageHeight) centerY = imageHeight

        // 获取指定处的单个像素的 RGB 值（8位色）
        val pixel = bitmap.getPixel(centerX, centerY)
        val r = Color.red(pixel)
        val g = Color.green(pixel)
        val b = Color.blue(pixel)

        // 提交结果到主线程进行回调
        post {
            mOnColorSelectedListener?.onColorSelected(r, g, b)
        }
    }

    // ImageProxy 扩展函数，将 YUV_420_888 转换为 ARGB_8888 Bitmap
    private fun ImageProxy.convertImageProxyToBitmap(): Bitmap? {
        // 获取 Y 和 UV 分量的缓冲区
        val yBuffer = planes[0].buffer
        // Only plane 0 and plane 2 are copied. Because the array is labelled NV21, YuvImage reads
        // the bytes after the Y data as interleaved V/U pairs.
        val uvBuffer = planes[2].buffer // 注意：UV 平面在 YUV 格式中的索引

        // 获取 Y 和 UV 缓冲区的大小
        val ySize = yBuffer.remaining()
        val uvSize = uvBuffer.remaining()

        // 创建合适大小的 ByteArray 来保存 YUV 数据
        val nv21 = ByteArray(ySize + uvSize)

        // 将 Y 数据和 UV 数据复制到 ByteArray 中
        yBuffer.get(nv21, 0, ySize)
        // The Y bytes come first, and the plane 2 bytes follow them directly at offset ySize.
        uvBuffer.get(nv21, ySize, uvSize)

        // 将 YUV 数据转换为 JPEG，用于显示为 Bitmap
        val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
        val out = ByteArrayOutputStream()
        // Compresses the whole frame at quality 50, so the colours read afterwards carry JPEG
        // loss.
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)
        val jpegData = out.toByteArray()

        // 将 JPEG 数据解码为 Bitmap
        return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
    }

    /**
     * Returns RGBA pixels with no row padding, which is the layout that
     * Bitmap.copyPixelsFromBuffer expects.
     */
    private fun packRgbaRows(buffer: ByteBuffer, rowStride: Int, width: Int, height: Int): ByteBuffer {
        val rowBytes = width * 4
        // When the stride already equals width*4, the same buffer object is returned without a
        // copy.
        if (rowStride == rowBytes) return buffer
        val packed = ByteBuffer.allocate(rowBytes * height)
        val row = ByteArray(rowBytes)
        for (y in 0 until height) {
            // Only the first rowBytes of each row are taken, and the padding is skipped. For
            // example, a 640-wide frame with stride 2624 drops 64 bytes per row.
            buffer.position(y * rowStride)
            buffer.get(row)
            packed.put(row)
        }
        // The packed buffer is rewound so copyPixelsFromBuffer reads it from the start.
        packed.rewind()
        return packed
    }

    // ByteBuffer 扩展函数，将 ByteBuffer 转换为 ByteArray
    private fun ByteBuffer.toByteArray(): ByteArray {
        // The buffer's position is reset, so the whole buffer is copied whatever was read from it
        // before.
        rewind() // Ensure we read from the beginning
        val byteArray = ByteArray(remaining()) // Initialize ByteArray with remaining buffer size
        get(byteArray) // Copy the buffer data into the ByteArray
        return byteArray
    }

    /**
     * Averages a fixed 5x5 square at the frame centre and ignores pointX and pointY. Offsets here
     * use the plane's rowStride.
     */
    private fun fetchCenterPointRound10RgbColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) return

        var r = 0
        var g = 0
        var b = 0

        val planes = image.planes
        val buffer = planes[0].buffer
        buffer.rewind()

        val imageWidth = image.width
        val imageHeight = image.height

        // 计算截取的中心区域的起始坐标和尺寸
        val cutWidth = POINTER_RADIUS
        val cutHeight = POINTER_RADIUS
        // For a 640x480 frame, startX is (640-5)/2 = 317 and startY is 237, so columns 317 to 321
        // and rows 237 to 241 are read.
        val startX = (imageWidth - cutWidth) / 2
        val startY = (imageHeight - cutHeight) / 2
        val endX = startX + cutWidth
        val endY = startY + cutHeight

        // 遍历图像的中心区域并累加每个像素的 RGB 颜色值
        for (row in startY until endY) {
            for (col in startX until endX) {
                // rowStride includes any row padding, so each row starts at the correct byte.
                val offset = row * planes[0].rowStride + col * 4
                buffer.position(offset)

                // RGBA_8888 格式按顺序为 R, G, B, A
                r += buffer.get().toInt() and 0xFF // R
                g += buffer.get().toInt() and 0xFF // G
                b += buffer.get().toInt() and 0xFF // B
                buffer.get() // 跳过 A 通道（透明度）
            }
        }

        // 计算中心区域的 RGB 值的平均值
        val totalPixels = cutWidth * cutHeight
        // The square is never clamped here, so all 25 pixels are always counted.
        r /= totalPixels
        g /= totalPixels
        b /= totalPixels

        // 将结果通知给监听器
        post {
            mOnColorSelectedListener?.onColorSelected(r, g, b)
        }

        // 关闭 ImageProxy 释放资源
        image.close()
    }


    /**
     * Reads exactly one pixel at the frame centre, with no averaging.
     */
    private fun fetchCenterPointRgbColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) return

        var r = 0
        var g = 0
        var b = 0

        val planes = image.planes
        val buffer = planes[0].buffer
        buffer.rewind()

        val imageWidth = image.width
        val imageHeight = image.height

        // 计算图像中心的坐标
        val centerX = imageWidth / 2
        // The offset below uses imageWidth*4 as the row length, not rowStride.
        val centerY = imageHeight / 2

        // 获取中心像素的偏移量
        val offset = centerY * imageWidth * 4 + centerX * 4

        // 定位到中心像素的首个颜色通道 (R，红色通道)
        buffer.position(offset)

        // RGBA_8888 格式按顺序为 R, G, B, A
        r = buffer.get().toInt() and 0xFF // R
        g = buffer.get().toInt() and 0xFF // G
        b = buffer.get().toInt() and 0xFF // B


        // 跳过 A 通道（透明度）
        buffer.get()

        // 将结果通知给监听器
        post {
            mOnColorSelectedListener?.onColorSelected(r, g, b)
        }

        image.close()
    }

    /**
     * Passes the current point in view pixels to SpUtils.encode. It is passed even when it is
     * still -1.
     */
    fun savePointCoordinate() {
        SpUtils.encode("pointX", pointX)
        SpUtils.encode("pointY", pointY)
    }

    fun setOnColorSelectedListener(onColorSelectedListener: OnColorSelectedListener) {
        this.mOnColorSelectedListener = onColorSelectedListener
    }

    /**
     * Dragging only moves the sample point when focusCanChange is true. Otherwise the event goes
     * to FrameLayout's default handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!focusCanChange) return super.onTouchEvent(event)

        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                isTouchChangePoint = true
                mPointerRing?.apply {
                    // Centres the ring on the finger, then clamps it so the whole ring stays
                    // inside the preview.
                    var pointerX = x - width / 2
                    var pointerY = y - height / 2
                    if (pointerX < 0) pointerX = 0
                    if (pointerX > mPictureView.width - width) pointerX =
                        mPictureView.width - width
                    if (pointerY < 0) pointerY = 0
                    if (pointerY > mPictureView.height - height) pointerY =
                        mPictureView.height - height
                    (this.layoutParams as LayoutParams).apply {
                        leftMargin = pointerX
                        topMargin = pointerY
                        gravity = Gravity.LEFT
                    }.also {
                        this.layoutParams = it
                    }
                    // The stored point is the ring's centre after clamping. It can therefore
                    // differ from the raw touch position near the edges.
                    pointX = pointerX + width / 2
                    pointY = pointerY + height / 2
                    logD("CameraXColorPickerPreview", "pointX:$pointX,pointY:$pointY")
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // DOWN and UP only report touch state. The point changes on MOVE.
                mOnColorSelectedListener?.onTouchStatus(isTouchNow = true)
            }
            MotionEvent.ACTION_UP -> {
                mOnColorSelectedListener?.onTouchStatus(isTouchNow = false)
            }
        }
        // Returning true after DOWN keeps the following MOVE and UP events coming to this view.
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Under standard ExecutorService rules, shutdown lets queued analysis finish but accepts
        // no new tasks.
        if (!cameraThreadExecutor.isShutdown) {
            cameraThreadExecutor.shutdown()
        }
    }

    /**
     * Colours are reported as 0 to 255 channel averages.
     */
    interface OnColorSelectedListener {
        fun onColorSelected(rgb_R: Int, rgb_G: Int, rgb_B: Int)
        /**
         * The default body is empty, so listeners only need to implement onColorSelected.
         */
        fun onTouchStatus(isTouchNow: Boolean) {}
    }
}
