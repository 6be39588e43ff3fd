/*
 * Checks how AlertOperationPresenter.initAlert chooses between editing a stored alert and starting
 * a new one. Alert 7, with value 1.1 and a less-or-equal condition, is put in the shared alert
 * cache. Asking for id 7 gives a separate copy with the same id and value, and its condition is
 * shown as "≤". Asking for id 8, which is not in the cache, gives an alert with id 0, a
 * more-or-equal condition and an expiry later than now. The cache is cleared after the test,
 * because it is shared by every test.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.enums.AlertCondition;
import com.lorrerel.profinanceapi.records.Alert;
import com.lorrerel.view.main.alerts.createAlert.AlertOperationPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertOperationPresenterTest {
    @After
    public void tearDown() {
        ServerApi.getDataCache().getAlerts().clear();
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void aKnownAlertIsEditedAsACopyAndAnUnknownIdStartsANewAlertThatExpiresLater() {
        PreferencesComponent.INSTANCE.init(RuntimeEnvironment.getApplication());
        Alert stored = new Alert();
        stored.setAlertId(7);
        stored.setValue(1.1);
        stored.setCondition(AlertCondition.LESS_OR_EQUAL);
        ServerApi.getDataCache().getAlerts().put(7, stored);
        AlertOperationPresenter presenter = new AlertOperationPresenter(RuntimeEnvironment.getApplication());

        presenter.initAlert(7);
        assertNotSame(stored, presenter.getAlert());
        assertEquals(7, presenter.getAlert().getAlertId());
        assertEquals(1.1, presenter.getAlert().getValue(), 0);
        assertEquals("≤", presenter.getConditionObject().getValue());

        presenter.initAlert(8);
        assertEquals(0, presenter.getAlert().getAlertId());
        assertEquals(AlertCondition.MORE_OR_EQUAL, presenter.getAlert().getCondition());
        assertTrue(presenter.getAlert().getExpirationTime() > System.currentTimeMillis());
    }
}
