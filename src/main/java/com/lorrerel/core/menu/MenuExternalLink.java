package com.lorrerel.core.menu;

import android.graphics.Bitmap;

import kotlin.Metadata;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utradedelta.R;

@Metadata(
        mv = {1, 1, 15},
        d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010\u000e\n\u0002\b\u000b\n\u0002\u0010\0\n\u0002\b\u0003\b\u0086\b\u0018\u00002\u00020\u0001B\u0015\u0012\u000e\b\u0002\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005J\u000f\u0010&\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H\u00c6\u0003J\u0019\u0010'\u001a\u00020\u00002\u000e\b\u0002\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H\u00c6\u0001J\u0013\u0010(\u001a\u00020\r2\b\u0010)\u001a\u0004\u0018\u00010*H\u00d6\u0003J\t\u0010+\u001a\u00020\u0015H\u00d6\u0001J\t\u0010,\u001a\u00020\u001eH\u00d6\u0001R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001a\u0010\f\u001a\u00020\rX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\rX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u000e\"\u0004\b\u0012\u0010\u0010R\u0014\u0010\u0013\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u000eR\u001a\u0010\u0014\u001a\u00020\u0015X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R \u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u0005R\u001a\u0010\u001d\u001a\u00020\u001eX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R\u001a\u0010#\u001a\u00020\u001eX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010 \"\u0004\b%\u0010\"\u00a8\u0006-"},
        d2 = {"Lcom/lorrerel/core/models/menu/MenuExternalLink;", "Lcom/lorrerel/core/models/menu/Menu$ExternalLinkMenu;", "onPress", "Lkotlin/Function0;", "", "(Lkotlin/jvm/functions/Function0;)V", "icon", "Landroid/graphics/Bitmap;", "getIcon", "()Landroid/graphics/Bitmap;", "setIcon", "(Landroid/graphics/Bitmap;)V", "isDialog", "", "()Z", "setDialog", "(Z)V", "isInternalBrowser", "setInternalBrowser", "isVisible", "menuId", "", "getMenuId", "()I", "setMenuId", "(I)V", "getOnPress", "()Lkotlin/jvm/functions/Function0;", "setOnPress", "title", "", "getTitle", "()Ljava/lang/String;", "setTitle", "(Ljava/lang/String;)V", "url", "getUrl", "setUrl", "component1", "copy", "equals", "other", "", "hashCode", "toString", "app_UOBRelease"}
)
public final class MenuExternalLink extends Menu.ExternalLinkMenu {
    private Bitmap icon;
    private boolean dialog;
    private boolean internalBrowser;
    private Function0<Unit> onPress;
    private final boolean visible;
    private int menuId;
    private String title;
    private String url;

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public Bitmap getIcon() {
        return this.icon;
    }

    @Override
    public Function0<Unit> getOnPress() {
        return this.onPress;
    }

    public void setOnPress(Function0<Unit> onPress) {
        Intrinsics.checkParameterIsNotNull(onPress, "<set-?>");
        this.onPress = onPress;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    @Override
    public boolean isDialog() {
        return this.dialog;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }

    @Override
    public boolean isInternalBrowser() {
        return this.internalBrowser;
    }

    public void setInternalBrowser(boolean internalBrowser) {
        this.internalBrowser = internalBrowser;
    }

    public MenuExternalLink() {
        this(null, 1, null);
    }

    public MenuExternalLink(Function0<Unit> onPress) {
        super();
        Intrinsics.checkParameterIsNotNull(onPress, "onPress");
        this.onPress = onPress;
        this.visible = true;
        this.menuId = R.id.id_menu_external_link;
        this.title = "";
        this.url = "";
    }

    // Bit 1 of defaults selects the default no-op press handler
    public MenuExternalLink(Function0 onPress, int defaults, Object marker) {
        this((defaults & 1) != 0 ? (Function0<Unit>) () -> null : onPress);
    }

    @Override
    public String toString() {
        return "MenuExternalLink(onPress=" + this.getOnPress() + ")";
    }

    @Override
    public int hashCode() {
        Function0<Unit> onPress = this.getOnPress();
        return onPress != null ? onPress.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MenuExternalLink) {
                MenuExternalLink menu = (MenuExternalLink)other;
                if (Intrinsics.areEqual(this.getOnPress(), menu.getOnPress())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
