/*
 * Exercises the settings screens and the other entries of the More menu under Robolectric on the
 * main screen. Small helpers read the newest dialog's message, press its OK and run the looper,
 * fill in the three fields of a change-password form, scroll a settings row into view before
 * reading it, and read the balance line from the account panel's menu. Several tests change shared
 * state, such as the current account's read-only flag, the visible watchlist columns or a
 * password. The read-only test sets its flag back before it ends.
 */
package com.lorrerel.view.main.settings;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.models.processors.WatchlistColumn;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ConnectionEventType;
import com.lorrerel.view.main.MainScreenTestBase;
import com.lorrerel.view.main.settings.section.SettingsSectionPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings area's jobs, from the More menu of the main screen against the stand-in server. */
public class SettingsScreenTest extends MainScreenTestBase {


    private String text(int id) {
        return main.getString(id);
    }

    /**
     * Returns an empty string when the newest dialog has no txtMessage view, so waitFor loops that
     * compare the message keep polling instead of failing on null.
     */
    private static String message() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        return message == null ? "" : message.getText().toString();
    }

    private static void okLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Running the looper after OK lets the action the button starts finish before the next
        // step reads the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Fills in the change password form and presses OK. */
    private static void changePassword(Dialog form, String current, String changed) {
        ((TextView) form.findViewById(R.id.edCurrentPassword)).setText(current);
        ((TextView) form.findViewById(R.id.edNewPasssword)).setText(changed);
        ((TextView) form.findViewById(R.id.edConfirmNewPassword)).setText(changed);
        // Both new-password fields get the same text, so the new and confirm fields always match
        // in these tests.
        form.findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The settings row at a position, scrolled into view. */
    private View settingsRow(int position) {
        RecyclerView rows = main.findViewById(R.id.rvSettings);
        // Rows beyond the visible area have no view holder until they are scrolled in and laid
        // out, which is why the looper runs before findViewHolderForAdapterPosition.
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The balance line of the account figures that the account panel's menu shows. */
    private String panelBalance() {
        main.findViewById(R.id.btnAccountMenu).performClick();
        ShadowLooper.idleMainLooper();
        // The menu's message is split into lines, and the first line that starts with the balance
        // label and a colon is kept; the result is empty if no line matches.
        String balance = Arrays.stream(message().split("\n")).filter(line -> line.startsWith(text(R.string.ai_acc_balance) + ":"))
                .findFirst().orElse("");
        // The menu is dismissed so that each repeated call from waitFor opens a fresh menu and
        // reads its current figures.
        ShadowDialog.getLatestDialog().dismiss();
        return balance;
    }

    @Test
    public void settingsListsItsSectionsAndTheirRows() {
        more(0);
        assertEquals("SettingsFragment", onTop());
        RecyclerView rows = main.findViewById(R.id.rvSettings);
        assertEquals(Arrays.asList(text(R.string.settings_general), text(R.string.settings_language), "English",
                text(R.string.settings_secure_screen), text(R.string.settings_common)), Launcher.visibleTexts(rows).subList(0, 5));
        // The count includes each section header: general takes positions 0 to 2, common 3 to 6
        // and trading 7 to 14, which is where rows 6, 7, 8 and 13 below are found.
        assertEquals("general 3, common 4 and trading 8 rows", 15, rows.getAdapter().getItemCount());
        assertEquals(text(R.string.settings_trading), ((TextView) settingsRow(7).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(text(R.string.settings_price_offset), ((TextView) settingsRow(13).findViewById(R.id.txtTitle)).getText().toString());
        SettingsPresenter settings = new SettingsPresenter(main);
        // A new section presenter is built before and after the flag change, so each one reads the
        // account's flag as it is at that moment.
        int sections = new SettingsSectionPresenter(main, settings).getSectionList().size();
        AppSettings.AppSession.getInstance().getCurrentAccount().setReadOnly(true); // a read-only account has no trading section
        assertEquals(sections - 1, new SettingsSectionPresenter(main, settings).getSectionList().size());
        // Restores the shared session account so that later tests see the trading section again.
        AppSettings.AppSession.getInstance().getCurrentAccount().setReadOnly(false);
    }

    @Test
    public void theWatchlistColumnsRowWritesTheColumnsTheWatchlistReads() {
        more(0);
        LinearLayout columns = settingsRow(6).findViewById(R.id.layoutOptions);
        // The expected result after the two taps is full symbol name, description and bid, so the
        // description tap turns that column on and the ask tap turns it off.
        columns.getChildAt(WatchlistColumn.DESCRIPTION.ordinal()).performClick();
        columns.getChildAt(WatchlistColumn.ASK.ordinal()).performClick();
        assertEquals(Arrays.asList(WatchlistColumn.FULL_SYMBOL_NAME, WatchlistColumn.DESCRIPTION, WatchlistColumn.BID), AppSettings.Companion.getVisibleWatchlistColumns());
    }

    @Test
    public void confirmPlaceOrderOffPlacesTheOrderWithoutAskingAgain() throws Exception {
        more(0);
        View row = settingsRow(8);
        assertEquals(text(R.string.settings_confirm_place_order), ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        CheckBox confirm = row.findViewById(R.id.chkValue);
        assertTrue(confirm.isChecked());
        // Clicking the checked box turns order confirmation off before the order is placed.
        confirm.performClick();
        main.findViewById(R.id.navWatchlist).performClick();
        assertEquals("WatchlistFragment", onTop());
        addEurUsd();
        Dialog orderEntry = openOrderEntry();
        orderEntry.findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        // The newest dialog is still the order entry, so placing the order opened no confirmation
        // dialog.
        assertTrue("no confirmation dialog", ShadowDialog.getLatestDialog() == orderEntry);
        // The order shows up as one position in the data cache once it is processed, so the test
        // waits for it.
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1));
    }

    @Test
    public void changePasswordWantsTheOldOneThenTheSentCodeAndTheNewOneLogsIn() throws Exception {
        more(1);
        Dialog form = ShadowDialog.getLatestDialog();
        changePassword(form, "wrong", "n3wPass");
        assertEquals(text(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID), message());
        okLatestDialog();
        changePassword(form, "demo123", "n3wPass");
        // Waits both for the server to have sent its message and for the code-entry dialog to
        // appear.
        assertTrue(Launcher.waitFor(() -> !server.outbox.isEmpty() && ShadowDialog.getLatestDialog().findViewById(R.id.edValue) != null));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edValue)).setText(server.outbox.get(0).substring("demo: ".length()));
        // The code typed before this OK is the first outbox message with its "demo: " prefix cut
        // off.
        okLatestDialog();
        assertTrue(Launcher.waitFor(() -> message().equals(text(R.string.PassChange_ok))));
        assertFalse("nothing happens before OK", main.isFinishing());
        okLatestDialog();
        // Only the OK on the success message finishes the activity, and that activity has started
        // the login screen the test opens next.
        assertTrue(main.isFinishing());
        // Launcher.start launches the intent the finishing activity started, and the test logs in
        // there with the new password.
        Activity login = Launcher.start(shadowOf(main).getNextStartedActivity());
        assertTrue(login.getClass().getName(), Launcher.waitFor(() -> login.findViewById(R.id.edLogin) != null));
        ((TextView) login.findViewById(R.id.edLogin)).setText("demo");
        ((TextView) login.findViewById(R.id.edPassword)).setText("n3wPass");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(Launcher.waitFor(login::isFinishing));
        assertEquals(2, ServerApi.getConnectionManager().getMState());
    }

    @Test
    public void changeTradingPasswordReportsItsSuccess() throws Exception {
        more(2);
        // The event is posted before any password request is sent, so the form has nothing to
        // complete and must stay on top.
        ServerApi.getEventBus().post(new ConnectionEvent(ConnectionEventType.FINISH));
        ShadowLooper.idleMainLooper();
        assertEquals("a connection event without a request is no change", "ChangePasswordFragment", onTop());
        changePassword(ShadowDialog.getLatestDialog(), "trade123", "t7");
        assertTrue(Launcher.waitFor(() -> message().equals(text(R.string.change_trading_password_successfully))));
        okLatestDialog();
        // OK on the success message closes the form and returns to the More menu.
        assertEquals("MoreFragment", onTop());
    }

    @Test
    public void aboutShowsTheVersionAndBuildDate() {
        more(12);
        // The build date is a fixed millisecond timestamp formatted in the short date style of the
        // default locale, so the expected text follows whatever locale the test runs in.
        assertEquals(Arrays.asList(text(R.string.login_back), text(R.string.about_app_title), text(R.string.about_app_version), "3.98.6", text(R.string.about_app_build_date),
                DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(1622810012819L))),
                Launcher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void brokerInfoShowsTheSessionsTextOnLines() {
        more(11);
        // The broker text is expected as one string whose lines are joined by newlines.
        assertTrue(Launcher.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Stand-in broker\nTrading server on this machine\nsupport@example.com"));
    }

    @Test
    public void helpAndTradingCentralOpenTheirPagesInTheBrowser() {
        more(16);
        Dialog help = ShadowDialog.getLatestDialog();
        // Help loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        help.findViewById(R.id.btnBack).performClick();
        more(14);
        assertEquals("TradingCentralFragment", onTop());
        assertEquals("file:///android_asset/trading_central.html", shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
        // Trading Central is a fragment in the main layout rather than a dialog, so its back
        // button is found through its fragment tag.
        main.getSupportFragmentManager().findFragmentByTag("TradingCentralFragment").getView().findViewById(R.id.btnBack).performClick();
        assertEquals("MoreFragment", onTop());
    }

    @Test
    public void theBrokersLinksInMoreOpenTheirPagesInTheInAppBrowser() {
        // Each pair holds the title and the address expected for the menu entries 17 and 18 in
        // turn.
        String[][] links = {{"Economic calendar", "https://www.example.com/calendar"}, {"Market hours", "https://www.example.com/market-hours"}};
        for (int i = 0; i < links.length; i++) {
            more(17 + i);
            assertEquals("BrowserFragment", onTop());
            Dialog page = ShadowDialog.getLatestDialog();
            assertEquals(links[i][0], ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
            assertEquals(links[i][1], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            // Back returns to the More menu, so the next pass of the loop starts from the same
            // screen.
            page.findViewById(R.id.btnBack).performClick();
            assertEquals("MoreFragment", onTop());
        }
    }

    @Test
    public void aWithdrawalOfPartOfTheAvailableAmountLowersThePanelsBalance() throws Exception {
        more(13);
        Dialog withdrawal = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.withdrawal_available, "10000.0"), ((TextView) withdrawal.findViewById(R.id.txtAvailable)).getText().toString());
        TextView amount = withdrawal.findViewById(R.id.edAmount);
        // One cent above the available 10000.0 must be refused with the amount error on the field.
        amount.setText("10000.01");
        withdrawal.findViewById(R.id.btnOk).performClick();
        assertEquals(text(R.string.withdrawal_error_amount), amount.getError().toString());
        amount.setText("2500");
        withdrawal.findViewById(R.id.btnOk).performClick();
        assertFalse(withdrawal.isShowing());
        // A one-element array keeps the last balance read, so a failed wait reports it in its
        // message.
        String[] balance = {""};
        // 10,000 less the 2,500 withdrawn leaves 7,500.00; the panel is polled because the new
        // balance may arrive later.
        assertTrue(balance[0], Launcher.waitFor(() -> (balance[0] = panelBalance()).contains("7,500.00")));
    }

    @Test
    public void aWrongOldTradingPasswordIsRefused() throws Exception {
        more(2);
        changePassword(ShadowDialog.getLatestDialog(), "wrong", "t7");
        assertTrue(Launcher.waitFor(() -> message().equals(text(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID))));
        okLatestDialog();
        // A refused old password leaves the change-password form on top, ready for another
        // attempt.
        assertEquals("the form stays for another try", "ChangePasswordFragment", onTop());
    }
}
