package com.tuya.smart.uispecs.component.dialog.bean;

/** One page of a content dialog: its title, icon and content. */
public class ContentViewPagerBean {
    private CharSequence title;
    private CharSequence iconFont;
    private ContentTypeEnum contentType;
    private AbsContentTypeViewBean contentTypeViewBean;

    public CharSequence getTitle() { return title; }
    public void setTitle(CharSequence title) { this.title = title; }
    public CharSequence getIconFont() { return iconFont; }
    public void setIconFont(CharSequence iconFont) { this.iconFont = iconFont; }
    public ContentTypeEnum getContentType() { return contentType; }
    public void setContentType(ContentTypeEnum contentType) { this.contentType = contentType; }
    public AbsContentTypeViewBean getContentTypeViewBean() { return contentTypeViewBean; }
    public void setContentTypeViewBean(AbsContentTypeViewBean contentTypeViewBean) { this.contentTypeViewBean = contentTypeViewBean; }
    private boolean showFooter;
    public boolean isShowFooter() { return showFooter; }
    public void setShowFooter(boolean showFooter) { this.showFooter = showFooter; }
}
