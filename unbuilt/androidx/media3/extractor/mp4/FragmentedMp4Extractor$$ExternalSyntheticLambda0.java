/*
 * Adapts a FragmentedMp4Extractor to two callbacks: a Function that filters tracks and a
 * reordering-queue consumer that forwards SEI messages. The filter returns every non-null track,
 * except when flag bit 2048 is set on the extractor and the track is an ITU-T T.35 track whose
 * initialization data begins with the HAGC payload prefix. In that case it returns null so the
 * track is dropped. The consumer passes each reordered SEI payload, with its timestamp, to
 * AacUtil.consume together with the extractor's CEA track outputs.
 */
package androidx.media3.extractor.mp4;

import androidx.media3.common.Format;
import androidx.media3.common.util.CodecSpecificDataUtil;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue$OutputConsumer;
import androidx.media3.extractor.AacUtil;

import com.google.common.base.Function;

import java.util.Objects;

public final class FragmentedMp4Extractor$$ExternalSyntheticLambda0 implements Function, ReorderingBufferQueue$OutputConsumer {
    public final FragmentedMp4Extractor f$0;

    public FragmentedMp4Extractor$$ExternalSyntheticLambda0(FragmentedMp4Extractor fragmentedMp4Extractor) {
        this.f$0 = fragmentedMp4Extractor;
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        Track track = (Track) obj;
        if (track == null) {
            return null;
        }
        FragmentedMp4Extractor fragmentedMp4Extractor = this.f$0;
        // Bit 2048 (0x800) turns the filter on; without it every non-null track passes unchanged.
        if ((fragmentedMp4Extractor.flags & 2048) != 0) {
            Format format = track.format;
            byte[] nalStartCode = CodecSpecificDataUtil.NAL_START_CODE;
            if (!Objects.equals(format.sampleMimeType, "application/x-itut-t35")) {
                return track;
            }
            // Drop tracks whose initialization data starts with the HAGC payload prefix.
            for (byte[] initializationData : format.initializationData) {
                byte[] expectedPrefix = CodecSpecificDataUtil.expectedHagcPayloadPrefix;
                // Entries shorter than the prefix cannot match and are skipped. Every prefix byte
                // is compared before the entry is judged a match.
                if (initializationData.length >= expectedPrefix.length) {
                    boolean matches = true;
                    for (int i = 0; i < expectedPrefix.length; i++) {
                        if (initializationData[i] != expectedPrefix[i]) {
                            matches = false;
                        }
                    }
                    if (matches) {
                        return null;
                    }
                }
            }
            return track;
        }
        return track;
    }

    @Override // androidx.media3.container.ReorderingBufferQueue$OutputConsumer
    public void consume(long presentationTimeUs, ParsableByteArray seiMessage) {
        AacUtil.consume(presentationTimeUs, seiMessage, this.f$0.ceaTrackOutputs);
    }
}
