// Stand-in for the APK channel reader's exception (the library is not served): the file has no
// APK Signing Block.
package com.meituan.android.walle;

public class d extends Exception {
    public d(String message) {
        super(message);
    }
}
