// Stand-in for the Lelink casting SDK's media description (101 audio, 102 video, 103 picture).
package com.hpplay.sdk.source.api;

import android.net.Uri;

public class LelinkPlayerInfo {
    int type;
    String localPath;
    Uri localUri;

    public void setType(int type) {
        this.type = type;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }
}
