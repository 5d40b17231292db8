/*
 * Receives each keyboard height change together with the current screen orientation.
 */
package app.keyboard;

//监听软键盘高度
public interface KeyboardHeightListener {
     void onHeightChanged(int height, int orientation);
}
