/*
 * Component category with a code, an optional parent code and a localized name.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

import com.lorreto.ble.mesh.bean.diagrams.LanguageBean

class ComponentClassBean(
    val code: String,
    val parentCode: String? = null,
    val name: LanguageBean
)
