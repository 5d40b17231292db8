package com.syteno.stencil.component.webview.config;

/** The cloud environment the web pages are taken from. */
public enum EnvEnum {
    ONLINE, PREVIEW, DAILY
}
