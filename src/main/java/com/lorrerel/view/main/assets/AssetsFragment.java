/*
 * Shows a list of assets in a RecyclerView and hands lifecycle and user events to a presenter
 * taken lazily from the host activity's Koin scope. onViewCreated fills three column titles from
 * the presenter's asset fields, builds the adapter from the presenter's assets and two callbacks,
 * and then calls the presenter's onViewReady. The presenter drives the screen back through the
 * AssetsView methods, which switch the placeholder, title bar and warning on or off, or refresh
 * rows. Views are found through a per-view id cache that onDestroyView empties. A resume reaches
 * the presenter after a short delay, and a pause in between cancels it.
 */
package com.lorrerel.view.main.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.R;
import com.lorrerel.core.models.processors.PrepareAssetFields;
import com.lorrerel.profinanceapi.models.records.Asset;
import com.lorrerel.utils.DelayUtils;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.utils.extensions.TextViewUtils;
import com.lorrerel.view.customViews.DividerItemDecoration;
import com.lorrerel.view.mvp.BaseMvpFragment;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Serves as the AssetsView the presenter updates; BaseMvpFragment reaches the presenter through
 * getMvpPresenter.
 */
public final class AssetsFragment extends BaseMvpFragment<AssetsView, AssetsPresenter> implements AssetsView
{
	/**
	 * Created once in the static initializer and used to build new instances.
	 */
	public static final Companion Companion;

	/**
	 * Set in initAssetsList during onViewCreated; reading it through the accessors before then
	 * throws an uninitialized-property exception.
	 */
	private AssetsRvAdapter mAssetsRvAdapter;

	private LinearLayoutManager mLayoutManager;

	/**
	 * Maps view ids to views found under the current root view; created on first lookup and
	 * emptied in onDestroyView so that a new view hierarchy gets fresh lookups.
	 */
	private HashMap findViewCache;

	/**
	 * The presenter is resolved on the first getPresenter call, because resolving it uses
	 * requireActivity, which fails while the fragment is not attached.
	 */
	private final Lazy presenterDelegate;

	/**
	 * Holds the ResumeCallback scheduled by the latest onResume; onPause sets it to null, and a
	 * callback that no longer matches this field does nothing.
	 */
	private ResumeCallback pendingResume;

	public AssetsFragment() {
		this.presenterDelegate = LazyKt.lazy((Function0) new PresenterInitializer());
	}

	/**
	 * Static accessor used by ItemLayoutChangeListener, which holds its fragment as a field;
	 * throws if the adapter has not been built yet.
	 */
	public static final AssetsRvAdapter getAssetsRvAdapter(final AssetsFragment fragment) {
		final AssetsRvAdapter mAssetsRvAdapter = fragment.mAssetsRvAdapter;
		if (mAssetsRvAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAssetsRvAdapter");
		}
		return mAssetsRvAdapter;
	}

	/**
	 * Needs the inflated view, since it looks up assetsList, so it is called from onViewCreated.
	 */
	private void initAssetsList() {
		final Context context = this.requireContext();
		// The layout is not reversed.
		this.mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		final Context adapterContext = this.requireContext();
		final PrepareAssetFields assetFields = this.getPresenter().getAssetFields();
		final List<Asset> assets = this.getPresenter().getAssets();
		final Function0 adapterCallback = new AdapterCallback();
		final Function1 itemClickCallback = new ItemClickCallback();
		// The click callback receives a pair of click kind and asset, and the no-argument callback
		// is passed on to the presenter's onAdapterCallback.
		final AssetsRvAdapter adapter = new AssetsRvAdapter(adapterContext, assetFields, assets, itemClickCallback, adapterCallback);
		// Stable ids have to be set before the adapter is attached to the RecyclerView, which
		// happens at the end of this method.
		adapter.setHasStableIds(true);
		this.mAssetsRvAdapter = adapter;
		((RecyclerView)this.findCachedViewById(R.id.assetsList)).setHasFixedSize(true);
		final RecyclerView rvAssets = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		Intrinsics.checkExpressionValueIsNotNull(rvAssets, "assetsList");
		// Without an item animator, changed rows rebind in place with no change animation.
		rvAssets.setItemAnimator(null);
		final RecyclerView rvAssetsDecorated = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		final Drawable drawable = this.getResources().getDrawable(com.lorrerel.utradedelta.R.drawable.divider_list);
		rvAssetsDecorated.addItemDecoration(new DividerItemDecoration(drawable));
		final RecyclerView rvAssetsWithLayout = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		Intrinsics.checkExpressionValueIsNotNull(rvAssetsWithLayout, "assetsList");
		final LinearLayoutManager mLayoutManager = this.mLayoutManager;
		if (mLayoutManager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
		}
		rvAssetsWithLayout.setLayoutManager(mLayoutManager);
		final RecyclerView rvAssetsWithAdapter = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		Intrinsics.checkExpressionValueIsNotNull(rvAssetsWithAdapter, "assetsList");
		final AssetsRvAdapter mAssetsRvAdapter = this.mAssetsRvAdapter;
		if (mAssetsRvAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAssetsRvAdapter");
		}
		rvAssetsWithAdapter.setAdapter(mAssetsRvAdapter);
	}

