/*
 * A fixed-size dialog asks for two choices in turn: first an industry, then an occupation, both
 * taken from the IndustryOccupationInfo passed in its arguments. loadData rebuilds the flow
 * layout's tag adapter according to industryId, showing industries while it is zero and
 * occupations otherwise. The next-step button either stores the chosen industry and reloads, or
 * asks the activity-scoped UserViewModel to save the pair. A true value on the save LiveData then
 * calls actionListener and closes the dialog. Create it through newInstance, since initView reads
 * its arguments with requireArguments.
 */
package com.lorreto.ble.mesh.ui.user.identity.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.user.IndustryOccupationBean
import com.lorreto.ble.mesh.bean.user.IndustryOccupationInfo
import com.lorreto.ble.mesh.constant.ConsHelper
import com.lorreto.ble.mesh.databinding.DialogPadUserIdentityBinding
import com.lorreto.ble.mesh.databinding.ItemUserIndustryBinding
import com.lorreto.ble.mesh.databinding.ItemUserOccupationBinding
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.flowlayout.FlowLayout
import com.lorreto.flowlayout.TagAdapter

class PadUserIdentityDialogFragment: BaseFreeDialogFragment<DialogPadUserIdentityBinding>() {
    /**
     * Holds the parsed arguments; loadData dereferences it with !!, which is reached only after
     * initView has set it to a non-null value.
     */
    private var industryOccupationInfo: IndustryOccupationInfo? = null
    /**
     * Set by the caller; updateData is invoked only after the view model reports a successful
     * save.
     */
    var actionListener: ActionListener? = null
    /**
     * Zero means the industry step is still showing; any other value is the chosen industry id and
     * switches the list to occupations.
     */
    private var industryId = 0L
    /**
     * Scoped to the activity, so the save result is observed on the activity's view model
     * instance.
     */
    private val userVM by activityViewModels<UserViewModel>()


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPadUserIdentityBinding {
        return DialogPadUserIdentityBinding.inflate(inflater)
    }

    interface ActionListener {
        fun updateData()
    }

    override fun initView(binding: DialogPadUserIdentityBinding) {
        // Dimensions resolve to pixels and toInt truncates any fraction before they fix the dialog
        // size.
        val width = resources.getDimension(R.dimen.size_p476).toInt()
        val height = resources.getDimension(R.dimen.size_p530).toInt()
        dialogConfig.fixWidth = width
        dialogConfig.fixHeight = height

        // Without the parcelable, initView returns here, so the animation, list and click
        // listeners are never set up.
        industryOccupationInfo = requireArguments().getParcelable(DATA) ?: return

        binding.lav.setAnimationFromJson(ConsHelper.getInstance().lavUserIdentityJsonAnim)

        loadData()

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvNextStep.setOnClickListener {
            // Only the first selected position is used, so a multi-selection still yields a single
            // id.
            binding.flowlayout.selectedList.let { posSet ->
                posSet.firstOrNull()?.let {
                    val item: IndustryOccupationBean = binding.flowlayout.adapter.getItem(it) as IndustryOccupationBean
                    val itemId = item.id
                    // First step picks the industry, second step saves the occupation
                    if (industryId == 0L) {
                        industryId = itemId
                        loadData()
                        binding.lav.apply {
                            // Moving to the occupation step plays the first 40 percent of the
                            // header animation at double speed.
                            setMinAndMaxProgress(0f, 0.4f)
                            speed = 2f
                            playAnimation()
                        }
                    } else {
                        // The dialog stays open here; closing waits for the save result observed
                        // below.
                        userVM.saveIndustryOccupation(industryId, itemId)
                    }
                }
            }
        }
        // A false result leaves the dialog open so the user can try again.
        userVM.saveIndustryOccupationLiveData.observe(viewLifecycleOwner) {
            if (it) {
                actionListener?.updateData()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun loadData() {
        val tvNextStep = binding.tvNextStep
        // The button is re-enabled only from onSelected, so a step cannot advance until a tag is
        // chosen.
        tvNextStep.unEnable()
        val isIndustry = industryId == 0L
        if (isIndustry) {
            binding.tvNextStep.text = getString(R.string.login_next)
        } else {
            binding.tvNextStep.text = getString(R.string.login_finish)
        }
        // For example, industryId of 0 shows the industry list, and any chosen id such as 5 shows
        // the occupation list.
        val list =
            if (isIndustry) industryOccupationInfo!!.industry else industryOccupationInfo!!.occupation
        binding.flowlayout.adapter = object : TagAdapter<IndustryOccupationBean>(list) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                item: IndustryOccupationBean
            ): View {
                // Both branches fill their views the same way; only the item layout binding
                // differs by step.
                val root = if (isIndustry) {
                    val itemBinding = ItemUserIndustryBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), null, false
                    )
                    itemBinding.lav.setFailureListener { } // an animation that fails to load leaves it empty
                    itemBinding.lav.setAnimationFromUrl(item.url)
                    itemBinding.lav.scaleX = 1.2f
                    itemBinding.lav.scaleY = 1.2f
                    itemBinding.tvTitle.text = item.name!!.getByCurrentLanguage()
                    itemBinding.tvTitle.setTextColor(resources.getColor(R.color.color_black_393939))
                    itemBinding.root
                } else {
                    val itemBinding = ItemUserOccupationBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), null, false
                    )
                    itemBinding.lav.setFailureListener { } // an animation that fails to load leaves it empty
                    itemBinding.lav.setAnimationFromUrl(item.url)
                    itemBinding.lav.scaleX = 1.2f
                    itemBinding.lav.scaleY = 1.2f
                    itemBinding.tvTitle.text = item.name!!.getByCurrentLanguage()
                    itemBinding.tvTitle.setTextColor(resources.getColor(R.color.color_black_393939))
                    itemBinding.root
                }

                // Each tag gets size_p8 margins on its left and right and size_p12 margins on its
                // top and bottom.
                val lp = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(
                    resources.getDimension(R.dimen.size_p8).toInt(),
                    resources.getDimension(R.dimen.size_p12).toInt(),
                    resources.getDimension(R.dimen.size_p8).toInt(),
                    resources.getDimension(R.dimen.size_p12).toInt(),
                )
                root.layoutParams = lp

                return root
            }

            // A selected tag plays its animation, marks its title selected and unlocks the
            // next-step button.
            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                view.findViewById<LottieAnimationView>(R.id.lav).playAnimation()
                view.findViewById<View>(R.id.tv_title).select()
                binding.tvNextStep.enable()
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                val lav = view.findViewById<LottieAnimationView>(R.id.lav)
                // Progress is reset to zero so that selecting the tag again replays its animation
                // from the start.
                lav.progress = 0f
                lav.cancelAnimation()
                lav.repeatMode
                view.findViewById<View>(R.id.tv_title).unSelect()
            }
        }
    }


    fun show(fragmentManager: FragmentManager) {
        // The class's simple name serves as the fragment tag.
        super.show(fragmentManager, javaClass.simpleName)
    }

    companion object Instance {
        const val DATA = "data"

        /**
         * Packs the data under DATA, the key initView reads back.
         */
        fun newInstance(data: IndustryOccupationInfo): PadUserIdentityDialogFragment {
            val fragment = PadUserIdentityDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(DATA, data)
            }
            return fragment
        }
    }
}
