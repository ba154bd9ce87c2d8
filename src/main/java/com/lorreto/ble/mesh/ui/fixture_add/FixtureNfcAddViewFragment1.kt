/*
 * Always returns the fragment given at construction, as a zero-argument producer.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import androidx.fragment.app.Fragment

class FixtureNfcAddViewFragment1(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
