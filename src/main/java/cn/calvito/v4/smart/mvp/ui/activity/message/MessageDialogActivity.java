/*
 * Shows one message full screen with no title bar: it parses the JSON "message" extra into a
 * MessageBean, shows its title and content, and closes when the OK text is tapped.
 */
package cn.calvito.v4.smart.mvp.ui.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.calvito.v4.common.iot.data.bean.MessageBean;

import com.google.gson.Gson;
import com.hlzn.smart.life.R;

public class MessageDialogActivity extends Activity {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings must come before setContentView, because requesting a window
        // feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_message);
        tvTitle = findViewById(R.id.tv_message_title);
        tvContent = findViewById(R.id.tv_message_content);

        String message = getIntent().getStringExtra("message");
        // A missing extra makes Gson return null, and the check below then leaves the layout's own
        // texts in place; malformed JSON throws here instead.
        MessageBean messageBean = new Gson().fromJson(message,MessageBean.class);
        if (messageBean != null) {
            tvTitle.setText(messageBean.getTitle());
            tvContent.setText(messageBean.getContent());
        }

        tvOk = findViewById(R.id.tv_message_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
