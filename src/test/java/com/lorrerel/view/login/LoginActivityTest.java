/*
 * Drives the login screen through Robolectric against the test server that Launcher.startStandIn
 * returns. Before each test the app is launched, and the last activity it opens is kept as the
 * login form. After each test the connection manager is stopped before the server closes, and Koin
 * is stopped. The private helpers fill the form and wait, or they read the error line or the
 * latest dialog's message. The tests cover the launch sequence, the language switch, a good login
 * and a failed one, password recovery with the key the server sends, an unreachable server and
 * login verification.
 */
package com.lorrerel.view.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.view.SplashActivity;
import com.lorrerel.view.customViews.CustomLoginField;
import com.lorrerel.view.main.MainActivity;

import org.junit.After;
import org.junit.Before;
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
    private StandInServer server;
    private Activity login;

    @Before
    public void start() throws Exception {
        // The server is started first, so that the app launched next has something to connect to.
        server = Launcher.startStandIn();
        List<Activity> activities = Launcher.launch();
        login = activities.get(activities.size() - 1);
    }

    @After
    public void stop() throws Exception {
        // The connection is stopped before the server socket closes, and Koin is stopped so the
        // next test's app can start it again.
        ServerApi.getConnectionManager().stop();
        server.close();
        ContextFunctionsKt.stopKoin();
    }

    private void logIn(String user, String password) throws InterruptedException {
        ((TextView) login.findViewById(R.id.edLogin)).setText(user);
        ((TextView) login.findViewById(R.id.edPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Either outcome ends the wait: the form finishing after a good login, or the error line
        // appearing. The result of waitFor is not checked here.
        Launcher.waitFor(() -> login.isFinishing() || login.findViewById(R.id.txtError).isShown());
    }

    private String error() {
        return ((TextView) login.findViewById(R.id.txtError)).getText().toString();
    }

    private void type(int field, String text) {
        ((CustomLoginField) login.findViewById(field)).setText(text);
    }

    private String alert() {
        // ShadowDialog returns the most recently shown dialog, even if it has since been
        // dismissed, and this line fails if no dialog was shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void launcherOpensLoginFormAndSplashFinishes() {
        // This test launches a second time on top of the setup's launch and checks that run's list
        // in order: the splash at index 0, already finishing, and the login form at index 1.
        List<Activity> activities = Launcher.launch();
        assertTrue(activities.get(0) instanceof SplashActivity);
        assertTrue(activities.get(0).isFinishing());
        assertTrue(activities.get(1) instanceof LoginActivity);
        assertTrue(activities.get(1).findViewById(R.id.edLogin).isShown());
        assertTrue(activities.get(1).findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void languageButtonSwitchesLanguage() {
        Button language = login.findViewById(R.id.btnLang);
        assertEquals("English", language.getText().toString());
        language.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the language list is chosen, and the looper is idled so the choice is applied.
        shadowOf(dialog.getListView()).performItemClick(1);
        ShadowLooper.idleMainLooper();
        // The login screen is started again with its own intent, so that the new language's
        // strings are loaded.
        Activity recreated = Launcher.start(login.getIntent());
        assertEquals("العربية", ((Button) recreated.findViewById(R.id.btnLang)).getText().toString());
        assertEquals("دخول", ((Button) recreated.findViewById(R.id.btnLogin)).getText().toString());
    }

    @Test
    public void loginReachesTheConnectedStateAndTheMainScreen() throws Exception {
        logIn("demo", "demo123");
        // After a good login the state is 2, and the server's data arrives: two accounts and six
        // instruments.
        assertEquals(2, ServerApi.getConnectionManager().getMState());
        assertEquals(2, ServerApi.getDataCache().getAccounts().size());
        assertEquals(6, ServerApi.getDataCache().getInstrumentsById().size());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void formShowsItsOwnCheckAndTheServersError() throws Exception {
        // An empty password is refused by the form's own check before any request. A wrong one is
        // refused by the server with its own message.
        logIn("demo", "");
        assertEquals(login.getString(R.string.login_empty_fields), error());
        logIn("demo", "wrong");
        assertEquals(login.getString(R.string.login_error_password), error());
    }

    @Test
    public void forgotPasswordSendsAKeyAndRecoveryChangesThePassword() throws Exception {
        login.findViewById(R.id.btnForgot).performClick();
        // Idling the looper lets the recovery form replace the login form before its fields are
        // looked up.
        ShadowLooper.idleMainLooper();
        type(R.id.edLogin, "demo");
        type(R.id.edEmail, "demo@example.com");
        login.findViewById(R.id.recoverBtn).performClick();
        assertTrue(Launcher.waitFor(() -> login.findViewById(R.id.edKey) != null));
        // The server records the mail it would send as "login: key". For example, "demo: K1" gives
        // the key "K1".
        String key = server.outbox.get(0).substring("demo: ".length());
        type(R.id.edKey, key);
        type(R.id.edNewPassword, "n3wPass");
        type(R.id.edConfirmPassword, "n3wPass");
        login.findViewById(R.id.changeBtn).performClick();
        // The wait ends when the login form is back, which is what follows a successful change.
        assertTrue(Launcher.waitFor(() -> login.findViewById(R.id.btnLogin) != null));
        assertEquals("The password was changed", alert());
        logIn("demo", "n3wPass");
        assertEquals(2, ServerApi.getConnectionManager().getMState());
    }

    @Test
    public void forgotPasswordTellsThatTheServerCannotBeReached() throws Exception {
        // The server is closed before the request, so the recovery call cannot connect.
        server.close();
        login.findViewById(R.id.btnForgot).performClick();
        ShadowLooper.idleMainLooper();
        type(R.id.edLogin, "demo");
        type(R.id.edEmail, "demo@example.com");
        login.findViewById(R.id.recoverBtn).performClick();
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(login.getString(R.string.сonnection_issue), alert());
    }

    @Test
    public void verificationAnswersForAKnownAndAnUnknownLogin() throws Exception {
        // The first tap opens the verification form, and the second tap, after the login is typed,
        // sends the request.
        login.findViewById(R.id.btnVerify).performClick();
        ShadowLooper.idleMainLooper();
        type(R.id.edVerifyLogin, "demo");
        login.findViewById(R.id.btnVerify).performClick();
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(login.getString(R.string.verify_done), alert());
        // The dialog is dismissed, but getLatestDialog keeps returning it, so the next wait
        // compares texts instead of waiting for a dialog to exist.
        ShadowDialog.getLatestDialog().dismiss();
        type(R.id.edVerifyLogin, "nobody");
        login.findViewById(R.id.btnVerify).performClick();
        // The wait ends once the latest dialog's message is no longer the success text.
        assertTrue(Launcher.waitFor(() -> !alert().equals(login.getString(R.string.verify_done))));
        assertEquals("Unknown login", alert());
    }
}
