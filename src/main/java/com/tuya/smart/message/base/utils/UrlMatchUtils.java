/*
 * Finds http and https links in a string and returns each as a LinkSpec holding the matched text
 * and its start and end offsets, in the order they occur.
 */
package com.tuya.smart.message.base.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlMatchUtils {

    /**
     * The pattern needs at least two characters after "://". The last character class matches the
     * same set as the body, so a match can end on punctuation such as a trailing period or comma.
     */
    public static final Pattern URL_REGEX = Pattern.compile("(https?)://[-A-Za-z0-9+&@$()'*#/%?=~_|!:,.;]+[-A-Za-z0-9+&@$()'*#/%?=~_|!:,.;]");

    public static ArrayList<LinkSpec> gatherLink(String s) {
        ArrayList<LinkSpec> linkSpaces = new ArrayList<>();
        final Matcher matcher = URL_REGEX.matcher(s);
        while (matcher.find()) {
            LinkSpec en = new LinkSpec();
            en.setUrl(matcher.group(0));
            en.setStart(matcher.start());
            en.setEnd(matcher.end());
            linkSpaces.add(en);
        }
        return linkSpaces;
    }


    public static class LinkSpec {
        String url;
        int start;
        int end;

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public String getUrl() {
            return url;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
