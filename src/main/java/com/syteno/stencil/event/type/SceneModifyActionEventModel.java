package com.syteno.stencil.event.type;

/**
 * A scene task or condition edited on the operate screens, for the scene being edited.
 */
public class SceneModifyActionEventModel {
    private final Object bean;

    public SceneModifyActionEventModel(Object bean) {
        this.bean = bean;
    }

    public Object getBean() {
        return bean;
    }
}
