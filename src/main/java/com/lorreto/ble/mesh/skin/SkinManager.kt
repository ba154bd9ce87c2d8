/*
 * Saves the chosen skin as an int through SpUtils and maps it to how it is applied: either as a
 * system night mode or as a custom style resource. When nothing is saved, the value defaults to
 * night.
 */
package com.lorreto.ble.mesh.skin

import androidx.annotation.IntDef
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.util.SpUtils

/**
 * FileName: SkinManager
 * 跟随系统 时 -1
 * 日间 1        系统设置 数字要对应
 * 夜间 2
 * 渐变 3
 */
object SkinManager {
    private const val KEY_THEME = "current_theme"
    /**
     * The values -1, 1 and 2 match AppCompatDelegate's follow-system, no and yes night modes and
     * are passed to it unchanged, so they must keep these numbers.
     */
    const val THEME_FOLLOW_SYSTEM = -1
    const val THEME_DAY = 1
    const val THEME_NIGHT = 2
    const val THEME_GRADUAL =3//渐变


    const val TYPE_SYSTEM = "type_system"
    const val TYPE_CUSTOM = "type_custom"

    fun getCurrentThemeCache(): Int =
        SpUtils.decodeInt(KEY_THEME, THEME_NIGHT)//默认夜间

    fun getCurrentThemeFile():Pair<String,Int>{
        return getCurrentThemeFileByCache(getCurrentThemeCache())
    }

    /**
     * Any unknown value, for example 7, falls back to the gradient style, the same as 3.
     */
    fun getCurrentThemeFileByCache(currentThemeCache : Int ):Pair<String,Int>{
        return when(currentThemeCache){
                THEME_FOLLOW_SYSTEM -> Pair(TYPE_SYSTEM,THEME_FOLLOW_SYSTEM)
                THEME_DAY -> Pair(TYPE_SYSTEM,THEME_DAY)
                THEME_NIGHT -> Pair(TYPE_SYSTEM,THEME_NIGHT)
                THEME_GRADUAL -> Pair(TYPE_CUSTOM,R.style.Theme_LorretoLightApp_Skin_Gradient)
                else -> Pair(TYPE_CUSTOM,R.style.Theme_LorretoLightApp_Skin_Gradient)
            }
    }

    /**
     * 依次切换到下一个主题并保存
     */
    fun toggleTheme():Int{
        val currentThemeCache = getCurrentThemeCache()
        // Cycles day 1 to night 2 to follow-system -1 to gradual 3 and back to day. An unknown
        // saved value restarts at day.
        val themeId = when(currentThemeCache){
            THEME_FOLLOW_SYSTEM -> THEME_GRADUAL
            THEME_DAY -> THEME_NIGHT
            THEME_NIGHT -> THEME_FOLLOW_SYSTEM
            THEME_GRADUAL -> THEME_DAY
            else -> THEME_DAY
        }
        SpUtils.encode(KEY_THEME,themeId)
        return themeId
    }

    fun handChangeTheme(@SkinTheme skinCacheValue :Int ){
        // The value is saved without checking; the annotation only guides lint on constant
        // arguments.
        SpUtils.encode(KEY_THEME,skinCacheValue)
    }


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(THEME_FOLLOW_SYSTEM, THEME_DAY, THEME_NIGHT, THEME_GRADUAL)
    annotation class SkinTheme

}
