// Stand-in for the ad SDK's store error codes (the SDK is not served).
package com.unity3d.services.store;

public enum StoreError {
    UNKNOWN_ERROR, NO_SUCH_METHOD, ILLEGAL_ACCESS, JSON_ERROR, INVOCATION_TARGET, CLASS_NOT_FOUND
}
