/*
 * Shows the view model's wait loading when passed true. When passed false, it leaves the loading
 * state as it is.
 */
package com.lorreto.ble.mesh.ui.home.list

internal class FixtureNodeListFragmentInitListener11(private val fragment: FixtureNodeListFragment) :
    (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            fragment.viewModel.showHideWaitLoading(true)
        }
    }

}
