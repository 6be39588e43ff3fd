/*
 * Declares the settings a component exposes: connection, login and auto-login state, stored
 * credentials, locale, language, region and theme, several symbol and order lists, and the symbol
 * map. Most members are read-only. The symbol map, enabled flag, server address, theme and
 * favorite symbols have setters, and reset takes no parameters.
 */
package com.lorrerel.profinanceapi.settings;

import com.lorrerel.profinanceapi.components.ApiComponent;
import com.lorrerel.profinanceapi.records.ClientSession;
import com.lorrerel.profinanceapi.enums.ExtResource;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.enums.ValidationState;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface AppSettings extends ApiComponent {

    boolean isConnected();
    boolean isAutoLogin();
    boolean isDarkTheme();

    boolean isLoggedIn();
    String getCurrentUser();

    String getUserName();
    String getPassword();
    ProductType getAccountInfo();

    Locale getLocale();
    String getLanguage();
    String getRegion();
    String getTheme();

    Map<Long, Long> getSymbolMap();
    void setSymbolMap(Map<Long, Long> value);

    ValidationState getDisplayOptions();
    ClientSession getUserSettings();
    ClientSession getDisplaySettings();
    ExtResource getQuoteSettings();

    /**
     * Boxed Boolean, so implementations may return null here, unlike the primitive isSoundOn.
     */
    Boolean getSoundEnabled();
    boolean isSoundOn();

    void reset();

    void setEnabled(Boolean enabled);
    void setServerAddress(String serverAddress);
    void setTheme(String name);
    void setFavoriteSymbols(List<String> symbols);

    List<String> getFavoriteSymbols();

    String getServerAddress();

    List<String> getRecentSymbols();
    List<String> getHiddenSymbols();
    List<String> getPinnedSymbols();

    List<String> getOpenOrders();

    List<String> getRecentOrders();
}
