package media;

import java.util.List;

public class FormatBuilder {
    public String sampleMimeType;
    public String language;
    public int accessibilityChannel;
    public List<byte[]> initializationData;
}
