/*
 * Completion callback that always saves the current project to the database and reloads the
 * fixture list, passing refreshList through. A failed result also shows a toast.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.mesh.R

internal class FixtureNodeListFragmentInitListener12(private val fragment: FixtureNodeListFragment) :
    (Boolean, Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean, refreshList: Boolean) {
        fragment.viewModel.saveCurrentProjectInfo2Db()
        fragment.viewModel.asyncFixtureNodeList(refreshList)

        if (!isSuccess) {
            fragment.toast(fragment.getString(R.string.word_light_fixture_42))
        }
    }

}
