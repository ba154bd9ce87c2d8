/*
 * Turns the frequency picked in a regulation item into an integer and sets it as the soft-light
 * frequency on the motion view model; text that is not a number is only logged.
 */
package com.lorreto.ble.mesh.ui.home.more

import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.mesh.bean.MoreSettingItemBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightType

class FrequencyChangeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<MoreSettingItemBean.FrequencyRegulation, Unit> {

    override fun invoke(regulation: MoreSettingItemBean.FrequencyRegulation) {
        // The selected mode picks the entry in data, the selected frequency picks its gear; a null
        // gears list or hz returns early, and a non-FrequencyDTO entry throws.
        val hz = (regulation.data[regulation.selectedModeIndex] as SoftLightBean.FrequencyDTO).gears
            ?.get(regulation.selectedFrequencyIndex)?.hz ?: return
        // 务必要是数字，不然就报错
        runCatching {
            // For example "50" gives 50, while "50Hz" fails and is only logged.
            hz.toInt()
        }.onSuccess { freq ->
            fragment.motionControlVM.setSoftLightParams(SoftLightType.Freq, freq, true)
        }.onFailure {
            logD("柔光片", "频率档位选择时，频率的数值字符，必须是数字：${it.message}")
        }
    }

}
