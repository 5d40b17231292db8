/*
 * Describes one page of the icon-style dialog: its content type, the content bean holding that
 * page's data, a footer flag that defaults to false, an icon given as styled icon-font text and/or
 * a URI, and a title.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog.bean;

import android.net.Uri;
import android.text.Spanned;

public class SceneContentViewPagerBean {

    private SceneDialogContentTypeEnum contentType;
    /**
     * Declared as the abstract base, so any palette or image bean fits here; the setter stores the
     * reference as given, without copying.
     */
    private SceneAbsContentTypeViewBean contentTypeViewBean;
    private boolean showFooter = false;
    /**
     * Spanned keeps any styling spans on the icon-font text rather than flattening it to a plain
     * string.
     */
    private Spanned iconFont;
    private Uri iconUri;
    private String title;

    public SceneDialogContentTypeEnum getContentType() {
        return contentType;
    }

    public SceneAbsContentTypeViewBean getContentTypeViewBean() {
        return contentTypeViewBean;
    }

    public Spanned getIconFont() {
        return iconFont;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setContentType(SceneDialogContentTypeEnum contentType) {
        this.contentType = contentType;
    }

    public void setContentTypeViewBean(SceneAbsContentTypeViewBean contentTypeViewBean) {
        this.contentTypeViewBean = contentTypeViewBean;
    }

    public void setIconFont(Spanned iconFont) {
        this.iconFont = iconFont;
    }

    public void setIconUri(Uri iconUri) {
        this.iconUri = iconUri;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
