/*
 * Holds one immutable set of engine settings as 40 nullable reference fields and turns it into a
 * positional list. The constructor, toList, equals, hashCode and toString all walk the fields in
 * the same order. Adding, removing or reordering a setting therefore means changing all five
 * together, and the constructor's parameter order must stay equal to the list order. equals and
 * hashCode work field by field through TextStreamsKt.deepEquals and TextStreamsKt.deepHash, and
 * toString prints each field by name.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

import kotlin.io.TextStreamsKt;

/**
 * Settings and feature flags for the Gecko engine.
 */
public final class GeckoEngineSettings {
  //The setting for enabling/disabling javascript. 
  public final Boolean javascriptEnabled;

  //The setting for enabling/disabling tracking-protection. 
  public final TrackingProtectionPolicy trackingProtectionPolicy;

  //The setting for enabling/disabling HTTPS-Only mode. 
  public final HttpsOnlyMode httpsOnlyMode;

  //The setting for enabling/disabling Global Privacy Control.
  public final Boolean globalPrivacyControlEnabled;

  //The setting for enabling/disabling the preference for light/dark themed websites.
  public final ColorScheme preferredColorScheme;

  //The setting for setting the user agent's string.
  public final String userAgent;

  //The setting for changing content blocking categories.
  public final ContentBlocking contentBlocking;

  //The setting for enabling/disabling support for enterprise roots.
  public final Boolean enterpriseRootsEnabled;

  //The setting for configuring DNS-over-HTTPS.
  public final DohSettings dohSettings;

  //The setting for Fingerprinting Protection Overrides.
  public final String fingerprintingProtectionOverrides;

  //The setting for configuring preferred languages.
  public final List<String> locales;

  //The setting for configuring whether to allow the browser use the content blocking database. 
  public final Boolean useContentBlockingDatabase;

  //The setting for configuring whether cookies should be blocked. 
  public final Boolean blockCookies;

  //The setting for configuring the custom cookie policy. 
  public final CustomCookiePolicy customCookiePolicy;

  //The setting for configuring whether to block content tracking. 
  public final Boolean blockTrackingContent;

  //The setting for configuring the content tracking blocking scope. 
  public final TrackingScope trackingContentScope;

  //The setting for configuring whether cryptocurrency miners should be blocked. 
  public final Boolean blockCryptominers;

  //The setting for configuring whether fingerprinters should be blocked. 
  public final Boolean blockFingerprinters;

  //The setting for configuring whether redirect trackers should be blocked. 
  public final Boolean blockRedirectTrackers;

  //The setting for configuring whether suspected fingerprinters should be blocked. 
  public final Boolean blockSuspectedFingerprinters;

  //The setting for configuring the suspected fingerprinter blocking scope. 
  public final TrackingScope suspectedFingerprintersScope;

  //The setting for configuring whether to use the baseline allow list. 
  public final Boolean allowListBaseline;

  //The setting for configuring whether to use the convenience allow list. 
  public final Boolean allowListConvenience;

  //The setting for configuring whether to block ads/analytics/social trackers. 
  public final Boolean blockAdsAnalyticsSocialTrackers;

  //The setting for enabling/disabling web fonts. 
  public final Boolean webFontsEnabled;

  //The setting for enabling the minimum font size adjustment automatically
  public final Boolean automaticFontSizeAdjustment;

  //The setting for configuring the text size ratio
  public final Double fontSizeFactor;

  //The setting for font inflation 
  public final Boolean fontInflationEnabled;

  //The setting for display density (dpi) overriding. 
  public final Double displayDensityOverride;

  //The setting for screen width overriding. 
  public final Long screenWidthOverride;

  //The setting for screen height overriding. 
  public final Long screenHeightOverride;

  //The setting for input field auto zoom behaviour. 
  public final Boolean inputAutoZoomEnabled;

  //The setting for forcing user-scalable content on websites.
  public final Boolean forceUserScalableContent;

  //The setting for enabling/disabling Fission.
  public final Boolean fissionEnabled;

