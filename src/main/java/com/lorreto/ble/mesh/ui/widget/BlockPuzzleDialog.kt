/*
 * Shows a slider puzzle captcha and reports the verification text once a drag passes the server
 * check. It requests a captcha on create, decodes the two Base64 images into the drag view, and
 * unlocks the slider. A finished drag sends the token, key and offset for checking. A passed check
 * notifies the callbacks and closes the dialog. A failed check loads a new puzzle. Results come
 * from the dialog's own LiveData observers in the one-argument form, or are pushed in by the
 * caller.
 */
package com.lorreto.ble.mesh.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.UserViewModel
import com.lorreto.ble.mesh.bean.CaptchaInfo
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.util.ImageUtil
import com.lorreto.ble.mesh.util.OnlyToast

/**
 * With this constructor the caller owns loginVM and must pass its captcha and check results to
 * setBlockPuzzleCaptchaResult and setBlockPuzzleCheckResult; onCheck then receives the
 * verification text.
 */
class BlockPuzzleDialog(
    context: Context,
    private val loginVM: UserViewModel,
    private val onCheck: ((token: String) -> Unit)? = null,
) : Dialog(context,R.style.dialog){

    private lateinit var ivDelete: ImageView
    private lateinit var tvRefresh: ImageView
    private lateinit var dragView: DragImageView
    private val handler = Handler(Looper.getMainLooper())

    // 验证码唯一标识
    private var token: String? = null
    private var baseImageBase64: String? = null
    private var slideImageBase64: String? = null
    private var key: String? = null

    /**
     * The older screens' form: the dialog makes its own view model, follows its captcha and check
     * results while shown, and hands the verification to the OnResultsListener.
     */
    constructor(context: Context) : this(context, UserViewModel()) {
        // A secondary constructor's body runs after every property initializer, so the later
        // default of false does not overwrite this.
        ownViewModel = true
    }

    fun interface OnResultsListener {
        fun onResultsClick(captchaVerification: String?)
    }

    private var ownViewModel = false
    private var onResultsListener: OnResultsListener? = null
    private val captchaObserver = Observer<Any> { setBlockPuzzleCaptchaResult(it) }
    private val checkObserver = Observer<Any> { setBlockPuzzleCheckResult(it) }

    fun setOnResultsListener(listener: OnResultsListener) {
        onResultsListener = listener
    }

    override fun onStart() {
        super.onStart()
        if (ownViewModel) {
            loginVM.blockPuzzleCaptchaLiveData.observeForever(captchaObserver)
            loginVM.blockPuzzleCheckLiveData.observeForever(checkObserver)
        }
    }

    override fun onStop() {
        // Removal runs whether or not the observers were added; LiveData ignores removing an
        // observer that is not registered.
        loginVM.blockPuzzleCaptchaLiveData.removeObserver(captchaObserver)
        loginVM.blockPuzzleCheckLiveData.removeObserver(checkObserver)
        super.onStop()
    }

    init {
        setContentView(R.layout.dialog_block_puzzle)
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val display = it.windowManager.defaultDisplay
            val p = it.attributes
            if (MineApp.isTablet) {
                p.width = context.resources.getDimension(R.dimen.size_p372).toInt()
            } else {
                // On phones the dialog takes nine tenths of the display width, so 1080 px gives
                // 972 px. Tablets use a fixed dimension.
                p.width = display.width * 9 / 10
            }
            it.attributes = p
        }
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadCaptcha()
        ivDelete.setOnClickListener { dismiss() }
        tvRefresh.setOnClickListener { loadCaptcha() }
    }

    private fun initView() {
        ivDelete = findViewById(R.id.iv_delete)
        tvRefresh = findViewById(R.id.tv_refresh)
        dragView = findViewById(R.id.dragView)
        val bitmap = ImageUtil.getBitmap(context, R.drawable.bg_default)
        dragView.setUp(bitmap, bitmap)
        // Until a captcha arrives, the placeholder image is shown and the slider stays locked.
        dragView.setSBUnMove(false)
    }

    /**
     * 获取验证码
     */
    private fun loadCaptcha() {
        loginVM.blockPuzzleCaptcha()
    }

    /**
     * 校验滑块
     */
    private fun checkCaptcha(sliderXMoved: Double) {
        // token and key stay null until a captcha result arrives; in that case they are sent as
        // empty strings.
        loginVM.blockPuzzleCheck(token ?: "", key?: "", Pair(sliderXMoved, 5.0))
    }

    private fun initEvent() {
        dragView.setDragListenner { onDragFinish: Double ->
            checkCaptcha(onDragFinish)
        }
    }

    fun setBlockPuzzleCaptchaResult(response: Any) {
        // Any response that is not a BaseResponse carrying CaptchaInfo counts as a network failure
        // and keeps the slider locked.
        if (response is BaseResponse<*> && response.data is CaptchaInfo) {
            val captchaInfo = response.data as CaptchaInfo
            baseImageBase64 = captchaInfo.originalImageBase64
            slideImageBase64 = captchaInfo.jigsawImageBase64
            token = captchaInfo.token
            key = captchaInfo.secretKey
            logD("User", "SecretKey: ***")
            val bitmap1 = ImageUtil.base64ToBitmap(baseImageBase64)
            val bitmap2 = ImageUtil.base64ToBitmap(slideImageBase64)
            dragView.setUp(bitmap1, bitmap2)
            dragView.setSBUnMove(true)
            // The drag listener is registered only here, after a captcha's token and key are
            // stored.
            initEvent()
        } else {
            dragView.setSBUnMove(false)
            OnlyToast.showToast(context.getString(R.string.network_error))
        }
    }

    fun setBlockPuzzleCheckResult(response: Any) {
        // A pass needs both status true and code 200. Anything else counts as a failed drag and
        // fetches a new puzzle.
        if (response is BaseResponse<*> && response.status && response.code == 200) {
            dragView.ok()
            loadCaptcha()
            // A fresh captcha is requested even after a pass. The dialog closes 1.5 s later
            // through the main-looper handler, so the ok state stays visible until then. Both
            // listeners get the response data as text right away.
            handler.postDelayed({ dismiss() }, 1500)
            onCheck?.invoke(response.data.toString())
            onResultsListener?.onResultsClick(response.data.toString())
        } else {
            dragView.fail()
            loadCaptcha()
        }
    }
}
