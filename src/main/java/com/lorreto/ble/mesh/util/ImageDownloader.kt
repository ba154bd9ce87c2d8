/*
 * Fetches every URL through Glide as a bitmap, scales and centre-crops each one to the size28 ×
 * size36 dimensions, and reports once all requests have ended. Each request has its own
 * CustomTarget, but all of them update the same two local counters, and onComplete runs when those
 * counters add up to the list size. The bitmaps are not kept: disk caching of the transformed
 * resource is the only lasting result. CropSquareTransformation does the crop, and its constant ID
 * feeds both the disk cache key and its equality, so Glide treats every instance as the same
 * transform.
 */
package com.lorreto.ble.mesh.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorreto.ble.mesh.R

import java.security.MessageDigest

object ImageDownloader {

    /**
     * 下载多张图片并进行裁剪，全部下载完成（成功或失败）后触发回调。
     *
     * @param context 上下文
     * @param urls    图片URL列表
     * @param onComplete 完成回调，参数表示是否全部成功
     */
    @SuppressLint("CheckResult")
    fun downloadAndCropImages(
        context: Context,
        urls: List<String>,
        onComplete: (isAllSuccess: Boolean) -> Unit
    ) {
        // getDimension returns pixels as a float for the current density, and toInt truncates it;
        // these become the override size and so the outWidth/outHeight seen by the transformation.
        val targetWidth = context.resources.getDimension(R.dimen.size28).toInt()
        val targetHeight = context.resources.getDimension(R.dimen.size36).toInt()
        // These counters are captured by every target object, so they act as shared state across
        // all requests started in this call.
        var successCount = 0
        var failCount = 0

        // With an empty list no request starts, so onComplete is invoked at once.
        if (urls.isEmpty()) {
            onComplete(true)
            return
        }
        for (url in urls) {
            // Each list entry starts its own request, so a duplicate URL is counted twice.
            // RESOURCE caches the transformed bitmap on disk, and skipping the memory cache makes
            // a repeat call decode again from disk or the network.
            Glide.with(context).asBitmap()
                .load(url)
                .apply(
                    RequestOptions()
                        .transform(CropSquareTransformation())
                        .override(targetWidth, targetHeight)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true)
                )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        Log.d("TAG", "onResourceReady:${url}")
                        successCount++
                        checkCompletion()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.d("TAG", "onLoadFailed:${url}")
                        failCount++
                        checkCompletion()
                    }

                    // Nothing to release, since the bitmap is never held after onResourceReady.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // no-op
                    }

                    private fun checkCompletion() {
                        val total = successCount + failCount
                        // Worked case: with 3 URLs, 2 loaded and 1 failed, the total reaches 3 on
                        // the last callback and onComplete receives false.
                        if (total == urls.size) {
                            // 全部下载完成
                            Log.d("TAG", "allLoadCompletion: successSize：${successCount}")
                            // True only when no request failed.
                            onComplete(successCount == urls.size)
                        }
                    }
                })
        }
    }

    /**
     * Despite the name, it crops to whatever outWidth × outHeight Glide passes in, which is only
     * square if the override is square.
     */
    class CropSquareTransformation : BitmapTransformation() {
        companion object {
            private const val ID = "com.lorreto.CropSquareTransformation"
            /**
             * The bytes use Kotlin's default UTF-8 encoding and never change, so the cache key
             * stays stable between runs.
             */
            private val ID_BYTES: ByteArray = ID.toByteArray()
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Mixing the ID into the key keeps cached output of this transform separate from
            // untransformed or differently transformed copies of the same URL.
            messageDigest.update(ID_BYTES)
        }

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            Log.d(
                "TAG",
                "outWidth:${outWidth}, outHeight:${outHeight}"
            )
            return getBitmapByTargetImgRatio(toTransform, outWidth, outHeight)

        }

        @Suppress("unused")
        private fun getBitampBySourceRatio(
            source: Bitmap,
            targetWidth: Int,
            targetHeight: Int
        ): Bitmap {
            val scale = minOf(
                targetWidth / source.width.toFloat(),
                targetHeight / source.height.toFloat()
            )

            // 计算缩放后的宽高
            val scaledWidth = source.width * scale
            val scaledHeight = source.height * scale

            Log.d(
                "TAG", """
                sourceWH:${source.width},${source.height}, radio:${source.width.toFloat() / source.height};
                targetWH:${targetWidth},${targetHeight}, radio:${targetWidth.toFloat() / targetHeight};
                newWH:$scaledWidth,${scaledHeight}, radio:${scaledWidth / scaledHeight};
                """.trimIndent()
            )

            // 从原图中裁剪出目标区域
            return Bitmap.createBitmap(
                source,
                ((targetWidth - scaledWidth) / 2).toInt(),
                ((targetHeight - scaledHeight) / 2).toInt(),
                scaledWidth.toInt(),
                scaledHeight.toInt(),
                null,
                true
            )
        }

        /**
         * 等比缩放原图，使其尽量填满目标区域，多余部分裁剪
         *
         * @param source 原图 Bitmap
         * @param targetWidth 目标宽度
         * @param targetHeight 目标高度
         * @return 处理后的 Bitmap，大小固定为 targetWidth x targetHeight
         */
        private fun getBitmapByTargetImgRatio(
            source: Bitmap,
            targetWidth: Int,
            targetHeight: Int
        ): Bitmap {
            // Comparing width/height ratios decides which side is scaled to fit exactly; the other
            // side then overflows and is cropped.
            val sourceRatio = source.width.toFloat() / source.height
            val targetRatio = targetWidth.toFloat() / targetHeight

            val newWidth: Int
            val newHeight: Int

            // Worked case: a 200×100 source (ratio 2.0) against a 28×36 target (≈0.78) is wider,
            // so the scale is 0.36, giving 72×36, then xOffset (72−28)/2 = 22 and yOffset 0.
            if (sourceRatio > targetRatio) {
                // 图片比目标宽高比“更宽”，按高度缩放
                val scale = targetHeight.toFloat() / source.height
                newWidth = (source.width * scale).toInt()
                newHeight = targetHeight
            } else {
                // 图片比目标宽高比“更高”，按宽度缩放
                val scale = targetWidth.toFloat() / source.width
                // Worked case: a 100×200 source (0.5) scales by 0.28 to 28×56, so yOffset is
                // (56−36)/2 = 10.
                newWidth = targetWidth
                newHeight = (source.height * scale).toInt()
            }

            // 缩放图片
            val scaledBitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, true)

            // 居中裁剪
            val xOffset = (scaledBitmap.width - targetWidth) / 2
            // Integer division sends an odd leftover pixel to the right or bottom edge.
            val yOffset = (scaledBitmap.height - targetHeight) / 2

            // The result always has exactly the requested size; the scaled intermediate is a
            // separate bitmap from the source.
            return Bitmap.createBitmap(
                scaledBitmap,
                xOffset,
                yOffset,
                targetWidth,
                targetHeight
            )
        }



        /**
         * Every instance is equal to every other, which matches the constant hashCode and the
         * constant cache key.
         */
        override fun equals(other: Any?): Boolean {
            return other is CropSquareTransformation
        }

        override fun hashCode(): Int {
            return ID.hashCode()
        }
    }


}
