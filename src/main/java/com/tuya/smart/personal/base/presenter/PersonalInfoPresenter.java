/*
 * Drives the personal-info screen by routing menu taps to nickname editing, phone binding,
 * temperature unit choice, time-zone picking or a router target, and by running the avatar flow
 * from camera or gallery through cropping to upload. The model is built with the base handler, so
 * its results come back as messages in handleMessage, which shows errors, saves a renamed nickname
 * or re-reads the menu list into the view. Avatar steps chain through startActivityForResult: a
 * camera shot is written to a per-user file, returns as CHOOSE_FROM_CAMERA and is sent to the crop
 * screen, whose CHOOSE_FROM_LOCAL result carries the bitmap that saveBitmap compresses, writes to
 * a temp file and uploads. These chains continue only if the host activity calls onActivityResult,
 * the permission-granted hooks, saveFile and onDestroy.
 */
package com.tuya.smart.personal.base.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.RouterConstants;
import com.tuya.smart.personal.base.activity.ChooseTimeZoneActivity;
import com.tuya.smart.personal.base.model.IPersonalInfoView;
import com.tuya.smart.personal.base.model.PersonalInfoModel;
import com.tuya.smart.personal.base.utils.SystemUtils;
import com.tuya.smart.safety.FlutterRoute;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FileUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.type.TemperatureUpdateModel;
import com.syteno.stencil.provider.TuyaGWDetailContentProvider;
import com.syteno.stencil.utils.CheckPermissionUtils;
import com.syteno.stencil.utils.ImageUtil;
import com.syteno.stencil.utils.StorageUtil;
import com.tuya.smart.utils.TemperatureUtils;

import java.io.File;

public class PersonalInfoPresenter extends BasePresenter {

    /**
     * Message code the presenter sends to itself to refresh the menu; handleMessage maps it, like
     * code 7, to updateMenuList.
     */
    private static final int WHAT_UPDATE_PERSONAL_INFO_LIST = 20;
    private static final String TAG = "PersonalInfoPresenter";
    /**
     * Edge length passed to the crop screen as both outputX and outputY.
     */
    private static final int SQUARE = 50;
    /**
     * Size argument given to ImageUtil.compressImageOnByteArray before the avatar is written to
     * the temp file.
     */
    private static final int IMAGE_SIZE = 200;
    /**
     * API level from which the capture output switches from a plain file URI to a FileProvider
     * content URI.
     */
    private static final int NOUGAT_VERSION = 24;
    private static final int RANDOM_ENLARGE_MULTIPLE = 100;
    private static final int POSITIVE_STYLE = 2;


    private final Activity mActivity;
    private IPersonalInfoView mView;
    private PersonalInfoModel mPersonalInfoModel;
    /**
     * An empty value or "style0" keeps phone binding on the URL router; any other value sends it
     * to the Flutter bind route.
     */
    private String mStyle;

    /**
     * Request codes matched in onActivityResult; CHOOSE_FROM_LOCAL is also the code used for the
     * crop screen's result, including after a camera shot.
     */
    public static final int CHOOSE_FROM_CAMERA = 1;
    public static final int CHOOSE_FROM_LOCAL = 2;
    public static final int CHOOSE_FROM_TIMEZONE = 4;
    /**
     * Crop result held back when the read-storage check fails at result time; saveFile uploads and
     * clears it, and onDestroy drops it.
     */
    private Intent mImageData;
    public static final int READ_EXTERNAL_CODE = 3;
    public static final int READ_EXTERNAL_CODE_OPEN_CAMAER = 5;
    public static final int READ_EXTERNAL_CODE_CROP_IMAGE = 6;


