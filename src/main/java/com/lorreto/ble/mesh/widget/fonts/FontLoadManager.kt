/*
 * Holds process-wide typefaces for two bundled asset fonts. init must run before the getters,
 * which otherwise return null, and the variable font is loaded at weight 700 through
 * getVariableFontTypeFace.
 */
package com.lorreto.ble.mesh.widget.fonts

import android.content.Context
import android.graphics.Typeface

object FontLoadManager{
    private var mGoogleSansFlexTypeface: Typeface?=null
    private var mOPPOTypeface: Typeface?=null


    fun init(context: Context){
        mGoogleSansFlexTypeface = context.getVariableFontTypeFace("fonts/GoogleSansFlex-VariableFont_GRAD,ROND,opsz,slnt,wdth,wght.ttf")
        mOPPOTypeface = Typeface.createFromAsset(context.assets, "fonts/OPPOSans-H.ttf")
    }

    fun getGoogleSansFlexTypeface():Typeface?{
        return mGoogleSansFlexTypeface
    }

    fun getOppoTypeface():Typeface?{
        return mOPPOTypeface
    }
}
