/*
 * Writes per-sample data for one track to a SampleOutput. Samples are read either from a fixed
 * sample table or, when active, from fragment state split into groups. getFlags and
 * getEncryptionInfo describe the current sample. writeSampleData emits its signal byte,
 * initialization vector and subsample layout, and moveToNextSample advances the sample, group and
 * in-group counters. init sends the track format with the normalized language to the output and
 * clears all counters, and the constructor calls it, so the writer is usable right away.
 */
package unnamed;

public final class SampleWriter {
    /**
     * Index of the current sample across all groups. getFlags and writeSampleData read it, and in
     * this class only resetState sets it back to 0.
     */
    public int sampleIndex;
    public final String language;
    /**
     * Position inside the current group. It wraps to 0 when it reaches that group's sample count.
     */
    public int sampleInGroup;
    public DefaultSampleValues sampleEncryption;
    public final SampleOutput trackOutput;
    public TrackSampleTable track;
    public final SampleBuffer subsampleBuffer;
    public final SampleBuffer encryptionBuffer;
    public final SampleBuffer signalBuffer;
    public final FragmentState sampleHolder;
    public int groupIndex = 0;
    public int pictureIndex = 0;
    /**
     * false reads samples from the track's sample table, and true reads them from sampleHolder. In
     * this class only resetState writes it, always to false.
     */
    public boolean active = false;

    public SampleWriter(SampleOutput trackOutput, TrackSampleTable track, DefaultSampleValues sampleEncryption, String language) {
        this.trackOutput = trackOutput;
        this.track = track;
        this.sampleEncryption = sampleEncryption;
        this.language = language;
        FragmentState fragment = new FragmentState();
        this.sampleHolder = fragment;
        this.subsampleBuffer = new SampleBuffer();
        // One-byte buffer for the signal byte written ahead of each encrypted sample's IV.
        this.signalBuffer = new SampleBuffer(1);
        this.encryptionBuffer = new SampleBuffer();
        // init sets the output format and clears the counters, so the buffers and holder must
        // already exist.
        init(track, sampleEncryption);
    }

    public final int getFlags() {
        int flags;
        if (!this.active) {
            // In sample-table mode, flags come straight from the table.
            flags = this.track.flags[this.sampleIndex];
        } else if (this.sampleHolder.syncFlags[this.sampleIndex]) {
            // Fragment samples carry only a sync bit, which maps to flag value 1.
            flags = 1;
        } else {
            flags = 0;
        }
        if (getEncryptionInfo() != null) {
            // ORs in 1073741824 (1 << 30) whenever encryption info exists for the sample.
            return flags | 1073741824;
        }
        return flags;
    }

    public final EncryptionBox getEncryptionInfo() {
        // Only fragment samples can yield encryption info. Sample-table mode always returns null.
        if (this.active) {
            FragmentState fragment = this.sampleHolder;
            DefaultSampleValues header = fragment.header;
            int initMarker = Checks.INIT_MARKER;
            int descriptionIndex = header.descriptionIndex;
            EncryptionBox encryptionBox = fragment.encryptionBox;
            // A fragment-level box takes precedence. Otherwise the track info's box at the
            // header's description index is used.
            if (encryptionBox == null) {
                encryptionBox = this.track.trackInfo.encryptionBoxes[descriptionIndex];
            }
            // A box that is present but not marked encrypted counts as none.
            if (encryptionBox != null && encryptionBox.isEncrypted) {
                return encryptionBox;
            }
        }
        return null;
    }

    public final boolean moveToNextSample() {
        // sampleIndex advances in both modes. The return value says whether the current group
        // still has samples left.
        this.sampleIndex++;
        if (!this.active) {
            return false;
        }
        int nextInGroup = this.sampleInGroup + 1;
        this.sampleInGroup = nextInGroup;
        int[] groupSampleCounts = this.sampleHolder.groupSampleCounts;
        int currentGroup = this.groupIndex;
        // Example with group counts {3, 2}: the first two calls return true, and the third reaches
        // 3, moves to group 1 at position 0 and returns false.
        if (nextInGroup == groupSampleCounts[currentGroup]) {
            this.groupIndex = currentGroup + 1;
            this.sampleInGroup = 0;
            return false;
        }
        return true;
    }

