// Stand-in for the imgocr library's task: recognises the bitmap with the tesseract program (eng + chi_sim).
package com.valtaza.imgocr.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valtaza.imgocr.ImgOcrEntry;
import com.valtaza.imgocr.api.bean.OcrRetBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import stark.common.basic.utils.RxUtil;

public class OcrTask implements RxUtil.Callback<Object> {

    private final ImgOcrEntry api;
    private final Bitmap bitmap;
    private final OcrCallback callback;

    public OcrTask(ImgOcrEntry api, Bitmap bitmap, Activity activity, OcrCallback callback) {
        this.api = api;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    /**
     * Emits the list of words, or the failure's message as a String.
     */
    @Override
    public void doBackground(ObservableEmitter<Object> emitter) {
        File png = new File(api.workDir, "ocr_" + System.nanoTime() + ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text;
            try (InputStream in = process.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (process.waitFor() != 0) {
                emitter.onNext("tesseract failed: " + process.exitValue());
                return;
            }
            List<OcrRetBean.Word> words = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) words.add(new OcrRetBean.Word(line.trim()));
            }
            emitter.onNext(words);
        } catch (Exception e) {
            emitter.onNext(String.valueOf(e.getMessage()));
        } finally {
            png.delete();
        }
    }

    @Override
    public void accept(Object ret) {
        if (ret instanceof List) {
            callback.onResult("success", "", ret);
        } else {
            callback.onResult("fail", (String) ret, null);
        }
    }
}
