package com.syteno.stencil.event.type;

/**
 * Asks the open lists to update; the type says which update (the scene lists read 1 to 3 after a
 * scene was created, deleted or changed, and 909 to reload).
 */
public class UIUpdateEventModel {
    private final int type;

    public UIUpdateEventModel(int type) {
        this.type = type;
    }

    public int getTpye() {
        return type;
    }
}
