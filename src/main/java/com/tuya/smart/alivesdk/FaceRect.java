package com.tuya.smart.alivesdk;

/**
 * Where the face detector found faces in a frame: the count of faces and the bounds it reports.
 */
public class FaceRect {
    private final int faceCount;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public FaceRect(int faceCount, int left, int top, int right, int bottom) {
        this.faceCount = faceCount;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
