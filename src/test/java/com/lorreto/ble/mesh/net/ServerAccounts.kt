package com.lorreto.ble.mesh.net

import android.os.Looper
import com.lorreto.ble.mesh.bean.RequestCaptcha
import com.lorreto.ble.mesh.getCaptchaRequest
import com.lorreto.ble.mesh.registerRequest
import com.lorreto.ble.mesh.util.AesUtils
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.random.Random

/**
 * Signs a new phone account up through the app's requests, reading the verification code where a
 * tester reads it: in the server's log. The login token comes back in the answer's header.
 */
internal suspend fun signUp(): com.lorreto.ble.mesh.bean.LoginInfo {
    val number = "5${Random.nextInt(100_000_000, 999_999_999)}"
    val log = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(log, true))
    val captcha = try {
        getCaptchaRequest(RequestCaptcha().apply { receiver = AesUtils.encrypt("86-$number") })
    } finally {
        System.setOut(out)
    }
    val code = Regex("verification code for 86-$number: (\\d{6})").find(log.toString())!!.groupValues[1]
    return registerRequest(true, number, 86, code, "secret1", captcha.data.captchaKey).also { check(it.code == 200) }.data
}

/** Runs the main looper until [value] gives an answer (the app's callbacks land there). */
internal fun <T> awaitMain(value: () -> T?): T {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no answer within 5 s")
}
