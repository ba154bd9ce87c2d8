/*
 * Base activity that applies the saved skin before creation and recreates itself when the skin
 * changes.
 */
package com.lorreto.ble.mesh.skin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.ui.home.MainLaunchFeatureType

/**
 * FileName: SkinBaseActivity
 */
abstract class SkinBaseActivity : AppCompatActivity() {   //先设置主题,在创建之前即可
    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate so the night mode or theme is set before AppCompat
        // builds the window and views.
        applyCurrentTheme()
        super.onCreate(savedInstanceState)
    }

    protected fun applyCurrentTheme() {
        val currentThemeCache = SkinManager.getCurrentThemeCache()
        val currentThemeFileByCache = SkinManager.getCurrentThemeFileByCache(currentThemeCache)
        if( currentThemeFileByCache.first == SkinManager.TYPE_SYSTEM ){
            // For the system type the second value is a night mode. For the custom type it is a
            // style id passed to setTheme.
            AppCompatDelegate.setDefaultNightMode(currentThemeFileByCache.second)
        }
        else
            setTheme(currentThemeFileByCache.second)
    }
    fun changeTheme(@SkinManager.SkinTheme skinCacheValue: Int) {
        SkinManager.handChangeTheme(skinCacheValue)
        // Recreating reruns onCreate, which reads the value just saved.
        recreate()
    }

    fun toggleTheme() :Int{
        val toggleTheme = SkinManager.toggleTheme()
        getAppVM().setMainLaunchFeatureType(MainLaunchFeatureType.SkinChange)
        recreate()
        return toggleTheme
    }


}
