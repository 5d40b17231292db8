package com.syteno.stencil.provider;

/** Where the app keeps its cached pictures: the head pictures' folder under the cache directory. */
public class TuyaGWDetailContentProvider {

    public static final String CACHE_HEADPIC_PATH = "/headpic";
}
