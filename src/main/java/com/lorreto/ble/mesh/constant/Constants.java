/*
 * Collects the app's shared constants: light colour-mode codes, scene and built-in effect type
 * numbers, list scroll and click timing, an operation timeout, database migration placeholders,
 * and preference names for one-time flags. The codes are plain numbers with no meaning beyond
 * their value, so any code that stores or compares them depends on them staying fixed. The int,
 * long and String members are compile-time constants and are inlined into the classes that use
 * them.
 */
package com.lorreto.ble.mesh.constant;

/**
 * Holds only static fields, so no instance is needed; the class serves as a namespace for the
 * values.
 */
public class Constants {

    // 默认的 pageId
    public static final int SUGGEST_PAGE_ID = 0;

    ///////////////////////////////////////////////////////////////////////////
    // 灯的 rgb 属性
    ///////////////////////////////////////////////////////////////////////////
    public static final int RGBW = 0;
    /**
     * RGBW, RGBW_W and RGB_ACL number the colour modes 0 to 2. The RGB_SUPPORT group below uses
     * its own numbering, in which 2 means all three modes rather than ACL, so read each value
     * against its own group.
     */
    public static final int RGBW_W = 1;
    /**
     * The RGB_SUPPORT codes are not bit flags: 7 stands for RGBACL alone and 2 for RGBW, RGBWW and
     * RGBACL together, so test them by equality, not with masks.
     */
    public static final int RGB_ACL = 2;

    ///////////////////////////////////////////////////////////////////////////
    // 灯的 功能属性
    ///////////////////////////////////////////////////////////////////////////
    // 支持 RGBW
    public static final int RGB_SUPPORT_RGBW = 1;
    // 支持 RGBWW
    public static final int RGB_SUPPORT_RGBWW = 5;
    // 支持 RGBACL
    public static final int RGB_SUPPORT_RGBACL = 7;
    // 支持 RGBW + RGBWW
    public static final int RGB_SUPPORT_RGBW_RGBWW = 3;
    // 支持 RGBW + RGBACL
    public static final int RGB_SUPPORT_RGBW_RGBACL = 4;
    // 支持 RGBWW + RGBACL
    public static final int RGB_SUPPORT_RGBWW_RGBACL = 6;
    // 支持 RGBW + RGBWW+ RGBACL
    public static final int RGB_SUPPORT_RGBW_RGBWW_RGBACL = 2;


    ///////////////////////////////////////////////////////////////////////////
    // 场景类型
    ///////////////////////////////////////////////////////////////////////////
    // ======场景一级 type
    public static final int SCENE_TYPE_1_CCT = 1;//色温色光
    /**
     * The first-level scene types form a run from 1 to 17 with no gaps.
     */
    public static final int SCENE_TYPE_2_CCT_LIB_BANK = 2;//色温库
    public static final int SCENE_TYPE_3_SMART_LIGHT = 3;//智能灯模式
    public static final int SCENE_TYPE_4_HSI = 4;//HSI
    public static final int SCENE_TYPE_5_RGB = 5;//RGB
    public static final int SCENE_TYPE_6_COLOR_CHIP = 6;//色卡
    public static final int SCENE_TYPE_7_XY = 7;//XY
    public static final int SCENE_TYPE_8_COLOR_PICKER = 8;//选色器
    public static final int SCENE_TYPE_9_SYSTEM_FX = 9;//系统特效
    public static final int SCENE_TYPE_10_AUDIO_FX = 10;//音频特效
    public static final int SCENE_TYPE_11_PROGRAM = 11;//程序
    public static final int SCENE_TYPE_12_CONTINUOUS_COLOR_PICKER = 12;//连续取色
    public static final int SCENE_TYPE_13_DIY_FX = 13;//自定义特效
    public static final int SCENE_TYPE_14_DIMMING_MODE = 14;// 调光模式

    /**
     * Types 15 to 17 continue the numbering straight after SCENE_TYPE_14_DIMMING_MODE.
     */
    public static final int SCENE_TYPE_15_CCT_SLICE = 15;// 色温段
    public static final int SCENE_TYPE_16_CCT_SELFIE = 16;// 自拍
    public static final int SCENE_TYPE_17_ELECTRONIC_CONTROL = 17;// 电控

    ///////////////////////////////////////////////////////////////////////////
    // 内置 FX 特效类型 的 旧数据
    ///////////////////////////////////////////////////////////////////////////
    public static final int OLD_FX_TYPE_1_COLOR_CYCLE = 1;
    /**
     * The old effect codes reuse numbers that mean other effects in the FX_TYPE set. For example,
     * 1 is colour cycle here but colour fade-in there, where colour cycle is 4, so an old code
     * must not be read as a new one.
     */
    public static final int OLD_FX_TYPE_2_FLASH_LIGHT = 2;
    public static final int OLD_FX_TYPE_3_PARTY = 3;
    public static final int OLD_FX_TYPE_4_LIGHTNING = 4;
    public static final int OLD_FX_TYPE_5_BULB_FAILING = 5;
    public static final int OLD_FX_TYPE_6_TV = 6;
    public static final int OLD_FX_TYPE_7_CANDLE = 7;
    public static final int OLD_FX_TYPE_8_FIRE = 8;
    public static final int OLD_FX_TYPE_9_FIRE_WORKS = 9;
    public static final int OLD_FX_TYPE_10_PATROL_WAGON = 10;
    public static final int OLD_FX_TYPE_11_FIRE_TRUCK = 11;
    public static final int OLD_FX_TYPE_12_AMBULANCE = 12;
    public static final int OLD_FX_TYPE_13_MUSIC = 13;
    public static final int OLD_FX_TYPE_14_SOS = 14;
    public static final int OLD_FX_TYPE_15_STRONG_LIGHT = 15;

