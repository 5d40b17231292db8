/*
 * Index 0 of cImg selects the cover_color value from a TypedArray.
 */
package cn.brarilin.coverimageview;

public final class R$styleable {

    private R$styleable() {}

    public static final int cImg_cover_color = 0;

    public static final int[] cImg = {
        0x7f0401ec
    };
}
