// Stand-in for the video editor library's listener; its calls arrive on the main thread.
package com.valtaza.ve.core;

public interface EditorListener {
    void onProgress(int progress);

    void onFailed(String msg);

    void onSuccess(String outputPath);
}
