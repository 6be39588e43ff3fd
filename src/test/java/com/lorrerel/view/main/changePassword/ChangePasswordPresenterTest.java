/*
 * Tests ChangePasswordPresenter directly, with its view replaced by a java.lang.reflect.Proxy
 * recorder and its route to login captured in routes, against a server started before each test.
 * logIn drives the real login activity from Launcher.launch so that the connection manager holds a
 * session. open attaches the view, then calls init and onResume in that order. stop pauses the
 * presenter, stops the connection, closes the server, clears the data cache and stops Koin,
 * because ServerApi's state is reached statically and is shared across tests.
 */
package com.lorrerel.view.main.changePassword;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lorrerel.Launcher;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.utradedelta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPresenterTest {
    private StandInServer server;
    private final List<String> calls = new ArrayList<>();
    private final List<String> routes = new ArrayList<>();
    /**
     * This lambda is the presenter's route back to login. Each call appends "login", so tests can
     * assert whether it ran and how often.
     */
    private final ChangePasswordPresenter presenter = new ChangePasswordPresenter(RuntimeEnvironment.getApplication(), () -> routes.add("login"));

    /** Logs in through the login form; the login screen then hands over to the main screen. */
    public static Activity logIn(String user, String password) throws InterruptedException {
        List<Activity> activities = Launcher.launch();
        // The last launched activity is the login screen. The result of waitFor is not checked, so
        // a login that never finishes shows up only in later assertions.
        Activity login = activities.get(activities.size() - 1);
        ((TextView) login.findViewById(R.id.edLogin)).setText(user);
        ((TextView) login.findViewById(R.id.edPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        Launcher.waitFor(login::isFinishing);
        return login;
    }

    /** A view that records the calls it gets, as "method:first argument". */
    @SuppressWarnings("unchecked")
    public static <V> V recorder(Class<V> type, List<String> calls) {
        // The proxy returns null for every method, so it suits only views whose methods return
        // void or an object type; a primitive return would fail on unboxing. A call with arguments
        // is recorded as "name:firstArg", and one without arguments as just "name".
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args != null ? ":" + args[0] : ""));
            return null;
        });
    }

    static String message() {
        // Returns "" when no dialog has been shown, so comparisons fail rather than throw. It
        // expects the latest dialog to have a txtMessage view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
    }

    /** The code the stand-in sent, once the dialog that asks for it is shown. */
    private String sentCode() throws InterruptedException {
        // The outbox must be non-empty and the code-entry dialog (the one with edValue) must be
        // up. The code is the first outbox entry with its leading "demo: " removed.
        assertTrue(Launcher.waitFor(() -> !server.outbox.isEmpty() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edValue) != null));
        return server.outbox.get(0).substring("demo: ".length());
    }

    private void enterCode(String code) {
        // Uses whichever dialog is latest, so it must be called while the code-entry dialog from
        // sentCode is on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edValue)).setText(code);
        dialog.findViewById(R.id.btnOk).performClick();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Before
    public void start() throws Exception {
        server = Launcher.startStandIn();
    }

    @After
    public void stop() throws Exception {
        // The presenter is paused first, so it stops working before the connection and server it
        // uses go away.
        presenter.onPause();
        ServerApi.getConnectionManager().stop();
        server.close();
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    private void open(ChangePasswordType type) {
        presenter.attachView(recorder(ChangePasswordView.class, calls));
        presenter.init(type);
        presenter.onResume();
    }

    @Test
    public void aWrongCodeIsTheServersErrorAndGoesBackToLogin() throws Exception {
        logIn("demo", "demo123");
        open(ChangePasswordType.CHANGE_PASSWORD);
        // Old password, new password and confirmation, in that order. A matching pair sends a
        // verification code to the server's outbox.
        presenter.pressOk("demo123", "n3wPass", "n3wPass");
        sentCode();
        enterCode("not the code");
        // A wrong code makes the presenter show the verification error string. Confirming that
        // dialog routes to login exactly once, and the connection manager must reach state 2 again
        // with the old password.
        assertTrue(Launcher.waitFor(() -> message().equals(text(R.string.PassChange_verification_error))));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("[login]", routes.toString());
        assertTrue("the old password still logs in", Launcher.waitFor(() -> ServerApi.getConnectionManager().getMState() == 2));
    }

    @Test
    public void validationWantsBothPasswordsAndAMatchingConfirmation() {
        Launcher.launch();
        // No login here: setPassword alone gives the presenter a current password, and each
        // pressOk result is read from the latest dialog.
        ServerApi.getConnectionManager().setPassword("demo123");
        open(ChangePasswordType.CHANGE_PASSWORD);
        // A new password made of a single space counts as not defined.
        presenter.pressOk("demo123", " ", " ");
        assertEquals(text(R.string.CHPWD_ERROR_NEW_PWD_NOT_DEFINED), message());
        presenter.pressOk("demo123", "abc", "abd");
        assertEquals(text(R.string.PassChange_validation_confirm), message());
        // init switches the type on the same presenter without reattaching the view or resuming.
        presenter.init(ChangePasswordType.CHANGE_TRADE_PASSWORD);
        presenter.pressOk("", "abc", "abc");
        assertEquals("the trading password skips the comparison, not the blank check", text(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID), message());
        // The comparison is exact: "abc " against "abc" is reported as a mismatch, so spaces are
        // not trimmed before comparing.
        presenter.pressOk("old", "abc ", "abc");
        assertEquals("a space that the confirmation lacks is a mismatch", text(R.string.PassChange_validation_confirm), message());
    }
}
