/*
 * Lists the selectable app languages, marks the one stored in MineApp, and switches the app
 * language when another row is tapped. initEventAndData maps the saved tag to currentPos and then
 * calls initData. initData builds the rows and the adapter before the RecyclerView receives them.
 * A tap updates the selection flags, saves the new tag, then restarts PadMainActivity and finishes
 * the current activity.
 */
package com.lorreto.ble.mesh.uipad.mine.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.LanguageData
import com.lorreto.ble.mesh.databinding.FragmentPadLanguageBinding
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.uipad.main.PadMainActivity
import com.lorreto.ble.mesh.uipad.mine.PadLanguageAdapter
import com.lorreto.ble.mesh.util.Prefs
import java.util.Locale

class PadLanguageFragment : BaseFragment<FragmentPadLanguageBinding>() {
    private var languageAdapter: PadLanguageAdapter? = null
    /**
     * The order matches languageArray and the click positions: index 0 is English and index 1 is
     * Simplified Chinese.
     */
    private val languageData: MutableList<LanguageData> = ArrayList<LanguageData>()
    private val languageArray = arrayOf("English", "中文简体")
    /**
     * Overwritten in initEventAndData before any row is built.
     */
    private var currentPos = 1

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_pad_language, container, false)
    }

    override fun initEventAndData() {
        // 英文 ： Locale.ENGLISH.toLanguageTag()
        // 中文简体：Locale.SIMPLIFIED_CHINESE.toLanguageTag()
        // 中文繁体：Locale.TRADITIONAL_CHINESE.toLanguageTag()
        val language: String = MineApp.getInstances().appSettingLanguage
        // A saved tag that matches neither English nor Simplified Chinese falls back to position
        // 0.
        if (language == Locale.ENGLISH.toLanguageTag()) {
            currentPos = 0
        } else if (language == Locale.SIMPLIFIED_CHINESE.toLanguageTag()) {
            currentPos = 1
        } else {
            currentPos = 0
        }
        // Must run before the adapter is assigned, because languageAdapter is null until initData
        // creates it.
        initData()
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        VBind!!.rlLanguage.layoutManager = linearLayoutManager
        VBind!!.rlLanguage.adapter = languageAdapter
    }

    /**
     * Exactly one row starts selected, taken from currentPos.
     */
    private fun initData() {
        var data = LanguageData()
        data.name = languageArray[0]
        if (currentPos == 0) data.isSelected = true
        languageData.add(data)
        data = LanguageData()
        data.name = languageArray[1]
        if (currentPos == 1) data.isSelected = true
        languageData.add(data)
        languageAdapter = PadLanguageAdapter(languageData)
        // Tapping the row that is already selected does nothing, so the activity is not restarted.
        languageAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            if (currentPos != position) {
                currentPos = position
                // All flags are cleared before the tapped row is set, keeping a single selected
                // row.
                for (languageData1 in languageData) {
                    languageData1.isSelected = false
                }
                languageData[position].isSelected = true
                // The list is passed back to the adapter so the new checked state is drawn.
                languageAdapter!!.setList(languageData)
                when (position) {
                    0 -> onChangeAppLanguage(Locale.ENGLISH.toLanguageTag())
                    1 -> onChangeAppLanguage(Locale.SIMPLIFIED_CHINESE.toLanguageTag())
                    2 -> onChangeAppLanguage(Locale.TRADITIONAL_CHINESE.toLanguageTag())
                }
                // The language is applied before this point, so PadMainActivity starts again in it
                // and the current activity finishes.
                val intent = Intent(requireContext(), PadMainActivity::class.java)
                intent.action = "change_lang"
                startActivity(intent)
                requireActivity().finish()
            }
        }
    }

    /**
     * 英文 ： Locale.ENGLISH.toLanguageTag();
     * 中文简体：Locale.SIMPLIFIED_CHINESE.toLanguageTag();
     * 中文繁体：Locale.TRADITIONAL_CHINESE.toLanguageTag();
     *
     * @param appLanguage 语言
     */
    private fun onChangeAppLanguage(appLanguage: String) {
        // Keeps the tag under "set_language" and in MineApp's language cache, which applies it to the
        // app's resources.
        Prefs.getInstance().saveString("set_language", appLanguage)
        MineApp.getInstances().setAppLanguageCache(appLanguage)
    }
}
