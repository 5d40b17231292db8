/*
 * Defines four distinct int codes, 0 through 3, for scroll-stop, scroll-enter, scroll-exit and
 * data-loaded states.
 */
package com.tuya.smart.list.ui.gobal;

public class Constant {

 
    public static final int ON_SCROLL_STOP = 0;

  
    public static final int ON_SCROLL_ENTER = 1;


    public static final int ON_SCROLL_EXIT = 2;
    
     public static final int ON_DATA_LOADED = 3;


}
