/*
 * Immutable value object holding four audio parameters (source, sample rate, channel count and
 * format) as final ints set once by the constructor. The getters override AudioSettingsBase and
 * return those fields unchanged. Equality, hashing and the string form all cover the same four
 * fields in the same order.
 */
package app.media;

public final class AudioSettings extends AudioSettingsBase {

    public static final class Builder extends AudioSettingsBase.BuilderBase {

        /**
         * The builder fields are boxed Integers, so each one can stay null until it is assigned.
         */
        public Integer audioSource;

        public Integer sampleRate;

        public Integer channelCount;

        public Integer audioFormat;
    }

    @Override
    public final int getAudioFormat() {
        return audioFormat;
    }

    @Override
    public final int getAudioSource() {
        return audioSource;
    }

    @Override
    public final int getChannelCount() {
        return channelCount;
    }

    @Override
    public final int getSampleRate() {
        return sampleRate;
    }

    public AudioSettings(
            final int audioSource,
            final int sampleRate,
            final int channelCount,
            final int audioFormat) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }

    public final int audioSource;
    public final int sampleRate;
    public final int channelCount;
    public final int audioFormat;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AudioSettingsBase) {
            AudioSettingsBase that = (AudioSettingsBase) o;
            // The comparison goes through the other object's getters, so any AudioSettingsBase
            // that reports the same four values counts as equal, not only another AudioSettings.
            return (this.audioSource == that.getAudioSource())
                    && (this.sampleRate == that.getSampleRate())
                    && (this.channelCount == that.getChannelCount())
                    && (this.audioFormat == that.getAudioFormat());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the same order equals checks them: multiply by 1000003,
        // then XOR in the next field, letting int overflow wrap.
        int h = 1;
        h *= 1000003;
        h ^= this.audioSource;
        h *= 1000003;
        h ^= this.sampleRate;
        h *= 1000003;
        h ^= this.channelCount;
        h *= 1000003;
        h ^= this.audioFormat;
        return h;
    }

    @Override
    public final String toString() {
        return "AudioSettings{audioSource=" + audioSource + ", sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", audioFormat=" + audioFormat + "}";
    }
}
