/*
 * Shows the news list and the feed tabs as the passive view of an MVP pair, where the presenter
 * drives the content and this fragment only renders it. The presenter is resolved from the host
 * activity's Koin scope the first time `getPresenter` runs. The fragment forwards resume and pause
 * to the presenter, and the presenter calls back into the show and update methods. Child views are
 * found through a per-fragment id cache, which is dropped when the view is destroyed.
 * `onViewCreated` must build the adapter before any update method runs, because those methods
 * dereference it.
 */
package com.lorrerel.view.main.news.newsList;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.R;
import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.profinanceapi.records.NewsFeed;
import com.lorrerel.profinanceapi.records.NewsItem;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.view.customViews.DividerItemDecoration;
import com.lorrerel.view.customViews.NewsFeedView;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;
import java.util.List;

public final class NewsFragment extends com.lorrerel.view.mvp.BaseMvpFragment implements com.lorrerel.view.main.news.newsList.NewsView {
    /**
     * Holds the presenter lookup until first use; it calls `requireActivity`, so the first access
     * must happen while the fragment is attached.
     */
    private final kotlin.Lazy presenter$delegate;
    /**
     * Assigned only in `initNewsList`. It wraps the presenter's own news item list, so the
     * presenter changes that list and then calls the update methods here.
     */
    private com.lorrerel.view.main.news.newsList.NewsRvAdapter mNewsRvAdapter;
    private androidx.recyclerview.widget.LinearLayoutManager mLayoutManager;
    @org.jetbrains.annotations.NotNull()
    public static final com.lorrerel.view.main.news.newsList.NewsFragment.Companion Companion = new com.lorrerel.view.main.news.newsList.NewsFragment.Companion();
    /** The name MainRouter calls it by. */
    public static final com.lorrerel.view.main.news.newsList.NewsFragment.Companion companion = Companion;
    /**
     * Maps a view id to the view found under the current root. It is created lazily and emptied in
     * `onDestroyView`, so a new view hierarchy never gets views from the old one.
     */
    private java.util.HashMap viewCache;
    
    @java.lang.Override()
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View getViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
    
    @org.jetbrains.annotations.NotNull()
    protected com.lorrerel.view.main.news.newsList.NewsPresenter getPresenter() {
        return (NewsPresenter) presenter$delegate.getValue();
    }
    
    @java.lang.Override()
    public void showTitleCount(int count, int countOfFeeds) {
        String title = LocalizedStrings.INSTANCE.getString(com.lorrerel.utradedelta.R.string.menu_title_news);
        TextView txtTitle = (TextView) getViewById(R.id.txtTitle);
        // For example, a count of 5 with a single feed gives the title followed by " (5)". A count
        // of 0, or two or more feeds, gives the bare title.
        if (count > 0 && countOfFeeds <= 1) {
            txtTitle.setText(title + " (" + count + ")");
        } else {
            txtTitle.setText(title);
        }
    }
    
    @java.lang.Override()
    public void showFeedsList(@org.jetbrains.annotations.NotNull()
    java.util.List<com.lorrerel.profinanceapi.records.NewsFeed> feeds, @org.jetbrains.annotations.NotNull()
    com.lorrerel.profinanceapi.records.NewsFeed currentFeed) {
        // The tab strip is shown when there is more than one feed, and it is emptied before
        // refilling so that repeated calls do not duplicate tabs.
        NewsFeedView tabHost = (NewsFeedView) getViewById(R.id.tabHost);
        tabHost.setVisibility(feeds.size() > 1 ? View.VISIBLE : View.GONE);
        tabHost.clearFeeds();
        for (NewsFeed feed : feeds) {
            tabHost.addFeed(feed);
        }
        // The tab is selected without telling the listener, so the presenter is not asked again.
        tabHost.selectFeed(currentFeed, false);
    }
    
