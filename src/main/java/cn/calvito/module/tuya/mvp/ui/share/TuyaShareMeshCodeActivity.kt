/*
 * Fetches a share code for the SDK's signed-in user and shows it. A fetch runs when the screen
 * opens and again on each press of the retry button. It posts the user's details to a remote API.
 * On success it fills in the code and its expiry label and copies the code to the clipboard. Each
 * fetch opens a loading dialog that either callback closes, and the request is signed with an MD5
 * of the current Unix time in seconds plus a fixed suffix.
 */
package cn.calvito.module.tuya.mvp.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.TuyaNoMvpActivity
import cn.calvito.module.tuya.bean.api.lemesh.LeMeshProAuthCodeBean
import cn.calvito.module.tuya.http.lemesh.LeMeshProApi
import cn.calvito.module.tuya.utils.Md5Utils
import cn.calvito.v4.commonsdk.MyApplication

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk

import logging.core.Logger2
import com.alibaba.android.arouter.launcher.ARouter

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TuyaShareMeshCodeActivity : TuyaNoMvpActivity() {
    override fun getTopBarTitle(): String {
        return "分享到LeMeshPro"
    }

    override fun getContentView(): View {
        return View.inflate(this, R.layout.tuya_activity_share_code, null)!!
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each press starts a new request with its own timestamp and signature.
        findViewById<Button>(R.id.btn_get_again).setOnClickListener {
            fetchAuthCode()
        }
        fetchAuthCode()
    }

    private fun fetchAuthCode() {
        showLoading("正在获取")
        val user = TuyaHomeSdk.getUserInstance().user
        // No request is built when the SDK has no current user.
        if (user != null) {
            Logger2.debug(Gson().toJson(user))
            //request auth code
            val leMeshProApi =
                ((this.application as MyApplication).appComponent.repositoryManager()
                    .obtainRetrofitService(LeMeshProApi::class.java) as LeMeshProApi)
            // Seconds, not milliseconds: 12345678 ms becomes 12345. The same value, as a string,
            // is both hashed below and passed to saveUser, so the signature and the timestamp sent
            // always agree.
            val timestamp = System.currentTimeMillis() / 1000
            val sign = Md5Utils.md5HexOfString(timestamp.toString() + "SIGN_SALT")
            val params = HashMap<String, Any>()
            params["uid"] = user.uid
            params["username"] = user.username
            params["type"] = user.userType
            params["group"] = MyApplication.defaultValue
            // The contact field depends on user type: 1 adds mobile, 2 adds email, and any other
            // type sends neither.
            if (user.userType == 1) {
                params["mobile"] = user.mobile
            } else if (user.userType == 2) {
                params["email"] = user.email
            }
            val json = Gson().toJson(params)
            val body = RequestBody.create(MediaType.parse("application/json"), json)
            leMeshProApi.saveUser(timestamp.toString(), sign, body)
                .enqueue(object : Callback<LeMeshProAuthCodeBean?> {
                    override fun onResponse(
                        call: Call<LeMeshProAuthCodeBean?>,
                        response: Response<LeMeshProAuthCodeBean?>
                    ) {
                        Logger2.debug("onResponse:" + response.body())
                        // Dismissed before the body is checked, so the dialog closes on any HTTP
                        // reply, including error statuses where body() is null.
                        dismissDialog()
                        val data = response.body()
                        // A null body or success false leaves the previous code and time on screen
                        // with no message.
                        if (data != null && data.success) {
                            val authCode = data.data.code
                            findViewById<TextView>(R.id.tv_auth_code).text = authCode
                            findViewById<TextView>(R.id.tv_auth_code_time).text =
                                "更新时间:" + data.data.code_expires_at_label + "\n" + "请在10分钟内使用"
                            val clipboardManager =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData = ClipData.newPlainText("Label", authCode)
                            // Copying replaces whatever the clipboard held before.
                            clipboardManager.setPrimaryClip(clipData)
                            ToastUtils.show("已复制到剪贴板")
                        }
                    }

                    // Network or conversion failures only log and close the dialog; earlier values
                    // stay on screen.
                    override fun onFailure(call: Call<LeMeshProAuthCodeBean?>, t: Throwable) {
                        Logger2.debug("onFailure:" + t.message)
                        dismissDialog()
                    }
                })
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Router injection runs before the base class onCreate.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }
}
