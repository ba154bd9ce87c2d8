/*
 * Fetches video-guide data through RetrofitManager.service and publishes each result to a
 * QLiveData for observers. Each method wraps one service call in the inherited request helper with
 * a success and an error callback. Most error callbacks are empty, so only the video-list call
 * reports failures. Video types are cached in videoTypeInfoList before their response is sent.
 */
package com.lorreto.ble.mesh.ui.media.vm

import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.guide.CarouselBean
import com.lorreto.ble.mesh.bean.guide.VideoListBean
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo
import com.lorreto.ble.mesh.bean.guide.VideoTypeInfo
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData

class VideoGuideViewModel : CommonViewModel() {
    companion object {
        const val LOG_TAG = "videoGuide"
    }

    val getCarouselLiveData = QLiveData<BaseResponse<MutableList<CarouselBean>>>()
    val getVideoTypeLiveData = QLiveData<BaseResponse<List<VideoTypeInfo>>>()
    val getVideoListLiveData = QLiveData<BaseResponse<VideoListBean>>()
    val getVideoListErrorLiveData = QLiveData<Throwable>()
    val getVideoDetailsLiveData = QLiveData<BaseResponse<VideoRecordInfo>>()
    /**
     * Replaced as a whole, not merged, on each successful getVideoType, so it holds only the
     * latest type list.
     */
    val videoTypeInfoList = mutableListOf<VideoTypeInfo>()
    val videoFavoritesLiveData = QLiveData<Pair<Int, Boolean>>()
    val getMyFavoritesLiveData = QLiveData<BaseResponse<VideoListBean>>()

    fun getCarousel(size: Int = 8) {
        request({
            RetrofitManager.service.getCarousel(size)
        }, {
            getCarouselLiveData.send(it)
        }, {})
    }

    fun getVideoType() {
        request({
            RetrofitManager.service.getVideoType2()
        }, {
            if (it.status) {
                logD(LOG_TAG, "getVideoType: size=${it.data.size}")
                // Clearing first drops types from an earlier load; the response is sent even when
                // status is false, so observers must check status themselves.
                videoTypeInfoList.clear()
                videoTypeInfoList.addAll(it.data)
            }
            getVideoTypeLiveData.send(it)
        }, {})
    }

    fun getVideoByTypeId(currentPage: Int, pageSize: Int = 10, typeId: Int = 0) {
        request({
            // The service takes typeId, pageSize, currentPage, which is a different order from
            // this method's parameters.
            RetrofitManager.service.getVideoListByTypeId2(typeId, pageSize, currentPage)
        }, {
            getVideoListLiveData.send(it)
        }, {
            getVideoListErrorLiveData.send(it)
            logD(LOG_TAG, "getVideoByTypeId: $it")
        })
    }

    fun getMyFavorites(currentPage: Int, pageSize: Int = 10) {
        request({
            // Unlike the type-id list call, this service method takes currentPage before pageSize.
            RetrofitManager.service.getMyFavorites2(currentPage, pageSize)
        }, {
            getMyFavoritesLiveData.send(it)
        }, {})
    }

    fun getVideoDetails(videoId: Int) {
        request({
            RetrofitManager.service.getVideoInfoById2(videoId)
        }, {
            getVideoDetailsLiveData.send(it)
        }, {})
    }

    fun videoOperate(operate: VideoOperate, videoId: Int) {
        request({
            RetrofitManager.service.videoOperate2(operate.value, videoId)
        }, {}, {})
    }

    fun clickResourceSendCount2Service(id: Int) {

        request({ RetrofitManager.service.clickResourceSendCount2Service2(id) }, {}, {})
    }

    fun videoFavorites(videoId: Int, isFavorites: Boolean) {
        request({
            RetrofitManager.service.videoFavorites2(videoId, isFavorites)
        }, {
            if (it.status) {
                // The pair carries the requested state, not one read back from the server;
                // favoriting video 42 emits (42, true).
                videoFavoritesLiveData.send(videoId to isFavorites)
            }
        }, {})
    }

    /**
     * value is the string passed to videoOperate2.
     */
    enum class VideoOperate(val value: String) {
        Display("display"), //浏览
        Forward("forward"), //转发
        Favorites("favorites"), //收藏
    }
}
