/*
 * Shows the back camera preview through CameraX and reports an averaged RGB color taken from a
 * small square of each analysis frame. The init block waits for the camera provider on the main
 * thread, then binds a Preview to the PreviewView and an RGBA ImageAnalysis whose analyzer runs on
 * a single-thread executor. When focusCanChange is false the square sits at the frame center;
 * otherwise dragging moves the pointer ring and stores its center in pointX/pointY, which the
 * analyzer scales from view pixels to frame pixels. Each result is posted to the UI thread and
 * delivered through OnColorSelectedListener, and the executor is shut down on detach.
 */
package com.lorreto.ble.mesh.widget2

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
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * Pick up the color of the selected area
 */
class CameraXColorPickerPreview(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    focusCanChange: Boolean = false
) :
    FrameLayout(context) {
    /**
     * While null, each computed color is still produced but dropped inside the posted runnable.
     */
    private var mOnColorSelectedListener: OnColorSelectedListener? = null

    /**
     * Overlay moved during drags; while it is null, ACTION_MOVE changes neither the ring nor
     * pointX/pointY.
     */
    private var mPointerRing: View? = null
    private val mPictureView: PreviewView
    /**
     * Side length of the sampled square, so up to 25 pixels are averaged; integer halving gives an
     * offset of 2 from the center.
     */
    private val POINTER_RADIUS = 5
    private val focusCanChange = focusCanChange
    /**
     * Set on the first ACTION_MOVE and not cleared anywhere in this class.
     */
    private var isTouchChangePoint = false
    /**
     * Pointer center in view pixels, written on the UI thread and read on the analyzer thread; a
     * negative value on an axis means the frame center is used on that axis.
     */
    private var pointX = -1
    private var pointY = -1
    /**
     * One thread, so frames are analyzed strictly one after another.
     */
    private val cameraThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()


    /**
     * The view fills its parent so that its size matches the PreviewView used when scaling touch
     * points.
     */
    init {
        mPictureView = PreviewView(context)
        // add view
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams = params

        addView(mPictureView, params)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // The listener runs on the main executor, so get() only runs once the future has
        // completed.
        cameraProviderFuture.addListener(
            {
                // Get the camera provider when available
                val cameraProvider = cameraProviderFuture.get()

                // Preview usecase
                val preview = Preview.Builder()
                    .build()
                    .also {
                        // Connects the camera output to the on-screen PreviewView.
                        it.setSurfaceProvider(mPictureView.surfaceProvider)
                    }

                // Built before unbindAll, so its analyzer is already attached when binding
                // happens.
                val imageAnalysis = getImageAnalysis()

                // Use the default back camera
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // Unbind any previous use cases
                cameraProvider.unbindAll()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageAnalysis
                )
            }, ContextCompat.getMainExecutor(context)
        )
    }

    /**
     * Coordinates are in view pixels and are not clamped, for example to restore values stored by
     * savePointCoordinate.
     */
    public fun setPointXY(x: Int, y: Int) {
        pointX = x
        pointY = y
    }

    /**
     * Set the pointer to move freely
     *
     * @param mPointerRing the view of pointer
     */
    fun setPointRingView(mPointerRing: View) {
        // Moves only take effect if this view carries FrameLayout.LayoutParams.
        this.mPointerRing = mPointerRing
    }

    fun getImageAnalysis(): ImageAnalysis {
        val builder = ImageAnalysis.Builder()
        // RGBA_8888 output puts every pixel in planes[0] as four bytes, which the RGB paths read
        // directly.
        builder.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
        // Frames arriving while the analyzer is busy are dropped, keeping only the newest one.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        val build = builder.build()
        // Picks the touch-driven bitmap path or the fixed center path from focusCanChange.
        build.setAnalyzer(cameraThreadExecutor) { image ->
            if (focusCanChange) {
                fetchTouchPointRound10RgbBitmapColor(image)
            } else {
                fetchCenterPointRound10RgbColor(image)
            }
        }
        return build
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun fetchTouchPointRound10RgbColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) {
            return
        }

        val buffer = image.planes[0].buffer
        buffer.rewind()
        val w = image.width
        val h = image.height

        
        // Scales from view to frame width, for example pointX 540 in a 1080-wide view on a
        // 640-wide frame gives 320.
        val realCenterX = if (pointX < 0) w / 2 else pointX * w / mPictureView.width
        val realCenterY = if (pointY < 0) h / 2 else pointY * h / mPictureView.height
        var rTotal = 0
        var gTotal = 0
        var bTotal = 0
        val halfRadius = POINTER_RADIUS / 2

        
        // With center 320, startX 318 and endX 323 cover columns 318 to 322; near the left edge
        // the window is shifted to start at 0.
        val startX = max(0, realCenterX - halfRadius)
        val startY = max(0, realCenterY - halfRadius)
        val endX = min(startX + POINTER_RADIUS, w)
        val endY = min(startY + POINTER_RADIUS, h)

        for (i in startY until endY) {
            for (x in startX until endX) {
                // Offset is row times w*4 plus column times 4; the bytes are read as R, G, B, then
                // A is skipped.
                buffer.position(i * w * 4 + x * 4)
                rTotal += (buffer.get().toInt() and 0xFF)
                gTotal += (buffer.get().toInt() and 0xFF)
                bTotal += (buffer.get().toInt() and 0xFF)
                buffer.get()
            }
        }


        // The product equals the window area, for example 5 by 5 inside the frame; the zero guard
        // avoids division by zero.
        val count = (min(POINTER_RADIUS, w - startX) * min(POINTER_RADIUS, h - startY))
        val validCount = if (count == 0) 1 else count
        val resultR = rTotal / validCount
        val resultG = gTotal / validCount
        val resultB = bTotal / validCount

        // Posted so the listener runs on the UI thread rather than the analyzer thread.
        post {
            mOnColorSelectedListener?.onColorSelected(resultR, resultG, resultB)
        }


        image.close()
    }


    @SuppressLint("UnsafeOptInUsageError")
    private fun fetchTouchPointRound10RgbBitmapColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) {


            return
        }
        // The finally block closes the frame even if bitmap creation throws, so CameraX can
        // deliver the next frame.
        try {
            val buffer = image.planes[0].buffer
            buffer.rewind()

            val srcWidth = image.width
            val srcHeight = image.height

            // 1. Basic Bitmap
            val sourceBitmap = Bitmap.createBitmap(
                srcWidth,
                srcHeight,
                Bitmap.Config.ARGB_8888
            )
            // copyPixelsFromBuffer expects rows with no padding, so padded rows are repacked
            // first.
            sourceBitmap.copyPixelsFromBuffer(
                packRgbaRows(buffer, image.planes[0].rowStride, srcWidth, srcHeight)
            )

            // 2. Handle crop
            var finalBitmap: Bitmap
            val cropRect = image.cropRect
            // Crops only when the crop rect is non-empty and strictly smaller than the frame on
            // both axes.
            if (cropRect.isEmpty || cropRect.width() >= srcWidth || cropRect.height() >= srcHeight) {
                finalBitmap = sourceBitmap
            } else {
                finalBitmap = Bitmap.createBitmap(
                    sourceBitmap, cropRect.left, cropRect.top,
                    cropRect.width(), cropRect.height()
                )
                // The cropped bitmap is a separate copy, so the full-size one can be freed.
                sourceBitmap.recycle() // Release old memory
            }

            // 3. Handle rotation so the frame matches the screen orientation
            val rotation = image.imageInfo.rotationDegrees
            // With rotationDegrees 90, a 640x480 frame becomes 480x640, so the later scaling uses
            // upright width and height.
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // Note: No flip here.
                val rotatedBitmap = Bitmap.createBitmap(
                    finalBitmap, 0, 0,
                    finalBitmap.width, finalBitmap.height,
                    matrix, true
                )
                finalBitmap.recycle()
                finalBitmap = rotatedBitmap
            }

            // 4. Start Calculation
            // Note: The finalBitmap here is the corrected full visible screen frame
            fetchTouchPointRound10RgbBitmapColorDetail(finalBitmap)

        } finally {
            image.close()
        }
    }

    /**
     * Takes ownership of the bitmap and recycles it, so callers must not use it afterwards.
     */
    fun fetchTouchPointRound10RgbBitmapColorDetail(bitmap: Bitmap) {
        val radius = POINTER_RADIUS
        // The pixel data here is already the correct view orientation
        val w = bitmap.width
        val h = bitmap.height

        // 1. Calculate touch center in Bitmap coordinates
        // Here uses View coordinate mapping.
        // The touch point is scaled from the view size to the cropped bitmap size
        var centerX = if (pointX < 0) w / 2 else (pointX * w / mPictureView.width).coerceIn(0, w - 1)
        var centerY = if (pointY < 0) h / 2 else (pointY * h / mPictureView.height).coerceIn(0, h - 1)

        val halfRadius = radius / 2
        val startX = (centerX - halfRadius).coerceAtLeast(0)
        val startY = (centerY - halfRadius).coerceAtLeast(0)
        val endX = (startX + radius).coerceAtMost(w)
        val endY = (startY + radius).coerceAtMost(h)

        // Long totals leave headroom when summing many channel values.
        var rTotal = 0L
        var gTotal = 0L
        var bTotal = 0L
        var validCount = 0

        for (y in startY until endY) {
            for (x in startX until endX) {
                val color = bitmap.getPixel(x, y)
                rTotal += Color.red(color)
                gTotal += Color.green(color)
                bTotal += Color.blue(color)
                validCount++
            }
        }

        // Only reports a color when at least one pixel was read.
        if (validCount > 0) {
            val resultR = (rTotal / validCount).toInt()
            val resultG = (gTotal / validCount).toInt()
            val resultB = (bTotal / validCount).toInt()
            post { mOnColorSelectedListener?.onColorSelected(resultR, resultG, resultB) }
        }
        bitmap.recycle()
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun fetchTouchPointRound10YUVColor(image: ImageProxy) {
        if (image.format != ImageFormat.YUV_420_888) {
            return
        }


        // The frame is closed right after conversion; after that only its width and height are
        // read.
        val bitmap = convertImageProxyToBitmap(image)
        image.close()

        bitmap?.let { bmp ->

            val w = image.width
            val h = image.height


            // Map the touch point to bitmap coordinates
            val realCenterX = if (pointX < 0) w / 2 else pointX * w / mPictureView.width
            val realCenterY = if (pointY < 0) h / 2 else pointY * h / mPictureView.height

            // Clamp the point to the bitmap bounds
            val safeX = if (realCenterX < 0) 0 else if (realCenterX <= w) realCenterX else w
            val safeY = if (realCenterY < 0) 0 else if (realCenterY <= h) realCenterY else h

            val color = bmp.getPixel(safeX, safeY)


            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            post {
                mOnColorSelectedListener?.onColorSelected(r, g, b)
            }
        }
    }

    /**
     * Copies the plane 0 bytes and then the plane 2 bytes into one array treated as NV21, encodes
     * it as a quality-50 JPEG, and decodes that JPEG back, returning null when decoding fails.
     */
    private fun convertImageProxyToBitmap(imageProxy: ImageProxy): Bitmap? {
        val yBuffer = imageProxy.planes[0].buffer // Y
        val vuBuffer = imageProxy.planes[2].buffer // VU

        val ySize = yBuffer.remaining()
        val vuSize = vuBuffer.remaining()

        val nv21 = ByteArray(ySize + vuSize)

        yBuffer.get(nv21, 0, ySize)
        vuBuffer.get(nv21, ySize, vuSize)

        val yuvImage =
            YuvImage(nv21, ImageFormat.NV21, imageProxy.width, imageProxy.height, null)
        val out = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)
        val imageBytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

    }

    /**
     * Rewinds first so the whole buffer is copied whatever its current position.
     */
    private fun ByteBuffer.toByteArray(): ByteArray {
        rewind() // Rewind the buffer to zero
        val data = ByteArray(remaining())
        get(data) // Copy the buffer into a byte array
        return data // Return the byte array
    }

    /**
     * For example, width 640 gives rowBytes 2560, and with rowStride 2592 each row copies 2560
     * bytes and skips 32 bytes of padding. When there is no padding, the same buffer is returned.
     */
    private fun packRgbaRows(buffer: ByteBuffer, rowStride: Int, width: Int, height: Int): ByteBuffer {
        val rowBytes = width * 4
        if (rowStride == rowBytes) return buffer
        val packed = ByteBuffer.allocate(rowBytes * height)
        val row = ByteArray(rowBytes)
        for (y in 0 until height) {
            buffer.position(y * rowStride)
            buffer.get(row)
            packed.put(row)
        }
        // Rewound so copyPixelsFromBuffer reads from the first pixel.
        packed.rewind()
        return packed
    }


    @SuppressLint("UnsafeOptInUsageError")
    private fun fetchCenterPointRound10RgbColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) {
            return
        }

        val buffer = image.planes[0].buffer
        buffer.rewind()
        val w = image.width
        val h = image.height

        // For w 640, (640-5)/2 gives startX 317, so columns 317 to 321 are averaged.
        val startX = (w - POINTER_RADIUS) / 2
        val startY = (h - POINTER_RADIUS) / 2

        var rTotal = 0
        var gTotal = 0
        var bTotal = 0

        for (i in startY until startY + POINTER_RADIUS) {
            for (x in startX until startX + POINTER_RADIUS) {
                // Unlike the touch path, rows here advance by the plane's rowStride.
                buffer.position(i * image.planes[0].rowStride + x * 4)
                rTotal += (buffer.get().toInt() and 0xFF)
                gTotal += (buffer.get().toInt() and 0xFF)
                bTotal += (buffer.get().toInt() and 0xFF)
                buffer.get()
            }
        }

        // Divides by the fixed area of 25 pixels.
        val resultR = rTotal / (POINTER_RADIUS * POINTER_RADIUS)
        val resultG = gTotal / (POINTER_RADIUS * POINTER_RADIUS)
        val resultB = bTotal / (POINTER_RADIUS * POINTER_RADIUS)


        post {
            mOnColorSelectedListener?.onColorSelected(resultR, resultG, resultB)
        }

        image.close()
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun fetchCenterPointRgbColor(image: ImageProxy) {
        if (image.format != PixelFormat.RGBA_8888) {
            return
        }

        val buffer = image.planes[0].buffer
        buffer.rewind()
        val w = image.width
        val h = image.height

        val centerX = w / 2
        val centerY = h / 2
        // Reads the single pixel at the frame center, with rows taken as w*4 bytes.
        buffer.position((centerY) * w * 4 + centerX * 4)

        val r = buffer.get().toInt() and 0xFF
        val g = buffer.get().toInt() and 0xFF
        val b = buffer.get().toInt() and 0xFF
        buffer.get()

        post {
            mOnColorSelectedListener?.onColorSelected(r, g, b)
        }

        image.close()
    }

    /**
     * Persists the current pointer center under the keys pointX and pointY.
     */
    fun savePointCoordinate() {
        SpUtils.encode("pointX", pointX)
        SpUtils.encode("pointY", pointY)
    }

    fun setOnColorSelectedListener(onColorSelectedListener: OnColorSelectedListener) {
        mOnColorSelectedListener = onColorSelectedListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a movable focus, touches get default View handling and the pointer never moves.
        if (!focusCanChange) {
            return super.onTouchEvent(event)
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only reports that a touch started; the point changes on ACTION_MOVE.
                mOnColorSelectedListener?.onTouchStatus(true)
            }

            MotionEvent.ACTION_MOVE -> {
                isTouchChangePoint = true
                mPointerRing?.let {
                    // Centers the ring on the finger, then clamps it inside the preview. For
                    // example, with a 60-wide ring and x 10, newLeft becomes -20, then 0, so
                    // pointX becomes 30.
                    var newLeft = x - it.width / 2
                    var newTop = y - it.height / 2

                    if (newLeft < 0) {
                        newLeft = 0
                    }
                    if (newTop < 0) {
                        newTop = 0
                    }

                    val maxX = mPictureView.width - it.width
                    val maxY = mPictureView.height - it.height

                    if (newLeft > maxX) {
                        newLeft = maxX
                    }
                    if (newTop > maxY) {
                        newTop = maxY
                    }
                    onChangePointerRingViewLayout(newLeft, newTop)

                    // The stored point is the clamped ring center, not the raw finger position.
                    pointX = newLeft + it.width / 2
                    pointY = newTop + it.height / 2
                    logD("CameraXColorPickerPreview", "pointX:${pointX},pointY:${pointY}")
                }
            }

            MotionEvent.ACTION_UP -> {
                mOnColorSelectedListener?.onTouchStatus(false)
            }
        }
        // Returning true keeps this view receiving the later move and up events.
        return true
    }

    /**
     * Positions the ring through its margins and start gravity; other LayoutParams types are left
     * unchanged.
     */
    private fun onChangePointerRingViewLayout(newLeft: Int, newTop: Int) {
        mPointerRing?.let {
            val layoutParams = it.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                val params = layoutParams
                params.leftMargin = newLeft
                params.topMargin = newTop
                params.gravity = Gravity.START
                it.layoutParams = params
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // shutdown lets an analysis that is already running finish but accepts no new tasks; the
        // camera binding itself follows the lifecycleOwner.
        if (!cameraThreadExecutor.isShutdown) {
            cameraThreadExecutor.shutdown()
        }
    }


    /**
     * onTouchStatus has a default no-op body, so implementers only need onColorSelected.
     */
    interface OnColorSelectedListener {
        fun onColorSelected(rgbR: Int, rgbG: Int, rgbB: Int)

        fun onTouchStatus(isTouchNow: Boolean) {
            // NOP
        }
    }

}
