/*
 * Shows a bottom dialog for an NFC DMX configuration run, switching between a prepare view, a
 * success view and an error view. On construction, `Builder` inflates the layout, builds an
 * AnyLayer dialog and draws the Prepare state from the given model and count. Callers then attach
 * an `ActionListener`, call `show`, and later call `changeConfigState` to move to Success, Error
 * or Fail. The listener gets show and dismiss events from the dialog, plus the success or fail
 * callbacks fired inside `changeConfigState`. Once the dialog is dismissed its reference is
 * cleared, so a fresh `Builder` is needed to show it again.
 */
package com.lorreto.ble.mesh.ui.light_old.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat.getColor
import com.bumptech.glide.Glide
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.appInstance
import com.lorreto.ble.mesh.databinding.DialogNfcDmxConfigStartViewBinding
import com.lorreto.ble.mesh.databinding.ItemNfcDmxConfigReadyParamBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.highLightSomeSpan
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.multiColorHighLightSomeSpan
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ktx.onKeepTripleDigit
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.light_old.bean.NfcDMXConfigBean
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.doOnShow
import per.goweii.anylayer.ktx.setInterceptKeyEvent
import per.goweii.anylayer.utils.AnimatorHelper

class NfcDMXConfigStartDialog {

    /**
     * Error and Fail go through the same branch of `changeConfigState` and look identical on
     * screen.
     */
    enum class ConfigState {
        Prepare,
        Success,
        Error,
        Fail
    }

    interface ActionListener {
        fun onShow()


        /**
         * `configSize` here is the count after the successful write, one more than the count
         * passed into `changeConfigState`.
         */
        fun onShowConfigSuccess(model: NfcDMXConfigBean?, configSize: Int)

        fun onShowConfigFail(model: NfcDMXConfigBean?)

        fun onDismiss()
    }


    /**
     * The constructor `model` and `configSize` are used only for the first Prepare render in
     * `init`; later states take their own arguments.
     */
    class Builder(
        private val context: Context,
        model: NfcDMXConfigBean,
        configSize: Int
    ) {

        private val binding = DialogNfcDmxConfigStartViewBinding.inflate(LayoutInflater.from(context))
        /**
         * Set to null in the dismiss callback, which turns `show`, `isShowing` and `dismiss` into
         * no-ops afterwards.
         */
        private var dialog:DialogLayer? = null
        private var mActionListener:ActionListener? = null

        init {
            // The dialog sits at the bottom and ignores touches outside it, but the back key still
            // closes it; both open and close slide vertically.
            dialog = AnyLayer.dialog(context)
                .contentView(binding.root)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .doOnShow{ mActionListener?.onShow() }
                .doOnDismiss {
                    mActionListener?.onDismiss()
                    // Dropping the reference here means the same `Builder` cannot be shown again
                    // once the dialog closes.
                    dialog = null
                }
                .cancelableOnTouchOutside(false)
                .setInterceptKeyEvent(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })


            binding.tvCancel.setOnClickListener {
                dialog?.dismiss()
            }
            // This runs before any listener can be set; the Prepare branch fires no callbacks, so
            // nothing is lost.
            changeConfigState(ConfigState.Prepare,model,configSize)
        }

