// Stand-in for the APK channel reader's exception (the library is not served): the file has no
// APK Signing Block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
