package com.mr.flutter.plugin.filepicker;

import android.os.Handler;
import android.os.Looper;

import androidx.work.ListenableFutureKt$$ExternalSyntheticLambda4;
import androidx.work.impl.Processor$$ExternalSyntheticLambda2;
import androidx.work.impl.Schedulers$$ExternalSyntheticLambda1;
import androidx.work.impl.ToContinuation;

import io.flutter.embedding.engine.systemchannels.RestorationChannel$1;
import io.flutter.plugin.common.MethodChannel$Result;

import org.webrtc.EglRenderer$2;
import org.webrtc.ThreadUtils$3;

/**
 * Forwards every result call to the wrapped result on the main thread.
 * The class id selects which runnable variant carries the call.
 */
public final class MethodResultWrapper implements MethodChannel$Result {

  /**
   * Read on every call: 0 and 1 each pick their own runnables, and any other value takes the
   * default branch.
   */
  public final byte classId;
  public final RestorationChannel$1 methodResult;
  public final Handler handler;

  public MethodResultWrapper(RestorationChannel$1 result, byte classId) {
    this.classId = classId;
    // All three branches store the same result and a main-looper handler, so classId changes
    // behaviour only in the callback methods.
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

  /**
   * Posts and returns at once, so callers on any thread never block; the wrapped result is reached
   * later on the main thread.
   */
  @Override
  public void success(final Object result) {
    switch (classId) {
      case 0:
        handler.post(new Processor$$ExternalSyntheticLambda2(this, result, (byte) 14));
        return;
      case 1:
        handler.post(new Processor$$ExternalSyntheticLambda2(this, result, (byte) 10));
        return;
      default:
        handler.post(new ToContinuation(this, result, (byte) 17));
        return;
    }
  }

  @Override
  public void error(final String errorCode, final String errorMessage, final Object errorDetails) {
    switch (classId) {
      case 0:
        // A null code throws NullPointerException on the caller's thread before anything is
        // posted; the other branches pass a null code on.
        errorCode.getClass();
        handler.post(new Schedulers$$ExternalSyntheticLambda1(this, errorCode, errorMessage, errorDetails, (byte) 2));
        return;
      case 1:
        handler.post(new Schedulers$$ExternalSyntheticLambda1(this, errorCode, errorMessage, errorDetails, (byte) 1));
        return;
      default:
        handler.post(new ThreadUtils$3(this, errorCode, errorMessage, errorDetails, (byte) 3));
        return;
    }
  }

  @Override
  public void notImplemented() {
    switch (classId) {
      case 0:
        handler.post(new ListenableFutureKt$$ExternalSyntheticLambda4(this, (byte) 18));
        return;
      case 1:
        // Unlike its neighbours, this branch hands the wrapped result to the runnable instead of
        // this wrapper.
        handler.post(new ListenableFutureKt$$ExternalSyntheticLambda4(methodResult, (byte) 15));
        return;
      default:
        handler.post(new EglRenderer$2(this, (byte) 19));
        break;
    }
  }
}
