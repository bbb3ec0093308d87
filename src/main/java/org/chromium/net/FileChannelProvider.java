/*
 * Declares one method that hands back a FileChannel and may fail with IOException.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** Opens the channel an upload's body is read from. */
public interface FileChannelProvider {
    FileChannel getChannel() throws IOException;
}
