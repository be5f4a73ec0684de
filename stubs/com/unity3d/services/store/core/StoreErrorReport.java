// Stand-in for the ad SDK's store error (the SDK is not served): carries what was reported.
package com.unity3d.services.store.core;

import com.unity3d.services.store.a;

public class b {
    public final com.unity3d.services.store.b category;
    public final String message;
    public final int code;
    public final a error;
    public final String detail;

    public b(com.unity3d.services.store.b category, String message, int code, a error, String detail) {
        this.category = category;
        this.message = message;
        this.code = code;
        this.error = error;
        this.detail = detail;
    }
}
