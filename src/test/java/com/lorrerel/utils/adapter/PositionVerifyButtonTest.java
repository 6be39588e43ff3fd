/*
 * Checks when PositionVerifyButton shows the modify button of a position row. The row holds only a
 * CustomAlertButton with the btnModify id, which isShowButton sets visible or gone. The account
 * with risk plan 5 is both the position's account and the current account in the shared cache, and
 * the symbol's risk plans decide per product type whether the position is close-only; tearDown
 * clears the current account.
 */
package com.lorrerel.utils.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import com.lorrerel.MainApp;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.records.RiskPlanEntry;
import com.lorrerel.profinanceapi.utils.collections.IntKeyMap;
import com.lorrerel.view.customViews.CustomAlertButton;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionVerifyButtonTest {
    @After
    public void tearDown() {
        ServerApi.INSTANCE.getDataCache().setCurrentAccount(null);
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void aCloseOnlyPositionOffersModifyOnlyWhenStopLossAndTakeProfitAreAllowed() {
        SymbolID id = new SymbolID(1, 7, false, 0);
        SymbolInfo symbol = new SymbolInfo(id, new Instrument(7));
        Account account = new Account();
        account.setRiskPlanId(5);
        ServerApi.INSTANCE.getDataCache().setCurrentAccount(account);
        Position position = new Position(id);
        position.setSymbolInfo(symbol);
        position.setAccount(account);
        FrameLayout row = new FrameLayout(MainApp.context);
        CustomAlertButton modify = new CustomAlertButton(MainApp.context, null);
        modify.setId(com.lorrerel.R.id.btnModify);
        row.addView(modify);

        // With only order type 2 forbidden and no risk plan, the button stays visible.
        symbol.getForbiddenOrderTypes().add(2);
        new PositionVerifyButton().isShowButton(row, position);
        assertEquals(View.VISIBLE, modify.getVisibility());

        IntKeyMap<RiskPlanEntry> plan = new IntKeyMap<>();
        // Keyed by the ordinal of the position's product type under plan 5; this entry together
        // with type 2 forbidden hides the button.
        plan.set(position.getProductType().ordinal(), new RiskPlanEntry(true));
        symbol.getRiskPlans().put(5, plan);
        new PositionVerifyButton().isShowButton(row, position);
        assertEquals(View.GONE, modify.getVisibility());

        // Clearing the forbidden types shows the button again although the close-only entry
        // remains.
        symbol.getForbiddenOrderTypes().clear();
        new PositionVerifyButton().isShowButton(row, position);
        assertEquals(View.VISIBLE, modify.getVisibility());
    }
}
