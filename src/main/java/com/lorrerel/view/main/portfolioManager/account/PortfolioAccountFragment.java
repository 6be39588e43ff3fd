/*
 * Shows the portfolio manager's header: a title, the selected account name with a drop-down arrow,
 * and an account menu button, all in an inflated layout. Lifecycle callbacks and taps are
 * forwarded to a presenter that is resolved lazily from the host activity's scope, and the
 * presenter drives the screen back through the view methods. Views are found by id through a
 * per-fragment cache that is emptied when the view is destroyed, so lookups only return views
 * between onCreateView and onDestroyView.
 */
package com.lorrerel.view.main.portfolioManager.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.ResourceIds;
import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.AccountPanel;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;

public final class PortfolioAccountFragment extends BaseMvpFragment<PortfolioAccountView, PortfolioAccountPresenter> implements PortfolioAccountView, AccountPanel {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PortfolioAccountFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountPresenter;"))};
    public static final Companion Companion = new Companion();
    /**
     * Maps view ids to views already looked up; it is created on the first lookup and emptied by
     * clearViewCache.
     */
    private HashMap _$_findViewCache;
    // The presenter is resolved from the Koin scope on first access
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            // The scope comes from the activity, not the fragment, so the first access throws from
            // requireActivity if the fragment is not attached; after that the Lazy keeps returning
            // the same presenter.
            Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) PortfolioAccountFragment.this.requireActivity());
            return (PortfolioAccountPresenter) scope.get(Reflection.getOrCreateKotlinClass(PortfolioAccountPresenter.class), (Qualifier) null, (Function0) null);
        }
    });

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments, so no fragment arguments are set, and each call builds a new
         * instance.
         */
        public final PortfolioAccountFragment newInstance() {
            return new PortfolioAccountFragment();
        }
    }

    // Looks a view up by id once and caches it for later calls
    @Override
    public View getViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            // Before onCreateView returns or after the view is destroyed there is no root, so null
            // is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            // A null result from findViewById is stored too, but because get then yields null the
            // lookup is simply retried on the next call.
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void refresh() {
        // Uses the interface's default refresh with no behaviour specific to this fragment.
        AccountPanel.DefaultImpls.refresh(this);
    }

    @Override
    public void setVisibleAccountMenu(boolean isVisible) {
        ImageButton imageButton = (ImageButton) getViewById(ResourceIds.id.btnAccountMenu);
        // Throws if the lookup returned null, for example when the presenter calls this before the
        // view exists.
        Intrinsics.checkExpressionValueIsNotNull(imageButton, "btnAccountMenu");
        // GONE rather than INVISIBLE, so the hidden button gives up its layout space.
        imageButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseMvpPresenter getMvpPresenter() {
        return (BaseMvpPresenter) getPresenter();
    }

    @Override
    public void setAccountName(String accountName) {
        // A null name throws here, before any view is touched.
        Intrinsics.checkParameterIsNotNull(accountName, "accountName");
        TextView textView = (TextView) getViewById(ResourceIds.id.txtAccount);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtAccount");
        // Setting a name is the only place in this fragment that makes the account label visible.
        textView.setVisibility(View.VISIBLE);
        textView = (TextView) getViewById(ResourceIds.id.txtAccount);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtAccount");
        textView.setText(accountName);
        ((TextView) getViewById(ResourceIds.id.txtAccount)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getCurrentContext(), R.drawable.ic_arrow_down), null);
        ((TextView) getViewById(ResourceIds.id.txtAccount)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().onAccountClick();
            }
        });
    }

    @Override
    public void clearViewCache() {
        // Does nothing if no view was ever looked up, since the map is only created on demand.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    protected PortfolioAccountPresenter getPresenter() {
        Lazy lazy = this.presenter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // Resolves the presenter on the first call and returns that same instance afterwards.
        return (PortfolioAccountPresenter) lazy.getValue();
    }

    @Override
    public void setTitle() {
        TextView textView = (TextView) getViewById(ResourceIds.id.txtTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtTitle");
        textView.setVisibility(View.VISIBLE);
        textView = (TextView) getViewById(ResourceIds.id.txtTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtTitle");
        // The text is read from LocalizedStrings each time this runs rather than taken from the
        // layout.
        textView.setText(LocalizedStrings.INSTANCE.getString(R.string.portfolio_manager_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_portfolio_account, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so views from the destroyed hierarchy are not handed out if the view
        // is created again.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter hears about the pause only after the fragment's own pause handling.
        getPresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter hears about the resume only after the fragment's own resume handling.
        getPresenter().onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((ImageButton) getViewById(ResourceIds.id.btnAccountMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().onAccountMenuClick();
            }
        });
        getPresenter().onViewCreated();
    }
}
