package com.lorrerel.profinanceapi.messagefactory;

/** An asset (currency) type as its users read it: PFixAssetTypeMessage. */
public interface AssetInfo {
    String getName();

    int getPrecision();
}