    /**
     * The camera opens only when both requestPermission calls return true; otherwise nothing is
     * launched here, and onCameraPermissionOpen can open it later. The dialog is dismissed after a
     * click on any view, not just the two choices.
     */
    public View.OnClickListener getClick(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.choose_from_camera == v.getId()) {
                    if (CheckPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA
                            , 13, mActivity.getString(R.string.ty_set_photo))) {
                        if (CheckPermissionUtils.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                                , READ_EXTERNAL_CODE_OPEN_CAMAER, mActivity.getString(R.string.ty_set_photoalbum))) {
                            openCamera();
                        }
                    }
                } else if (R.id.choose_from_local == v.getId()) {
                    chooseFromLocal();

                }
                dialog.dismiss();
            }
        };
    }

    public PersonalInfoPresenter(Activity activity, IPersonalInfoView view) {
        this.mActivity = activity;
        this.mView = view;
        // The model posts its results to mHandler, so they return through handleMessage on this
        // presenter.
        mPersonalInfoModel = new PersonalInfoModel(activity, mHandler);
    }

    public void onCameraPermissionOpen() {
        openCamera();
    }

    /**
     * Deletes any earlier capture for this user and makes sure the folder exists before the camera
     * writes its image to the uid-named file; the result comes back as CHOOSE_FROM_CAMERA.
     */
    private void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = new File(getHeadPicFilename());
        if (imageFile.exists()) {
            FileUtil.deleteFileSafely(imageFile);
        }
        mkHeadPicDirs();
        // Null when the external cache directory is unavailable; the intent then carries a null
        // output extra.
        Uri uri = getCaptureImageOutputUri(mActivity, imageFile);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(imageCaptureIntent, CHOOSE_FROM_CAMERA);
    }


    /**
     * Opens the crop screen with no source file after checking write storage when
     * SystemUtils.checkTargetVersion is true, and read storage otherwise; both requests share
     * READ_EXTERNAL_CODE_CROP_IMAGE, so onCropImagePermissionOpen resumes either.
     */
    public void chooseFromLocal() {
        if (SystemUtils.checkTargetVersion()) {
            if (CheckPermissionUtils.requestPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , READ_EXTERNAL_CODE_CROP_IMAGE, mActivity.getString(R.string.ty_set_photoalbum))) {
                cropImage(null);
            }
        } else {
            if (CheckPermissionUtils.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                    , READ_EXTERNAL_CODE_CROP_IMAGE, mActivity.getString(R.string.ty_set_photoalbum))) {
                cropImage(null);
            }
        }
    }

    public void onCropImagePermissionOpen() {
        cropImage(null);
    }

    /**
     * The crop screen gets a source URI only when a file is given, as after a camera shot; with
     * null it starts without data. It is asked to return the bitmap inline through return-data at
     * SQUARE by SQUARE, and its result comes back as CHOOSE_FROM_LOCAL.
     */
    private void cropImage(File targetFile) {
        Intent intent = new Intent("com.syteno.action.CROP");
        if (targetFile != null) {
            intent.setData(Uri.fromFile(targetFile));
        }
        intent.putExtra("return-data", true);
        intent.putExtra("outputX", SQUARE);
        intent.putExtra("outputY", SQUARE);
        intent.setClass(mActivity, CropActivity.class);
        mActivity.startActivityForResult(intent, CHOOSE_FROM_LOCAL);
    }


    /**
     * Only the presence of the external cache directory is checked; the returned URI always points
     * at imageFile. From API 24 it is a content URI under the "<package>.provider" authority, and
     * below that it is a file URI.
     */
    private static Uri getCaptureImageOutputUri(@NonNull Context context, File imageFile) {
        Uri outputFileUri = null;
        File getImage = context.getExternalCacheDir();
        if (getImage != null) {
            if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
                outputFileUri = FileProvider.getUriForFile(context, context.getApplicationContext()
                        .getPackageName() + ".provider", imageFile);
            } else {
                outputFileUri = Uri.fromFile(imageFile);
            }
        }
        return outputFileUri;
    }


    /**
     * Runs after message 2 reports a successful rename. It stores the new nickname through
     * saveUser, broadcasts the change, hides the loading view shown by reNickName, and schedules a
     * menu refresh.
     */
    private void saveNickName(String name) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        user.setNickName(name);
        TuyaHomeSdk.getUserInstance().saveUser(user);
        EventSender.personalInfoChanged();

        ProgressUtils.hideLoadingViewFullPage();
        mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
    }

    /**
     * Folder under the deletable cache directory, ending in a separator so that uid-based names
     * can be appended directly.
     */
    private String getHeadPicPath() {
        return StorageUtil.getTuyaDeletableCacheDirectory() + TuyaGWDetailContentProvider.CACHE_HEADPIC_PATH + File.separator;
    }

    private String getHeadPicFilename() {
        // For uid "abc" the camera file is "<folder>abc", while the temp upload file is
        // "<folder>tempabc".
        return getHeadPicPath() + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    private String getHeadPicTempFilename() {
        return getHeadPicPath() + "temp" + TuyaHomeSdk.getUserInstance().getUser().getUid();
    }

    private void mkHeadPicDirs() {
        File headPicDirs = new File(getHeadPicPath());
        if (!headPicDirs.exists()) {
            headPicDirs.mkdirs();
        }
    }


    /**
     * Codes 1, 5, 8 and 10000 carry a Result whose error is shown, and 1 and 10000 also hide the
     * loading view. Code 2 carries the new nickname, code 6 re-posts the refresh code, and 7 and
     * WHAT_UPDATE_PERSONAL_INFO_LIST rebuild the list. Every message is still passed on to the
     * base class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 1:
                result = (Result) msg.obj;
                ProgressUtils.hideLoadingViewFullPage();
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            case 2:
                result = (Result) msg.obj;
                saveNickName((String) result.getObj());
                break;
            case 5:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            case 6:
                mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
                break;
            case 7:
                updateMenuList();
                break;
            case 8:
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            case WHAT_UPDATE_PERSONAL_INFO_LIST:
                updateMenuList();
                break;
            case 10000:
                result = (Result) msg.obj;
                ProgressUtils.hideLoadingViewFullPage();
                NetworkErrorHandler.showErrorTip(mActivity, result.errorCode, result.error);
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * Expects the crop screen's bitmap under the "data" extra; a null intent or missing extras is
     * caught and ends in the image-failure toast. The bitmap is compressed, written to the temp
     * file and uploaded from that file, and both upload callbacks switch to the UI thread before
     * touching views.
     */
    public void saveBitmap(Intent data) {
        Bitmap bitmap = null;
        try {
            Bundle extras = data.getExtras();
            bitmap = (Bitmap) extras.get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            byte[] bytes = ImageUtil.compressImageOnByteArray(bitmap, IMAGE_SIZE);
            // Written to the temp name, so the uid-named camera file is left untouched.
            boolean byte2File =  FileUtil.byteToFile(bytes, getHeadPicTempFilename());
            if (byte2File) {
                ProgressUtils.showLoadingViewFullPage(mActivity);
                TuyaHomeSdk.getUserInstance().uploadUserAvatar(new File(getHeadPicTempFilename())
                        , new IBooleanCallback() {

                            @Override
                            public void onSuccess() {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventSender.personalInfoChanged();
                                        mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
                                        ProgressUtils.hideLoadingViewFullPage();
                                    }
                                });
                            }

                            @Override
                            public void onError(final String errorCode, final String error) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Error code "2309" shows the localized image-failure
                                        // text; any other code shows the server message as given.
                                        if (TextUtils.equals(errorCode, "2309")) {
                                            ToastUtil.shortToast(mActivity,mActivity.getString(R.string.image_load_failure) );
                                        }else {
                                            ToastUtil.shortToast(mActivity, error);
                                        }
                                        ProgressUtils.hideLoadingViewFullPage();
                                    }
                                });
                            }
                        });
            } else {
                ToastUtil.shortToast(mActivity, R.string.image_load_failure);
            }
        } else {
            ToastUtil.shortToast(mActivity, R.string.image_load_failure);
        }
    }

    /**
     * Uploads a crop result deferred by onActivityResult and clears it, so it is sent at most
     * once.
     */
    public void saveFile() {
        if (mImageData != null) {
            saveBitmap(mImageData);
            mImageData = null;
        }
    }

    /**
     * The loading view stays until handleMessage hides it, in saveNickName on success or for codes
     * 1 and 10000.
     */
    public void reNickName(String nickName) {
        ProgressUtils.showLoadingViewFullPage(mActivity);
        mPersonalInfoModel.reNickName(nickName);
    }

    /**
     * Non-OK results are ignored. A time-zone success reloads user info; a crop result is uploaded
     * now if the read-storage check passes, or else kept for saveFile; a camera result goes to the
     * crop screen using the file written by openCamera. Unknown request codes show the
     * network-error toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CheckPermissionUtils checkPermissionUtils = new CheckPermissionUtils(mActivity);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_FROM_TIMEZONE:
                    mPersonalInfoModel.updateUserInfo();
                    break;
                case CHOOSE_FROM_LOCAL:
                    //choose from local, use data
                    if (checkPermissionUtils.checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, READ_EXTERNAL_CODE)) {
                        saveBitmap(data);
                    } else {
                        mImageData = data;
                    }
                    break;

                case CHOOSE_FROM_CAMERA:
                    // taken by camera, crop the output file
                    cropImage(new File(getHeadPicFilename()));
                    break;
                case READ_EXTERNAL_CODE:
                    if (!checkPermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        saveBitmap(data);
                    }
                    break;
                default:
                    ToastUtil.showToast(mActivity, R.string.ty_network_error);
                    break;
            }
        }
    }

    /**
     * Re-reads the list from the model on every call instead of keeping a copy.
     */
    public void updateMenuList() {
        mView.updateItemList(mPersonalInfoModel.getMenuList());
    }

    /**
     * Also releases the model and drops any deferred image.
     */
    public void onDestroy() {
        super.onDestroy();
        mPersonalInfoModel.onDestroy();
        mImageData = null;
    }

    private void updateHeadPic() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // With no user or an empty headPic the view keeps its current picture.
        if (user != null) {
            String headPic = user.getHeadPic();
            if (!TextUtils.isEmpty(headPic)) {
                mView.updateHeadPic(headPic);
            }
        }
    }

    /**
     * Maps the item's tag to a local code and acts on it; any tag outside the four known ones
     * falls to the default branch, which routes only when the item's data is clickable and has a
     * target.
     */
    public void onMenuClick(MenuBean item) {

        User user = TuyaHomeSdk.getUserInstance().getUser();
        int menuType;
        String tag = item.getTag();
        switch (tag) {
            case "nick":
                menuType = 1;
                break;
            case "unit":
                menuType = 2;
                break;
            case "timeZone":
                menuType = 3;
                break;
            case "bind_phone":
                menuType = 0;
                break;
            default:
                menuType = -1;
                break;
        }
        switch (menuType) {
            case 1:
                mView.reNickName(mPersonalInfoModel.getNickName());
                break;
            case 0:
                // A user with no mobile number goes to the bind page, and one with a number goes
                // to the change page.
                String uri = TextUtils.isEmpty(user.getMobile()) ? "bind_cellphone" : "bind_cellphone_change";
                if (!TextUtils.isEmpty(mStyle) && !"style0".equals(mStyle)) {
                    FlutterRoute.Companion.bindRoute(mActivity, true, "");
                    break;
                } else {
                    UrlRouter.execute(mActivity, uri);
                }
                break;
            case 2:
                final String[] temperunit = new String[]{"℃", "℉"};
                int i;
                // Stops at the index of the current sign, e.g. "℉" gives i = 1; a sign matching
                // neither runs i to 2.
                for (i = 0; i < 2 && !TextUtils.equals(temperunit[i], TemperatureUtils.getTempUnitSign()); i++) {
                }

                FamilyDialogUtils.showBottomChooseDialog(mActivity, temperunit, new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onChoose(final int selectedIndex) {
                        // Index 0 maps to Celsius and any other index to Fahrenheit.
                        TempUnitEnum unitEnum = selectedIndex == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit;
                        TuyaHomeSdk.getUserInstance().setTempUnit(unitEnum, new IResultCallback() {


                            @Override
                            public void onError(String s, String errorMsg) {
                                //网络错误
                                NetworkErrorHandler.showErrorTip(mActivity, s, errorMsg);
                                LogUtil.i(TAG, "errorMsg is: " + errorMsg);
                            }

                            @Override
                            public void onSuccess() {
                                // The local unit changes only after the server accepts it;
                                // event-bus listeners and the dashboard action are then told, and
                                // the menu refreshes.
                                TemperatureUtils.setTempUnit(temperunit[selectedIndex]);
                                TuyaSdk.getEventBus().post(new TemperatureUpdateModel());
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "temperature_update");
                                bundle.putString("unit", temperunit[selectedIndex]);
                                UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "DashboardAction", bundle));
                                mHandler.sendEmptyMessage(WHAT_UPDATE_PERSONAL_INFO_LIST);
                            }
                        });
                    }
                });
                break;
            case 3:
                Intent zoneIntent = new Intent(mActivity, ChooseTimeZoneActivity.class);
                // Returns as CHOOSE_FROM_TIMEZONE, which reloads user info in onActivityResult.
                mActivity.startActivityForResult(zoneIntent, CHOOSE_FROM_TIMEZONE);
                break;
            default:
                if (item.getData().isClick() && item.getData().getTarget() != null) {
                    UrlRouter.execute(mActivity, RouterConstants.getUri(item.getData().getTarget()));
                }
                break;
        }
    }


}
