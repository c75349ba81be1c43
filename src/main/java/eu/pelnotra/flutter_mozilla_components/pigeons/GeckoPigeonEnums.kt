/*
 * Declares the enums that cross the channel, each constant paired with the integer that stands for
 * it there. Every companion's ofRaw turns an integer back into its constant by scanning values()
 * for an equal raw. So raws must stay unique within an enum, and changing a raw changes what an
 * integer already sent decodes to. Raws count from 0 in declaration order in every enum here, but
 * each raw belongs to its own enum alone.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

/**
 * Raws 0 to 2. ofRaw(3) or ofRaw(-1) finds no constant and gives null.
 */
enum class RestoreLocation(val raw: Int) {
  BEGINNING(0),
  END(1),
  AT_INDEX(2);

  companion object {
    fun ofRaw(raw: Int): RestoreLocation? {
      // firstOrNull keeps lookup free of exceptions: an unknown integer yields null, which each
      // caller must handle.
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Nine icon kinds, raws 0 to 8; ofRaw(9) gives null.
 */
enum class IconType(val raw: Int) {
  FAVICON(0),
  APPLE_TOUCH_ICON(1),
  FLUID_ICON(2),
  IMAGE_SRC(3),
  OPEN_GRAPH(4),
  TWITTER(5),
  MICROSOFT_TILE(6),
  TIPPY_TOP(7),
  MANIFEST_ICON(8);

  companion object {
    fun ofRaw(raw: Int): IconType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Only two sizes: ofRaw accepts 0 and 1 and gives null for anything else.
 */
enum class IconSize(val raw: Int) {
  DEFAULT(0),
  LAUNCHER(1);

  companion object {
    fun ofRaw(raw: Int): IconSize? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Raws 0 to 4; ofRaw(5) gives null.
 */
enum class IconSource(val raw: Int) {
  GENERATOR(0),
  DOWNLOAD(1),
  INLINE(2),
  MEMORY(3),
  DISK(4);

  companion object {
    fun ofRaw(raw: Int): IconSource? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Raw 0 decodes to NONE and 1 to SKIP_ONE_TIME_PAGES.
 */
enum class FrecencyThresholdOption(val raw: Int) {
  NONE(0),
  SKIP_ONE_TIME_PAGES(1);

  companion object {
    fun ofRaw(raw: Int): FrecencyThresholdOption? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * PHONE 0 and EMAIL 1; ofRaw(2) gives null.
 */
enum class SelectionPattern(val raw: Int) {
  PHONE(0),
  EMAIL(1);

  companion object {
    fun ofRaw(raw: Int): SelectionPattern? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * HISTORY is 0 here and also in SyncEngineValue. The two are decoded separately, so the same
 * integer means whichever constant the ofRaw that is called returns.
 */
enum class GeckoSuggestionType(val raw: Int) {
  HISTORY(0),
  BOOKMARK(1),
  CLIPBOARD(2),
  TAB(3);

  companion object {
    fun ofRaw(raw: Int): GeckoSuggestionType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * BLOCKED is 0 here, while AutoplayStatus gives 0 to ALLOWED, so a raw cannot be carried from one
 * enum to the other.
 */
enum class SitePermissionStatus(val raw: Int) {
  BLOCKED(0),
  NO_DECISION(1),
  ALLOWED(2);

  companion object {
    fun ofRaw(raw: Int): SitePermissionStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * DISABLED is raw 0 here, as it is in QueryParameterStripping, HttpsOnlyMode and
 * BounceTrackingProtectionMode.
 */
enum class CookieBannerHandlingMode(val raw: Int) {
  DISABLED(0),
  REJECT_ALL(1),
  REJECT_OR_ACCEPT_ALL(2);

  companion object {
    fun ofRaw(raw: Int): CookieBannerHandlingMode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * ALLOWED 0 and BLOCKED 1, the reverse of SitePermissionStatus's order.
 */
enum class AutoplayStatus(val raw: Int) {
  ALLOWED(0),
  BLOCKED(1);

  companion object {
    fun ofRaw(raw: Int): AutoplayStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Raws 0 to 2; ofRaw(3) gives null.
 */
enum class WebContentIsolationStrategy(val raw: Int) {
  ISOLATE_NOTHING(0),
  ISOLATE_EVERYTHING(1),
  ISOLATE_HIGH_VALUE(2);

  companion object {
    fun ofRaw(raw: Int): WebContentIsolationStrategy? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Six engines, raws 0 to 5.
 */
enum class SyncEngineValue(val raw: Int) {
  HISTORY(0),
  BOOKMARKS(1),
  PASSWORDS(2),
  TABS(3),
  CREDIT_CARDS(4),
  ADDRESSES(5);

  companion object {
    fun ofRaw(raw: Int): SyncEngineValue? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * ENABLED is 1 here but 2 in HttpsOnlyMode, where 1 is ENABLED_PRIVATE_ONLY. An integer means
 * nothing outside its own enum.
 */
enum class QueryParameterStripping(val raw: Int) {
  DISABLED(0),
  ENABLED(1),
  PRIVATE_ONLY(2);

  companion object {
    fun ofRaw(raw: Int): QueryParameterStripping? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * DOWNLOAD 0 and LOAD_FROM_CACHE 1.
 */
enum class MlProgressType(val raw: Int) {
  DOWNLOAD(0),
  LOAD_FROM_CACHE(1);

  companion object {
    fun ofRaw(raw: Int): MlProgressType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Raws 0 to 3 in declaration order, INITIATE 0 through DONE 3.
 */
enum class MlProgressStatus(val raw: Int) {
  INITIATE(0),
  SIZE_ESTIMATE(1),
  IN_PROGRESS(2),
  DONE(3);

  companion object {
    fun ofRaw(raw: Int): MlProgressStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * DISABLED 0, ENABLED_PRIVATE_ONLY 1, ENABLED 2.
 */
enum class HttpsOnlyMode(val raw: Int) {
  DISABLED(0),
  ENABLED_PRIVATE_ONLY(1),
  ENABLED(2);

  companion object {
    fun ofRaw(raw: Int): HttpsOnlyMode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * FOLLOW 0, MANUAL 1; ofRaw(2) gives null.
 */
enum class GeckoFetchRedircet(val raw: Int) {
  FOLLOW(0),
  MANUAL(1);

  companion object {
    fun ofRaw(raw: Int): GeckoFetchRedircet? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Eight methods, raws 0 to 7, GET 0 through TRACE 7.
 */
enum class GeckoFetchMethod(val raw: Int) {
  GET(0),
  HEAD(1),
  POST(2),
  PUT(3),
  DELETE(4),
  CONNECT(5),
  OPTIONS(6),
  TRACE(7);

  companion object {
    fun ofRaw(raw: Int): GeckoFetchMethod? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * INCLUDE 0, OMIT 1.
 */
enum class GeckoFetchCookiePolicy(val raw: Int) {
  INCLUDE(0),
  OMIT(1);

  companion object {
    fun ofRaw(raw: Int): GeckoFetchCookiePolicy? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Six statuses, raws 0 to 5, with COMPLETED last.
 */
enum class DownloadStatus(val raw: Int) {
  INITIATED(0),
  DOWNLOADING(1),
  PAUSED(2),
  CANCELLED(3),
  FAILED(4),
  COMPLETED(5);

  companion object {
    fun ofRaw(raw: Int): DownloadStatus? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * GECKO_DEFAULT is 0 and OFF is 3, so OFF is not the zero value.
 */
enum class DohSettingsMode(val raw: Int) {
  GECKO_DEFAULT(0),
  INCREASED(1),
  MAX(2),
  OFF(3);

  companion object {
    fun ofRaw(raw: Int): DohSettingsMode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * SYSTEM 0, LIGHT 1, DARK 2.
 */
enum class ColorScheme(val raw: Int) {
  SYSTEM(0),
  LIGHT(1),
  DARK(2);

  companion object {
    fun ofRaw(raw: Int): ColorScheme? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Nine types with raws 0 to 8. The raws are consecutive, not powers of two, so several types
 * cannot be combined by OR into one integer.
 */
enum class ClearDataType(val raw: Int) {
  ALL_CACHES(0),
  ALL_SITE_DATA(1),
  ALL_SITE_SETTINGS(2),
  AUTH_SESSIONS(3),
  COOKIES(4),
  DOM_STORAGES(5),
  IMAGE_CACHE(6),
  NETWORK_CACHE(7),
  PERMISSIONS(8);

  companion object {
    fun ofRaw(raw: Int): ClearDataType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Raws 0 to 3; ENABLED_STANDBY is 2 and ENABLED_DRY_RUN is 3.
 */
enum class BounceTrackingProtectionMode(val raw: Int) {
  DISABLED(0),
  ENABLED(1),
  ENABLED_STANDBY(2),
  ENABLED_DRY_RUN(3);

  companion object {
    fun ofRaw(raw: Int): BounceTrackingProtectionMode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * ITEM 0, FOLDER 1, SEPARATOR 2.
 */
enum class BookmarkNodeType(val raw: Int) {
  ITEM(0),
  FOLDER(1),
  SEPARATOR(2);

  companion object {
    fun ofRaw(raw: Int): BookmarkNodeType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * Declared DEBUG 0 through ERROR 3, so comparing raws follows declaration order.
 */
enum class LogLevel(val raw: Int) {
  DEBUG(0),
  INFO(1),
  WARN(2),
  ERROR(3);

  companion object {
    fun ofRaw(raw: Int): LogLevel? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * ALWAYS 0, ASK 1, NEVER 2. AppLinksHandler casts its first argument to this type for kind 0.
 */
enum class AppLinksMode(val raw: Int) {
  ALWAYS(0),
  ASK(1),
  NEVER(2);

  companion object {
    fun ofRaw(raw: Int): AppLinksMode? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * ENTERED 0, EXITED 1.
 */
enum class HoverTargetTransitionKind(val raw: Int) {
  ENTERED(0),
  EXITED(1);

  companion object {
    fun ofRaw(raw: Int): HoverTargetTransitionKind? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/**
 * REGULAR 0, MEDIA 1.
 */
enum class DocumentType(val raw: Int) {
  REGULAR(0),
  MEDIA(1);

  companion object {
    fun ofRaw(raw: Int): DocumentType? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}

/** What Dart asks of a running download, as the download service's actions. */
enum class DownloadControl(val raw: Int) {
  /**
   * Raws 0 to 3 in declaration order; ofRaw(4) gives null.
   */
  PAUSE(0),
  RESUME(1),
  CANCEL(2),
  TRY_AGAIN(3);

  companion object {
    fun ofRaw(raw: Int): DownloadControl? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
