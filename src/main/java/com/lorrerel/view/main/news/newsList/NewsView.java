/*
 * The news list screen as NewsPresenter drives it: the feed chooser, the title count, the empty
 * placeholder, and list refreshes of the whole list or of a range.
 */
package com.lorrerel.view.main.news.newsList;

import com.lorrerel.profinanceapi.records.NewsFeed;
import com.lorrerel.view.mvp.BaseMvpView;

import java.util.List;

public interface NewsView extends BaseMvpView {
    void showTitleCount(int count, int countOfFeeds);

    void showFeedsList(List<NewsFeed> feeds, NewsFeed currentFeed);

    void setVisiblePlaceholder(boolean isVisible);

    void updateNewsRange(int endPosition);

    void updateAllList();

    void updateFirstItem();
}
