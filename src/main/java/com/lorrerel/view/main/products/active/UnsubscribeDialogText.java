/*
 * Stateless one-argument function, shared through INSTANCE, that maps any dialog to the localized
 * unsubscribe label; invoke casts its argument to IDialog, so an argument of another type throws
 * ClassCastException.
 */
package com.lorrerel.view.main.products.active;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.dialogs.IDialog;

final class UnsubscribeDialogText extends Lambda implements Function1 {
    public static final UnsubscribeDialogText INSTANCE = new UnsubscribeDialogText();

    UnsubscribeDialogText() {
        super(1);
    }

    /**
     * The dialog argument is ignored; the text depends only on the current localization.
     */
    public final String unsubscribeText(IDialog iDialog) {
        return LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe);
    }

    @Override
    public Object invoke(Object obj) {
        return unsubscribeText((IDialog) obj);
    }
}
