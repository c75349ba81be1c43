/*
 * Holds a web app manifest of eighteen fields as one immutable value, including a nested list of
 * PwaIcon values, a list of related application strings and a ShareTarget. equals and hashCode
 * walk the same eighteen fields in declaration order, and toList lays them out in that same order.
 * Adding or moving a field therefore means changing the constructor, all three methods and
 * toString together.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.io.TextStreamsKt;

import org.webrtc.GlUtil;

public final class PwaManifest  {
  public final String startUrl;

  public final String name;

  public final String shortName;

  public final String display;

  public final String themeColor;

  public final String backgroundColor;

  public final String scope;

  public final String description;

  /**
   * The list reference is stored as given, so later changes to the caller's list show through this
   * value and its hash.
   */
  public final List<PwaIcon> icons;

  public final String dir;

  public final String lang;

  public final String orientation;

  public final List<String> relatedApplications;

  /**
   * This is the one primitive field; toList boxes it with Boolean.valueOf at index 13.
   */
  public final boolean preferRelatedApplications;

  public final ShareTarget shareTarget;

  public final String currentUrl;

  public final String contextId;

  public final String installLabel;

  /**
   * The parameters are positional and mostly String-typed, so a swapped pair of arguments compiles
   * silently; keep call sites in the same order as the fields.
   */
  public PwaManifest(String startUrl, String name, String shortName, String display, String themeColor, String backgroundColor, String scope, String description, List<PwaIcon> icons, String dir, String lang, String orientation, List<String> relatedApplications, boolean preferRelatedApplications, ShareTarget shareTarget, String currentUrl, String contextId, String installLabel) {
    this.startUrl = startUrl;
    this.name = name;
    this.shortName = shortName;
    this.display = display;
    this.themeColor = themeColor;
    this.backgroundColor = backgroundColor;
    this.scope = scope;
    this.description = description;
    this.icons = icons;
    this.dir = dir;
    this.lang = lang;
    this.orientation = orientation;
    this.relatedApplications = relatedApplications;
    this.preferRelatedApplications = preferRelatedApplications;
    this.shareTarget = shareTarget;
    this.currentUrl = currentUrl;
    this.contextId = contextId;
    this.installLabel = installLabel;
  }

  @Override
  public final boolean equals(Object o) {
    // A null or an object of any other class is unequal before any field is read.
    if (o == null || !o.getClass().equals(PwaManifest.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    PwaManifest that = (PwaManifest)o;
    // Fields are compared with && in declaration order, so the first differing field ends the
    // check and later fields are not visited.
    return TextStreamsKt.deepEquals(startUrl, that.startUrl)
      && TextStreamsKt.deepEquals(name, that.name)
      && TextStreamsKt.deepEquals(shortName, that.shortName)
      && TextStreamsKt.deepEquals(display, that.display)
      && TextStreamsKt.deepEquals(themeColor, that.themeColor)
      && TextStreamsKt.deepEquals(backgroundColor, that.backgroundColor)
      && TextStreamsKt.deepEquals(scope, that.scope)
      && TextStreamsKt.deepEquals(description, that.description)
      && TextStreamsKt.deepEquals(icons, that.icons)
      && TextStreamsKt.deepEquals(dir, that.dir)
      && TextStreamsKt.deepEquals(lang, that.lang)
      && TextStreamsKt.deepEquals(orientation, that.orientation)
      && TextStreamsKt.deepEquals(relatedApplications, that.relatedApplications)
      && TextStreamsKt.deepEquals(preferRelatedApplications, that.preferRelatedApplications)
      && TextStreamsKt.deepEquals(shareTarget, that.shareTarget)
      && TextStreamsKt.deepEquals(currentUrl, that.currentUrl)
      && TextStreamsKt.deepEquals(contextId, that.contextId)
      && TextStreamsKt.deepEquals(installLabel, that.installLabel);
  }

  @Override
  public final int hashCode() {
    // Uses exactly the fields that equals compares; a field added to equals but not here would let
    // equal manifests get different hashes. For a seed s and field hashes h0 to h17, the result is
    // s*31^18 + h0*31^17 + ... + h17, in wrapping int arithmetic.
    int result = PwaManifest.class.hashCode();
    result = 31 * result + TextStreamsKt.deepHash(startUrl);
    result = 31 * result + TextStreamsKt.deepHash(name);
    result = 31 * result + TextStreamsKt.deepHash(shortName);
    result = 31 * result + TextStreamsKt.deepHash(display);
    result = 31 * result + TextStreamsKt.deepHash(themeColor);
    result = 31 * result + TextStreamsKt.deepHash(backgroundColor);
    result = 31 * result + TextStreamsKt.deepHash(scope);
    result = 31 * result + TextStreamsKt.deepHash(description);
    result = 31 * result + TextStreamsKt.deepHash(icons);
    result = 31 * result + TextStreamsKt.deepHash(dir);
    result = 31 * result + TextStreamsKt.deepHash(lang);
    result = 31 * result + TextStreamsKt.deepHash(orientation);
    result = 31 * result + TextStreamsKt.deepHash(relatedApplications);
    result = 31 * result + TextStreamsKt.deepHash(preferRelatedApplications);
    result = 31 * result + TextStreamsKt.deepHash(shareTarget);
    result = 31 * result + TextStreamsKt.deepHash(currentUrl);
    result = 31 * result + TextStreamsKt.deepHash(contextId);
    return 31 * result + TextStreamsKt.deepHash(installLabel);
  }

  public final List toList() {
    // Eighteen entries run from index 0 (startUrl) through 17 (installLabel); icons at 8,
    // relatedApplications at 12 and shareTarget at 14 are passed as the objects themselves rather
    // than converted to lists.
    return GlUtil.listOf(startUrl, name, shortName, display, themeColor, backgroundColor, scope, description, icons, dir, lang, orientation, relatedApplications, Boolean.valueOf(preferRelatedApplications), shareTarget, currentUrl, contextId, installLabel);
  }

  @Override
  public final String toString() {
    // Null fields print as the text null, and shareTarget and the lists print through their own
    // toString.
    return "PwaManifest(startUrl=" + startUrl + ", name=" + name + ", shortName=" + shortName
      + ", display=" + display + ", themeColor=" + themeColor + ", backgroundColor=" + backgroundColor
      + ", scope=" + scope + ", description=" + description + ", icons=" + icons + ", dir=" + dir
      + ", lang=" + lang + ", orientation=" + orientation + ", relatedApplications=" + relatedApplications
      + ", preferRelatedApplications=" + preferRelatedApplications + ", shareTarget=" + shareTarget
      + ", currentUrl=" + currentUrl + ", contextId=" + contextId + ", installLabel=" + installLabel + ")";
  }
}
