/*
 * Immutable bundle of DNS-over-HTTPS settings: a mode, a chosen and a default provider URL, and a
 * list of exceptions. toList flattens the four fields, in declaration order, into a list through
 * GlUtil.listOf, while equals, hashCode and toString each cover the same four fields.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class DohSettings {
  public final DohSettingsMode dohSettingsMode;

  public final String dohProviderUrl;

  public final String dohDefaultProviderUrl;

  /**
   * The constructor stores the list reference it is given, so this object is only as fixed as the
   * list the caller hands over.
   */
  public final List<String> dohExceptionsList;

  public DohSettings(DohSettingsMode dohSettingsMode, String dohProviderUrl, String dohDefaultProviderUrl,
      List<String> dohExceptionsList) {
    this.dohSettingsMode = dohSettingsMode;
    this.dohProviderUrl = dohProviderUrl;
    this.dohDefaultProviderUrl = dohDefaultProviderUrl;
    this.dohExceptionsList = dohExceptionsList;
  }

  public List<Object> toList() {
    // Position matters: index 0 is the mode, 1 the provider URL, 2 the default provider URL and 3
    // the exceptions list.
    return GlUtil.listOf(new Object[] {dohSettingsMode, dohProviderUrl, dohDefaultProviderUrl, dohExceptionsList});
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof DohSettings)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    DohSettings other = (DohSettings) o;
    return TextStreamsKt.deepEquals(this.dohSettingsMode, other.dohSettingsMode)
      && TextStreamsKt.deepEquals(this.dohProviderUrl, other.dohProviderUrl)
      && TextStreamsKt.deepEquals(this.dohDefaultProviderUrl, other.dohDefaultProviderUrl)
      && TextStreamsKt.deepEquals(this.dohExceptionsList, other.dohExceptionsList);
  }

  @Override
  public int hashCode() {
    int result = getClass().hashCode();
    result = 31 * result + TextStreamsKt.deepHash(dohSettingsMode);
    result = 31 * result + TextStreamsKt.deepHash(dohProviderUrl);
    result = 31 * result + TextStreamsKt.deepHash(dohDefaultProviderUrl);
    result = 31 * result + TextStreamsKt.deepHash(dohExceptionsList);
    return result;
  }

  @Override
  public String toString() {
    return "DohSettings(dohSettingsMode=" + dohSettingsMode + ", dohProviderUrl=" + dohProviderUrl + ", dohDefaultProviderUrl=" + dohDefaultProviderUrl + ", dohExceptionsList=" + dohExceptionsList + ")";
  }
}
