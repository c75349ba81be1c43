package eu.pelnotra.flutter_mozilla_components.pigeons

/** The engine's machine-learning calls; no channel carries them (nothing in Dart calls them). */
interface GeckoMlApi {
  suspend fun predictDocumentTopic(text: List<String>?): Any
}