  //The setting for enabling/disabling isolated processes.
  public final Boolean isolatedProcessEnabled;

  //The setting for enabling/disabling app zygote process. 
  public final Boolean appZygoteProcessEnabled;

  //The setting for enabling/disabling the extensions web API. 
  public final Boolean extensionsWebAPIEnabled;

  //The setting for enabling/disabling local network access blocking.
  public final Boolean lnaBlocking;

  //The setting for enabling local network access blocking for trackers. 
  public final Boolean lnaBlockTrackers;

  //The setting for enabling/disabling local network access. 
  public final Boolean lnaEnabled;

   /**
    * Takes the 40 settings in the same order that toList emits them, so a list read back by index
    * maps straight onto these parameters: index 0 goes to javascriptEnabled and index 39 to
    * lnaEnabled. No argument is checked or defaulted, so any of them may be null and is stored as
    * null, and a Boolean setting can hold null as well as true or false.
    */
   public GeckoEngineSettings(
      Boolean javascriptEnabled, 
      TrackingProtectionPolicy trackingProtectionPolicy, 
      HttpsOnlyMode httpsOnlyMode, 
      Boolean globalPrivacyControlEnabled, 
      ColorScheme preferredColorScheme, 
      String userAgent, 
      ContentBlocking contentBlocking, 
      Boolean enterpriseRootsEnabled, 
      DohSettings dohSettings, 
      String fingerprintingProtectionOverrides, 
      List<String> locales, 
      Boolean useContentBlockingDatabase, 
      Boolean blockCookies, 
      CustomCookiePolicy customCookiePolicy, 
      Boolean blockTrackingContent, 
      TrackingScope trackingContentScope, 
      Boolean blockCryptominers, 
      Boolean blockFingerprinters, 
      Boolean blockRedirectTrackers, 
      Boolean blockSuspectedFingerprinters, 
      TrackingScope suspectedFingerprintersScope, 
      Boolean allowListBaseline, 
      Boolean allowListConvenience, 
      Boolean blockAdsAnalyticsSocialTrackers, 
      Boolean webFontsEnabled, 
      Boolean automaticFontSizeAdjustment, 
      Double fontSizeFactor, 
      Boolean fontInflationEnabled, 
      Double displayDensityOverride, 
      Long screenWidthOverride, 
      Long screenHeightOverride, 
      Boolean inputAutoZoomEnabled, 
      Boolean forceUserScalableContent, 
      Boolean fissionEnabled, 
      Boolean isolatedProcessEnabled, 
      Boolean appZygoteProcessEnabled, 
      Boolean extensionsWebAPIEnabled, 
      Boolean lnaBlocking, 
      Boolean lnaBlockTrackers, 
      Boolean lnaEnabled)
    {
      // Assignments only copy references, and since every field is final each one is set exactly
      // once per instance. The order of these lines has no effect on behavior.
      this.javascriptEnabled = javascriptEnabled;
      this.trackingProtectionPolicy = trackingProtectionPolicy;
      this.httpsOnlyMode = httpsOnlyMode;
      this.globalPrivacyControlEnabled = globalPrivacyControlEnabled;
      this.preferredColorScheme = preferredColorScheme;
      this.userAgent = userAgent;
      this.contentBlocking = contentBlocking;
      this.enterpriseRootsEnabled = enterpriseRootsEnabled;
      this.dohSettings = dohSettings;
      this.fingerprintingProtectionOverrides = fingerprintingProtectionOverrides;
      // The caller's list is kept, not copied. Later changes made through that list therefore show
      // up in this instance's toList, equals, hashCode and toString, even though the field itself
      // is final.
      this.locales = locales;
      this.useContentBlockingDatabase = useContentBlockingDatabase;
      this.blockCookies = blockCookies;
      this.customCookiePolicy = customCookiePolicy;
      this.blockTrackingContent = blockTrackingContent;
      this.trackingContentScope = trackingContentScope;
      this.blockCryptominers = blockCryptominers;
      this.blockFingerprinters = blockFingerprinters;
      this.blockRedirectTrackers = blockRedirectTrackers;
      this.blockSuspectedFingerprinters = blockSuspectedFingerprinters;
      this.suspectedFingerprintersScope = suspectedFingerprintersScope;
      this.allowListBaseline = allowListBaseline;
      this.allowListConvenience = allowListConvenience;
      this.blockAdsAnalyticsSocialTrackers = blockAdsAnalyticsSocialTrackers;
      this.webFontsEnabled = webFontsEnabled;
      this.automaticFontSizeAdjustment = automaticFontSizeAdjustment;
      this.fontSizeFactor = fontSizeFactor;
      this.fontInflationEnabled = fontInflationEnabled;
      this.displayDensityOverride = displayDensityOverride;
      this.screenWidthOverride = screenWidthOverride;
      this.screenHeightOverride = screenHeightOverride;
      this.inputAutoZoomEnabled = inputAutoZoomEnabled;
      this.forceUserScalableContent = forceUserScalableContent;
      this.fissionEnabled = fissionEnabled;
      this.isolatedProcessEnabled = isolatedProcessEnabled;
      this.appZygoteProcessEnabled = appZygoteProcessEnabled;
      this.extensionsWebAPIEnabled = extensionsWebAPIEnabled;
      this.lnaBlocking = lnaBlocking;
      this.lnaBlockTrackers = lnaBlockTrackers;
      this.lnaEnabled = lnaEnabled;
    }

