package com.syteno.stencil.bean;

/**
 * The divider under a menu row: a full-width one that ends a group ({@link #middle()}) or a thin
 * inset one between the rows of a group ({@link #thinMiddle()}).
 */
public class BorderBean {
    private final boolean middle;
    private final boolean thinMiddle;

    private BorderBean(boolean middle, boolean thinMiddle) {
        this.middle = middle;
        this.thinMiddle = thinMiddle;
    }

    public static BorderBean middle() {
        return new BorderBean(true, false);
    }

    public static BorderBean thinMiddle() {
        return new BorderBean(false, true);
    }

    public boolean isMiddle() {
        return middle;
    }

    public boolean isThinMiddle() {
        return thinMiddle;
    }
}
