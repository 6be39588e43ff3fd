/*
 * Reference-counts quote subscriptions per subscription symbol and quote level, so a subscribe
 * request goes out only for the first owner and subscriptions whose owner sets have emptied are
 * later released with an unsubscribe. subscribeInstrument and unsubscribeInstrument add and remove
 * owners in weak owner sets kept in the shared DataCache, next to the SubscribeGroupBean that was
 * sent, and checkForUnsubscribedInstruments releases the emptied ones. Each request id that is
 * sent is remembered with its symbol until subscribeInstrumentMessageProcessing consumes the
 * matching response, applies it to linked symbols, records statuses and posts update events.
 */
package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.models.boxes.DataCache;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.SubscribeLevel;
import com.lorrerel.profinanceapi.models.events.InstrumentUpdateEvent;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.keys.SymbolLevelKey;
import com.lorrerel.profinanceapi.records.SubscriptionKey;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector;
import com.lorrerel.profinanceapi.pfix.group.SubscribeGroupBean;
import com.lorrerel.profinanceapi.pfix.messages.SubscribeInstrumentMessageResponse;
import com.lorrerel.profinanceapi.utils.IdGenerator;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscribeBox {
    /**
     * Holds the symbol map, owner sets and sent subscription beans read here; the status accessors
     * below use the ServerApi cache instead of this field.
     */
    private final DataCache dataCache;
    // request id -> symbol whose subscribe response is still awaited
    private ConcurrentHashMap<Integer, SymbolID> requestSymbolIDs = new ConcurrentHashMap<>();

    public SubscribeBox(DataCache dataCache) {
        this.dataCache = dataCache;
    }

    /**
     * Bit 2 of mask makes the box itself the owner and bit 4 clears requestId; other bits and
     * marker are not read. For example, mask 6 calls subscribeLevel1(symbolID, subscribeBox,
     * null).
     */
    public static void subscribeLevel1$default(SubscribeBox subscribeBox, SymbolID symbolID, Object objectKey, Integer requestId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            objectKey = subscribeBox;
        }
        if ((mask & 4) != 0) {
            requestId = null;
        }
        subscribeBox.subscribeLevel1(symbolID, objectKey, requestId);
    }

    /**
     * Same mask handling as subscribeLevel1$default, delegating to subscribeLevel2.
     */
    public static void subscribeLevel2$default(SubscribeBox subscribeBox, SymbolID symbolID, Object objectKey, Integer requestId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            objectKey = subscribeBox;
        }
        if ((mask & 4) != 0) {
            requestId = null;
        }
        subscribeBox.subscribeLevel2(symbolID, objectKey, requestId);
    }

    /**
     * Same mask handling as subscribeLevel1$default, delegating to subscribeLevel3.
     */
    public static void subscribeLevel3$default(SubscribeBox subscribeBox, SymbolID symbolID, Object objectKey, Integer requestId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            objectKey = subscribeBox;
        }
        if ((mask & 4) != 0) {
            requestId = null;
        }
        subscribeBox.subscribeLevel3(symbolID, objectKey, requestId);
    }

    public final short getSubscribeStatus(SymbolInfo symbol, SubscribeLevel subscribeLevel) {
        Short status = ServerApi.INSTANCE.getDataCache().getSubscribeStatuses().get(new SymbolLevelKey(symbol.getSymbolId(), subscribeLevel));
        // -1 means no status has been recorded for that symbol and level.
        return status != null ? status.shortValue() : (short) -1;
    }

    public final void setSubscribeStatus(SymbolInfo symbol, SubscribeLevel subscribeLevel, short status) {
        ServerApi.INSTANCE.getDataCache().getSubscribeStatuses().put(new SymbolLevelKey(symbol.getSymbolId(), subscribeLevel), Short.valueOf(status));
    }

    // Sends an unsubscribe for every subscription that has no owners left and forgets it
    public final synchronized void checkForUnsubscribedInstruments() {
        // Runs over every subscription key, not just the one whose owner was removed.
        for (Map.Entry<SubscriptionKey, WeakHashMap<Object, Boolean>> entry : this.dataCache.getSubscriptionOwners().entrySet()) {
            // A set empties through explicit removals or when its weakly held owners are garbage
            // collected.
            if (entry.getValue().size() == 0) {
                SubscribeGroupBean subscribeGroupBean = this.dataCache.getSubscribedInstruments().get(entry.getKey());
                // Empty sets without a stored bean are left in the owner map.
                if (subscribeGroupBean != null) {
                    // Flag 1 is the unsubscribe value also used by unsubscribeInstruments; with a
                    // null request id no response is mapped back through requestSymbolIDs.
                    ServerApi.INSTANCE.getRequestManager().sendSubscribeInstrumentMessage(null, subscribeGroupBean, (byte) 1);
                    this.dataCache.getSubscribedInstruments().remove(entry.getKey());
                    this.dataCache.getSubscriptionOwners().remove(entry.getKey());
                }
            }
        }
    }

    /**
     * Sends directly, with no owner tracking, so these subscriptions are never swept by
     * checkForUnsubscribedInstruments.
     */
    public final void subscribeInstruments(List<SubscribeGroupBean> instruments) {
        for (SubscribeGroupBean subscribeGroupBean : instruments) {
            // Flag 0 subscribes; nothing is written to requestSymbolIDs, so responses to these are
            // not processed by subscribeInstrumentMessageProcessing.
            ServerApi.INSTANCE.getRequestManager().sendSubscribeInstrumentMessage(null, subscribeGroupBean, (byte) 0);
        }
    }

    public final void subscribeLevel1(SymbolID symbolID, Object objectKey, Integer requestId) {
        subscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_IDBM, requestId);
        // If requestId is already waiting for a response, for instance because the IDBM call just
        // sent with it, null is passed so LEVEL1 gets a generated id. Example: requestId 7 and no
        // IDBM owners, so IDBM sends request 7 and LEVEL1 draws a new id from IdGenerator.
        subscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_LEVEL1, requestId != null && this.requestSymbolIDs.containsKey(requestId) ? null : requestId);
    }

    public final void subscribeLevel2(SymbolID symbolID, Object objectKey, Integer requestId) {
        subscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_LEVEL2, requestId);
        // Same id rule as subscribeLevel1, with LEVEL2 taking the given id first; IDBM uses the
        // same key as level 1, so both share one owner set.
        subscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_IDBM, requestId != null && this.requestSymbolIDs.containsKey(requestId) ? null : requestId);
    }

    public final void subscribeLevel3(SymbolID symbolID, Object objectKey, Integer requestId) {
        subscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_TRADES, requestId);
    }

    // Registers objectKey as an owner of the subscription; the request is only sent for the first owner
    public final void subscribeInstrument(Object objectKey, SymbolID symbolID, SubscribeLevel subscribeLevel, Integer requestId) {
        SymbolInfo symbolInfo = this.dataCache.getSymbolMap().get(symbolID);
        if (symbolInfo != null) {
            SymbolID subscriptionSymbolID = symbolInfo.getSubscriptionSymbolID();
            if (subscriptionSymbolID != null) {
                // The key uses the symbol's subscription symbol, so different symbols mapping to
                // it share one owner set; unknown symbols or ones without a subscription symbol
                // are ignored.
                SubscriptionKey subscriptionKey = new SubscriptionKey(subscriptionSymbolID, subscribeLevel.getKey(), false);
                WeakHashMap<Object, Boolean> weakHashMap = this.dataCache.getSubscriptionOwners().get(subscriptionKey);
                // An emptied set that has not been swept also counts as unowned, so the request is
                // sent again.
                if (weakHashMap == null || weakHashMap.size() == 0) {
                    this.dataCache.getSubscriptionOwners().put(subscriptionKey, new WeakHashMap<>());
                    // A caller's id is used as is, otherwise IdGenerator supplies one.
                    int intValue = requestId != null ? requestId.intValue() : IdGenerator.nextId();
                    // Recorded before sending, so a response arriving at once can still be
                    // matched.
                    this.requestSymbolIDs.put(Integer.valueOf(intValue), subscriptionSymbolID);
                    SubscribeGroupBean subscribeGroupBean = new SubscribeGroupBean(subscriptionSymbolID, subscribeLevel);
                    // Stored before the send, so isSubscribedInstrument reports true while the
                    // response is pending.
                    this.dataCache.getSubscribedInstruments().put(subscriptionKey, subscribeGroupBean);
                    ServerApi.INSTANCE.getRequestManager().sendSubscribeInstrumentMessage(Integer.valueOf(intValue), subscribeGroupBean, (byte) 0);
                }
                // Fetched again because the put above may have installed a fresh set.
                WeakHashMap<Object, Boolean> weakHashMap2 = this.dataCache.getSubscriptionOwners().get(subscriptionKey);
                if (weakHashMap2 != null) {
                    // Owners form a set, so subscribing the same owner twice still takes only one
                    // unsubscribe to remove it.
                    weakHashMap2.put(objectKey, true);
                }
            }
        }
    }

    /** A position keeps the level-1 quotes of its symbol subscribed while it is open. */
    public final void refreshSubscription(SymbolID symbolID, Object position) {
        // A null request id means each newly sent request gets a generated id.
        subscribeLevel1(symbolID, position, null);
    }

    /** A position also keeps its symbol's linked symbol subscribed, where it has one. */
    public final void refreshAdditionalSubscription(SymbolID symbolID, Object position) {
        SymbolInfo symbolInfo = this.dataCache.getSymbolMap().get(symbolID);
        if (symbolInfo != null && symbolInfo.hasLinkedSymbol()) {
            // Subscribes the linked variant: same route and instrument, linked flag true and the
            // instrument's linked id.
            subscribeLevel1(new SymbolID(symbolID.getRouteId(), symbolID.getInstrumentId(), true, symbolInfo.getInstrument().getLinkedId()), position, null);
        }
    }

    public final boolean isSubscribeLevel1(SymbolID symbolID) {
        return isSubscribedInstrument(symbolID, SubscribeLevel.QUOTE_LEVEL1);
    }

    public final boolean isSubscribeLevel3(SymbolID symbolID) {
        return isSubscribedInstrument(symbolID, SubscribeLevel.QUOTE_TRADES);
    }

    public final boolean isSubscribedInstrument(SymbolID symbolID, SubscribeLevel subscribeLevel) {
        boolean z = false;
        SymbolInfo symbolInfo = this.dataCache.getSymbolMap().get(symbolID);
        if (symbolInfo != null) {
            SymbolID subscriptionSymbolID = symbolInfo.getSubscriptionSymbolID();
            if (subscriptionSymbolID != null) {
                SubscriptionKey subscriptionKey = new SubscriptionKey(subscriptionSymbolID, subscribeLevel.getKey(), false);
                // Presence of the sent bean decides, not the response status; unknown symbols give
                // false.
                z = this.dataCache.getSubscribedInstruments().containsKey(subscriptionKey);
            }
        }
        return z;
    }

    public final void unsubscribeLevel1(SymbolID symbolID, Object objectKey) {
        // Each call removes the owner and runs a full sweep.
        unsubscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_IDBM);
        unsubscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_LEVEL1);
    }

    public final void unsubscribeLevel2(SymbolID symbolID, Object objectKey) {
        unsubscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_LEVEL2);
        unsubscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_IDBM);
    }

    public final void unsubscribeLevel3(SymbolID symbolID, Object objectKey) {
        unsubscribeInstrument(objectKey, symbolID, SubscribeLevel.QUOTE_TRADES);
    }

    public final void unsubscribeInstruments(List<SubscribeGroupBean> instruments) {
        for (SubscribeGroupBean subscribeGroupBean : instruments) {
            // No owner sets or stored beans are touched here.
            ServerApi.INSTANCE.getRequestManager().sendSubscribeInstrumentMessage(null, subscribeGroupBean, (byte) 1);
        }
    }

    public final void unsubscribeInstrument(Object objectKey, SymbolID symbolID, SubscribeLevel subscribeLevel) {
        SymbolInfo symbolInfo = this.dataCache.getSymbolMap().get(symbolID);
        if (symbolInfo != null) {
            SymbolID subscriptionSymbolID = symbolInfo.getSubscriptionSymbolID();
            if (subscriptionSymbolID != null) {
                SubscriptionKey subscriptionKey = new SubscriptionKey(subscriptionSymbolID, subscribeLevel.getKey(), false);
                WeakHashMap<Object, Boolean> weakHashMap = this.dataCache.getSubscriptionOwners().get(subscriptionKey);
                if (weakHashMap != null) {
                    // Removing an owner that is not in the set changes nothing, but the sweep
                    // still runs.
                    weakHashMap.remove(objectKey);
                }
                // Skipped when the symbol is unknown or has no subscription symbol.
                checkForUnsubscribedInstruments();
            }
        }
    }

    // Applies a subscribe response to the linked symbols of the requested one and to their linked variants
    public final void subscribeInstrumentMessageProcessing(SubscribeInstrumentMessageResponse message) {
        // Responses with ids not found here are ignored.
        SymbolID symbolID = this.requestSymbolIDs.get(Integer.valueOf(message.getRequestId()));
        if (symbolID != null) {
            // An unrecognised level key skips the updates, but the request id is still removed
            // below.
            SubscribeLevel level = SubscribeLevel.Companion.getSubscribeLevelByKey(message.getSubscribeLevelKey());
            if (level != null) {
                List<SymbolInfo> symbols = new ArrayList<>();
                PFixConnector connector = ServerApi.INSTANCE.getConnectionManager().getConnector();
                ConcurrentHashMap<Integer, HashSet<Integer>> linkedIds;
                HashSet<Integer> ids;
                Collection<SymbolInfo> linkedSymbols;
                if (connector != null && (linkedIds = connector.getLinkedSymbolIds()) != null
                        && (ids = linkedIds.get((int) symbolID.getInstrumentId())) != null) {
                    List<SymbolID> linkedSymbolIDs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
                    for (Integer id : ids) {
                        // Linked symbols share the requested route, with linked flag false and
                        // linked id 0.
                        linkedSymbolIDs.add(new SymbolID(symbolID.getRouteId(), id.intValue(), false, 0));
                    }
                    linkedSymbols = new ArrayList<>();
                    for (SymbolID linkedSymbolID : linkedSymbolIDs) {
                        SymbolInfo symbolInfo = ServerApi.INSTANCE.getDataCache().getSymbolMap().get(linkedSymbolID);
                        if (symbolInfo != null) {
                            linkedSymbols.add(symbolInfo);
                        }
                    }
                } else {
                    linkedSymbols = new ArrayList<>();
                }
                // symbols holds only the linked symbols found; the requested symbol is included
                // only when its own instrument id is in that linked set.
                symbols.addAll(linkedSymbols);
                List<SymbolInfo> symbolsWithLink = new ArrayList<>();
                for (SymbolInfo symbolInfo : symbols) {
                    if (symbolInfo.hasLinkedSymbol()) {
                        symbolsWithLink.add(symbolInfo);
                    }
                }
                List<SymbolID> linkedVariantIDs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(symbolsWithLink, 10));
                for (SymbolInfo symbolInfo : symbolsWithLink) {
                    // For each linked symbol that has a linked symbol, its variant id keeps route
                    // and instrument and sets the flag true with the instrument's linked id;
                    // variants not in the symbol map are dropped.
                    linkedVariantIDs.add(new SymbolID(symbolInfo.getSymbolId().getRouteId(), symbolInfo.getSymbolId().getInstrumentId(), true, symbolInfo.getInstrument().getLinkedId()));
                }
                List<SymbolInfo> linkedVariants = new ArrayList<>();
                for (SymbolID linkedVariantID : linkedVariantIDs) {
                    SymbolInfo symbolInfo = ServerApi.INSTANCE.getDataCache().getSymbolMap().get(linkedVariantID);
                    if (symbolInfo != null) {
                        linkedVariants.add(symbolInfo);
                    }
                }
                symbols.addAll(linkedVariants);
                for (SymbolInfo symbolInfo : symbols) {
                    // Per symbol: subscribe info, then status, then details, then the event.
                    symbolInfo.updateSubscription(level, message.getSubscribeInfo());
                    setSubscribeStatus(symbolInfo, level, message.getStatus());
                    symbolInfo.updateSubscription(level, message.getSubscribeDetails());
                    // Posted after the updates, so listeners see the new state.
                    ServerApi.INSTANCE.getEventBus().post(new InstrumentUpdateEvent(symbolInfo.getSymbolId(), message));
                }
            }
            // Removed whenever the id was found, so a repeated response with the same id is
            // ignored.
            this.requestSymbolIDs.remove(Integer.valueOf(message.getRequestId()));
        }
    }
}