  /**
   * Returns the fields as a 40-element list in declaration order, so the reader must decode it in
   * exactly this order. Null fields stay as null entries, so positions never shift: locales is
   * always at index 10 and fontSizeFactor at index 26. Nested values such as contentBlocking and
   * dohSettings go in as objects and are not flattened into their own lists here.
   */
  public final List toList() {
    // Arrays.asList gives a fixed-size list over a new array. Callers may replace entries with
    // set, but add or remove throws UnsupportedOperationException, and replacing an entry leaves
    // this object's fields untouched.
    return Arrays.asList(
        javascriptEnabled,
        trackingProtectionPolicy,
        httpsOnlyMode,
        globalPrivacyControlEnabled,
        preferredColorScheme,
        userAgent,
        contentBlocking,
        enterpriseRootsEnabled,
        dohSettings,
        fingerprintingProtectionOverrides,
        locales,
        useContentBlockingDatabase,
        blockCookies,
        customCookiePolicy,
        blockTrackingContent,
        trackingContentScope,
        blockCryptominers,
        blockFingerprinters,
        blockRedirectTrackers,
        blockSuspectedFingerprinters,
        suspectedFingerprintersScope,
        allowListBaseline,
        allowListConvenience,
        blockAdsAnalyticsSocialTrackers,
        webFontsEnabled,
        automaticFontSizeAdjustment,
        fontSizeFactor,
        fontInflationEnabled,
        displayDensityOverride,
        screenWidthOverride,
        screenHeightOverride,
        inputAutoZoomEnabled,
        forceUserScalableContent,
        fissionEnabled,
        isolatedProcessEnabled,
        appZygoteProcessEnabled,
        extensionsWebAPIEnabled,
        lnaBlocking,
        lnaBlockTrackers,
        lnaEnabled);
  }

