/*
 * Drives a circular progress view while fixtures are being added. It blends the share of fixtures
 * the shared manager reports as handled with elapsed time measured against an estimate.
 * initEventAndData sizes the view and starts a main-thread tick loop. Each tick computes a
 * theoretical progress and nudges manager.waitProgress toward it without passing a per-fixture
 * ceiling. It then animates the view to the new value and reschedules itself after a delay based
 * on the expected total time and the observed throughput. Observers on the manager's update
 * streams repaint the tip text and the progress when the manager posts changes.
 */
package com.lorreto.ble.mesh.dialogs.wait_animation

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.mesh.databinding.FragmentFixtureAddStatusBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.manager.WaitAnimationManager
import kotlin.math.abs
import kotlin.math.roundToInt

class FixtureAddStatusFragment : BaseVBFragment<FragmentFixtureAddStatusBinding>() {

    private val sharedDataVM: SharedDataViewModel by activityViewModels()

    /**
     * Runs on the main looper, so ticks may touch views directly; the tick loop shares this
     * handler, and both destroy callbacks clear it.
     */
    internal val mHandler = Handler(Looper.getMainLooper())

    /**
     * Fixture count seen at the last throughput sample in calculateSpeedFactor.
     */
    private var lastCheckCount = 0
    /**
     * Last value the animator wrote to the view, in view units; the next animation starts from it,
     * so successive animations chain without jumping.
     */
    private var currentAnimatedProgress = 0f

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending ticks so the loop cannot reach vBind after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFixtureAddStatusBinding? {
        return FragmentFixtureAddStatusBinding.inflate(inflater)
    }

    override fun initEventAndData() {
        val waitAnimationManager = sharedDataVM.waitAnimationManager
        val baseTimeMs = waitAnimationManager.baseTimeMs
        val waitFixtureCount = waitAnimationManager.waitFixtureCount
        val maxProgress = waitAnimationManager.maxProgress

        vBind.circularProgress.maxProgress = maxProgress.toFloat()

        updateProgress()
        updateTip(waitAnimationManager.waitTip)

        // Per-fixture share of the progress range: for example, maxProgress 100 with 4 fixtures
        // gives 25.
        startContinuousProgress(
            waitAnimationManager, baseTimeMs, waitFixtureCount, maxProgress,
            maxProgress.toFloat() / waitFixtureCount
        )
    }

    override fun initObserver() {
        super.initObserver()
        sharedDataVM.waitAnimationManager.updateWaitTip.observe(viewLifecycleOwner) { tip: CharSequence ->
            updateTip(
                tip
            )
        }
        sharedDataVM.waitAnimationManager.updateWaitProgress.observe(viewLifecycleOwner) {
            updateProgress()
        }
    }

    private fun updateTip(tip: CharSequence) {
        vBind.tvShow.text = tip
    }

    private fun startContinuousProgress(
        manager: WaitAnimationManager,
        baseTimeMs: Long,
        totalCount: Int,
        maxProgress: Int,
        oneFixtureMaxProgress: Float
    ) {
        // Clears any earlier loop so that repeated calls never leave two runnables ticking at
        // once.
        mHandler.removeCallbacksAndMessages(null)

        val startTime = System.currentTimeMillis()
        // Carried between ticks and passed to calculateDynamicDelay before being refreshed.
        var lastDealWithCount = manager.dealWithFixtureCount

        val updateRunnable: Runnable = object : Runnable {
            override fun run() {
                val currentTime = System.currentTimeMillis()
                val elapsedMs = currentTime - startTime
                val currentDealWithCount = manager.dealWithFixtureCount
                // Ceiling for the fixture in progress: with a share of 25 and 1 fixture handled it
                // is 50, so the bar can advance through the current fixture but not past it until
                // the count grows.
                val oneFixtureRealMaxProgress =
                    (oneFixtureMaxProgress * (currentDealWithCount + 1)).roundToInt()

                val theoreticalProgress = calculateTheoreticalProgress(
                    elapsedMs, baseTimeMs, totalCount, maxProgress, currentDealWithCount
                )

                adjustProgressContinuously(
                    manager,
                    theoreticalProgress,
                    oneFixtureRealMaxProgress,
                    oneFixtureMaxProgress
                )

                updateProgress()

                val dynamicDelay = calculateDynamicDelay(
                    baseTimeMs,
                    totalCount,
                    currentDealWithCount,
                    lastDealWithCount,
                    currentTime
                )
                lastDealWithCount = currentDealWithCount

                // Reschedules only while below maxProgress - 1; with a maximum of 100, the loop
                // ends once waitProgress reaches 99.
                if (manager.waitProgress < maxProgress - 1) {
                    mHandler.postDelayed(this, dynamicDelay.toLong())
                }
            }
        }

        mHandler.post(updateRunnable)
    }

