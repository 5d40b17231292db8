package com.tuya.smart.theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View;

import com.hlzn.smart.life.R;
import com.tuya.smart.api.SmartInitializer;
import com.tuya.smart.theme.config.type.DimenType;
import com.tuya.smart.uibizcomponents.home.nav.TYSceneNav;
import com.tuya.smart.uibizcomponents.iconfonts.TypefaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The theme gives its colour and size tokens and the colour resources that name them; the business components take their styles. */
@RunWith(RobolectricTestRunner.class)
public class TyThemeTest {

    @Test
    public void themeTokens() {
        Application app = RuntimeEnvironment.getApplication();
        SmartInitializer.init(app);
        TyTheme theme = TyTheme.INSTANCE;
        assertEquals(Color.parseColor("#F8F8F8"), theme.getB1());
        assertEquals(Color.parseColor("#FF5A28"), theme.getColor(app, R.color.ty_theme_color_m1));
        int text = theme.getColor(app, R.color.ty_theme_color_b6_n3);
        assertEquals(Color.BLACK & 0xFFFFFF, text & 0xFFFFFF);
        assertEquals(0x80, Color.alpha(text));
        assertEquals(text, theme.B6().getN3());
        assertEquals(12f, theme.getDimen(DimenType.P3), 0f);
        assertEquals(24f, theme.getDimen("T6.h"), 0f);
        assertEquals(12f, theme.getDimen("1.5P2"), 0f);
        assertEquals(0f, theme.getDimen("nope"), 0f);
    }

    @Test
    public void componentStylesLoadAtStartAndShapeTheirSubComponents() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();

        TYSceneNav nav = new TYSceneNav(app);
        nav.setHomeName("My home");
        assertEquals("My home", nav.getHomeName().toString());
        assertEquals(View.VISIBLE, nav.getHomeNameView().getVisibility());
        assertEquals(20 * app.getResources().getDisplayMetrics().density, nav.getHomeNameView().getTextSize(), 0.5f);
        assertEquals("\u25BE", nav.getArrowIconView().getText().toString());
        assertEquals(TypefaceManager.instance(app).getTypeface(null), nav.getArrowIconView().getTypeface());
    }
}
