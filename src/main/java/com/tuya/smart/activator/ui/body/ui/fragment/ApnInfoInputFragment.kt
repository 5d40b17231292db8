/*
 * Collects an APN name, username and password, checks them, fetches a device config token through
 * ResetDeviceModel, and hands a string built from the inputs and the token to
 * DeviceCameraConfigActivity's next step. The confirm button starts disabled, and a watcher
 * enables it only while the APN name field holds text. Clicking it runs the check, which shows a
 * tip instead of sending a request when the input is bad. onViewCreated must run before any click,
 * since it sets up the button, the model and the watcher.
 */
package com.tuya.smart.activator.ui.body.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.activity.DeviceCameraConfigActivity
import com.tuya.smart.activator.ui.body.ui.contract.model.ResetDeviceModel
import com.tuya.smart.network.error.api.NetworkErrorHandler
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton
import com.tuya.smart.utils.ToastUtil
import com.syteno.stencil.base.fragment.BaseFragment

class ApnInfoInputFragment : BaseFragment() {

    /**
     * Created in onViewCreated; while it is null the safe call skips the token request.
     */
    private var mModel: ResetDeviceModel? = null

    private var tvConfirm: LoadingButton? = null

    // 点击,校验输入后发请求
    private fun checkInputInfoReg() {
        val etApnName = requireView().findViewById<EditText>(R.id.et_apn_name).text
        val etApnPwd = requireView().findViewById<EditText>(R.id.et_apn_pwd).text
        val etApnUsername = requireView().findViewById<EditText>(R.id.et_apn_username).text
        if (TextUtils.isEmpty(etApnName)) {
            requireView().findViewById<TextView>(R.id.tv_apn_check_tip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_apn_check_tip).text = getString(R.string.ty_activator_apn_input_apn_check_tip)
        } else if ((!TextUtils.isEmpty(etApnPwd) && etApnPwd.length >= 50) || (!TextUtils.isEmpty(etApnUsername) && etApnUsername.length >= 50) || etApnName.length >= 50) {
            requireView().findViewById<TextView>(R.id.tv_apn_check_tip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_apn_check_tip).text = getString(R.string.ty_activator_apn_input_check_tip)
        } else {
            ProgressUtils.showLoadingViewFullPage(context)
            mModel?.getDevConfigToken({
                ProgressUtils.hideLoadingViewFullPage()
                // The view check drops the result if the view was destroyed during the request,
                // and navigation happens only when the host is DeviceCameraConfigActivity.
                if (view != null) (activity as? DeviceCameraConfigActivity)?.goNextFragment(createApnQrCode(it))
            }, { s, s1 ->
                ProgressUtils.hideLoadingViewFullPage()
                // With an Activity context the network error handler shows the tip for both
                // strings; otherwise only the second string is toasted.
                if (context is Activity) {
                    NetworkErrorHandler.showErrorTip(context, s, s1)
                } else {
                    ToastUtil.showToast(context, s1)
                }
            })
        }

    }

    private fun createApnQrCode(token: String): String {
        // Reads the fields again at call time and joins quoted pairs without braces: username u1,
        // name apn, empty password and token T give "u":"u1","a":"apn","p":"","t":"T".
        return "\"u\":\"${requireView().findViewById<EditText>(R.id.et_apn_username).text}\"," +
                "\"a\":\"${requireView().findViewById<EditText>(R.id.et_apn_name).text}\"," +
                "\"p\":\"${requireView().findViewById<EditText>(R.id.et_apn_pwd).text}\"," +
                "\"t\":\"$token\""
    }

    private fun initEdittext() {
        requireView().findViewById<EditText>(R.id.et_apn_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the name field drives the button, so username and password may stay empty.
                tvConfirm?.isEnabled = s != null && s.isEmpty().not()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    companion object {
        private const val TAG = "ApnInfoInputFragment"

        fun newInstance(): ApnInfoInputFragment {
            return ApnInfoInputFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_apn_info_input, container, false)
    }

    override fun getPageName(): String {
        return "ApnInfoInputFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvConfirm?.setOnClickListener {
            checkInputInfoReg()
        }
        // Stays disabled until the name watcher sees text.
        tvConfirm?.isEnabled = false
        mModel = ResetDeviceModel(requireContext())
        initEdittext()
    }
}
