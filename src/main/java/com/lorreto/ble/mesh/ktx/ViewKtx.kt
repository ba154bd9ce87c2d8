/*
 * Extension helpers for Android views: visibility, enabled and selected toggles, layout-param
 * sizing, size and click animations, click debouncing and double-click detection, Glide image
 * loading, bitmap capture, and a flight animation along a quadratic Bézier curve. The size setters
 * fall back to a new MATCH_PARENT by WRAP_CONTENT ViewGroup.LayoutParams when the view has none.
 * The size animations call those setters on every frame. Their start size is read inside post, so
 * it is taken when the queued runnable runs rather than at call time. startBezierTo snapshots the
 * view with createViewBitmap, floats that copy over the Activity content and moves it with
 * calculateBezierPoint.
 */
package com.lorreto.ble.mesh.ktx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.core.animation.addListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.lorreto.ble.mesh.R
import kotlin.math.min

/**
 * View 相关扩展函数
 *
 */

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * On the JVM, both this function and the isVisible extension property below would compile to
 * isVisible(View), so the JvmName keeps the two signatures apart; the same applies to isGone.
 */
@JvmName("isVisibleNow")
fun View.isVisible(): Boolean = visibility == View.VISIBLE

@JvmName("isGoneNow")
fun View.isGone(): Boolean = visibility == View.GONE

/**
 * With no arguments the vararg array is empty and nothing happens; the visible and invisible
 * overloads below behave the same way.
 */
fun gone(vararg views: View) = views.forEach { it.gone() }

