package com.lorreto.androidsvg;

public final class R {
  private R() {}

  public static final class attr {
    public static final int css = 0x7f0402c6;

    public static final int svg = 0x7f0407d8;

    private attr() {}
  }

  public static final class styleable {
    public static final int SVGImageView_css = 0;

    public static final int SVGImageView_svg = 1;

    public static final int[] SVGImageView = { 0x7f0402c6, 0x7f0407d8 };

    private styleable() {}
  }
}
