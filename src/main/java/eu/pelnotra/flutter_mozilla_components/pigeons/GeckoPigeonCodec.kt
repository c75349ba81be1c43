/*
 * Encodes and decodes the plugin's enums and data classes for Flutter platform-channel messages by
 * writing a one-byte tag in front of each value. On writing, writeValue matches the value's
 * runtime type and writes its tag. It then writes the payload: an enum's raw number widened to
 * Long, or a data class's toList() field list. On reading, the base codec reads the tag byte and
 * passes it to readValueOfType, which reads the payload and rebuilds the value through the type's
 * ofRaw or fromList. Both methods go back through the base codec, so custom values nested in
 * lists, maps or field lists are tagged and rebuilt the same way. Tags 129 to 248 are each used
 * once on each side, and any other type or tag goes to StandardMessageCodec.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Extends Flutter's StandardMessageCodec with one tag byte for each custom type. Tags 129 to 161
 * carry enums as their raw Int. Tags 162 to 235 carry data classes as a list of fields. Tags from
 * 236 up carry types added since, enums and data classes alike. A tag must
 * name the same type in readValueOfType and in writeValue, and the codec at the other end of the
 * channel must use the same numbering. If they disagree, a value decodes as the wrong type or
 * fails to decode. The class is open, so a subclass can add types by overriding both methods,
 * falling back here through super, and using tags that this class leaves free.
 */
open class GeckoPigeonCodec : StandardMessageCodec()  {

