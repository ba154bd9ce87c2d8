package com.lorreto.ble.mesh.net

import android.os.Looper
import android.widget.TextView
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.getCaptchaRequest
import com.lorreto.ble.mesh.registerRequest
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.AesUtils
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlin.random.Random

/**
 * Signs a new account up through the app's requests (a phone account unless an email is given),
 * reading the verification code where a tester reads it: in the server's log. The login token
 * comes back in the answer's header; the account is kept as the app keeps a logged-in user.
 */
internal suspend fun signUp(email: String? = null, password: String = "secret1"): String {
    val account = email ?: "5${Random.nextInt(100_000_000, 999_999_999)}"
    val to = if (email == null) "86-$account" else email
    val log = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(log, true))
    val captcha = try {
        getCaptchaRequest(RequestCaptcha().apply { receiver = AesUtils.encrypt(to) })
    } finally {
        System.setOut(out)
    }
    val code = Regex("verification code for ${Regex.escape(to)}: (\\d{6})").find(log.toString())!!.groupValues[1]
    val answer = registerRequest(email == null, account, 86, code, password, captcha.data.captchaKey)
    check(answer.code == 200)
    UserInfoUtil.saveUserInfo(answer.data)
    return account
}

/** Runs action (a tap that has the server send a code to [to]) and reads that code in the server's log. */
internal fun codeSentTo(to: String, action: () -> Unit): String {
    val log = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(log, true))
    try {
        action()
        return awaitMain { Regex("verification code for ${Regex.escape(to)}: (\\d{6})").find(log.toString())?.groupValues?.get(1) }
    } finally {
        System.setOut(out)
    }
}

/**
 * Taps a page's code [button] and reads the code sent to [to]; returns once the page has the server's
 * answer (the code's key, kept before the button counts down), so that a next step can use it.
 */
internal fun codeSentTo(to: String, button: TextView): String {
    val code = codeSentTo(to) { button.performClick() }
    val resend = button.context.getString(R.string.tip_resend)
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (button.text.endsWith(resend)) return code
        Thread.sleep(10)
    }
    throw AssertionError("the page did not get the server's answer")
}

/** Runs the main looper until [value] gives an answer (the app's callbacks land there). */
internal fun <T> awaitMain(value: () -> T?): T {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no answer within 10 s")
}
