/*
 * Lets the user pick an occupation from one industry's list and saves that choice through the
 * activity-scoped UserViewModel. The arguments supply a parcelable under "data" and a long under
 * "industryId", and the occupations become tags in a FlowLayout through an anonymous TagAdapter.
 * Selecting a tag plays its Lottie animation and enables the next-step button. Clicking that
 * button sends the first selected item's id to saveIndustryOccupation, and the observer finishes
 * the activity once the result LiveData reports true.
 */
package com.lorreto.ble.mesh.ui.user.identity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.IndustryOccupationBean
import com.lorreto.ble.mesh.bean.user.IndustryOccupationInfo
import com.lorreto.ble.mesh.databinding.FragmentChooseIdentityBinding
import com.lorreto.ble.mesh.databinding.ItemUserOccupationBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.flowlayout.FlowLayout
import com.lorreto.flowlayout.TagAdapter

class ChooseOccupationFragment : BaseVBFragment<FragmentChooseIdentityBinding>() {
    /**
     * Scoped to the host activity, so fragments of that activity share this instance and its
     * LiveData.
     */
    private val userVM: UserViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChooseIdentityBinding = FragmentChooseIdentityBinding.inflate(inflater)

    override fun initEventAndData() {
        // requireArguments throws when no bundle was set, and the !! below throws when "data" is
        // absent.
        val industryOccupationInfo =
            requireArguments().getParcelable<IndustryOccupationInfo>("data")
        // Bundle.getLong yields 0 when the key is missing.
        val industryId = requireArguments().getLong("industryId")
        // The next step stays disabled until an occupation is selected
        vBind.tvNextStep.unEnable()
        vBind.tvNextStep.alpha = 0.3f

        val occupationList = industryOccupationInfo!!.occupation
        val adapter = object : TagAdapter<IndustryOccupationBean>(occupationList) {


            override fun getView(
                parent: FlowLayout,
                position: Int,
                bean: IndustryOccupationBean
            ): View {
                val itemViewBinding =
                    ItemUserOccupationBinding.inflate(LayoutInflater.from(context), null, false)
                // Catches exceptions thrown while starting the load, while failures reported later
                // go to the failure listener, so both paths only log.
                runCatching {
                    itemViewBinding.lav.setFailureListener { logD(TAG, "item.url:${bean.url}无法加载") }
                    itemViewBinding.lav.setAnimationFromUrl(bean.url)
                }.exceptionOrNull()?.let {
                    logD(TAG, "item.url:${bean.url}无法加载")
                }
                itemViewBinding.lav.scaleX = 1.2f
                itemViewBinding.lav.scaleY = 1.2f
                // A null name crashes here, while a missing localised text shows an empty title.
                itemViewBinding.tvTitle.text = bean.name!!.byCurrentLanguage ?: ""
                // Each tag gets size8 margins on the left and right and size12 margins on the top
                // and bottom.
                itemViewBinding.root.layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        resources.getDimension(R.dimen.size8).toInt()
                            .let { setMargins(it, resources.getDimension(R.dimen.size12).toInt(), it, resources.getDimension(R.dimen.size12).toInt()) }
                    }
                return itemViewBinding.root
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                view.findViewById<LottieAnimationView>(R.id.lav).playAnimation()
                view.findViewById<View>(R.id.tv_title).select()
                vBind.tvNextStep.enable()
                vBind.tvNextStep.alpha = 1f
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                view.findViewById<LottieAnimationView>(R.id.lav).let {
                    // Setting the progress to 0 before cancelling leaves the animation on its
                    // first frame, so it replays from the start when selected again.
                    it.progress = 0f
                    it.cancelAnimation()
                    it.repeatMode
                }
                view.findViewById<View>(R.id.tv_title).unSelect()
            }
        }
        vBind.flowlayout.adapter = adapter
        vBind.tvNextStep.setOnClickListener {
            // Only the first selected position is used, and an empty selection makes the click do
            // nothing.
            vBind.flowlayout.selectedList.firstOrNull()?.let {
                val occupationId = adapter.getItem(it).id
                userVM.saveIndustryOccupation(industryId,occupationId)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        userVM.run {
            saveIndustryOccupationLiveData.observe(viewLifecycleOwner) {
                // A false result keeps the user on this screen, and a null activity means nothing
                // is finished.
                if (it) {
                    activity?.finish()
                }
            }
        }
    }
}
