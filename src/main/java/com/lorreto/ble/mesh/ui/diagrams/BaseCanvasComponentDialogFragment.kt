/*
 * Base for dialog fragments that work with canvas components. It shares a DiagramsViewModel with
 * the canvas page under the key "DIAGRAM_VIEW_MODEL" and maps element type codes to display names.
 */
package com.lorreto.ble.mesh.ui.diagrams

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.shareScopeViewModels

abstract class BaseCanvasComponentDialogFragment<VB : ViewBinding> : BaseFreeDialogFragment<VB>() {
    // 与画板页共享作用域的ViewModel
    protected val diagramsVM: DiagramsViewModel by shareScopeViewModels<DiagramsViewModel>("DIAGRAM_VIEW_MODEL")

    /**
     * Starts empty; subclasses fill it.
     */
    protected val fragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Builds a new list on every read through getComponentTypeList; JvmName keeps its getter from
     * clashing with that function.
     */
    protected val componentTypeList: List<Int> @JvmName("componentTypeListProperty") get() = getComponentTypeList()

    /**
     * Six type codes in a fixed order, from SCENE to CAMERA.
     */
    protected fun getComponentTypeList(): List<Int> {
        return listOf(
            ElementType.SCENE.value,
            ElementType.PROP.value,
            ElementType.CHARACTER.value,
            ElementType.LIGHTING.value,
            ElementType.ACCESSORY.value,
            ElementType.CAMERA.value
        )
    }

    /**
     * Codes outside the six known types return an empty string; getString needs the fragment
     * attached to a context.
     */
    protected fun getComponentTypeName(type: Int): String {
        return when (type) {
            ElementType.SCENE.value -> {
                getString(R.string.diagram_element_type_name1)
            }

            ElementType.PROP.value -> {
                getString(R.string.diagram_element_type_name2)
            }

            ElementType.CHARACTER.value -> {
                getString(R.string.diagram_element_type_name3)
            }

            ElementType.LIGHTING.value -> {
                getString(R.string.diagram_element_type_name4)
            }

            ElementType.ACCESSORY.value -> {
                getString(R.string.diagram_element_type_name5)
            }

            ElementType.CAMERA.value -> {
                getString(R.string.diagram_element_type_name6)
            }

            else -> {
                ""
            }
        }
    }


}
