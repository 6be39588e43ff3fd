/*
 * Shows the broker's branding text in a dialog fragment. The text comes from a BrokerInfoPresenter
 * that is resolved lazily from the Koin scope of the fragment's lifecycle owner. After
 * onCreateView inflates the layout, onViewCreated asks the presenter to initialise the view, which
 * calls back into setBrokerInfo to fill the text field, and then wires the back button to dismiss.
 * Views are looked up through a HashMap cache that is filled on first access and cleared in
 * onDestroyView.
 */
package com.lorrerel.view.main.brokerInfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.ResourceIds;
import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utils.extensions.DialogKt;
import com.lorrerel.view.mvp.BaseMvpDialogFragment;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;

public final class BrokerInfoFragment extends BaseMvpDialogFragment<BrokerInfoView, BrokerInfoPresenter> implements BrokerInfoView {
    private HashMap<Integer, View> viewCache;
    /**
     * Kotlin lazy runs this block once, on the first getValue, and later getPresenter calls return
     * the same instance.
     */
    private final Lazy<BrokerInfoPresenter> presenterDelegate = LazyKt.lazy(new Function0<BrokerInfoPresenter>() {
        @Override
        public BrokerInfoPresenter invoke() {
            Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) BrokerInfoFragment.this.getLifecycleOwner());
            // A null qualifier and null parameters ask the scope for the default, unqualified
            // BrokerInfoPresenter definition with no injection parameters.
            Qualifier qualifier = null;
            Function0 parameters = null;
            return (BrokerInfoPresenter) scope.get(Reflection.getOrCreateKotlinClass(BrokerInfoPresenter.class),
                    qualifier, parameters);
        }
    });
    public static final Companion Companion = new Companion();

    @Override
    protected BrokerInfoPresenter getPresenter() {
        return presenterDelegate.getValue();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The mask argument 1 makes getDialogWidth use its default for the first parameter, so
            // the null passed there is ignored.
            DialogKt.setDialogWidth(dialog, CommonKt.getDialogWidth$default(null, 1, null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is set here;
        // STYLE_NO_TITLE removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lorrerel.utradedelta.R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ADJUST_PAN moves the window up when the soft keyboard opens instead of resizing
                // it.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        return inflater.inflate(com.lorrerel.utradedelta.R.layout.fragment_broker_info, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the destroyed hierarchy from being returned once a
        // new view is created.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs once the view exists, so the setBrokerInfo callback can find txtBrokerInfo
        // through getViewById.
        getPresenter().initView();
        ImageButton btnBack = (ImageButton) getViewById(ResourceIds.id.btnBack);
        // The back button shows only when the fragment is displayed as a dialog; without a dialog
        // it is hidden.
        btnBack.setVisibility(getDialog() != null ? View.VISIBLE : View.GONE);
        ((ImageButton) getViewById(ResourceIds.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                dismiss();
            }
        });
    }

    @Override
    public void setBrokerInfo(String info) {
        TextView txtBrokerInfo = (TextView) getViewById(ResourceIds.id.txtBrokerInfo);
        txtBrokerInfo.setText(info);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A cached null counts as a miss, so an id that findViewById does not find is searched for
        // again on the next call.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Before the view is created, or after it is destroyed, this returns null and
                // caches nothing.
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {

        public final BrokerInfoFragment newInstance() {
            return new BrokerInfoFragment();
        }

        private Companion() {
            super();
        }
    }
}
