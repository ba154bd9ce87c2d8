/*
 * Shows a list of eight app languages, marks the one the app currently uses, and switches the app
 * language when a row is tapped. initEventAndData lays out the list for tablet or phone, works out
 * the current language's row, builds one row per language and wires the click handler. A tap is
 * mapped from its row position through LanguageLocation to a Locale and handed to
 * onChangeAppLanguage. That method stores the locale, flags the change on the app view model and
 * recreates every open activity. Row order in the list and the LanguageLocation indices must stay
 * in step.
 */
package com.lorreto.ble.mesh.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.UserCommonSettingItemBean
import com.lorreto.ble.mesh.databinding.FragmentLanguageBinding
import com.lorreto.ble.mesh.getAppVM
import com.lorreto.ble.mesh.ui.home.MainLaunchFeatureType
import com.lorreto.ble.mesh.ui.home.RefreshFeatureType
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.user.adapter.UserCommonSettingAdapter
import com.lorreto.ble.mesh.ui.user.bean.ShowLanguageBean
import com.lorreto.common.language.LocaleContract
import com.lorreto.common.language.MultiLanguages
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 语言切换
 */
class LanguageFragment : BaseVBFragment<FragmentLanguageBinding>() {

    private val userVM by activityViewModels<UserViewModel>()
    /**
     * Row index of the selected language; English is only a starting value, since initEventAndData
     * always overwrites it from the stored app language.
     */
    private var currentPos: Int = LanguageLocation.English.index
    /**
     * Assigned in initEventAndData before the list is filled or the click listener is set, so it
     * must not be touched earlier.
     */
    private lateinit var adapter: UserCommonSettingAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLanguageBinding {
        return FragmentLanguageBinding.inflate(inflater, container, false)
    }

