package com.tuya.smart.uibizcomponents.basecontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tuya.smart.uibizcomponents.api.IUiBizBase;
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base of the business UI components: creates the view of each field marked @SubComponent (of
 * the field's type) and sets the field, before the component's own initialisation binds their
 * themes (TYUiBizThemeConfig.themeBind). The sub-components stand in a row in key order, centred
 * vertically.
 */
public abstract class UIBizCmpBaseContainer extends ConstraintLayout implements IUiBizBase {

    public UIBizCmpBaseContainer(Context context) {
        this(context, null);
    }

    public UIBizCmpBaseContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIBizCmpBaseContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSubComponents();
    }

    private void addSubComponents() {
        List<Field> fields = new ArrayList<>();
        for (Field field : getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(SubComponent.class)) {
                fields.add(field);
            }
        }
        Collections.sort(fields, (a, b) -> a.getAnnotation(SubComponent.class).key().compareTo(b.getAnnotation(SubComponent.class).key()));
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        View previous = null;
        for (Field field : fields) {
            View view;
            try {
                view = (View) field.getType().getConstructor(Context.class).newInstance(getContext());
                field.setAccessible(true);
                field.set(this, view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("sub-component " + field.getName() + " of " + getClass().getName(), e);
            }
            view.setId(View.generateViewId());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (previous == null) {
                params.startToStart = LayoutParams.PARENT_ID;
            } else {
                params.startToEnd = previous.getId();
                params.setMarginStart(margin);
            }
            params.topToTop = LayoutParams.PARENT_ID;
            params.bottomToBottom = LayoutParams.PARENT_ID;
            addView(view, params);
            previous = view;
        }
    }
}
