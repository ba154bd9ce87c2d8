/*
 * Shows a popup for adding or editing a scene. It takes the name, location and remark from text
 * fields, the time and set options from two radio groups, and the cover colour from one of eight
 * swatches. The radio and swatch choices are held in fields that the listeners update. In Add mode
 * the right title text cancels and the bottom button confirms. In Edit mode the fields are filled
 * from sceneJson, the right title text confirms and the bottom button calls deleteEle. Confirming
 * hands the popup itself and all the values to doWhenCalc; the popup does not dismiss itself.
 */
package com.lorreto.ble.mesh.ui.diagrams.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.fastjson2.JSONObject
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.data.JsonKey
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.noober.background.view.BLView
import razerdp.basepopup.BasePopupWindow

/**
 * 自定义：添加或编辑场景弹窗
 *
 * @property doWhenCalc Function7<
 *   BasePopupWindow,
 *   String,
 *   String,
 *   Int,
 *   Int,
 *   Int,
 *   String,
 *   Unit>
 */
@Deprecated("里面这些全部基本是用不着了")
class NewOrEditDiagramScenePopup(
    context: Context,
    optType: OptType,
    nameIndex: Int = 1,
    sceneJson: JSONObject? = null,
    val doWhenCalc: (BasePopupWindow, String, String, Int, Int, Int, String) -> Unit,
    val deleteEle: (() -> Unit)? = null
) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Decides the titles, button texts, prefilled values and what the two buttons do.
     */
    enum class OptType {
        // 添加场景
        Add,

        // 编辑场景
        Edit
    }

    /**
     * Its text must not be blank, or confirming does nothing.
     */
    private val etName: EditText
    private val etLocation: EditText
    private val etNote: EditText


    /**
     * Runs 0 to 7 for color1 to color8 and is sent to doWhenCalc as the colour value; it stays 0
     * until a different swatch is chosen.
     */
    private var mCurrentColorIndex: Int = 0
    private val color1: BLView
    private val color2: BLView
    private val color3: BLView
    private val color4: BLView
    private val color5: BLView
    private val color6: BLView
    private val color7: BLView
    private val color8: BLView
    /**
     * Assigned color1 in init before changeSelectedColor can run, because that method first
     * deselects this view.
     */
    private lateinit var mCurrentColorView: BLView

    /**
     * Holds the ordinal of JsonKey.SceneTime and starts at DAY; only the rgTime listener changes
     * it.
     */
    private var mTime = JsonKey.SceneTime.DAY.ordinal
    /**
     * Holds the ordinal of JsonKey.SceneSet and starts at INT; only the rgSet listener changes it.
     */
    private var mSet = JsonKey.SceneSet.INT.ordinal

    init {
        contentView = createPopupById(R.layout.popup_diagram_new_add_scene)
        setOutSideDismiss(true)

        val tvTitle: TextView = contentView.findViewById(R.id.tv_title)
        val tvTitleRightText: TextView = contentView.findViewById(R.id.tv_title_right_text)
        val tvSure: TextView = contentView.findViewById(R.id.tv_sure)

        // 时间
        val rgTime: RadioGroup = contentView.findViewById(R.id.rg_time)
        // 设置
        val rgSet: RadioGroup = contentView.findViewById(R.id.rg_set)
        etName = contentView.findViewById(R.id.et_name)
        etLocation = contentView.findViewById(R.id.et_location)
        etNote = contentView.findViewById(R.id.et_note)
        color1 = contentView.findViewById(R.id.color1)
        color2 = contentView.findViewById(R.id.color2)
        color3 = contentView.findViewById(R.id.color3)
        color4 = contentView.findViewById(R.id.color4)
        color5 = contentView.findViewById(R.id.color5)
        color6 = contentView.findViewById(R.id.color6)
        color7 = contentView.findViewById(R.id.color7)
        color8 = contentView.findViewById(R.id.color8)
        color1.setOnClickListener(this)
        color2.setOnClickListener(this)
        color3.setOnClickListener(this)
        color4.setOnClickListener(this)
        color5.setOnClickListener(this)
        color6.setOnClickListener(this)
        color7.setOnClickListener(this)
        color8.setOnClickListener(this)
        // Any checked id other than rb_time1 maps to NIGHT, including -1 when the group is
        // cleared.
        rgTime.setOnCheckedChangeListener { _, checkedId ->
            mTime = if (checkedId == R.id.rb_time1) {
                JsonKey.SceneTime.DAY.ordinal
            } else {
                JsonKey.SceneTime.NIGHT.ordinal
            }
        }
        // Works like rgTime: only rb_set1 gives INT, and every other id gives EXT.
        rgSet.setOnCheckedChangeListener { _, checkedId ->
            mSet = if (checkedId == R.id.rb_set1) {
                JsonKey.SceneSet.INT.ordinal
            } else {
                JsonKey.SceneSet.EXT.ordinal
            }
        }
        // This must come before the Edit branch, which may call changeSelectedColor.
        mCurrentColorView = color1
        mCurrentColorView.isSelected = true


        if (optType == OptType.Add) {
            // 新增场景
            tvTitle.text = context.getString(R.string.diagram_new_or_edit_scene_popup_word1)
            tvTitleRightText.text = context.resources.getString(R.string.dialog_cancel)
            tvSure.text = context.resources.getString(R.string.dialog_ok)
            // Prefills "Scene " followed by DiagramUtils.zeroPadding(nameIndex); nameIndex
            // defaults to 1.
            etName.setText("Scene " + DiagramUtils.zeroPadding(nameIndex))

            tvTitleRightText.setOnClickListener {
                dismiss()
            }

            tvSure.setOnClickListener {
                doConfirm()
            }
        } else {
            // 编辑场景
            tvTitle.text = context.getString(R.string.diagram_new_or_edit_scene_popup_word2)
            tvTitleRightText.text = context.resources.getString(R.string.dialog_ok)
            tvSure.text = context.getString(R.string.diagram_new_or_edit_scene_popup_word3)

            // 初始选中值
            sceneJson?.apply {
                etName.setText(getString("name"))
                etLocation.setText(getString("location"))
                etNote.setText(getString("remark"))
                // check() fires the listener registered above, so mTime is set through it. A time
                // of 0 gives DAY, and any other value gives NIGHT.
                if (getIntValue("time") == 0) {
                    rgTime.check(R.id.rb_time1)
                } else {
                    rgTime.check(R.id.rb_time2)
                }
                // The same as for time: a set of 0 gives INT through the listener, and any other
                // value gives EXT.
                if (getIntValue("set") == 0) {
                    rgSet.check(R.id.rb_set1)
                } else {
                    rgSet.check(R.id.rb_set2)
                }

                // 顺便修改颜色
                val coverColor = getIntValue("cover_color")
                // Example: a cover_color of 3 selects color4 and sets the index to 3. A value of
                // 0, or any value outside 0 to 7, leaves color1 selected.
                when (coverColor) {
                    0 -> {

                    }

                    1 -> {
                        changeSelectedColor(R.id.color2)
                    }

                    2 -> {
                        changeSelectedColor(R.id.color3)
                    }

                    3 -> {
                        changeSelectedColor(R.id.color4)
                    }

                    4 -> {
                        changeSelectedColor(R.id.color5)
                    }

                    5 -> {
                        changeSelectedColor(R.id.color6)
                    }

                    6 -> {
                        changeSelectedColor(R.id.color7)
                    }

                    7 -> {
                        changeSelectedColor(R.id.color8)
                    }
                }
            }

            // In Edit mode the roles swap: the right title text confirms, and the bottom button
            // deletes.
            tvTitleRightText.setOnClickListener {
                doConfirm()
            }

            tvSure.setOnClickListener {
                // A null deleteEle just closes the popup.
                deleteEle?.invoke()
                dismiss()
            }
        }
    }

    /**
     * An empty or whitespace-only name returns without any feedback. Otherwise the values go to
     * doWhenCalc in the order name, location, time, set, colour index, note, together with this
     * popup so the callback can dismiss it.
     */
    private fun doConfirm() {
        val name = etName.text.toString()
        if (name.isBlank()) {
            return
        }
        val location = etLocation.text.toString()
        val note = etNote.text.toString()
        doWhenCalc.invoke(
            this,
            name,
            location,
            mTime,
            mSet,
            mCurrentColorIndex,
            note
        )
    }

    /**
     * Only the eight swatches are registered with this listener.
     */
    override fun onClick(v: View) {
        changeSelectedColor(v.id)
    }

    private fun changeSelectedColor(id: Int) {
        // The old swatch is deselected first. If the id matches no swatch, the index and view stay
        // unchanged and the same view is selected again.
        mCurrentColorView.isSelected = false
        when (id) {
            R.id.color1 -> {
                mCurrentColorIndex = 0
                mCurrentColorView = color1
            }

            R.id.color2 -> {
                mCurrentColorIndex = 1
                mCurrentColorView = color2
            }

            R.id.color3 -> {
                mCurrentColorIndex = 2
                mCurrentColorView = color3
            }

            R.id.color4 -> {
                mCurrentColorIndex = 3
                mCurrentColorView = color4
            }

            R.id.color5 -> {
                mCurrentColorIndex = 4
                mCurrentColorView = color5
            }

            R.id.color6 -> {
                mCurrentColorIndex = 5
                mCurrentColorView = color6
            }

            R.id.color7 -> {
                mCurrentColorIndex = 6
                mCurrentColorView = color7
            }

            R.id.color8 -> {
                mCurrentColorIndex = 7
                mCurrentColorView = color8
            }
        }
        mCurrentColorView.isSelected = true
    }
}
