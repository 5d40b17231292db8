// Stand-in for me.jessyan:autosize (not served): marks a screen that keeps the system's own density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
