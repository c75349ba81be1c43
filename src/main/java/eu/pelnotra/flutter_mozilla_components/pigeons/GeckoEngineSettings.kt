/*
 * Holds a snapshot of browser engine options in which every field is nullable and defaults to
 * null, so a caller can set only the options it cares about and leave the rest absent. Values
 * travel as a flat positional list: toList writes the 42 fields in declaration order and fromList
 * reads them back by the same indexes. The two methods must therefore be changed together whenever
 * a field is added, removed or reordered. Equality and hashing are both built on that list form
 * instead of the data class defaults.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

// Data class containing all engine settings.
data class GeckoEngineSettings (
  val javascriptEnabled: Boolean? = null,
  val trackingProtectionPolicy: TrackingProtectionPolicy? = null,
  val httpsOnlyMode: HttpsOnlyMode? = null,
  val globalPrivacyControlEnabled: Boolean? = null,
  val preferredColorScheme: ColorScheme? = null,
  val cookieBannerHandlingMode: CookieBannerHandlingMode? = null,
  val cookieBannerHandlingModePrivateBrowsing: CookieBannerHandlingMode? = null,
  val cookieBannerHandlingGlobalRules: Boolean? = null,
  val cookieBannerHandlingGlobalRulesSubFrames: Boolean? = null,
  val webContentIsolationStrategy: WebContentIsolationStrategy? = null,
  val userAgent: String? = null,
  val contentBlocking: ContentBlocking? = null,
  val enterpriseRootsEnabled: Boolean? = null,
  val dohSettings: DohSettings? = null,
  val fingerprintingProtectionOverrides: String? = null,
  val locales: List<Any?>? = null,
  val blockCookies: Boolean? = null,
  val customCookiePolicy: CustomCookiePolicy? = null,
  val blockTrackingContent: Boolean? = null,
  val trackingContentScope: TrackingScope? = null,
  val blockCryptominers: Boolean? = null,
  val blockFingerprinters: Boolean? = null,
  val blockRedirectTrackers: Boolean? = null,
  val blockSuspectedFingerprinters: Boolean? = null,
  val suspectedFingerprintersScope: TrackingScope? = null,
  val allowListBaseline: Boolean? = null,
  val allowListConvenience: Boolean? = null,
  val webFontsEnabled: Boolean? = null,
  val automaticFontSizeAdjustment: Boolean? = null,
  val fontSizeFactor: Double? = null,
  val fontInflationEnabled: Boolean? = null,
  val displayDensityOverride: Double? = null,
  val screenWidthOverride: Long? = null,
  val screenHeightOverride: Long? = null,
  val inputAutoZoomEnabled: Boolean? = null,
  val fissionEnabled: Boolean? = null,
  val isolatedProcessEnabled: Boolean? = null,
  val appZygoteProcessEnabled: Boolean? = null,
  val extensionsWebAPIEnabled: Boolean? = null,
  val lnaBlocking: Boolean? = null,
  val lnaBlockTrackers: Boolean? = null,
  val lnaEnabled: Boolean? = null
) {
  companion object {
    /**
     * Rebuilds settings from the positional list. The list needs at least 42 entries or indexing
     * throws IndexOutOfBoundsException, and entries past index 41 are ignored. Each slot uses a
     * nullable cast, so a null entry becomes a null field while an entry of the wrong runtime type
     * throws ClassCastException; for example, an Int in slot 32 fails the cast to Long?. The cast
     * of slot 15 to List<Any?>? does not check the list's elements.
     */
    fun fromList(pigeonVar_list: List<Any?>): GeckoEngineSettings {
      // Index 0 here must match position 0 in toList, and the same pairing holds for every index
      // down to 41, which is lnaEnabled.
      val javascriptEnabled = pigeonVar_list[0] as Boolean?
      val trackingProtectionPolicy = pigeonVar_list[1] as TrackingProtectionPolicy?
      val httpsOnlyMode = pigeonVar_list[2] as HttpsOnlyMode?
      val globalPrivacyControlEnabled = pigeonVar_list[3] as Boolean?
      val preferredColorScheme = pigeonVar_list[4] as ColorScheme?
      val cookieBannerHandlingMode = pigeonVar_list[5] as CookieBannerHandlingMode?
      val cookieBannerHandlingModePrivateBrowsing = pigeonVar_list[6] as CookieBannerHandlingMode?
      val cookieBannerHandlingGlobalRules = pigeonVar_list[7] as Boolean?
      val cookieBannerHandlingGlobalRulesSubFrames = pigeonVar_list[8] as Boolean?
      val webContentIsolationStrategy = pigeonVar_list[9] as WebContentIsolationStrategy?
      val userAgent = pigeonVar_list[10] as String?
      val contentBlocking = pigeonVar_list[11] as ContentBlocking?
      val enterpriseRootsEnabled = pigeonVar_list[12] as Boolean?
      val dohSettings = pigeonVar_list[13] as DohSettings?
      val fingerprintingProtectionOverrides = pigeonVar_list[14] as String?
      val locales = pigeonVar_list[15] as List<Any?>?
      val blockCookies = pigeonVar_list[16] as Boolean?
      val customCookiePolicy = pigeonVar_list[17] as CustomCookiePolicy?
      val blockTrackingContent = pigeonVar_list[18] as Boolean?
      val trackingContentScope = pigeonVar_list[19] as TrackingScope?
      val blockCryptominers = pigeonVar_list[20] as Boolean?
      val blockFingerprinters = pigeonVar_list[21] as Boolean?
      val blockRedirectTrackers = pigeonVar_list[22] as Boolean?
      val blockSuspectedFingerprinters = pigeonVar_list[23] as Boolean?
      val suspectedFingerprintersScope = pigeonVar_list[24] as TrackingScope?
      val allowListBaseline = pigeonVar_list[25] as Boolean?
      val allowListConvenience = pigeonVar_list[26] as Boolean?
      val webFontsEnabled = pigeonVar_list[27] as Boolean?
      val automaticFontSizeAdjustment = pigeonVar_list[28] as Boolean?
      val fontSizeFactor = pigeonVar_list[29] as Double?
      val fontInflationEnabled = pigeonVar_list[30] as Boolean?
      val displayDensityOverride = pigeonVar_list[31] as Double?
      val screenWidthOverride = pigeonVar_list[32] as Long?
      val screenHeightOverride = pigeonVar_list[33] as Long?
      val inputAutoZoomEnabled = pigeonVar_list[34] as Boolean?
      val fissionEnabled = pigeonVar_list[35] as Boolean?
      val isolatedProcessEnabled = pigeonVar_list[36] as Boolean?
      val appZygoteProcessEnabled = pigeonVar_list[37] as Boolean?
      val extensionsWebAPIEnabled = pigeonVar_list[38] as Boolean?
      val lnaBlocking = pigeonVar_list[39] as Boolean?
      val lnaBlockTrackers = pigeonVar_list[40] as Boolean?
      val lnaEnabled = pigeonVar_list[41] as Boolean?
      return GeckoEngineSettings(javascriptEnabled, trackingProtectionPolicy, httpsOnlyMode, globalPrivacyControlEnabled, preferredColorScheme, cookieBannerHandlingMode, cookieBannerHandlingModePrivateBrowsing, cookieBannerHandlingGlobalRules, cookieBannerHandlingGlobalRulesSubFrames, webContentIsolationStrategy, userAgent, contentBlocking, enterpriseRootsEnabled, dohSettings, fingerprintingProtectionOverrides, locales, blockCookies, customCookiePolicy, blockTrackingContent, trackingContentScope, blockCryptominers, blockFingerprinters, blockRedirectTrackers, blockSuspectedFingerprinters, suspectedFingerprintersScope, allowListBaseline, allowListConvenience, webFontsEnabled, automaticFontSizeAdjustment, fontSizeFactor, fontInflationEnabled, displayDensityOverride, screenWidthOverride, screenHeightOverride, inputAutoZoomEnabled, fissionEnabled, isolatedProcessEnabled, appZygoteProcessEnabled, extensionsWebAPIEnabled, lnaBlocking, lnaBlockTrackers, lnaEnabled)
    }
  }
  // Encodes the fields in declaration order, giving a 42-element list whose indexes are the ones
  // fromList reads. Nulls are kept in place so positions never shift; for example, settings with
  // only userAgent set yield null at every index except 10.
  fun toList(): List<Any?> {
    // The trailing comma after lnaEnabled is allowed Kotlin syntax and adds no element.
    return listOf(
      javascriptEnabled,
      trackingProtectionPolicy,
      httpsOnlyMode,
      globalPrivacyControlEnabled,
      preferredColorScheme,
      cookieBannerHandlingMode,
      cookieBannerHandlingModePrivateBrowsing,
      cookieBannerHandlingGlobalRules,
      cookieBannerHandlingGlobalRulesSubFrames,
      webContentIsolationStrategy,
      userAgent,
      contentBlocking,
      enterpriseRootsEnabled,
      dohSettings,
      fingerprintingProtectionOverrides,
      locales,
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
      webFontsEnabled,
      automaticFontSizeAdjustment,
      fontSizeFactor,
      fontInflationEnabled,
      displayDensityOverride,
      screenWidthOverride,
      screenHeightOverride,
      inputAutoZoomEnabled,
      fissionEnabled,
      isolatedProcessEnabled,
      appZygoteProcessEnabled,
      extensionsWebAPIEnabled,
      lnaBlocking,
      lnaBlockTrackers,
      lnaEnabled,
    )
  }
  // Compares by value over the list form rather than field by field, so a field added to toList is
  // automatically part of equality.
  override fun equals(other: Any?): Boolean {
    // Any other type, including null, is unequal; this check also smart-casts other so that
    // other.toList() below compiles.
    if (other !is GeckoEngineSettings) {
      return false
    }
    // The identity shortcut skips building and comparing two 42-element lists when both sides are
    // the same instance.
    if (this === other) {
      return true
    }
    // Hands both encoded lists to GeckoPigeonUtils.deepEquals, so nested values such as locales or
    // contentBlocking are compared by that helper rather than here.
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }
  // Hashes the same encoded list that equals compares. List.hashCode folds each element's hash in
  // index order and counts a null element as zero, so fields left at their null default still take
  // part in the result through their position.
  override fun hashCode(): Int = toList().hashCode()
}