    /**
     * With 2 of 4 fixtures handled and 3000 ms elapsed of an estimated 4 × 2000 = 8000 ms, the
     * result is 0.5×0.7 + 0.375×0.3 = 0.4625, which is 46.25 of 100. The time ratio is capped at
     * 1, so time alone never adds more than 30%.
     */
    internal fun calculateTheoreticalProgress(
        elapsedMs: Long, baseTimeMs: Long, totalCount: Int,
        maxProgress: Int, currentDealWithCount: Int
    ): Float {
        val totalEstimatedTimeMs = baseTimeMs * totalCount.toLong()

        // 基于处理进度的理论进度（70%权重）
        val processProgressRatio =
            if (totalCount > 0) currentDealWithCount.toFloat() / totalCount else 0f
        val processTheoreticalProgress = processProgressRatio * 0.7f

        // 基于时间的理论进度（30%权重）
        val timeProgressRatio = if (totalEstimatedTimeMs > 0) {
            minOf(
                (elapsedMs.toFloat() / totalEstimatedTimeMs.toFloat()),
                1.0f
            )
        } else 0f
        val timeTheoreticalProgress = timeProgressRatio * 0.3f

        // 综合理论进度
        val combinedRatio = processTheoreticalProgress + timeTheoreticalProgress
        return combinedRatio * maxProgress
    }

    internal fun adjustProgressContinuously(
        manager: WaitAnimationManager,
        theoreticalProgress: Float,
        actualProgressLimit: Int, oneFixtureMaxProgress: Float
    ) {
        val currentProgress = manager.waitProgress

        // At or past the ceiling the bar only creeps: with a share of 25, more than 12.5 over adds
        // 0, more than 5 over adds 1, and anything less adds 2, capped at maxProgress.
        if (currentProgress >= actualProgressLimit) {
            val exceeded = currentProgress - actualProgressLimit
            val increment = if (exceeded > oneFixtureMaxProgress * 0.5) {
                0
            } else if (exceeded > oneFixtureMaxProgress * 0.2) {
                1
            } else {
                2
            }
            manager.waitProgress = minOf(currentProgress + increment, manager.maxProgress)
        } else {
            val remaining = actualProgressLimit - currentProgress
            val theoreticalDiff = theoreticalProgress - currentProgress

            if (theoreticalDiff > 0) {
                // The fraction of one fixture's share still left below the ceiling; a high value
                // means the fixture has just started, so steps are larger. Example: share 25,
                // current 30, ceiling 50, theoretical 46.25 gives remaining 20 and state 0.8, so
                // the intensity is 0.4, the base is 16.25×0.3×1.4 = 6.825, and the step is 6
                // (never above remaining).
                val progressState = remaining / oneFixtureMaxProgress
                val increaseAmount = if (progressState > 0.7) {
                    val intensityFactor = (1 - progressState) * 2
                    val baseIncrease = theoreticalDiff * 0.3f * (1 + intensityFactor)
                    maxOf(baseIncrease.toInt(), 2)
                } else if (progressState > 0.3) {
                    val baseIncrease = theoreticalDiff * 0.2f
                    maxOf(baseIncrease.toInt(), 1)
                } else {
                    val baseIncrease = theoreticalDiff * 0.1f
                    maxOf(baseIncrease.toInt(), 1)
                }

                manager.waitProgress = currentProgress + minOf(increaseAmount, remaining)
            } else {
                // When the theoretical value is not ahead, the bar still advances by 1 or 2 toward
                // the ceiling, so it keeps moving between fixture updates.
                val fixedIncrement = if (remaining > oneFixtureMaxProgress * 0.8) 2 else 1
                manager.waitProgress = minOf(currentProgress + fixedIncrement, actualProgressLimit)
            }
        }

        // Final clamp, because the over-ceiling branch can step past the per-fixture ceiling.
        manager.waitProgress = manager.waitProgress.coerceIn(0, manager.maxProgress)
    }

