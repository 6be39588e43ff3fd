/*
 * Checks DialogManager's confirmation dialog. Listeners registered in the builder lambda run on
 * the matching button, and opening a new confirmation dismisses the one still showing. Preferences
 * and the manager are initialised with a live Robolectric activity first. The manager gets only a
 * WeakReference, and the local variable keeps the activity reachable. Each listener appends to
 * calls, so the final list proves which listeners ran and in what order.
 */
package com.lorrerel.core.services;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.lorrerel.R;
import com.lorrerel.core.components.preferences.PreferencesComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    private Dialog confirm() {
        // The builder and listeners are Kotlin function types, so from Java each lambda must
        // return Unit.INSTANCE.
        DialogManager.INSTANCE.createConfirmation(dialog -> {
            dialog.okListener(() -> { calls.add("ok"); return Unit.INSTANCE; });
            dialog.cancelListener(() -> { calls.add("cancel"); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        // createConfirmation does not return the dialog, so the latest dialog Robolectric recorded
        // is taken instead.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmationOkRunsOkListenerCancelRunsCancelListenerAndANewOneReplacesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesComponent.INSTANCE.init(activity);
        DialogManager.INSTANCE.init(new WeakReference<>(activity));
        Dialog replaced = confirm();
        // The second confirmation opens while the first is still showing, so the first must be
        // dismissed.
        Dialog dialog = confirm();
        assertFalse(replaced.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        dialog = confirm();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        // There is exactly one "ok" and one "cancel". Dismissing the replaced dialog did not run
        // its cancel listener, or a third entry would appear.
        assertEquals(Arrays.asList("ok", "cancel"), calls);
    }
}
