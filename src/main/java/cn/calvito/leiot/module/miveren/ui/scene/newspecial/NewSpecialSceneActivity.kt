package cn.calvito.leiot.module.miveren.ui.scene.newspecial

import logging.core.Logger2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ListView

import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.special.NewSpecialScenePackageBean
import cn.calvito.leiot.module.miveren.dao.NewSpecialSceneBeanDb
import cn.calvito.leiot.module.miveren.ui.base.SigBaseNoMvpActivity
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jess.arms.di.component.AppComponent

import java.text.SimpleDateFormat

class NewSpecialSceneActivity : SigBaseNoMvpActivity() {

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun getLayoutId(): Int {
        return R.layout.sig_activity_special_new_scene;
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<FloatingActionButton>(R.id.fbtn_add_app_show).setOnClickListener {
        }
        findViewById<CheckBox>(R.id.cb_nsp_listener_all).visibility = View.GONE
        NewSpecialSceneCenter.instance.statAppListener()
        findViewById<CheckBox>(R.id.cb_nsp_listener_all).isChecked = false
        findViewById<CheckBox>(R.id.cb_nsp_listener_all).setOnCheckedChangeListener { buttonView, isChecked ->
            NewSpecialSceneCenter.instance.checkListener()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is stopped in onStop, so it is started again on every resume before the
        // data is reloaded.
        NewSpecialSceneCenter.instance.statAppListener()
        getData()
    }

    private fun getData() {
        Logger2.e("getData")
        NewSpecialSceneCenter.instance.getData(this, object : NewSpecialSceneCenter.GetDataSuccessInThread {
            override fun getSuccess() {
                // getSuccess is called off the main thread, so the adapter must be set on the UI
                // thread.
                runOnUiThread {
                    findViewById<ListView>(R.id.lv_app_show0).adapter =
                            NewSpecialScenePackageAdapter(this@NewSpecialSceneActivity,
                                    ArrayList(NewSpecialSceneCenter.instance.newSpecialScenePackageBeans))
                }

            }
        })
    }

    override fun onStop() {
        super.onStop()

        NewSpecialSceneCenter.instance.stopAppListener()
    }

    override fun finish() {
        super.finish()
        // Stopping here as well covers finishing before onStop has run; stopAppListener may
        // therefore be called twice.
        NewSpecialSceneCenter.instance.stopAppListener()
    }

    inner class NewSpecialScenePackageAdapter(context: Context, data: ArrayList<NewSpecialScenePackageBean>) :
            CommonListAdapter<NewSpecialScenePackageBean>(context, data, R.layout.sig_item_app_new_speical_scene) {
        override fun convert(holder: ViewHolder2, t: NewSpecialScenePackageBean) {
            // A new formatter is made for each row because SimpleDateFormat is not thread-safe to
            // share.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if (TextUtils.isEmpty(t.newSpecialSceneBean.conn)) {
                // The bean id is formatted as a millisecond timestamp, which is why it is shown as
                // the creation time.
                holder.findTextView(R.id.tv_showbean_name).text = "创建时间: " + sdf.format(t.newSpecialSceneBean.id) + "\n动作: " + t.actionBeans.size
            } else {
                // conn is "<name>#<trigger>", where trigger is "RI" for an IR remote or a scene switch key index
                val s = t.newSpecialSceneBean.conn.split("#")
                // A conn without "#" leaves s with one element and s[1] throws; a trigger that is
                // neither "RI" nor a number throws in toInt().
                val conn = when (s[1]) {
                    "RI" -> "红外遥控(" + s[0] + ")"
                    else -> "情景开关(" + s[0] + " 情景" + (s[1].toInt() + 1) + ")"
                }
                holder.findTextView(R.id.tv_showbean_name).text = "创建时间: " + sdf.format(t.newSpecialSceneBean.id) + "\n动作: " + t.actionBeans.size + "\n触发:" + conn
            }


            holder.findView(R.id.btn_del).setOnClickListener {
                LeUtils.getHintDialog(this@NewSpecialSceneActivity, "确认删除", "删除后无法恢复,确认删除?") { dialog: MaterialDialog, which: DialogAction ->
                    Thread {
                        NewSpecialSceneBeanDb.getInstance(this@NewSpecialSceneActivity).newSpecialSceneBeanDao.delete(t.newSpecialSceneBean)
                    }.start()
                    // The delete runs on its own thread and nothing waits for it, so the refresh
                    // is delayed a second to let it finish before the list is read again.
                    delayHandler.postDelayed({
                        getData()
                    }, 1000)
                }.show()
            }

            holder.findView(R.id.btn_play).setOnClickListener {
                NewSpecialSceneCenter.instance.doAction(t)
            }

            holder.rootView.setOnClickListener {
            }
        }
    }

    override fun getTopBarTitle(): String {
        return "新特殊情景(Beta)"
    }
}
