// Stand-in for the imgocr library's result callback.
package com.valtaza.imgocr.api;

public interface OcrCallback {

    /**
     * extra is the list of OcrRetBean.Word, or null with msg telling why.
     */
    void onResult(String status, String msg, Object extra);
}
