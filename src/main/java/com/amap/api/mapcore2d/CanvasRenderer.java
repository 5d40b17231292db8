/*
 * A callback that paints onto a Canvas it is handed, which is how CanvasLayer lets outside code
 * draw on its bitmap.
 */
package com.amap.api.mapcore2d;

import android.graphics.Canvas;

interface CanvasRenderer {
  void draw(Canvas canvas);
}
