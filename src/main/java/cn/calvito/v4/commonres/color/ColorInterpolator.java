package cn.calvito.v4.commonres.color;

/**
 * The colour of white light along its warm-cold scale: 0 is warm (amber), 1 is cold (blue-white),
 * in between a straight blend of the two.
 */
public final class ColorInterpolator {
    private static final int WARM = 0xFFFFB25C;
    private static final int COLD = 0xFFDCE9FF;

    private ColorInterpolator() {
    }

    public static int getGradientColor(float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int r = blend((WARM >> 16) & 0xFF, (COLD >> 16) & 0xFF, f);
        int g = blend((WARM >> 8) & 0xFF, (COLD >> 8) & 0xFF, f);
        int b = blend(WARM & 0xFF, COLD & 0xFF, f);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static int blend(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
