/*
 * Binds each VideoRecordInfo to a list row holding a JZ video player, a cover image, a title, play
 * and collect counts, and wires up the row's taps. Playback goes through a URL from
 * HttpProxyCacheServer, and each start of playback posts a display report. The details screen
 * reaches back into the row through a static collect listener that clicks the row's own collect
 * button. A collect tap changes the record's favourite flag and count at once, then calls
 * videoFavorites; when that request does not succeed, restoreFavorites rolls the record back using
 * the per-id flag kept in mCountChanged.
 */
package com.lorreto.ble.mesh.ui.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.bean.NodataBean;
import com.lorreto.ble.mesh.bean.guide.VideoRecordInfo;
import com.lorreto.ble.mesh.net.RetrofitManager;
import com.lorreto.ble.mesh.ui.media.helper.JZMediaExo;
import com.lorreto.ble.mesh.ui.login.LoginActivity;
import com.lorreto.ble.mesh.util.Prefs;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.ui.media.view.CustomJzvdStd;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 视频列表
 */
public class VideoAdapter extends BaseQuickAdapter<VideoRecordInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used to start activities and cast to FragmentActivity for the player's fragment manager, so
     * the adapter must be created with a FragmentActivity context or that cast throws
     * ClassCastException.
     */
    private Context mContext;

    /**
     * 视频缓存代理
     */
    private final HttpProxyCacheServer mCacheProxy;

    /**
     * Whether the last collect tap changed the local count, keyed by video id.
     */
    private final SparseBooleanArray mCountChanged = new SparseBooleanArray();

    public VideoAdapter(Context context, List<VideoRecordInfo> list) {
        super(R.layout.item_video_show, list);
        mContext = context;

        // The proxy is fetched once per adapter; convert then maps every video URL through it so
        // playback reads from the local cache server instead of the remote URL.
        mCacheProxy = MineApp.getVideoCacheProxy(mContext);
    }

    /**
     * Runs on every bind, including for recycled views, so each listener is replaced here and
     * captures the current helper and item.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoRecordInfo item) {
        CustomJzvdStd jzvdStd = helper.getView(R.id.custom_video);

        /**
         * 给视频封面图设置Glide
         */
        // Clearing first cancels any load still pending for the item this recycled view showed
        // before, so an old cover cannot land on the new row.
        Glide.with(mContext).clear(jzvdStd.posterImageView);
        if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
            // The cover is requested only when a URL exists, with a Referer header on the request.
            // A row with no cover URL shows no poster.
            GlideUrl glideUrl = new GlideUrl(item.getVideoCoverUrl(),
                    new LazyHeaders.Builder().addHeader("Referer", "https://www.vendor.example").build());
            Glide.with(mContext)
                    .load(glideUrl)
                    .into(jzvdStd.posterImageView);
        }

        //播放视频
        String proxyUrl = mCacheProxy.getProxyUrl(item.getVideoUrl());
        // A record without a title object gets an empty player title instead of a
        // NullPointerException.
        String videoTitle = item.getTitle() != null ? item.getTitle().getMainTitle() : "";
        // The player is given the proxied URL, not item.getVideoUrl(), with JZMediaExo as the
        // playback engine.
        jzvdStd.setUp(new JZDataSource(proxyUrl, videoTitle), 0, JZMediaExo.class);
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //跳转详情页面
        helper.getView(R.id.ly_goto_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the app-wide isGotoOther flag before the details screen is opened.
                MineApp.isGotoOther = true;

                // The listener is static on VideoDetailsActivity, so the row tapped last owns it;
                // a collect tap on the details screen clicks this row's collect button and runs
                // the same login check, count update and request as a tap in the list.
                VideoDetailsActivity.setCollectListener(new VideoDetailsActivity.CollectListener() {
                    @Override
                    public void collectClick() {
                        helper.getView(R.id.ly_collect).performClick();
                    }
                });

                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                // The whole record is sent as the "data" extra, so VideoRecordInfo must be
                // serialisable or parcelable for the Intent.
                intent.putExtra("data", item);
                mContext.startActivity(intent);
            }
        });

        //视频标题
        if (null != item.getTitle()) {
            helper.setText(R.id.tv_video_title, item.getTitle().getMainTitle());
        }

        jzvdStd.setClickUi(new CustomJzvdStd.ClickUi() {
            @Override
            public void onClickUiToggle() {
                // Stores the row's current layout position in the app-wide currentVideoPosition
                // whenever the player's controls are toggled.
                MineApp.currentVideoPosition = helper.getLayoutPosition();
            }

            // Every start of playback sends one "display" report for this record's id; the true
            // flag only matters for the "favorites" operation, so it changes nothing here.
            @Override
            public void onStartVideo() {
                //上报已经播放
                OperateDisplay(helper, "display", item.getId(),true);
            }

            @Override
            public FragmentManager getFragmentManager() {
                // The player's mobile-data prompt is shown over the screen holding the list.
                return ((FragmentActivity) mContext).getSupportFragmentManager();
            }
        });

        // When the record has no preference, the count and icon views are not set in this bind.
        if (item.getPreference() != null) {
            if (item.getPreference().getFavoritesCount() < 10000) {
                // Favourite counts below 0 show as "0", counts from 0 to 9999 show as they are,
                // for example 356 shows as "356".
                if (item.getPreference().getFavoritesCount() < 0) {
                    helper.setText(R.id.tv_collect_number, "0");
                } else {
                    helper.setText(R.id.tv_collect_number, "" + item.getPreference().getFavoritesCount());
                }
            } else {
                // From 10000 up the count is divided by 10000 and shown with two decimals plus
                // "W+", for example 12345 gives 1.2345 and shows as "1.23W+".
                helper.setText(R.id.tv_collect_number, String.format("%.2f",
                        (float) item.getPreference().getFavoritesCount() / 10000f) + "W+");
            }

            // Play counts follow the same split at 10000, so 25000 shows as "2.50W+".
            if (item.getPreference().getDisplayCount() < 10000) {
                helper.setText(R.id.tv_play_number, "" + item.getPreference().getDisplayCount());
            } else {
                helper.setText(R.id.tv_play_number, String.format("%.2f",
                        (float) item.getPreference().getDisplayCount() / 10000f) + "W+");
            }

            //判断是否被收藏
            if (item.getPreference().isFavorites()) {
                // The icon follows the local favourite flag, which a collect tap flips before the
                // server has replied.
                helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_collected);
            } else {
                helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_no_collect);
            }
        }

        //收藏视频
        helper.getView(R.id.ly_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs the stored login flag; without it the tap opens LoginActivity
                // and nothing else changes.
                if (Prefs.getInstance().getBoolean("isloginsuccess", false)) {
                    if (item.getPreference() == null) {
                        return;
                    }
                    // Records whether this tap will change the local count, so a rollback undoes
                    // only what was done: count 5 and not favourite stores true and the count goes
                    // to 6; count 0 and favourite stores false and the count stays 0; 10000 or
                    // more always stores false.
                    mCountChanged.put(item.getId(), item.getPreference().getFavoritesCount() < 10000
                            && (!item.getPreference().isFavorites() || item.getPreference().getFavoritesCount() > 0));
                    // Counts of 10000 or more are left untouched because their "W+" text would not
                    // show a change of one.
                    if (item.getPreference().getFavoritesCount() < 10000) {
                        if (item.getPreference().isFavorites()) {
                            if (item.getPreference().getFavoritesCount() > 0) {
                                item.getPreference().setFavoritesCount(item.getPreference().getFavoritesCount() - 1);
                            }
                        } else {
                            item.getPreference().setFavoritesCount(item.getPreference().getFavoritesCount() + 1);
                        }
                    }

                    // The argument is the new state, so true means the record is becoming a
                    // favourite; it is read before the flip on the next line.
                    videoFavorites(helper, item.getId(), !item.getPreference().isFavorites());
                    // The local state flips at once, and restoreFavorites puts it back when the
                    // request does not succeed.
                    item.getPreference().setFavorites(!item.getPreference().isFavorites());

                    // The label is refreshed only for counts from 0 to 9999, so a "W+" label stays
                    // as it was.
                    if (item.getPreference().getFavoritesCount() < 10000) {
                        if (item.getPreference().getFavoritesCount() >= 0) {
                            helper.setText(R.id.tv_collect_number, "" + item.getPreference().getFavoritesCount());
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 收藏视频
     */
    private void videoFavorites(BaseViewHolder helper, int sceneId, boolean isCancel) {
        // The request runs on the IO scheduler and its reply is handled on the main thread, where
        // the row views can be touched.
        RetrofitManager.INSTANCE.getService().videoFavorites(sceneId, isCancel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodataBean info) {
                        // Only a reply with status true and code 200 counts as success, and then
                        // the icon shows collected when isCancel is true and not collected when it
                        // is false; any other reply rolls the record back.
                        if (info.isStatus()) {
                            if (info.getCode() == 200) {
                                if (isCancel) {
                                    helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_collected);
                                } else {
                                    helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_no_collect);
                                }
                            } else {
                                restoreFavorites(helper, sceneId, isCancel);
                            }
                        } else {
                            restoreFavorites(helper, sceneId, isCancel);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network error shows a short message and also rolls the record back.
                        ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word64));
                        restoreFavorites(helper, sceneId, isCancel);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Puts back the local favourite state of a record whose request did not succeed.
     */
    private void restoreFavorites(BaseViewHolder helper, int sceneId, boolean isCancel) {
        // The record is found by id in the adapter's data, because the captured item alone does
        // not tell whether its state still matches this request.
        for (VideoRecordInfo record : getData()) {
            // The flag check skips records whose favourite state no longer equals the requested
            // one, for example after the user has tapped again.
            if (record.getId() == sceneId && record.getPreference() != null
                    && record.getPreference().isFavorites() == isCancel) {
                // With the example of count 5: the tap raised it to 6 and stored true, so a failed
                // request with isCancel true lowers it back to 5.
                if (mCountChanged.get(sceneId)) {
                    if (isCancel) {
                        record.getPreference().setFavoritesCount(record.getPreference().getFavoritesCount() - 1);
                    } else {
                        record.getPreference().setFavoritesCount(record.getPreference().getFavoritesCount() + 1);
                    }
                }
                // Restores the favourite flag to what it was before the tap.
                record.getPreference().setFavorites(!isCancel);
                if (record.getPreference().getFavoritesCount() >= 0 && record.getPreference().getFavoritesCount() < 10000) {
                    // Only the count label is rewritten here; the icon is left as it is.
                    helper.setText(R.id.tv_collect_number, "" + record.getPreference().getFavoritesCount());
                }
            }
        }
    }

    /**
     * 上报操作信息
     */
    private void OperateDisplay(BaseViewHolder helper, String operate, int sceneId, boolean isCancel) {
        // Sends one operation name and record id; the reply is ignored unless it is a success.
        RetrofitManager.INSTANCE.getService().videoOperate(operate, sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NodataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NodataBean info) {
                        if (info.isStatus()) {
                            if (info.getCode() == 200) {
                                // The collect icon changes only for the "favorites" operation, and
                                // here true sets it to not collected, the reverse of
                                // videoFavorites.
                                if ("favorites".equals(operate)) {
                                    if (isCancel) {
                                        helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_no_collect);
                                    } else {
                                        helper.setBackgroundResource(R.id.iv_video_collect, R.mipmap.ic_collected);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToolUtil.getInstance().showShort(mContext, mContext.getString(R.string.scene_word64));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