fun visible(vararg views: View) = views.forEach { it.visible() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

val View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE

val View.isGone: Boolean
    get() = visibility == View.GONE

fun View.enable() {
    isEnabled = true
}

fun View.unEnable() {
    isEnabled = false
}

fun View.select() {
    isSelected = true
}

fun View.unSelect() {
    isSelected = false
}

/** 设置高度 */
fun View.height(height: Int): View {
    // A view with no layout params yet gets MATCH_PARENT by WRAP_CONTENT, and only the height is
    // then overridden. Writing layoutParams back goes through setLayoutParams, which requests a
    // new layout. The view is returned so calls can be chained.
    val lp = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    lp.height = height
    layoutParams = lp
    return this
}

/** 设置宽度 */
fun View.width(width: Int): View {
    // Same fallback as height, but here the width replaces MATCH_PARENT and the height stays
    // WRAP_CONTENT.
    val lp = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    lp.width = width
    layoutParams = lp
    return this
}

/** 设置宽高 */
fun View.widthAndHeight(width: Int, height: Int): View {
    val lp = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    lp.width = width
    lp.height = height
    layoutParams = lp
    return this
}

/** View 的宽度 大小变化动画 */
fun View.animateWidth(
    targetValue: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    // The animator is created without values, and the posted block gives it int values, so the Int
    // cast in the update listener holds. The animator is returned at once, before it has been
    // started.
    val animator = ValueAnimator().apply {
        addUpdateListener {
            width(it.animatedValue as Int)
            action?.invoke(it.animatedFraction)
        }
        listener?.let { addListener(it) }
        this.duration = duration
    }
    post {
        // The start width is read when the posted runnable runs. For example, a width of 100
        // animated to 300 is 200 when the interpolated fraction is 0.5.
        animator.setIntValues(width, targetValue)
        animator.start()
    }
    return animator
}

/** View 的高度 大小变化动画 */
fun View.animateHeight(
    targetValue: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    val animator = ValueAnimator().apply {
        addUpdateListener {
            height(it.animatedValue as Int)
            action?.invoke(it.animatedFraction)
        }
        listener?.let { addListener(it) }
        this.duration = duration
    }
    post {
        // As in animateWidth, the start height is read in the posted block and fed through
        // height() on each frame.
        animator.setIntValues(height, targetValue)
        animator.start()
    }
    return animator
}

/** View 的 宽高 大小变化动画 */
fun View.animateWidthAndHeight(
    targetWidth: Int,
    targetHeight: Int,
    duration: Long = 400,
    listener: Animator.AnimatorListener? = null,
    action: ((Float) -> Unit)? = null
): ValueAnimator? {
    // The posted block sets this captured start height before start(), so the update listener sees
    // the real value rather than 0.
    var animationHeight = 0
    val intEvaluator = IntEvaluator()
    val animator = ValueAnimator().apply {
        addUpdateListener {
            val width = it.animatedValue as Int
            // The width comes from the animator's int values, and the height is interpolated from
            // the same fraction, so both reach their targets together. For example, a height of 50
            // animated to 150 at fraction 0.4 gives 50 + 0.4 × 100 = 90.
            val height = intEvaluator.evaluate(
                it.animatedFraction.toFloat(), animationHeight, targetHeight
            )
            widthAndHeight(width, height)
            action?.invoke(it.animatedFraction)
        }
        listener?.let { addListener(it) }
        this.duration = duration
    }
    post {
        animationHeight = height
        animator.setIntValues(width, targetWidth)
        animator.start()
    }
    return animator
}

/** 获取视图ID，如果id为空，就给一个 */
fun View.getViewId(): Int {
    // The generated id is assigned to the view, so repeated calls return the same value.
    if (id == View.NO_ID) id = View.generateViewId()
    return id
}

/** 扩展点击事件，防抖动（同一视图在间隔时间内的重复点击无效） */
fun View.clickDelay(clickAction: () -> Unit) {
    // The last clicked view's hash and click time sit in shared ViewClickDelay fields, and every
    // view using clickDelay reads them. A click on a different view runs at once and takes over
    // the record. A repeat on the same view runs only once more than SPACE_TIME ms have passed
    // since its last accepted click.
    this.setOnClickListener {
        if (this.hashCode() != ViewClickDelay.hash) {
            ViewClickDelay.hash = this.hashCode()
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
            clickAction()
        }
    }
}

/**
 * All children start their animations together, and only the last child gets onEnd. An empty group
 * starts nothing and never calls onEnd.
 */
fun ViewGroup.doClickAnimator(onEnd: () -> Unit) {
    for (i in 0 until childCount) {
        val childView = getChildAt(i)
        childView.doClickAnimator(if (i == (childCount - 1)) onEnd else null)
    }
}

/** 点击动画事件 */
fun View.doClickAnimator(onEnd: (() -> Unit)? = null) {
    // Both axes shrink to half size and return within 200 ms, played together by the AnimatorSet.
    // Its end listener is the only place onEnd is invoked.
    val scaleOutX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0.5f, 1f)
    val scaleOutY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0.5f, 1f)
    scaleOutX.duration = 200
    scaleOutY.duration = 200
    scaleOutX.interpolator = AccelerateDecelerateInterpolator()
    scaleOutY.interpolator = AccelerateDecelerateInterpolator()
    val animSet = AnimatorSet()
    animSet.play(scaleOutX).with(scaleOutY)
    animSet.addListener(object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    })
    animSet.start()
}

