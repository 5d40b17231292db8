package com.tuya.smart.uispecs.component.dialog.bean;

/** What one page of a content dialog (e.g. the home page's shortcut dialog) shows: its subclasses hold each kind's values. */
public abstract class AbsContentTypeViewBean {
}
