package com.tuya.smart.activator.ui.body.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syteno.stencil.base.fragment.BaseFragment
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.contract.presenter.CameraQRCodeFragmentPresenter
import com.tuya.smart.activator.ui.body.ui.contract.view.ICameraView

/**
 * The camera pairing's QR page (the view of [CameraQRCodeFragmentPresenter]): the code that the camera reads,
 * made from the Wi-Fi and the token, or a given code (the access point name page's); "next" starts the run.
 */
class CameraQRCodeFragment : BaseFragment(), ICameraView {

    private var mPresenter: CameraQRCodeFragmentPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activator_fragment_camera_qrcode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val presenter = CameraQRCodeFragmentPresenter(requireActivity(), this,
            args.getString(SSID), args.getString(PASSWORD), args.getString(TOKEN))
        mPresenter = presenter
        view.findViewById<View>(R.id.tv_qr_next).setOnClickListener { presenter.startActivator() }
        view.findViewById<View>(R.id.tv_qr_help).setOnClickListener { presenter.gotoHelpActivity(requireContext()) }
        val code = args.getString(CODE)
        if (code == null) presenter.createQRCode() else presenter.createQRCode(code)
    }

    override fun showQRCode(bitmap: Bitmap?) {
        view?.findViewById<ImageView>(R.id.iv_qrcode)?.setImageBitmap(bitmap)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.onDestroy()
    }

    override fun getPageName(): String = "CameraQRCodeFragment"

    companion object {
        private const val SSID = "ssid"
        private const val PASSWORD = "password"
        private const val TOKEN = "token"
        private const val CODE = "code"

        /** [code]: a code to show as it is; null makes it from the Wi-Fi and the token. */
        fun newInstance(ssid: String?, pass: String?, token: String?, code: String?): CameraQRCodeFragment =
            CameraQRCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(SSID, ssid); putString(PASSWORD, pass); putString(TOKEN, token); putString(CODE, code)
                }
            }
    }
}
