/*
 * Stores each login account with its type and save time in the MineBox login-history box and reads
 * the records back, picking the one stamped nearest to now.
 */
package com.lorreto.ble.mesh.userinfo

import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.AccountHistoryBean

object UserAccountHistoryUtil {

    /**
     * 是否是邮箱用户 保存用户登录记录
     */
    fun saveAccountHistoryByBool(account: String, isPhoneWay: Boolean) {
        // Phone maps to type 0, e-mail to type 1.
        val loginWay = if (isPhoneWay) 0 else 1
        saveAccountHistory(account, loginWay)
    }

    fun saveAccountHistory(account: String, accountType: Int) {
        val accountHistoryBean = AccountHistoryBean(
            account = account,
            accountType = accountType,
            timeStamp = System.currentTimeMillis()
        )
        MineBox.loginHistoryBeanBox().put(accountHistoryBean)
    }

    fun getAccountHistoryList(): MutableList<AccountHistoryBean> {
        return MineBox.loginHistoryBeanBox().all
    }

    fun findRecentAccount(): AccountHistoryBean? {
        val currentTimeMillis = System.currentTimeMillis()
        // The smallest gap to now wins: when all stamps lie in the past this is the newest record,
        // and an empty box gives null.
        return getAccountHistoryList().minByOrNull {
            Math.abs(it.timeStamp - currentTimeMillis)
        }
    }
}
