// Stand-in for the ad SDK's store event category (the SDK is not served).
package com.unity3d.services.store;

public class StoreEvent {
}
