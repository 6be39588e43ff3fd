package com.lorrerel.profinanceapi.components.settings;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.ApiComponent;
import com.lorrerel.profinanceapi.enums.ExtResource;
import com.lorrerel.profinanceapi.enums.ValidationState;
import com.lorrerel.profinanceapi.settings.AppSettings;
import com.lorrerel.profinanceapi.models.records.ServerInfo;
import java.util.ArrayList;
import java.util.List;

/** The server the app points the library at (its server settings, "host:port") and the kept session. */
public final class SettingManager {
    private volatile String serverAddress = "";
    private volatile String sessionId;

    public final void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public final ServerInfo getCurrentServerInfo() {
        return ServerInfo.parse(this.serverAddress);
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void clearSession() {
        this.sessionId = null;
    }

    /** The external resource the app's settings component names, if it registered one. */
    public final ExtResource extResource() {
        for (ApiComponent component : ServerApi.INSTANCE.getComponents()) {
            if (component instanceof AppSettings) {
                return ((AppSettings) component).getQuoteSettings();
            }
        }
        return null;
    }

    /** The language the server's texts are asked in: the localization key the app set. */
    public final String getCurrentServerLocalization() {
        return ServerApi.getLocalizationKey();
    }

    /** The rooted-device policy while the broker's branding sets none. */
    public final ValidationState getDefaultRootValidationState() {
        return ValidationState.ALLOWED;
    }

    private volatile boolean rulesDisabled;
    private volatile String defaultAccountKey = "";

    /** With rules disabled, accounts get no server rules. */
    public final boolean isRulesDisabled() {
        return this.rulesDisabled;
    }

    public final void setRulesDisabled(boolean rulesDisabled) {
        this.rulesDisabled = rulesDisabled;
    }

    /** The key of the account selected at logon while the session remembers none. */
    public final String getDefaultAccountKey() {
        return this.defaultAccountKey;
    }

    public final void setDefaultAccountKey(String defaultAccountKey) {
        this.defaultAccountKey = defaultAccountKey;
    }

    private volatile List<String> favorites = new ArrayList<>();
    private volatile List<String> oldFavorites = new ArrayList<>();
    private volatile List<String> timeAndSalesFavorites = new ArrayList<>();
    private volatile String userListsJson = "";
    private volatile Boolean newInstallKey = true;

    /** The favourite entries (FavouriteEntry strings), and those an older version kept by symbol name. */
    public final List<String> getFavorites() { return this.favorites; }
    public final List<String> getOldFavorites() { return this.oldFavorites; }
    public final List<String> getTimeAndSalesFavorites() { return this.timeAndSalesFavorites; }
    public final void setTimeAndSalesFavorites(List<String> favorites) { this.timeAndSalesFavorites = favorites; }
    /** The user's watch-lists as JSON, "" when none were saved. */
    public final String getUserListsJson() { return this.userListsJson; }
    public final void setUserListsJson(String json) { this.userListsJson = json; }
    /** True on the first start of a new install (a fresh SettingManager): the old favourites, if any, become the first watch-list. */
    public final Boolean getNewInstallKey() { return this.newInstallKey; }
    public final void setNewInstallKey(Boolean newInstallKey) { this.newInstallKey = newInstallKey; }
}
