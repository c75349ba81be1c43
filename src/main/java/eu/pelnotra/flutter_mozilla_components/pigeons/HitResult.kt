/*
 * Sealed base type for hit results; subclasses such as GeoHitResult must share this package and
 * module.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

sealed class HitResult
