/*
 * Holds a mutable string key, redDotShow, for shared preference data.
 */
package com.tuya.smart.panel.constants

class PreferenceConstants {
    companion object {
        var redDotShow: String = "shared_data_recommend_products_red_points"
    }
}
