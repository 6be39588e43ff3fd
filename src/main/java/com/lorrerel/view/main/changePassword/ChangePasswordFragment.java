/*
 * Shows a change-password dialog whose OK button reads the current, new and confirmation passwords
 * and passes them to a lazily resolved presenter, and whose Cancel button dismisses it. The
 * password type travels as an enum ordinal in the fragment arguments: Companion.newInstance writes
 * it and onViewCreated reads it back before calling the presenter's init. Pause and resume are
 * forwarded to the presenter, onStart sizes the dialog window, and views are found through an
 * id-keyed cache that onDestroyView empties.
 */
package com.lorrerel.view.main.changePassword;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import com.lorrerel.ResourceIds;
import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utils.side.BundleKey;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.CustomEditText;
import com.lorrerel.view.mvp.BaseMvpDialogFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import org.koin.androidx.scope.LifecycleOwnerExtKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChangePasswordFragment extends BaseMvpDialogFragment implements ChangePasswordView {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangePasswordFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/changePassword/ChangePasswordPresenter;"))};
    public static final Companion Companion = new Companion();
    /**
     * The presenter is resolved on the first getChangePasswordPresenter call and the same instance
     * is returned after that.
     */
    private final Lazy presenter$delegate = LazyKt.lazy((Function0) new PresenterInitializer(this));
    /**
     * Stays null until the first getViewById call.
     */
    private HashMap _$_findViewCache;

    // Resolves the presenter from the activity's Koin scope on first access
    static final class PresenterInitializer extends Lambda implements Function0 {
        final ChangePasswordFragment fragment;

        PresenterInitializer(ChangePasswordFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return create();
        }

        public final ChangePasswordPresenter create() {
            // A current activity must exist when the presenter is first read, because resolution
            // happens here and not when the fragment is built.
            return (ChangePasswordPresenter) LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) this.fragment.getCurrentActivity()).get(Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), null, null);
        }
    }

    static final class OkClickListener implements View.OnClickListener {
        final ChangePasswordFragment fragment;

        OkClickListener(ChangePasswordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            ChangePasswordPresenter presenter = this.fragment.getChangePasswordPresenter();
            // The current password comes through the cached root-view lookup, while the other two
            // fields are read through the dialog directly.
            CustomEditText currentPasswordText = (CustomEditText) this.fragment.getViewById(ResourceIds.AppResourceIds.edCurrentPassword);
            // Throws if the field is missing from the layout, so OK cannot proceed without it.
            Intrinsics.checkExpressionValueIsNotNull(currentPasswordText, "edCurrentPassword");
            String currentPassword = String.valueOf(currentPasswordText.getText());
            Dialog dialog = this.fragment.getDialog();
            // Starts null so that a missing dialog or missing confirmation field leaves it null.
            Editable confirmEditable = null;
            CustomEditText newPasswordText;
            Editable newEditable;
            if (dialog != null
                    && (newPasswordText = (CustomEditText) dialog.findViewById(ResourceIds.AppResourceIds.edNewPasssword))
                    != null) {
                newEditable = newPasswordText.getText();
            } else {
                newEditable = null;
            }
            // With no dialog or field, newEditable is null and String.valueOf turns it into the
            // four-letter text "null", which is what the presenter then receives.
            String newPassword = String.valueOf(newEditable);
            Dialog confirmDialog = this.fragment.getDialog();
            if (confirmDialog != null) {
                CustomEditText confirmPasswordText = (CustomEditText) confirmDialog.findViewById(ResourceIds.AppResourceIds.edConfirmNewPassword);
                if (confirmPasswordText != null) {
                    confirmEditable = confirmPasswordText.getText();
                }
            }
            // Arguments go in the order current, new, confirmation.
            presenter.pressOk(currentPassword, newPassword, String.valueOf(confirmEditable));
        }
    }

    static final class CancelClickListener implements View.OnClickListener {
        final ChangePasswordFragment fragment;

        CancelClickListener(ChangePasswordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.dismiss();
        }
    }

    @Override
    public void clearViewCache() {
        // The cache may never have been created if no view was looked up.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    // Looks up views under the fragment's root view, caching them by id
    @Override
    public View getViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View cachedView = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null result is stored too, but a null hit fails this check, so a missing id is looked
        // up again on every call.
        if (cachedView == null) {
            View view = getView();
            // Before the root view exists, or after it is gone, this returns null without caching
            // anything.
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), cachedView);
        }
        return cachedView;
    }

    @Override
    public void closeFragment() {
        // Same effect as Cancel.
        dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public final ChangePasswordFragment newInstance(ChangePasswordType changePasswordType) {
            Intrinsics.checkParameterIsNotNull(changePasswordType, "changePasswordType");
            ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
            Bundle bundle = new Bundle();
            // Only the ordinal is stored, so reordering the enum constants changes which type a
            // saved argument reads back as.
            bundle.putInt(BundleKey.CHANGE_PASSWORD_TYPE.getKey(), changePasswordType.ordinal());
            changePasswordFragment.setArguments(bundle);
            return changePasswordFragment;
        }
    }

    @Override
    public BaseMvpPresenter getPresenter() {
        // Gives the base class the same lazily created presenter instance.
        return (BaseMvpPresenter) getChangePasswordPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the title is shown in txtTitle through setTitle instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window;
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Dialog dialog = getDialog();
        // Without a dialog or window at this point, the soft-input mode is left unchanged.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // The window pans to keep the focused field above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // attachToRoot is false; the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused after the fragment's own pause.
        getChangePasswordPresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed after the fragment's own resume.
        getChangePasswordPresenter().onResume();
    }

    @Override
    public void onStart() {
        int width;
        Window window;
        super.onStart();
        Dialog dialog;
        // Tablets get a fixed width from dialog_tablet_width, phones fill the screen width.
        if (CommonKt.isTablet$default(null, 1, null)) {
            dialog = getDialog();
            if (dialog == null) {
                return;
            }
            window = dialog.getWindow();
            if (window == null) {
                return;
            }
            width = getCurrentContext().getResources().getDimensionPixelSize(R.dimen.dialog_tablet_width);
        } else {
            dialog = getDialog();
            if (dialog == null) {
                return;
            }
            window = dialog.getWindow();
            if (window == null) {
                return;
            }
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The height fits the form; without a dialog or window the layout is left unchanged.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button) getViewById(ResourceIds.AppResourceIds.btnOk)).setOnClickListener(new OkClickListener(this));
        ((Button) getViewById(ResourceIds.AppResourceIds.btnCancel)).setOnClickListener(new CancelClickListener(this));
        // Missing arguments or a missing key fall back to CHANGE_PASSWORD; an ordinal outside the
        // enum's range throws.
        ChangePasswordType changePasswordType = ChangePasswordType.values()[getArguments() != null ? getArguments().getInt(BundleKey.CHANGE_PASSWORD_TYPE.getKey(), ChangePasswordType.CHANGE_PASSWORD.ordinal()) : ChangePasswordType.CHANGE_PASSWORD.ordinal()];
        // init runs only after both click listeners are attached.
        getChangePasswordPresenter().init(changePasswordType);
    }

    @Override
    public void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = (TextView) getViewById(ResourceIds.AppResourceIds.txtTitle);
        // Throws when the view is not created yet, because getViewById then returns null.
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtTitle");
        textView.setText(title);
    }

    protected ChangePasswordPresenter getChangePasswordPresenter() {
        Lazy presenter$delegate = this.presenter$delegate;
        KProperty property = $$delegatedProperties[0];
        // The first call runs PresenterInitializer; later calls return the stored presenter.
        return (ChangePasswordPresenter) presenter$delegate.getValue();
    }
}