  /**
   * Two settings are equal only when they have exactly this class and every one of the 40 fields
   * matches under TextStreamsKt.deepEquals.
   */
  @Override
  public final boolean equals(Object obj) {
    // Checking null first keeps obj.getClass() below from being called on null, so equals(null)
    // returns false instead of throwing.
    if (obj == null) {
      return false;
    }
    // Identity shortcut: an instance equals itself without comparing any field.
    if (this == obj) {
      return true;
    }
    // Uses exact class comparison rather than instanceof. Because the class is final and null was
    // already rejected, this accepts the same objects that instanceof would.
    if (this.getClass().equals(obj.getClass())) {
      // The cast cannot fail, because the two classes were just found to be identical.
      GeckoEngineSettings other = (GeckoEngineSettings)obj;
      // Fields are compared in toList order, and the && chain stops at the first mismatch, so no
      // later field is examined once one differs. A setting added to the class but left out of
      // this chain would not take part in equality.
      return (TextStreamsKt.deepEquals(javascriptEnabled, other.javascriptEnabled)) &&
    (TextStreamsKt.deepEquals(trackingProtectionPolicy, other.trackingProtectionPolicy)) &&
    (TextStreamsKt.deepEquals(httpsOnlyMode, other.httpsOnlyMode)) &&
    (TextStreamsKt.deepEquals(globalPrivacyControlEnabled, other.globalPrivacyControlEnabled)) &&
    (TextStreamsKt.deepEquals(preferredColorScheme, other.preferredColorScheme)) &&
    (TextStreamsKt.deepEquals(userAgent, other.userAgent)) &&
    (TextStreamsKt.deepEquals(contentBlocking, other.contentBlocking)) &&
    (TextStreamsKt.deepEquals(enterpriseRootsEnabled, other.enterpriseRootsEnabled)) &&
    (TextStreamsKt.deepEquals(dohSettings, other.dohSettings)) &&
    (TextStreamsKt.deepEquals(fingerprintingProtectionOverrides, other.fingerprintingProtectionOverrides)) &&
    (TextStreamsKt.deepEquals(locales, other.locales)) &&
    (TextStreamsKt.deepEquals(useContentBlockingDatabase, other.useContentBlockingDatabase)) &&
    (TextStreamsKt.deepEquals(blockCookies, other.blockCookies)) &&
    (TextStreamsKt.deepEquals(customCookiePolicy, other.customCookiePolicy)) &&
    (TextStreamsKt.deepEquals(blockTrackingContent, other.blockTrackingContent)) &&
    (TextStreamsKt.deepEquals(trackingContentScope, other.trackingContentScope)) &&
    (TextStreamsKt.deepEquals(blockCryptominers, other.blockCryptominers)) &&
    (TextStreamsKt.deepEquals(blockFingerprinters, other.blockFingerprinters)) &&
    (TextStreamsKt.deepEquals(blockRedirectTrackers, other.blockRedirectTrackers)) &&
    (TextStreamsKt.deepEquals(blockSuspectedFingerprinters, other.blockSuspectedFingerprinters)) &&
    (TextStreamsKt.deepEquals(suspectedFingerprintersScope, other.suspectedFingerprintersScope)) &&
    (TextStreamsKt.deepEquals(allowListBaseline, other.allowListBaseline)) &&
    (TextStreamsKt.deepEquals(allowListConvenience, other.allowListConvenience)) &&
    (TextStreamsKt.deepEquals(blockAdsAnalyticsSocialTrackers, other.blockAdsAnalyticsSocialTrackers)) &&
    (TextStreamsKt.deepEquals(webFontsEnabled, other.webFontsEnabled)) &&
    (TextStreamsKt.deepEquals(automaticFontSizeAdjustment, other.automaticFontSizeAdjustment)) &&
    (TextStreamsKt.deepEquals(fontSizeFactor, other.fontSizeFactor)) &&
    (TextStreamsKt.deepEquals(fontInflationEnabled, other.fontInflationEnabled)) &&
    (TextStreamsKt.deepEquals(displayDensityOverride, other.displayDensityOverride)) &&
    (TextStreamsKt.deepEquals(screenWidthOverride, other.screenWidthOverride)) &&
    (TextStreamsKt.deepEquals(screenHeightOverride, other.screenHeightOverride)) &&
    (TextStreamsKt.deepEquals(inputAutoZoomEnabled, other.inputAutoZoomEnabled)) &&
    (TextStreamsKt.deepEquals(forceUserScalableContent, other.forceUserScalableContent)) &&
    (TextStreamsKt.deepEquals(fissionEnabled, other.fissionEnabled)) &&
    (TextStreamsKt.deepEquals(isolatedProcessEnabled, other.isolatedProcessEnabled)) &&
    (TextStreamsKt.deepEquals(appZygoteProcessEnabled, other.appZygoteProcessEnabled)) &&
    (TextStreamsKt.deepEquals(extensionsWebAPIEnabled, other.extensionsWebAPIEnabled)) &&
    (TextStreamsKt.deepEquals(lnaBlocking, other.lnaBlocking)) &&
    (TextStreamsKt.deepEquals(lnaBlockTrackers, other.lnaBlockTrackers)) &&
    (TextStreamsKt.deepEquals(lnaEnabled, other.lnaEnabled));
    }
    else {
      // Any object of another class is unequal, including the List returned by toList for the same
      // values.
      return false;
    }
  }
  