        /**
         * Redraws title, count, parameter rows and image for `state`. `model` and `configSize`
         * default to null and 0, so callers may pass only the state.
         */
        fun changeConfigState(
            state: ConfigState,
            model: NfcDMXConfigBean? = null,
            configSize: Int = 0
        ) {
            val imgResId:Int
            when(state) {
                ConfigState.Prepare -> {
                    binding.tvTitle.text = context.getString(R.string.nfc_config_dmx_word12)

                    // When `model` is null, the parameter block is left exactly as it was,
                    // including hidden if an earlier Success or error call hid it.
                    if(model != null) {
                        binding.llReadyBlock.visible()
                        // Clearing first keeps repeated Prepare calls from stacking duplicate
                        // rows.
                        binding.llReadyBlock.removeAllViews()
                        // This row is added without layout params, so it has no top margin. Later
                        // rows get a `size12` top margin even when this row is skipped.
                        if (!model.lightNumberIsInvalid) {
                            val bind =
                                ItemNfcDmxConfigReadyParamBinding.inflate(LayoutInflater.from(context))
                            bind.tvConfigTitle.text =
                                context.getString(R.string.nfc_config_dmx_word1) + ":"
                            bind.tvConfigValue.text =
                                context.getString(R.string.nfc_config_dmx_word23)
                                    .format(model.lightNumber.onKeepDoubleDigit())
                            binding.llReadyBlock.addView(bind.root)
                        }

                        // A valid DMX address adds two rows: the address and the channel interval
                        // count.
                        if(!model.dmxAddressIsInvalid) {
                            val bind1 =
                                ItemNfcDmxConfigReadyParamBinding.inflate(LayoutInflater.from(context))
                            bind1.tvConfigTitle.text =
                                context.getString(R.string.nfc_config_dmx_word3) + ":"
                            // The address is shown with three digits, while the other numeric
                            // values use two.
                            bind1.tvConfigValue.text = model.dmxAddress.onKeepTripleDigit()
                            binding.llReadyBlock.addView(bind1.root, LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                                topMargin = context.resources.getDimension(R.dimen.size12).toInt()
                            } as ViewGroup.LayoutParams)

                            val bind2 =
                                ItemNfcDmxConfigReadyParamBinding.inflate(LayoutInflater.from(context))
                            bind2.tvConfigTitle.text =
                                context.getString(R.string.nfc_config_dmx_word5) + ":"
                            bind2.tvConfigValue.text =
                                model.channelIntervalCount.onKeepDoubleDigit()
                            binding.llReadyBlock.addView(bind2.root, LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                                topMargin = context.resources.getDimension(R.dimen.size12).toInt()
                            } as ViewGroup.LayoutParams)
                        }

                        if(!model.dmxModeIsInvalid) {
                            val bind1 =
                                ItemNfcDmxConfigReadyParamBinding.inflate(LayoutInflater.from(context))
                            bind1.tvConfigTitle.text =
                                context.getString(R.string.nfc_config_dmx_word2) + ":"
                            // The mode prefix string is joined straight to the two-digit mode,
                            // with no separator.
                            bind1.tvConfigValue.text =
                                context.getString(R.string.nfc_config_dmx_word7) + model.dmxMode.onKeepDoubleDigit()
                            binding.llReadyBlock.addView(bind1.root, LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                                topMargin = context.resources.getDimension(R.dimen.size12).toInt()
                            } as ViewGroup.LayoutParams)
                        }

                        if(!model.resetCRMXIsInvalid) {
                            val bind1 =
                                ItemNfcDmxConfigReadyParamBinding.inflate(LayoutInflater.from(context))
                            bind1.tvConfigTitle.text =
                                context.getString(R.string.nfc_config_dmx_word27) + ":"
                            bind1.tvConfigValue.text =
                                "CRMX"
                            binding.llReadyBlock.addView(bind1.root, LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
                                topMargin = context.resources.getDimension(R.dimen.size12).toInt()
                            } as ViewGroup.LayoutParams)
                        }

                    }


                    // With `configSize` 3, the count text is formatted with "3", and that
                    // substring is highlighted below.
                    val configCountContent = context.getString(R.string.nfc_config_dmx_word17).format(configSize)
                    // For Chinese, the count and the extra `nfc_add_word9` string are highlighted
                    // with a list of two colours. Otherwise only the count string is highlighted
                    // in green.
                    val configCountContentSpanStr = if(appInstance.isChineseLanguage()) {
                        configCountContent.multiColorHighLightSomeSpan(
                            mutableListOf(Color.GREEN,Color.WHITE),
                            configSize.toString(),
                            context.getString(R.string.nfc_add_word9),
                        )
                    }else{
                        configCountContent.highLightSomeSpan(
                            Color.GREEN,
                            configSize.toString(),
                        )
                    }
                    binding.tvConfigCount.text = configCountContentSpanStr


                    // Text colours are reset here because the Success and error branches change
                    // them.
                    binding.tvTitle.setTextColor(getColor(context,R.color.white))
                    binding.tvConfigCount.setTextColor(getColor(context,R.color.color_666666))



                    imgResId = R.mipmap.gif_nfc_use
                }
                ConfigState.Success -> {
                    val color = getColor(context,R.color.white)

                    binding.tvTitle.text = context.getString(R.string.nfc_config_dmx_word25)

                    // Success shows one more than the count passed in: `configSize` 3 shows and
                    // highlights "4". -16711936 is the same ARGB value as `Color.GREEN`.
                    binding.tvConfigCount.text = context.getString(R.string.nfc_config_dmx_word17).format(configSize+1).highLightSomeSpan(-16711936,(configSize+1).toString())


                    // Only Prepare shows the parameter rows.
                    binding.llReadyBlock.gone()


                    binding.tvTitle.setTextColor(Color.GREEN)
                    binding.tvConfigCount.setTextColor(color)

                    imgResId = R.drawable.icon_large_complete
                    // The listener fires after the texts are set but before the image below is
                    // loaded.
                    mActionListener?.onShowConfigSuccess(model, configSize + 1)
                }
                // Both states show the same red title and message and the error icon.
                ConfigState.Error,
                ConfigState.Fail-> {
                    val color = getColor(context,R.color.red)
                    binding.llReadyBlock.gone()
                    binding.tvTitle.text = context.getString(R.string.nfc_config_dmx_word18)
                    binding.tvConfigCount.text = context.getString(R.string.nfc_config_dmx_word13)

                    binding.tvTitle.setTextColor(color)
                    binding.tvConfigCount.setTextColor(color)
                    imgResId = R.drawable.icon_large_error
                    mActionListener?.onShowConfigFail(model)
                }
            }

            // Only the Prepare image is loaded as an animated GIF, and the tip view beside it is
            // visible only in that state. It is made invisible, not gone, so the layout keeps its
            // space.
            if(imgResId == R.mipmap.gif_nfc_use) {
                Glide.with(context)
                    .asGif()
                    .load(imgResId)
                    .into(binding.ivMainImage)
                binding.ivMainImageTip.visible()
            }else{
                Glide.with(context).load(imgResId)
                    .into(binding.ivMainImage)
                binding.ivMainImageTip.invisible()
            }
        }

        /**
         * Returns the builder so the call can be chained with `show`.
         */
        fun setOnActionListener(mActionListener: ActionListener): Builder {
            this.mActionListener = mActionListener
            return this
        }

        /**
         * The size is set after showing by changing the content view's existing layout params in
         * place: full width and a fixed `sizes416` height.
         */
        fun show() :Builder {
            dialog?.show()
            dialog?.getContentView()?.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = context.resources.getDimension(R.dimen.sizes416).toInt()
            }
            return this
        }

        fun isShowing(): Boolean {
            // Returns false once dismissed, because `dialog` is then null.
            return dialog?.isShown() == true
        }

        fun dismiss() {
            // The listener is cleared before dismissing, so `onDismiss` is not delivered when this
            // method closes the dialog. It is still delivered when the cancel button or the back
            // key closes it.
            mActionListener = null
            dialog?.dismiss()
        }



    }
}
