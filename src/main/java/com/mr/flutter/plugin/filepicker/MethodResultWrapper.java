/*
 * Wraps a MethodChannel.Result so that success, error and notImplemented each queue the matching
 * call on the wrapped result through a Handler bound to the main looper. The constructor stores
 * the wrapped result and builds that handler. Each method then posts a lambda that captures its
 * arguments, so the wrapped call runs later on the main thread, not inline on the caller's thread.
 * Calls posted one after another reach the wrapped result in that order.
 */
package com.mr.flutter.plugin.filepicker;

import android.os.Handler;
import android.os.Looper;


import io.flutter.plugin.common.MethodChannel;


/**
 * Forwards every result call to the wrapped result on the main thread.
 * The class id selects which runnable variant carries the call.
 */
public final class MethodResultWrapper implements MethodChannel.Result {

  public final byte classId;
  public final MethodChannel.Result methodResult;
  public final Handler handler;

  /**
   * For every classId, including any byte other than 1 or 2, both fields end up set the same way;
   * only the order of the two assignments differs.
   */
  public MethodResultWrapper(MethodChannel.Result result, byte classId) {
    this.classId = classId;
    switch (classId) {
      default:
        this.methodResult = result;
        this.handler = new Handler(Looper.getMainLooper());
        break;
      case 1:
        this.handler = new Handler(Looper.getMainLooper());
        this.methodResult = result;
        break;
      case 2:
        this.methodResult = result;
        this.handler = new Handler(Looper.getMainLooper());
        break;
    }
  }

  @Override
  public void success(final Object result) {
    switch (classId) {
      case 0:
        // post returns before the wrapped success runs, so its effects are not visible to the
        // caller when this method returns.
        handler.post(() -> methodResult.success(result));
        return;
      case 1:
        handler.post(() -> methodResult.success(result));
        return;
      default:
        handler.post(() -> methodResult.success(result));
        return;
    }
  }

  @Override
  public void error(final String errorCode, final String errorMessage, final Object errorDetails) {
    switch (classId) {
      case 0:
        // In case 0 only, a null errorCode throws NullPointerException here on the caller's
        // thread, and nothing is posted.
        errorCode.getClass();
        handler.post(() -> methodResult.error(errorCode, errorMessage, errorDetails));
        return;
      case 1:
        handler.post(() -> methodResult.error(errorCode, errorMessage, errorDetails));
        return;
      default:
        handler.post(() -> methodResult.error(errorCode, errorMessage, errorDetails));
        return;
    }
  }

  @Override
  public void notImplemented() {
    switch (classId) {
      case 0:
        handler.post(() -> methodResult.notImplemented());
        return;
      case 1:
        handler.post(() -> methodResult.notImplemented());
        return;
      default:
        handler.post(() -> methodResult.notImplemented());
        break;
    }
  }
}
