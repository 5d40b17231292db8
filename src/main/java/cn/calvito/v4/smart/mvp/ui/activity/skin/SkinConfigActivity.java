/*
 * Obtains a skin configuration for a product string that the user types or scans as a QR code,
 * stores it, and moves on toward the login route. initData first sets up the repository manager.
 * If a JSON config saved under the SkinConfig preference parses as successful, it applies that
 * config and finishes at once. Otherwise the get button calls SkinConfigApi through Retrofit on an
 * io thread with retries: a successful reply is applied on the UI thread and closes the screen,
 * and a failed one shows its error. The scan button opens CaptureActivity with request code 100,
 * and its result fills the input field.
 */
package cn.calvito.v4.smart.mvp.ui.activity.skin;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.SkinConfigHolder;
import cn.calvito.v4.smart.bean.SkinConfigBean;
import cn.calvito.v4.smart.mvp.model.api.SkinConfigApi;

import com.google.gson.Gson;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class SkinConfigActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.llet_skin)
    LeAutoEditText lletSkin;
    @BindView(R.id.btn_skin_scan)
    Button btnSkinScan;
    @BindView(R.id.btn_get_skin)
    Button btnGetSkin;

    /**
     * Set in initData; requestSkinConfig dereferences it, so it works only after initData has run.
     */
    private IRepositoryManager repositoryManager;

    private void requestSkinConfig(String skin) {
        // Errors that still reach the subscriber after the retries only go to the log here, so the
        // user sees no toast for them.
        RxErrorHandler rxErrorHandler = RxErrorHandler
                .builder()
                .with(this)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Logger2.log("handleResponseError:" + t.getMessage());
                    }
                })
                .build();

        // After each error the request is subscribed again and getSkinConfig is called again, up
        // to 3 retries.
        repositoryManager.obtainRetrofitService(SkinConfigApi.class)
                .getSkinConfig(skin)
                .subscribeOn(Schedulers.io())//子线程
                .retryWhen(new RetryWithDelay(3, 2))//重试
                .doOnSubscribe((disposable) -> Logger2.log("doOnSubscribe"))
                .doFinally(() -> Logger2.log("doFinally"))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<SkinConfigBean>(rxErrorHandler) {
                    @Override
                    public void onNext(final SkinConfigBean bean) {

                        Logger2.log("----" + bean.toString());

                        //切换到主线程
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (bean.isSuccess()) {
                                    // The second argument is true for a freshly fetched config and
                                    // false in initData for one loaded from preferences.
                                    SkinConfigHolder.getInstance().setConfig(bean, true);
                                    TipHelper.showMessageWithContext(SkinConfigActivity.this, "/app/LoginActivity");
                                    SkinConfigActivity.this.finish();
                                } else {
                                    // A reply that arrives but is not a success keeps the screen
                                    // open so the user can try again.
                                    ToastHelper.showToast("获取失败" + bean.getErrorMsg());
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_skin_config, null);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        repositoryManager = ((MyApplication) getApplication())
                .getAppComponent()
                .repositoryManager();
        // A saved config skips both manual entry and the network call.
        if (PreferenceUtils.getInstance().contains("SkinConfig")) {
            String str = PreferenceUtils.getInstance().getString("SkinConfig");
            try {
                // A malformed string makes Gson throw, and a null result makes isSuccess throw;
                // both land in the catch and leave the screen open for manual entry.
                SkinConfigBean skinConfigBean = new Gson().fromJson(str, SkinConfigBean.class);
                if (skinConfigBean.isSuccess()) {
                    SkinConfigHolder.getInstance().setConfig(skinConfigBean, false);
                    TipHelper.showMessageWithContext(this, "/app/LoginActivity");
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used when starting CaptureActivity in onViewClicked.
        if (requestCode == 100) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string, 2 means decoding
                // failed, and other values do nothing.
                if (bundle.getInt("result_type") == 1) {
                    String skin = bundle.getString("result_string");
                    lletSkin.setText(skin);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getBaseContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            } else {
                // A scan that returns no data at all closes this screen as well.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both buttons share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.btn_get_skin, R.id.btn_skin_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_skin:
                String skin = lletSkin.getText();
                // An empty field shows a prompt and sends no request.
                if (TextUtils.isEmpty(skin)) {
                    ToastHelper.showToast("请输入产品信息");
                    return;
                }
                requestSkinConfig(skin);
                break;
            case R.id.btn_skin_scan:
                // 将获得的Intent跳转绑定到二维码扫描页面
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public String getTopBarTitle() {
        // The top-bar title is fixed text, not a string resource.
        return "请扫描商品二维码";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }
}
