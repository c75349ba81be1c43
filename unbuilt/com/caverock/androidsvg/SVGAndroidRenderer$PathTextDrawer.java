/*
 * Draws text runs along a Path on the Canvas in request.url, using the visibility and paints of
 * the RendererState in request.headers. The inherited x is the distance along the path and grows
 * after each run.
 */
package com.caverock.androidsvg;

import android.graphics.Canvas;
import android.graphics.Path;

import okhttp3.Request;

public final class SVGAndroidRenderer$PathTextDrawer extends SVGAndroidRenderer$PlainTextDrawer {

    public final Request request;
    public final Path path;


    public SVGAndroidRenderer$PathTextDrawer(Request request, Path textPath, float startOffset) {
      // startOffset becomes the inherited x, which drawTextOnPath uses as the offset along the
      // path. y is fixed at 0, so glyphs sit on the path itself.
      super(request, startOffset, 0);
      this.request = request;
      this.path = textPath;
    }


    @Override
    public final void processText(String text)
    {
      if (request.visible()) {
        if (((SVGAndroidRenderer$RendererState) request.headers).hasFill)
          ((Canvas) request.url).drawTextOnPath(text, path, x, y, ((SVGAndroidRenderer$RendererState) request.headers).fillPaint);
        if (((SVGAndroidRenderer$RendererState) request.headers).hasStroke)
          ((Canvas) request.url).drawTextOnPath(text, path, x, y, ((SVGAndroidRenderer$RendererState) request.headers).strokePaint);
      }
      // Advances even when the text is hidden, so later runs keep their place along the path.
      x += ((SVGAndroidRenderer$RendererState) request.headers).fillPaint.measureText(text);
    }
  }
