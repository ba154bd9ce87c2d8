/*
 * Application class of the app: onCreate stores the static instance, enlarges the SQLite cursor
 * window, builds the app-wide AppViewModel in its own ViewModelStore, opens the database and sets
 * up preferences, languages, fonts, BLE, screen size and crash handling. Setup that needs the
 * user's privacy consent, covering mesh configuration, the share SDK grant, logging, uploads and
 * the demo project, lives in agreePrivacyProtocol, which onCreate runs only when isAppFirstLoad is
 * false. Language helpers read and set the app locale through MultiLanguages, and font scale is
 * pinned to 1.0. Static fields carry screen size, the tablet flag and flags that screens share.
 */
package com.lorreto.ble.mesh;

import static com.lorreto.ble.mesh.ktx.LogKtxKt.logD;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.base.mesh.api.log.LOGUtils;
import com.base.mesh.api.main.MeshConfigure;
import com.blankj.utilcode.util.ActivityUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lorreto.ble.database.BoxMultiHelper;
import com.lorreto.ble.database.MineBox;
import com.lorreto.ble.database.table.ProjectBean;
import com.lorreto.ble.mesh.recordlog.manager.CrashHandler;
import com.lorreto.ble.mesh.ui.media.helper.VideoCacheFileNameGenerator;
import com.lorreto.ble.mesh.ui.media.helper.VideoReqHeadersInjector;
import com.lorreto.ble.mesh.util.BleUtils;
import com.lorreto.ble.mesh.util.SpUtils;
import com.lorreto.ble.mesh.util.ToolUtil;
import com.lorreto.ble.mesh.widget.fonts.FontLoadManager;
import com.lorreto.common.language.LocaleContract;
import com.lorreto.common.language.MultiLanguages;
import com.lorreto.common.language.OnLanguageListener;
import com.lorreto.sdk.MeshApp;
import com.mob.MobSDK;
import com.telink.ble.mesh.util.MeshLogger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

/**
 * Owning a ViewModelStore lets app-wide view models be fetched with new ViewModelProvider(this).
 */
public class MineApp extends MeshApp implements ViewModelStoreOwner, androidx.work.Configuration.Provider {
    private static final String TAG = "MineApp";
    private static AppViewModel appVM;
    /**
     * Owned by the Application and never cleared here, so view models in it last as long as the
     * process.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();
    @Deprecated
    public static Boolean isDemo = false;
    @Deprecated
    public static Boolean isSupportRemoteHelp = false;
    /** The older screens' flag for the side that receives remote help; nothing sets it now. */
    @Deprecated
    public static Boolean isReceiveRemoteHelp = false;
    @Deprecated
    public static boolean isSwitch = true;
    public static boolean isNeverWarningLowBattery;
    public static int widthPixels;
    public static int heightPixels;
    public static int currentVideoPosition = -1;
    /** The older video list's flags: a row opened the detail screen; the media tab reloads on resume. */
    public static boolean isGotoOther;
    public static boolean isRetryLoading;
    public static boolean isTablet = false;
    /** The project the older screens work in; the older-table queries of BoxMultiHelper read it. */
    public static long projectId;

    /**
     * Set at the start of onCreate; before that getInstances returns null and getAppContext throws
     * NullPointerException.
     */
    private static MineApp mineApp;
    /** The same instance, for Kotlin callers that read it as a property. */
    public static MineApp instances;

    public static Context getAppContext() {
        return mineApp.getApplicationContext();
    }

    public static MineApp getInstances() {
        return mineApp;
    }

    private void initAppViewModel() {
        final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
                .getInstance(this);
        // The provider reads the app's store through the lambda, and the Android factory lets
        // AppViewModel receive this Application.
        appVM = new ViewModelProvider(() -> viewModelStore, factory).get(AppViewModel.class);
    }

