/*
 * Empty Fragment subclass that WhiteScreenSimulator adds in its fragment simulation.
 */
package com.lorreto.ble.mesh.util2

import androidx.fragment.app.Fragment

internal class WhiteScreenCrashFragment : Fragment()
