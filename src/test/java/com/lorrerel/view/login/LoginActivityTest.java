package com.lorrerel.view.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.view.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void launcherOpensLoginFormAndSplashFinishes() {
        List<Activity> activities = Launcher.launch();
        assertEquals(2, activities.size());
        assertTrue(activities.get(0) instanceof SplashActivity);
        assertTrue(activities.get(0).isFinishing());
        Activity login = activities.get(1);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.edLogin).isShown());
        assertTrue(login.findViewById(R.id.edPassword).isShown());
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void languageButtonSwitchesLanguage() {
        List<Activity> activities = Launcher.launch();
        Activity login = activities.get(activities.size() - 1);
        Button language = login.findViewById(R.id.btnLang);
        assertEquals("English", language.getText().toString());
        language.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        ShadowLooper.idleMainLooper();
        Activity recreated = Launcher.start(login.getIntent());
        assertEquals("العربية", ((Button) recreated.findViewById(R.id.btnLang)).getText().toString());
        assertEquals("دخول", ((Button) recreated.findViewById(R.id.btnLogin)).getText().toString());
    }
}
