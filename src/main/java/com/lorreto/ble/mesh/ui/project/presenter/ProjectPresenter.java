/*
 * Sends scene requests for the project screen and reports each result to the one registered
 * callback. uploadFavoriteToOss hands the entry to the file-store helper. On success it rewrites
 * the entry's data path and posts the whole entry as JSON through uploadFavorite.
 * checkSenseNameIsRepet asks the server about a name. Both network calls run on the io scheduler
 * and deliver on the Android main thread, so callback methods run on the UI thread.
 * registerCallBack must be called before any request, because the network observers use the
 * callback directly.
 */
package com.lorreto.ble.mesh.ui.project.presenter;

import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.bean.OSSSceneBean;
import com.lorreto.ble.mesh.bean.OSSShareSceneBean;
import com.lorreto.ble.mesh.bean.UploadSceneBean;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.oss.UploadOssUtil;
import com.lorreto.ble.mesh.ui.base.BaseCallback;
import com.lorreto.ble.mesh.ui.project.ProjectActivity;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProjectPresenter {

    /**
     * Receives every result from this presenter; each call to registerCallBack replaces it.
     */
    private BaseCallback mBaseCallback;

    public void registerCallBack(BaseCallback callback) {
        this.mBaseCallback = callback;
    }

    public void uploadFavoriteToOss(String favoriteId, String favoriteName, OSSSceneBean.DataBean dataBean) {
        // Upload to OSS first, then save the result on the own server
        // The file store takes the shared-scene form of the entry; the link it gives is copied back.
        OSSShareSceneBean shareBean = new OSSShareSceneBean(dataBean.getSceneDataPath(), dataBean.getSceneName(), dataBean.getSceneTime());
        UploadOssUtil.Companion.getInstance().upFavoriteSceneJsonOSSStsAndMineService(favoriteId, favoriteName, shareBean, favoriteBean -> {
            // The code carried by the entry is passed through unchanged and comes back in
            // uploadFavoriteSuccess.
            dataBean.setSceneDataPath(favoriteBean.getSceneDataPath());
            uploadFavorite(dataBean.getCode(),dataBean);
            // The helper takes function values that must return something, so each lambda returns
            // null.
            return null;
        }, (code, msg) -> {
            // A code of 0 is reported as a server failure with 0 as its second argument; any other
            // code goes to onViewFailureString with that code and message.
            if (code == 0) {
                if (mBaseCallback != null) {
                    mBaseCallback.onServerFailure(msg, 0);
                }
            } else {
                if (mBaseCallback != null) {
                    mBaseCallback.onViewFailureString(code, msg);
                }
            }
            return null;
        });
    }

    /**
     * Asks the server whether senseName is already in use. The code argument is not sent; it only
     * comes back, with the name, to onSenseNameCanUse2Show. The registered callback must be a
     * ProjectActivity, or the cast on success throws.
     */
    public void checkSenseNameIsRepet(int code,String senseName) {
        RetrofitManager.INSTANCE.getService().checkSenseNameIsRepet(senseName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NodataBean res) {
                        // Any reply code other than 200 is shown as an error and stops here.
                        if (res.getCode() != 200) {
                            mBaseCallback.onViewFailureString(res.getCode(), res.getMsg());
                            return;
                        }
                        // When status is false the callback hears nothing, so the screen gets no
                        // reply for a taken name.
                        if (res.isStatus()) {//名字可用

                            ((ProjectActivity)mBaseCallback).onSenseNameCanUse2Show(code,senseName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request stream reaches the callback as the
                        // throwable's text with 0.
                        mBaseCallback.onServerFailure(e.toString(),0);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Serializes the whole entry with Gson into a UTF-8 JSON body and posts it. With a 200 reply
     * and a true status, the scene id from the reply's data goes to uploadFavoriteSuccess together
     * with code. As in checkSenseNameIsRepet, the callback must be a ProjectActivity for that
     * cast.
     */
    public void uploadFavorite(int code,OSSSceneBean.DataBean dataBean) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(dataBean));
        RetrofitManager.INSTANCE.getService().uploadFavoriteSaveOss(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSceneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadSceneBean res) {
                        if (res.getCode() != 200) {
                            mBaseCallback.onViewFailureString(res.getCode(), res.getMsg());
                            return;
                        }
                        // A 200 reply with a false status ends silently, with no callback.
                        if (res.isStatus()) {
                            ((ProjectActivity)mBaseCallback).uploadFavoriteSuccess(code,res.getData().getSceneId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBaseCallback.onServerFailure(e.toString(),0);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
