/*
 * Binds a family record to the Tuya home SDK, so deleting, renaming, relocating, fetching members
 * and answering an invitation each call the SDK first and change local state only inside the SDK's
 * success callback. Local state lives in the family data of the FamilyManager2 singleton, keyed by
 * family id, and the callbacks update it with del, put or putWithoutNotify. The rest of the app
 * learns of changes through EventLeFamilyMessage codes posted on the default EventBus, or through
 * a FamilyInvite callback for invitations. SDK errors are shown as toasts or passed to that
 * callback, and the local family data stays as it was.
 */
package cn.calvito.module.tuya.bean;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.FamilyInvite;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeUserInfo;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import logging.core.Logger2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * LeFamily subtype whose family id is used as the Tuya home id in every SDK call below.
 */
public class LeTuyaFamily extends LeFamily {

    @Override
    public void delete()
    {
        // The family is removed locally only after the server dismisses the home; on error a toast
        // shows the SDK's message and the family stays in the manager.
        TuyaHomeSdk.newHomeInstance(getFamilyId()).dismissHome(new IResultCallback()
        {
            @Override
            public void onError(String errorCode, String errorMessage)
            {
                ToastHelper.showToast(errorMessage);
            }

            @Override
            public void onSuccess()
            {//若删除的是当前家庭，切换到其他家庭或进入引导页
                if (getFamilyId() == FamilyManager2.getInstance().getCurrentFamilyId())
                {
                    // With at least two families, one remains after this one is removed, and list
                    // entry 0 after the del becomes current; e.g. families 7 and 9 with 7 current:
                    // deleting 7 connects 9 with reason "delete". If that entry is null, the
                    // current id is reset to 0.
                    if (FamilyManager2.getInstance().getFamilyData().size() >= 2)
                    {
                        FamilyManager2.getInstance().getFamilyData().del(getFamilyId());
                        LeFamily family = (LeFamily) FamilyManager2.getInstance().getFamilyData().getList().get(0);
                        if (family != null) FamilyManager2.getInstance().connectFamily(family,"delete");
                        else FamilyManager2.getInstance().setCurrentFamilyId(0L);
                    }
                    else
                    {
                        FamilyManager2.getInstance().getFamilyData().del(getFamilyId());
                        // No family remains, so the user is sent to the guide screen by its route
                        // path.
                        TipHelper.showMessage("/app/FamilyGuideActivity");
                        FamilyManager2.getInstance().getFamilyData().del(getFamilyId());
                    }
                }else{
                    // Deleting a family that is not current only drops it from the data; the
                    // current family stays connected.
                    FamilyManager2.getInstance().getFamilyData().del(getFamilyId());
                }
            }
        });
    }

    @Override
    public void queryMember()
    {
        Logger2.d("[queryMember]" + getName());
        // Members are fetched by home id; the result is stored on family objects and announced
        // with an event rather than returned.
        TuyaHomeSdk.getMemberInstance().queryMemberList(getFamilyId(), new ITuyaGetMemberListCallback()
        {
            @Override
            public void onError(String s, String s1)
            {
                Logger2.d("[queryMember]" + s1);
                // On failure the members are left untouched and a code-6 event with no payload is
                // posted instead of code 5.
                EventBus.getDefault().post(new EventLeFamilyMessage(6, null));
            }

            @Override
            public void onSuccess(List<MemberBean> list)
            {
                Logger2.d("[queryMember onSuccess]"+list.size());
                List<LeUserInfo> leuserInfos = new ArrayList<>();
                Gson gson = new Gson();
                // Each SDK member is logged as JSON and converted by TuyaAdapter.adaptUser in list
                // order; an empty result yields an empty member list, which still replaces the
                // previous one.
                for (MemberBean memberBean : list)
                {
                    Logger2.d("成员："+gson.toJson(memberBean));
                    leuserInfos.add(TuyaAdapter.adaptUser(memberBean));
                }
                setMembers(leuserInfos);
                // The members go to the family object the manager holds now (connecting the family
                // may have put a newer one there, with its rooms and devices); this one is stored only
                // when it holds none. No data-change notification: the code-5 event that follows is
                // the signal that they changed.
                LeFamily held = FamilyManager2.getInstance().getFamilyData().get(getFamilyId());
                if (held != null) {
                    held.setMembers(leuserInfos);
                } else {
                    FamilyManager2.getInstance().getFamilyData().putWithoutNotify(getFamilyId(), LeTuyaFamily.this);
                }
                EventBus.getDefault().post(new EventLeFamilyMessage(5, null));
            }
        });
    }

    public void addRoom() {

    }

