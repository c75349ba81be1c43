/*
 * Walks text content in one of two modes fixed by the constructor. Mode 0 adds each visible run's
 * glyph outline to a supplied Path, and mode 1 grows a RectF over visible runs and textPath
 * targets. Both modes advance x by fillPaint's measured width after every run, visible or not, so
 * x tracks the pen position.
 */
package com.caverock.androidsvg;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import androidx.work.Data$Companion;

import okhttp3.Request;

public final class SVGAndroidRenderer$PlainTextToPath extends Data$Companion
{
  public final Request request;
  public float x;
  public final float y;
  // A Path for classId 0, a RectF of accumulated bounds otherwise
  public final Object textAsPath;


  public SVGAndroidRenderer$PlainTextToPath(Request request, float x, float y, Path textAsPath)
  {
    super(0);
    classId = 0;
    this.request = request;
    this.x = x;
    this.y = y;
    this.textAsPath = textAsPath;
  }


  public SVGAndroidRenderer$PlainTextToPath(Request request, float x, float y)
  {
    super(0);
    classId = 1;
    this.request = request;
    this.x = x;
    this.y = y;
    // Starts empty. RectF.union adopts the first non-empty rectangle given to an empty one, so the
    // result covers only added content.
    textAsPath = new RectF();
  }

  // 0: converts text to a path, 1: calculates text bounds
  public final byte classId;


  @Override
  public final boolean doTextContainer(SVG$TextContainer obj)
  {
    switch (classId) {

      case 0:
        {
          // Path mode logs textPath as unsupported and returns false for it, and true for any
          // other container.
          if (obj instanceof SVG$TextPath)
          {
            Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
            return false;
          }
          return true;
        }

      default:
        {
          if (obj instanceof SVG$TextPath)
          {
            SVG$TextPath tpath = (SVG$TextPath) obj;
            // Bounds mode counts a textPath by the bounds of the path it references, not by its
            // glyphs. An unresolved href is reported and returns false.
            SVG$SvgElementBase ref = obj.document.resolveIRI(tpath.href);
            if (ref == null) {
              Request.error(new Object[]{tpath.href}, "TextPath path reference '%s' not found");
              return false;
            }
            // Any resolved element other than SVG$Path throws ClassCastException here.
            SVG$Path pathObj = (SVG$Path) ref;
            Path path = (new SVGAndroidRenderer$PathConverter(pathObj.d)).path;
            // The element's own transform, when set, is applied before bounds are taken, so the
            // bounds are in transformed coordinates.
            if (pathObj.transform != null)
              path.transform(pathObj.transform);
            RectF pathBounds = new RectF();
            path.computeBounds(pathBounds, true);
            ((RectF) textAsPath).union(pathBounds);
            return false;
          }
          return true;
        }
    }
  }


    /*
     *  Process some plain text.
     *
     *  Either adds the text outline to the path, or adds the text bounds to the
     *  accumulated bounds rectangle, then advances the x position.
     */
  @Override
  public final void processText(String text)
  {
    switch (classId) {

      case 0:
        {
          if (request.visible()) {
            Path textPath = new Path();
            ((SVGAndroidRenderer$RendererState) request.headers).fillPaint.getTextPath(text, 0, text.length(), x, y, textPath);
            ((Path) textAsPath).addPath(textPath);
          }
          x += ((SVGAndroidRenderer$RendererState) request.headers).fillPaint.measureText(text);
          break;
        }

      default:
        {
          if (request.visible())
          {
            Rect bounds = new Rect();
            ((SVGAndroidRenderer$RendererState) request.headers).fillPaint.getTextBounds(text, 0, text.length(), bounds);
            // getTextBounds measures against a baseline origin at (0,0), so the rectangle is
            // shifted to the pen position; for example, bounds (0,-10,30,2) at x=5, y=20 become
            // (5,10,35,22).
            RectF rectF = new RectF(bounds);
            rectF.offset(x, y);
            ((RectF) textAsPath).union(rectF);
          }
          x += ((SVGAndroidRenderer$RendererState) request.headers).fillPaint.measureText(text);
          break;
        }
    }
  }
  }
