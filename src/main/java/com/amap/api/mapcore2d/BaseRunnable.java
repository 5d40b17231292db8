/*
 * Abstract Runnable base with no members of its own; subclasses supply run.
 */
package com.amap.api.mapcore2d;

public abstract class BaseRunnable implements Runnable {

}
