package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * HSI mode: hue 0-360 and saturation 0-100, plus the user's colour cards (a null card is an
 * empty slot).
 */
class HSIModel : Serializable {
    var hue: Int = 0
    var sat: Int = 100

    /** Selection of a card in the card list; not stored. */
    @Transient
    var isSelected: Boolean = false

    var colorCards: MutableList<HSIModel?>? = null

    /** Six empty card slots. */
    fun initColorCards() {
        colorCards = MutableList(6) { null }
    }
}
