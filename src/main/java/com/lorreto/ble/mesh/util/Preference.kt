/*
 * Delegates a Kotlin property to one key in a single app-wide SharedPreferences file, so reading
 * or assigning the property loads or saves that key. The runtime type of the default (on read) or
 * of the assigned value (on write) picks the typed getter or putter. Long, String, Int, Boolean
 * and Float are stored natively, and anything else is Java-serialized into a URL-encoded string.
 * All instances share the lazily opened file, which the companion can clear whole or per key.
 */
package com.lorreto.ble.mesh.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.lorreto.ble.mesh.MineApp
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KProperty

/**
 *   @Description : kotlin 属性委托实现 SharedPreferences工具类
 */

@SuppressLint("CommitPrefEdits")
class Preference<T>(
    val name: String,
    private val defaultValue: T
) {
    /**
     * The key is always name; the delegated property's own name and owner are ignored.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getSharedPreferences(name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharedPreferences(name, value)
    }

    private fun putSharedPreferences(name: String, value: T) {
        val editor = prefs.edit()  //获取编辑器对象
        // The stored type follows the value, so a key written as one type must be read with a
        // default of the same type, or the typed getter throws ClassCastException.
        when (value) {//插入或修改value
            is Long -> {
                editor.putLong(name, value)
            }
            is String -> {
                editor.putString(name, value)
            }
            is Int -> {
                editor.putInt(name, value)
            }
            is Boolean -> {
                editor.putBoolean(name, value)
            }
            is Float -> {
                editor.putFloat(name, value)
            }
            else -> {
                editor.putString(name, serialize(value))
            }
        }
        // apply updates memory at once and writes to disk asynchronously.
        editor.apply()//提交修改
    }

    @Suppress("UNCHECKED_CAST")
    private fun getSharedPreferences(name: String, o: T): T {
        return with(prefs) {
            // For example, a default of 0 routes to getInt, while a default list routes to else.
            // There, the serialized default stands in for a missing key, so it deserializes back
            // to an equal copy.
            val res: Any? = when (o) {
                is Long -> {
                    getLong(name, o)
                }
                is String -> {
                    getString(name, o)
                }
                is Int -> {
                    getInt(name, o)
                }
                is Boolean -> {
                    getBoolean(name, o)
                }
                is Float -> {
                    getFloat(name, o)
                }
                else -> {
                    val string = getString(name, serialize(o))
                    val objectString = if (string != null) {
                        deSerialization(string)
                    } else {
                        null
                    }
                    objectString
                }
            }
            // A null result, such as a null default deserialized back, makes !! throw
            // NullPointerException.
            res!! as T
        }
    }

    private fun <A> serialize(obj: A): String {
        val byteArrayOutputStream = ByteArrayOutputStream()//新建byte数组输出流
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)//新建对象输出流
        objectOutputStream.writeObject(obj)//数据流写入对象
        // 使用URLEncoder.encode把转换后的字符串值进行utf-8编码
        val serStr = URLEncoder.encode(byteArrayOutputStream.toString("ISO-8859-1"), "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return serStr
    }

    /**
     * 反序列化对象
     *
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A> deSerialization(str: String): A {
        val redStr = URLDecoder.decode(str, "UTF-8")
        val byteArrayInputStream = ByteArrayInputStream(redStr.toByteArray(charset("ISO-8859-1")))
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        val obj = objectInputStream.readObject()
        objectInputStream.close()
        byteArrayInputStream.close()
        return obj as A
    }


    /**
     * Checks any key in the shared file, not only name.
     */
    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    fun getAll(): Map<String, *> {
        return prefs.all
    }

    companion object {
        private const val file_name = "kotlin_mvp_file"
        private val prefs: SharedPreferences by lazy {
            MineApp.getAppContext()
                .getSharedPreferences(file_name, Context.MODE_PRIVATE) //私有数据
        }

        fun clearPreference() {
            prefs.edit().clear().apply()
        }

        fun clearPreference(key: String) {
            prefs.edit().remove(key).apply()
        }
    }
}
