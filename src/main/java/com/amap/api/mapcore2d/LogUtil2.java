/*
 * Static logging entry point taking a tag, a message and a level; its body does nothing.
 */
package com.amap.api.mapcore2d;

public class LogUtil2 {
	
	public static void log(String tag, String str, int logLavel){
	}
}
