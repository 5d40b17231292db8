package com.tuya.smart.uispecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import android.widget.TextView;

import com.hlzn.smart.life.R;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.CustomDialog;
import com.tuya.smart.uispecs.component.dialog.FamilyDialog;
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.tuya.smart.uispecs.component.dialog.TitleManager;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The common dialogs hand the user's answer to their listener and close only when it agrees. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmAndCancelReachTheListener() {
        AlertDialog dialog = (AlertDialog) FamilyDialogUtils.showConfirmAndCancelDialog(activity, "t", "m",
                "yes", "no", new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        answers.add("confirm");
                        return answers.size() > 1;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        answers.add("cancel");
                        return true;
                    }
                });
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("[confirm, confirm]", answers.toString());
    }

    @Test
    public void confirmListenerOverloadAlsoOffersCancel() {
        AlertDialog dialog = (AlertDialog) FamilyDialogUtils.showConfirmAndCancelDialog(activity, "t", "m",
                (FamilyDialogUtils.ConfirmListener) () -> answers.add("confirm"));
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void inputDialogRefusesAnEmptyName() {
        AlertDialog dialog = (AlertDialog) FamilyDialogUtils.showInputNotEmptyDialog(activity, "Rename", "", "name",
                "", "Save", "Cancel", text -> answers.add(text));
        EditText input = findEdit(dialog);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        input.setText("Kitchen");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("[Kitchen]", answers.toString());
    }

    @Test
    public void builtDialogClosesOnlyWhenTheFooterListenerAgrees() {
        FooterConfirmAndCancelManager footer = new FooterConfirmAndCancelManager(activity, "Cancel", "Log out",
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        answers.add("confirm");
                        return answers.size() > 1;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                });
        CustomDialog dialog = FamilyDialog.Builder.create()
                .TitleBuild(new TitleManager(activity, "Log out now?", true))
                .FooterBuild(footer)
                .CancelBuild(false)
                .build()
                .show(activity);
        TextView confirm = dialog.findViewById(R.id.uispecs_dialog_confirm);
        assertEquals("Log out", confirm.getText().toString());
        confirm.performClick();
        assertTrue(dialog.isShowing());
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm, confirm]", answers.toString());
    }

    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) findEdit(dialog.getWindow().getDecorView());
    }

    private static android.view.View findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
