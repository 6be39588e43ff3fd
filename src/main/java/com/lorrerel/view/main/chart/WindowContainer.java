package com.lorrerel.view.main.chart;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.renderers.BaseTimeScaleRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.CursorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.DrawingsRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.ScrollerRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = {"\0|\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010!\n\0\n\u0002\u0010 \n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010.\u001a\u00020/J\u0016\u00100\u001a\u00020/2\u0006\u00101\u001a\u0002022\u0006\u00103\u001a\u000204J\u0006\u00105\u001a\u00020/J\u0006\u00106\u001a\u000207J\u000e\u00108\u001a\u00020/2\u0006\u00109\u001a\u00020:J(\u0010;\u001a\u00020/2\u0006\u0010<\u001a\u00020=2\u0006\u0010>\u001a\u00020=2\u0006\u0010?\u001a\u00020=2\u0006\u0010@\u001a\u00020=H\u0002J\u0010\u0010A\u001a\u0004\u0018\u00010\u000f2\u0006\u0010B\u001a\u00020CR\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004R\u001a\u0010\b\u001a\u00020\tX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u001c\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R\u001a\u0010\u0014\u001a\u00020\u0015X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u001a\u0010\u001a\u001a\u00020\u001bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001fR\u001c\u0010 \u001a\u0004\u0018\u00010!X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010#\"\u0004\b$\u0010%R>\u0010&\u001a&\u0012\f\u0012\n (*\u0004\u0018\u00010\u000f0\u000f (*\u0012\u0012\f\u0012\n (*\u0004\u0018\u00010\u000f0\u000f\u0018\u00010)0'X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b*\u0010+\"\u0004\b,\u0010-\u00a8\u0006D"}, d2 = {"Lcom/lorrerel/view/main/chart/WindowContainer;", "", "chart", "Lcom/lorrerel/view/main/chart/proChart/XYChartBase;", "(Lcom/lorrerel/view/main/chart/proChart/XYChartBase;)V", "getChart", "()Lcom/lorrerel/view/main/chart/proChart/XYChartBase;", "setChart", "cursorRenderer", "Lcom/lorrerel/view/main/chart/proChart/renderers/CursorRenderer;", "getCursorRenderer", "()Lcom/lorrerel/view/main/chart/proChart/renderers/CursorRenderer;", "setCursorRenderer", "(Lcom/lorrerel/view/main/chart/proChart/renderers/CursorRenderer;)V", "mainWindow", "Lcom/lorrerel/view/main/chart/ChartWindow;", "getMainWindow", "()Lcom/lorrerel/view/main/chart/ChartWindow;", "setMainWindow", "(Lcom/lorrerel/view/main/chart/ChartWindow;)V", "rectangle", "Landroid/graphics/RectF;", "getRectangle", "()Landroid/graphics/RectF;", "setRectangle", "(Landroid/graphics/RectF;)V", "scrollRenderer", "Lcom/lorrerel/view/main/chart/proChart/renderers/ScrollerRenderer;", "getScrollRenderer", "()Lcom/lorrerel/view/main/chart/proChart/renderers/ScrollerRenderer;", "setScrollRenderer", "(Lcom/lorrerel/view/main/chart/proChart/renderers/ScrollerRenderer;)V", "timeScaleRenderer", "Lcom/lorrerel/view/main/chart/proChart/renderers/BaseTimeScaleRenderer;", "getTimeScaleRenderer", "()Lcom/lorrerel/view/main/chart/proChart/renderers/BaseTimeScaleRenderer;", "setTimeScaleRenderer", "(Lcom/lorrerel/view/main/chart/proChart/renderers/BaseTimeScaleRenderer;)V", "windows", "", "kotlin.jvm.PlatformType", "", "getWindows", "()Ljava/util/List;", "setWindows", "(Ljava/util/List;)V", "calculateMinMax", "", "draw", "layer", "Lcom/lorrerel/view/main/chart/ViewLayer;", "ctx", "Landroid/graphics/Canvas;", "layoutWindows", "needRedrawPriceScale", "", "removeTool", "toolView", "Lcom/lorrerel/view/main/chart/proChart/renderers/drawings/drawingView/ToolView;", "resizeWindows", "windowX", "", "windowY", "height", "width", "windowAtPoint", "point", "Landroid/graphics/PointF;", "app_PartnerRelease"})
public final class WindowContainer {
    private CursorRenderer cursorRenderer;
    private ChartWindow mainWindow;
    private RectF rectangle = new RectF();
    private ScrollerRenderer scrollRenderer;
    private BaseTimeScaleRenderer timeScaleRenderer;
    private List<ChartWindow> windows = Collections.synchronizedList(new ArrayList());

    public WindowContainer(XYChartBase xYChartBase) {
        Intrinsics.checkParameterIsNotNull(xYChartBase, "chart");
        this.scrollRenderer = new ScrollerRenderer((ChartBase) xYChartBase);
        this.mainWindow = xYChartBase.getMainWindow();
        this.cursorRenderer = new CursorRenderer((ChartBase) xYChartBase);
    }