fun View.setTouchRect(expandTouchWidth: Int) {
    // The view must already have a parent, because a null parent fails this cast. The hit rect is
    // read in the parent's posted runnable, in parent coordinates.
    val parentView = parent as View
    parentView.post {
        val rect = Rect().also(::getHitRect)
        // Each side grows by expandTouchWidth. For example, a rect from (10,10) to (50,50) grown
        // by 20 becomes (-10,-10) to (70,70). The parent holds a single touchDelegate, so a later
        // call for another child replaces this one.
        rect.top -= expandTouchWidth
        rect.bottom += expandTouchWidth
        rect.left -= expandTouchWidth
        rect.right += expandTouchWidth
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/** 视图跟着 BottomSheetBehavior 拉伸动画 */
fun View.onTranslationYBottomInOut(slideOffset: Float) {
    // An offset of 1 gives translation 0 (fully shown), and 0 pushes the view down by its full
    // height. For example, height 200 at offset 0.25 gives 150.
    translationY = height - height * slideOffset
}

/** 视图的进入退出 */
@Deprecated("不好用，过程中会跳动")
fun View.onAnimVisibleBottomInOut(offset: Float, onEnd: (() -> Unit)? = null) {
    post {
        // translationY runs from height − height × offset down to 0. For example, height 200 at
        // offset 0.5 animates from 100 to 0. With offset 0 the translation is left untouched, but
        // the animator still runs and onEnd still fires.
        val translatedY = (height * offset)
        ValueAnimator.ofFloat(height - translatedY, 0f).apply {
            addUpdateListener {
                if (offset != 0f) translationY = it.animatedValue as Float
            }
            addListener(onEnd = { onEnd?.invoke() })
            duration = 500
        }.start()
    }
}

/** Glide 图片加载  */
fun ImageView.onGlideWithImageUrl(url: String?, imageType: GlideImageType = GlideImageType.Light) {
    // The same resource serves as both placeholder and error image for the chosen type.
    val defaultImage =
        when (imageType) {
            GlideImageType.User -> R.mipmap.icon_user
            GlideImageType.Light -> R.drawable.ic_default_light
            GlideImageType.Motion -> R.color.transparent
        }
    try {
        // The URL is wrapped with a Referer header. If building the GlideUrl throws, the catch
        // block repeats the request with the plain string and no header.
        val glideUrl = GlideUrl(
            url, LazyHeaders.Builder().addHeader(
                "Referer",
                "https://www.lighting.example"
            ).build()
        )
        // Disk caching is off, so each load goes back to the source, while Glide's memory cache
        // still applies. Images are center-cropped.
        Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(defaultImage)
            .apply(
                RequestOptions.bitmapTransform(CenterCrop())
                    .error(defaultImage)
            )
            .into(this)
    } catch (e: Exception) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(defaultImage)
            .apply(
                RequestOptions.bitmapTransform(CenterCrop())
                    .error(defaultImage)
            )
            .into(this)
    }
}

fun ImageView.onGlideWithIconRes(iconRes: Int) {
    // This uses Glide's default options: no placeholder, no error image and no explicit transform.
    Glide.with(context).load(iconRes).into(this)
}

/** 取消Glide图片加载  */
fun ImageView.onGlideCancelLoadImage() {
    // clear cancels any pending request for this ImageView and releases the resource it holds.
    Glide.with(this.context).clear(this)
}

@Deprecated("不好用，放弃了")
fun View.parabolaTo(targetView: View, duration: Long = 5000) {
    // A parabola y = ax² + bx + c is fitted in screen coordinates through three points: the start,
    // a point midway in x and 500 px above the start, and the target. x then moves linearly with
    // the fraction, and y follows the curve.
    val srcLocation = IntArray(2).also(::getLocationOnScreen)
    val dstLocation = IntArray(2).also(targetView::getLocationOnScreen)
    val endX = dstLocation[0] - srcLocation[0]
    val middleX = (dstLocation[0] + srcLocation[0]) / 2
    val middleY = srcLocation[1] - 500

    val a: Float = (dstLocation[1] - srcLocation[1] - 1F * (middleY - srcLocation[1]) * (dstLocation[0] - srcLocation[0]) /
            (middleX - srcLocation[0])) /
            (dstLocation[0].toFloat() * dstLocation[0] - srcLocation[0].toFloat() * srcLocation[0] - (dstLocation[0] - srcLocation[0]) *
                    (srcLocation[0].toFloat() + middleX))
    val b: Float = (1F * middleY - srcLocation[1] - a * srcLocation[0] * srcLocation[0] + a * middleX * middleX) /
            (middleX - srcLocation[0])
    val c: Float = 1F * srcLocation[1] - a * srcLocation[0] * srcLocation[0] - b * srcLocation[0]

    val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
    valueAnimator.duration = duration
    valueAnimator.addUpdateListener {
        val value = it.animatedFraction
        val pointX = srcLocation[0] + value * endX
        val pointY = a * pointX * pointX + b * pointX + c
        // The offsets are relative to the start location, so the view itself moves rather than a
        // copy.
        translationX = pointX - srcLocation[0]
        translationY = pointY - srcLocation[1]
    }
    valueAnimator.start()
}

/**
 * View 贝塞尔曲线飞入指定视图
 * @param endView 目标视图
 * @param duration 动画时间
 * @param curveHeight 曲线高度 (默认 300px)
 * @param onAnimationEnd 动画结束回调
 */
fun View.startBezierTo(
    endView: View,
    duration: Long = 800L,
    curveHeight: Float = 300f,
    onAnimationEnd: (() -> Unit)? = null
) {
    // 1. 获取起点和终点的坐标 (中心点)
    val startLocation = IntArray(2)
    val endLocation = IntArray(2)
    this.getLocationOnScreen(startLocation)
    endView.getLocationOnScreen(endLocation)
    // contentLocation stays (0,0) when the context is not an Activity.
    val contentLocation = IntArray(2)
    (this.context as? Activity)?.findViewById<View>(android.R.id.content)?.getLocationOnScreen(contentLocation)
    // Centres are in screen coordinates. The flying copy sits on the Activity content, so its x
    // and y are offset by the content's screen position.
    val startX = startLocation[0] + this.width / 2f
    val startY = startLocation[1] + this.height / 2f
    val endX = endLocation[0] + endView.width / 2f
    val endY = endLocation[1] + endView.height / 2f

    // 2. 计算控制点 (Control Point)
    // X: 取起点和终点的中间
    val controlX = (startX + endX) / 2
    // Y: 取起点的高度向上抬起 curveHeight
    val controlY = startY - curveHeight

    // 3. 创建一个飞行中的替身视图
    // 因为要在屏幕上跑，单纯的 View 不够，需要图片替身
    val flyingView = ImageView(this.context).apply {
        // The snapshot is taken once, at call time, so later changes to the source view do not
        // show on the copy.
        setImageBitmap(this@startBezierTo.createViewBitmap())
        // 初始大小
        layoutParams = ViewGroup.LayoutParams(this@startBezierTo.width, this@startBezierTo.height)
    }

    // 4. 开始动画
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animation ->
            val t = animation.animatedValue as Float
            // --- 计算当前位置 (二次贝塞尔公式) ---
            val p = calculateBezierPoint(
                t,
                PointF(startX, startY),
                PointF(controlX, controlY),
                PointF(endX, endY)
            )

            // --- 更新飞行视图的位置 ---
            // flyingView 放在内容区上，需减去内容区在屏幕上的坐标
            flyingView.x = p.x - contentLocation[0] - flyingView.width / 2
            flyingView.y = p.y - contentLocation[1] - flyingView.height / 2

            // --- 视觉效果优化：飞入时缩小 ---
            // t = 0~1, scale 从 1.0 缩小到 0.25
            val scale = 1f - (0.75f * t)
            flyingView.scaleX = scale
            flyingView.scaleY = scale

            // --- 视觉效果优化：透明度 ---
            flyingView.alpha = min(1f, t * 5f) // 起始阶段淡入
        }
        addListener(object : AnimatorListenerAdapter() {
            // The copy is added when the animation starts, using its own layout params sized to
            // the source view. With a non-Activity context it is never added.
            override fun onAnimationStart(animation: Animator) {
                // 将替身添加到 Activity 的 Window 上，使其浮在所有内容之上
                (this@startBezierTo.context as? Activity)?.addContentView(
                    flyingView,
                    flyingView.layoutParams
                )
            }

            override fun onAnimationEnd(animation: Animator) {
                // 动画结束，移除替身
                (flyingView.parent as? ViewGroup)?.removeView(flyingView)
                onAnimationEnd?.invoke()
            }
        })
    }
    animator.start()
}