	@Override
	public View findCachedViewById(final int id) {
		if (this.findViewCache == null) {
			this.findViewCache = new HashMap();
		}
		View view = (View)this.findViewCache.get(id);
		if (view == null) {
			final View rootView = this.getView();
			if (rootView == null) {
				return null;
			}
			view = rootView.findViewById(id);
			this.findViewCache.put(id, view);
		}
		return view;
	}

	protected AssetsPresenter getPresenter() {
		return (AssetsPresenter)this.presenterDelegate.getValue();
	}

	@Override
	public void setVisiblePlaceHolder(final boolean isVisible) {
		final RecyclerView rvAssets = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		Intrinsics.checkExpressionValueIsNotNull(rvAssets, "assetsList");
		((View)rvAssets).setVisibility(!isVisible ? View.VISIBLE : View.GONE);
		final LinearLayout linearLayout = (LinearLayout)this.findCachedViewById(R.id.placeHolder);
		Intrinsics.checkExpressionValueIsNotNull(linearLayout, "placeHolder");
		((View)linearLayout).setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public AssetsPresenter getMvpPresenter() {
		return this.getPresenter();
	}

	@Override
	public void changeItemInList(final int itemPosition) {
		final RecyclerView rvAssets = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		Intrinsics.checkExpressionValueIsNotNull(rvAssets, "assetsList");
		final View view = (View)rvAssets;
		// Apply the change right away if the list is laid out, otherwise after its next layout
		if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
			getAssetsRvAdapter(this).changeItem(itemPosition);
		}
		else {
			// The listener removes itself on its first layout callback, so each deferred change is
			// applied once.
			view.addOnLayoutChangeListener(new ItemLayoutChangeListener(this, itemPosition));
		}
	}