    @Override
    public void reName(final String name)
    {
        // updateHome takes every field, so the current coordinates and location are sent unchanged
        // with the new name; the local name changes only after the server accepts it.
        TuyaHomeSdk.newHomeInstance(getFamilyId()).updateHome(name, getLon(), getLat(), getLocation(), new IResultCallback()
        {
            @Override
            public void onError(String errorCode, String errorMessage)
            {
                ToastHelper.showToast(errorMessage);
            }

            @Override
            public void onSuccess()
            {
                setName(name);
                FamilyManager2.getInstance().getFamilyData().put(getFamilyId(), LeTuyaFamily.this);
                // The whole family list is written to the scene cache so the new name is kept
                // there too; reSetLocation skips this step.
                cn.calvito.module.tuya.utils.TuyaSceneUtils.saveFamilyCache(FamilyManager2.getInstance().getFamilyData().getList());
                EventBus.getDefault().post(new EventLeFamilyMessage(8, null));
            }
        });
    }

    @Override
    public void reSetLocation(final String location)
    {
        Logger2.d("reSetLocation:" + location);
        // Same flow as reName with the location as the changed field; success stores it and posts
        // code 9.
        TuyaHomeSdk.newHomeInstance(getFamilyId()).updateHome(getName(), getLon(), getLat(), location, new IResultCallback()
        {
            @Override
            public void onError(String errorCode, String errorMessage)
            {
                ToastHelper.showToast(errorMessage);
            }

            @Override
            public void onSuccess()
            {
                setLocation(location);
                FamilyManager2.getInstance().getFamilyData().put(getFamilyId(), LeTuyaFamily.this);
                EventBus.getDefault().post(new EventLeFamilyMessage(9, null));
            }
        });
    }

    @Override
    public void reject(final FamilyInvite leFamilyInviteResultCallback)
    {
        // Declines the invitation with the accept flag false; a null callback is skipped. Success
        // reports true to the callback and leaves the family data unchanged.
        TuyaHomeSdk.getMemberInstance().processInvitation(getFamilyId(), false, new IResultCallback()
        {
            @Override
            public void onError(String errorCode, String errorMessage)
            {
                if (leFamilyInviteResultCallback != null)
                {
                    leFamilyInviteResultCallback.onError(errorMessage);
                }
            }

            @Override
            public void onSuccess()
            {
                if (leFamilyInviteResultCallback != null)
                {
                    leFamilyInviteResultCallback.onSuccess(true);
                }
            }
        });
    }

    @Override
    public void showInviteDilaog(Context context, final FamilyInvite leFamilyInviteResultCallback)
    {
        // The dialog appears only when the family state is 1; in any other state the method does
        // nothing and the callback is never called.
        if (getFamilyState()==1){
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.theme((FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")?Theme.DARK:Theme.LIGHT));
            builder.backgroundColor(context.getResources().getColor(R.color.public_theme_pager_bg));
            builder.title(context.getString(R.string.tuya_invite_family));
            // The message is the two string resources with the family name placed between them.
            builder.content(context.getString(R.string.tuya_family_invite_1)+ getName()+context.getString(R.string.tuya_family_invite_2));
            builder.positiveText(context.getString(R.string.tuya_accept));
            builder.negativeText(context.getString(R.string.tuya_reject_in));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    // Accepting sets the state to 2 and stores the family under its id only after
                    // the server confirms; the callback then gets true.
                    TuyaHomeSdk.getMemberInstance().processInvitation(getFamilyId(), true, new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            if (leFamilyInviteResultCallback != null) {
                                leFamilyInviteResultCallback.onError(errorMessage);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            setFamilyState(2);
                            FamilyManager2.getInstance().getFamilyData().put(getFamilyId(), LeTuyaFamily.this);
                            if (leFamilyInviteResultCallback != null) {
                                leFamilyInviteResultCallback.onSuccess(true);
                            }
                        }
                    });
                }
            });
            builder.onNegative(new MaterialDialog.SingleButtonCallback()
            {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                {
                    dialog.dismiss();
                    // On this path a confirmed decline removes the family from the manager's data
                    // and the callback receives false.
                    TuyaHomeSdk.getMemberInstance().processInvitation(getFamilyId(), false, new IResultCallback()
                    {
                        @Override
                        public void onError(String errorCode, String errorMessage)
                        {
                            if (leFamilyInviteResultCallback != null)
                            {
                                leFamilyInviteResultCallback.onError(errorMessage);
                            }
                        }

                        @Override
                        public void onSuccess()
                        {
                            FamilyManager2.getInstance().getFamilyData().del(getFamilyId());
                            if (leFamilyInviteResultCallback != null)
                            {
                                leFamilyInviteResultCallback.onSuccess(false);
                            }
                        }
                    });
                }
            });
            // Both buttons use the select-text color from the shared resource module.
            builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
            builder.show();
        }
    }
}