/**
 * 计算二次贝塞尔曲线上的点
 * 公式: B(t) = (1-t)^2 * start + 2(1-t)t * control + t^2 * end
 */
fun calculateBezierPoint(t: Float, start: PointF, control: PointF, end: PointF): PointF {
    // The weights always sum to 1. At t = 0.5 they are 0.25, 0.5 and 0.25, so the point is a
    // quarter of the way to each end and half of the way to the control point.
    val u = 1 - t
    val tt = t * t
    val uu = u * u
    val ut2 = 2 * t * u
    val x = uu * start.x + ut2 * control.x + tt * end.x
    val y = uu * start.y + ut2 * control.y + tt * end.y
    return PointF(x, y)
}

/** 设置放缩 View */
fun View.scaleAnim(scaleValue: Float) {
    // The scale reaches scaleValue in 200 ms, then the end action runs a second 200 ms animation
    // back to 1.
    animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(200).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }.start()
}

/**
 * 将当前 View 绘制到 Bitmap 中，并通过回调返回
 */
fun View.captureView2Bitmap(callback: (Bitmap) -> Unit) {
    // The view is drawn synchronously on the calling thread, and the callback gets the bitmap
    // before this function returns.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    callback(bitmap)
}

/**
 * 这里给GLSurfaceView截图，不能直接用view.draw(canvas)进行截图
 * PixelCopy类是Android 8.0后才引入的
 * 在 Activity 中截取指定 videoView 区域
 */
