/*
 * Exposes a content payload's source, flags, ClipData and Android ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface DragInfo {
    int getSource();
    ContentInfo getContentInfo();
    ClipData getClip();
    int getFlags();
}
