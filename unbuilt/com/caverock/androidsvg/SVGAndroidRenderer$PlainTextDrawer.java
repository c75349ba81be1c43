/*
 * Draws text runs at a moving baseline point (x, y) on the Canvas in request.url, using the
 * RendererState in request.headers for visibility and paints. Each call advances x by the run's
 * measured width, so consecutive calls lay text out left to right.
 */
package com.caverock.androidsvg;

import android.graphics.Canvas;

import androidx.work.Data$Companion;

import okhttp3.Request;

// This class overrides 'processText()', and draws the text onto a canvas.
  public class SVGAndroidRenderer$PlainTextDrawer extends Data$Companion
  {
    public final Request request;
    public float x;
    public float y;


    public SVGAndroidRenderer$PlainTextDrawer(Request request, float x, float y)
    {
      super(0);
      this.request = request;
      this.x = x;
      this.y = y;
    }


    @Override
    public void processText(String text)
    {
      Canvas canvas = (Canvas) request.url;

      if (request.visible()) {
        // Fill is drawn before stroke so that the outline paints over the fill.
        if (((SVGAndroidRenderer$RendererState) request.headers).hasFill)
          canvas.drawText(text, x, y, ((SVGAndroidRenderer$RendererState) request.headers).fillPaint);
        if (((SVGAndroidRenderer$RendererState) request.headers).hasStroke)
          canvas.drawText(text, x, y, ((SVGAndroidRenderer$RendererState) request.headers).strokePaint);
      }
      x += ((SVGAndroidRenderer$RendererState) request.headers).fillPaint.measureText(text);
    }
  }