  /**
   * Must stay consistent with equals: it hashes the same 40 fields, in the same order, that equals
   * compares.
   */
  @Override
  public final int hashCode() {
    // The seed is the hash of the Class object, which Class does not override. It is therefore an
    // identity hash that can differ from one JVM run to the next, so hash values should not be
    // stored or compared across runs. Equal instances share the class and thus the same seed.
    int result = GeckoEngineSettings.class.hashCode();
    // Each step multiplies the running value by 31 and adds one field's deepHash, so position
    // matters. Starting from seed S with field hashes h0 and h1, two steps give 31*(31*S + h0) +
    // h1, and swapping the values of two fields generally changes the result. Overflow wraps
    // modulo 2^32 as Java int arithmetic does, with no check.
    result = 31 * result + TextStreamsKt.deepHash(javascriptEnabled);
    result = 31 * result + TextStreamsKt.deepHash(trackingProtectionPolicy);
    result = 31 * result + TextStreamsKt.deepHash(httpsOnlyMode);
    result = 31 * result + TextStreamsKt.deepHash(globalPrivacyControlEnabled);
    result = 31 * result + TextStreamsKt.deepHash(preferredColorScheme);
    result = 31 * result + TextStreamsKt.deepHash(userAgent);
    result = 31 * result + TextStreamsKt.deepHash(contentBlocking);
    result = 31 * result + TextStreamsKt.deepHash(enterpriseRootsEnabled);
    result = 31 * result + TextStreamsKt.deepHash(dohSettings);
    result = 31 * result + TextStreamsKt.deepHash(fingerprintingProtectionOverrides);
    result = 31 * result + TextStreamsKt.deepHash(locales);
    result = 31 * result + TextStreamsKt.deepHash(useContentBlockingDatabase);
    result = 31 * result + TextStreamsKt.deepHash(blockCookies);
    result = 31 * result + TextStreamsKt.deepHash(customCookiePolicy);
    result = 31 * result + TextStreamsKt.deepHash(blockTrackingContent);
    result = 31 * result + TextStreamsKt.deepHash(trackingContentScope);
    result = 31 * result + TextStreamsKt.deepHash(blockCryptominers);
    result = 31 * result + TextStreamsKt.deepHash(blockFingerprinters);
    result = 31 * result + TextStreamsKt.deepHash(blockRedirectTrackers);
    result = 31 * result + TextStreamsKt.deepHash(blockSuspectedFingerprinters);
    result = 31 * result + TextStreamsKt.deepHash(suspectedFingerprintersScope);
    result = 31 * result + TextStreamsKt.deepHash(allowListBaseline);
    result = 31 * result + TextStreamsKt.deepHash(allowListConvenience);
    result = 31 * result + TextStreamsKt.deepHash(blockAdsAnalyticsSocialTrackers);
    result = 31 * result + TextStreamsKt.deepHash(webFontsEnabled);
    result = 31 * result + TextStreamsKt.deepHash(automaticFontSizeAdjustment);
    result = 31 * result + TextStreamsKt.deepHash(fontSizeFactor);
    result = 31 * result + TextStreamsKt.deepHash(fontInflationEnabled);
    result = 31 * result + TextStreamsKt.deepHash(displayDensityOverride);
    result = 31 * result + TextStreamsKt.deepHash(screenWidthOverride);
    result = 31 * result + TextStreamsKt.deepHash(screenHeightOverride);
    result = 31 * result + TextStreamsKt.deepHash(inputAutoZoomEnabled);
    result = 31 * result + TextStreamsKt.deepHash(forceUserScalableContent);
    result = 31 * result + TextStreamsKt.deepHash(fissionEnabled);
    result = 31 * result + TextStreamsKt.deepHash(isolatedProcessEnabled);
    result = 31 * result + TextStreamsKt.deepHash(appZygoteProcessEnabled);
    result = 31 * result + TextStreamsKt.deepHash(extensionsWebAPIEnabled);
    result = 31 * result + TextStreamsKt.deepHash(lnaBlocking);
    result = 31 * result + TextStreamsKt.deepHash(lnaBlockTrackers);
    // Last of the 40 steps: lnaEnabled's hash is added without a further multiply, so it enters
    // the result with weight 1 while javascriptEnabled's carries 31 to the 39th power.
    result = 31 * result + TextStreamsKt.deepHash(lnaEnabled);
    // The result agrees with equals only while both methods cover the same fields.
    return result;
  }