    override fun initEventAndData() {
        // On tablets the shared title bar's root gets gone() and the list gets uneven side
        // margins; on phones the title and back button are set up and all three margins are equal.
        if (MineApp.isTablet) {
            vBind.commonTitle.root.gone()
            (vBind.rv.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = resources.getDimension(R.dimen.size_p20).toInt()
                rightMargin = resources.getDimension(R.dimen.size_p30).toInt()
                // Setting the changed params back on the view is what makes the new margins take
                // effect.
                vBind.rv.layoutParams = this
            }
        } else {
            vBind.commonTitle.tvTitle.text = getString(R.string.flash_select_language)
            vBind.commonTitle.tvPressBack.setOnClickListener {
                // popBackStack returns false when this screen is the navigation start, so back
                // then closes the whole activity.
                if (!findNavController().popBackStack()) {
                    activity?.finish()
                }
            }
            (vBind.rv.layoutParams as ConstraintLayout.LayoutParams).apply {
                val margin = resources.getDimension(R.dimen.sizes16).toInt()
                topMargin = margin
                leftMargin = margin
                rightMargin = margin
                vBind.rv.layoutParams = this
            }
        }
        adapter = UserCommonSettingAdapter()
        vBind.rv.layoutManager = LinearLayoutManager(requireContext())
        vBind.rv.adapter = adapter
        val oldLanguage = MultiLanguages.getAppLanguage(requireContext())
        // The first matching locale wins, and any language not in the chain (for example Russian)
        // falls back to the English row, index 1.
        currentPos = if (MultiLanguages.equalsLanguage(
                LocaleContract.getChineseLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.SimplifiedChinese.index
        } else if (MultiLanguages.equalsLanguage(
                LocaleContract.getEnglishLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.English.index
        } else if (MultiLanguages.equalsLanguage(
                LocaleContract.getGermanLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.German.index
        } else if (MultiLanguages.equalsLanguage(
                LocaleContract.getFrenchLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.French.index
        } else if (MultiLanguages.equalsLanguage(
                LocaleContract.getItalianLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.Italian.index
        } else if (MultiLanguages.equalsLanguage(
                LocaleContract.getJapaneseLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.Japanese.index
        } else if (MultiLanguages.equalsLanguage(
                LocaleContract.getKoreanLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.Korean.index
        } else if (MultiLanguages.equalsLanguage(
                LocaleContract.getSpainLocale(),
                oldLanguage
            )
        ) {
            LanguageLocation.Spain.index
        } else {
            LanguageLocation.English.index
        }
        // Rows must be added in LanguageLocation index order, because the click handler reads a
        // row's position as that index. HEAD, MIDDLE and TAIL mark the first, inner and last rows.
        // Labels are literals, not string resources, so they do not change with the app language.
        val showLanguageList = ArrayList<UserCommonSettingItemBean>()
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean(
                    "简体中文",
                    currentPos == LanguageLocation.SimplifiedChinese.index
                ),
                itemPosition = UserCommonSettingItemBean.ItemPosition.HEAD.value
            )
        )
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean("English", currentPos == LanguageLocation.English.index),
                itemPosition = UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean("Deutsch", currentPos == LanguageLocation.German.index),
                itemPosition = UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean("Français", currentPos == LanguageLocation.French.index),
                itemPosition = UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean("Italiano", currentPos == LanguageLocation.Italian.index),
                itemPosition = UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean(
                    "日本語",
                    currentPos == LanguageLocation.Japanese.index
                ),
                itemPosition = UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean(
                    "한국어",
                    currentPos == LanguageLocation.Korean.index
                ),
                itemPosition = UserCommonSettingItemBean.ItemPosition.MIDDLE.value
            )
        )
        showLanguageList.add(
            UserCommonSettingItemBean(
                UserCommonSettingItemBean.DataType.ShowLanguage,
                ShowLanguageBean("Español", currentPos == LanguageLocation.Spain.index),
                itemPosition = UserCommonSettingItemBean.ItemPosition.TAIL.value
            )
        )
        adapter.submitList(showLanguageList)

        // The adapter is passed in so the tapped item can be read by position.
        adapter.setOnItemClickListener { allSettingBeanAdapter, _, position ->
            val currentBean =
                allSettingBeanAdapter.items[position] as UserCommonSettingItemBean
            // Rows of any other data type are ignored.
            if (currentBean.dataType != UserCommonSettingItemBean.DataType.ShowLanguage) return@setOnItemClickListener
            // Position maps straight to a locale: tapping row 2, "Deutsch", matches German.index 2
            // and applies the German locale. Tapping the row that is already selected still runs
            // the full change and recreation, and a position outside 0 to 7 matches no branch.
            when (position) {
                LanguageLocation.SimplifiedChinese.index -> {
                    onChangeAppLanguage(LocaleContract.getSimplifiedChineseLocale())
                }

                LanguageLocation.English.index -> {
                    onChangeAppLanguage(LocaleContract.getEnglishLocale())
                }

                LanguageLocation.German.index -> {
                    onChangeAppLanguage(LocaleContract.getGermanLocale())
                }

                LanguageLocation.French.index -> {
                    onChangeAppLanguage(LocaleContract.getFrenchLocale())
                }

                LanguageLocation.Italian.index -> {
                    onChangeAppLanguage(LocaleContract.getItalianLocale())
                }

                LanguageLocation.Japanese.index -> {
                    onChangeAppLanguage(LocaleContract.getJapaneseLocale())
                }

                LanguageLocation.Korean.index -> {
                    onChangeAppLanguage(LocaleContract.getKoreanLocale())
                }

                LanguageLocation.Spain.index -> {
                    onChangeAppLanguage(LocaleContract.getSpainLocale())
                }
            }
        }
    }

    /**
     * Stores the chosen locale, records a language change on the app view model, and then rebuilds
     * all activities so they reload their resources.
     */
    private fun onChangeAppLanguage(changeToLanguage: Locale) {
        MultiLanguages.setAppLanguage(requireContext(), changeToLanguage)
        // Both feature types are set before any activity is recreated, so the recreated screens
        // can read them.
        this.getAppVM().setMainLaunchFeatureType(MainLaunchFeatureType.LanguageChange)
        this.getAppVM().setRefreshFeatureType(RefreshFeatureType.LanguageChange)
        // postValue hands the value to the main thread later, so observers do not get it during
        // this call.
        this.getAppVM().getSettingPageStateChangeLiveData()
            .postValue(true)
        // The coroutine runs in this fragment's lifecycle scope, so if the fragment is destroyed
        // during the 100 ms delay, no activity is recreated. Once the delay ends, the loop calls
        // recreate on every activity ActivityUtils lists, including the host of this fragment.
        lifecycleScope.launch {
            delay(100)
            for (activity in ActivityUtils.getActivityList()) {
                activity.recreate()
            }
        }
    }

    /**
     * Each index is both the row position in the list and the value matched in the click handler,
     * so adding a language means adding a row in the same slot and a branch for it.
     */
    enum class LanguageLocation(val index: Int) {
        SimplifiedChinese(0),
        English(1),
        German(2),
        French(3),
        Italian(4),
        Japanese(5),
        Korean(6),
        Spain(7)
    }
}
