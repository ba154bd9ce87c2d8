/*
 * Signs up a fresh account, which saves the login answer, then checks that a token was kept and
 * that the token-check call through RetrofitManager.service answers code 200.
 */
package com.lorreto.ble.mesh.net

import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitManagerTest {

    @Test
    fun theTokenFromTheLoginAnswerGoesWithTheNextRequest() = runBlocking {
        signUp()
        assertTrue(UserInfoUtil.getToken().isNotBlank())
        assertEquals(200, RetrofitManager.service.checkTokenEffect().code)
    }
}
