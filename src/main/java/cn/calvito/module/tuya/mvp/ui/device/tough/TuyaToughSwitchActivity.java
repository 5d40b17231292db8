/*
 * Shows and controls a Tuya touch switch with up to four keys, found by the "ID" intent extra in
 * the current family's device data. initData resolves the device, shows or hides the key rows,
 * multi-control labels and commercial main/secondary control buttons, and wires the click
 * handlers. It then fetches key names and multi-control link counts from Tuya cloud APIs. Key
 * toggles and hex protocol messages go out through the switch bean's sendDps, and EventBus device
 * notifications come back to refresh key images or close the screen. The handlers share
 * switchBean, the switchNames map, controlCode, controlPending and selectedControlIndex.
 */
package cn.calvito.module.tuya.mvp.ui.device.tough;

import logging.core.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.api.DpListInfoBean;
import cn.calvito.module.tuya.bean.device.LeTuyaTouchSwitchBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.multicontrol.TuyaBaseMulticControlActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 触摸开关
 */
public class TuyaToughSwitchActivity extends TuyaNoMvpActivity {

  @BindView(R.id.tuya_iv_rename_hint)
  ImageView tuyaIvRenameHint;
  @BindView(R.id.tuya_ll_rename_hint)
  LinearLayout tuyaLlRenameHint;
  @BindView(R.id.tuya_iv_switch_1)
  ImageView tuyaIvSwitch1;
  @BindView(R.id.tuya_tv_switch_1_name)
  TextView tuyaTvSwitch1Name;
  @BindView(R.id.tuya_ll_switch_1)
  LinearLayout tuyaLlSwitch1;
  @BindView(R.id.tuya_iv_switch_2)
  ImageView tuyaIvSwitch2;
  @BindView(R.id.tuya_tv_switch_2_name)
  TextView tuyaTvSwitch2Name;
  @BindView(R.id.tuya_ll_switch_2)
  LinearLayout tuyaLlSwitch2;
  @BindView(R.id.tuya_iv_switch_3)
  ImageView tuyaIvSwitch3;
  @BindView(R.id.tuya_tv_switch_3_name)
  TextView tuyaTvSwitch3Name;
  @BindView(R.id.tuya_ll_switch_3)
  LinearLayout tuyaLlSwitch3;
  @BindView(R.id.tuya_iv_switch_4)
  ImageView tuyaIvSwitch4;
  @BindView(R.id.tuya_tv_switch_4_name)
  TextView tuyaTvSwitch4Name;
  @BindView(R.id.tuya_ll_switch_4)
  LinearLayout tuyaLlSwitch4;
  /**
   * Tapping this turns the whole switch off through switchBean.turnOff in the listener set up in
   * initData.
   */
  @BindView(13666)
  TextView tuyaTvTSAllCloes;
  /**
   * Tapping this turns the whole switch on through switchBean.turnOn in the listener set up in
   * initData.
   */
  @BindView(13667)
  TextView tuyaTvTSAllOpen;
  @BindView(R.id.tuya_tv_socket_type)
  TextView tuyaTvSocketType;
  /**
   * Opens the main/secondary role dialog; hidden in initData for new-version main-control devices.
   */
  @BindView(R.id.btn_set_zhu_fu_control)
  Button btnSetZhuFuControl;
  /**
   * Shown and wired only for commercial devices whose switch type is 65.
   */
  @BindView(R.id.btn_params_setting)
  Button btn_params_setting;
  @BindView(R.id.btn_set_zhu_fu_control2)
  Button btnSetZhuFuControl2;
  @BindView(R.id.btn_set_zhu_fu_control3)
  Button btnSetZhuFuControl3;
  @BindView(R.id.ll_set_zhu_fu_control)
  LinearLayout llSetZhuFuControl;
  @BindView(R.id.tuya_iv_mc_1)
    ImageView tuyaIvMc1;
  @BindView(R.id.tuya_tv_mc_1)
  TextView tuyaTvMc1;
  @BindView(R.id.tuya_iv_mc_2)
  ImageView tuyaIvMc2;
  @BindView(R.id.tuya_tv_mc_2)
  TextView tuyaTvMc2;
  @BindView(R.id.tuya_iv_mc_3)
  ImageView tuyaIvMc3;
  @BindView(R.id.tuya_tv_mc_3)
  TextView tuyaTvMc3;
  @BindView(R.id.tuya_iv_mc_4)
  ImageView tuyaIvMc4;
  @BindView(R.id.tuya_tv_mc_4)
  TextView tuyaTvMc4;


    /**
     * The device shown on this screen. eventLeDataNotify replaces it with the instance carried by
     * a notification whenever the Tuya device id matches.
     */
    private LeTuyaTouchSwitchBean switchBean;
  /**
   * Key images in key order, so index i - 1 belongs to key i; refreshSwitchStates depends on this
   * order. Built in initData and null until then.
   */
  private List<ImageView> switchImageViews;
  /**
   * Key names keyed by numeric dp id (1 to 4 are displayed). fetchDpNames and updateSwitchName
   * fill it, and refreshSwitchNames reads it.
   */
  private HashMap<Integer, String> switchNames = new HashMap<>();

