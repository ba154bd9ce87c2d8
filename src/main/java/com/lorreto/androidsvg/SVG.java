/*
 * Wraps a parsed AndroidSVG document behind this package's own types. The asset and file loaders
 * open a stream, hand it to the shared stream parser, and close it once parsing ends or fails. The
 * library's parse exception is rethrown as this package's SVGParseException, while I/O errors pass
 * through unchanged.
 */
package com.lorreto.androidsvg;

import android.content.res.AssetManager;
import android.graphics.Canvas;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An SVG document, parsed and drawn by the served AndroidSVG library (com.caverock:androidsvg-aar).
 * Parse failures come out as this package's {@link SVGParseException}.
 */
public class SVG {

    /**
     * Set once in the constructor; every size query and render call forwards to it.
     */
    private final com.caverock.androidsvg.SVG svg;

    private SVG(com.caverock.androidsvg.SVG svg) {
        this.svg = svg;
    }

    public static SVG getFromAsset(AssetManager assetManager, String filename) throws SVGParseException, IOException {
        try (InputStream in = assetManager.open(filename)) {
            return getFromInputStream(in);
        }
    }

    public static SVG getFromFile(String path) throws SVGParseException, IOException {
        try (InputStream in = new FileInputStream(path)) {
            return getFromInputStream(in);
        }
    }

    private static SVG getFromInputStream(InputStream in) throws SVGParseException {
        try {
            return new SVG(com.caverock.androidsvg.SVG.getFromInputStream(in));
        } catch (com.caverock.androidsvg.SVGParseException e) {
            // Keeps the library exception as the cause, so its stack trace survives the rethrow.
            throw new SVGParseException(e.getMessage(), e);
        }
    }

    public float getDocumentWidth() {
        return svg.getDocumentWidth();
    }

    public float getDocumentHeight() {
        return svg.getDocumentHeight();
    }

    public void renderToCanvas(Canvas canvas) {
        svg.renderToCanvas(canvas);
    }

    public void renderToCanvas(Canvas canvas, RenderOptions renderOptions) {
        // This package's RenderOptions extends the library's class, so it is passed through as is.
        svg.renderToCanvas(canvas, renderOptions);
    }
}
