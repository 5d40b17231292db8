package com.tuya.smart.uibizcomponents.basecontainer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a UIBizCmpBaseContainer as the sub-component under the given key ("A", "B",
 * ...): the container creates the view of the field's type and sets it; the key names its theme
 * and its entry in the component's layout.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SubComponent {

    String key();
}
