/*
 * Converts the web app manifest in each incoming tab state into a PwaManifest and sends it, keyed
 * by tab id, through events.flutterEvents.onManifestUpdate. A tab without a manifest still
 * produces an update, with a null manifest. Every send takes a new EventSequence.next() value and
 * passes an empty completion callback, so nothing here reacts to the result of the send.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.ExternalApplicationResource
import eu.pelnotra.flutter_mozilla_components.pigeons.PwaIcon
import eu.pelnotra.flutter_mozilla_components.pigeons.PwaManifest
import eu.pelnotra.flutter_mozilla_components.pigeons.ShareTarget
import eu.pelnotra.flutter_mozilla_components.pigeons.ShareTargetFiles
import eu.pelnotra.flutter_mozilla_components.pigeons.ShareTargetParams
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.TabSessionState

class ManifestCollector(
    private val events: Events
) : FlowCollector<TabSessionState> {
    override suspend fun emit(state: TabSessionState) {
        val manifest = state.content.webAppManifest;
        // A missing manifest is still reported, as null, so the receiver can drop any manifest it
        // held for this tab id.
        if (manifest == null) {
            events.flutterEvents.onManifestUpdate(
                sequence = EventSequence.next(),
                tabId = state.id,
                manifest = null
            ) {}
        } else {
            // The mask keeps only the low 24 bits of the Int color, so 0xFF336699 becomes 0x336699
            // and formats as "#336699"; without it a negative Int would print eight hex digits.
            // Enum fields such as display, dir and orientation are sent as their constant name in
            // lower case, while the share target method keeps its name unchanged. currentUrl comes
            // from the tab, not from the manifest.
            events.flutterEvents.onManifestUpdate(
                sequence = EventSequence.next(),
                tabId = state.id,
                manifest = PwaManifest(
                    startUrl = manifest.startUrl,
                    name = manifest.name,
                    shortName = manifest.shortName,
                    display = manifest.display?.name?.lowercase(),
                    // RGB part of the color as #RRGGBB
                    themeColor = manifest.themeColor?.let { String.format("#%06X", it and 0xFFFFFF) },
                    backgroundColor = manifest.backgroundColor?.let { String.format("#%06X", it and 0xFFFFFF) },
                    scope = manifest.scope,
                    description = manifest.description,
                    icons = manifest.icons.map {
                        // Each size is written as WIDTHxHEIGHT and the sizes are joined by a
                        // space, so sizes 48x48 and 96x96 give "48x48 96x96". Null sizes stay
                        // null, and an empty list gives an empty string.
                        PwaIcon(
                            src = it.src,
                            sizes = it.sizes?.joinToString(" ") { size -> "${size.width}x${size.height}" },
                            type = it.type
                        )
                    },
                    dir = manifest.dir?.name?.lowercase(),
                    lang = manifest.lang,
                    orientation = manifest.orientation?.name?.lowercase(),
                    relatedApplications = manifest.relatedApplications.map {
                        ExternalApplicationResource(
                            platform = it.platform,
                            url = it.url,
                            id = it.id,
                            minVersion = it.minVersion
                        )
                    },
                    preferRelatedApplications = manifest.preferRelatedApplications,
                    shareTarget = manifest.shareTarget?.let {
                        // The share target and its params stay null when absent. encType is sent
                        // as its type string, and each file entry keeps its name and accept
                        // values.
                        ShareTarget(
                            action = it.action,
                            method = it.method?.name,
                            encType = it.encType?.type,
                            params = it.params?.let { params ->
                                ShareTargetParams(
                                    title = params.title,
                                    text = params.text,
                                    url = params.url,
                                    files = params.files.map { file ->
                                        ShareTargetFiles(
                                            name = file.name, accept = file.accept
                                        )
                                    })
                            })
                    },
                    currentUrl = state.content.url
                )
            ) {}
        }
    }
}