	@Override
	public void isTitleVisible(final boolean isVisible) {
		final FrameLayout frameLayout = (FrameLayout)this.findCachedViewById(R.id.toolbar);
		Intrinsics.checkExpressionValueIsNotNull(frameLayout, "toolbar");
		((View)frameLayout).setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void backPress() {
		this.getPresenter().backPress();
	}

	@Override
	public void clearFindViewByIdCache() {
		if (this.findViewCache != null) {
			this.findViewCache.clear();
		}
	}

	@Override
	public void updateAllList() {
		final AssetsRvAdapter mAssetsRvAdapter = this.mAssetsRvAdapter;
		if (mAssetsRvAdapter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mAssetsRvAdapter");
		}
		mAssetsRvAdapter.refreshAll();
	}

	@Override
	public void updateVisibleItemInList() {
		final RecyclerView rvAssets = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		Intrinsics.checkExpressionValueIsNotNull(rvAssets, "assetsList");
		RecyclerViewExtensionsKt.updateVisibleItem(rvAssets, Integer.valueOf(0));
	}

	@Override
	public void showExploreWarning() {
		final View exploreWarning = this.findCachedViewById(R.id.exploreWarning);
		Intrinsics.checkExpressionValueIsNotNull(exploreWarning, "exploreWarning");
		exploreWarning.setVisibility(View.VISIBLE);
		final View include = this.findCachedViewById(R.id.exploreWarning);
		Intrinsics.checkExpressionValueIsNotNull(include, "exploreWarning");
		// warningText is looked up inside the included layout directly and is not stored in the id
		// cache.
		final TextView textView = (TextView)include.findViewById(R.id.warningText);
		Intrinsics.checkExpressionValueIsNotNull(textView, "exploreWarning.warningText");
		TextViewUtils.embolden(textView, this.getResources());
	}

	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
		return layoutInflater.inflate(com.lorrerel.utradedelta.R.layout.fragment_assets, viewGroup, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		final RecyclerView rvAssets = (RecyclerView)this.findCachedViewById(R.id.assetsList);
		Intrinsics.checkExpressionValueIsNotNull(rvAssets, "assetsList");
		// The list is cleared before the id cache is emptied, because assetsList may be served
		// from that cache.
		RecyclerViewExtensionsKt.clear(rvAssets);
		this.clearFindViewByIdCache();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Setting this to null cancels a resume that was scheduled but has not run yet.
		this.pendingResume = null;
		this.getPresenter().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The presenter's onResume runs 1 ms later rather than inline, while onPause is forwarded
		// at once, so a pause within that window drops the pending resume.
		this.pendingResume = new ResumeCallback();
		DelayUtils.runDelayed(1L, TimeUnit.MILLISECONDS, (Function0)this.pendingResume);
	}

	@Override
	public void onViewCreated(final View view, final Bundle bundle) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, bundle);
		final TextView txtField0Title = (TextView)this.findCachedViewById(R.id.txtField0Title);
		Intrinsics.checkExpressionValueIsNotNull(txtField0Title, "txtField0Title");
		// The three header columns take fields 0, 1 and 2 of the presenter's asset fields.
		txtField0Title.setText((CharSequence)this.getPresenter().getAssetFields().getField(0));
		final TextView txtField1Title = (TextView)this.findCachedViewById(R.id.txtField1Title);
		Intrinsics.checkExpressionValueIsNotNull(txtField1Title, "txtField1Title");
		txtField1Title.setText((CharSequence)this.getPresenter().getAssetFields().getField(1));
		final TextView txtField2Title = (TextView)this.findCachedViewById(R.id.txtField2Title);
		Intrinsics.checkExpressionValueIsNotNull(txtField2Title, "txtField2Title");
		txtField2Title.setText((CharSequence)this.getPresenter().getAssetFields().getField(2));
		this.initAssetsList();
		this.findCachedViewById(R.id.exploreWarning).setOnClickListener(new ExploreWarningClickListener());
		this.getPresenter().onViewReady();
	}

	static {
		Companion = new Companion();
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Each call returns a new fragment with no arguments.
		 */
		public final AssetsFragment newInstance() {
			return new AssetsFragment();
		}
	}

	final class PresenterInitializer extends Lambda implements Function0
	{
		PresenterInitializer() {
			super(0);
		}

		/**
		 * Looks up AssetsPresenter in the current scope of the host activity, with no qualifier
		 * and no parameters.
		 */
		public final AssetsPresenter create() {
			final Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner)AssetsFragment.this.requireActivity());
			final Qualifier qualifier = (Qualifier)null;
			final Function0 parameters = (Function0)null;
			return (AssetsPresenter)scope.get(Reflection.getOrCreateKotlinClass(AssetsPresenter.class), qualifier, parameters);
		}

		@Override
		public Object invoke() {
			return this.create();
		}
	}

	final class AdapterCallback extends Lambda implements Function0
	{
		AdapterCallback() {
			super(0);
		}

		@Override
		public Object invoke() {
			this.run();
			return Unit.INSTANCE;
		}

		/**
		 * Forwards the adapter's no-argument callback to the presenter.
		 */
		public final void run() {
			AssetsFragment.this.getPresenter().onAdapterCallback();
		}
	}

	/**
	 * Holds the fragment and the position as fields, so the deferred change targets the row
	 * requested when changeItemInList was called.
	 */
	public static final class ItemLayoutChangeListener implements View.OnLayoutChangeListener
	{
		private final AssetsFragment fragment;

		private final int position;

		ItemLayoutChangeListener(final AssetsFragment fragment, final int position) {
			this.fragment = fragment;
			this.position = position;
		}

		@Override
		public void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
			Intrinsics.checkParameterIsNotNull(view, "view");
			view.removeOnLayoutChangeListener(this);
			AssetsFragment.getAssetsRvAdapter(this.fragment).changeItem(this.position);
		}
	}

	final class ResumeCallback extends Lambda implements Function0
	{
		ResumeCallback() {
			super(0);
		}

		@Override
		public Object invoke() {
			this.run();
			return Unit.INSTANCE;
		}

		/**
		 * Example: onResume schedules A, onPause clears the field, and a second onResume schedules
		 * B. When A fires, the field holds B, so A returns; only B clears the field and calls the
		 * presenter's onResume.
		 */
		public final void run() {
			if (AssetsFragment.this.pendingResume != this) {
				return;
			}
			AssetsFragment.this.pendingResume = null;
			AssetsFragment.this.getPresenter().onResume();
		}
	}

	final class ExploreWarningClickListener implements View.OnClickListener
	{
		ExploreWarningClickListener() {
			super();
		}

		@Override
		public final void onClick(final View view) {
			AssetsFragment.this.getPresenter().onExploreWarningClick();
		}
	}

	final class ItemClickCallback extends Lambda implements Function1
	{
		ItemClickCallback() {
			super(1);
		}

		@Override
		public Object invoke(final Object p1)
		{
			// The adapter passes a pair of click kind and asset; the cast is unchecked.
			onItemClick((Pair<Integer, Asset>) p1);
			return Unit.INSTANCE;
		}

		// The first value of the pair is the kind of click, the second the clicked asset
		public final void onItemClick(final Pair<Integer, Asset> itemClickData) {
			Intrinsics.checkParameterIsNotNull(itemClickData, "itemClickData");

			if (((Number) itemClickData.getFirst()).intValue() == 0) {
				AssetsFragment.this.getPresenter().handleItemClick(itemClickData.getSecond());
				final RecyclerView rvAssets = (RecyclerView)AssetsFragment.this.findCachedViewById(R.id.assetsList);
				Intrinsics.checkExpressionValueIsNotNull(rvAssets, "assetsList");
				// Only a plain item click refreshes the visible rows, with the payload 0 that the
				// adapter rebinds.
				RecyclerViewExtensionsKt.updateVisibleItem(rvAssets, Integer.valueOf(0));
			} else if (((Number) itemClickData.getFirst()).intValue() == 1) {
				// A button click goes to the presenter without refreshing any rows.
				AssetsFragment.this.getPresenter().handleItemButtonClick(itemClickData.getSecond());
			} else if (((Number) itemClickData.getFirst()).intValue() == 3) {
				// A menu click likewise goes only to the presenter.
				AssetsFragment.this.getPresenter().handleItemMenuClick(itemClickData.getSecond());
			}

		}

	}
}
