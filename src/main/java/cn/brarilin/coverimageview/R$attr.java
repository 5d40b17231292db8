/*
 * Holds the resource id of the cover_color style attribute.
 */
package cn.brarilin.coverimageview;

public final class R$attr {

    private R$attr() {}

    public static final int cover_color = 0x7f0401ec;
}
