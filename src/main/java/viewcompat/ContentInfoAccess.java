/*
 * Mirrors the platform ContentInfo: the wrapped object itself, plus its clip, flags and source.
 */
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ContentInfo getWrapped();

    ClipData getClip();

    int getFlags();

    int getSource();
}
