/*
 * Checks that isDeactivateOrderListButton leaves a row's modify and cancel buttons working for a
 * fresh order, and blocks them once the order's status is 2. The test puts the order's symbol and
 * account into the shared ServerApi cache and sets the connection state to 2. It builds a row
 * holding two CustomAlertButtons with the ids btnModify and btnClose, and each button's listener
 * counts taps. After the first check both taps count. After the second check neither tap counts,
 * and a toast is shown for each.
 */
package com.lorrerel.utils.list;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import com.lorrerel.MainApp;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderVerifyButtonTest {
    @After
    public void tearDown() {
        // ServerApi.INSTANCE is shared by every test in the run, so its connection state and
        // cached symbols and accounts are reset here.
        ServerApi.INSTANCE.getConnectionManager().setMState(0);
        ServerApi.INSTANCE.getDataCache().getSymbolMap().clear();
        ServerApi.INSTANCE.getDataCache().getAccounts().clear();
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void modifyAndCancelOfAFilledOrderAreRefusedWithTheReason() {
        ServerApi.INSTANCE.getConnectionManager().setMState(2);
        SymbolID id = new SymbolID(1, 7, false, 0);
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(id, new SymbolInfo(id, new Instrument(7)));
        Account account = new Account();
        account.setAccountId(3);
        ServerApi.INSTANCE.getDataCache().getAccounts().put(3, account);
        Order order = new Order(id);
        // Account id 3 matches the account put into the cache above.
        order.setAccountID(3);
        FrameLayout row = new FrameLayout(MainApp.context);
        CustomAlertButton modify = new CustomAlertButton(MainApp.context, null);
        // The ids must be set before the check runs, because the buttons are found in the row by
        // these ids.
        modify.setId(R.id.btnModify);
        CustomAlertButton cancel = new CustomAlertButton(MainApp.context, null);
        cancel.setId(R.id.btnClose);
        row.addView(modify);
        row.addView(cancel);
        AtomicInteger taps = new AtomicInteger();
        modify.setOnClickListener(v -> taps.incrementAndGet());
        cancel.setOnClickListener(v -> taps.incrementAndGet());

        new OrderVerifyButton().isDeactivateOrderListButton(row, order);
        modify.performClick();
        cancel.performClick();
        // The status is still the default here, so both taps reach the counting listeners: 0 + 2 =
        // 2.
        assertEquals(2, taps.get());

        order.setStatus(2);
        new OrderVerifyButton().isDeactivateOrderListButton(row, order);
        modify.performClick();
        cancel.performClick();
        assertEquals(2, taps.get());
        // The counter stays at 2, so neither tap reached its listener. The two toasts counted
        // since the test began are the two refusals, one per tap.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
