package com.tuya.smart.pointmap;

/**
 * A point of a contour path in a ContoursResult, as the point-map library makes it.
 */
public class PathInfo {
}
