/*
 * Two static helpers each build an event model and pass it to the inherited EventSender.send. One
 * model carries a Context for a guide-score check, and the other, with no arguments, asks for the
 * personal menu list to be refreshed.
 */
package com.tuya.smart.personal.base.event;

import android.content.Context;

import com.tuya.smart.personal.base.event.model.GuideScoreModel;
import com.tuya.smart.personal.ui.base.event.PersonalUpdateMenuListEventModel;
import com.syteno.stencil.event.EventSender;

/**
 * 事件sender，提供发送事件的函数，扩展自EventSender
 *
 */
public class PersonalEventSender extends EventSender{

    public static void sendCheckGuideScore(Context mContext) {
        GuideScoreModel model = new GuideScoreModel(mContext);
        EventSender.send(model);
    }

    public static void sendUpdateMenuList() {
        PersonalUpdateMenuListEventModel model = new PersonalUpdateMenuListEventModel();
        EventSender.send(model);
    }

}
