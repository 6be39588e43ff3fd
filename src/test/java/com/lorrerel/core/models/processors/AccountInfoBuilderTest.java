/*
 * Verifies that each AccountInfoData row reads the AssetAccountGroup field named beside it in
 * ROWS. Every instance field of type double or int gets a distinct value by reflection, so a row
 * that reads the wrong field shows a different number. The builder's first cell is parsed back and
 * compared, with TODAY_FEE expected negated.
 */
package com.lorrerel.core.models.processors;

import static org.junit.Assert.assertEquals;

import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoBuilderTest {
    // Each row and the AssetAccountGroup value its name says it shows.
    private static final String[][] ROWS = {
        {"POSITIONS", "positions"}, {"ORDERS", "orders"}, {"GROSS_PL", "grossPL"}, {"TRADES", "tradesToday"},
        {"TODAY_NET_PROFIT", "netPL"}, {"VOLUME", "tradeAmount"}, {"ACC_BALANCE", "balance"},
        {"ACC_STOCK_VALUE", "stocksValue"}, {"ACC_STOCK_ORDERS_REQ", "stockOrdersReq"}, {"ACC_OPTION_VALUE", "optionValue"},
        {"ACC_OPTION_PREMIUM_REQ", "optionPremiumReq"}, {"ACC_STOCKS_LIQUIDITY", "stocksLiquidity"},
        {"PROJECTED_BALANCE", "projectedBalance"}, {"MARGIN_AVAILABLE", "marginAvailable"}, {"INIT_MARGIN_REQ", "initMargin"},
        {"WARN_MARGIN_REQ", "warnMarginReq"}, {"MARGIN_BEFORE_WARNING", "marginBeforeWarning"}, {"MARGIN_WARNING", "marginWarning"},
        {"BLOCKED_BALANCE", "blockedSum"}, {"CACHE_BALANCE", "casheBalance"}, {"WITHDRAWAL_AVAILABLE", "withdrawalAvailable"},
        {"AVAILABLE_FUNDS", "availableFunds"}, {"INITIAL_MARGIN_REQ_PERCENT", "initialMarginReqPercents"},
        {"BLOCKED_FOR_STOCKS", "blockedForStocks"}, {"COLLATERAL", "collateral"},
        {"INITIAL_MARGIN_WITHOUT_WAIVED", "initialMarginWithoutWaived"}, {"TODAY_FEE", "todayFee"}};

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void eachRowReadsTheValueItsNameSays() throws Exception {
        AssetAccountGroup group = new AssetAccountGroup();
        // k rises for every non-static field, whatever its type, so the numeric fields get
        // distinct values starting at 101.
        int k = 0;
        for (Field field : AssetAccountGroup.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            k++;
            if (field.getType() == double.class) field.setDouble(group, 100 + k);
            if (field.getType() == int.class) field.setInt(group, 100 + k);
        }
        // assetPrecision is set to 2 after the loop, which had given it a value over 100.
        Field precision = AssetAccountGroup.class.getDeclaredField("assetPrecision");
        precision.setAccessible(true);
        precision.setInt(group, 2);
        AccountInfoBuilder builder = new AccountInfoBuilder(RuntimeEnvironment.getApplication());
        for (String[] row : ROWS) {
            Field field = AssetAccountGroup.class.getDeclaredField(row[1]);
            field.setAccessible(true);
            // Ints and doubles alike are read as Number: a field given 121 expects 121.0, or
            // -121.0 for TODAY_FEE.
            double expected = ((Number) field.get(group)).doubleValue() * (row[0].equals("TODAY_FEE") ? -1 : 1);
            ArrayList<SingleKeyItem> cells = new ArrayList<>();
            // A fresh Account is passed each time, and only the group carries values.
            builder.getAccountInfo(AccountInfoData.valueOf(row[0]), new Account(), group).addItemsTo(cells);
            // Grouping commas are removed before parsing, and only the first cell each row adds is
            // compared.
            assertEquals(row[0], expected, Double.parseDouble(cells.get(0).getValue().replace(",", "")), 1e-9);
        }
    }
}
