package com.lorreto.ble.mesh

import android.os.CountDownTimer

import com.lorreto.ble.mesh.ktx.logD

/**
 * Counts 60 seconds in one-second ticks; observers read 0 as the end.
 */
class UserCountDownTimer(private val viewModel: UserViewModel) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left, rounded down: 59400 ms gives 59.
        viewModel.countDownChange.value = (millisUntilFinished / 1000).toInt()
    }

    override fun onFinish() {
        // The last tick can come before zero, so the final 0 is set here.
        viewModel.countDownChange.value = 0
        logD("User", "倒计时结束")
    }

}
