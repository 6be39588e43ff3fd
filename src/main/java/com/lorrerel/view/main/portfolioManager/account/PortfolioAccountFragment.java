package com.lorrerel.view.main.portfolioManager.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.l;

import c.Lazy;
import c.LazyKt;
import c.Metadata;
import c.g.a.Function0;
import c.g.b.DefaultConstructorMarker;
import c.g.b.PropertyReference1Impl;
import c.g.b.Reflection;
import c.k.KProperty;

import com.lorrerel.ResourceIds;
import com.lorrerel.core.localization.strings.LocalizedStrings;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.AccountPanel;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import java.util.HashMap;

@Metadata(a = {1, 1, 15}, b = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\0 \u001f2\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u00022\u00020\u0004:\u0001\u001fB\u0005\u00a2\u0006\u0002\u0010\u0005J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0014H\u0016J\b\u0010\u0015\u001a\u00020\u0014H\u0016J\u001a\u0010\u0016\u001a\u00020\u00142\u0006\u0010\u0017\u001a\u00020\f2\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016J\u0010\u0010\u0018\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u001aH\u0016J\b\u0010\u001b\u001a\u00020\u0014H\u0016J\u0010\u0010\u001c\u001a\u00020\u00142\u0006\u0010\u001d\u001a\u00020\u001eH\u0016R\u001b\u0010\u0006\u001a\u00020\u00038TX\u0094\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\b\u00a8\u0006 ", c = {"Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountFragment;",
        "Lcom/lorrerel/view/mvp/BaseMvpFragment;",
        "Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountView;",
        "Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountPresenter;",
        "Lcom/lorrerel/view/main/AccountPanel;", "()V", "presenter", "getPresenter",
        "()Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountPresenter;", "presenter$delegate",
        "Lkotlin/Lazy;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;",
        "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onPause", "", "onResume",
        "onViewCreated", "view", "setAccountName", "accountName", "", "setTitle", "setVisibleAccountMenu", "isVisible",
        "", "Companion", "app_DemoRelease"})
public final class PortfolioAccountFragment extends BaseMvpFragment<PortfolioAccountView, PortfolioAccountPresenter> implements PortfolioAccountView, AccountPanel {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.a(PortfolioAccountFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountPresenter;"))};
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    // The presenter is resolved from the Koin scope on first access
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            org.koin.a.j.a_2 scope = org.koin.android.scope.a_2.a((l) PortfolioAccountFragment.this.getScopeOwner());
            return (PortfolioAccountPresenter) scope.b(Reflection.a(PortfolioAccountPresenter.class), (org.koin.a.h.a_2) null, (Function0) null);
        }
    });

    @Metadata(a = {1, 1, 15}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", c = {"Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountFragment$Companion;",
            "", "()V", "fragmentTag", "", "newInstance",
            "Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountFragment;", "app_DemoRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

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
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void refresh() {
        AccountPanel.DefaultImpls.refresh(this);
    }

    @Override
    public void setVisibleAccountMenu(boolean isVisible) {
        ImageButton imageButton = (ImageButton) getViewById(ResourceIds.id.btnAccountMenu);
        c.g.b.Intrinsics.a(imageButton, "btnAccountMenu");
        imageButton.setVisibility(isVisible ? 0 : 8);
    }

    @Override
    public BaseMvpPresenter getPresenter4() {
        return (BaseMvpPresenter) getPresenter2();
    }

    @Override
    public void setAccountName(String accountName) {
        c.g.b.Intrinsics.b(accountName, "accountName");
        TextView textView = (TextView) getViewById(ResourceIds.id.txtAccount);
        c.g.b.Intrinsics.a(textView, "txtAccount");
        textView.setVisibility(0);
        textView = (TextView) getViewById(ResourceIds.id.txtAccount);
        c.g.b.Intrinsics.a(textView, "txtAccount");
        textView.setText(accountName);
        ((TextView) getViewById(ResourceIds.id.txtAccount)).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.a(getCurrentContext4(), R.drawable.ic_arrow_down), null);
        ((TextView) getViewById(ResourceIds.id.txtAccount)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter2().onAccountClick();
            }
        });
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    protected PortfolioAccountPresenter getPresenter2() {
        Lazy lazy = this.presenter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (PortfolioAccountPresenter) lazy.a();
    }

    @Override
    public void setTitle() {
        TextView textView = (TextView) getViewById(ResourceIds.id.txtTitle);
        c.g.b.Intrinsics.a(textView, "txtTitle");
        textView.setVisibility(0);
        textView = (TextView) getViewById(ResourceIds.id.txtTitle);
        c.g.b.Intrinsics.a(textView, "txtTitle");
        textView.setText(LocalizedStrings.Companion.getString(R.string.portfolio_manager_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c.g.b.Intrinsics.b(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_portfolio_account, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter2().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter2().onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        c.g.b.Intrinsics.b(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((ImageButton) getViewById(ResourceIds.id.btnAccountMenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter2().onAccountMenuClick();
            }
        });
        getPresenter2().onViewCreated();
    }
}
