/*
 * Builds a settings dialog where the user picks one of four radio choices for each row of three
 * lists, plus a background option, and returns the picks as hex strings. The constructor inflates
 * the layout, sizes the three ListViews from switchCount and buttonCount, and gives each its own
 * StatusAdapter. Each adapter stores row choices as they are tapped and only turns them into a
 * string when save asks it to. Save sends all four strings to the StatusCallback and closes the
 * dialog, while reset sends a fixed delete marker. Callers construct the object and then call
 * show.
 */
package cn.calvito.module.tuya.mvp.ui.device.tough

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import cn.calvito.module.tuya.R
import cn.calvito.v4.commonres.FeatureFlags
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import cn.calvito.v4.commonsdk.utils.SizeUtils2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import logging.core.Logger2

class KeyTriggerDialog(
    private val context: Context,
    val switchCount: Int,
    private val buttonCount: Int,
    private val callback: StatusCallback
) {
    lateinit var mRootView: View
    val dialog: MaterialDialog

    interface StatusCallback {
        /**
         * Called once per button press: reset passes "delete" and three empty strings, and save
         * passes the three encoded lists and a two-digit background code.
         */
        fun onStatusSet(buttonStatus: String?, switchStatus: String?, ledStatus: String?, background: String?)
    }

    init {
        val view = View.inflate(context, R.layout.dialog_tought_status_set, null)
        mRootView = view

        // The dark theme is used only when the feature flag is on; any other result gives the
        // light theme.
        val theme = when {
            FeatureFlags.getInstance().isEnabled("FUN_DARK_THEME") -> Theme.DARK
            else -> Theme.LIGHT
        }

        dialog = MaterialDialog.Builder(context).apply {
            theme(theme)
            title("设置按键触发状态")
            customView(mRootView, false)
        }.build()

        // The adapters build their row labels from the row position, not from these strings, so
        // these lists only set how many rows each adapter has.
        val switches = (0 until switchCount).map { "按键$it" }
        val leds = (0 until buttonCount).map { "按键$it" }

        // Each row gets 66dp, so a list of three rows is 198dp tall.
        val switchLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            SizeUtils2.dp2px(context, 66f * switchCount)
        ).apply {
            topMargin = SizeUtils2.dp2px(context, 4f)
            bottomMargin = SizeUtils2.dp2px(context, 4f)
        }

        val ledLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            SizeUtils2.dp2px(context, 66f * buttonCount)
        ).apply {
            topMargin = SizeUtils2.dp2px(context, 4f)
            bottomMargin = SizeUtils2.dp2px(context, 4f)
        }

        mRootView.findViewById<ListView>(R.id.buttonListView).layoutParams = ledLayoutParams
        mRootView.findViewById<ListView>(R.id.switchListView).layoutParams = switchLayoutParams
        // The switch and LED lists share one LayoutParams object, so both take their height from
        // switchCount.
        mRootView.findViewById<ListView>(R.id.ledListView).layoutParams = switchLayoutParams

        // Status types: 1 = key, 2 = relay, otherwise indicator light
        val adapter2 = StatusAdapter(context, 2, leds)
        // The relay-labelled adapter, sized by buttonCount, goes to buttonListView, and its
        // encoding becomes the callback's first argument.
        mRootView.findViewById<ListView>(R.id.buttonListView).adapter = adapter2
        val adapter3 = StatusAdapter(context, 3, switches)
        mRootView.findViewById<ListView>(R.id.switchListView) .adapter = adapter3
        val adapter = StatusAdapter(context, 1, switches)
        mRootView.findViewById<ListView>(R.id.ledListView) .adapter = adapter

        mRootView.findViewById<Button>(R.id.reset).setOnClickListener {
            callback.onStatusSet("delete", "", "", "")
            dialog.dismiss()
        }

        // Each encoding is computed twice, once for the log and once for the callback. Encoding
        // only reads the stored choices, so both calls give the same string.
        mRootView.findViewById<Button>(R.id.saveSceneSet).setOnClickListener {
            Logger2.debug("1:${adapter2.encodeStatus()}")
            Logger2.debug("2:${adapter3.encodeStatus()}")
            Logger2.debug("3:${adapter.encodeStatus()}")
            val buttonStatus = adapter2.encodeStatus()
            val switchStatus = adapter3.encodeStatus()
            val ledStatus = adapter.encodeStatus()
            val background = mRootView.findViewById<RadioGroup>(R.id.bgLedRG).checkedRadioButtonId
            // checkedRadioButtonId is -1 when nothing is checked, which falls to the else branch
            // and sends "00", the same as the no-action choice.
            val onOff: String = when (background) {
                R.id.noAction -> {
                    "00"
                }
                R.id.reverse -> {
                    "01"
                }
                R.id.close -> {
                    "02"
                }
                R.id.open -> {
                    "03"
                }
                else -> "00"
            }
            callback.onStatusSet(buttonStatus, switchStatus, ledStatus, onOff)
            dialog.dismiss()
        }
    }

    /**
     * statusType only chooses the label text of each row; all three types encode the same way.
     */
    inner class StatusAdapter(context: Context, private val statusType: Int, datas: List<String>) :
        CommonListAdapter<String>(context, datas, R.layout.item_tought_status) {
        /**
         * Maps a row position to the chosen index, from 0 to 3; rows that were never tapped have
         * no entry.
         */
        private val selectedValues = HashMap<Int, Int>()

        /** Number of rows this adapter was built with. */
        private val entryCount = datas.size

        override fun convert(holder: ViewHolder2, t: String) {}

        override fun convertForDifferentPos(holder: ViewHolder2, item: String, position: Int) {

            val textView = holder.findTextView(R.id.tv_status_name)
            when (statusType) {
                1 -> {
                    textView.text = "按键${position + 1}"
                }
                2 -> {
                    textView.text = "继电器${position + 1}"
                }
                else -> {
                    textView.text = "指示灯${position + 1}"
                }
            }
            val radioGroup = holder.findView<RadioGroup>(R.id.rg_status)
            // Each pick overwrites the stored value for this row's position; a checked id outside
            // the four known buttons leaves the map unchanged.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rbtn_status1 -> selectedValues[position] = 0
                    R.id.rbtn_status2 -> selectedValues[position] = 1
                    R.id.rbtn_status3 -> selectedValues[position] = 2
                    R.id.rbtn_status4 -> selectedValues[position] = 3
                }
            }
        }

        // Packs two bits per entry; with more than four entries the two bytes are swapped
        fun encodeStatus(): String {
            // Each entry takes two bits: entry i is shifted left by 2*i, and entries never picked
            // count as 0. The loop runs over the entries of the list this adapter was built
            // with.
            var dec = 0
            (0 until entryCount).forEach { i ->
                val value = selectedValues[i] ?:0
                Logger2.debug("which:$i value:$value")
                dec += value shl (i * 2)
            }

            // Example: three rows with choices 1, 2 and 3 give dec = 1 + 8 + 48 = 57, returned as
            // "39".
            return when {
                entryCount <= 4 -> {
                    String.format("%02x", dec).also {
                        Logger2.debug("开关状态1：${String.format("%02x", dec)}")
                    }
                }
                // Example: five rows with only the fifth set to 1 give dec = 256, which formats as
                // "0100" and is returned as "0001". More than eight rows return "00".
                entryCount <= 8 -> {
                    String.format("%04x", dec).also {
                        Logger2.debug("开关状态2：${String.format("%04x", dec)}")
                    }.let { it.substring(2, 4) + it.subSequence(0, 2) }
                }
                else -> "00"
            }
        }
    }

    fun show() {
        dialog.show()
    }
}
