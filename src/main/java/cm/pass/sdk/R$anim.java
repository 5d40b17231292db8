/*
 * Holds the integer resource id of one animation resource.
 */
package cm.pass.sdk;

public final class R$anim {

    private R$anim() {}

    public static final int umcsdk_anim_loading = 0x7f01008a;
}
