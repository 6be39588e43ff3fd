package com.lorrerel.view.login.recover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.ResourceIds;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.CustomLoginField;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u00172\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0002:\u0001\u0017B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\n\u001a\u00020\u000bH\u0016J&\u0010\f\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000e\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0016J\b\u0010\u0014\u001a\u00020\u000bH\u0016J\u001a\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u0016\u001a\u00020\r2\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0016R\u001b\u0010\u0005\u001a\u00020\u00038TX\u0094\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u0018"}, d2 = {"Lcom/lorrerel/view/login/recover/RecoverFragment;", "Lcom/lorrerel/view/mvp/BaseMvpFragment;", "Lcom/lorrerel/view/login/recover/RecoverView;", "Lcom/lorrerel/view/login/recover/RecoverPresenter;", "()V", "presenter", "getPresenter", "()Lcom/lorrerel/view/login/recover/RecoverPresenter;", "presenter$delegate", "Lkotlin/Lazy;", "backPress", "", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView", "onViewCreated", "view", "Companion", "app_ExampleRelease"})
public final class RecoverFragment extends BaseMvpFragment implements RecoverView {
    static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecoverFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/login/recover/RecoverPresenter;"))};
    public static final Companion companion = new Companion();
    private HashMap viewCache;
    private final Lazy presenterDelegate = LazyKt.lazy((Function0) new PresenterInitializer());

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"Lcom/lorrerel/view/login/recover/RecoverFragment$Companion;", "", "()V", "fragmentTag", "", "newInstance", "Lcom/lorrerel/view/login/recover/RecoverFragment;", "app_ExampleRelease"})
    public static final class Companion {
        private Companion() {
        }

        public final RecoverFragment newInstance() {
            return new RecoverFragment();
        }
    }

    // Resolves the presenter lazily from the Koin scope of the lifecycle owner.
    @Metadata(mv = {1, 1, 15}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Lcom/lorrerel/view/login/recover/RecoverPresenter;", "invoke"})
    final class PresenterInitializer extends Lambda implements Function0 {
        PresenterInitializer() {
            super(0);
        }

        public final RecoverPresenter createPresenter() {
            Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) RecoverFragment.this.requireActivity());
            Qualifier qualifier = (Qualifier) null;
            Function0 parameters = (Function0) null;
            return (RecoverPresenter) scope.get(Reflection.getOrCreateKotlinClass(RecoverPresenter.class), qualifier, parameters);
        }

        @Override
        public Object invoke() {
            return createPresenter();
        }
    }

    @Override
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    protected RecoverPresenter getPresenter() {
        Lazy lazy = this.presenterDelegate;
        KProperty property = propertyDelegates[0];
        return (RecoverPresenter) lazy.getValue();
    }

    @Override
    public BaseMvpPresenter getMvpPresenter() {
        return (BaseMvpPresenter) getPresenter();
    }

    @Override
    public void backPress() {
        getPresenter().backPress();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_recover, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        ((CustomLoginField) getViewById(ResourceIds.AppResourceIds.edKey)).clear();
        ((CustomLoginField) getViewById(ResourceIds.AppResourceIds.edNewPassword)).clear();
        ((CustomLoginField) getViewById(ResourceIds.AppResourceIds.edConfirmPassword)).clear();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        getPresenter().setupToolbar();
        ((Button) getViewById(ResourceIds.AppResourceIds.changeBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecoverFragment.this.getPresenter().recoverPress(((CustomLoginField) RecoverFragment.this.getViewById(ResourceIds.AppResourceIds.edKey)).getText(), ((CustomLoginField) RecoverFragment.this.getViewById(ResourceIds.AppResourceIds.edNewPassword)).getText(), ((CustomLoginField) RecoverFragment.this.getViewById(ResourceIds.AppResourceIds.edConfirmPassword)).getText());
            }
        });
    }
}