fun Activity.copyPixel2Bitmap(view: View, callback: (Bitmap) -> Unit) {
    // PixelCopy needs API 26. The source rect is in window coordinates, so the view's location is
    // taken with getLocationInWindow.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

    val locationOfViewInWindow = IntArray(2)
    view.getLocationInWindow(locationOfViewInWindow)

    // 使用 PixelCopy 从 Window 中复制像素
    PixelCopy.request(
        window,
        Rect(
            locationOfViewInWindow[0], // 视图在窗口中的 X
            locationOfViewInWindow[1], // 视图在窗口中的 Y
            locationOfViewInWindow[0] + view.width,
            locationOfViewInWindow[1] + view.height
        ),
        bitmap,
        { result ->
            if (result == PixelCopy.SUCCESS) {
                // 成功获取到图片
                callback(bitmap)
            } else {
                // On failure only an error is logged, and the callback is never called.
                Log.e("Capture", "Failed to capture view")
            }
        },
        // 回调在哪个线程，可以自己设定，这里给主线程
        Handler(Looper.getMainLooper())
    )
}

/**
 * 将当前 View 绘制到 Bitmap 中
 */
fun View.createViewBitmap(): Bitmap {
    // 创建与 View 尺寸一致的 Bitmap
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // 创建 Canvas 画笔，并在 bitmap 上绘制
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}

/**
 * 给 View 设置一个链式的双击监听
 * @param doubleClickDelay 双击的阈值时间 (通常300ms以内)
 * @param onSingleClick 单击执行的逻辑
 * @param onDoubleClick 双击执行的逻辑
 */
fun View.setSmartClickListener(
    doubleClickDelay: Long = 300L,
    onSingleClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null
) {
    // 记录上一次点击时间
    var lastClickTime = 0L
    // 记录点击次数
    var clickCount = 0
    // 主线程 Handler 用于延时判定
    val handler = Handler(Looper.getMainLooper())

    // The handler, lastClickTime and clickCount belong to this listener alone, so clearing the
    // handler drops only this listener's reset task. With a 300 ms delay, clicks at 0 and 200 ms
    // run onSingleClick and then onDoubleClick. Clicks at 0 and 400 ms run onSingleClick twice,
    // because the reset at 300 ms makes the second click count as a first click again. A double
    // click is always preceded by a single click.
    this.setOnClickListener {
        val currentTime = System.currentTimeMillis()

        clickCount++

        if (clickCount == 1) {
            // 第一次点击：立即执行单击逻辑，并在 doubleClickDelay 后重置计数
            onSingleClick?.invoke()

            // If no second click arrives within doubleClickDelay, the count returns to 0.
            handler.postDelayed({
                // 延时到了，没有第二下，重置计数
                clickCount = 0
            }, doubleClickDelay)

        } else if (clickCount == 2) {
            // 第二次点击：判断时间差
            if (currentTime - lastClickTime < doubleClickDelay) {
                // 时间在有效期内 -> 触发双击
                // 必须移除之前的重置任务！否则紧接着计数会被清零
                handler.removeCallbacksAndMessages(null)

                // The reset task was already removed above, and the count is cleared right after
                // this.
                onDoubleClick?.invoke()
            } else {
                // 虽然是第二次点，但是时间太长了，视为单击
                onSingleClick?.invoke()
            }
            // 无论结果如何，双击后计数清零
            clickCount = 0
        }

        // lastClickTime is updated on every click, and the next click compares against it.
        lastClickTime = currentTime
    }
}
