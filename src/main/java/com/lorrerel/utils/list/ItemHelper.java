package com.lorrerel.utils.list;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.adapter.SelectItem;
import com.lorrerel.utils.side.RecyclerViewItemState;
import com.lorrerel.utils.extensions.CommonKt;

import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\u0002\b\u000f\bf\u0018\0 %2\u00020\u0001:\u0001%J\u0018\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\t2\u0006\u0010\u0019\u001a\u00020\bH\u0016J\b\u0010\u001a\u001a\u00020\u0017H\u0016J\u0010\u0010\u001b\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\bH\u0016J\u0010\u0010\u001c\u001a\u00020\u00172\u0006\u0010\u001d\u001a\u00020\tH&J\u0018\u0010\u001e\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\b2\u0006\u0010\u0018\u001a\u00020\tH\u0016J\b\u0010\u001f\u001a\u00020\bH\u0002J\u0010\u0010 \u001a\u00020\u00032\u0006\u0010\u0019\u001a\u00020\bH\u0016J\u0010\u0010!\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\bH\u0016J\u0010\u0010\"\u001a\u00020\u00172\u0006\u0010\u001d\u001a\u00020\tH&J\u0010\u0010#\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\bH\u0016J\u0010\u0010$\u001a\u00020\u00172\u0006\u0010\u0019\u001a\u00020\bH\u0016R\u0014\u0010\u0002\u001a\u00020\u00038VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0002\u0010\u0004R\u0014\u0010\u0005\u001a\u00020\u00038VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0004R$\u0010\u0006\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t0\u0007X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR$\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\u000f0\u0007X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0010\u0010\u000b\"\u0004\b\u0011\u0010\rR\u0018\u0010\u0012\u001a\u00020\u0003X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0013\u0010\u0004\"\u0004\b\u0014\u0010\u0015\u00a8\u0006&"}, d2 = {"Lcom/lorrerel/utils/adapter/ItemHelper;", "", "isOpenItem", "", "()Z", "isSelectItem", "mapLayouts", "", "", "Landroid/view/View;", "getMapLayouts", "()Ljava/util/Map;", "setMapLayouts", "(Ljava/util/Map;)V", "mapStates", "Lcom/lorrerel/utils/enums/RecyclerViewItemState;", "getMapStates", "setMapStates", "openOnlyOne", "getOpenOnlyOne", "setOpenOnlyOne", "(Z)V", "bind", "", "view", "id", "clear", "closeItem", "closeLayout", "mainContainer", "closeOthers", "getOpenCount", "isOpen", "openItem", "openLayout", "pressItem", "unbind", "Companion", "app_UOBRelease"})
public abstract interface ItemHelper {
    // qualified to read the nested singleton rather than this field itself
    public static final Companion Companion = ItemHelper.Companion.INSTANCE;
    
    public abstract boolean isSelectItem();
    
    public abstract boolean getOpenOnlyOne();
    
    public abstract void setOpenOnlyOne(boolean p0);
    
    public abstract Map<Integer, RecyclerViewItemState> getMapStates();
    
    public abstract Map<Integer, View> getMapLayouts();
    
    public abstract void closeOthers(int id, View view);
    
    public abstract void openLayout(View mainContainer);
    
    public abstract void closeLayout(View mainContainer);
    
    public abstract boolean isOpen(int id);
    
    public abstract void bind(View view, int id);
    
    public abstract void unbind(int id);
    
    public abstract void pressItem(int id);
    
    public abstract void closeItem(int id);
    
    public abstract void openItem(int id);
    
    void clear();
    
    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005"}, d2 = {"Lcom/lorrerel/utils/adapter/ItemHelper$Companion;", "", "()V", "create", "Lcom/lorrerel/utils/adapter/ItemHelper;", "app_UOBRelease"})
    public static final class Companion {
        static final Companion INSTANCE = new Companion();
        
        private Companion() {
            super();
        }
        
        public final ItemHelper create() {
            return CommonKt.isSelectModeEnabled$default(null, 1, null) ? new SelectItem() : new SwipeItemHelper();
        }
    }
    
    @Metadata(mv = {1, 1, 15})
    public static final class DefaultImpls {
        
        public static void unbind(ItemHelper helper, int id) {
            helper.getMapLayouts().remove(Integer.valueOf(id));
            helper.getMapStates().remove(Integer.valueOf(id));
        }
        
        public static void closeOthers(ItemHelper helper, int id, View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            if (getOpenCount(helper) > 1) {
                for (Map.Entry<Integer, RecyclerViewItemState> entry : helper.getMapStates().entrySet()) {
                    if (entry.getKey().intValue() != id) {
                        entry.setValue(RecyclerViewItemState.STATE_CLOSE);
                    }
                }
                for (View layout : helper.getMapLayouts().values()) {
                    if (!Intrinsics.areEqual(layout, view)) {
                        helper.closeLayout(layout);
                    }
                }
            }
        }
        
        public static void bind(ItemHelper helper, View view, int id) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // a recycled view may still be registered under its previous id
            helper.getMapLayouts().values().remove(view);
            helper.getMapLayouts().put(id, view);
            if (!helper.getMapStates().containsKey(id)) {
                helper.getMapStates().put(id, RecyclerViewItemState.STATE_CLOSE);
            } else if (helper.getMapStates().get(id) != RecyclerViewItemState.STATE_CLOSE) {
                helper.openLayout(view);
                return;
            }
            helper.closeLayout(view);
        }
        
        public static boolean isSelectItem(ItemHelper helper) {
            return CommonKt.isSelectModeEnabled$default(null, 1, null);
        }
        
        public static void clear(ItemHelper helper) {
            helper.getMapLayouts().clear();
            helper.getMapStates().clear();
        }
        
        public static boolean isOpen(ItemHelper helper, int id) {
            return helper.getMapStates().containsKey(id) && helper.getMapStates().get(id) == RecyclerViewItemState.STATE_OPEN;
        }
        
        private static int getOpenCount(ItemHelper helper) {
            int count = 0;
            for (RecyclerViewItemState state : helper.getMapStates().values()) {
                if (state == RecyclerViewItemState.STATE_OPEN) {
                    count++;
                }
            }
            return count;
        }
        
        public static void pressItem(ItemHelper helper, int id) {
            if (helper.getMapStates().get(id) == RecyclerViewItemState.STATE_CLOSE) {
                helper.openItem(id);
            } else if (helper.getMapStates().get(id) == RecyclerViewItemState.STATE_OPEN) {
                helper.closeItem(id);
            }
        }
        
        public static void openItem(ItemHelper helper, int id) {
            helper.getMapStates().put(id, RecyclerViewItemState.STATE_OPEN);
            if (helper.getMapLayouts().containsKey(id)) {
                View view = helper.getMapLayouts().get(id);
                if (view != null) {
                    helper.openLayout(view);
                }
            }
            if (helper.getOpenOnlyOne()) {
                View view = helper.getMapLayouts().get(id);
                if (view != null) {
                    helper.closeOthers(id, view);
                }
            }
        }
        
        public static void closeItem(ItemHelper helper, int id) {
            helper.getMapStates().put(id, RecyclerViewItemState.STATE_CLOSE);
            if (helper.getMapLayouts().containsKey(id)) {
                View view = helper.getMapLayouts().get(id);
                if (view != null) {
                    helper.closeLayout(view);
                }
            }
        }
    }
}
