package com.syteno.stencil.event.type;

/**
 * Tells the open panel pages to close (posted when their device is removed or renamed away).
 */
public class PageCloseEventModel {
}
