/*
 * Builds theme identifiers by joining a component name and a theme with a hyphen, e.g.
 * "homeSceneTab" and "dark" give "homeSceneTab-dark".
 */
package com.tuya.smart.uibizcomponents.utils;

import androidx.annotation.NonNull;

public class BaseUiComponentExtraUtils {

    public static String getAssemableThemeId(@NonNull String componentName, @NonNull String theme) {
        return String.format("%s-%s", componentName, theme);
    }
}
