package eu.pelnotra.flutter_singbox_proxy.generated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Error class for passing custom error details to Flutter via a thrown PlatformException. */
public class FlutterError extends RuntimeException {

  /** The error code. */
  public final String code;

  /** The error details. Must be a datatype supported by the api codec. */
  public final Object details;

  public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }
}
