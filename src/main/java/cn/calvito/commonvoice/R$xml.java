/*
 * Names seven distinct int constants for xml entries, each a static final literal rising in value,
 * with a private constructor so the class is not instantiated from outside.
 */
package cn.calvito.commonvoice;

public final class R$xml {
    public static final int permission_file_paths = 2132082692;

    public static final int public_network_security_config = 2132082694;

    public static final int standalone_badge = 2132082697;

    public static final int standalone_badge_gravity_bottom_end = 2132082698;

    public static final int standalone_badge_gravity_bottom_start = 2132082699;

    public static final int standalone_badge_gravity_top_start = 2132082700;
    public static final int standalone_badge_offset = 2132082701;

    private R$xml() {
    }
}
