package com.lorreto.ble.mesh.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorreto.ble.mesh.databinding.DialogMigrationDataViewBinding
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.doOnDismiss
import per.goweii.anylayer.ktx.setContentView

/**
 * Progress shown while the old database moves to the new store. The bar creeps up to 90 while the
 * work runs; onCompleteProgress fills it, closes the dialog and tells the listener.
 */
class MigrationDatabaseProgressDialog {

    interface ActionListener {
        fun onComplete()
    }

    class Builder(context: Context, parent: ViewGroup) {
        private val binding =
            DialogMigrationDataViewBinding.inflate(LayoutInflater.from(context), parent, false)
        private val handler = Handler(Looper.getMainLooper())
        private var actionListener: ActionListener? = null
        private var dialog: DialogLayer? = DialogLayer(context)
            .setContentView(binding.root)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .doOnDismiss {
                handler.removeCallbacksAndMessages(null)
                dialog = null
            }

        private val creep = object : Runnable {
            override fun run() {
                if (binding.seekbar.progress < 90) {
                    binding.seekbar.progress = binding.seekbar.progress + 1
                    handler.postDelayed(this, 50)
                }
            }
        }

        fun setOnActionListener(listener: ActionListener): Builder {
            actionListener = listener
            return this
        }

        fun show(): Builder {
            dialog?.show()
            handler.post(creep)
            return this
        }

        /**
         * May be called from a worker thread: the views are touched on the main thread.
         */
        fun onCompleteProgress() {
            handler.post {
                handler.removeCallbacks(creep)
                binding.seekbar.progress = 100
                dialog?.dismiss()
                actionListener?.onComplete()
            }
        }
    }
}
