/*
 * Logs a Bundle's keys, value types and estimated sizes in KB to Logcat. printBundleRecursive
 * sizes each value with estimateObjectSize, recurses into nested Bundles with a deeper indent and
 * hands ArrayList values to printArrayList. It then calls printTopKeys, which sizes every key a
 * second time and ranks them. Each size comes from writing into a pooled Parcel and dividing
 * dataSize by 1024, and an exception yields 0 instead of stopping the log.
 */
package com.lorreto.ble.mesh.util2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class BundleAnalyzer {

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers share one object; the
         * class holds no state, so separate instances behave the same.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BundleAnalyzer()
        }
    }

    /**
     * 打印Bundle的完整结构（递归）
     */
    fun printBundleRecursive(tag: String, bundle: Bundle?, indent: String = "") {
        // A null Bundle logs one line and ends, with no size or ranking.
        bundle ?: run {
            Log.d(tag, "${indent}Bundle is null")
            return
        }

        // The total includes nested values, so a parent's figure already counts its children; 2048
        // bytes prints as 2.00 KB.
        val totalSize = estimateBundleSize(bundle)
        Log.d(tag, "${indent}=== 开始分析 Bundle (总大小: ${String.format("%.2f", totalSize)} KB) ===")

        bundle.keySet().forEach { key ->
            val value = bundle.get(key)
            val size = estimateObjectSize(value)

            Log.d(
                tag, "${indent}├─ [$key] (${getTypeName(value)}) - " +
                        "${String.format("%.2f", size)} KB"
            )

            // Only nested Bundles and ArrayLists get extra detail, and each level adds "│  " to
            // the indent so children line up under their parent.
            when (value) {
                is Bundle -> {
                    // 递归打印嵌套的Bundle
                    printBundleRecursive(tag, value, "$indent│  ")
                }

                is ArrayList<*> -> {
                    // 打印ArrayList内容
                    printArrayList(tag, key, value, "$indent│  ")
                }
            }
        }

        // 打印最大的几个Key
        printTopKeys(tag, bundle, indent)
    }

    /**
     * 估算Bundle总大小
     */
    fun estimateBundleSize(bundle: Bundle?): Float {
        if (bundle == null) return 0f

        return try {
            // Parcel.obtain takes from a shared pool, so the parcel is recycled once dataSize has
            // been read.
            val parcel: Parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val size = parcel.dataSize()
            parcel.recycle()
            size / 1024f  // 转换为KB
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * 估算对象大小
     */
    private fun estimateObjectSize(obj: Any?): Float {
        if (obj == null) return 0f

        return try {
            val parcel: Parcel = Parcel.obtain()
            // The first matching branch wins, so Bundle is tested before Parcelable, which it also
            // implements, and String before Serializable.
            when (obj) {
                is Bundle -> parcel.writeBundle(obj)
                is String -> parcel.writeString(obj)
                is Int -> parcel.writeInt(obj)
                is Parcelable -> parcel.writeParcelable(obj, 0)
                is Serializable -> parcel.writeSerializable(obj)
                is ArrayList<*> -> {
                    // 逐项累加
                    var totalSize = 0
                    for (item in obj) {
                        totalSize += estimateObjectSize(item).toInt()
                    }
                    parcel.recycle()
                    return totalSize / 1024f
                }

                else -> {
                    // 其他类型尝试序列化
                    try {
                        val baos = ByteArrayOutputStream()
                        val oos = ObjectOutputStream(baos)
                        oos.writeObject(obj)
                        oos.close()
                        baos.size().toFloat()
                    } catch (e: Exception) {
                        0f
                    }
                }
            }
            val size = parcel.dataSize()
            parcel.recycle()
            size / 1024f
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * 打印ArrayList内容
     */
    private fun printArrayList(
        tag: String,
        key: String,
        list: ArrayList<*>,
        indent: String
    ) {
        Log.d(tag, "${indent}└─ ArrayList大小: ${list.size}")

        // Only Bundle items are sized; other items count toward the size line but are not listed.
        for ((index, item) in list.withIndex()) {
            if (item is Bundle) {
                val size = estimateBundleSize(item)
                Log.d(
                    tag,
                    "${indent}    [$index] Bundle大小: ${String.format("%.2f", size)} KB"
                )
            }
        }
    }

    /**
     * 打印最大的几个Key
     */
    private fun printTopKeys(tag: String, bundle: Bundle, indent: String) {
        // mutableMapOf keeps insertion order and sortedByDescending is stable, so keys of equal
        // size keep their keySet order in the ranking.
        val keySizes = mutableMapOf<String, Float>()

        bundle.keySet().forEach { key ->
            val value = bundle.get(key)
            val size = estimateObjectSize(value)
            keySizes[key] = size
        }

        // take(5) returns fewer entries when there are fewer keys; an empty Bundle prints only the
        // heading.
        val topKeys = keySizes.entries
            .sortedByDescending { it.value }
            .take(5)

        Log.d(tag, "${indent}=== 大小排名 TOP 5 ===")
        for ((index, entry) in topKeys.withIndex()) {
            Log.d(
                tag,
                "${indent}${index + 1}. '${entry.key}': ${String.format("%.2f", entry.value)} KB"
            )
        }
    }

    /**
     * 获取类型名称
     */
    private fun getTypeName(obj: Any?): String {
        // Bundle must precede Parcelable, and the boxed numbers and Boolean must precede
        // Serializable, or they would be reported under the broader name.
        return when (obj) {
            null -> "null"
            is Bundle -> "Bundle"
            is String -> "String"
            is Int -> "Int"
            is Boolean -> "Boolean"
            is Long -> "Long"
            is Float -> "Float"
            is Double -> "Double"
            is Parcelable -> "Parcelable(${obj.javaClass.simpleName})"
            is Serializable -> "Serializable(${obj.javaClass.simpleName})"
            is ArrayList<*> -> "ArrayList<${obj.firstOrNull()?.javaClass?.simpleName ?: "?"}>"
            else -> obj.javaClass.simpleName
        }
    }
}
