/*
 * Shows the chart's current indicator properties in an editable vertical list and applies any
 * edits when the view is torn down. On view creation it sets up the RecyclerView and adapter, then
 * asks the presenter for the list, which comes back through showList. On view destruction it
 * detaches the adapter, has the presenter apply the indicator change, and only then clears the
 * cached views. The presenter is built on first use, and views are kept in an id-keyed map until
 * clearViewCache.
 */
package com.lorrerel.view.main.chart.chartMenu.indicatorSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.utils.extensions.FragmentUtils;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import java.util.HashMap;
import java.util.List;

public final class IndicatorSettingFragment extends BaseMvpFragment implements IndicatorSettingView {
	
	/**
	 * Only the factory is stored at construction; it runs on the first getPresenter call, which
	 * needs the fragment attached to an activity because the factory calls requireActivity.
	 */
	private final Lazy presenter$delegate;
	private LinearLayoutManager mLinearManager;
	private IndicatorSettingAdapter mIndicatorSettingAdapter;
	/**
	 * Created on the first lookup; a stored null counts as a miss, so an id that was not found is
	 * looked up again next time.
	 */
	private HashMap viewCache;
	public static final IndicatorSettingFragment.Companion Companion = new IndicatorSettingFragment.Companion(null);
	// The chart screen calls it on the class.
	public static IndicatorSettingFragment newInstance() {
		return Companion.newInstance();
	}
	
	private final void initIndicatorSetting() {
		// The false argument keeps item order top to bottom, not reversed.
		this.mLinearManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
		IndicatorSettingAdapter adapter = new IndicatorSettingAdapter();
		adapter.setEditable(true);
		this.mIndicatorSettingAdapter = adapter;
		((RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList)).setHasFixedSize(true);
		RecyclerView animatorTarget = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
		// With no item animator, item updates redraw in place without change animations.
		animatorTarget.setItemAnimator(null);
		RecyclerView managerTarget = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
		LinearLayoutManager layoutManager = this.mLinearManager;
		
		managerTarget.setLayoutManager(layoutManager);
		RecyclerView adapterTarget = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
		IndicatorSettingAdapter settingAdapter = this.mIndicatorSettingAdapter;
		
		adapterTarget.setAdapter(settingAdapter);
	}
	
	// Looks views up by id once and caches them; returns null while there is no root view.
	@Override
	public View _$_findCachedViewById(int id) {
		if(this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		
		View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
		if(cachedView == null) {
			View rootView = this.getView();
			if(rootView == null) {
				// Nothing is cached here, so a later call made once the view exists still finds
				// it.
				return null;
			}
			cachedView = rootView.findViewById(id);
			this.viewCache.put(Integer.valueOf(id), cachedView);
		}
		
		return cachedView;
	}
	
	protected IndicatorSettingPresenter getPresenter() {
		Lazy presenterLazy = this.presenter$delegate;
		return (IndicatorSettingPresenter)presenterLazy.getValue();
	}
	
	@Override
	public void showList(List<Object> indicatorsProperty) {
		// Set in initIndicatorSetting, which onViewCreated runs before asking the presenter for
		// data, so the adapter exists when this is called.
		IndicatorSettingAdapter adapter = this.mIndicatorSettingAdapter;
		adapter.setItems(indicatorsProperty);
	}
	
	@Override
	public BaseMvpPresenter getBasePresenter() {
		return this.getPresenter();
	}
	
	@Override
	public void backPress() {
	}
	
	@Override
	public void clearViewCache() {
		if(this.viewCache != null) {
			this.viewCache.clear();
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		return inflater.inflate(com.lorrerel.utradedelta.R.layout.fragment_indicators_setting, container, false);
	}
	
	@Override
	public void onDestroyView() {
		FragmentUtils.cleanUp(this);
		// The list is still reachable here because the cache is cleared only at the end.
		RecyclerView listView = (RecyclerView)this._$_findCachedViewById(com.lorrerel.R.id.indicatorSettingList);
		listView.setAdapter(null);
		// Edits are applied on every view teardown, after the list has let go of its adapter.
		this.getPresenter().applyIndicatorProperty();
		super.onDestroyView();
		// Clearing after super drops references to the old views so a recreated view is looked up
		// fresh.
		this.clearViewCache();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.initIndicatorSetting();
		// Must follow initIndicatorSetting, since the presenter's reply lands in showList and uses
		// the adapter.
		this.getPresenter().showIndicatorSettingsList();
	}
	
	public static final class Companion {
		
		public final IndicatorSettingFragment newInstance() {
			return new IndicatorSettingFragment();
		}
		
		private Companion() {
		}
		
		/**
		 * The marker argument is ignored; callers pass null.
		 */
		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
	
	public IndicatorSettingFragment() {
		// Resolves the presenter lazily from the Koin scope of the hosting component.
		final Function0 factory = new Function0() {
			public final IndicatorSettingPresenter createPresenter() {
				// The presenter comes from the current scope of the hosting activity, with no
				// qualifier and no parameters.
				org.koin.core.scope.Scope scope = org.koin.androidx.scope.LifecycleOwnerExtKt.getCurrentScope(IndicatorSettingFragment.this.requireActivity());
				org.koin.core.qualifier.Qualifier qualifier = null;
				Function0 parameters = null;
				return (IndicatorSettingPresenter)scope.get(Reflection.getOrCreateKotlinClass(IndicatorSettingPresenter.class), qualifier, parameters);
			}

			@Override
			public Object invoke() {
				return this.createPresenter();
			}
		};
		this.presenter$delegate = LazyKt.lazy(factory);
	}
}
