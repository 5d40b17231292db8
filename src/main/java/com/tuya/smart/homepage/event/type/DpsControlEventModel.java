package com.tuya.smart.homepage.event.type;

import java.util.List;

/** Several data points of the home page's cards to control in one dialog. */
public class DpsControlEventModel {
    private final List<DpControlEventModel> models;

    public DpsControlEventModel(List<DpControlEventModel> models) {
        this.models = models;
    }

    public List<DpControlEventModel> getModels() {
        return models;
    }
}