    ///////////////////////////////////////////////////////////////////////////
    // 内置 FX 特效类型
    ///////////////////////////////////////////////////////////////////////////
    public static final int FX_TYPE_1_COLOR_FADE_IN = 1;
    /**
     * Built-in effect codes run from 1 to 20. Names shared with the old set sit at different
     * numbers: party is 3 there and 5 here, flash light is 2 and 6, and SOS is 14 and 17.
     */
    public static final int FX_TYPE_2_COLOR_FLOW = 2;
    public static final int FX_TYPE_3_COLOR_CHASE = 3;
    public static final int FX_TYPE_4_COLOR_CYCLE = 4;
    public static final int FX_TYPE_5_PARTY = 5;
    public static final int FX_TYPE_6_FLASH_LIGHT = 6;
    public static final int FX_TYPE_7_LIGHTNING = 7;
    public static final int FX_TYPE_8_CLOUDY = 8;
    public static final int FX_TYPE_9_BULB_FAILING = 9;
    public static final int FX_TYPE_10_TV = 10;
    public static final int FX_TYPE_11_CANDLE = 11;
    public static final int FX_TYPE_12_FIRE = 12;
    public static final int FX_TYPE_13_FIRE_WORKS = 13;
    public static final int FX_TYPE_14_BOMB_STROM_LIGHT = 14;
    public static final int FX_TYPE_15_WELD = 15;
    public static final int FX_TYPE_16_PATROL_WAGON = 16;
    public static final int FX_TYPE_17_SOS = 17;
    public static final int FX_TYPE_18_MUSIC = 18;
    public static final int FX_TYPE_19_PIXEL_CANDLE = 19;
    /**
     * PIXEL_CANDLE and PIXEL_FIRE, at 19 and 20, have no counterpart in the old set, which stops
     * at 15.
     */
    public static final int FX_TYPE_20_PIXEL_FIRE = 20;

    // 远控项目 id
    public static final long remote_Project_Id = 99999;

    ///////////////////////////////////////////////////////////////////////////
    // 列表滚动 与 点击延迟
    ///////////////////////////////////////////////////////////////////////////

    public static final int NO_SCROLL_COUNT = 4; // 最多有多少项，列表就开始滚动了
    public static final int SCROLL_DELAY_TIME = 38; // 列表滚动速度调整 越大越慢
    /**
     * Because it is a long, this value fits long-typed delay parameters without a cast.
     */
    public static final long commonDelayTime = 240; // 用户的禁止重复点击 传递给 交互时的通用延迟时间

    // ========================蓝牙配置部分============================
    public static final long TIMEOUT_MILLS = 23000;//操作超时时间

    // ======数据库的迁移字段的占位符

    public static final Long MIGRATION_PLACEHOLDER_ID = -8L;

    /**
     * The migration placeholders are negative, a range ObjectBox never assigns as ids (its ids
     * start at 1), so a placeholder can be told apart from a real id. MIGRATION_PLACEHOLDER_ID is
     * a boxed Long, so compare it with equals.
     */
    public static final int MIGRATION_PLACEHOLDER_ADDRESS = -4;

    // ======(系统设置)字典升级到新表

    public static final String MIGRATION_DATABASE_YET = "migration_database_yet";

    // ======修补 错误数据

    public static final String FIX_OLD_DATA_UNUSUAL = "fix_old_data_unusual";

    // ======引导页标志 (只显示一次)
    // 项目引导 （列表），采用了复杂方案的那个引导
    public static final String HAS_BEEN_SHOWED_LIST_PROJECT_USE_GUIDE_1 = "has_been_showed_list_project_use_guide1";
    // 项目引导 （列表），仅由悬浮窗引导的那个引导
    public static final String HAS_BEEN_SHOWED_LIST_PROJECT_USE_GUIDE_2 = "has_been_showed_list_project_use_guide2";
    // 项目引导 （图表）
    public static final String HAS_BEEN_SHOWED_DIAGRAM_PROJECT_USE_GUIDE = "has_been_showed_diagram_project_use_guide";
    // 项目引导 （列表）拖拽排序提示框
    public static final String HAS_BEEN_SHOWED_LIST_DRAG_SORT_GUIDE = "has_been_showed_list_drag_sort_guide";
    // 等待动画 的 在线图片 上次显示的序号
    public static final String WAIT_ANIMATION_LAST_SHOW_IMG_INDEX = "wait_animation_last_show_img_index";
    // NFC 内嵌初始化加载 显示一次标志
    public static final String HAS_BEEN_SHOWED_NFC_INNER_FIRST_LOAD_TIP = "has_been_showed_nfc_inner_first_load_tip";


}
