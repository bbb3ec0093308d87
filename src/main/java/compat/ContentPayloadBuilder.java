/*
 * Setters come before build, which returns the finished ContentPayload.
 */
package compat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentPayloadBuilder {
    void openChannel(Uri uri);

    void setExtras(Bundle extras);

    void setItemVisible(int flags);

    ContentPayload build();
}
