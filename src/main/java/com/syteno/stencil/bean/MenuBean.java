package com.syteno.stencil.bean;

/**
 * A menu row as a list shows it: an {@link IMenuBean} row (title, subtitle, tag, icon, switch state,
 * red dot) with the row's data, the divider under it, the uri it leads to and whether it is disabled.
 */
public class MenuBean extends IMenuBean {
    private IMenuBean data;
    private BorderBean borderBean;
    private String uri;
    private boolean disable;

    public IMenuBean getData() {
        return data;
    }

    public void setData(IMenuBean data) {
        this.data = data;
    }

    public BorderBean getBorderBean() {
        return borderBean;
    }

    public void setBorderBean(BorderBean borderBean) {
        this.borderBean = borderBean;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
