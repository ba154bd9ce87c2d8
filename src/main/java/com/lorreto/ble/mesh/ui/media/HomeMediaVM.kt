/*
 * Wraps three RetrofitManager service calls for the media screens. Each call runs on the IO
 * scheduler and delivers its result on the Android main thread, so the caller's lambdas can update
 * views directly. A response counts as success only when its data is non-null and its status flag
 * is true. The first two calls drop any other response, and log errors only; the video-list call
 * reports both cases to a failure callback.
 */
package com.lorreto.ble.mesh.ui.media

import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.RotationImgBean
import com.lorreto.ble.mesh.bean.VideoData
import com.lorreto.ble.mesh.bean.VideoTypeBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeMediaVM : CommonViewModel() {

    /**
     * onResultListener may never run: a false status, null data or a network error all end without
     * calling it.
     */
    fun getRotationImg(size: Int, onResultListener: (RotationImgBean) -> Unit) {
        RetrofitManager.getService().getRotationImg(size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RotationImgBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: RotationImgBean) {
                    if (null != data.data && data.isStatus) {
                        onResultListener(data)
                    }
                }

                override fun onError(e: Throwable) {
                    logD("carl", e.toString())
                }

                override fun onComplete() {

                }

            })
    }

    fun getVideoType(onResultListener: (VideoTypeBean) -> Unit) {
        RetrofitManager.getService().getVideoType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VideoTypeBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: VideoTypeBean) {
                    if (null != data.data && data.isStatus) {
                        onResultListener(data)
                    }

                }

                override fun onError(e: Throwable) {
                    logD("carl", e.toString())
                }

                override fun onComplete() {

                }

            })
    }

    fun getVideoByTypeId(
        current: Int,
        size: Int,
        onResultSucListener: (VideoData) -> Unit,
        onResultFailListener: (String) -> Unit
    ) {
        // The first argument is fixed at 0, and the paging values are passed as size, then
        // current, the reverse of this method's parameter order.
        RetrofitManager.getService().getVideoListByTypeId(0, size, current)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VideoData> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: VideoData) {

                    if (null != data.data && data.isStatus) {
                        onResultSucListener(data)
                    } else {
                        // A response with a false status or null data passes its msg text on as
                        // the failure reason.
                        onResultFailListener(data.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // Transport and parsing errors arrive here instead of in onNext, so the
                    // failure callback gets the exception text rather than a server message.
                    onResultFailListener(e.toString())
                }

                override fun onComplete() {

                }

            })
    }
}
