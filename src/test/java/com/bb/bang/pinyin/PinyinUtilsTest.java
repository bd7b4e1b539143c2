/*
 * getFirstLetter gives an upper-case initial for Chinese or Latin text, 其他 for a leading digit,
 * and one space for empty or null. toPinyin upper-cases the readings and keeps the other
 * characters in place, so 北京a1 gives BEIJINGA1.
 */
package com.bb.bang.pinyin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void firstLetterOfChineseLatinOtherAndEmpty() {
        assertEquals("Z", PinyinUtils.getFirstLetter("张三"));
        assertEquals("A", PinyinUtils.getFirstLetter("alice"));
        assertEquals("其他", PinyinUtils.getFirstLetter("1号"));
        assertEquals(" ", PinyinUtils.getFirstLetter(""));
        assertEquals(" ", PinyinUtils.getFirstLetter(null));
    }

    @Test
    public void toPinyinJoinsReadingsAndSources() {
        assertEquals("BEIJINGA1", PinyinUtils.toPinyin("北京a1"));
    }
}
