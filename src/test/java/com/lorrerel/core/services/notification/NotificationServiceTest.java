/*
 * Checks that NotificationService listens on the shared event bus only while it runs. A
 * ShowNotificationEvent posted between start and destroy becomes a system notification carrying
 * the message's title and text. One posted after destroy produces nothing. The notifications are
 * read back from Robolectric's shadow NotificationManager.
 */
package com.lorrerel.core.services.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lorrerel.core.events.NotificationMessage;
import com.lorrerel.core.events.ShowNotificationEvent;
import com.lorrerel.profinanceapi.ServerApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void aShowNotificationEventBecomesANotificationWhileTheServiceRuns() {
        // create() and then startCommand with flags 0 and start id 1 bring the service to its
        // running state before any event is posted.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        ServerApi.getEventBus().post(new ShowNotificationEvent(new NotificationMessage("Alert", "EURUSD above 1.1")));
        // After destroy, the second event must add no notification; the single-entry assertion
        // below relies on this.
        service.destroy();
        ServerApi.getEventBus().post(new ShowNotificationEvent(new NotificationMessage("Alert", "after the service")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Each notification is rendered as "title: text" to compare against the posted
            // message.
            shown.add(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
        }
        assertEquals(Collections.singletonList("Alert: EURUSD above 1.1"), shown);
    }
}
