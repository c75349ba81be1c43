/*
 * Holds either stream metadata (mime type, initialization data and bitrates) or, through the
 * audio-sink constructor, the state of a retry deadline for audio-sink failures. In the deadline
 * role, throwExceptionIfDeadlineIsReached keeps the first exception in mimeType and starts a 200
 * ms deadline in bitrate once no audio track releases are pending. When that deadline passes, it
 * throws the first exception, with any later one attached as suppressed, and resets every field so
 * the next failure opens a fresh window.
 */
package androidx.media3.extractor.mp4;

import android.os.SystemClock;

import androidx.core.view.WindowCompat;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class BoxParser$EsdsData {
    public long bitrate;
    public long peakBitrate;
    public Object initializationData;
    public Object mimeType;

    /**
     * Derives the peak from bitrate plus the offset, so 1000 and 24 give 1024; the state check
     * holds because nothing has set mimeType during construction.
     */
    public BoxParser$EsdsData(long bitrate, int bitrateOffset) {
        WindowCompat.checkState(this.mimeType == null);
        this.bitrate = bitrate;
        this.peakBitrate = bitrate + bitrateOffset;
    }

    public BoxParser$EsdsData(DefaultAudioSink audioSink) {
        this.initializationData = audioSink;
        // The value -9223372036854775807 means no deadline is set yet;
        // throwExceptionIfDeadlineIsReached compares against it before starting or checking one.
        this.bitrate = -9223372036854775807L;
        this.peakBitrate = -9223372036854775807L;
    }

    public BoxParser$EsdsData(String mimeType, byte[] initializationData, long bitrate, long peakBitrate) {
        this.mimeType = mimeType;
        this.initializationData = initializationData;
        this.bitrate = bitrate;
        this.peakBitrate = peakBitrate;
    }

    // Rethrows any throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public void throwExceptionIfDeadlineIsReached(Exception exception) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (this.mimeType == null) {
                this.mimeType = exception;
            }
            boolean hasPendingReleases = true;
            if (this.bitrate == -9223372036854775807L) {
                ((DefaultAudioSink) this.initializationData).audioOutputProvider.getClass();
                synchronized (AudioTrackAudioOutput.releaseExecutorLock) {
                    if (AudioTrackAudioOutput.pendingReleaseCount <= 0) {
                        hasPendingReleases = false;
                    }
                }
                // The deadline only starts once no audio track releases are pending.
                if (!hasPendingReleases) {
                    // For example, a failure at 10,000 ms with no pending releases sets the
                    // deadline to 10,200 ms, and calls before then return normally.
                    this.bitrate = elapsedRealtime + 200;
                }
            }
            if (this.bitrate != -9223372036854775807L && elapsedRealtime >= this.bitrate) {
                Exception pendingException = (Exception) this.mimeType;
                // Adding an exception as suppressed to itself throws IllegalArgumentException, so
                // the first exception is not attached to itself.
                if (pendingException != exception) {
                    pendingException.addSuppressed(exception);
                }
                Exception exceptionToThrow = (Exception) this.mimeType;
                this.mimeType = null;
                this.bitrate = -9223372036854775807L;
                this.peakBitrate = -9223372036854775807L;
                throw exceptionToThrow;
            }
            // Each call that does not throw records a time 50 ms after it in peakBitrate.
            this.peakBitrate = elapsedRealtime + 50;
        } catch (Throwable thrown) {
            // The generic rethrow lets checked exceptions escape this method without a throws
            // clause.
            throw rethrow(thrown);
        }
    }
}
