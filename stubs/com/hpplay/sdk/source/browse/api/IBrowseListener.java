// Stand-in for the Lelink casting SDK's search callback (code 1: the receivers found).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int code, List<LelinkServiceInfo> list);
}
