// Stand-in for AnyLayer (per.goweii.anylayer), not served: the Kotlin extensions the app calls on
// layers; each returns the layer for chaining.
package per.goweii.anylayer.ktx

import android.view.View
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.guide.GuideLayer

fun <T : Layer> T.doOnShow(action: T.() -> Unit): T = apply { addOnShowListener { action() } }

fun <T : Layer> T.doBeforeDismiss(action: T.() -> Unit): T = apply { addOnBeforeDismissListener { action() } }

fun <T : Layer> T.doOnDismiss(action: T.() -> Unit): T = apply { addOnDismissListener { action() } }

fun <T : DialogLayer> T.doOnOutsideTouched(action: T.() -> Unit): T = apply { addOnOutsideTouchedListener { action() } }

fun <T : DialogLayer> T.setContentView(view: View): T = apply { contentView(view) }

fun <T : DialogLayer> T.setContentClip(clip: Boolean): T = apply { contentClip(clip) }

fun <T : Layer> T.setInterceptKeyEvent(intercept: Boolean): T = apply { interceptKeyEvent(intercept) }

fun <T : Layer> T.setLevel(level: Int): T = apply { this.level(level) }

fun <T : GuideLayer> T.addMapping(mapping: GuideLayer.Mapping): T = apply { mappings.add(mapping) }
