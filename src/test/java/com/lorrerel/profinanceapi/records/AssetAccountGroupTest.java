/*
 * Checks the figures an asset account group derives in recalculateValues from balance, P/L, fees
 * and margin, then its buying power before and after a margin status with an initial margin
 * coefficient is put in the shared cache for account 11.
 */
package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.instruments.InstrumentKey;
import com.lorrerel.profinanceapi.pfix.group.MarginCoefficientGroup;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AssetAccountGroupTest {
    @Test
    public void marginFiguresFollowFromBalanceAndRequirements() {
        Account account = new Account();
        account.setAccountId(11);
        account.setMarginWarningLevel(20);
        AssetAccountGroup group = new AssetAccountGroup();
        group.setBalance(10000);
        group.setGrossPL(200);
        group.setTodayFee(5);
        group.setPnlForMargin(-250);
        group.setInitMargin(1000);
        group.setBlockedForOrders(195);
        group.recalculateValues(account);
        // Equity adds the margin P/L to the balance, 10000 - 250 = 9750.
        assertEquals(9750, group.getAccountEquity(), 1e-9);
        assertEquals(10195, group.getProjectedBalance(), 1e-9);
        assertEquals(9000, group.getAvailableFunds(), 1e-9);
        assertEquals(2000, group.getMarginWarning(), 1e-9);
        // no maintenance margin: the risk level is 0, the initial margin share is still counted
        assertEquals(0, group.getRiskLevelPercent(), 1e-9);
        // The initial margin share is 1000 / 10000 = 10%.
        assertEquals(10, group.getInitialMarginReqPercents(), 1e-9);

        group.setMarginAvailable(1000);
        // With no margin status for account 11 in the cache, buying power is NaN.
        assertEquals(Double.NaN, group.calculateBuyingPower(account), 0);
        MarginStatus status = new MarginStatus();
        MarginInfo info = new MarginInfo();
        MarginCoefficientGroup coefficient = new MarginCoefficientGroup();
        coefficient.setInitMarginSize(0.25);
        info.getCoefficientGroups().add(coefficient);
        status.getMarginInfoMap().put(new InstrumentKey(-1, -1, -1L, -1L, -1, 1), info);
        ServerApi.INSTANCE.getDataCache().getMarginStatusByAccount().put(11, status);
        // With initial margin size 0.25, buying power is 1000 / 0.25 = 4000.
        assertEquals(4000, group.calculateBuyingPower(account), 1e-9);
    }
}
