package eu.pelnotra.flutter_mozilla_components.ext

import java.util.concurrent.atomic.AtomicLong

/** Numbers the events sent to Flutter, so that the Dart side can drop one that arrives after a newer one. */
object EventSequence {
    private val last = AtomicLong()

    fun next(): Long = last.incrementAndGet()
}