    @java.lang.Override()
    public void setVisiblePlaceholder(boolean isVisible) {
        ConstraintLayout placeHolder = (ConstraintLayout) getViewById(R.id.placeHolder);
        placeHolder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    @java.lang.Override()
    public void updateNewsRange(int endPosition) {
        // New items arrive at the top: positions 0 to endPosition are inserted, then the rows on screen
        // are rebound.
        mNewsRvAdapter.notifyItemRangeInserted(0, endPosition);
        RecyclerView newsList = (RecyclerView) getViewById(R.id.newsList);
        RecyclerViewExtensionsKt.changeVisibleItem(newsList);
    }
    
    @java.lang.Override()
    public void updateAllList() {
        mNewsRvAdapter.notifyDataSetChanged();
    }
    
    @java.lang.Override()
    public void updateFirstItem() {
        RecyclerView newsList = (RecyclerView) getViewById(R.id.newsList);
        RecyclerViewExtensionsKt.updateVisibleItem(newsList, Integer.valueOf(0));
    }
    
    private final void initNewsList() {
        // A vertical, non-reversed layout puts position 0, where new items are inserted, at the
        // top.
        mLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        // Only clicks on the item's main area (part 0) open the news item
        NewsRvAdapter adapter = new NewsRvAdapter(getPresenter().getNewsItems(), getPresenter().getTimeFormat(),
                (Function1<Pair<Integer, NewsItem>, Unit>) it -> {
                    // The first value of the pair tells which area of the item was clicked, and
                    // the second is the item itself.
                    if (it.getFirst().intValue() == 0) {
                        getPresenter().openNewsItem(it.getSecond());
                    }
                    return Unit.INSTANCE;
                });
        // This must be set before `setAdapter`, because RecyclerView rejects the change once
        // observers are registered. Stable ids let rows stay matched to their items across
        // `notifyDataSetChanged`.
        adapter.setHasStableIds(true);
        mNewsRvAdapter = adapter;
        RecyclerView newsList = (RecyclerView) getViewById(R.id.newsList);
        // Adapter changes never resize the RecyclerView itself, so inserts and rebinds skip a full
        // layout of the parent.
        newsList.setHasFixedSize(true);
        // With no animator, inserts at the top and rebinds of visible rows show up at once, with
        // no fade or move.
        newsList.setItemAnimator(null);
        newsList.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(com.lorrerel.utradedelta.R.drawable.divider_list)));
        newsList.setLayoutManager(mLayoutManager);
        newsList.setAdapter(mNewsRvAdapter);
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built before the tab listener is set. A tab the user picks is passed to the
        // presenter, which then refreshes the list through this view.
        initNewsList();
        ((NewsFeedView) getViewById(R.id.tabHost)).setOnNewsFeedListener(new NewsFeedView.OnNewsFeedListener() {
            @Override
            public void onFeedSelected(NewsFeed feed) {
                getPresenter().selectFeed(feed);
            }
        });
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        // The presenter learns when the view becomes visible, after the base fragment has handled
        // the resume.
        getPresenter().onViewResumed();
    }
    
    @java.lang.Override()
    public void onPause() {
        super.onPause();
        getPresenter().onViewPaused();
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // The list comes out of the id cache, which still holds it at this point, so it is cleared
        // before `clearViewCache` empties the map.
        RecyclerView newsList = (RecyclerView) getViewById(R.id.newsList);
        RecyclerViewExtensionsKt.clear(newsList);
        clearViewCache();
    }
    
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // The inflated view is not attached to the container, because the fragment manager
        // attaches it.
        return inflater.inflate(com.lorrerel.utradedelta.R.layout.fragment_news, container, false);
    }
    
    public NewsFragment() {
        super();
        presenter$delegate = LazyKt.lazy(() -> {
            Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) requireActivity());
            // Takes the presenter from the activity's current Koin scope with no qualifier and no
            // parameters, so fragments under the same activity scope may share it.
            return (NewsPresenter) scope.get(Reflection.getOrCreateKotlinClass(NewsPresenter.class), (Qualifier) null,
                    (Function0) null);
        });
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public com.lorrerel.view.mvp.BaseMvpPresenter getMvpPresenter() {
        return getPresenter();
    }
    
    public static final class Companion {
        @org.jetbrains.annotations.NotNull()
        public final com.lorrerel.view.main.news.newsList.NewsFragment newInstance() {
            return new NewsFragment();
        }
        
        private Companion() {
            super();
        }
    }
}
