package cn.calvito.module.tuya.utils;

/**
 * Which of the products (TuyaPid) have which abilities. The module draws the screens of its own
 * products (every TuyaPid: a card's tap opens the kind's own screen, the others the platform panel).
 * The sub-device lights (behind a gateway) answer the own remote, take the special command on data point 101 (hidden
 * from scene actions) and report a commercial firmware version; the colour lights run the
 * breathing and romance modes; the radar and sensor lights are the special lights of a group.
 */
public final class TuyaProductUtils {
    private static final TuyaPid[] SUB_LIGHTS = {TuyaPid.WSublight, TuyaPid.WYSublight, TuyaPid.WYRGB_Music_Sub};
    private static final TuyaPid[] COLOUR_LIGHTS = {TuyaPid.RGB, TuyaPid.RGB_Music, TuyaPid.WRGB, TuyaPid.WYRGB,
            TuyaPid.WYRGB_Music_Sub, TuyaPid.Sig_RGB, TuyaPid.Sig_WRGB, TuyaPid.Sig_WYRGB};
    private static final TuyaPid[] SPECIAL_LIGHTS = {TuyaPid.CR_WLight, TuyaPid.LIGHT_SEROR};

    private TuyaProductUtils() {
    }

    private static boolean isOneOf(String productId, TuyaPid[] pids) {
        for (TuyaPid pid : pids) {
            if (pid.getPid().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLeRemote(String productId) {
        return isOneOf(productId, SUB_LIGHTS);
    }

    public static boolean isLeControl(String productId) {
        return isOneOf(productId, TuyaPid.values());
    }

    public static boolean isRemotePairable(String productId) {
        return isOneOf(productId, SUB_LIGHTS);
    }

    public static boolean isSpecialCmdSupported(String productId) {
        return isOneOf(productId, SUB_LIGHTS);
    }

    public static boolean isSpecialProduct(String productId) {
        return isOneOf(productId, SUB_LIGHTS);
    }

    public static boolean supportsCommercialVersion(String productId) {
        return isOneOf(productId, SUB_LIGHTS);
    }

    public static boolean isModeSupported(String productId) {
        return isOneOf(productId, COLOUR_LIGHTS);
    }

    public static boolean isSpecialLight(String productId) {
        return isOneOf(productId, SPECIAL_LIGHTS);
    }
}
