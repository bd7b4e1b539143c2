/*
 * Splits a string into one entry per char and tags each one as Chinese (with its toneless pinyin),
 * as an ASCII letter, or as other. One shared instance holds a pinyin4j output format that is set
 * once in the private constructor, and get() reuses that format for every lookup.
 */
package com.bb.bang.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 汉字拼音字典（字库来自 pinyin4j）：把字符串逐字切成条目，汉字给出拼音
 */
public class PinyinDictionary {

    /** 拼音字母 */
    public static final int LATIN = 1;
    /** 汉字，target 为其拼音 */
    public static final int PINYIN = 2;
    /** 其他字符 */
    public static final int UNKNOWN = 3;

    private static final PinyinDictionary sInstance = new PinyinDictionary();

    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private PinyinDictionary() {
        // Tones are dropped and ü is written as v, so every target is plain ASCII letters.
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinDictionary getInstance() {
        return sInstance;
    }

    /**
     * Null input gives an empty list. Otherwise there is exactly one entry per char, in input
     * order; for example, "a1" gives [LATIN "a", UNKNOWN "1"].
     */
    public ArrayList<PinyinEntry> get(String input) {
        ArrayList<PinyinEntry> entries = new ArrayList<>();
        if (input == null) {
            return entries;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            PinyinEntry entry = new PinyinEntry();
            entry.source = String.valueOf(c);
            String[] pinyins = null;
            try {
                // pinyin4j returns null for a char with no pinyin reading, which sends that char
                // to the else branch.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 输出格式固定，不会出现
            }
            if (pinyins != null && pinyins.length > 0) {
                entry.type = PINYIN;
                // A char with several readings keeps only the first one the library lists.
                entry.target = pinyins[0];
            } else {
                // Only ASCII letters count as LATIN; digits, punctuation, spaces and non-ASCII
                // letters such as é are UNKNOWN, and both kinds keep the char itself as target.
                entry.type = c < 128 && Character.isLetter(c) ? LATIN : UNKNOWN;
                entry.target = entry.source;
            }
            entries.add(entry);
        }
        return entries;
    }

    public static class PinyinEntry {
        public String source;
        public String target;
        public int type;
    }
}
