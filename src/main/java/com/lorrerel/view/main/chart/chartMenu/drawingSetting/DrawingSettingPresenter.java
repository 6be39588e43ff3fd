/*
 * Reads and edits the chart's currently selected drawing tool for the settings screen. Each public
 * method gets the tool from ChartPresenter through a weak reference and does nothing if the
 * reference or the tool is gone. Otherwise it sends the tool's full property list to the view
 * again. Adding and deleting change the levels list only when the tool's data cache is a
 * BaseFibonacciDataCacheTool; other tools are only refreshed.
 */
package com.lorrerel.view.main.chart.chartMenu.drawingSetting;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciLevelOptions;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DrawingSettingPresenter extends BaseMvpPresenterImpl<DrawingSettingView> {
    public static final DrawingSettingPresenter.Companion Companion = new DrawingSettingPresenter.Companion();
    /**
     * The source of the selected tool, passed in through the constructor and shared with the chart
     * screen.
     */
    private final ChartPresenter chartPresenter;

    public final void showDrawingSettingsList() {
        WeakReference<ToolView> selectedToolReference = this.chartPresenter.getSelectedTool();
        if (selectedToolReference != null) {
            ToolView selectedTool = selectedToolReference.get();
            if (selectedTool != null) {
                // getView may return null when no view is attached, and then nothing is shown.
                DrawingSettingView view = (DrawingSettingView) this.getView();
                if (view != null) {
                    view.showList(selectedTool.getProperties());
                }
            }
        }

    }

    public final void pressDeleteLevel(FibonacciLevelOptions level) {
        WeakReference<ToolView> selectedToolReference = this.chartPresenter.getSelectedTool();
        if (selectedToolReference != null) {
            ToolView selectedTool = selectedToolReference.get();
            if (selectedTool != null) {
                DataCacheTool dataCacheTool = selectedTool.getDataCacheTool();
                // Any data cache that is not a BaseFibonacciDataCacheTool becomes null, so its
                // levels are left alone.
                BaseFibonacciDataCacheTool fibonacciTool = dataCacheTool instanceof BaseFibonacciDataCacheTool ? (BaseFibonacciDataCacheTool) dataCacheTool : null;
                if (fibonacciTool != null) {
                    List levelsOptions = fibonacciTool.getLevelsOptions();
                    if (levelsOptions != null) {
                        // remove matches by equals and drops only the first equal level; if none
                        // matches, the list stays the same.
                        levelsOptions.remove(level);
                    }
                }

                DrawingSettingView view = (DrawingSettingView) this.getView();
                if (view != null) {
                    // The list is sent again even when nothing was removed, so the view always
                    // matches the tool's current properties.
                    view.showList(selectedTool.getProperties());
                }
            }
        }

    }

    public final void pressAddLevel() {
        WeakReference<ToolView> selectedToolReference = this.chartPresenter.getSelectedTool();
        if (selectedToolReference != null) {
            ToolView selectedTool = selectedToolReference.get();
            if (selectedTool != null) {
                DataCacheTool dataCacheTool = selectedTool.getDataCacheTool();
                BaseFibonacciDataCacheTool fibonacciTool = dataCacheTool instanceof BaseFibonacciDataCacheTool ? (BaseFibonacciDataCacheTool) dataCacheTool : null;
                if (fibonacciTool != null) {
                    List levelsOptions = fibonacciTool.getLevelsOptions();
                    if (levelsOptions != null) {
                        // A level built with 0.0 is appended at the end, so each press adds one
                        // more entry, even when an equal level already exists.
                        levelsOptions.add(new FibonacciLevelOptions(0.0D));
                    }
                }

                DrawingSettingView view = (DrawingSettingView) this.getView();
                if (view != null) {
                    view.showList(selectedTool.getProperties());
                }
            }
        }

    }

    public DrawingSettingPresenter(ChartPresenter chartPresenter) {
        this.chartPresenter = chartPresenter;
    }

    /**
     * This companion has no members beyond its private constructor.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
