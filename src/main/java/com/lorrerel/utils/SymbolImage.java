package com.lorrerel.utils;

import kotlin.Metadata;

import com.caverock.androidsvg.SVG;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

import java.util.concurrent.ConcurrentHashMap;

@Metadata(mv = {1, 1, 15}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0017\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\0\u00a2\u0006\u0002\b\rR\u001d\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00060\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\u000e", d2 = {"Lcom/lorrerel/utils/SymbolImage;",
        "", "()V", "symbolImage", "Ljava/util/concurrent/ConcurrentHashMap;", "", "Lcom/caverock/androidsvg/SVG;",
        "getSymbolImage", "()Ljava/util/concurrent/ConcurrentHashMap;", "getSymbolSectorImage", "", "symbol",
        "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "getSymbolSectorImage$app_ClientRelease",
        "app_ClientRelease"})
public final class SymbolImage {
    public static final SymbolImage INSTANCE = new SymbolImage();
    private static final ConcurrentHashMap<Integer, SVG> symbolImage = new ConcurrentHashMap();

    private SymbolImage() {
    }

    public final ConcurrentHashMap<Integer, SVG> getSymbolImage() {
        return symbolImage;
    }

    public final String getSymbolSectorImage(SymbolInfo symbol) {
        if (symbol == null) {
            return "ic_cash.svg";
        }
        String sector = symbol.getInstrument().getSectorName();
        if (sector != null) {
            switch (sector) {
                case "Communication Services":
                    return "ic_sector_communication_services.svg";
                case "Consumer Discretionary":
                    return "ic_sector_consumer_discretionary.svg";
                case "Utilities":
                    return "ic_sector_utilities.svg";
                case "Financials":
                    return "ic_sector_financials.svg";
                case "Consumer Staples":
                    return "ic_sector_consumer_staples.svg";
                case "Materials":
                    return "ic_sector_materials.svg";
                case "IT":
                    return "ic_sector_it.svg";
                case "Union":
                    return "ic_sector_union.svg";
                case "Energy":
                    return "ic_sector_energy.svg";
                default:
                    return "ic_asset_placeholder.svg";
            }
        } else {
            return "ic_asset_placeholder.svg";
        }
    }
}
