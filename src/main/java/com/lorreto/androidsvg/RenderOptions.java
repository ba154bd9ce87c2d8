package com.lorreto.androidsvg;

/**
 * Options for {@link SVG#renderToCanvas}: the served AndroidSVG library's options, so that
 * create() and css() hand back this type.
 */
public class RenderOptions extends com.caverock.androidsvg.RenderOptions {

    public static RenderOptions create() {
        return new RenderOptions();
    }

    @Override
    public RenderOptions css(String css) {
        super.css(css);
        return this;
    }
}
