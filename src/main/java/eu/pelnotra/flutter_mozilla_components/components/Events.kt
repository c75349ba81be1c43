package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents

/** The channels on which the collectors report browser state to Flutter. */
class Events(val flutterEvents: GeckoStateEvents)
