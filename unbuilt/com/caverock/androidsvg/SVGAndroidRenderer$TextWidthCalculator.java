package com.caverock.androidsvg;

import androidx.work.Data$Companion;

import okhttp3.Request;

// Simple class for processing text (where there is no text on a path) to calculate the width.
  public final class SVGAndroidRenderer$TextWidthCalculator extends Data$Companion
  {
    public final Request request;
    /**
     * Starts at 0, so x ends as the total advance of every run.
     */
    public float x = 0f;


    public SVGAndroidRenderer$TextWidthCalculator(Request request)
    {
      super(0);
      this.request = request;
    }


    @Override
    public final void processText(String text)
    {
      // Hidden runs are counted too, and stroke width is not included.
      x += ((SVGAndroidRenderer$RendererState) request.headers).fillPaint.measureText(text);
    }
  }
