// Stand-in for the ad SDK's store error (the SDK is not served): carries what was reported.
package com.unity3d.services.store.core;

import com.unity3d.services.store.StoreError;
import com.unity3d.services.store.StoreEvent;

public class StoreErrorReport {
    public final StoreEvent category;
    public final String message;
    public final int code;
    public final StoreError error;
    public final String detail;

    public StoreErrorReport(StoreEvent category, String message, int code, StoreError error, String detail) {
        this.category = category;
        this.message = message;
        this.code = code;
        this.error = error;
        this.detail = detail;
    }
}
