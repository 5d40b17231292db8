/*
 * Wraps a bitmap in a Canvas that a CanvasRenderer draws onto. Call setBitmap before draw, because
 * the canvas stays null until then.
 */
package com.amap.api.mapcore2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class CanvasLayer {
  private Bitmap bitmap = null;
  private Canvas canvas = null;

  public CanvasLayer(Bitmap.Config config) {}

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    this.canvas = new Canvas(this.bitmap);
  }

  public void draw(CanvasRenderer renderer) {
    this.canvas.save(1);
    renderer.draw(this.canvas);
    // Restoring here drops any transform or clip that the renderer left on the shared canvas.
    this.canvas.restore();
  }
}
