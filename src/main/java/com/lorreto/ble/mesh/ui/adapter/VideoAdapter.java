/*
 * Binds each video record to a list row: it sets up the inline player and cover image, fills the
 * title, collect count and play count, and wires the row's detail, collect and playback events.
 * Row clicks open a detail screen that can trigger this row's collect button, so both paths share
 * one toggle routine. That routine updates the record's favorite flag and count locally, then asks
 * the server through videoFavorites, which redraws the icon on success. Starting playback reports
 * a display operation through OperateDisplay, and both requests deliver results on the main
 * thread.
 */
package com.lorreto.ble.mesh.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.bean.VideoRecord;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.customMedia.JZMediaExo;
import com.lorreto.ble.mesh.ui.login.LoginActivity;
import com.lorreto.ble.mesh.ui.media.VideoDetailsActivity;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.view.CustomJzvdStd;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Load-more support comes from the LoadMoreModule interface, so the library can append pages to
 * this same record list.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoRecord, BaseViewHolder> implements LoadMoreModule {

    /**
     * Used for Glide loads, launching activities and showing error toasts.
     */
    private Context mContext;
    /**
     * Every row is inflated from item_video_show by the base adapter.
     */
    public VideoAdapter(Context context, List<VideoRecord> data) {
        super(R.layout.item_video_show, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRecord item) {
        JZDataSource jzDataSource = new JZDataSource(item.getVideoUrl(),"");
        jzDataSource.headerMap.put("Referer", "https://www.media-host.example");
        ((CustomJzvdStd)helper.getView(R.id.custom_video)).setUp(jzDataSource, 0, JZMediaExo.class);
        ((CustomJzvdStd)helper.getView(R.id.custom_video)).posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUrl glideUrl = new GlideUrl(item.getVideoCoverUrl(), new LazyHeaders.Builder().addHeader("Referer", "https://www.media-host.example").build());
        Glide.with(mContext).load(glideUrl).dontAnimate().into(((CustomJzvdStd)helper.getView(R.id.custom_video)).posterImageView);

        // Opening the detail screen registers a callback on the class that clicks this row's
        // collect view. A collect from the detail screen then runs the same login check, count
        // change and server request as a tap in the list.
        helper.getView(R.id.ly_goto_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineApp.isGotoOther = true;
                VideoDetailsActivity.setCollectListener(new VideoDetailsActivity.CollectListener() {
                    @Override
                    public void collectClick() {
                        helper.getView(R.id.ly_collect).performClick();
                    }
                });
                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                intent.putExtra("data",item);
                mContext.startActivity(intent);
            }
        });

        // With no title object the label is not set, so a recycled row keeps whatever text it had
        // before.
        if (item.getTitle() != null){
            helper.setText(R.id.tv_video_title, item.getTitle().getMainTitle());
        }

        ((CustomJzvdStd)helper.getView(R.id.custom_video)).setClickUi(new CustomJzvdStd.ClickUi() {
            @Override
            public void onClickUiToggle() {
                // Stores the row's current layout position in a field that is shared across the
                // app.
                MineApp.currentPos = helper.getLayoutPosition();
            }

            @Override
            public void onStartVideo() {
                // Every playback start sends a display operation for this record id.
                OperateDisplay(helper, "display", item.getId(), true);
            }
        });

        // Counts and the collect icon are set only when the record has preference data; otherwise
        // those views keep their previous state.
        if(item.getPreference()!=null){
            if (item.getPreference().getFavoritesCount() < 10000){
                // A negative count is shown as "0".
                if (item.getPreference().getFavoritesCount() < 0){
                    helper.setText(R.id.tv_collect_number, "0");
                }else{
                    helper.setText(R.id.tv_collect_number, item.getPreference().getFavoritesCount() + "");
                }
            }else {
                // From 10000 up, the count is shown in units of ten thousand with two decimals,
                // for example 25000 becomes 25000 / 10000 = 2.50, giving "2.50W+". String.format
                // uses the default locale, so the decimal separator can change with the device.
                helper.setText(R.id.tv_collect_number, String.format("%.2f", item.getPreference().getFavoritesCount() / 10000f) + "W+");
            }
            if (item.getPreference().getDisPlayCount() < 10000){
                helper.setText(R.id.tv_play_number, item.getPreference().getDisPlayCount() + "");
            }else{
                helper.setText(R.id.tv_play_number, String.format("%.2f", item.getPreference().getDisPlayCount() / 10000f) + "W+");
            }
            if (item.getPreference().isFavorites()) {
                helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_collected);
            }else {
                helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_no_collect);
            }
        }
        helper.getView(R.id.ly_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads a stored login flag that defaults to false. A user who is not logged in is
                // sent to LoginActivity and nothing changes.
                if (Prefs.getInstance().getBoolean("isloginsuccess", false)){
                    // The count is adjusted only below 10000 and never goes below 0. For example,
                    // an unfavorited count of 5 becomes 6, and a favorited count of 0 stays 0.
                    if (item.getPreference().getFavoritesCount() < 10000){
                        if (item.getPreference().isFavorites()){
                            if (item.getPreference().getFavoritesCount() > 0){
                                item.getPreference().setFavoritesCount(item.getPreference().getFavoritesCount() - 1 );
                            }
                        }else {
                            item.getPreference().setFavoritesCount(item.getPreference().getFavoritesCount() + 1 );
                        }
                    }
                    // The request is sent before the flag flips, so its boolean argument is the
                    // new favorite state.
                    videoFavorites(helper, item.getId(), !item.getPreference().isFavorites());
                    item.getPreference().setFavorites(!item.getPreference().isFavorites());
                    // The label is rewritten only while the count is between 0 and 9999. Otherwise
                    // it keeps the text set during binding.
                    if (item.getPreference().getFavoritesCount() < 10000){
                        if (item.getPreference().getFavoritesCount() >= 0){
                            helper.setText(R.id.tv_collect_number, item.getPreference().getFavoritesCount() + "");
                        }
                    }
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the favorite change on the io scheduler and handles the reply on the main thread, so
     * it can change the holder's views directly.
     */
    private void videoFavorites(BaseViewHolder helper, int id, boolean isCancel) {
        RetrofitManager.INSTANCE.getService().videoFavorites(id, isCancel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodataBean nodataBean) {
                        // The icon changes only when the reply has a true status and code 200. A
                        // true flag shows the collected icon.
                        if (nodataBean.isStatus()) {
                            if (nodataBean.getCode() == 200) {
                                if (isCancel) {
                                    helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_collected);
                                }else {
                                    helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_no_collect);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request a short toast appears, and the record's flag and
                        // count keep the values set by the click.
                        ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word64));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends an operation name and record id to the server. A successful reply changes the collect
     * icon only when the operation is "favorites".
     */
    private void OperateDisplay(BaseViewHolder helper, String operate, int id, boolean isCancel) {
        RetrofitManager.INSTANCE.getService().videoOperate(operate, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodataBean nodataBean) {
                        if (nodataBean.isStatus()) {
                            if (nodataBean.getCode() == 200){
                                if ("favorites".equals(operate)){
                                    if (isCancel) {
                                        helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_no_collect);
                                    }else {
                                        helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_collected);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the same toast as a failed favorite change.
                        ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word64));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
