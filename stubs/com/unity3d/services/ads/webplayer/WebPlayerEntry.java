// Stand-in for the ad SDK's cached web player entry (the SDK is not served).
package com.unity3d.services.ads.webplayer;

public class WebPlayerEntry {
}
