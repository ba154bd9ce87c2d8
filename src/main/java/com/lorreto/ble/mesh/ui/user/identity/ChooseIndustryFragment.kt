/*
 * Shows the industries from the IndustryOccupationInfo in the arguments as flow-layout tags, each
 * with a Lottie animation and a localized title. Selecting a tag plays its animation, selects its
 * title and enables the next-step button, while deselecting resets both. Next step forwards the
 * same info and the first selected industry's id to the shared UserViewModel, which switches to
 * the identity page.
 */
package com.lorreto.ble.mesh.ui.user.identity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.IndustryOccupationInfo
import com.lorreto.ble.mesh.databinding.FragmentChooseIndustryBinding
import com.lorreto.ble.mesh.databinding.ItemUserIndustryBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.flowlayout.FlowLayout
import com.lorreto.flowlayout.TagAdapter
import com.lorreto.ble.mesh.bean.user.IndustryOccupationBean

class ChooseIndustryFragment : BaseVBFragment<FragmentChooseIndustryBinding>() {

    private val userVM: UserViewModel by activityViewModels()
    private var industryOccupationInfo: IndustryOccupationInfo? = null
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChooseIndustryBinding {
        return FragmentChooseIndustryBinding.inflate(inflater)
    }

    override fun initEventAndData() {
        // This is read before the early return so the click handler can forward the same object. A
        // missing value leaves it null.
        industryOccupationInfo = requireArguments().getParcelable("data")
        // The button starts disabled and dimmed to 30% until a tag is selected in onSelected.
        vBind.tvNextStep.unEnable()
        vBind.tvNextStep.alpha = 0.3f
        // Without data no adapter is set, so the page stays empty with the button disabled.
        val industryOccupationInfo = industryOccupationInfo ?: return
        //创建flowLayout
        val flowLayoutAdapter = object : TagAdapter<IndustryOccupationBean>(industryOccupationInfo.industry) {
            override fun getView(
                p0: FlowLayout,
                p1: Int,
                item: IndustryOccupationBean
            ): View {
                val itemUserIndustryLayout = ItemUserIndustryBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                itemUserIndustryLayout.lav.cancelAnimation()
                // The listener logs failures reported while the animation loads, and runCatching
                // below logs exceptions thrown by the call itself. Either way the tag still shows
                // its title.
                itemUserIndustryLayout.lav.setFailureListener {
                    logD(TAG, "item.url:${item.url}无法加载")
                }
                runCatching {
                    itemUserIndustryLayout.lav.setAnimationFromUrl(item.url)
                }.onFailure {
                    logD(TAG, "item.url:${item.url}无法加载")
                }
                itemUserIndustryLayout.lav.scaleX = 1.2f
                itemUserIndustryLayout.lav.scaleY = 1.2f
                itemUserIndustryLayout.tvTitle.text = item.name!!.getByCurrentLanguage() ?: ""
                // Each tag wraps its content, with size8 margins on the sides and size12 margins
                // above and below.
                itemUserIndustryLayout.root.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    val size8 = resources.getDimension(R.dimen.size8).toInt()
                    val size12 = resources.getDimension(R.dimen.size12).toInt()
                    setMargins(size8, size12, size8, size12)
                }
                return itemUserIndustryLayout.root
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                view.findViewById<LottieAnimationView>(R.id.lav).playAnimation()
                view.findViewById<View>(R.id.tv_title).select()
                // Deselecting does not disable the button again. Instead, the click handler
                // returns when nothing is selected.
                vBind.tvNextStep.enable()
                vBind.tvNextStep.alpha = 1f
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                view.findViewById<LottieAnimationView>(R.id.lav).apply {
                    // Rewinding to progress zero before cancelling makes the tag show its first
                    // frame again.
                    progress = 0f
                    cancelAnimation()
                    repeatMode
                }
                view.findViewById<View>(R.id.tv_title).unSelect()
            }


        }
        vBind.flowlayout.adapter = flowLayoutAdapter

        vBind.tvNextStep.setOnClickListener {
            // Only the first selected position is used, and with no selection the click does
            // nothing.
            val selectedPosition = vBind.flowlayout.selectedList.firstOrNull() ?: return@setOnClickListener
            userVM.switchFragment(UserViewModel.PageType.ChooseIdentity) {
                it.putParcelable("data", this@ChooseIndustryFragment.industryOccupationInfo)
                // The id comes from the adapter item at that position, whose list is
                // industryOccupationInfo.industry.
                it.putLong("industryId", flowLayoutAdapter.getItem(selectedPosition).id)
            }
        }
    }


}
