// Stand-in for lib_zxing's scanner screen (com.uuzuche), which is not served and needs a camera: a plain screen
// that says no camera scan is available and returns no result.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("QR scanner: no camera here. Press back.");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
