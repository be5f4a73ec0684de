// Stand-in for the ad SDK's error handler (the SDK is not served): receives the errors reported to it.
package com.unity3d.services.ads.gmascar.handlers;

public interface ErrorHandler {
    void handleError(com.unity3d.services.store.core.StoreErrorReport error);
}
