/*
 * Sends a favourite scene to the server and reports the reply to a registered callback. It also
 * merges the stored capability records of several lights into one record that describes only what
 * all of them support. uploadFavorite serialises the scene with Gson, runs the request on the IO
 * scheduler and handles the reply on the main thread. registerCallBack must be called first,
 * because every reply path uses the stored callback. The two merge methods differ only in the node
 * type they take and the key used to look up records.
 */
package com.lorreto.ble.mesh.ui.light.presenter;

import com.lorreto.ble.light.greendao.bean.NodeBean;
import com.lorreto.ble.light.greendao.manager.DaoManager;
import com.lorreto.ble.mesh.bean.LightDeviceBean;
import com.lorreto.ble.mesh.bean.SceneBean;
import com.lorreto.ble.mesh.bean.UploadSceneBean;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.base.BaseCallback;
import com.lorreto.ble.mesh.ui.light.ProjectActivity;
import com.lorreto.sdk.model.FDSNodeInfo;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProjectPresenter {

    /**
     * The single receiver of upload results. It stays null until registerCallBack and is replaced
     * on each later call.
     */
    private BaseCallback mBaseCallback;

    /**
     * 注册观察者
     */
    public void registerCallBack(BaseCallback baseCallback) {
        mBaseCallback = baseCallback;
    }

    /**
     * code is not sent to the server; it is passed back unchanged to uploadFavoriteSuccess so the
     * caller can tell which request succeeded.
     */
    public void uploadFavorite(final int code, SceneBean.DataBean data) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String s = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(JSON, s);
        RetrofitManager.INSTANCE.getService().uploadFavorite(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSceneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadSceneBean result) {
                        // Any reply code other than 200 is reported as a failure with the server
                        // message, and the status flag is not checked.
                        if (result.getCode() != 200) {
                            mBaseCallback.onViewFailureString(result.getCode(), result.getMsg());
                            return;
                        }
                        // With code 200 and a false status, nothing is reported. A success is
                        // passed on by casting the callback to ProjectActivity, so the registered
                        // callback must be that activity.
                        if (result.isStatus()) {
                            ((ProjectActivity) mBaseCallback).uploadFavoriteSuccess(code, result.getData().getSceneId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors reach the callback as the exception text with
                        // code 0.
                        mBaseCallback.onServerFailure(e.toString(), 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up, for each FDS node, the stored LightDeviceBean whose radioId equals the node's
     * type, and keeps only the first match; nodes with no record are skipped. Returns null for a
     * null list or when no node matches.
     */
    public LightDeviceBean getLightGroupSameParamFDS(List<FDSNodeInfo> list){
        if (list == null) return null;
        LightDeviceBean bean = new LightDeviceBean();
        List<LightDeviceBean> beanList = new ArrayList<>();
        for (FDSNodeInfo nodeBean : list) {
            List<LightDeviceBean> lightDeviceBeans = DaoManager.getInstance().queryByKeyList(LightDeviceBean.class, "radioId", nodeBean.getType());
            if (lightDeviceBeans!=null && lightDeviceBeans.size()>0){
                beanList.add(lightDeviceBeans.get(0));
            }
        }
        if (beanList.size()>0){
            // The merge writes into the first record found, not into a fresh object, so the result
            // is that record changed in place.
            bean=beanList.get(0);
            // With a single record it is returned unchanged.
            if (beanList.size()!=1){
                for (int i = 1; i < beanList.size(); i++) {
                    // A later light whose green-magenta minimum is 0 collapses the range to 0..0.
                    // Otherwise the range is narrowed to the overlap; for example -50..50 and
                    // -30..80 become -30..50.
                    if (beanList.get(i).getGreenMagenta().getMin()==0){
                        bean.getGreenMagenta().setMin(0);
                        bean.getGreenMagenta().setMax(0);
                    }else {
                        if (beanList.get(i).getGreenMagenta().getMin()>bean.getGreenMagenta().getMin()){
                            bean.getGreenMagenta().setMin(beanList.get(i).getGreenMagenta().getMin());
                        }
                        if (beanList.get(i).getGreenMagenta().getMax()<bean.getGreenMagenta().getMax()){
                            bean.getGreenMagenta().setMax(beanList.get(i).getGreenMagenta().getMax());
                        }
                    }
                    // The colour temperature range is narrowed to the overlap, so 2700..6500 and
                    // 3200..5600 become 3200..5600.
                    if (beanList.get(i).getColorTemp().getMin()>bean.getColorTemp().getMin()){
                        bean.getColorTemp().setMin(beanList.get(i).getColorTemp().getMin());
                    }
                    if (beanList.get(i).getColorTemp().getMax()<bean.getColorTemp().getMax()){
                        bean.getColorTemp().setMax(beanList.get(i).getColorTemp().getMax());
                    }
                    // The dimming curve stays enabled only if every light has it.
                    bean.setDimmingCurve(bean.getDimmingCurve()&&beanList.get(i).getDimmingCurve());
                    // RGB stays "2" only when both values are "2"; any other pair gives "1".
                    bean.setRgb(bean.getRgb().equals("2")&&"2".equals(beanList.get(i).getRgb())?"2":"1");
                    // Only the modes present in every record are kept.
                    bean.getModeType().retainAll(beanList.get(i).getModeType());
                    // A mismatch in the new-effect flag turns off effects for the whole group; the
                    // colour chip flag below works the same way.
                    if (bean.getIsNewEffect()!=beanList.get(i).getIsNewEffect()){
                        bean.setIsHaveEffect(false);
                    }
                    if (bean.getIsNewColorChip()!=beanList.get(i).getIsNewColorChip()){
                        bean.setIsHaveColorChip(false);
                    }
                    // The light type becomes "1" if any later record has "1", and the luminance
                    // becomes 100 if any later record has 100.
                    if ("1".equals(beanList.get(i).getLightType())) {
                        bean.setLightType("1");
                    }
                    if(beanList.get(i).getLuminance() == 100){
                        bean.setLuminance(100);
                    }
                }
                // Effects run only when no mismatch above turned them off. Each effect of the
                // first record is kept only if every other record has one with the same name, and
                // its gear is lowered to the smallest found; gears 5 and 3 give 3.
                if (bean.getIsHaveEffect()){
                    for (int i = 1; i < beanList.size(); i++) {
                        for (Iterator<LightDeviceBean.Effect> iterator = bean.getEffectType().iterator(); iterator.hasNext();){
                            LightDeviceBean.Effect effect = iterator.next();
                            boolean isContain = false;
                            for (Iterator<LightDeviceBean.Effect> iterator1 = beanList.get(i).getEffectType().iterator(); iterator1.hasNext(); ) {
                                LightDeviceBean.Effect effect1 = iterator1.next();
                                if (effect.getName() == effect1.getName()){
                                    isContain =true;
                                    if (effect.getGear()>effect1.getGear()){
                                        effect.setGear(effect1.getGear());
                                    }
                                    break;
                                }
                            }
                            if (!isContain){
                                // Removing through the iterator lets the list shrink during the
                                // loop without a ConcurrentModificationException.
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            return bean;
        }
        return null;
    }

    /**
     * Same merge as getLightGroupSameParamFDS, but records are looked up by each NodeBean's
     * symbol. Every rule after the lookup is repeated here, so a change to one method's rules
     * needs the same change in the other.
     */
    public LightDeviceBean getLightGroupSameParam(List<NodeBean> list){
        if (list == null) return null;
        LightDeviceBean bean = new LightDeviceBean();
        List<LightDeviceBean> beanList = new ArrayList<>();
        for (NodeBean nodeBean : list) {
            // Only the first stored record for each symbol is used; nodes without a record do not
            // affect the result.
            List<LightDeviceBean> lightDeviceBeans = DaoManager.getInstance().queryByKeyList(LightDeviceBean.class, "radioId", nodeBean.getSymbol());
            if (lightDeviceBeans!=null && lightDeviceBeans.size()>0){
                beanList.add(lightDeviceBeans.get(0));
            }
        }
        if (beanList.size()>0){
            bean=beanList.get(0);
            if (beanList.size()!=1){
                for (int i = 1; i < beanList.size(); i++) {
                    if (beanList.get(i).getGreenMagenta().getMin()==0){
                        bean.getGreenMagenta().setMin(0);
                        bean.getGreenMagenta().setMax(0);
                    }else {
                        if (beanList.get(i).getGreenMagenta().getMin()>bean.getGreenMagenta().getMin()){
                            bean.getGreenMagenta().setMin(beanList.get(i).getGreenMagenta().getMin());
                        }
                        if (beanList.get(i).getGreenMagenta().getMax()<bean.getGreenMagenta().getMax()){
                            bean.getGreenMagenta().setMax(beanList.get(i).getGreenMagenta().getMax());
                        }
                    }
                    if (beanList.get(i).getColorTemp().getMin()>bean.getColorTemp().getMin()){
                        bean.getColorTemp().setMin(beanList.get(i).getColorTemp().getMin());
                    }
                    if (beanList.get(i).getColorTemp().getMax()<bean.getColorTemp().getMax()){
                        bean.getColorTemp().setMax(beanList.get(i).getColorTemp().getMax());
                    }
                    bean.setDimmingCurve(bean.getDimmingCurve()&&beanList.get(i).getDimmingCurve());
                    bean.setRgb(bean.getRgb().equals("2")&&"2".equals(beanList.get(i).getRgb())?"2":"1");
                    bean.getModeType().retainAll(beanList.get(i).getModeType());
                    if (bean.getIsNewEffect()!=beanList.get(i).getIsNewEffect()){
                        bean.setIsHaveEffect(false);
                    }
                    if (bean.getIsNewColorChip()!=beanList.get(i).getIsNewColorChip()){
                        bean.setIsHaveColorChip(false);
                    }
                    if ("1".equals(beanList.get(i).getLightType())) {
                        bean.setLightType("1");
                    }
                    if(beanList.get(i).getLuminance() == 100){
                        bean.setLuminance(100);
                    }
                }
                if (bean.getIsHaveEffect()){
                    for (int i = 1; i < beanList.size(); i++) {
                        for (Iterator<LightDeviceBean.Effect> iterator = bean.getEffectType().iterator(); iterator.hasNext();){
                            LightDeviceBean.Effect effect = iterator.next();
                            boolean isContain = false;
                            for (Iterator<LightDeviceBean.Effect> iterator1 = beanList.get(i).getEffectType().iterator(); iterator1.hasNext(); ) {
                                LightDeviceBean.Effect effect1 = iterator1.next();
                                if (effect.getName() == effect1.getName()){
                                    isContain =true;
                                    if (effect.getGear()>effect1.getGear()){
                                        effect.setGear(effect1.getGear());
                                    }
                                    break;
                                }
                            }
                            if (!isContain){
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            return bean;
        }
        // Reached when the list is empty or no node has a stored record.
        return null;
    }

}