    /**
     * Example: a base of 2000 ms with 4 fixtures gives 8000 / 1000 = 8, which is raised to 16. A
     * speed factor of 1.3 and the last-fixture factor of 3 then give 62 ms, inside the 16–500 ms
     * bounds.
     */
    internal fun calculateDynamicDelay(
        baseTimeMs: Long, totalCount: Int, currentDealWithCount: Int,
        lastDealWithCount: Int, currentTime: Long
    ): Long {
        val basicTotalTime = baseTimeMs * totalCount.toLong()
        val rawSpeedDelay: Long = basicTotalTime / 1000L

        val normalizedDelay = rawSpeedDelay.coerceIn(16L, 1000L)

        val isSingleFixture = totalCount <= 1
        // True once the handled count reaches totalCount - 1, meaning the final fixture is being
        // processed.
        val isLastFixture = currentDealWithCount >= totalCount - 1

        var speedFactor = calculateSpeedFactor(
            currentDealWithCount, lastDealWithCount, currentTime
        )

        // Single and last fixtures lengthen the tick interval by 4x and 3x, which slows the bar
        // near the end.
        if (isSingleFixture) {
            speedFactor *= 4.0f
        } else if (isLastFixture) {
            speedFactor *= 3.0f
        }

        val dynamicDelay = (normalizedDelay * speedFactor).toLong()
        val finalDelay = dynamicDelay.coerceIn(16L, 500L)

        return finalDelay
    }

    /**
     * Samples throughput only when more than a second has passed since the last sample; otherwise
     * it returns 1.0 and leaves the sample state unchanged. More than 10 fixtures per second
     * shortens the delay, while 2 or fewer lengthens it.
     */
    private fun calculateSpeedFactor(
        currentCount: Int, lastCount: Int, currentTime: Long
    ): Float {
        val timeSinceLastCheck = currentTime - lastCheckTime
        var speedFactor = 1.0f

        if (timeSinceLastCheck > 1000) {
            val countDelta = currentCount - lastCheckCount
            val speed = countDelta / (timeSinceLastCheck / 1000f)

            speedFactor = if (speed > 10) {
                0.7f
            } else if (speed > 5) {
                0.9f
            } else if (speed > 2) {
                1.1f
            } else {
                1.3f
            }

            lastCheckTime = currentTime
            lastCheckCount = currentCount
        }

        return speedFactor
    }

    /**
     * Set when the fragment is constructed, so the first sample's window also counts time before
     * the loop began.
     */
    private var lastCheckTime = System.currentTimeMillis()

    internal fun updateProgress() {
        val newProgress: Int = sharedDataVM.waitAnimationManager.waitProgress
        animateProgressTo(newProgress.toFloat())
    }

    private var progressAnimator: ValueAnimator? = null

    /**
     * Scales manager units to view units and animates from the last drawn value. The animation
     * lasts 100, 150 or 200 ms for a jump under 5%, under 10% or larger of the view range.
     */
    private fun animateProgressTo(targetProgress: Float) {
        val circularProgress = vBind.circularProgress
        val currentProgressMax = circularProgress.maxProgress

        val targetViewProgress =
            (targetProgress / sharedDataVM.waitAnimationManager.maxProgress
                    * currentProgressMax)

        // Stops any running animation so that two animators never write to the view at the same
        // time.
        progressAnimator?.cancel()

        val progressDiff = abs(targetViewProgress - currentAnimatedProgress).toDouble()
        val animationDuration =
            if (progressDiff < currentProgressMax * 0.05) {
                (100).toLong()
            } else if (progressDiff < currentProgressMax * 0.1) {
                (150).toLong()
            } else {
                (200).toLong()
            }

        val animator = ValueAnimator.ofFloat(currentAnimatedProgress, targetViewProgress)
        animator.setDuration(animationDuration)
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            currentAnimatedProgress = value
            circularProgress.setProgress(value)
        }

        animator.start()
        progressAnimator = animator
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        // Also stops the animator here, because a running animation would otherwise keep updating
        // the view after the fragment is destroyed.
        progressAnimator?.cancel()
    }
}
