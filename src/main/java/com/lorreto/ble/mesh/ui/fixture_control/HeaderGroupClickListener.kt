/*
 * Handles a header click by first dropping taps that come too soon after the last one. It acts
 * only while the header's vSelect view is hidden. In that case it picks the group node, which is
 * either the bean itself or its parent, and passes it to the fragment. It calls
 * selectGroupControlTag only when that call returns true.
 */
package com.lorreto.ble.mesh.ui.fixture_control

import android.view.View
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import kotlin.jvm.internal.Ref

class HeaderGroupClickListener(
    private val lastClick: Ref.LongRef,
    private val time: Int,
    val fragment: SceneControlFragment,
    val curFixtureNodeBean: FixtureNodeTreeBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The timestamp is updated even for rejected clicks. With time 500, clicks at 0, 300 and
        // 600 ms are all dropped.
        val cTime = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        if (cTime < time) return

        if (!fragment.headViewBinding!!.vSelect.isVisible) {
            val groupNode = if (curFixtureNodeBean.isGroup) {
                curFixtureNodeBean
            } else {
                curFixtureNodeBean.parentNode.let {
                    if (it is FixtureNodeTreeBean) {
                        it
                    } else {
                        // A non-group bean whose parent is not a FixtureNodeTreeBean only shows a
                        // toast.
                        fragment.toast("error groupNode init")
                        null
                    }
                }
            }

            if (groupNode != null && fragment.onSelectSceneInIconListAndInitIt(
                    groupNode
                )
            ) {
                fragment.selectGroupControlTag()
            }
        }
    }
}
