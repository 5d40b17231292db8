package cn.calvito.v4.commonsdk.adapter;

/**
 * Two strings and a tag: a photo-control view is its picture (first), its placed devices (second)
 * and its id (tag). {@link #join()} and {@link #StringPair(String)} turn it into one string and back.
 */
public class StringPair {
    private static final String SEPARATOR = "&";
    private String first = "";
    private String second = "";
    private String tag = "";

    public StringPair() {
    }

    public StringPair(String joined) {
        if (joined == null) {
            return;
        }
        int at = joined.indexOf(SEPARATOR);
        if (at < 0) {
            first = joined;
        } else {
            first = joined.substring(0, at);
            second = joined.substring(at + 1);
        }
    }

    public String join() {
        return first + SEPARATOR + second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first == null ? "" : first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second == null ? "" : second;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return tag;
    }

    public String getImageName() {
        return first;
    }
}
