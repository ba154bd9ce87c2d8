/*
 * Gathers the app's string constants: preference and cache keys, timestamp keys, web page and
 * share link templates, object-storage upload paths, keys for saved login data, default light name
 * prefixes, and brand and subclass labels. As interface fields they are implicitly public static
 * final. For a key, the string value is what gets written, so editing a value strands any data
 * saved under the old one.
 */
package com.lorreto.ble.mesh.constant;

/**
 * 存放 key 与 url 的地方
 */

public interface Key {

    ///////////////////////////////////////////////////////////////////////////
    // 项目 存储相关
    ///////////////////////////////////////////////////////////////////////////
    String KEY_PAY_LOAD = "payload";
    /**
     * The payload family adds a suffix to the base key, and each suffix names a separate stored
     * entry.
     */
    String KEY_PAY_LOAD_PROGRESS = "payload_progress";
    String KEY_PAY_LOAD_CONTENT_TEXT = "payload_content_text";
    String KEY_PAY_LOAD_SWITCH = "payload_switch";
    /**
     * Dictionary, product, motion and colour-chip data each keep their last timestamp under a
     * separate key.
     */
    String KEY_DICTIONARY_LAST_TIMESTAMP = "key_dictionary_last_timestamp";
    //场景更新时间 共用场景时间戳
    String KEY_PRODUCT_LAST_TIMESTAMP = "key_product_last_timestamp";
    //运动模式更新时间
    String KEY_MOTION_LAST_TIMESTAMP = "key_motion_last_timestamp";

    // 色卡更新时间
    String KEY_COLOR_CHIPS_LAST_TIMESTAMP = "key_color_chips_last_timestamp";

    ///////////////////////////////////////////////////////////////////////////
    // 缓存
    ///////////////////////////////////////////////////////////////////////////
    // 缓存存储的 DMX 模式 灯列表
    String CACHE_SAVE_DMX_MODE_LIST_DATA = "cache_save_dmx_mode_list_data";
    // 缓存NFC配置数据（设备端）
    String CACHE_SAVE_NFC_CONFIG_DATA = "cache_save_nfc_config_data";

    ///////////////////////////////////////////////////////////////////////////
    // 外链
    ///////////////////////////////////////////////////////////////////////////
    String LAST_ACCOUNT_TYPE = "last_account_type";
    String LAST_LOGIN_ACCOUNT = "last_login_account";
    /**
     * Suffix to append when building a page name; for example, index plus this gives index.html.
     */
    String URL_POSTFIX = ".html";

    String FEEDBACK = "https://www.vendor.example//appHelp/ossHelpFeedback/feedback.html";

    // 落地页
    String BASE_DOWNLOAD_URL = "http://www.vendor.example/version/lightApp/appVersion.html?appName=lightApp";
    /**
     * Test counterpart of BASE_DOWNLOAD_URL; both pass the same appName query value.
     */
    String TEST_BASE_DOWNLOAD_URL = "http://203.0.113.84:1080/lightapp-h5/version/appVersion.html?appName=lightApp";

    // 帮助与反馈页
    String USER_SERVICE_URL = "https://www.vendor.example//appHelp/ossHelpFeedback/helpFeedback.html";
    // 帮助中心 (平板)
    String PAD_USER_SERVICE_URL = "https://www.vendor.example//help-center-ipad/index.html";

    // 帮助与反馈页 (平板)
    String PAD_HELP_FEEDBACK_URL = "https://www.vendor.example//appHelp/ossHelpFeedback-ipad/helpFeedback.html";
    // 视频分享 URL (开发版) 英文
    String VIDEO_SHARE_URL_EN = "http://203.0.113.84:1080/lightApp/vdo?id=%d&lang=en";
    // 视频分享 URL (开发版) 中文
    String VIDEO_SHARE_URL_ZH = "http://203.0.113.84:1080/lightApp/vdo?id=%d&lang=zh";
    // 视频分享 URL (正式版) 英文
    String VIDEO_SHARE_URL_EN_RELEASE = "https://www.vendor.example/lightapp-h5/contentDetail/?id=%d&lang=en";
    // 视频分享 URL (正式版) 中文
    String VIDEO_SHARE_URL_ZH_RELEASE = "https://www.vendor.example/lightapp-h5/contentDetail/?id=%d&lang=zh";

    ///////////////////////////////////////////////////////////////////////////
    // 文件服务器
    ///////////////////////////////////////////////////////////////////////////
    String ENDPOINT = "https://file.vendor.example";
    /**
     * Bucket used together with ENDPOINT and the release or debug paths below to place uploaded
     * files.
     */
    String bucketName = "YOUR_BUCKET_NAME";

    // ======上传 mesh 日志
    String upload_common_releaseUrl = "light/common/";
    /**
     * Each upload kind has a release path and a debug path that adds the test-env/ prefix. Both
     * end in a slash, so appending a file name gives the object key: test-env/light/common/ plus
     * a.log gives test-env/light/common/a.log.
     */
    String upload_common_debugUrl = "test-env/light/common/";

    // ======上传 事件追踪 数据包
    String updateEventTrackingReleaseUrl = "light/event_tracking/";
    /**
     * Event tracking uploads follow the same release/debug split as the mesh logs.
     */
    String updateEventTrackingDebugUrl = "test-env/light/event_tracking/";

    // ======上传 场景分享 数据包
    String share_scene_releaseUrl = "light/share/android/";
    /**
     * Scene share packages are placed under an android segment in both environments.
     */
    String share_scene_debugUrl = "test-env/light/share/android/";

    // ======上传 app 日志
    String updateLogReleaseUrl = "light/app-log/";
    String updateLogDebugUrl = "test-env/light/app-log/";

