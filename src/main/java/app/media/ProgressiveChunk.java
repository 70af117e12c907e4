/*
 * Media chunk that loads a whole resource as a single sample into one track, resuming from
 * bytesLoaded if load runs again. load resets sample offsets on all tracks and declares the
 * manifest format. It then streams bytes from the data source into the track until input ends,
 * writes one sample's metadata covering everything read, and marks the chunk complete.
 */
package app.media;

import app.assertions.Assertions;

import app.datasource.DataSource;
import app.datasource.DataSourceException;
import app.datasource.DataSpec;

import app.extractor.ExtractorInput;
import app.extractor.TrackOutput;

import app.io.AdHelper;

import app.mediaformat.Format;
import app.mediaformat.ParserException;

import app.shared.AppOpenListener;

import app.source.Track;

import java.io.UnsupportedEncodingException;

public final class ProgressiveChunk extends MediaChunk {
    /**
     * Number of bytes written to the track so far; it serves as the resume offset for the next
     * open and as the final sample size.
     */
    public long bytesLoaded;
    public boolean loadCompleted;
    public final int trackIndex;
    public final Format manifestFormat;

    public ProgressiveChunk(DataSource dataSource, DataSpec dataSpec, Format format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, long chunkIndex, int trackIndex, Format manifestFormat) {
        super(dataSource, dataSpec, format, selectionReason, selectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.trackIndex = trackIndex;
        this.manifestFormat = manifestFormat;
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws UnsupportedEncodingException, ParserException, DataSourceException {
        AppOpenListener output = this.output;
        Assertions.checkNotNull(output);
        // Clear any pending sample offset on every track before writing the single sample
        Track[] tracks = (Track[]) output.tracks;
        for (Track track : tracks) {
            // Resetting an offset also flags the track so its format is adjusted before the next
            // sample.
            if (track.sampleOffsetUs != 0L) {
                track.sampleOffsetUs = 0L;
                track.formatAdjustmentRequired = true;
            }
        }
        TrackOutput trackOutput = output.track(this.trackIndex);
        trackOutput.format(this.manifestFormat);
        try {
            // Opens only the range not yet loaded. A known length is relative to that subrange, so
            // adding bytesLoaded gives the total; for example, 4000 bytes loaded plus 6000
            // returned gives 10000.
            long open = this.dataSource.open(this.dataSpec.subrange(this.bytesLoaded));
            // -1 means the length is unknown, and it is passed on unchanged.
            if (open != -1) {
                open += this.bytesLoaded;
            }
            ExtractorInput extractorInput = new ExtractorInput(this.dataSource, this.bytesLoaded, open);
            int result = 0;
            while (result != -1) {
                // The loop ends only when sampleData returns -1; every other return value is added
                // to bytesLoaded.
                result = trackOutput.sampleData(extractorInput, Integer.MAX_VALUE, true);
                if (result != -1) {
                    this.bytesLoaded += result;
                }
            }
            // Writes one sample at startTimeUs with flags value 1, with its size set to all bytes
            // read, cast to int.
            trackOutput.sampleMetadata(this.startTimeUs, 1, (int) this.bytesLoaded, 0, null);
        } finally {
            // The data source is released even if reading throws, in which case loadCompleted
            // stays false.
            AdHelper.release(this.dataSource);
        }
        this.loadCompleted = true;
    }
}
