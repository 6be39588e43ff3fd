/*
 * Declares what a portfolio-performance presenter drives on its screen: a sector diagram built
 * from colour and percent pairs that can be cleared, redrawn, animated or selected, and the table
 * around it with its header, sort direction, totals, placeholder, selection and row refreshes.
 */
package com.lorrerel.view.main.performance;

import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.utils.enums.SortDirectionType;
import com.lorrerel.view.mvp.BaseMvpView;

public interface PortfolioPerformanceView extends BaseMvpView {
    void addSectorToDiagram(int color, double percent);

    void selectItem(PortfolioInstrument item);

    void addSortDirection(SortDirectionType sortDirection);

    void animateSectorInDiagram(Integer position);

    void setTotalReturns(String value, int color);

    void setTableHeader(String column0, String column1);

    void setVisiblePlaceholder(boolean isVisible);

    void selectSectorInDiagram(Integer position);

    void setProjectedBalance(String value);

    void clearSectorDiagram();

    void redrawSectorDiagram();

    void updateAllList();

    void updateVisibleItemInList();
}
