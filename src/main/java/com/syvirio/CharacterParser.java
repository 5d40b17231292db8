package com.syvirio;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin (lower case, no tones), by pinyin4j with its word list, so that a
 * word takes its reading there (成都 chengdu, 重庆 chongqing); other characters stay.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    /** Place names that the word list reads otherwise (漯河 as tahe, 民乐 as minyue), with their readings. */
    private static final String[][] PLACE_READINGS = {{"漯河", "luohe"}, {"朝阳", "chaoyang"}, {"大城", "dacheng"},
            {"民乐", "minle"}, {"卡子", "kazi"}};
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        for (String[] place : PLACE_READINGS) {
            text = text.replace(place[0], place[1]);
        }
        try {
            return PinyinHelper.toHanYuPinyinString(text, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e); // the format is fixed above and valid
        }
    }

    public String getPinyin(String text) {
        return toPinyin(text);
    }
}
