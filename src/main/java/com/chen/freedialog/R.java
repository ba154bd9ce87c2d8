package com.chen.freedialog;

public final class R {
  private R() {}

  public static final class anim {
    public static final int anim_dialog_mask_in = 0x7f010010;

    public static final int anim_dialog_mask_out = 0x7f010011;

    public static final int anim_dialog_position_bottom_top_enter = 0x7f010012;

    public static final int anim_dialog_position_bottom_top_exit = 0x7f010013;

    public static final int anim_dialog_position_left_right_enter = 0x7f010014;

    public static final int anim_dialog_position_left_right_exit = 0x7f010015;

    public static final int anim_dialog_position_right_left_enter = 0x7f010016;

    public static final int anim_dialog_position_right_left_exit = 0x7f010017;

    public static final int anim_dialog_position_top_bottom_enter = 0x7f010018;

    public static final int anim_dialog_position_top_bottom_exit = 0x7f010019;

    public static final int dialog_payview_in = 0x7f010036;

    public static final int dialog_payview_out = 0x7f010037;

    private anim() {}
  }

  public static final class style {
    public static final int BaseDialogFragment = 0x7f140129;

    public static final int DialogPositionBottomToTop = 0x7f140131;

    public static final int DialogPositionLeftToRight = 0x7f140132;

    public static final int DialogPositionRightToLeft = 0x7f140133;

    public static final int DialogPositionTopToBottom = 0x7f140134;

    private style() {}
  }
}