    // ======上传 场景预设
    String upload_scene_preset_releaseUrl = "light/scene_preset/";
    /**
     * Scene preset uploads follow the same pattern, so the debug path equals test-env/ plus the
     * release path.
     */
    String upload_scene_preset_debugUrl = "test-env/light/scene_preset/";

    ///////////////////////////////////////////////////////////////////////////
    // 登录后，存储的数据的key
    ///////////////////////////////////////////////////////////////////////////

    String TOKEN = "token";

    /**
     * For login data, the stored value, not the constant name, is the key, so USESEX still writes
     * under usersex.
     */
    String ACCOUNTID = "accountid";
    String USERIMG = "userimg";
    String USERACCOUNT = "account";
    String USEREMAIL = "email";
    String USERPHONE = "phone";
    String ISFIRSTSTART = "isfirststart";
    String ISLOGINSUCCESS = "isloginsuccess";
    String USERNICKNAME = "usernickname";
    String USESEX = "usersex";
    String ISBINDPHONE = "isbindphone";
    String ISBINDEMAIL = "isbindemail";
    String ISBINDWECHAT = "isbindwechat";
    String ISBINDQQ = "isbindqq";
    /**
     * Unlike the lower-case keys above, the values from here on are camelCase; keep them exactly
     * as written to read existing entries.
     */
    String ISDEFAULTPASS = "isDefaultPass";
    String USER_PERMISSION_BATCH_DISCONNECT = "userPermissionBatchDisconnect";
    String USER_INDUSTRY = "userIndustry";
    String USER_OCCUPATION = "userOccupation";

    // 默认灯名前缀
    String KEY_FILL_LORRETO_LIGHT_NAME = "GD_LED";
    /**
     * KEY_FILL_LORRETO_LIGHT_NAME and KEY_DEFAULT_NAME_HEAD hold the same prefix text but are
     * separate constants, so changing one leaves the other as it was.
     */
    String KEY_DEFAULT_NAME_HEAD = "GD_LED";

    // BRAND分类

    String BRAND_LGEL = "L-GEL";
    String BRAND_RGEL = "R-GEL";

    String TAG_Android = "Android";
    /**
     * The Google tag extends the plain Android tag with a suffix, so a prefix match on Android
     * catches both.
     */
    String TAG_Android_Google = "Android-Google";
    // 应用标签
    String TAG_Lorreto_Light = "LorretoLight";
    // 平板版应用标签
    String TAG_Lorreto_Light_Pad = "LorretoLight-Pad";

    // 光学计算器页面路径
    String LIGHT_PARAM_CAL_URL = "/lightapp-h5/opticalcalculator/index.html";
    // 隐私协议
    String PRIVACY_AGREEMENT = "http://www.vendor.example/agreement/lightapp/privacypolicy";
    // 用户协议
    String USER_AGREEMENT = "http://www.vendor.example/agreement/lightapp/agreement";
    // ICP备案网址
    String ICP_WEB_URL = "https://beian.miit.gov.cn/";

    // lgel:COR. COLOR. 600
    String LGEL_Subclass1 = "COR.";
    /**
     * Subclass labels keep their trailing dot, except 600 and 700. LGEL_Subclass1 and
     * RGEL_Subclass1 are the same text, so a label alone does not say which brand it came from.
     */
    String LGEL_Subclass2 = "COLOR.";
    String LGEL_Subclass3 = "600";
    // lgel:COS. 700
    String LGEL_Subclass4 = "COS.";
    String LGEL_Subclass5 = "700";
    // rgel：COR. CAL. SPC. CINE
    String RGEL_Subclass1 = "COR.";
    /**
     * RGEL has four subclass labels and LGEL has five, numbered from 1 within each brand.
     */
    String RGEL_Subclass2 = "CAL.";
    String RGEL_Subclass3 = "SPC.";
    String RGEL_Subclass4 = "CINE.";
    // 通过 nfc 添加的的 shortcut id
    String ID_SHORT_CUT_NFC_ADD = "shortcut_id_nfc_add";
    // ”从shortcut过来“标志
    String KEY_FROM_SHORTCUT = "from_shortcut";
    // NFC 配置引导 显示一次标志
    String NFC_CONFIG_GUIDE_SHOWN = "nfc_config_guide_shown";
    // 是不是第一次添加 多个 灯具
    String IS_FIRST_ADD_MULTIPLE_FIXTURE = "is_first_add_multiple_fixture";
    // 是否已经下载国家的 json 资源文件
    String HAS_BEEN_DOWNLOAD_COUNTRY_JSON_FILE = "has_been_download_country_json_file";
    // mesh远控项目的 图表视图每个图标的 zip 资源文件 最后更新时间
    String KEY_DIAGRAM_ICON_RES_FILE_UPDATE_TIME = "KEY_DIAGRAM_ICON_RES_FILE_UPDATE_TIME";
    // mesh远控项目的 图表视图每个图标的 配置文件 最后更新时间
    String KEY_DIAGRAM_ICON_CONFIG_FILE_UPDATE_TIME = "KEY_DIAGRAM_ICON_CONFIG_FILE_UPDATE_TIME";
    // 今天是否已经上传的标志
    String HAS_BEEN_UPLOAD_TODAY_MESH_LOG_EVENT = "has_been_upload_today_mesh_log_event";
    /**
     * Per-day flags for the mesh log and event tracking uploads, kept under separate keys so each
     * is tracked on its own.
     */
    String HAS_BEEN_UPLOAD_TODAY_EVENT_TRACKING_EVENT = "has_been_upload_today_event_tracking_event";
    // demo发现 界面 的 当前 样式存储 列表 或者 图表式 （想要 下次打开的时候 样式不变）
    String KEY_DEMO_USE_STYLE_LIST_OR_DIAGRAM_RECORD = "key_demo_use_style_list_or_diagram_record";
}