    public final RectF getRectangle() {
        return this.rectangle;
    }

    public final void setRectangle(RectF rectF) {
        Intrinsics.checkParameterIsNotNull(rectF, "<set-?>");
        this.rectangle = rectF;
    }

    public final CursorRenderer getCursorRenderer() {
        return this.cursorRenderer;
    }

    public final BaseTimeScaleRenderer getTimeScaleRenderer() {
        return this.timeScaleRenderer;
    }

    public final void setTimeScaleRenderer(BaseTimeScaleRenderer timeScaleRenderer) {
        this.timeScaleRenderer = timeScaleRenderer;
    }

    public final ScrollerRenderer getScrollRenderer() {
        return this.scrollRenderer;
    }

    public final List<ChartWindow> getWindows() {
        return this.windows;
    }

    public final ChartWindow getMainWindow() {
        return this.mainWindow;
    }

    public final void layoutWindows() {
        RectF rectF = this.rectangle;
        float timeScaleHeight = 0.0f;
        float preferredHeight = this.timeScaleRenderer != null ? this.timeScaleRenderer.getPreferredHeight() : 0.0f;
        BaseTimeScaleRenderer timeScaleRenderer = this.timeScaleRenderer;
        RectF bounds;
        if (!(timeScaleRenderer == null || (bounds = timeScaleRenderer.getBounds()) == null)) {
            bounds.left = rectF.left;
        }
        timeScaleRenderer = this.timeScaleRenderer;
        if (!(timeScaleRenderer == null || (bounds = timeScaleRenderer.getBounds()) == null)) {
            bounds.top = rectF.bottom - preferredHeight;
        }
        timeScaleRenderer = this.timeScaleRenderer;
        if (!(timeScaleRenderer == null || (bounds = timeScaleRenderer.getBounds()) == null)) {
            bounds.right = rectF.right;
        }
        timeScaleRenderer = this.timeScaleRenderer;
        if (!(timeScaleRenderer == null || (bounds = timeScaleRenderer.getBounds()) == null)) {
            bounds.bottom = rectF.bottom;
        }
        float height = rectF.height();
        timeScaleRenderer = this.timeScaleRenderer;
        if (!(timeScaleRenderer == null || (bounds = timeScaleRenderer.getBounds()) == null)) {
            timeScaleHeight = bounds.height();
        }
        resizeWindows(rectF.left, rectF.top, height - timeScaleHeight, rectF.width());
    }

    // Stacks the windows vertically, giving each a share of the height proportional to its weight.
    private final void resizeWindows(float windowX, float windowY, float height, float width) {
        float totalWeight = 0.0f;
        for (ChartWindow chartWindow : this.windows) {
            totalWeight += chartWindow.getWeight();
        }
        float weightPerPixel = totalWeight / height;
        for (ChartWindow chartWindow : this.windows) {
            chartWindow.getRectangle().left = windowX;
            chartWindow.getRectangle().right = windowX + width;
            chartWindow.getRectangle().top = windowY;
            chartWindow.getRectangle().bottom = windowY + ((float) Math.round(chartWindow.getWeight() / weightPerPixel));
            windowY = chartWindow.getRectangle().bottom;
            chartWindow.updateLayout();
        }
    }

    public final void calculateMinMax() {
        for (ChartWindow chartWindow : this.windows) {
            chartWindow.calculateMinMax();
        }
    }

    public final boolean needRedrawPriceScale() {
        boolean z = false;
        for (ChartWindow chartWindow : this.windows) {
            if (chartWindow.needRedrawPriceScale()) {
                z = true;
            }
        }
        return z;
    }

    public final void draw(ViewLayer viewLayer, Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(viewLayer, "layer");
        Intrinsics.checkParameterIsNotNull(canvas, "ctx");
        if (this.timeScaleRenderer != null) {
            this.timeScaleRenderer.draw(viewLayer, canvas, this.mainWindow, this);
        }
        this.scrollRenderer.draw(viewLayer, canvas, this.mainWindow, this);
        for (ChartWindow chartWindow : this.windows) {
            chartWindow.draw(viewLayer, canvas);
        }
    }

    public final ChartWindow windowAtPoint(PointF pointF) {
        Intrinsics.checkParameterIsNotNull(pointF, "point");
        for (ChartWindow chartWindow : this.windows) {
            if (chartWindow.getBounds().contains(pointF.x, pointF.y)) {
                return chartWindow;
            }
        }
        return null;
    }

    public final void removeTool(ToolView toolView) {
        Intrinsics.checkParameterIsNotNull(toolView, "toolView");
        for (ChartWindow chartWindow : this.windows) {
            DrawingsRenderer drawingsRenderer = chartWindow.getDrawingsRenderer();
            if (drawingsRenderer != null) {
                drawingsRenderer.removeTool(toolView);
            }
        }
    }
}
