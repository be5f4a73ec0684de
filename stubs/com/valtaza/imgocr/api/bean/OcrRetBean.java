// Stand-in for the imgocr library's result bean: one Word per recognised line.
package com.valtaza.imgocr.api.bean;

public class OcrRetBean {

    public static class Word {
        private final String words;

        public Word(String words) {
            this.words = words;
        }

        public String getWords() {
            return words;
        }
    }
}
