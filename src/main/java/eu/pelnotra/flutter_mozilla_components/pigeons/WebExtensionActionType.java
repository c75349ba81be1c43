package eu.pelnotra.flutter_mozilla_components.pigeons;

import kotlin.time.Duration$Companion;

public enum WebExtensionActionType {
  BROWSER(0),
  PAGE(1);

  public final boolean raw;

  WebExtensionActionType(final int raw) {
    // BROWSER maps to false and PAGE maps to true. Any further constant with a nonzero raw would
    // also be true.
    this.raw = raw != 0;
  }

  public static final Duration$Companion Companion = new Duration$Companion((byte) 6);
}
