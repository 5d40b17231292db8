package com.hlzn.smart.life;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Helpers for looking at a screen under Robolectric: view-tree dump and PNG (needs GraphicsMode NATIVE). */
public final class ScreenCapture {
    private ScreenCapture() {}

    /** Draws the view (normally the window's decor view) into a bitmap of its own size. */
    public static Bitmap draw(View root) {
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File writePng(Bitmap bitmap, File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Bitmap.compress returned false for " + file);
            }
        }
        return file;
    }

    public static int countPixels(Bitmap bitmap, int argb) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == argb) n++;
            }
        }
        return n;
    }

    /** One line a view: depth, class, id name, bounds on screen, text of TextViews; hidden views skipped. */
    public static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        sb.append(" [").append(loc[0]).append(',').append(loc[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) sb.append(" text=\"").append(text).append('"');
            CharSequence hint = ((TextView) v).getHint();
            if (hint != null && hint.length() > 0) sb.append(" hint=\"").append(hint).append('"');
        }
        if (v.getContentDescription() != null) sb.append(" desc=\"").append(v.getContentDescription()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