  /**
   * Produces GeckoEngineSettings(name=value, ...) with all 40 fields in declaration order.
   */
  @Override
  public final String toString() {
    // String concatenation prints a null field as the text null and prints nested objects and the
    // locales list through their own toString. For example, settings with only javascriptEnabled
    // set to true start GeckoEngineSettings(javascriptEnabled=true, trackingProtectionPolicy=null.
    return "GeckoEngineSettings(javascriptEnabled=" + javascriptEnabled
        + ", trackingProtectionPolicy=" + trackingProtectionPolicy
        + ", httpsOnlyMode=" + httpsOnlyMode
        + ", globalPrivacyControlEnabled=" + globalPrivacyControlEnabled
        + ", preferredColorScheme=" + preferredColorScheme
        + ", userAgent=" + userAgent
        + ", contentBlocking=" + contentBlocking
        + ", enterpriseRootsEnabled=" + enterpriseRootsEnabled
        + ", dohSettings=" + dohSettings
        + ", fingerprintingProtectionOverrides=" + fingerprintingProtectionOverrides
        + ", locales=" + locales
        + ", useContentBlockingDatabase=" + useContentBlockingDatabase
        + ", blockCookies=" + blockCookies
        + ", customCookiePolicy=" + customCookiePolicy
        + ", blockTrackingContent=" + blockTrackingContent
        + ", trackingContentScope=" + trackingContentScope
        + ", blockCryptominers=" + blockCryptominers
        + ", blockFingerprinters=" + blockFingerprinters
        + ", blockRedirectTrackers=" + blockRedirectTrackers
        + ", blockSuspectedFingerprinters=" + blockSuspectedFingerprinters
        + ", suspectedFingerprintersScope=" + suspectedFingerprintersScope
        + ", allowListBaseline=" + allowListBaseline
        + ", allowListConvenience=" + allowListConvenience
        + ", blockAdsAnalyticsSocialTrackers=" + blockAdsAnalyticsSocialTrackers
        + ", webFontsEnabled=" + webFontsEnabled
        + ", automaticFontSizeAdjustment=" + automaticFontSizeAdjustment
        + ", fontSizeFactor=" + fontSizeFactor
        + ", fontInflationEnabled=" + fontInflationEnabled
        + ", displayDensityOverride=" + displayDensityOverride
        + ", screenWidthOverride=" + screenWidthOverride
        + ", screenHeightOverride=" + screenHeightOverride
        + ", inputAutoZoomEnabled=" + inputAutoZoomEnabled
        + ", forceUserScalableContent=" + forceUserScalableContent
        + ", fissionEnabled=" + fissionEnabled
        + ", isolatedProcessEnabled=" + isolatedProcessEnabled
        + ", appZygoteProcessEnabled=" + appZygoteProcessEnabled
        + ", extensionsWebAPIEnabled=" + extensionsWebAPIEnabled
        + ", lnaBlocking=" + lnaBlocking
        + ", lnaBlockTrackers=" + lnaBlockTrackers
        + ", lnaEnabled=" + lnaEnabled + ")";
  }
}
