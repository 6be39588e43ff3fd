/*
 * Checks BaseRouter's back-stack handling on a bare FragmentActivity whose whole content is one
 * FrameLayout carrying the main_container id. Two navigateTo calls that differ only in their tag
 * should give two back-stack entries with the second fragment on screen. Two back(1) calls should
 * then pop only the second, leaving the first. The @After step stops Koin, so each test starts
 * with no Koin context running.
 */
package com.lorrerel.view.mvp;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorrerel.utradedelta.R;
import com.lorrerel.view.login.LoginRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseRouterTest {
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void screensOpenedWithTheDefaultsStackUpAndBackNeverPopsTheFirst() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.main_container);
        activity.setContentView(container);
        FragmentManager manager = activity.getSupportFragmentManager();
        BaseRouter router = new LoginRouter();
        router.init(new WeakReference<>(activity), new WeakReference<>(manager));
        BaseRouter.navigateTo(router, new Fragment(), "first", R.id.main_container, false, null, true, 56, null);
        BaseRouter.navigateTo(router, new Fragment(), "second", R.id.main_container, false, null, true, 56, null);
        // Fragment transactions are committed asynchronously, so the pending ones are run before
        // the back stack is counted.
        manager.executePendingTransactions();
        assertEquals(2, manager.getBackStackEntryCount());
        assertEquals("second", manager.findFragmentById(R.id.main_container).getTag());
        router.back(1);
        manager.executePendingTransactions();
        // The second back(1) leaves the count at 1, which shows that the first entry is not
        // popped.
        router.back(1);
        manager.executePendingTransactions();
        assertEquals(1, manager.getBackStackEntryCount());
        assertEquals("first", manager.findFragmentById(R.id.main_container).getTag());
    }
}
