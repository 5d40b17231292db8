package com.syteno.stencil.event.type;

/**
 * A device (by its id) was linked to the network again.
 */
public class DevRelinkEventModel {
    private final String id;

    public DevRelinkEventModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
