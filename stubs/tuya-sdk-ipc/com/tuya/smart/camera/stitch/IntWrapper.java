// Stand-in for the camera SDK's panorama stitcher (not served): an int the stitcher hands back (a picture's size).
package com.tuya.smart.camera.stitch;

public class IntWrapper {
    public int value;
}
