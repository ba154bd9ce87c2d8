/*
 * A full-screen, non-cancelable wait dialog that shows an embedded navigation graph whose start
 * screen depends on the wait type. It talks to those screens only through the activity-scoped
 * SharedDataViewModel's waitAnimationManager, writing tip, count and progress fields and posting
 * LiveData updates. Setters called before the dialog is added keep their values locally, and
 * initView copies them into the manager. Callers create it with newInstance, show it, feed
 * progress through the mesh timer and result methods, and get close or retry events through
 * ActionListener.
 */
package com.lorreto.ble.mesh.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.chen.freedialog.BaseFreeDialogFragment
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.FoldInputTouchDialog
import com.lorreto.ble.mesh.databinding.DialogWaitAnimationBinding
import com.lorreto.ble.mesh.dialogs.wait_animation.FixtureAddResultFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.util2.LorretoTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WaitAnimationDialog : BaseFreeDialogFragment<DialogWaitAnimationBinding>() {
    /**
     * Scoped to the activity, so the manager's values outlive this dialog; that is why
     * dealWithFixtureCount is reset both in initView and in onDestroy.
     */
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()
    var actionListener: ActionListener? = null

    // Set both as the property and through this function.
    @JvmName("changeActionListener")
    fun setActionListener(listener: ActionListener) {
        // The @JvmName rename is needed because the var property already generates a JVM setter
        // with this same name and parameter type.
        actionListener = listener
    }
    private var meshTimeOutResponseTimer: LorretoTimer? = null
    /**
     * Local copies of the tip and fixture count, kept so that values set before the dialog is
     * added are not lost.
     */
    private var waitTip: CharSequence = ""
    private var waitFixtureCount = 0
    /**
     * Assigned in initView, so showAddFixtureResult needs initView to have run first.
     */
    private lateinit var navController: NavController
    override fun onDestroyView() {
        super.onDestroyView()
        stopMeshTimeOutResponseTimer()
    }

    /**
     * Falls back to AddFixture when the arguments are missing or do not hold a WaitType.
     */
    private val waitType: WaitType by lazy { arguments?.getSerializable(ARG_WAIT_TYPE) as? WaitType ?: WaitType.AddFixture }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FoldInputTouchDialog(requireContext(), theme).apply {
            setCancelable(dialogConfig.isTouchOutSideCancelable)
            setCanceledOnTouchOutside(dialogConfig.isTouchOutSideCancelable)
        }
    }

    /**
     * Common and CommonByCancel start on the common loading screen, Interruptible on the
     * interruptible one, and AddFixture and Normal on the fixture add status screen.
     */
    enum class WaitType {
        Common, CommonByCancel, Interruptible, AddFixture, Normal
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            DialogWaitAnimationBinding.inflate(inflater, container, false)

    override fun initView(binding: DialogWaitAnimationBinding) {
        dialogConfig.apply {
            fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
            fixWidth = ViewGroup.LayoutParams.MATCH_PARENT
            isTouchOutSideCancelable = false
            isCancelable = false
        }

        sharedDataVM.waitAnimationManager.apply {
            // Pushes the locally buffered tip and count into the shared manager now that the view
            // model is reachable.
            waitTip = this@WaitAnimationDialog.waitTip
            waitFixtureCount = this@WaitAnimationDialog.waitFixtureCount
        }
        // 首先重置已处理数量
        sharedDataVM.waitAnimationManager.dealWithFixtureCount = 0

        // The cast requires the inflated layout to contain a NavHostFragment with this id.
        navController = (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.dialog_wait_animation_graph)
        val startId = when (waitType) {
            WaitType.Common, WaitType.CommonByCancel -> R.id.commonLoadingFragment
            WaitType.Interruptible -> R.id.interruptibleLoadingFragment
            WaitType.AddFixture, WaitType.Normal -> R.id.fixtureAddStatusFragment
        }
        // The start destination must be set on the graph before it is handed to the controller.
        graph.setStartDestination(startId)
        navController.setGraph(graph, null)

        setWaitTip(waitTip)
        setWaitProgress(0)
        if (waitType == WaitType.CommonByCancel) {
            sharedDataVM.waitAnimationManager.showWaitDismissIcon.postValue(Unit)
        }

        // A tap anywhere closes a Normal dialog at once. AddFixture closes only when the current
        // screen is neither the add-wait screen nor the status screen, for example on the result
        // screen. The other types ignore taps.
        binding.root.setOnClickListener {
            val closeDialog = {
                dismiss()
                actionListener?.onClose()
            }
            when (waitType) {
                WaitType.AddFixture -> {
                    if (navController.currentDestination?.id == R.id.waitAddFixtureFragment) return@setOnClickListener
                    if (navController.currentDestination?.id == R.id.fixtureAddStatusFragment) return@setOnClickListener
                    closeDialog.invoke()
                }

                WaitType.Normal -> closeDialog.invoke()
                else -> Unit
            }
        }
        
        // Only AddFixture dialogs listen for retry, so the listener's retry callback is never
        // called for the other types.
        if (waitType == WaitType.AddFixture) {
            sharedDataVM.waitAnimationManager.notifyRetryAddFixture.observe(viewLifecycleOwner) {
                actionListener?.onRetryAddFixture()
                dismiss()
            }
        }
        sharedDataVM.waitAnimationManager.notifyWaitDismiss.observe(viewLifecycleOwner) {
            dismissAndNotifyCaller.invoke()
        }
    }

    /**
     * Shared close path: dismisses the dialog, then tells the listener.
     */
    private val dismissAndNotifyCaller = {
        dismiss()
        actionListener?.onClose()
    }


    /**
     * Always stores the tip locally, but it reaches the manager and observers only once the dialog
     * is added.
     */
    fun setWaitTip(tip: CharSequence) {
        waitTip = tip
        if (!isAdded) return
        val vm = sharedDataVM.waitAnimationManager
        vm.waitTip = tip
        vm.updateWaitTip.postValue(tip)
    }

    fun setWaitCount(count: Int) {
        waitFixtureCount = count
        if (!isAdded) return
        sharedDataVM.waitAnimationManager.waitFixtureCount = count
    }

    /**
     * Unlike the two setters above, this one keeps nothing locally, so a count passed before the
     * dialog is added is not kept.
     */
    fun setDealWithCount(count: Int) {
        if (!isAdded) return
        sharedDataVM.waitAnimationManager.dealWithFixtureCount = count
    }

    fun isCommonType(): Boolean {
        return waitType == WaitType.Common
                || waitType == WaitType.CommonByCancel
                || waitType == WaitType.Interruptible
    }

    /**
     * Fills the bar to 100, waits 500 ms, then navigates to the result screen; the coroutine runs
     * in the fragment's lifecycleScope.
     */
    fun showAddFixtureResult(isSuccess: Boolean, tip: CharSequence) {
        if (isCommonType()) {
            return
        }
        lifecycleScope.launch {
            setWaitProgress(100)
            delay(500)
            val args = FixtureAddResultFragment.getStartBundle(isSuccess, tip)
            navController.navigate(R.id.action_to_fixtureAddResultFragment, args)
        }
    }

    /**
     * Progress applies only to the fixture types; common types return without touching the
     * manager.
     */
    private fun setWaitProgress(progress: Int) {
        if (isCommonType()) {
            return
        }
        sharedDataVM.waitAnimationManager.apply {
            this.waitProgress = progress
            this.updateWaitProgress.postValue(progress)
        }
    }

    /**
     * With successCount 3, failCount 1 and totalSize 10, currentCount is 4, the tip is formatted
     * with 5 and 10, and dealWithFixtureCount becomes 4. With 6 and 4, it reaches 10, so progress
     * is set to maxProgress.
     */
    fun startMeshTimeOutResponseTimer(
        successCount: Int,
        failCount: Int,
        totalSize: Int,
        timeOutSecond: Long = 45,
        onTimeout: (leftTime: Long) -> Unit
    ) {
        if (isCommonType()) {
            return
        }
        // The first call creates and starts the timer, and each later call resets that same
        // instance.
        meshTimeOutResponseTimer.let {
            if (it == null) {
                meshTimeOutResponseTimer = LorretoTimer(timeOutSecond, onTimeout = { leftTime ->
                    onTimeout.invoke(leftTime)
                }).apply { start() }
            } else {
                it.reset()
            }
        }
        val vm = sharedDataVM.waitAnimationManager
        vm.apply {
            val currentCount = successCount + failCount
            val tip = getString(R.string.scene_word39).format(currentCount + 1, totalSize)
            this@WaitAnimationDialog.setWaitTip(tip)
            // The explicit receiver makes this call the dialog's setter, which also updates the
            // local copy.
            if (this.waitFixtureCount != totalSize) this.waitFixtureCount = totalSize

            dealWithFixtureCount = currentCount

            // 如果所有灯都回复了，强制将进度条设置为 maxProgress
            if (dealWithFixtureCount >= totalSize) {
                this.waitProgress = this.maxProgress
                this@WaitAnimationDialog.setWaitProgress(this.waitProgress)
            }
        }
    }

    /**
     * Called from onDestroyView, so a running timer does not outlive the dialog's view.
     */
    private fun stopMeshTimeOutResponseTimer() {
        meshTimeOutResponseTimer?.stop()
        meshTimeOutResponseTimer = null
    }

    /**
     * Skips showing once the manager's state is saved or it is destroyed, but still returns this
     * for chaining.
     */
    fun show(fragmentManager: FragmentManager): WaitAnimationDialog {
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) show(fragmentManager, javaClass.simpleName)
        return this
    }

    companion object {
        const val ARG_WAIT_TYPE = "arg_wait_type"
        /**
         * Defaults to AddFixture when called with no type.
         */
        fun newInstance(waitType: WaitType = WaitType.AddFixture): WaitAnimationDialog {
            val args = Bundle().apply {
                putSerializable(ARG_WAIT_TYPE, waitType)
            }
            return WaitAnimationDialog().apply { arguments = args }
        }
    }

    interface ActionListener {
        fun onClose()
        /**
         * Has an empty default body, so implementers only need onClose.
         */
        fun onRetryAddFixture() {}
    }

    /**
     * Clears the processed count in the shared manager so the next dialog does not inherit it.
     */
    override fun onDestroy() {
        // 确保在 Dialog 销毁时重置 Counter
        sharedDataVM.waitAnimationManager.dealWithFixtureCount = 0
        super.onDestroy()
    }
}