  /**
   * The base codec's readValue calls this after it has consumed the tag byte, with the buffer at
   * the start of the payload. Each branch calls readValue again for that payload, so the payload
   * is itself a full base-codec value: a Long for enums, a List for data classes. The method
   * returns whatever ofRaw or fromList gives back, or null when the payload was null.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    // type is a signed Byte, so every tag above 127 arrives negative. For example, 129.toByte() is
    // -127 and 248.toByte() is -8, which is why each branch converts its constant with toByte()
    // instead of comparing against the Int.
    return when (type) {
      // Tags 129 to 161, plus 236, 241 and 244, use this enum shape: read the payload as a Long,
      // narrow it with toInt() and map it with the enum's ofRaw. A null payload skips let, so the
      // branch returns null. The cast is a hard cast, so a non-null payload of any other type, a
      // boxed Integer included, throws ClassCastException here rather than yielding null.
      129.toByte() -> {
        // This explicit return leaves readValueOfType straight from the branch. The value of the
        // surrounding when only matters for the else branch.
        return (readValue(buffer) as Long?)?.let {
          // toInt() keeps only the low 32 bits of the Long, so 4294967297 would become 1.
          // writeValue only widens raw values, so any raw value that started in Int range comes
          // back exactly.
          RestoreLocation.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        // Each enum branch differs from tag 129 only in its constant and its target type. A new
        // enum needs this same shape with a free tag, plus the matching branch in writeValue.
        return (readValue(buffer) as Long?)?.let {
          IconType.ofRaw(it.toInt())
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          IconSize.ofRaw(it.toInt())
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          IconSource.ofRaw(it.toInt())
        }
      }
      133.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          CookieSameSiteStatus.ofRaw(it.toInt())
        }
      }
      134.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          VisitType.ofRaw(it.toInt())
        }
      }
      135.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          FrecencyThresholdOption.ofRaw(it.toInt())
        }
      }
      136.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          SelectionPattern.ofRaw(it.toInt())
        }
      }
      137.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          WebExtensionActionType.ofRaw(it.toInt())
        }
      }
      138.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          GeckoSuggestionType.ofRaw(it.toInt())
        }
      }
      139.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TrackingProtectionPolicy.ofRaw(it.toInt())
        }
      }
      140.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          HttpsOnlyMode.ofRaw(it.toInt())
        }
      }
      141.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          QueryParameterStripping.ofRaw(it.toInt())
        }
      }
      142.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          BounceTrackingProtectionMode.ofRaw(it.toInt())
        }
      }
      143.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          ColorScheme.ofRaw(it.toInt())
        }
      }
      144.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          CookieBannerHandlingMode.ofRaw(it.toInt())
        }
      }
      145.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          AppLinksMode.ofRaw(it.toInt())
        }
      }
      146.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          WebContentIsolationStrategy.ofRaw(it.toInt())
        }
      }
      147.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          CustomCookiePolicy.ofRaw(it.toInt())
        }
      }
      148.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TrackingScope.ofRaw(it.toInt())
        }
      }
      149.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          DohSettingsMode.ofRaw(it.toInt())
        }
      }
      150.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          DownloadStatus.ofRaw(it.toInt())
        }
      }
      151.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          LogLevel.ofRaw(it.toInt())
        }
      }
      152.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          SyncEngineValue.ofRaw(it.toInt())
        }
      }
      153.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          MlProgressType.ofRaw(it.toInt())
        }
      }
      154.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          MlProgressStatus.ofRaw(it.toInt())
        }
      }
      155.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          ClearDataType.ofRaw(it.toInt())
        }
      }
      156.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          GeckoFetchMethod.ofRaw(it.toInt())
        }
      }
      157.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          GeckoFetchRedircet.ofRaw(it.toInt())
        }
      }
      158.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          GeckoFetchCookiePolicy.ofRaw(it.toInt())
        }
      }
      159.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          BookmarkNodeType.ofRaw(it.toInt())
        }
      }
      160.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          SitePermissionStatus.ofRaw(it.toInt())
        }
      }
      // Tag 161 ends the unbroken enum block, but enums were also placed at 236, 241 and 244. So a
      // tag's position in the numbering does not tell an enum from a data class; only the branch
      // body does.
      161.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          AutoplayStatus.ofRaw(it.toInt())
        }
      }
      // Data classes use this shape at tags 162 to 235 and at the later data-class tags. The
      // payload must be a List, which fromList turns into the object by field position. The safe
      // cast as? makes any non-List payload, not only null, yield null without calling fromList.
      162.toByte() -> {
        // The List<Any?> element type is not checked at runtime, so an element of the wrong type
        // only fails inside fromList, where that field is read.
        return (readValue(buffer) as? List<Any?>)?.let {
          // fromList reads fields by index. A value written by this codec arrives as the list its
          // toList produced in writeValue, so the two must agree on field order.
          TranslationOptions.fromList(it)
        }
      }
      163.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TranslationLanguage.fromList(it)
        }
      }
      164.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TranslationDetectedLanguages.fromList(it)
        }
      }
      165.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TranslationPair.fromList(it)
        }
      }
      166.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TranslationEngineStateData.fromList(it)
        }
      }
      167.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TabTranslationStateData.fromList(it)
        }
      }
      168.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ReaderState.fromList(it)
        }
      }
      169.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AddTabParams.fromList(it)
        }
      }
      170.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          LastMediaAccessState.fromList(it)
        }
      }
      171.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          HistoryMetadataKey.fromList(it)
        }
      }
      172.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PackageCategoryValue.fromList(it)
        }
      }
      173.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ExternalPackage.fromList(it)
        }
      }
      174.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          LoadUrlFlagsValue.fromList(it)
        }
      }
      175.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SourceValue.fromList(it)
        }
      }
      176.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TabState.fromList(it)
        }
      }
      177.toByte() -> {
        // The base codec decodes each list element through readValue, which calls this override
        // again. Any element written with a custom tag therefore reaches fromList already rebuilt,
        // not as a raw Long or nested list.
        return (readValue(buffer) as? List<Any?>)?.let {
          RecoverableTab.fromList(it)
        }
      }
      178.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          RecoverableBrowserState.fromList(it)
        }
      }
      179.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          IconRequest.fromList(it)
        }
      }
      180.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ResourceSize.fromList(it)
        }
      }
      181.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          Resource.fromList(it)
        }
      }
      182.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          IconResult.fromList(it)
        }
      }
      183.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CookiePartitionKey.fromList(it)
        }
      }
      184.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          Cookie.fromList(it)
        }
      }
      185.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          VisitInfo.fromList(it)
        }
      }
      186.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          HistoryHighlightWeights.fromList(it)
        }
      }
      187.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          HistoryHighlight.fromList(it)
        }
      }
      188.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TopFrecentSiteInfo.fromList(it)
        }
      }
      189.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          HistoryItem.fromList(it)
        }
      }
      190.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          HistoryState.fromList(it)
        }
      }
      191.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ReaderableState.fromList(it)
        }
      }
      192.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SecurityInfoState.fromList(it)
        }
      }
      193.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TabContentState.fromList(it)
        }
      }
      194.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          FindResultState.fromList(it)
        }
      }
      195.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CustomSelectionAction.fromList(it)
        }
      }
      196.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          WebExtensionData.fromList(it)
        }
      }
      197.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoSuggestion.fromList(it)
        }
      }
      198.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TabContent.fromList(it)
        }
      }
      199.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ContentBlocking.fromList(it)
        }
      }
      200.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          DohSettings.fromList(it)
        }
      }
      201.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoEngineSettings.fromList(it)
        }
      }
      202.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AutocompleteResult.fromList(it)
        }
      }
      // Tags 203 to 210 decode eight separate hit-result classes. The decoder picks the class from
      // the tag alone, and the tag comes from whichever writeValue branch the sender's runtime
      // type matched.
      203.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          UnknownHitResult.fromList(it)
        }
      }
      204.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ImageHitResult.fromList(it)
        }
      }
      205.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          VideoHitResult.fromList(it)
        }
      }
      206.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AudioHitResult.fromList(it)
        }
      }
      207.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ImageSrcHitResult.fromList(it)
        }
      }
      208.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PhoneHitResult.fromList(it)
        }
      }
      209.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          EmailHitResult.fromList(it)
        }
      }
      210.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeoHitResult.fromList(it)
        }
      }
      211.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          DownloadState.fromList(it)
        }
      }
      212.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ShareInternetResourceState.fromList(it)
        }
      }
      213.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AddonCollection.fromList(it)
        }
      }
      214.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SyncEngineStatus.fromList(it)
        }
      }
      215.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SyncAccountInfo.fromList(it)
        }
      }
      216.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SyncDevice.fromList(it)
        }
      }
      217.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SyncIncomingTab.fromList(it)
        }
      }
      218.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SyncRemoteTab.fromList(it)
        }
      }
      219.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SyncDeviceTabs.fromList(it)
        }
      }
      220.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoPref.fromList(it)
        }
      }
      221.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          MlProgressData.fromList(it)
        }
      }
      222.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ContainerSiteAssignment.fromList(it)
        }
      }
      223.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoHeader.fromList(it)
        }
      }
      224.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoFetchRequest.fromList(it)
        }
      }
      225.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoFetchResponse.fromList(it)
        }
      }
      226.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          BookmarkNode.fromList(it)
        }
      }
      227.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          BookmarkInfo.fromList(it)
        }
      }
      228.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          SitePermissions.fromList(it)
        }
      }
      229.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TrackingProtectionException.fromList(it)
        }
      }
      230.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PwaIcon.fromList(it)
        }
      }
      231.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ShareTargetFiles.fromList(it)
        }
      }
      232.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ShareTargetParams.fromList(it)
        }
      }
      233.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ShareTarget.fromList(it)
        }
      }
      234.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ExternalApplicationResource.fromList(it)
        }
      }
      235.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PwaManifest.fromList(it)
        }
      }
      // Tag 236 holds an enum although it sits among data-class tags. This Long cast must stay
      // paired with the raw.toLong() in writeValue's DocumentType branch. A Long payload run
      // through the List shape would make as? return null.
      236.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          DocumentType.ofRaw(it.toInt())
        }
      }
      237.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PageObservation.fromList(it)
        }
      }
      238.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          HistoryMetadata.fromList(it)
        }
      }
      239.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          HistorySuggestion.fromList(it)
        }
      }
      240.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          PullToRefreshSettings.fromList(it)
        }
      }
      // Like 236, tag 241 reads an enum through its raw Long, paired with the DownloadControl
      // branch in writeValue.
      241.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          DownloadControl.ofRaw(it.toInt())
        }
      }
      242.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          RecentlyClosedTab.fromList(it)
        }
      }
      243.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GestureConfig.fromList(it)
        }
      }
      // Tag 244 is the last enum here and follows the same Long-to-ofRaw path as the enum block.
      244.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          AppLinkDecision.ofRaw(it.toInt())
        }
      }
      245.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          AppLinkPromptOwner.fromList(it)
        }
      }
      // Tags 245 to 248 use the data-class shape. If a sender used one of these tags with a Long
      // payload, the safe cast would return null here. The opposite mismatch, a List sent under an
      // enum tag, throws at the hard Long cast.
      246.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoProxyRoutingStatus.fromList(it)
        }
      }
      247.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoProxyRoutingSnapshot.fromList(it)
        }
      }
      // 248 is the highest tag decoded here. Tags not matched above, including 128 and 249 to 255,
      // go to the base codec's readValueOfType along with the buffer.
      248.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          GeckoProxyEntry.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }

  /**
   * The base codec calls this for the top-level value, then again for each list element and each
   * map key and value. Custom values inside collections and inside toList field lists therefore
   * get their own tags. The tag byte must go out before the payload, because the reader takes the
   * tag first and then calls readValue for what follows.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    // The first matching is branch wins. If a type listed later were a subtype of one listed
    // earlier, its values would take the earlier tag and decode as the earlier type. A null value
    // matches no is check and goes to the base codec, which writes its own null.
    when (value) {
      is RestoreLocation -> {
        // write(Int) keeps only the low 8 bits of its argument, so 129 goes out as the single byte
        // 0x81. readValueOfType sees that byte as 129.toByte(), which is -127.
        stream.write(129)
        // raw is widened to Long so the payload is whatever the base codec writes for a Long,
        // which matches the as Long? cast in readValueOfType. This call comes back into
        // writeValue, but a Long matches no custom branch and falls through to super.
        writeValue(stream, value.raw.toLong())
      }
      is IconType -> {
        stream.write(130)
        writeValue(stream, value.raw.toLong())
      }
      is IconSize -> {
        stream.write(131)
        writeValue(stream, value.raw.toLong())
      }
      is IconSource -> {
        stream.write(132)
        writeValue(stream, value.raw.toLong())
      }
      is CookieSameSiteStatus -> {
        stream.write(133)
        writeValue(stream, value.raw.toLong())
      }
      is VisitType -> {
        stream.write(134)
        writeValue(stream, value.raw.toLong())
      }
      is FrecencyThresholdOption -> {
        stream.write(135)
        writeValue(stream, value.raw.toLong())
      }
      is SelectionPattern -> {
        stream.write(136)
        writeValue(stream, value.raw.toLong())
      }
      is WebExtensionActionType -> {
        stream.write(137)
        writeValue(stream, value.raw.toLong())
      }
      is GeckoSuggestionType -> {
        stream.write(138)
        writeValue(stream, value.raw.toLong())
      }
      is TrackingProtectionPolicy -> {
        stream.write(139)
        writeValue(stream, value.raw.toLong())
      }
      is HttpsOnlyMode -> {
        stream.write(140)
        writeValue(stream, value.raw.toLong())
      }
      is QueryParameterStripping -> {
        stream.write(141)
        writeValue(stream, value.raw.toLong())
      }
      is BounceTrackingProtectionMode -> {
        stream.write(142)
        writeValue(stream, value.raw.toLong())
      }
      is ColorScheme -> {
        stream.write(143)
        writeValue(stream, value.raw.toLong())
      }
      is CookieBannerHandlingMode -> {
        stream.write(144)
        writeValue(stream, value.raw.toLong())
      }
      is AppLinksMode -> {
        stream.write(145)
        writeValue(stream, value.raw.toLong())
      }
      is WebContentIsolationStrategy -> {
        stream.write(146)
        writeValue(stream, value.raw.toLong())
      }
      is CustomCookiePolicy -> {
        stream.write(147)
        writeValue(stream, value.raw.toLong())
      }
      is TrackingScope -> {
        stream.write(148)
        writeValue(stream, value.raw.toLong())
      }
      is DohSettingsMode -> {
        stream.write(149)
        writeValue(stream, value.raw.toLong())
      }
      is DownloadStatus -> {
        stream.write(150)
        writeValue(stream, value.raw.toLong())
      }
      is LogLevel -> {
        stream.write(151)
        writeValue(stream, value.raw.toLong())
      }
      is SyncEngineValue -> {
        stream.write(152)
        writeValue(stream, value.raw.toLong())
      }
      is MlProgressType -> {
        stream.write(153)
        writeValue(stream, value.raw.toLong())
      }
      is MlProgressStatus -> {
        stream.write(154)
        writeValue(stream, value.raw.toLong())
      }
      is ClearDataType -> {
        stream.write(155)
        writeValue(stream, value.raw.toLong())
      }
      is GeckoFetchMethod -> {
        stream.write(156)
        writeValue(stream, value.raw.toLong())
      }
      is GeckoFetchRedircet -> {
        stream.write(157)
        writeValue(stream, value.raw.toLong())
      }
      is GeckoFetchCookiePolicy -> {
        stream.write(158)
        writeValue(stream, value.raw.toLong())
      }
      is BookmarkNodeType -> {
        stream.write(159)
        writeValue(stream, value.raw.toLong())
      }
      is SitePermissionStatus -> {
        stream.write(160)
        writeValue(stream, value.raw.toLong())
      }
      is AutoplayStatus -> {
        stream.write(161)
        writeValue(stream, value.raw.toLong())
      }
      is TranslationOptions -> {
        stream.write(162)
        // toList() builds the field list. This call finds no custom match for a List and passes it
        // to super, which writes the list and calls writeValue for each element. Any field that is
        // itself one of this codec's enums or data classes is tagged in turn.
        writeValue(stream, value.toList())
      }
      is TranslationLanguage -> {
        stream.write(163)
        writeValue(stream, value.toList())
      }
      is TranslationDetectedLanguages -> {
        stream.write(164)
        writeValue(stream, value.toList())
      }
      is TranslationPair -> {
        stream.write(165)
        writeValue(stream, value.toList())
      }
      is TranslationEngineStateData -> {
        stream.write(166)
        writeValue(stream, value.toList())
      }
      is TabTranslationStateData -> {
        stream.write(167)
        writeValue(stream, value.toList())
      }
      is ReaderState -> {
        stream.write(168)
        writeValue(stream, value.toList())
      }
      is AddTabParams -> {
        stream.write(169)
        writeValue(stream, value.toList())
      }
      is LastMediaAccessState -> {
        stream.write(170)
        writeValue(stream, value.toList())
      }
      is HistoryMetadataKey -> {
        stream.write(171)
        writeValue(stream, value.toList())
      }
      is PackageCategoryValue -> {
        stream.write(172)
        writeValue(stream, value.toList())
      }
      is ExternalPackage -> {
        stream.write(173)
        writeValue(stream, value.toList())
      }
      is LoadUrlFlagsValue -> {
        stream.write(174)
        writeValue(stream, value.toList())
      }
      is SourceValue -> {
        stream.write(175)
        writeValue(stream, value.toList())
      }
      is TabState -> {
        stream.write(176)
        writeValue(stream, value.toList())
      }
      is RecoverableTab -> {
        stream.write(177)
        writeValue(stream, value.toList())
      }
      is RecoverableBrowserState -> {
        stream.write(178)
        writeValue(stream, value.toList())
      }
      is IconRequest -> {
        stream.write(179)
        writeValue(stream, value.toList())
      }
      is ResourceSize -> {
        stream.write(180)
        writeValue(stream, value.toList())
      }
      is Resource -> {
        stream.write(181)
        writeValue(stream, value.toList())
      }
      is IconResult -> {
        stream.write(182)
        writeValue(stream, value.toList())
      }
      is CookiePartitionKey -> {
        stream.write(183)
        writeValue(stream, value.toList())
      }
      is Cookie -> {
        stream.write(184)
        writeValue(stream, value.toList())
      }
      is VisitInfo -> {
        stream.write(185)
        writeValue(stream, value.toList())
      }
      is HistoryHighlightWeights -> {
        stream.write(186)
        writeValue(stream, value.toList())
      }
      is HistoryHighlight -> {
        stream.write(187)
        writeValue(stream, value.toList())
      }
      is TopFrecentSiteInfo -> {
        stream.write(188)
        writeValue(stream, value.toList())
      }
      is HistoryItem -> {
        stream.write(189)
        writeValue(stream, value.toList())
      }
      is HistoryState -> {
        stream.write(190)
        writeValue(stream, value.toList())
      }
      is ReaderableState -> {
        stream.write(191)
        writeValue(stream, value.toList())
      }
      is SecurityInfoState -> {
        stream.write(192)
        writeValue(stream, value.toList())
      }
      is TabContentState -> {
        stream.write(193)
        writeValue(stream, value.toList())
      }
      is FindResultState -> {
        stream.write(194)
        writeValue(stream, value.toList())
      }
      is CustomSelectionAction -> {
        stream.write(195)
        writeValue(stream, value.toList())
      }
      is WebExtensionData -> {
        stream.write(196)
        writeValue(stream, value.toList())
      }
      is GeckoSuggestion -> {
        stream.write(197)
        writeValue(stream, value.toList())
      }
      is TabContent -> {
        stream.write(198)
        writeValue(stream, value.toList())
      }
      is ContentBlocking -> {
        stream.write(199)
        writeValue(stream, value.toList())
      }
      is DohSettings -> {
        stream.write(200)
        writeValue(stream, value.toList())
      }
      is GeckoEngineSettings -> {
        stream.write(201)
        writeValue(stream, value.toList())
      }
      is AutocompleteResult -> {
        stream.write(202)
        writeValue(stream, value.toList())
      }
      is UnknownHitResult -> {
        // Each hit-result class writes its own tag, 203 to 210, and that is the only thing that
        // tells the reader which class to build from an otherwise plain field list.
        stream.write(203)
        writeValue(stream, value.toList())
      }
      is ImageHitResult -> {
        stream.write(204)
        writeValue(stream, value.toList())
      }
      is VideoHitResult -> {
        stream.write(205)
        writeValue(stream, value.toList())
      }
      is AudioHitResult -> {
        stream.write(206)
        writeValue(stream, value.toList())
      }
      is ImageSrcHitResult -> {
        stream.write(207)
        writeValue(stream, value.toList())
      }
      is PhoneHitResult -> {
        stream.write(208)
        writeValue(stream, value.toList())
      }
      is EmailHitResult -> {
        stream.write(209)
        writeValue(stream, value.toList())
      }
      is GeoHitResult -> {
        stream.write(210)
        writeValue(stream, value.toList())
      }
      is DownloadState -> {
        stream.write(211)
        writeValue(stream, value.toList())
      }
      is ShareInternetResourceState -> {
        stream.write(212)
        writeValue(stream, value.toList())
      }
      is AddonCollection -> {
        stream.write(213)
        writeValue(stream, value.toList())
      }
      is SyncEngineStatus -> {
        stream.write(214)
        writeValue(stream, value.toList())
      }
      is SyncAccountInfo -> {
        stream.write(215)
        writeValue(stream, value.toList())
      }
      is SyncDevice -> {
        stream.write(216)
        writeValue(stream, value.toList())
      }
      is SyncIncomingTab -> {
        stream.write(217)
        writeValue(stream, value.toList())
      }
      is SyncRemoteTab -> {
        stream.write(218)
        writeValue(stream, value.toList())
      }
      is SyncDeviceTabs -> {
        stream.write(219)
        writeValue(stream, value.toList())
      }
      is GeckoPref -> {
        stream.write(220)
        writeValue(stream, value.toList())
      }
      is MlProgressData -> {
        stream.write(221)
        writeValue(stream, value.toList())
      }
      is ContainerSiteAssignment -> {
        stream.write(222)
        writeValue(stream, value.toList())
      }
      is GeckoHeader -> {
        stream.write(223)
        writeValue(stream, value.toList())
      }
      is GeckoFetchRequest -> {
        stream.write(224)
        writeValue(stream, value.toList())
      }
      is GeckoFetchResponse -> {
        stream.write(225)
        writeValue(stream, value.toList())
      }
      is BookmarkNode -> {
        stream.write(226)
        writeValue(stream, value.toList())
      }
      is BookmarkInfo -> {
        stream.write(227)
        writeValue(stream, value.toList())
      }
      is SitePermissions -> {
        stream.write(228)
        writeValue(stream, value.toList())
      }
      is TrackingProtectionException -> {
        stream.write(229)
        writeValue(stream, value.toList())
      }
      is PwaIcon -> {
        stream.write(230)
        writeValue(stream, value.toList())
      }
      is ShareTargetFiles -> {
        stream.write(231)
        writeValue(stream, value.toList())
      }
      is ShareTargetParams -> {
        stream.write(232)
        writeValue(stream, value.toList())
      }
      is ShareTarget -> {
        stream.write(233)
        writeValue(stream, value.toList())
      }
      is ExternalApplicationResource -> {
        stream.write(234)
        writeValue(stream, value.toList())
      }
      is PwaManifest -> {
        // The tag must equal the tag in the matching readValueOfType
        // branch, where 235 also decodes PwaManifest. A new type needs a new branch in both
        // methods with the same number.
        stream.write(235)
        writeValue(stream, value.toList())
      }
      is DocumentType -> {
        // DocumentType is written like the 129 to 161 enums even though its tag lies in the later
        // range.
        stream.write(236)
        // A raw Long payload is what the tag 236 branch in readValueOfType expects. Sending
        // toList() here instead would make that branch throw at its Long cast.
        writeValue(stream, value.raw.toLong())
      }
      is PageObservation -> {
        // From 237 on, enums and data classes are mixed. Each tag must use the payload shape its
        // read branch expects: toList() pairs with as? List, and raw.toLong() pairs with as Long?.
        stream.write(237)
        writeValue(stream, value.toList())
      }
      is HistoryMetadata -> {
        stream.write(238)
        writeValue(stream, value.toList())
      }
      is HistorySuggestion -> {
        stream.write(239)
        writeValue(stream, value.toList())
      }
      is PullToRefreshSettings -> {
        stream.write(240)
        writeValue(stream, value.toList())
      }
      is DownloadControl -> {
        // Enum payload for tag 241, matching the Long read in readValueOfType.
        stream.write(241)
        writeValue(stream, value.raw.toLong())
      }
      is RecentlyClosedTab -> {
        stream.write(242)
        writeValue(stream, value.toList())
      }
      is GestureConfig -> {
        stream.write(243)
        writeValue(stream, value.toList())
      }
      is AppLinkDecision -> {
        // Enum payload for tag 244, matching the Long read in readValueOfType.
        stream.write(244)
        writeValue(stream, value.raw.toLong())
      }
      is AppLinkPromptOwner -> {
        stream.write(245)
        writeValue(stream, value.toList())
      }
      is GeckoProxyRoutingStatus -> {
        stream.write(246)
        writeValue(stream, value.toList())
      }
      is GeckoProxyRoutingSnapshot -> {
        stream.write(247)
        writeValue(stream, value.toList())
      }
      is GeckoProxyEntry -> {
        // 248 is the highest tag written. Because write keeps only the low 8 bits, a new constant
        // of 256 would be written as byte 0, so new tags here and in readValueOfType fit only up
        // to 255.
        stream.write(248)
        // The GeckoProxyEntry field list goes through the same recursive path as every other data
        // class, so nested custom fields keep their own tags.
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
