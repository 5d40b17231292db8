/*
 * Wraps a display name plus free-form flag, target and view-type slots for list items, and gives
 * them a natural order that compares embedded numbers by their value. Equality is by name alone,
 * and compareTo returns 0 for equal names before any other work, so ordering and equality agree.
 * The name is never null after construction, because a null argument leaves the empty default in
 * place.
 */
package cn.calvito.v4.common.iot.data.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdapterPackageBean implements Comparable<AdapterPackageBean> {
    private Object flag;
    private String name;
    private Object target;
    private int viewType;

    /**
     * viewType starts at 0, and flag and target stay null until they are set.
     */
    public AdapterPackageBean(String str) {
        this.viewType = 0;
        this.name = "";
        if (str != null) {
            this.name = str;
        }
    }

    /**
     * Two beans are equal exactly when their names are equal; flag, target and viewType are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AdapterPackageBean) {
            AdapterPackageBean adapterPackageBean = (AdapterPackageBean) obj;
            if (this.name == null) {
                return false;
            }
            return this.name.equals(adapterPackageBean.name);
        }
        return false;
    }

    public Object getFlag() {
        return this.flag;
    }

    public String getName() {
        return this.name;
    }

    public Object getTarget() {
        return this.target;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setFlag(Object obj) {
        this.flag = obj;
    }

    public void setTarget(Object obj) {
        this.target = obj;
    }

    public void setViewType(int i) {
        this.viewType = i;
    }

    /**
     * A null argument returns 1. Example: "Item 9" against "Item 10" trims to "Item9" and
     * "Item10", finds 9 and 10 both at index 4 behind the same prefix "Item", and returns 9 - 10 =
     * -1, whereas plain String order would put "Item 10" first because '1' precedes '9'.
     */
    @Override
    public int compareTo(AdapterPackageBean adapterPackageBean) {
        if (adapterPackageBean == null) {
            return 1;
        }
        if (this == adapterPackageBean || equals(adapterPackageBean)) {
            return 0;
        }
        String str = this.name;
        String otherName = adapterPackageBean.name;
        if (str == null) {
            return otherName == null ? 0 : -1;
        } else if (otherName == null) {
            return 1;
        } else {
            // Spaces are removed only for the number matching; the final tie-break uses the
            // original names.
            String trimmed = str.replaceAll(" ", "");
            String otherTrimmed = otherName.replaceAll(" ", "");
            Pattern pattern = Pattern.compile("(\\d+)");
            Matcher matcher = pattern.matcher(trimmed);
            Matcher otherMatcher = pattern.matcher(otherTrimmed);
            int index = 0;
            int otherIndex = 0;
            // Compare the numeric parts found at the same position after an equal prefix
            while (matcher.find()) {
                String number = matcher.group(1);
                String otherNumber = null;
                if (otherMatcher.find()) {
                    otherNumber = otherMatcher.group(1);
                }
                if (number == null || otherNumber == null) {
                    break;
                }
                // Each search starts from the previous number's position, and a pair is compared
                // only when both numbers sit at the same index behind identical text; otherwise
                // the loop stops.
                index = trimmed.indexOf(number, index);
                otherIndex = otherTrimmed.indexOf(otherNumber, otherIndex);
                if (index == otherIndex && trimmed.substring(0, index).equals(otherTrimmed.substring(0, otherIndex))) {
                    // A digit run too long for a long makes Long.parseLong throw
                    // NumberFormatException.
                    long value = Long.parseLong(number);
                    long otherValue = Long.parseLong(otherNumber);
                    if (value != otherValue) {
                        return (int) (value - otherValue);
                    }
                } else {
                    break;
                }
            }
            // Reached when no aligned number pair differs, e.g. "Item 3a" against "Item 3b", so
            // plain lexicographic order decides.
            return this.name.compareTo(adapterPackageBean.name);
        }
    }
}
