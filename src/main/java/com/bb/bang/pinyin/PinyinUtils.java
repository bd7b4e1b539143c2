/*
 * Turns text into uppercase pinyin through the shared PinyinDictionary and derives index letters
 * from it. getFirstLetter builds on toPinyin to place a string under A to Z or a fallback label.
 * getLetters and getLetterIndexMap supply the A to Z list and each letter's position, for use as
 * an index.
 */
package com.bb.bang.pinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 拼音转换
 */
public class PinyinUtils {

    public static String toPinyin(String s) {

        // 如果在汉字词汇库里没搜到相对应的拼音则返回%
        ArrayList<PinyinDictionary.PinyinEntry> res = PinyinDictionary.getInstance().get(s);
        StringBuilder result = new StringBuilder();

        if (res != null && res.size() > 0) {
            for (PinyinDictionary.PinyinEntry pe : res) {
                // Entries of type 2 add their converted target text; all other entries are copied
                // as their source text.
                if (pe.type == 2) {
                    result.append(pe.target);
                } else {
                    result.append(pe.source);
                }
            }
        } else {
            result.append("%");
        }
        // Uppercasing makes the first letter match the A to Z keys of getLetterIndexMap.
        return result.toString().toUpperCase();
    }

    public static String getFirstLetter(String s) {
        String result;
        if (s != null && s.length() > 0) {
            String pinYin = toPinyin(s);
            // Example: the "%" from an unmatched lookup is not a letter, so the string falls into
            // the fallback group.
            String first = "" + pinYin.charAt(0);
            boolean flag = Pattern.compile("[a-zA-Z]").matcher(first).matches();
            if (flag) {
                result = "" + first;
            } else {
                result = "其他";
            }
        } else {
            // Null or empty input gets a single space rather than a group.
            result = " ";
        }

        return result;
    }

    /**
     * string转化为long
     */
    public static Long toLong(String text) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text.
        return Long.parseLong(text);
    }

    /**
     * 获取字母集
     */
    public static String[] getLetters() {
        // A new array is built on each call.
        String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

        return letters;
    }

    /**
     * 将字符的位置索引转化为对应的long
     */
    public static long indexToLong(int index) {
        return (long) (index);
    }

    /**
     * 获取索引字母与其位置的对应集合
     *
     * @return key：字母，value：位置
     */
    public static Map<String, Long> getLetterIndexMap() {
        Map<String, Long> letterIndexList = new HashMap<>();
        // Each letter maps to its array index, for example "A" to 0 and "Z" to 25.
        String[] letters = getLetters();
        for (int i = 0; i < letters.length; i++) {
            letterIndexList.put(letters[i], indexToLong(i));
        }

        return letterIndexList;
    }
}
