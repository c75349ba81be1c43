/*
 * Walks the segments of an HLS media playlist as a MediaChunkIterator. It reports each segment's
 * start and end time in microseconds, offset by a base time. startedAtMs serves as the current
 * index, ceilingMs as the last valid index, stage as the segment list and stageReachedAtMs as the
 * base time. Callers must call next() before reading times, since the list form starts before the
 * first segment.
 */
package eu.pelnotra.flutter_mozilla_components.startup;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.List;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

public final class BootstrapPatience implements MediaChunkIterator {
    public final long ceilingMs;
    public long startedAtMs;
    public Object stage;
    public long stageReachedAtMs;

    /**
     * Stores both values as given, starts at BootstrapStage.NONE, and sets stageReachedAtMs to
     * startedAtMs.
     */
    public BootstrapPatience(long ceilingMs, long startedAtMs) {
        this.ceilingMs = ceilingMs;
        this.startedAtMs = startedAtMs;
        stage = BootstrapStage.NONE;
        stageReachedAtMs = startedAtMs;
    }

    public BootstrapPatience(long stageReachedAtMs, List stage) {
        // For 3 segments the last index is 2. An empty list gives -1, so the first next() returns
        // false.
        long ceiling = ((List) stage).size() - 1;
        this.ceilingMs = ceiling;
        // -1 puts the iterator before the first segment.
        this.startedAtMs = -1L;
        this.stageReachedAtMs = stageReachedAtMs;
        this.stage = stage;
    }


    @Override
    public long getChunkEndTimeUs() {
        long index = this.startedAtMs;
        // An index outside 0 to ceilingMs calls the helper and, if that returns, yields 0.
        if (index < 0 || index > this.ceilingMs) {
            AndroidImageDecoder$$ExternalSyntheticLambda0.m$1();
            return 0L;
        }
        HlsMediaPlaylist.SegmentBase segmentBase = (HlsMediaPlaylist.SegmentBase) ((List) this.stage).get((int) index);
        // With a base of 1000, a relativeStartTimeUs of 500 and a durationUs of 200, the end is
        // 1700.
        return this.stageReachedAtMs + segmentBase.relativeStartTimeUs + segmentBase.durationUs;
    }

    @Override
    public long getChunkStartTimeUs() {
        long index = this.startedAtMs;
        if (index < 0 || index > this.ceilingMs) {
            AndroidImageDecoder$$ExternalSyntheticLambda0.m$1();
            return 0L;
        }
        // With the same numbers the start is 1500.
        return this.stageReachedAtMs + ((HlsMediaPlaylist.SegmentBase) ((List) this.stage).get((int) index)).relativeStartTimeUs;
    }

    @Override
    public boolean next() {
        // For 3 segments, successive calls move the index to 0, 1 and 2 and return true, then move
        // it to 3 and return false.
        long index = this.startedAtMs + 1;
        this.startedAtMs = index;
        return !(index > this.ceilingMs);
    }
}
