package media;

import java.util.List;

/** A media track's format. */
public class MediaFormat {
    public final String sampleMimeType;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public MediaFormat(FormatBuilder builder) {
        sampleMimeType = builder.sampleMimeType;
        language = builder.language;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData;
    }
}
