/*
 * Drives a device-or-group info screen: it loads the menu rows and the room name, and lets an
 * admin rename the item, move it to another room and change its picture. The intent's group flag
 * is fixed at construction and picks between group calls and device calls throughout; only the
 * interactor for that mode is created. A picture change runs as a chain: dialog, permission
 * request, camera or crop activity, onActivityResult, then an upload whose returned icon URL is
 * pushed to the view. Async results that must touch the UI come back through the handler into
 * handleMessage, which also refreshes the name and room after a rename. The context must be an
 * Activity that forwards onActivityResult and onRequestPermissionsResult, and updateDataTool must
 * run before registerListener for device updates to be heard.
 */
package com.tuya.device.base.info.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tuya.device.base.info.R;
import com.tuya.device.base.info.activity.ConfigPositionActivity;
import com.tuya.device.base.info.activity.IconChooseActivity;
import com.tuya.device.base.info.bean.ProductImageBean;
import com.tuya.device.base.info.callback.DevInfoChangeListener;
import com.tuya.device.base.info.data.source.DeviceInfoRepositoryImpl;
import com.tuya.device.base.info.data.source.GroupInfoRepositoryImpl;
import com.tuya.device.base.info.interactor.impl.ModifyDevInfoInteractorImpl;
import com.tuya.device.base.info.interactor.impl.ModifyGroupInfoInteractorImpl;
import com.tuya.device.base.info.interactor.repository.ModifyDevInfoInteractor;
import com.tuya.device.base.info.interactor.repository.ModifyGroupInfoInteractor;
import com.tuya.device.base.info.manager.DevBaseInfoUseCaseManager;
import com.tuya.device.base.info.model.DevBaseInfoModel;
import com.tuya.device.base.info.util.PanelLogRecorder;
import com.tuya.device.base.info.util.PhotoBitmapUtils;
import com.tuya.device.base.info.view.IDevBaseInfoView;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.StringUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.event.EventSender;
import com.tuya.smart.activator.result.success.interfaces.ISuccessCallback;
import com.syteno.stencil.provider.TuyaGWDetailContentProvider;
import com.syteno.stencil.utils.CheckPermissionUtils;
import com.syteno.stencil.utils.ImageUtil;
import com.syteno.stencil.utils.MessageUtil;
import com.syteno.stencil.utils.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevBaseInfoPresenter extends BasePresenter {
    /**
     * Request code for the camera capture; the camera branch of onActivityResult rotates the saved
     * file and then crops it.
     */
    public static final int CHOOSE_FROM_CAMERA = 1;
    /**
     * Request code for IconChooseActivity. Its reply is acted on only when it comes back with
     * result code READ_FROM_CLOUD rather than RESULT_OK.
     */
    public static final int CHOOSE_FROM_CLOUD = 7;
    /**
     * Equals the literal request code 2 that cropImage starts the crop screen with, so every
     * cropped picture, whether from the camera or the gallery, returns through this case.
     */
    public static final int CHOOSE_FROM_LOCAL = 2;
    public static final String EXTRA_PANEL_NAME = "extra_panel_name";
    /**
     * Target size in kilobytes handed to the compressors before an upload.
     */
    private static final int IMAGE_SIZE = 200;
    /**
     * Handler message codes: 1011 shows a toast, 1012 carries a new title after a successful
     * rename.
     */
    protected static final int MSG_TITLE_CHANGE_SUCC = 1012;
    protected static final int MSG_TOASTE = 1011;
    /**
     * Equals API level 24 (Android 7.0), from which the code switches to FileProvider URIs and
     * app-specific picture storage.
     */
    private static final int NOUGAT_VERSION = 24;
    /**
     * Permission request codes: 5 re-enters chooseFromCamera, 6 re-enters chooseFromLocal, 4 (also
     * the literal in cropImage) reopens the crop, and 3 is used only for the read check in
     * onActivityResult.
     */
    public static final int READ_EXTERNAL_CODE = 3;
    public static final int READ_EXTERNAL_CODE_CROP_IMAGE = 6;
    public static final int READ_EXTERNAL_CODE_OPEN_CAMAER = 5;
    public static final int READ_FROM_CLOUD = 8;
    /**
     * Width and height in pixels requested from the crop screen.
     */
    private static final int SQUARE = 200;
    private static final String TAG = "DEVBASEINFOPRESENTER";
    public static final int WRITE_EXTERNAL_CODE = 4;
    private DevInfoChangeListener mDevInfoChangeListener;
    protected ITuyaDevice mDevice;
    protected ITuyaGroup mTuyaGroup;
    protected Context mContext;
    protected boolean isAdmin;
    protected String mDevId;
    protected long mGroupId;
    protected String mPanelName;
    /**
     * Room of the device or group, or -1 when it has none. getRoomBaseInfo refreshes it, and it is
     * sent to ConfigPositionActivity.
     */
    protected long currentRoomId = -1;
    /**
     * True when the screen shows a group; read from the extra_is_group intent extra and never
     * changed afterwards.
     */
    private boolean mDumpType;
    private DevBaseInfoModel mModel;
    private IDevBaseInfoView mIDevInfoView;
    /**
     * Icon choices from the last icon-list message. They are passed to IconChooseActivity and set
     * to null after a failure message.
     */
    private ArrayList<ProductImageBean> productImageBeans;
    /**
     * Name of the camera output file under getPicPath. openCamera and the camera result branch
     * must build the same path from it.
     */
    private String tempFileName = "img";
    /**
     * Starts as true and is replaced by the server's answer. When false, the device dialog adds a
     * reset-to-default entry; an upload sets it to false and a reset sets it back to true.
     */
    private boolean isDefaultIcon = true;
    private String currentRoomName = "";
    /**
     * Whether the device dialog offers the icon list; set from the icon-list messages in
     * handleMessage.
     */
    private boolean insertDefaultIcon = false;
    private DevBaseInfoUseCaseManager devBaseInfoUseCaseManager;
    private StatService statService;
    private ModifyGroupInfoInteractor mModifyGroupInfoInteractor;
    private ModifyDevInfoInteractor mModifyDevInfoInteractor;
    /**
     * File of the last cropImage call, kept so that a later write-permission grant can reopen the
     * crop on it.
     */
    private File pendingCropFile;

    /**
     * Reads the mode, ids and name from the intent extras. The context is cast to Activity by many
     * later methods.
     */
    public DevBaseInfoPresenter(Context context, Intent intent, IDevBaseInfoView iDevBaseInfoView) {
        this.mContext = context;
        this.mIDevInfoView = iDevBaseInfoView;
        this.mDumpType = intent.getBooleanExtra("extra_is_group", false);
        this.mModel = new DevBaseInfoModel(context, this.mHandler);
        this.mGroupId = intent.getLongExtra("extra_panel_group_id", -1);
        this.mPanelName = intent.getStringExtra("extra_panel_name");
        // Must come after the model is created, because getIsAdmin reads mModel. The admin flag is
        // fixed from here on, while getBaseInfo asks the model again.
        this.isAdmin = getIsAdmin();
        this.mDevId = intent.getStringExtra("intent_devid");
        devBaseInfoUseCaseManager = new DevBaseInfoUseCaseManager(context);
        statService = MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());
        // Only the interactor for the current mode exists. Device-only methods such as resetIcon,
        // isDefaultIcon and saveDevBitmapByBitmap therefore assume device mode, and
        // saveGroupBitmap assumes group mode.
        if (this.mDumpType) {
            GroupInfoRepositoryImpl groupInfoRepository = new GroupInfoRepositoryImpl(this.mContext);
            this.mModifyGroupInfoInteractor = new ModifyGroupInfoInteractorImpl(groupInfoRepository);
        } else {
            DeviceInfoRepositoryImpl devInfoRepository = new DeviceInfoRepositoryImpl(this.mContext);
            this.mModifyDevInfoInteractor = new ModifyDevInfoInteractorImpl(devInfoRepository);
            // Starts the async default-icon query. Until it answers, isDefaultIcon stays true and
            // the reset entry is hidden.
            isDefaultIcon();
        }
        // Only the name is taken here; currentRoomId stays -1 until getRoomBaseInfo runs through
        // updateData.
        RoomBean roomBean = getRoomBean();
        if (roomBean != null) {
            currentRoomName = roomBean.getName();
        }
    }

    /**
     * Device-side entry to the picture dialog, for admins only. When the device is in the cache,
     * the dialog is deferred: getIconListData starts, and handleMessage case 2 or 1 later shows
     * the dialog with or without the icon-list entry. Without a cached device, the dialog appears
     * at once using the current insertDefaultIcon.
     */
    private void checkDevSupportDefaultIconChoose() {
        if (!isAdmin) {
            return;
        }
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(getDevId());
        if (deviceBean != null) {
            String productId = deviceBean.getProductId();
            mModel.getIconListData(productId);
        } else {
            setDevImage();
        }
    }

    /**
     * Encodes as PNG at quality 100. It then re-encodes, lowering quality by 10 after each pass,
     * while the output in whole kilobytes exceeds size and quality is above 0. That allows at most
     * ten extra passes, at 100, 90, and so on down to 10.
     */
    private byte[] compressImageOnByteArray(Bitmap bitmap, int size) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
        // Integer division: with size 200, 205,823 bytes truncates to 200 and ends the loop, while
        // 205,824 bytes gives 201 and keeps it going.
        while (byteArrayOutputStream.toByteArray().length / 1024 > size && quality > 0) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
            quality -= 10;
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Opens the in-app crop screen only when the write permission is already granted; otherwise
     * checkSinglePermission is asked with request code 4, and onRequestPermissionsResult reopens
     * the crop for the same file once it is granted.
     */
    private void cropImage(File file) {
        pendingCropFile = file;
        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) mContext);
        boolean check = checkPermissionUtils.checkSinglePermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
        if (check) {
            // Request code 2 equals CHOOSE_FROM_LOCAL, so the result lands in that
            // onActivityResult case whichever source the picture came from.
            Intent intent = new Intent("com.syteno.action.CROP");
            // A null file, as passed by chooseFromLocal, leaves the intent without a data URI.
            if (file != null) {
                intent.setData(Uri.fromFile(file));
            }
            // return-data asks for the cropped bitmap in the result's data extra, which
            // saveDevBitmap and saveGroupBitmap read.
            intent.putExtra("return-data", true);
            intent.putExtra("outputX", SQUARE);
            intent.putExtra("outputY", SQUARE);
            intent.setClass(mContext, CropActivity.class);
            ((Activity) mContext).startActivityForResult(intent, 2);
        }
    }

    /**
     * Downloads the chosen cloud icon through Fresco and uploads it as the device picture. The
     * loading view is shown before subscribe and hidden when the result arrives;
     * saveDevBitmapByBitmap then manages it again.
     */
    private void getBitmapByUrl(String iconUrl) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconUrl))
                .setProgressiveRenderingEnabled(true)
                .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline
                .fetchDecodedImage(imageRequest, mContext);

        ProgressUtils.showLoadingViewFullPage(mContext);
        // UiThreadImmediateExecutorService runs the callbacks on the UI thread, so the spinner and
        // view calls are made there.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onFailureImpl(DataSource dataSource) {
                ProgressUtils.hideLoadingViewFullPage();
            }

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                ProgressUtils.hideLoadingViewFullPage();
                // The bitmap takes the same compress-and-upload path as a cropped picture,
                // including its null check and failure toast.
                saveDevBitmapByBitmap(bitmap);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private Uri getCaptureImageOutputUri(@NonNull Context context, File file) {
        Uri outputFileUri = Uri.fromFile(file);
        File getImage = context.getExternalCacheDir();
        if (getImage != null && Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
            outputFileUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileprovider", file);
        }
        return outputFileUri;
    }

    /**
     * Directory for the upload temp file, inside the deletable cache area and ending with a
     * separator.
     */
    private String getHeadPicPath() {
        return StorageUtil.getTuyaDeletableCacheDirectory() + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH
                + File.separator;
    }

    /**
     * Temp upload path, named per device id. Both save methods write the compressed image here and
     * then upload this file.
     */
    private String getHeadPicTempFilename() {
        return getHeadPicPath() + "temp" + getDevId();
    }

    /**
     * Any exception while building the path yields an empty string, which both callers treat as a
     * reason to stop. One example is getExternalFilesDir returning null inside getPicPath.
     */
    private String getPicFilename() {
        try {
            return getPicPath() + tempFileName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * From API 24 the app-specific Pictures directory is used, and before that the external cache
     * directory. Both end with the head-picture subpath and a separator.
     */
    private String getPicPath() {
        String picturePath;
        if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
            String name = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            picturePath = name + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator;
        } else {
            picturePath = StorageUtil.getExternalCacheDirectory(mContext, "") + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator;
        }
        return picturePath;
    }

    /**
     * Refreshes both the room name and id, and resets them to an empty string and -1 when no room
     * is found.
     */
    private void getRoomBaseInfo() {
        RoomBean bean = getRoomBean();
        if (bean != null) {
            currentRoomName = bean.getName();
            currentRoomId = bean.getRoomId();
        } else {
            currentRoomName = "";
            currentRoomId = -1;
        }
    }

    /**
     * Looks up by group id only in group mode with an id other than -1, and by device id
     * otherwise. Returns null when the family service is not registered.
     */
    private RoomBean getRoomBean() {
        RoomBean roomBean = null;
        AbsFamilyService familyService =
                MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            if (mDumpType && mGroupId != -1) {
                roomBean = familyService.getRoomBeanByGroupIdFromCurrentFamily(mGroupId);
            } else {
                roomBean = familyService.getRoomBeanByDevIdFromCurrentFamily(mDevId);
            }
        }
        return roomBean;
    }

    /**
     * Creates the picture directory if it is missing; returns true when it already existed or
     * mkdirs succeeded.
     */
    private boolean mkHeadPicDirs() {
        boolean isExist = true;
        File file = new File(getPicPath());
        if (!file.exists()) {
            isExist = file.mkdirs();
        }

        return isExist;
    }

    /**
     * Forwards the new group name to the device service when it is registered, and does nothing
     * otherwise.
     */
    private void onGroupNameChanged(long groupId, String name) {
        AbsDeviceService deviceService =
                MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.onGroupNameChanged(groupId, name);
        }
    }

    /**
     * Expects the camera and read permissions to be held already; chooseFromCamera checks them.
     * Any earlier file at the target path is deleted before the camera is asked to write there.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
            // On API 24 and up the receiving app gets read access to the URI handed over in
            // EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        String picFilename = getPicFilename();
        if (TextUtils.isEmpty(picFilename)) {
            return;
        }
        File file = new File(picFilename);
        if (file.exists()) {
            FileUtil.deleteFileSafely(file);
        }

        // The directory must exist before the camera writes the full-size photo into it.
        mkHeadPicDirs();//建文件夹
        Uri outputFileUri = getCaptureImageOutputUri(mContext, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        ((Activity) mContext).startActivityForResult(intent, CHOOSE_FROM_CAMERA);
    }

    /**
     * Drops the event when no statistics service was found at construction.
     */
    private void postEvent(String eventName, Map<String, String> event) {
        if (statService != null) {
            statService.event(eventName, event);
        }
    }

    /**
     * Needs mDevice, which only updateDataTool creates; without it nothing is registered and no
     * image updates arrive.
     */
    private void registerDeviceListener() {
        if (mDevice == null) {
            return;
        }
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDevInfoUpdate(String devId) {
                DeviceBean deviceBean =
                        BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
                // Only a cached device with a non-empty icon URL replaces the shown image; the
                // other callbacks do nothing.
                if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getIconUrl())) {
                    mIDevInfoView.updateDeviceImg(getDevId(), deviceBean.getIconUrl());
                }
            }

            @Override
            public void onDpUpdate(String devId, String dpStr) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }


            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }
        });
    }

    /**
     * Fetches the group from the core cache by mGroupId and keeps it in mTuyaGroup. Only group
     * info updates reach the view, which gets the group icon URL under the current device id.
     */
    private void registerGroupListener() {
        mTuyaGroup = BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(mGroupId);
        mTuyaGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dps) {

            }

            @Override
            public void onDpUpdate(long groupId, String dpStr) {

            }


            @Override
            public void onGroupInfoUpdate(long groupId) {
                GroupBean groupBean =
                        BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId);
                if (groupBean != null) {
                    mIDevInfoView.updateDeviceImg(getDevId(), groupBean.getIconUrl());
                }
            }

            @Override
            public void onGroupRemoved(long groupId) {

            }
        });
    }

    /**
     * Builds the entries in a fixed order: camera, then the icon list if insertDefaultIcon, then
     * local pictures, then reset when the current icon is not the default.
     */
    private void setDevImage() {
        if (!isAdmin) {
            return;
        }
        PanelLogRecorder.getInstance().handleLog(8, null);

        ArrayList<String> temp = new ArrayList<>();
        temp.add(mContext.getString(R.string.my_profile_choose_pic_from_camera));

        if (insertDefaultIcon) {
            temp.add(mContext.getString(R.string.ty_device_select_icon));
        }

        temp.add(mContext.getString(R.string.my_profile_choose_pic_from_local));

        if (!isDefaultIcon) {
            temp.add(mContext.getString(R.string.panel_reset_default_icon));
        }

        String[] array = temp.toArray(new String[temp.size()]);
        FamilyDialogUtils.showBottomChooseDialog(mContext, array, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int position) {
                // compensate maps positions back to actions. With the icon list: 0 camera, 1 icon
                // list, 2 local (after ++compensate), 3 reset. Without it compensate is 0, the
                // icon-list test can only match 0 (already taken by camera), and ++compensate
                // makes 1 local and 2 reset.
                int compensate = 0;
                if (insertDefaultIcon) {
                    compensate = 1;
                }
                if (position == 0) {//camera
                    chooseFromCamera();
                } else if (position == compensate) {//default icon
                    chooseFromIconList();
                } else if (position == ++compensate) {//picture
                    chooseFromLocal();
                } else {//reset default icon
                    resetIcon();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Groups get a two-entry dialog for admins: position 0 opens the camera, and any other
     * position picks a local picture.
     */
    private void setGroupImage() {
        if (!isAdmin) {
            return;
        }
        PanelLogRecorder.getInstance().handleLog(8, null);
        FamilyDialogUtils.showBottomChooseDialog(
                mContext,
                new String[]{
                        mContext.getString(R.string.my_profile_choose_pic_from_camera),
                        mContext.getString(R.string.my_profile_choose_pic_from_local)
                },
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int position) {
                        if (position == 0) {
                            chooseFromCamera();
                        } else {//library
                            chooseFromLocal();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    /**
     * Both checks use code 5, so onRequestPermissionsResult re-enters here after either prompt.
     * openCamera runs only when both requestPermission calls return true.
     */
    public void chooseFromCamera() {
        if (CheckPermissionUtils.requestPermission((Activity) mContext,
                android.Manifest.permission.CAMERA, READ_EXTERNAL_CODE_OPEN_CAMAER,
                mContext.getString(R.string.ty_set_photo))) {
            if (CheckPermissionUtils.requestPermission((Activity) mContext,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE_OPEN_CAMAER,
                    mContext.getString(R.string.ty_set_read_external_permission))) {
                openCamera();
            }
        }
    }

    /**
     * Sends along the product images from the last icon-list message. The chosen URL comes back
     * through onActivityResult with result code READ_FROM_CLOUD.
     */
    public void chooseFromIconList() {
        Intent intent = new Intent(mContext, IconChooseActivity.class);
        intent.putExtra("device_id_intent", getDevId());
        intent.putExtra("data_intent", productImageBeans);
        ((Activity) mContext).startActivityForResult(intent, CHOOSE_FROM_CLOUD);
    }

    /**
     * Log code 7 is recorded only once the read check passes. Code 6 lets
     * onRequestPermissionsResult retry this method.
     */
    public void chooseFromLocal() {
        if (CheckPermissionUtils.requestPermission((Activity) mContext,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE_CROP_IMAGE,
                mContext.getString(R.string.ty_set_photoalbum))) {
            PanelLogRecorder.getInstance().handleLog(7, null);
            cropImage(null);
        }
    }

    /**
     * Loads the menu rows for the group or the device and asks whether the icon row should show.
     * All three requests ignore errors, which leaves the view as it was.
     */
    public void getBaseInfo() {
        if (mDumpType) {
            devBaseInfoUseCaseManager.getGroupMenuList(mGroupId, getIsAdmin(), new ITuyaResultCallback<List<MenuBean>>() {
                @Override
                public void onSuccess(List<MenuBean> result) {
                    mIDevInfoView.updateData(result);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
        } else {
            // The device id is read again from the host activity's intent, under the same extra as
            // mDevId. A blank id skips the menu load, but the icon query below still runs.
            final String devId = ((Activity) mContext).getIntent().getStringExtra("intent_devid");
            if (!TextUtils.isEmpty(devId)) {
                devBaseInfoUseCaseManager.getDevMenuList(devId, getIsAdmin(), new ITuyaResultCallback<List<MenuBean>>() {
                    @Override
                    public void onSuccess(List<MenuBean> result) {
                        mIDevInfoView.updateData(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
            }
        }
        devBaseInfoUseCaseManager.isSupportShowIcon(new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The icon is only ever shown here, never hidden.
                if (result) {
                    mIDevInfoView.showIcon();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    public String getDevId() {
        return mDevId;
    }

    /**
     * Asks the model each time, unlike the isAdmin field, which is fixed at construction.
     */
    public boolean getIsAdmin() {
        return mModel.getIsAdmin();
    }

    public DevBaseInfoModel getModel() {
        return mModel;
    }

    /**
     * Request code 1005 brings the result back to onActivityResult, which reloads the room info
     * through updateData.
     */
    protected void gotoConfigDevicePosition() {
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_action_deviceid", getDevId());
        bundle.putLong("intent_action_roomid", currentRoomId);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 1005);
    }

    /**
     * Group variant of gotoConfigDevicePosition, sending the group id and using request code 1006.
     */
    protected void gotoConfigGroupPosition() {
        Intent intent = new Intent(mContext, ConfigPositionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("intent_action_groupid", mGroupId);
        bundle.putLong("intent_action_roomid", currentRoomId);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 1006);
    }

    /**
     * Cases 2 and 1 answer the icon-list request. Case 2 stores the ProductImageBean list from the
     * Result and offers the icon-list entry only when the list has items. Case 1 clears the list.
     * Both then open the device picture dialog. Every message is also passed to
     * super.handleMessage, whose value is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOASTE:
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
            case MSG_TITLE_CHANGE_SUCC:
                Result result = (Result) msg.obj;
                // Both rename paths put the new name in the Result. updateData then hands it to
                // the change listener together with the refreshed room.
                mPanelName = (String) result.getObj();
                updateData();
                break;
            case 2:
                ArrayList<ProductImageBean> responseData = (ArrayList<ProductImageBean>) ((Result) msg.obj).obj;
                productImageBeans = responseData;
                if (productImageBeans != null && productImageBeans.size() > 0) {
                    insertDefaultIcon = true;
                } else {
                    insertDefaultIcon = false;
                }
                setDevImage();
                break;
            case 1:
                productImageBeans = null;
                insertDefaultIcon = false;
                setDevImage();
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * Async. On error a tip is shown and the flag falls back to true, which hides the reset entry.
     */
    public void isDefaultIcon() {
        mModifyDevInfoInteractor.isDefaultIcon(mDevId, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                L.d(TAG, "error:" + errorMessage);
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                isDefaultIcon = true;
            }

            @Override
            public void onSuccess(Boolean result) {
                L.d(TAG, "default icon:" + result);
                isDefaultIcon = result;
            }
        });
    }

    /**
     * The icon-list reply is checked first because it carries result code READ_FROM_CLOUD, not
     * RESULT_OK. Every other request needs RESULT_OK and is ignored otherwise.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_FROM_CLOUD && resultCode == READ_FROM_CLOUD) {
            String url = data.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                getBitmapByUrl(url);
            }
            return;
        }

        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils((Activity) mContext);
        boolean result;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1005:
                    updateData();
                    break;
                case 1006:
                    updateData();
                    break;
                case CHOOSE_FROM_CAMERA:
                    // Rebuilds the path openCamera wrote to. amendRotatePhoto returns the path to
                    // crop, and the crop screen then reports back under CHOOSE_FROM_LOCAL.
                    String picFilename = getPicFilename();
                    if (TextUtils.isEmpty(picFilename)) {
                        return;
                    }
                    picFilename = PhotoBitmapUtils.amendRotatePhoto(picFilename, Uri.fromFile(new File(picFilename)), mContext);
                    cropImage(new File(picFilename));
                    break;
                case CHOOSE_FROM_LOCAL:
                    // The cropped picture is saved only if this read-permission check returns
                    // true. Group mode uploads it to the group and device mode to the device.
                    result = checkPermissionUtils.checkSinglePermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE);
                    if (result) {
                        if (mDumpType) {
                            saveGroupBitmap(data);
                        } else {
                            saveDevBitmap(data);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * After the base cleanup, releases the device instance, if updateDataTool created one, and the
     * model.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDevice != null) {
            mDevice.onDestroy();
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    /**
     * Image views open the group or the device picture flow, and each flow returns early for
     * non-admins. Rename and position actions are gated on isAdmin here. Group rename uses the
     * overload with a null callback; device rename uses the plain one.
     */
    public void onItemClick(int viewId) {
        if (viewId == R.id.action_show_group_img || viewId == R.id.sd_panel_base_info_dev_img
                || viewId == R.id.action_show_dev_img) {
            if (mDumpType) {
                setGroupImage();
            } else {
                checkDevSupportDefaultIconChoose();
            }
        } else if (viewId == R.id.action_group_rename) {
            if (isAdmin) {
                showRenameDialog(null);
            }
        } else if (viewId == R.id.action_rename) {
            if (isAdmin) {
                showRenameDialog();
            }
        } else if (viewId == R.id.action_group_position) {
            if (isAdmin) {
                gotoConfigGroupPosition();
            }
        } else if (viewId == R.id.action_dev_position) {
            if (isAdmin) {
                PanelLogRecorder.getInstance().handleLog(5, null);
                gotoConfigDevicePosition();
            }
        }
    }

    /**
     * For the choose methods the grant results are ignored on purpose: re-entering the choose
     * method asks again and proceeds only if the permission is now held.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == READ_EXTERNAL_CODE_OPEN_CAMAER) {
            chooseFromCamera();
        } else if (requestCode == READ_EXTERNAL_CODE_CROP_IMAGE) {
            chooseFromLocal();
        } else if (requestCode == WRITE_EXTERNAL_CODE && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cropImage(pendingCropFile);
        }
    }

    /**
     * Device listening needs a non-blank device id and, inside registerDeviceListener, an mDevice.
     * Group listening needs a group id other than -1.
     */
    public void registerListener() {
        if (!StringUtils.isBlank(mDevId)) {
            registerDeviceListener();
        }

        if (mGroupId != -1) {
            registerGroupListener();
        }
    }

    /**
     * Device rename. Non-virtual mesh sub-devices are renamed through the mesh plugin by mesh id;
     * if that plugin is missing, nothing happens and neither callback fires. Every other device
     * uses mDevice, so updateDataTool must have run first.
     */
    protected void renameTitle(String value) {
        IResultCallback iResultCallback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                NetworkErrorHandler.showErrorTip(mContext, code, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                // mPanelName is set here at once and again from the handler message, which also
                // refreshes the listener and the room through updateData.
                mPanelName = value;
                AbsDeviceService deviceService =
                        MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
                if (deviceService != null) {
                    deviceService.onDeviceNameChanged(getDevId(), value);
                }

                Result result = new Result(value);
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TITLE_CHANGE_SUCC, result));
            }
        };

        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(getDevId());
        if (deviceBean != null && deviceBean.isMiveRen() && !deviceBean.isVirtual()) {
            ITuyaBlueMeshPlugin plugin = PluginManager.service(ITuyaBlueMeshPlugin.class);
            if (plugin != null) {
                plugin.newMiveRenDeviceInstance(deviceBean.getMeshId()).
                        renameMeshSubDev(deviceBean.getDevId(), value, iResultCallback);
            }
        } else {
            mDevice.renameDevice(value, iResultCallback);
        }


    }

    /**
     * Device mode only. On success the view gets the returned icon URL and the flag is set so the
     * reset entry is hidden next time.
     */
    public void resetIcon() {
        ProgressUtils.showLoadingViewFullPage(mContext);
        mModifyDevInfoInteractor.resetDefaultIcon(mDevId, new ITuyaDataCallback<String>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtils.hideLoadingViewFullPage();
                L.d(TAG, "error:" + errorMessage);
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                ProgressUtils.hideLoadingViewFullPage();
                mIDevInfoView.updateDeviceImg(getDevId(), result);
                isDefaultIcon = true;
            }
        });
    }

    /**
     * Reads the cropped bitmap from the data extra. A null intent or missing extras throw inside
     * the try, leave photo null, and lead to the failure toast in saveDevBitmapByBitmap.
     */
    public void saveDevBitmap(Intent data) {
        Bitmap photo = null;
        try {
            photo = (Bitmap) data.getExtras().get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveDevBitmapByBitmap(photo);
    }

    /**
     * Shared by crop results and cloud icons: compress against IMAGE_SIZE, write the temp file,
     * then upload it with the current name. A null bitmap or a failed write shows the failure
     * toast without a spinner. On success the icon is marked custom, so the reset entry appears.
     */
    public void saveDevBitmapByBitmap(Bitmap photo) {
        if (null == photo) {
            ToastUtil.shortToast(mContext, R.string.image_load_failure);
            return;
        }
        Bitmap bitmap = photo;
        byte[] b = compressImageOnByteArray(bitmap, IMAGE_SIZE);
        boolean result = FileUtil.byteToFile(b, getHeadPicTempFilename());
        if (result) {
            ProgressUtils.showLoadingViewFullPage(mContext);
            mModifyDevInfoInteractor.modifyDeviceImg(getDevId(), mPanelName, new File(getHeadPicTempFilename()), new ModifyDevInfoInteractor.ModifyDeviceImgCallback() {
                @Override
                public void onModifyDeviceImgFailure() {
                    ToastUtil.shortToast(mContext, R.string.image_load_failure);
                    ProgressUtils.hideLoadingViewFullPage();
                }

                @Override
                public void onModifyDeviceImgSuccess(String iconUrl) {
                    ProgressUtils.hideLoadingViewFullPage();
                    mIDevInfoView.updateDeviceImg(getDevId(), iconUrl);
                    isDefaultIcon = false;
                }
            });
        } else {//failed
            ToastUtil.shortToast(mContext, R.string.image_load_failure);
        }
    }

    /**
     * Group counterpart of the device save. It uses ImageUtil's compressor and modifyGroupImg,
     * leaves isDefaultIcon untouched, and updates the view under the current device id.
     */
    public void saveGroupBitmap(Intent data) {
        Bitmap photo = null;
        try {
            photo = (Bitmap) data.getExtras().get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == photo) {
            ToastUtil.shortToast(mContext, R.string.image_load_failure);
            return;
        }
        Bitmap bitmap = photo;
        byte[] b = ImageUtil.compressImageOnByteArray(bitmap, IMAGE_SIZE);
        boolean result = FileUtil.byteToFile(b, getHeadPicTempFilename());
        if (result) {
            ProgressUtils.showLoadingViewFullPage(mContext);
            mModifyGroupInfoInteractor.modifyGroupImg(
                    mGroupId,
                    new File(getHeadPicTempFilename()),
                    new ModifyGroupInfoInteractor.ModifyGroupImgCallback() {

                        @Override
                        public void onModifyGroupImgFailure() {
                            ToastUtil.shortToast(mContext, R.string.image_load_failure);
                            ProgressUtils.hideLoadingViewFullPage();
                        }

                        @Override
                        public void onModifyGroupImgSuccess(String iconUrl) {
                            ProgressUtils.hideLoadingViewFullPage();
                            mIDevInfoView.updateDeviceImg(getDevId(), iconUrl);
                        }
                    });
        } else {//failed
            ToastUtil.shortToast(mContext, R.string.image_load_failure);
        }
    }

    /**
     * The listener receives mPanelName on each updateData.
     */
    public void setDevInfoChangeListener(DevInfoChangeListener listener) {
        mDevInfoChangeListener = listener;
    }

    /**
     * Device rename dialog, prefilled with the current name. Returning false keeps the dialog
     * open; for an empty value the toast is posted through the handler as MSG_TOASTE.
     */
    protected void showRenameDialog() {
        FamilyDialogUtils.showInputNotEmptyDialog((Activity) mContext,
                mContext.getString(R.string.rename),
                "",
                "",
                mPanelName,
                mContext.getString(R.string.save),
                mContext.getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String value) {
                        if (value == null || value.length() == 0) {
                            mHandler.sendMessage(MessageUtil
                                    .getMessage(MSG_TOASTE, R.string.device_name_is_null));
                            return false;
                        }
                        // Both statistics events get the same one-entry map, keyed groupId in
                        // group mode and thingId otherwise. Log code 6 is recorded before the
                        // rename call.
                        Map<String, String> event = new HashMap<>(1);
                        if (mDumpType) {
                            event.put("groupId", String.valueOf(mGroupId));
                        } else {
                            event.put("thingId", mDevId);
                        }
                        postEvent("ty_90lcpu488l7n9a7hl6sfizm979016nxo", event);
                        postEvent("a5b0ac4086e5417d5d4b076d38bc66aa", event);
                        PanelLogRecorder.getInstance().handleLog(6, null);
                        renameTitle(value);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Refreshes the room info first so the view gets the current room name. The listener gets
     * mPanelName, which a rename message has just set.
     */
    public void updateData() {
        getRoomBaseInfo();
        if (mDevInfoChangeListener != null) {
            mDevInfoChangeListener.onDevInfoChange(mPanelName);
        }
        if (mIDevInfoView != null) {
            mIDevInfoView.updateDeviceLocation(currentRoomName);
        }
    }

    /**
     * Device mode only. The device instance is created inside runOnUiThread, which runs
     * immediately when already on the UI thread. No instance is made when the device plugin is
     * absent.
     */
    public void updateDataTool() {
        if (!mDumpType) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
                    if (devicePlugin != null) {
                        mDevice = devicePlugin.newDeviceInstance(getDevId());
                    }
                }
            });
        }
    }

    /**
     * Group rename dialog. The name is trimmed only for the empty check, and the untrimmed value
     * is what gets saved. The optional callback is passed on to renameTitle.
     */
    protected void showRenameDialog(final ISuccessCallback callback) {
        FamilyDialogUtils.showInputNotEmptyDialog((Activity) mContext,
                mContext.getString(R.string.rename),
                "",
                "",
                mPanelName,
                mContext.getString(R.string.save),
                mContext.getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String value) {
                        if (value.trim().isEmpty()) {
                            mHandler.sendMessage(MessageUtil
                                    .getMessage(MSG_TOASTE, com.syteno.stencil.R.string.device_name_is_null));
                            return false;
                        }
                        Map<String, String> event = new HashMap<>(1);
                        if (mDumpType) {
                            event.put("groupId", String.valueOf(mGroupId));
                        } else {
                            event.put("thingId", mDevId);
                        }
                        postEvent("ty_90lcpu488l7n9a7hl6sfizm979016nxo", event);
                        postEvent("a5b0ac4086e5417d5d4b076d38bc66aa", event);
                        renameTitle(value, callback);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Renames the group fetched from the core cache by mGroupId; errors only show a tip. On
     * success the caller's callback runs first, then the group-edit event, the device service
     * notice and the toast. Last, MSG_TITLE_CHANGE_SUCC updates mPanelName through the handler.
     */
    @SuppressLint("JavaChineseString")
    protected void renameTitle(final String value, final ISuccessCallback callback) {
        ITuyaGroup tuyaGroup = BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(mGroupId);
        tuyaGroup.renameGroup(value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                NetworkErrorHandler.showErrorTip(mContext, code, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(value);
                }
                EventSender.groupNameEdit();
                onGroupNameChanged(mGroupId, value);
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));

                Result result = new Result();
                result.obj = value;
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TITLE_CHANGE_SUCC, result));
            }
        });
    }
}