    public static AppViewModel appViewModel() {
        return appVM;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /** WorkManager starts on first use with this configuration (log and crash uploads). */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    private HttpProxyCacheServer videoCacheProxy;

    /**
     * Built on the first call and reused afterwards; the context's application must be a MineApp
     * or the cast throws ClassCastException.
     */
    public static HttpProxyCacheServer getVideoCacheProxy(Context context) {
        MineApp application = (MineApp) context.getApplicationContext();
        if (application.videoCacheProxy == null) {
            application.videoCacheProxy = application.newCacheProxy("video-cache");
        }
        return application.videoCacheProxy;
    }

    private HttpProxyCacheServer newCacheProxy(String cacheName) {
        // 2 * 1024 * 1024 is 2097152 as an int, and the final 1024L turns the product into a long,
        // 2147483648 bytes, a value past the int range. Files go under a folder named cacheName
        // inside the app cache directory.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(2 * 1024 * 1024 * 1024L)
                .cacheDirectory(new File(getCacheDir(), cacheName))
                .headerInjector(new VideoReqHeadersInjector())
                .fileNameGenerator(new VideoCacheFileNameGenerator())
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because later steps use it, e.g. getScreenWidth reads
        // MineApp.getInstances().
        mineApp = instances = this;
        isTablet = ToolUtil.isTablet(this);
        // Done early so cursor windows made afterwards get the larger size; windows made earlier
        // keep the old one.
        changeCursorWindowSize();
        // Must run before every appViewModel() call below, which would otherwise return null.
        initAppViewModel();
        // The database is opened before agreePrivacyProtocol queries BoxMultiHelper for the demo
        // project.
        initDataBase();
        SpUtils.init(this);
        initMultiLanguages();
        initAppFontStyle();
        // On a first load nothing here runs the consent-dependent setup; agreePrivacyProtocol is
        // public so it can be run later.
        initAppAgreeProtocol();
        BleUtils.Companion.getInstance().init(this);
        appViewModel().diagramResourceAsyncLoad(this);
        getScreenWidth();
        appViewModel().initSomeCacheOrFileState();

        // Installed last, so a crash thrown by the steps above does not go through this handler.
        CrashHandler.Companion.getInstance().init();
    }

    /**
     * 设置字体
     */
    private void initAppFontStyle() {
        FontLoadManager.INSTANCE.init(this);
    }

    private void initAppAgreeProtocol() {
        if (appViewModel().isAppFirstLoad()) return;
        agreePrivacyProtocol();
    }

    private void changeCursorWindowSize() {
        try {
            // sCursorWindowSize is a private static field of CursorWindow, hence the reflection,
            // and set(null, ...) writes the static value. If the field is missing or access is
            // refused, the stack trace is printed and the default size stays.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            //4MB  4*1024*1024
            field.set(null, 4 * 1024 * 1024);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void agreePrivacyProtocol() {
        // Mesh settings are applied by configureSet before initMesh is called with the mesh id
        // held by AppViewModel.
        setMeshConfigure();
        initMesh(appVM.getAppMeshId());
        appViewModel().onDictionaryUpdate();
        appViewModel().configProductData();
        appViewModel().configDiagramFile();
        appViewModel().configXyLocus(this); // 已经同意协议会执行
        appViewModel().configOtherFile(this);
        appViewModel().onObserverAppProcessState();
        appViewModel().createActiveShortCut(this);

        //分享接口授权，注意只能在同意协议后开启
        MobSDK.submitPolicyGrantResult(true);
        //SDK Mesh调试
        MeshLogger.setIsLog(false);
        // 数据埋点
        LOGUtils.init(this, false, true);
        appViewModel().onUploadEventTrackingJson(); // 上报埋点数据
        appViewModel().onUploadMeshLog();

        // The demo project is looked up by its id and rebuilt only when the query finds nothing;
        // the rebuild itself returns null if the insert fails with SQLiteBlobTooBigException.
        long demoId = BoxMultiHelper.INSTANCE.getDemoProjectId();
        ProjectBean demo = BoxMultiHelper.INSTANCE.queryProjectById(demoId);
        if (demo == null) {
            initDemoData4AppInit();
            logD(TAG, "demo项目空的,demo数据更新");
        }
        logD(TAG, "同意了协议，初始化一些重要的资源");
    }

    private void setMeshConfigure() {
        MeshConfigure configure = new MeshConfigure();
        configure.setProvisionMaxConnectOutTime(45);
        configure.setProvisionDisconnectDelayed(500);
        configure.setPrivateMode(true);
        configure.setNodePublishSupport(true);
        configure.setNetPktSendInterval(100);
        configure.configureSet();
    }

    // --------------------- Language ---------------------
    /** The language tag the app is set to (the older screens read it before their views exist). */
    public String getAppSettingLanguage() {
        // Returns a BCP 47 tag such as en-US, which setAppLanguageCache turns back into a Locale
        // with forLanguageTag.
        return MultiLanguages.getAppLanguage(this).toLanguageTag();
    }

    /** Sets the app language from a language tag. */
    public void setAppLanguageCache(String languageTag) {
        MultiLanguages.setAppLanguage(this, Locale.forLanguageTag(languageTag));
    }

    /** Reloads the country-code list in the app language, on the app-wide UserViewModel. */
    public void changeCountryCodeLanguage() {
        // The provider uses this Application's store, so repeated calls reuse one UserViewModel.
        new ViewModelProvider(this).get(UserViewModel.class).changeCountryCodeLanguage(this);
    }

    private void initMultiLanguages() {
        MultiLanguages.init(this);
        // An app-locale change is only logged; a system-locale change recreates activities, and
        // only when the app follows the system language.
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                logD(TAG, "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocal, Locale newLocale) {
                logD(TAG, "监听到系统切换了语种，旧语种：" + oldLocal + "，新语种：" + newLocale + "，是否跟随系统：" + MultiLanguages.isSystemLanguage(MineApp.this));
                // When the app has its own language, a system change does not affect it, so no
                // activity is recreated.
                if (!MultiLanguages.isSystemLanguage(MineApp.this))
                    return;
                List<Activity> activities = ActivityUtils.getActivityList();
                for (Activity activity : activities) {
                    activity.recreate();
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        //设置默认字体大小为 1.0f
        base.getResources().getConfiguration().fontScale = 1.0f;

        // fontScale is forced on the base configuration before MultiLanguages wraps the context,
        // and getResources forces it again, so text size ignores the system font-size setting.
        super.attachBaseContext(MultiLanguages.attach(base));
    }

    @Override
    public Resources getResources() {
        // Set on every call so whatever Configuration the Resources holds at that moment has a
        // scale of 1.0.
        Resources resources = super.getResources();
        //设置默认字体大小为 1.0f
        resources.getConfiguration().fontScale = 1.0f;
        return resources;
    }

    public boolean isChineseLanguage() {
        return MultiLanguages.equalsLanguage(MultiLanguages.getAppLanguage(this), LocaleContract.getChineseLocale());
    }

    public String currentLanguage() {
        // Both come from the app locale, e.g. zh and CN for zh-CN; getCountry returns an empty
        // string when the locale has no country.
        return MultiLanguages.getAppLanguage(this).getLanguage();
    }

    public String currentCountry() {
        return MultiLanguages.getAppLanguage(this).getCountry();
    }

    public String getLanguageAndCountrySimpleTag() {
        return AppKtxKt.toLanguageAndCountrySimpleTag(MultiLanguages.getAppLanguage(this));
    }

    private void initDataBase() {
        MineBox.INSTANCE.init(this);
    }

    public ProjectBean initDemoData4AppInit() {
        ProjectBean demoProjectBean = null;
        // Only SQLiteBlobTooBigException is caught, and then null is returned; any other exception
        // reaches the caller, such as agreePrivacyProtocol.
        try {
            demoProjectBean = BoxMultiHelper.INSTANCE.createDemoFixtureData();
            logD(TAG, "重置了demo数据");
        } catch (SQLiteBlobTooBigException e) {
            logD(TAG, "出现初始化demo数据时的插入异常了，读取超过2M");
        }
        return demoProjectBean;
    }

    public int getScreenWidth() {
        // Also refreshes the static widthPixels and heightPixels; if the WindowManager is null it
        // returns the last stored width, 0 before any successful call.
        WindowManager wm = (WindowManager) MineApp.getInstances().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);      //重新获取下屏幕宽高
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
            int dpi = metrics.densityDpi;
            //densityDpi 的单位是dpi，denisty的单位是倍数
            float density = metrics.density;
            float scaledDensity = metrics.scaledDensity;
            logD(TAG, "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels
                    + "\n,densityDpi = " + dpi + "\n" + ",density = " + density + ",scaledDensity = " + scaledDensity);
        }
        return widthPixels;
    }

    /**
     * These lifecycle overrides only forward to MeshApp.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    /**
     * Only forwards to MeshApp; the font scale is pinned in attachBaseContext and getResources,
     * not here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
