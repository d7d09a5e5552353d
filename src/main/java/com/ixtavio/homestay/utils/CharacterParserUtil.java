package com.ixtavio.homestay.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Chinese characters to pinyin (lower case, no spaces or tones) with the platform's ICU; the
 * first character is read as a surname. Other characters are kept, and so is the whole text
 * below API 29, which has no ICU transliterator.
 */
public class CharacterParserUtil {

    private static CharacterParserUtil instance;

    private Transliterator transliterator;

    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    /**
     * Pinyin of chs, e.g. "张三" gives "zhangsan"; "#" for an empty or missing text.
     */
    public synchronized String getSelling(String chs) {
        if (chs == null || chs.trim().isEmpty()) {
            return "#";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return chs.trim();
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Lower");
        }
        String selling = transliterator.transliterate(chs.trim()).replaceAll("\\s+", "");
        return selling.isEmpty() ? "#" : selling;
    }
}