    public final int writeSampleData(int ivValue, int clearBytes) {
        boolean hasSubsampleData;
        EncryptionBox encryptionInfo = getEncryptionInfo();
        // Unencrypted samples write nothing and report 0 bytes.
        if (encryptionInfo == null) {
            return 0;
        }
        FragmentState fragment = this.sampleHolder;
        int srcLength = encryptionInfo.ivSize;
        SampleBuffer bufferToWrite = null;
        // A non-zero IV size means the IV is read from the fragment's encryption data. A zero size
        // means the box's default IV is copied into encryptionBuffer, and srcLength becomes its
        // length.
        if (srcLength != 0) {
            bufferToWrite = fragment.encryptionData;
        } else {
            SampleBuffer encryptionBufferLocal = this.encryptionBuffer;
            int initMarker = Checks.INIT_MARKER;
            byte[] defaultIv = encryptionInfo.defaultIv;
            srcLength = defaultIv.length;
            encryptionBufferLocal.setData(srcLength, defaultIv);
            bufferToWrite = encryptionBufferLocal;
        }
        int sampleIndex = this.sampleIndex;
        boolean isOriginalBitmask = false;
        if (fragment.hasSubsampleEncryption && fragment.subsampleEncryptionFlags[sampleIndex]) {
            hasSubsampleData = true;
        } else {
            hasSubsampleData = false;
        }
        // The signal byte's high bit is set when subsample data follows, either from the fragment
        // or because clearBytes is non-zero.
        if (hasSubsampleData || clearBytes != 0) {
            isOriginalBitmask = true;
        }
        int originalBitmask = srcLength;
        if (isOriginalBitmask) {
            // Example: an 8-byte IV with subsamples gives a signal byte of 8 | 128 = 136.
            originalBitmask = srcLength | 128;
        }
        SampleBuffer signalBufferLocal = this.signalBuffer;
        byte[] signalData = signalBufferLocal.data;
        signalData[0] = (byte) originalBitmask;
        signalBufferLocal.setPosition(0);
        SampleOutput output = this.trackOutput;
        // The signal byte goes out first, then the IV, and both count toward the returned total.
        output.sampleData(signalBufferLocal, 1, 1);
        output.sampleData(bufferToWrite, srcLength, 1);
        if (!isOriginalBitmask) {
            // Without subsamples, the total is the IV size plus the single signal byte.
            return srcLength + 1;
        }
        SampleBuffer scratch = this.subsampleBuffer;
        if (hasSubsampleData) {
            SampleBuffer encryptionData = fragment.encryptionData;
            // Reads the subsample count, then rewinds the two bytes so the count is copied along
            // with the entries.
            int subsampleCount = encryptionData.readUnsignedShort();
            encryptionData.skip(-2);
            // Each entry is 6 bytes after a 2-byte count, so 3 subsamples give 20 bytes.
            int subsampleDataLength = (subsampleCount * 6) + 2;
            if (clearBytes != 0) {
                scratch.reset(subsampleDataLength);
                byte[] scratchData = scratch.data;
                encryptionData.readBytes(0, subsampleDataLength, scratchData);
                // Bytes 2 and 3 hold the first entry's clear size in big-endian order, and
                // clearBytes is added to it. Example: 0x0010 with clearBytes 4 becomes 0x0014.
                int clearSize = (scratchData[3] & 255) | ((scratchData[2] & 255) << 8);
                int newClearSize = clearSize + clearBytes;
                scratchData[2] = (byte) ((newClearSize >> 8) & 255);
                scratchData[3] = (byte) (newClearSize & 255);
                bufferToWrite = scratch;
            } else {
                bufferToWrite = encryptionData;
            }
            output.sampleData(bufferToWrite, subsampleDataLength, 1);
            return srcLength + 1 + subsampleDataLength;
        }
        // With no fragment subsamples, a single-entry layout is built. It holds a count of 1,
        // clearBytes as 2 bytes and ivValue as 4 bytes, all big-endian.
        scratch.reset(8);
        byte[] headerData = scratch.data;
        headerData[0] = 0;
        headerData[1] = 1;
        headerData[2] = (byte) ((clearBytes >> 8) & 255);
        headerData[3] = (byte) (clearBytes & 255);
        headerData[4] = (byte) ((ivValue >> 24) & 255);
        headerData[5] = (byte) ((ivValue >> 16) & 255);
        headerData[6] = (byte) ((ivValue >> 8) & 255);
        headerData[7] = (byte) (ivValue & 255);
        output.sampleData(scratch, 8, 1);
        // The total is the IV, the signal byte and the 8-byte layout.
        return srcLength + 1 + 8;
    }

    public final void init(TrackSampleTable track, DefaultSampleValues sampleEncryption) {
        this.track = track;
        this.sampleEncryption = sampleEncryption;
        // Copies the track format, replacing its language with the normalized one before it goes
        // to the output.
        FormatBuilder builder = track.trackInfo.format.toBuilder();
        builder.language = LanguageUtil.normalize(this.language);
        BoxPayload boxPayload = new BoxPayload(builder);
        this.trackOutput.setFormat(boxPayload);
        resetState();
    }

    /**
     * Clears the fragment's per-run fields and every counter, and returns the writer to
     * sample-table mode.
     */
    public final void resetState() {
        FragmentState fragment = this.sampleHolder;
        fragment.sampleCount = 0;
        fragment.nextDecodeTime = 0L;
        fragment.nextDecodeTimeOverridden = false;
        fragment.hasSubsampleEncryption = false;
        fragment.encryptionDataPending = false;
        fragment.encryptionBox = null;
        this.sampleIndex = 0;
        this.groupIndex = 0;
        this.sampleInGroup = 0;
        this.pictureIndex = 0;
        this.active = false;
    }
}