  /**
   * Left empty: this screen gets nothing through dependency injection.
   */
  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds every @BindView field and @OnClick handler to the inflated layout; the listeners set
    // in initData assume these fields are populated.
    ButterKnife.bind(this);


  }

  @Override
  public boolean isTranslucentStatus() {
    return true;
  }

  @Override
  public View getContentView() {
    // Inflated without a parent, so the base activity decides how the view is attached.
    return View.inflate(this, R.layout.tuya_activity_tough_switch, null);
  }

  @Override
  public Integer getStatusColor() {
    return getResources().getColor(R.color.public_theme_status_bar_bg);
  }

  /**
   * 请求每个按键名称
   */
  private void fetchDpNames() {

    // The same Tuya device id is sent as both devId and gwId.
    HashMap<String, Object> postData = new HashMap<>();
    postData.put("devId", switchBean.getDeviceBean().getDevId());
    postData.put("gwId", switchBean.getDeviceBean().getDevId());

    // Cloud API "s.m.dev.dp.get" version 2.0 returns the raw body as a String, which is then
    // parsed by hand with Gson.
    TuyaHomeSdk.getRequestInstance()
        .requestWithApiName("s.m.dev.dp.get", "2.0", postData, String.class, new ITuyaDataCallback<String>() {
          @Override
          public void onSuccess(String result) {
            // The callback can arrive after the screen is closing, so nothing is parsed or touched
            // in that case.
            if (isFinishing()) {
              return;
            }
            Logger2.debug(result);
            // The anonymous TypeToken subclass keeps the generic List<DpListInfoBean> type, which
            // Gson needs to build typed elements.
            Type type = new TypeToken<List<DpListInfoBean>>() {
            }.getType();
            List<DpListInfoBean> listInfoBeans = new Gson().fromJson(result, type);
            for (DpListInfoBean dpListInfoBean : listInfoBeans) {
              Logger2.debug(dpListInfoBean.getName() + "__" + dpListInfoBean.getDpId());
              // If the same dp id appears more than once, the later entry's name replaces the
              // earlier one.
              switchNames.put(dpListInfoBean.getDpId(), dpListInfoBean.getName());
            }
            if (!isFinishing()) {
              refreshSwitchNames();
            }
          }

          @Override
          public void onError(String errorCode, String errorMsg) {
            // On failure only a toast is shown; the labels keep their layout defaults.
            ToastUtils.show(errorMsg);
          }
        });
  }


  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Key into the current family's device data; the same value is passed on to the detail screen.
    String ID = getIntent().getStringExtra("ID");

    // Without a current family there is no device data to look up, so the screen closes at once.
    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
      finish();
      return;
    }
    LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(ID);
    if (device == null) {
      finish();
      return;
    }
    // Only touch-switch beans are handled here; any other device type falls through to finish at
    // the end.
    if (device instanceof LeTuyaTouchSwitchBean) {
      switchBean = (LeTuyaTouchSwitchBean) device;


      // The rename hint stays visible until the user taps its icon, which stores "isHideHintRame"
      // as true so later visits hide it.
      boolean isHideRenameHint = PreferenceUtils.getInstance().getBoolean("isHideHintRame");
      tuyaIvRenameHint.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PreferenceUtils.getInstance().put("isHideHintRame", Boolean.TRUE);
          tuyaLlRenameHint.setVisibility(View.GONE);
        }
      });

      if (!isHideRenameHint) {
        tuyaLlRenameHint.setVisibility(View.VISIBLE);
      } else {
        tuyaLlRenameHint.setVisibility(View.GONE);
      }

      setTitle(switchBean.getName());
      // The "more" text opens TuyaDeviceDetailActivity for the same device id.
      setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(TuyaToughSwitchActivity.this, TuyaDeviceDetailActivity.class);
          intent.putExtra("ID",(String) switchBean.getDeviceId());
          startActivity(intent);
        }
      });

      // A key row is shown only when its dp id ("1" to "4") has a non-null value. For example, a
      // switch reporting dps 1 and 2 shows two rows and hides rows 3 and 4.
      Map<String, Object> dps = switchBean.getDeviceBean().getDps();
      tuyaLlSwitch1.setVisibility(dps.get("1") != null ? View.VISIBLE : View.GONE);
      tuyaLlSwitch2.setVisibility(dps.get("2") != null ? View.VISIBLE : View.GONE);
      tuyaLlSwitch3.setVisibility(dps.get("3") != null ? View.VISIBLE : View.GONE);
      tuyaLlSwitch4.setVisibility(dps.get("4") != null ? View.VISIBLE : View.GONE);

      tuyaTvTSAllCloes.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          switchBean.turnOff();
          MyApplication.getInstance().release();
        }
      });

      tuyaTvTSAllOpen.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          switchBean.turnOn();
          MyApplication.getInstance().release();
        }
      });

      // Added in key order 1 to 4; refreshSwitchStates reads index i - 1 for key i.
      switchImageViews = new ArrayList<>();
      switchImageViews.add(tuyaIvSwitch1);
      switchImageViews.add(tuyaIvSwitch2);
      switchImageViews.add(tuyaIvSwitch3);
      switchImageViews.add(tuyaIvSwitch4);

      // Runs asynchronously; the name labels update later in refreshSwitchNames.
      fetchDpNames();

      DeviceSyncHelper.attach(switchBean, mRootView);
      // An offline device still gets the full screen; the dialog is shown on top of it.
      if (!switchBean.getDeviceBean().getIsOnline()) {
        showDeviceOfflineHintDialog(switchBean);
      }

      // The multi-control icons and labels appear only when the FUN_HU_KONG flag is set. For
      // switch type 65 they are hidden again further down.
      if (FeatureFlags.getInstance().isFlagSet("FUN_HU_KONG")) {
        tuyaIvMc1.setVisibility(View.VISIBLE);
        tuyaIvMc2.setVisibility(View.VISIBLE);
        tuyaIvMc3.setVisibility(View.VISIBLE);
        tuyaIvMc4.setVisibility(View.VISIBLE);

        tuyaTvMc1.setVisibility(View.VISIBLE);
        tuyaTvMc2.setVisibility(View.VISIBLE);
        tuyaTvMc3.setVisibility(View.VISIBLE);
        tuyaTvMc4.setVisibility(View.VISIBLE);
      }
      Logger2.debug("商照版本："+switchBean.isCommercialVersion());
      //商业版本的
      if (switchBean.isCommercialVersion()) {

        //如果是主副控
        if (switchBean.isLeZhufuKongFun()) {
          //判断是新版本还是老版本
          if(switchBean.isNewMainControl()){//新版本
            btnSetZhuFuControl.setVisibility(View.GONE);
          }else {//老版本
            tuyaTvSocketType.setVisibility(View.VISIBLE);
          }
          llSetZhuFuControl.setVisibility(View.VISIBLE);
        } else {
          tuyaTvSocketType.setVisibility(View.GONE);
          llSetZhuFuControl.setVisibility(View.GONE);
        }
        // Type 65 gets the parameter-setting entry, and its multi-control views are hidden even
        // when FUN_HU_KONG showed them above.
        if (switchBean.getSwitchType() == 65){
          btn_params_setting.setVisibility(View.VISIBLE);
          /*** 别忘了隐去回路控制*/
            tuyaIvMc1.setVisibility(View.GONE);
            tuyaIvMc2.setVisibility(View.GONE);
            tuyaIvMc3.setVisibility(View.GONE);
            tuyaIvMc4.setVisibility(View.GONE);

            tuyaTvMc1.setVisibility(View.GONE);
            tuyaTvMc2.setVisibility(View.GONE);
            tuyaTvMc3.setVisibility(View.GONE);
            tuyaTvMc4.setVisibility(View.GONE);

            Logger2.debug("按键："+switchBean.getSwitchNum());
            //需要添加参数设置
            btn_params_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹窗选择是哪个按键要设置
                    List<String> btns = new ArrayList<>();
                    // Lists "按键1" to "按键N" and then the reset item. For N = 3 the dialog has four
                    // items: positions 0 to 2 are keys and 3 is reset.
                    int keys = switchBean.getSwitchNum();
                    for(int i = 0;i < keys;i++){
                      btns.add("按键" + (i+1));
                    }
                    btns.add("取消所有设置");
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
                    builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    builder.title("您要设置哪个按键");
                    builder.items(btns);
                    builder.itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // The reset item asks for confirmation first. Any key item opens the
                            // settings screen for that key.
                            if(text.toString() == "取消所有设置"){
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
                                builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                                builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                                builder.title("提示");
                                builder.content("重置设置后，恢复默认逻辑");
                                builder.positiveText("确定");
                                builder.negativeText("取消");
                                builder.canceledOnTouchOutside(true);
                                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The loading dialog stays up until the background thread
                                        // finishes all its sends.
                                        showLoading("正在重置...");
                                        //清空所有设置
                                        new Thread(){
                                            @Override
                                            public void run() {
                                                try {
                                                    // Math.random()*255 truncates to 0 to 254, formatted
                                                    // as two lowercase hex digits; for example 26 gives
                                                    // "1a". Each message gets a fresh random byte.
                                                    String number = String.format("%02x",  (int)(Math.random()*255));
                                                    int keys = switchBean.getSwitchNum();
                                                    // All messages are hex strings sent on dp "105";
                                                    // this first one uses the fixed bytes shown and
                                                    // carries no key number.
                                                    String msg = "7E" + number + "05FF";
                                                    switchBean.sendDps("105",msg);
                                                    Thread.sleep(500);
                                                    // Each key gets two messages, each carrying the
                                                    // 1-based key number as two hex digits. With 3 keys
                                                    // that is 7 sends and about 3.5 s of sleeps in
                                                    // total.
                                                    for(int i = 0;i < keys;i++){
                                                        String r = String.format("%02x",  (int)(Math.random()*255));
                                                        String n = String.format("%02x",  (int)(i+1));
                                                        String m = "7E" + r +"02" + n+"FFFF000000";
                                                        switchBean.sendDps("105",m);
                                                        Thread.sleep(500);
                                                        String r2 = String.format("%02x",  (int)(Math.random()*255));
                                                        String m2 = "7E" + r2 +"07" + String.format("%02x",  (int)(i+1))+"FF00000000";
                                                        switchBean.sendDps("105",m2);
                                                        Thread.sleep(500);
                                                    }

                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                // Dialog handling must run on the UI thread, hence
                                                // runOnUiThread from the worker thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissDialog();

                                                    }
                                                });

                                            }
                                        }.start();
                                    }
                                });
                                builder.show();
                            }else{
                                // "button" is the 0-based item position, so key 1 is passed as 0.
                                Intent intent = new Intent(TuyaToughSwitchActivity.this,TuyaToughSwitchSettingActivity.class);
                                intent.putExtra("button",position);
                                intent.putExtra("ID",(String) switchBean.getDeviceId());
                                startActivity(intent);
                            }
                        }
                    });
                    builder.show();
                }
            });

        }

        // The value of dp "106" is cast to String and placed inside every role and binding message
        // built below.
        controlCode = (String) dps.get("106");
        btnSetZhuFuControl.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            MaterialDialog.Builder builder =
                new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
            builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
            builder.title(getString(R.string.tuya_cheng_zfk_txt));
            // The list items come from one string resource split on commas; position 0 asks for
            // main control and any other position asks for secondary.
            builder.items(getString(R.string.tuya_zfk_select_txt).split(","));
            builder.itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Choosing the role the device already has shows a toast and sends nothing.
                if (switchBean.isMainControl()) {
                  if (position == 0) {
                    ToastUtils.show(R.string.tuya_is_zk);
                    return;
                  }
                } else {
                  if (position == 1) {
                    ToastUtils.show(R.string.tuya_is_fk);
                    return;
                  }
                }
                // Layout is "2D", a random byte, controlCode, "00", then "00" for position 0 or
                // "01" otherwise, uppercased. For example, random 10 and controlCode "C3" with
                // position 1 give "2D0AC30001".
                String number = String.format("%02x",  (int)(Math.random()*255));
                String msg = "2D" + number + controlCode+"00";
                String msg2 = position == 0 ? msg + "00" : msg + "01";
                switchBean.sendDps("105", msg2.toUpperCase());
                // These two fields let refreshSwitchStates close the loading dialog once the
                // device reports the requested role.
                controlPending = true;
                selectedControlIndex = position;
                showLoading(getString(R.string.tuya_setting_plz_wait));
              }
            });
            builder.show();
          }
        });
        btnSetZhuFuControl2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Without a current family the click does nothing.
            if (FamilyManager2.getInstance().getCurrentFamily() != null) {
              List<LeDevice> leDevices = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
              List<LeTuyaTouchSwitchBean> switchBeans = new ArrayList<>();
              // This local list shadows the switchNames field, so the key-name map is not touched
              // here.
              List<String> switchNames = new ArrayList<>();
              for (int j = 0; j < leDevices.size(); j++) {
                LeDevice device = leDevices.get(j);
                // Candidates are the other SOCKET-type touch switches that report main control;
                // this switch itself is excluded by device id.
                if (device.getDeviceType().equals(DeviceType.SOCKET) &&
                    device instanceof LeTuyaTouchSwitchBean && !device.getDeviceId().equals(switchBean.getDeviceId())) {
                  LeTuyaTouchSwitchBean tmpSwitch = (LeTuyaTouchSwitchBean) device;
                  if (tmpSwitch.isMainControl()) {
                    switchBeans.add(tmpSwitch);
                    switchNames.add(tmpSwitch.getName());
                  }
                }
              }
              if (switchBeans.size() <= 0) {
                ToastUtils.show(R.string.tuya_hint_no_zk);
                return;
              }
              MaterialDialog.Builder builder =
                  new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
              builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
              builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
              builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
              builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
              builder.title(getString(R.string.tuya_select_zk));
              builder.items(switchNames);
              builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                  // The chosen main switch receives the binding messages, even though they carry
                  // this switch's controlCode and key count.
                  LeTuyaTouchSwitchBean selectedSwitch = switchBeans.get(position);
                  // Builds ",1,2,...,N" from this switch's key count so a resource label can be
                  // put in front of it as the first item.
                  int keyNum = switchBean.getSwitchNum();
                  StringBuilder sb = new StringBuilder();
                  for (int i = 0; i < keyNum; i++) {
                    sb.append(",").append(i + 1);
                  }
                  MaterialDialog.Builder builder2 =
                      new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
                  builder2.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                  builder2.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                  builder2.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                  builder2.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                  builder2.title(String.format(getString(R.string.tuya_fk_sel_key), switchBean.getName()));
                  // Item 0 is the resource label and items 1 to N are this switch's keys, so
                  // position2 is also the 1-based key number.
                  builder2.items((getString(R.string.tuya_ysdm_txt) + sb.toString()).split(","));
                  builder2.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position2, CharSequence text) {
                      if (position2 == 0) {
                        // "27", a random byte, controlCode, "0003B2" and this switch's key count
                        // in hex, uppercased. For example, a 3-key switch ends in "B203".
                        String msg =
                            "27" + String.format("%02x",  (int)(Math.random()*255)) + controlCode + "0003" + "B2" +
                                String.format("%02x", keyNum);
                        selectedSwitch.sendDps("105", msg.toUpperCase());
                        ToastUtils.show(getString(R.string.tuya_has_send));
                      } else {
                        // The third dialog lists the selected main switch's own keys.
                        int keyNum2 = selectedSwitch.getSwitchNum();
                        StringBuilder sb2 = new StringBuilder();
                        for (int i = 0; i < keyNum2; i++) {
                          sb2.append(",").append(i + 1);
                        }
                        MaterialDialog.Builder builder3 =
                            new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
                        builder3.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder3.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder3.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                        builder3.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder3.title(String.format(getString(R.string.tuya_sel_zk_key), selectedSwitch.getName()));
                        // substring(1) drops the leading comma, so ",1,2" becomes the items "1"
                        // and "2".
                        builder3.items(sb2.toString().substring(1).split(","));
                        builder3.itemsCallback(new MaterialDialog.ListCallback() {
                          @Override
                          public void onSelection(MaterialDialog dialog, View itemView, int position3,
                                                  CharSequence text) {
                            // Carries position2 (this switch's 1-based key), "01B2", this switch's
                            // key count and the chosen main key (position3 + 1). For example,
                            // position2 2, a 3-key switch and main key 1 give "...0201B20301".
                            String msg =
                                "27" + String.format("%02x",  (int)(Math.random()*255)) + controlCode + String.format("%02x", position2) +
                                    "01B2" +
                                    String.format("%02x", keyNum) + String.format("%02x", position3 + 1);
                            selectedSwitch.sendDps("105", msg.toUpperCase());
                            ToastUtils.show(getString(R.string.tuya_has_send));
                          }
                        });
                        builder3.show();
                      }
                    }
                  });
                  builder2.show();
                }
              });
              builder.show();
            }
          }
        });
        // Same three-step flow as the button above, but the first item uses the tuya_ysqm_zfk
        // label and the messages use "0004" and "02B2" in place of "0003" and "01B2".
        btnSetZhuFuControl3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (FamilyManager2.getInstance().getCurrentFamily() != null) {
              List<LeDevice> leDevices = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
              List<LeTuyaTouchSwitchBean> switchBeans = new ArrayList<>();
              List<String> switchNames = new ArrayList<>();
              for (int j = 0; j < leDevices.size(); j++) {
                LeDevice device = leDevices.get(j);
                if (device.getDeviceType().equals(DeviceType.SOCKET) &&
                    device instanceof LeTuyaTouchSwitchBean && !device.getDeviceId().equals(switchBean.getDeviceId())) {
                  LeTuyaTouchSwitchBean tmpSwitch = (LeTuyaTouchSwitchBean) device;
                  if (tmpSwitch.isMainControl()) {
                    switchBeans.add(tmpSwitch);
                    switchNames.add(tmpSwitch.getName());
                  }
                }
              }
              if (switchBeans.size() <= 0) {
                ToastUtils.show(R.string.tuya_hint_no_zk);
                return;
              }
              MaterialDialog.Builder builder =
                  new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
              builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
              builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
              builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
              builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
              builder.title(R.string.tuya_select_zk);
              builder.items(switchNames);
              builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                  LeTuyaTouchSwitchBean selectedSwitch = switchBeans.get(position);
                  int keyNum = switchBean.getSwitchNum();
                  StringBuilder sb = new StringBuilder();
                  for (int i = 0; i < keyNum; i++) {
                    sb.append(",").append(i + 1);
                  }
                  MaterialDialog.Builder builder2 =
                      new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
                  builder2.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                  builder2.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                  builder2.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                  builder2.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                  builder2.title(String.format(getString(R.string.tuya_fk_sel_key), switchBean.getName()));
                  builder2.items((getString(R.string.tuya_ysqm_zfk) + sb.toString()).split(","));
                  builder2.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position2, CharSequence text) {
                      if (position2 == 0) {
                        String msg =
                            "27" + String.format("%02x",  (int)(Math.random()*255)) + controlCode + "0004" + "B2" +
                                String.format("%02x", keyNum);
                        selectedSwitch.sendDps("105", msg.toUpperCase());
                        ToastUtils.show(getString(R.string.tuya_has_send));
                      } else {
                        int keyNum2 = selectedSwitch.getSwitchNum();
                        StringBuilder sb2 = new StringBuilder();
                        for (int i = 0; i < keyNum2; i++) {
                          sb2.append(",").append(i + 1);
                        }
                        MaterialDialog.Builder builder3 =
                            new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
                        builder3.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder3.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder3.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                        builder3.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder3.title(String.format(getString(R.string.tuya_sel_zk_key), selectedSwitch.getName()));
                        builder3.items(sb2.toString().substring(1).split(","));
                        builder3.itemsCallback(new MaterialDialog.ListCallback() {
                          @Override
                          public void onSelection(MaterialDialog dialog, View itemView, int position3,
                                                  CharSequence text) {
                            String msg =
                                "27" + String.format("%02x",  (int)(Math.random()*255)) + controlCode + String.format("%02x", position2) +
                                    "02B2" +
                                    String.format("%02x", keyNum) + String.format("%02x", position3 + 1);
                            selectedSwitch.sendDps("105", msg.toUpperCase());
                            ToastUtils.show(getString(R.string.tuya_has_send));
                          }
                        });
                        builder3.show();
                      }
                    }
                  });
                  builder2.show();
                }
              });
              builder.show();
            }
          }
        });

      } else {
        // Non-commercial devices never show the role text or the main/secondary buttons.
        tuyaTvSocketType.setVisibility(View.GONE);
        llSetZhuFuControl.setVisibility(View.GONE);
      }

      tuyaTvMc1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Each multi-control label opens the same screen with its 1-based key as "switchBtn".
          // Request code 100 lets onActivityResult reload the link counts.
          Intent intent = new Intent(TuyaToughSwitchActivity.this, TuyaBaseMulticControlActivity.class);
          intent.putExtra("ID", switchBean.getDeviceBean().getDevId());
          intent.putExtra("switchBtn",1);
          startActivityForResult(intent,100);
        }
      });

      tuyaTvMc2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(TuyaToughSwitchActivity.this, TuyaBaseMulticControlActivity.class);
          intent.putExtra("ID", switchBean.getDeviceBean().getDevId());
          intent.putExtra("switchBtn",2);
          startActivityForResult(intent,100);
        }
      });

      tuyaTvMc3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(TuyaToughSwitchActivity.this, TuyaBaseMulticControlActivity.class);
          intent.putExtra("ID", switchBean.getDeviceBean().getDevId());
          intent.putExtra("switchBtn",3);
          startActivityForResult(intent,100);
        }
      });

      tuyaTvMc4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(TuyaToughSwitchActivity.this, TuyaBaseMulticControlActivity.class);
          intent.putExtra("ID", switchBean.getDeviceBean().getDevId());
          intent.putExtra("switchBtn",4);
          startActivityForResult(intent,100);
        }
      });

      // Draws the initial key images and role views from the bean's current state map.
      refreshSwitchStates();

      // Fills the multi-control labels with link counts; each dp is queried separately.
      loadDeviceDpInfoList();

    } else {
      finish();
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Only a successful return from the multi-control screen (request 100) reloads the counts, so
    // a cancelled visit keeps the labels as they were.
    if (requestCode == 100 && resultCode == Activity.RESULT_OK){
      loadDeviceDpInfoList();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * For each key 1 to 4 that has a name, the label is set and the name is saved under the device
   * id plus "[#]" plus the key. For example, devId "abc" and key 2 use "abc[#]2".
   */
  private void refreshSwitchNames() {
    if (switchNames.containsKey(1)) {
      tuyaTvSwitch1Name.setText(switchNames.get(1));
      PreferenceUtils.getInstance()
          .put(switchBean.getDeviceBean().getDevId() + "[#]1", (Object) switchNames.get(1));
    }
    if (switchNames.containsKey(2)) {
      tuyaTvSwitch2Name.setText(switchNames.get(2));
      PreferenceUtils.getInstance()
          .put(switchBean.getDeviceBean().getDevId() + "[#]2", (Object) switchNames.get(2));
    }
    if (switchNames.containsKey(3)) {
      tuyaTvSwitch3Name.setText(switchNames.get(3));
      PreferenceUtils.getInstance()
          .put(switchBean.getDeviceBean().getDevId() + "[#]3", (Object) switchNames.get(3));
    }
    if (switchNames.containsKey(4)) {
      tuyaTvSwitch4Name.setText(switchNames.get(4));
      PreferenceUtils.getInstance()
          .put(switchBean.getDeviceBean().getDevId() + "[#]4", (Object) switchNames.get(4));
    }

    // Notifies other listeners that this device changed, using code 4. eventLeDataNotify here acts
    // only on codes 2 and 3, so for this post it only logs.
    EventBus.getDefault().post(new LeDataCenterNotifyMessage(DataType.Device, 4, switchBean));
  }

  /**
   * Read from dp "106" in initData and reused by every role and binding message.
   */
  private String controlCode;
  /**
   * Set once a role change is sent; refreshSwitchStates then checks the reported role against
   * selectedControlIndex.
   */
  private boolean controlPending;
  /**
   * Position chosen in the role dialog: 0 requests main control, any other value requests
   * secondary.
   */
  private int selectedControlIndex;

  /**
   * Redraws the key images and role views from switchBean. It runs at startup and again whenever a
   * matching device update arrives.
   */
  private void refreshSwitchStates() {
    if (switchBean != null) {
      Boolean b;
      for (int i = 1; i < 5; i++) {
        // State keys are the strings "1" to "4". A key with no entry keeps its current image.
        b = switchBean.getSwitchStateMap().get("" + i);
        if (b != null)
          switchImageViews.get(i - 1)
              .setImageResource(b ? R.drawable.ic_tough_switch_on_256px : R.drawable.ic_tough_switch_off_256px);
      }
      if (switchBean.isCommercialVersion()) {
        try {

          // New-version devices always show both binding buttons. Old-version devices show them
          // only while secondary, and the role text shows the current role.
          if(switchBean.isNewMainControl()){//新版本

            btnSetZhuFuControl2.setVisibility(View.VISIBLE);
            btnSetZhuFuControl3.setVisibility(View.VISIBLE);

          }else {//老版本
            if (!switchBean.isMainControl()) {
              tuyaTvSocketType.setText(R.string.tuya_fk_txt);
              btnSetZhuFuControl2.setVisibility(View.VISIBLE);
              btnSetZhuFuControl3.setVisibility(View.VISIBLE);

            } else {
              tuyaTvSocketType.setText(R.string.tuya_zk_txt);
              btnSetZhuFuControl2.setVisibility(View.GONE);
              btnSetZhuFuControl3.setVisibility(View.GONE);
            }
          }


          // The loading dialog closes only when the reported role matches the request: index 0
          // with main control, or any other index with secondary.
          if (controlPending) {
            if (selectedControlIndex == 0 && switchBean.isMainControl()
                || selectedControlIndex != 0 && !switchBean.isMainControl()) {
              dismissDialog();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }


  @OnClick({R.id.tuya_iv_switch_1, R.id.tuya_iv_switch_2, R.id.tuya_iv_switch_3, R.id.tuya_iv_switch_4, R
      .id.tuya_tv_switch_1_name, R.id.tuya_tv_switch_2_name, R.id.tuya_tv_switch_3_name, R.id
      .tuya_tv_switch_4_name})
  public void onViewClicked(View view) {
    int viewId = view.getId();
    if (viewId == R.id.tuya_iv_switch_1) {
      toggleSwitch(1);

    } else if (viewId == R.id.tuya_iv_switch_2) {
      toggleSwitch(2);


    } else if (viewId == R.id.tuya_iv_switch_3) {
      toggleSwitch(3);

    } else if (viewId == R.id.tuya_iv_switch_4) {
      toggleSwitch(4);


    } else if (viewId == R.id.tuya_tv_switch_1_name) {
      showRenameDialog(1, tuyaTvSwitch1Name.getText().toString());

    } else if (viewId == R.id.tuya_tv_switch_2_name) {
      showRenameDialog(2, tuyaTvSwitch2Name.getText().toString());


    } else if (viewId == R.id.tuya_tv_switch_3_name) {
      showRenameDialog(3, tuyaTvSwitch3Name.getText().toString());


    } else if (viewId == R.id.tuya_tv_switch_4_name) {
      showRenameDialog(4, tuyaTvSwitch4Name.getText().toString());

    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
    Logger2.debug("[eventLeDataNotify]" + message.getWhat());
    if (message.getWhat() == 2) {
      // The devId check keeps updates for other switches from being applied to this screen.
      if (message.getDataType().equals(DataType.Device) && message.getTarget() != null) {
        if (message.getTarget() instanceof LeTuyaTouchSwitchBean) {
          LeTuyaTouchSwitchBean runLedPanelBean = (LeTuyaTouchSwitchBean) message.getTarget();
          if (runLedPanelBean.getDeviceBean().getDevId()
              .equals(switchBean.getDeviceBean().getDevId())) {
            this.switchBean = (LeTuyaTouchSwitchBean) message.getTarget();
            refreshSwitchStates();
          }
        }
      }
    } else if (message.getWhat() == 3) {
      // Code 3 accepts any Tuya base device whose id matches, not only touch switches.
      Object target = message.getTarget();
      if (target instanceof LeTuyaBaseDevice) {
        if (((LeTuyaBaseDevice) target).getDeviceBean().getDevId()
            .equals(switchBean.getDeviceBean().getDevId())) {
          finish();
        }
      }
    }
  }

  @Override
  public void finish() {
    // Only calls the superclass.
    super.finish();

  }

  private void showRenameDialog(final int id, String oldName) {
    MaterialDialog.Builder builder =
        new MaterialDialog.Builder(TuyaToughSwitchActivity.this);
    builder.title(R.string.tuya_rename);
    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
    builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
    builder.content(getString(R.string.tuya_hint_input_name2));
    // The input is prefilled with the old name and may not be empty (false). Together with
    // inputRange(1, 15), only 1 to 15 characters are accepted before updateSwitchName runs.
    builder.input("", oldName, false, new MaterialDialog.InputCallback() {
      @Override
      public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        dialog.dismiss();
        updateSwitchName(id, input.toString());
      }
    });
    builder.inputRange(1, 15);
    builder.negativeText(R.string.tuya_cancel);
    builder.positiveText(R.string.tuya_ok);
    builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
    builder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
    builder.show();
  }

  /**
   * 切换开关
   * @param id
   */
  private void toggleSwitch(int id) {
    // Reads the cached state for this key and sends its negation on the dp with the same id. With
    // no cached state nothing is sent. The image is not changed here; it changes when
    // refreshSwitchStates sees the device's new state.
    Boolean b = switchBean.getSwitchStateMap().get(id + "");
    if (b != null) {
      switchBean.sendDps(id + "", !b);
      MyApplication.getInstance().release();
    }
  }

  /**
   * Renames one key through cloud API "s.m.dev.dp.name.update" version 1.0, keyed by device id and
   * dp id.
   */
  private void updateSwitchName(final int id, final String newName) {

    HashMap<String, Object> postData = new HashMap<>();
    postData.put("devId", switchBean.getDeviceBean().getDevId());
    postData.put("gwId", switchBean.getDeviceBean().getDevId());
    postData.put("dpId", "" + id);
    postData.put("name", newName);

    TuyaHomeSdk.getRequestInstance()
        .requestWithApiName("s.m.dev.dp.name.update", "1.0", postData, String.class, new ITuyaDataCallback<String>() {
          @Override
          public void onSuccess(String result) {
            Logger2.debug(result);

            if (isFinishing()) {
              return;
            }
            // The name is stored only if the response text contains "true". refreshSwitchNames
            // runs either way, so on failure it simply redraws and re-saves the existing names.
            if (result.contains("true")) {
              switchNames.put(id, newName);
            }
            if (!isFinishing()) {
              refreshSwitchNames();
            }
          }

          @Override
          public void onError(String errorCode, String errorMessage) {
            // On error the old name stays in both the label and switchNames.
            ToastUtils.show(errorMessage);
          }
        });
  }



  @Override
  public String getTopBarTitle() {
    // Empty, so the top bar shows the device name set through setTitle in initData.
    return "";
  }

  /**
   * 加载多控信息
   */
  public void loadDeviceDpInfoList(){
    // Keeps only the dps whose code contains "switch_" and starts one link query per dp; the
    // replies update their labels independently.
    TuyaHomeSdk.getDeviceMultiControlInstance().getDeviceDpInfoList(switchBean.getDeviceId(), new ITuyaDataCallback<ArrayList<DeviceDpInfoBean>>() {
      @Override
      public void onSuccess(ArrayList<DeviceDpInfoBean> result) {
        if (isFinishing()) {
          return;
        }
        List<DeviceDpInfoBean> dpInfoBeans = new ArrayList<>();
        for (DeviceDpInfoBean dpInfoBean : result) {
          if (dpInfoBean.getCode().contains("switch_")) {
            dpInfoBeans.add(dpInfoBean);
          }
        }
        Logger2.debug(new Gson().toJson(dpInfoBeans));

        for (DeviceDpInfoBean dpInfoBean : dpInfoBeans) {
          queryLinkStatus(dpInfoBean);
        }

      }
      @Override
      public void onError(String errorCode, String errorMessage) {
        ToastUtils.show(errorMessage);
      }
    });
  }

  /**
   * 获取联动信息
   * @param dp
   */
  public void queryLinkStatus(DeviceDpInfoBean dp){
    Logger2.debug("getLinkStatus:"+dp.getDpId());

    // The link count shown is the number of group entries minus one, or 0 when the dp has no
    // multi-control group. For example, a group with 3 entries shows "(2)".
    TuyaHomeSdk.getDeviceMultiControlInstance().queryLinkInfoByDp(switchBean.getDeviceId(), dp.getDpId(), new ITuyaDataCallback<MultiControlLinkBean>() {
      @Override
      public void onSuccess(MultiControlLinkBean result) {

        if (isFinishing()) {
          return;
        }

        int count = 0;
        MultiControlLinkBean.MultiGroupBean multiGroup = result.getMultiGroup();
        if (multiGroup != null) {
          List<?> groupDetail = multiGroup.getGroupDetail();
          Logger2.debug("-------------------\n" + new Gson().toJson(groupDetail) + "\n---------------------------");
          count = groupDetail.size() - 1;
        }

        // Only dp ids "1" to "4" have labels; replies for any other dp change nothing.
        if (dp.getDpId().equals("1")){
          tuyaTvMc1.setText(getString(R.string.tuya_hk_txt)+"("+count+")");
        }

        if (dp.getDpId().equals("2")){
          tuyaTvMc2.setText(getString(R.string.tuya_hk_txt)+"("+count+")");
        }

        if (dp.getDpId().equals("3")){
          tuyaTvMc3.setText(getString(R.string.tuya_hk_txt)+"("+count+")");
        }

        if (dp.getDpId().equals("4")){
          tuyaTvMc4.setText(getString(R.string.tuya_hk_txt)+"("+count+")");
        }

      }

      @Override
      public void onError(String errorCode, String errorMessage) {
        // A failed query shows a toast and leaves that key's label unchanged.
        ToastUtils.show(errorMessage);
      }
    });
  }

}
