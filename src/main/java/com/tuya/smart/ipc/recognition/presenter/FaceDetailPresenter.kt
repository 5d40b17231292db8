/*
 * Presents the detail screen for one detected face. It forwards delete, rename and load-more
 * requests to two models that both report back through the presenter's handler, and turns their
 * replies into view updates. In handleMessage, record lists are filtered to FaceRecordAllBean
 * items, grouped into adjacent runs by the first ten characters of their formatted createTime, and
 * passed to the view. The name field must be set before gotoRecordActivity runs, because it is
 * copied into the launched intent.
 */
package com.tuya.smart.ipc.recognition.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.recognition.activity.FaceRecordDetailActivity
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean
import com.tuya.smart.ipc.recognition.model.FaceDetailModel
import com.tuya.smart.ipc.recognition.model.FaceRecognitionModel
import com.tuya.smart.ipc.recognition.utils.WidgetUtil
import com.tuya.smart.ipc.recognition.view.IFaceDetailView
import com.syteno.stencil.utils.ActivityUtils

class FaceDetailPresenter(context: Context, private val mView: IFaceDetailView, private val devId: String, val bean: FaceDetectItem) : BasePresenter() {

    /**
     * Both models receive mHandler, so their results come back to this presenter through
     * handleMessage.
     */
    private val mModel = FaceDetailModel(context, devId, mHandler)
    private val mFaceModel = FaceRecognitionModel(context, devId, mHandler)

    /**
     * 获取已选中的id
     */
    private fun getSelectedIds(list: List<FaceRecordAllBean>): String {
        // Builds a bracketed id list in list order, e.g. ids 3, 7 and 9 give "[3,7,9]"; an empty
        // list gives "[]".
        val builder = StringBuilder()
        builder.append("[")
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            // A length of 1 means only "[" has been written, so this id is the first and gets no
            // leading comma.
            if (builder.length == 1) {
                builder.append(bean.id)
            } else {
                builder.append(",").append(bean.id)
            }
        }
        builder.append("]")
        return builder.toString()
    }


    /**
     * 按时间分类
     */
    private fun parseCatalog(beans: MutableList<FaceRecordAllBean>): MutableList<FaceDetailCatalogBean> {
        // Only adjacent records are merged: keys A, A, B, A give three groups [A,A], [B], [A], so
        // input must already be ordered for each key to form one group.
        if (beans.isEmpty()) {
            return mutableListOf()
        }
        var time = parseTime(beans[0].createTime)
        val catalogList = mutableListOf<FaceDetailCatalogBean>()
        var lists = mutableListOf<FaceRecordAllBean>()
        // The first record always matches the seeded key, so it opens the first group.
        for (i in 0 until beans.size) {
            if (TextUtils.equals(time, parseTime(beans[i].createTime))) {
                lists.add(beans[i])
            } else {
                if (lists.size > 0) {
                    catalogList.add(FaceDetailCatalogBean(lists, time))
                }
                lists = mutableListOf()
                time = parseTime(beans[i].createTime)
                lists.add(beans[i])
            }
        }
        // Flushes the last open group, which the loop never adds itself.
        if (lists.size > 0) {
            catalogList.add(FaceDetailCatalogBean(lists, time))
        }
        return catalogList
    }

    private fun parseTime(createTime: Int): String {
        val time = WidgetUtil.parseTime(createTime)
        // Keeps the first ten characters as the grouping key; a formatted string shorter than ten
        // characters makes substring throw.
        return time.substring(0, 10)
    }

    /**
     * Copied into the intent by gotoRecordActivity and stays empty unless a caller assigns it
     * first.
     */
    var name = ""

    /**
     * 删除选中的记录
     */
    fun deleteRecord(deleteSelected: MutableList<FaceRecordAllBean>) {
        val selectedIds = getSelectedIds(deleteSelected)
        mModel.deleteFaceRecord(selectedIds)
    }

    /**
     * 获取更多记录
     */
    fun getMoreFace() {
        mModel.getMoreRecord(bean.id)
    }

    /**
     * 跳转到识别记录详情
     */
    fun gotoRecordActivity(activity: Activity, bean: FaceRecordAllBean?, position: Int) {
        // A null record ends the call without starting any activity.
        bean ?: return
        val intent = Intent(activity, FaceRecordDetailActivity::class.java)
        intent.putExtra("bean", bean)
        intent.putExtra("name", name)
        ActivityUtils.startActivity(activity, intent, 0, false)
    }

    /**
     * 删除人脸
     */
    fun deleteFace(id: String) {
        // Wraps the single id in brackets to match the getSelectedIds format, so "5" becomes
        // "[5]".
        mFaceModel.deleteFace("[$id]")
    }

    fun renameFace(name: String, id: String) {
        mModel.renameFace(name, id)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            100 -> {
                // Both list branches ignore a payload that is not a MutableList and drop any
                // element that is not a FaceRecordAllBean before grouping; 100 updates the shown
                // list, while 101 initializes it.
                val result = msg.obj as Result<*>
                if (result.obj is MutableList<*>) {
                    val iterable = result.obj as MutableList<*>
                    val collection = mutableListOf<FaceRecordAllBean>()
                    iterable.forEach { if (it is FaceRecordAllBean) collection.add(it) }
                    mView.updateList(parseCatalog(collection))
                }
            }
            101 -> {
                var result = msg.obj as Result<*>
                if (result.obj is MutableList<*>) {
                    val iterable = result.obj as MutableList<*>
                    val collection = mutableListOf<FaceRecordAllBean>()
                    iterable.forEach { if (it is FaceRecordAllBean) collection.add(it) }
                    mView.initList(parseCatalog(collection))
                }
            }
            102 -> {
                var result = msg.obj as Result<*>
                // Assumes the payload is a String; any other type throws ClassCastException here.
                mView.updateName(result.obj as String)
            }
            else -> {
            }
        }
        // Every message, handled or not, is still passed on to the base handler.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        mModel.onDestroy()
        mFaceModel.onDestroy()
        super.onDestroy()
    }
}
