// Stand-in for the imgocr library's entry: instead of an OCR server it hands pictures to Debian's Tesseract.
package com.valtaza.imgocr;

import android.content.Context;

import java.io.File;

public class ImgOcrEntry {

    /**
     * Set by init; OcrTask runs on it.
     */
    public static ImgOcrEntry ocrApi;

    /**
     * Where the pictures are written for the tesseract program.
     */
    public final File workDir;

    private ImgOcrEntry(File workDir) {
        this.workDir = workDir;
    }

    public static void init(Context context) {
        ocrApi = new ImgOcrEntry(context.getCacheDir());
    }
}
