/*
 * Keeps each symbol's live Quote current from incoming level-1, level-2, trade, day-price and
 * instrument-price messages, and applies the account group's spread level to prices. Most entry
 * methods fan a message out over the route ids that the connector maps to the message's route.
 * Each of those routes updates its plain symbol and, when the symbol's expiration group is
 * continuous, the matching continuous symbol too. The per-symbol methods merge non-null message
 * fields into the Quote, mostly while locked on the SymbolInfo, and most then recalculate it and
 * post an event. getShift, applySpread, calcDelta and calcDeltaInTicks turn a user price into a
 * spread-shifted price, reading the account group from the repository on every use.
 */
package com.lorrerel.profinanceapi.boxes;

import java.util.List;

import com.lorrerel.profinanceapi.models.boxes.DataCache;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager;
import com.lorrerel.profinanceapi.models.enums.PFixMessageType04;
import com.lorrerel.profinanceapi.enums.PriceType;
import com.lorrerel.profinanceapi.enums.SubscribeLevel;
import com.lorrerel.profinanceapi.models.events.Quote3ReceivedEvent;
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.records.PFixMessageType16;
import com.lorrerel.profinanceapi.models.records.Quote;
import com.lorrerel.profinanceapi.records.QuoteHistoryParam;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.group.ExpirationDateGroupBean;
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector;
import com.lorrerel.profinanceapi.pfix.messages.AccountGroupMessage;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentDayPricesMessage;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentPriceMessage;
import com.lorrerel.profinanceapi.pfix.messages.Quote1Message;
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message;
import com.lorrerel.profinanceapi.pfix.messages.Quote3Message;
import com.lorrerel.profinanceapi.pfix.messages.types.QuoteSide;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class QuoteProcessor {
    /**
     * Symbol map that processQuote1Message looks symbols up in and that processInstrumentDayPrices
     * writes back to; the other fan-out methods read the repository manager's data cache instead.
     */
    private final DataCache setupDataCache;

    public QuoteProcessor(DataCache setupDataCache) {
        this.setupDataCache = setupDataCache;
    }

    /**
     * Shifts price by the spread delta built from the repository's stored Quote2 message, using
     * the message looked up for the given side below. When inTicks is set, the delta is a whole
     * number of ticks added through SymbolInfo.addTicks; otherwise the absolute delta from
     * calcDelta is added. Returns the input price when the side is neither BID nor ASK or no
     * Quote2 message is stored.
     */
    private final double applySpread(double price, SymbolInfo symbol, int side, boolean inTicks) {
        // The stored quotes are read on every call, so the shift follows whichever level-2 quote
        // was stored last.
        RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();
        Quote2Message lastQuote = null;
        // Sides are crossed: a BID price is shifted using the stored ask quote, and an ASK price
        // using the stored bid quote. Any other side leaves lastQuote null, so the price comes
        // back unchanged.
        if(side == QuoteSide.Companion.getBID()) {
            lastQuote = repositoryManager.getQuoteRepository().getAskQuote();
        }
        if(side == QuoteSide.Companion.getASK()) {
            lastQuote = repositoryManager.getQuoteRepository().getBidQuote();
        }
        // Worked: with inTicks false and a stored ask of 1.2000 whose spreaded ask is 1.2003, the
        // delta is 0.0003, so a price of 1.1500 becomes 1.1503. With inTicks true,
        // calcDeltaInTicks first turns the same gap into a whole tick count.
        return lastQuote != null ? inTicks ? symbol.addTicks(price, calcDeltaInTicks(lastQuote, side, symbol)) : price + calcDelta(lastQuote, side, symbol) : price;
    }

    /**
     * Picks the raw spread coefficient for the side; a side that is neither ASK nor BID gets 0,
     * which makes the NOT_FIXED shift in getShift a no-op.
     */
    private final double getSpreadCoef(PFixMessageType16 spreadLevel, int side) {
        if(side == QuoteSide.Companion.getASK()) {
            return spreadLevel.getAskSpread();
        } else if(side == QuoteSide.Companion.getBID()) {
            return spreadLevel.getBidSpread();
        } else {
            return 0.0D;
        }
    }

    /**
     * Scale for a spread coefficient: the pip size when the level measures in pips, otherwise 1.0,
     * so the coefficient is used as an absolute offset. For example, a coefficient of 3 with pip
     * size 0.0001 gives 0.0003.
     */
    private final double getPipValue(PFixMessageType16 spreadLevel, SymbolInfo symbol) {
        return spreadLevel.getSpreadMeasure() == PFixMessageType04.PIPS?symbol.getPipSettings().getPipSize():1.0D;
    }

    /**
     * Tick distance between the spread-adjusted and the raw price of quote2Message, which
     * applySpread passes from the opposite side. The other side's price comes from the stored
     * quote of that side or, when none is stored, from the symbol's current spreaded price.
     * Returns 0 for a side that is neither BID nor ASK, and also when no account group or spread
     * level applies, since price then equals the raw price.
     */
    private final long calcDeltaInTicks(Quote2Message quote2Message, int side, SymbolInfo symbol) {
        RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();
        double price;
        if(side == QuoteSide.Companion.getBID()) {
            Quote2Message bidQuote = repositoryManager.getQuoteRepository().getBidQuote();
            double bid = bidQuote != null?bidQuote.getPrice():symbol.getQuote().getSpreadedBid();
            AccountGroupMessage accountGroup = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
            if(accountGroup != null) {
                PFixMessageType16 spreadLevel = accountGroup.getSpreadLevel(symbol);
                if(spreadLevel != null) {
                    // With side BID, quote2Message is the ask quote, so spreadAsk receives (bid,
                    // ask) in that order. The true flag is the only argument that differs from
                    // calcDelta.
                    price = spreadLevel.spreadAsk(bid, quote2Message.getPrice(), symbol, true);
                } else {
                    price = quote2Message.getPrice();
                }
            } else {
                price = quote2Message.getPrice();
            }
        } else {
            if(side != QuoteSide.Companion.getASK()) {
                return 0L;
            }

            Quote2Message askQuote = repositoryManager.getQuoteRepository().getAskQuote();
            double ask = askQuote != null?askQuote.getPrice():symbol.getQuote().getSpreadedAsk();
            AccountGroupMessage accountGroup = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
            if(accountGroup != null) {
                PFixMessageType16 spreadLevel = accountGroup.getSpreadLevel(symbol);
                if(spreadLevel != null) {
                    // Mirror of the BID branch: quote2Message is the bid quote, paired with the
                    // ask for spreadBid.
                    price = spreadLevel.spreadBid(quote2Message.getPrice(), ask, symbol, true);
                } else {
                    price = quote2Message.getPrice();
                }
            } else {
                price = quote2Message.getPrice();
            }
        }

        // Both prices are converted to ticks before subtracting, so the result is a whole tick
        // count, e.g. 12034 - 12031 = 3 ticks.
        return symbol.toTicks(price) - symbol.toTicks(quote2Message.getPrice());
    }

    /**
     * Recomputes the displayed open/high/low/close from the raw bid and ask OHLC fields. Each of
     * the eight spreaded values pairs the bid and ask of the same bar point, and falls back to the
     * raw side value when no account group or spread level applies. The instrument's bars type
     * then decides which side feeds the displayed bar.
     */
    private final void calculateSpreadedForOHLC(Quote quote, SymbolInfo symbol) {
        AccountGroupMessage accountGroup1 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel1;
        double askOpen;
        // The account group is fetched again for each of the eight values, so each one uses the
        // repository's group at the moment it is read.
        if(accountGroup1 != null && (spreadLevel1 = accountGroup1.getSpreadLevel(symbol)) != null) {
            askOpen = spreadLevel1.spreadAsk(quote.getBidOpen(), quote.getAskOpen(), symbol, true);
        } else {
            askOpen = quote.getAskOpen();
        }

        AccountGroupMessage accountGroup2 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel2;
        double askHigh;
        if(accountGroup2 != null && (spreadLevel2 = accountGroup2.getSpreadLevel(symbol)) != null) {
            askHigh = spreadLevel2.spreadAsk(quote.getBidHigh(), quote.getAskHigh(), symbol, true);
        } else {
            askHigh = quote.getAskHigh();
        }

        AccountGroupMessage accountGroup3 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel3;
        double askLow;
        if(accountGroup3 != null && (spreadLevel3 = accountGroup3.getSpreadLevel(symbol)) != null) {
            askLow = spreadLevel3.spreadAsk(quote.getBidLow(), quote.getAskLow(), symbol, true);
        } else {
            askLow = quote.getAskLow();
        }

        AccountGroupMessage accountGroup4 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel4;
        double askClose;
        if(accountGroup4 != null && (spreadLevel4 = accountGroup4.getSpreadLevel(symbol)) != null) {
            askClose = spreadLevel4.spreadAsk(quote.getBidClose(), quote.getAskClose(), symbol, true);
        } else {
            askClose = quote.getAskClose();
        }

        AccountGroupMessage accountGroup5 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel5;
        double bidOpen;
        if(accountGroup5 != null && (spreadLevel5 = accountGroup5.getSpreadLevel(symbol)) != null) {
            bidOpen = spreadLevel5.spreadBid(quote.getBidOpen(), quote.getAskOpen(), symbol, true);
        } else {
            bidOpen = quote.getBidOpen();
        }

        AccountGroupMessage accountGroup6 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel6;
        double bidHigh;
        if(accountGroup6 != null && (spreadLevel6 = accountGroup6.getSpreadLevel(symbol)) != null) {
            bidHigh = spreadLevel6.spreadBid(quote.getBidHigh(), quote.getAskHigh(), symbol, true);
        } else {
            bidHigh = quote.getBidHigh();
        }

        AccountGroupMessage accountGroup7 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel7;
        double bidLow;
        if(accountGroup7 != null && (spreadLevel7 = accountGroup7.getSpreadLevel(symbol)) != null) {
            bidLow = spreadLevel7.spreadBid(quote.getBidLow(), quote.getAskLow(), symbol, true);
        } else {
            bidLow = quote.getBidLow();
        }

        AccountGroupMessage accountGroup8 = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
        PFixMessageType16 spreadLevel8;
        double bidClose;
        if(accountGroup8 != null && (spreadLevel8 = accountGroup8.getSpreadLevel(symbol)) != null) {
            bidClose = spreadLevel8.spreadBid(quote.getBidClose(), quote.getAskClose(), symbol, true);
        } else {
            bidClose = quote.getBidClose();
        }

        // Bars type 0 takes the bid side, 2 the ask side and 3 the mid of both. Any other type,
        // including 1, returns without touching the displayed bar; processInstrumentDayPrices only
        // calls this method when the type is not 1.
        byte barsType = symbol.getInstrument().getBarsType();
        if(barsType != 0) {
            switch(barsType) {
                case 2:
                    quote.setHigh(askHigh);
                    quote.setLow(askLow);
                    quote.setOpen(askOpen);
                    quote.setClose(askClose);
                    return;
                case 3: {
                    // average both sides, falling back to the side that has a value
                    if(Double.isNaN(askLow)) {
                        askLow = bidLow;
                    } else if(Double.isNaN(bidLow)) {
                        bidLow = askLow;
                    }
                    double divisor = 2;
                    quote.setLow((bidLow + askLow) / divisor);
                    if(Double.isNaN(askHigh)) {
                        askHigh = bidHigh;
                    } else if(Double.isNaN(bidHigh)) {
                        bidHigh = askHigh;
                    }
                    quote.setHigh((bidHigh + askHigh) / divisor);
                    if(Double.isNaN(askOpen)) {
                        askOpen = bidOpen;
                    } else if(Double.isNaN(bidOpen)) {
                        bidOpen = askOpen;
                    }
                    quote.setOpen((bidOpen + askOpen) / divisor);
                    if(Double.isNaN(askClose)) {
                        askClose = bidClose;
                    } else if(Double.isNaN(bidClose)) {
                        bidClose = askClose;
                    }
                    // The mid close is kept in bidClose so that the shared setClose after the
                    // switch writes it; the ask case returns early because it sets its own close.
                    bidClose = (bidClose + askClose) / divisor;
                    break;
                }
                default:
                    return;
            }
        } else {
            // Bid bars fall through to the shared setClose below with the spreaded bid close.
            quote.setLow(bidLow);
            quote.setHigh(bidHigh);
            quote.setOpen(bidOpen);
        }

        quote.setClose(bidClose);
    }

    /**
     * Merges one level-1 message into a symbol's quote under the symbol's lock. Null message
     * fields keep the current value, the raw bid/ask day OHLC grows from valid prices, spreaded
     * bid/ask are derived, and the displayed bar is extended from the side the bars type picks.
     * The symbol and quote are then stored in the repository and a level-1 event is posted.
     */
    private final void updateQuoteFromQuote1Message(SymbolInfo symbol, Quote1Message message) {
        synchronized(symbol) {
            Quote quote = symbol.getQuote();
            Short state = message.getState();
            quote.setState(state != null?state.shortValue():quote.getState());
            Double bid = message.getBid();
            quote.setBid(bid != null?bid.doubleValue():quote.getBid());
            Double ask = message.getAsk();
            quote.setAsk(ask != null?ask.doubleValue():quote.getAsk());
            // The first valid ask seeds askOpen only while it is still NaN; later asks never move
            // it.
            if(Double.isNaN(quote.getAskOpen()) && DoubleExtensionsKt.isValid(quote.getAsk())) {
                quote.setAskOpen(quote.getAsk());
            }

            if(Double.isNaN(quote.getBidOpen()) && DoubleExtensionsKt.isValid(quote.getBid())) {
                quote.setBidOpen(quote.getBid());
            }

            if(DoubleExtensionsKt.isValid(quote.getAsk())) {
                // Worked: askHigh 1.20 with an ask of 1.25 makes askHigh 1.25, while an askLow of
                // 1.18 stays. A NaN high or low is simply replaced by the current ask.
                quote.setAskHigh(Double.isNaN(quote.getAskHigh())?quote.getAsk():Math.max(quote.getAskHigh(), quote.getAsk()));
                quote.setAskLow(Double.isNaN(quote.getAskLow())?quote.getAsk():Math.min(quote.getAskLow(), quote.getAsk()));
            }

            if(DoubleExtensionsKt.isValid(quote.getBid())) {
                quote.setBidHigh(Double.isNaN(quote.getBidHigh())?quote.getBid():Math.max(quote.getBidHigh(), quote.getBid()));
                quote.setBidLow(Double.isNaN(quote.getBidLow())?quote.getBid():Math.min(quote.getBidLow(), quote.getBid()));
            }

            // Captured after the merge above, so a message carrying only one side still spreads
            // against the previously known other side.
            double rawBid = quote.getBid();
            double rawAsk = quote.getAsk();
            Double changePercent = message.getChangePercent();
            quote.setChangePercent(changePercent != null?changePercent.doubleValue():quote.getChangePercent());
            Double change = message.getChange();
            quote.setChange(change != null?change.doubleValue():quote.getChange());
            Long openInterest = message.getOpenInterest();
            quote.setOpenInterest(openInterest != null?openInterest.longValue():quote.getOpenInterest());
            Double last = message.getLast();
            quote.setLast(last != null?last.doubleValue():quote.getLast());
            Double lastSize = message.getLastSize();
            quote.setLastSize(lastSize != null?lastSize.doubleValue():quote.getLastSize());
            AccountGroupMessage bidAccountGroup = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
            double spreadedBid;
            PFixMessageType16 bidSpreadLevel;
            if(bidAccountGroup != null && (bidSpreadLevel = bidAccountGroup.getSpreadLevel(symbol)) != null) {
                spreadedBid = bidSpreadLevel.spreadBid(rawBid, rawAsk, symbol, true);
            } else {
                spreadedBid = rawBid;
            }

            quote.setSpreadedBid(spreadedBid);
            AccountGroupMessage askAccountGroup = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
            double spreadedAsk;
            PFixMessageType16 askSpreadLevel;
            if(askAccountGroup != null && (askSpreadLevel = askAccountGroup.getSpreadLevel(symbol)) != null) {
                spreadedAsk = askSpreadLevel.spreadAsk(rawBid, rawAsk, symbol, true);
            } else {
                spreadedAsk = rawAsk;
            }

            quote.setSpreadedAsk(spreadedAsk);
            Double bidSize = message.getBidSize();
            quote.setBidSize(bidSize != null?bidSize.doubleValue():quote.getBidSize());
            Double askSize = message.getAskSize();
            quote.setAskSize(askSize != null?askSize.doubleValue():quote.getAskSize());
            Long quoteTime = message.getQuoteTime();
            quote.setQuoteTime(quoteTime != null?quoteTime.longValue():quote.getQuoteTime());
            // The general time follows the quote time, which keeps its previous value when the
            // message has none.
            quote.setTime(quote.getQuoteTime());
            // without a trade the last price follows the side the bars are built from
            byte lastBarsType = symbol.getInstrument().getBarsType();
            double lastPrice;
            if(lastBarsType != 0) {
                switch(lastBarsType) {
                    case 2:
                        // Once processQuote3ForSymbol has marked the quote traded, level-1 updates
                        // no longer overwrite last.
                        if(!quote.isTraded()) {
                            lastPrice = quote.getAsk();
                            quote.setLast(lastPrice);
                        }
                        break;
                    case 3:
                        // Worked: bid 1.10 and ask 1.12 give 1.11; a NaN side falls back to the
                        // other side.
                        lastPrice = Double.isNaN(quote.getBid())?quote.getAsk():Double.isNaN(quote.getAsk())?quote.getBid():(quote.getBid() + quote.getAsk()) / 2;
                        if(!quote.isTraded()) {
                            quote.setLast(lastPrice);
                        }
                        break;
                    default:
                        break;
                }
            } else if(!quote.isTraded()) {
                lastPrice = quote.getBid();
                quote.setLast(lastPrice);
            }

            // Bars type 1 has no case here, so level-1 messages leave a trade-bar instrument's
            // displayed open/high/low untouched; those come from trades and day prices.
            byte barsType = symbol.getInstrument().getBarsType();
            double price;
            if(barsType != 0) {
                switch(barsType) {
                    case 2:
                        // checkTradingDay runs only when the raw price of the bar's side is valid
                        // (both sides for the mid type), and always before the open is seeded.
                        if(DoubleExtensionsKt.isValid(rawAsk)) {
                            quote.checkTradingDay();
                        }

                        // The displayed open is set only while it is NaN, so it takes the first
                        // spreaded price seen after it was cleared.
                        if(Double.isNaN(quote.getOpen())) {
                            quote.setOpen(quote.getSpreadedAsk());
                        }

                        if(DoubleExtensionsKt.isValid(quote.getSpreadedAsk())) {
                            quote.setHigh(DoubleExtensionsKt.isValid(quote.getHigh())?Math.max(quote.getHigh(), quote.getSpreadedAsk()):quote.getSpreadedAsk());
                            if(DoubleExtensionsKt.isValid(quote.getLow())) {
                                price = Math.min(quote.getLow(), quote.getSpreadedAsk());
                                quote.setLow(price);
                                // This early break skips the fallback below, which applies only to
                                // a NaN low.
                                break;
                            }

                            price = quote.getSpreadedAsk();
                            quote.setLow(price);
                        }
                        break;
                    case 3:
                        if(DoubleExtensionsKt.isValid(rawBid) && DoubleExtensionsKt.isValid(rawAsk)) {
                            quote.checkTradingDay();
                        }

                        if(Double.isNaN(quote.getSpreadedBid())) {
                            price = quote.getSpreadedAsk();
                        } else if(Double.isNaN(quote.getSpreadedAsk())) {
                            price = quote.getSpreadedBid();
                        } else {
                            price = (quote.getSpreadedBid() + quote.getSpreadedAsk()) / 2;
                        }

                        if(Double.isNaN(quote.getOpen())) {
                            quote.setOpen(price);
                        }

                        if(DoubleExtensionsKt.isValid(price)) {
                            if(DoubleExtensionsKt.isValid(quote.getHigh())) {
                                quote.setHigh(Math.max(quote.getHigh(), price));
                            } else {
                                quote.setHigh(price);
                            }

                            if(DoubleExtensionsKt.isValid(quote.getLow())) {
                                // price is reused as the new low, so from here on it no longer
                                // holds the mid price.
                                price = Math.min(quote.getLow(), price);
                            }

                            quote.setLow(price);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                if(DoubleExtensionsKt.isValid(rawBid)) {
                    quote.checkTradingDay();
                }

                if(Double.isNaN(quote.getOpen())) {
                    quote.setOpen(quote.getSpreadedBid());
                }

                if(DoubleExtensionsKt.isValid(quote.getSpreadedBid())) {
                    quote.setHigh(DoubleExtensionsKt.isValid(quote.getHigh())?Math.max(quote.getHigh(), quote.getSpreadedBid()):quote.getSpreadedBid());
                    if(DoubleExtensionsKt.isValid(quote.getLow())) {
                        price = Math.min(quote.getLow(), quote.getSpreadedBid());
                    } else {
                        price = quote.getSpreadedBid();
                    }

                    quote.setLow(price);
                }
            }

            // The quote is recalculated before it is stored and before the event is posted.
            quote.recalculate();
            // This writes to the repository manager's data cache, whereas the lookup in
            // processQuote1Message used setupDataCache.
            ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolMap().put(symbol.getSymbolId(), symbol);
            ServerApi.Companion.getRepositoryManager().getQuoteRepository().updateQuote(quote);
            ServerApi.Companion.getEventBus().post(new SymbolInfoUpdatedEvent(quote, SubscribeLevel.QUOTE_LEVEL1));
        }
    }

    /**
     * Price distance between the spread-adjusted and the raw price of quote2Message. It is built
     * like calcDeltaInTicks but passes false as the last spread argument and subtracts prices
     * directly, e.g. 1.2003 - 1.2000 = 0.0003. Returns 0.0 for a side that is neither BID nor ASK.
     */
    private final double calcDelta(Quote2Message quote2Message, int side, SymbolInfo symbol) {
        RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();
        double price;
        if(side == QuoteSide.Companion.getBID()) {
            Quote2Message bidQuote = repositoryManager.getQuoteRepository().getBidQuote();
            double bid = bidQuote != null?bidQuote.getPrice():symbol.getQuote().getSpreadedBid();
            AccountGroupMessage accountGroup = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
            if(accountGroup != null) {
                PFixMessageType16 spreadLevel = accountGroup.getSpreadLevel(symbol);
                if(spreadLevel != null) {
                    price = spreadLevel.spreadAsk(bid, quote2Message.getPrice(), symbol, false);
                } else {
                    price = quote2Message.getPrice();
                }
            } else {
                price = quote2Message.getPrice();
            }
        } else {
            if(side != QuoteSide.Companion.getASK()) {
                return 0.0D;
            }

            Quote2Message askQuote = repositoryManager.getQuoteRepository().getAskQuote();
            double ask = askQuote != null?askQuote.getPrice():symbol.getQuote().getSpreadedAsk();
            AccountGroupMessage accountGroup = ServerApi.Companion.getRepositoryManager().getAccountData().getAccountGroup();
            if(accountGroup != null) {
                PFixMessageType16 spreadLevel = accountGroup.getSpreadLevel(symbol);
                if(spreadLevel != null) {
                    price = spreadLevel.spreadBid(quote2Message.getPrice(), ask, symbol, false);
                } else {
                    price = quote2Message.getPrice();
                }
            } else {
                price = quote2Message.getPrice();
            }
        }

        return price - quote2Message.getPrice();
    }

    /**
     * Returns userPrice shifted by the account's spread level for the side, rounded to the
     * symbol's price precision. Gives NaN when no account is loaded. Returns userPrice unchanged
     * when the spread group id is not positive, the group or its level is missing, or any
     * exception is caught and logged.
     */
    public final double getShift(SymbolInfo si, double userPrice, int side) {
        RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();
        Account account = repositoryManager.getAccountData().getAccount();
        if(account != null) {
            try {
                AccountGroupMessage accountGroup = null;
                // The group comes from the account-groups map by the account's spread group key,
                // not from the getAccountGroup call used by the other spread methods.
                if(account.getSpreadGroupId() > 0) {
                    accountGroup = repositoryManager.getAccountData().getAccountGroups().get(account.getSpreadGroupKey());
                }

                if(accountGroup != null) {
                    PFixMessageType16 spreadLevel = accountGroup.getSpreadLevel(si);
                    if(spreadLevel != null) {
                        // inTicks needs both pips and a tick size table. Only the NOT_FIXED branch
                        // uses it; the other types pass the pip check alone to applySpread.
                        boolean inTicks = spreadLevel.getSpreadMeasure() == PFixMessageType04.PIPS && si.getTickSizeTable() != null;
                        PriceType spreadType = spreadLevel.getSpreadType();
                        double price;
                        switch(spreadType) {
                            // These four types shift userPrice by the delta derived from the
                            // stored level-2 quotes.
                            case BID:
                            case BID_ASK:
                            case LIMEN:
                            case ASK:
                                price = applySpread(userPrice, si, side, spreadLevel.getSpreadMeasure() == PFixMessageType04.PIPS);
                                break;
                            case NOT_FIXED:
                                // NOT_FIXED adds the side's coefficient directly: as a tick count
                                // when inTicks, otherwise scaled by getPipValue. For example,
                                // userPrice 1.1000 with coefficient 2 and pip size 0.0001 gives
                                // 1.1002.
                                if(spreadLevel.getSpreadMeasure() != PFixMessageType04.BASIS_POINTS && spreadLevel.getSpreadMeasure() != PFixMessageType04.BASIS_POINTS_POST_EXECUTION) {
                                    if(inTicks) {
                                        price = si.addTicks(userPrice, getSpreadCoef(spreadLevel, side));
                                        break;
                                    }

                                    price = userPrice + getSpreadCoef(spreadLevel, side) * getPipValue(spreadLevel, si);
                                    break;
                                }

                                // basis points: one hundredth of a percent of the price
                                if(side == QuoteSide.Companion.getASK()) {
                                    // Worked: an ask spread of 5 on 100.00 gives 100.00 - 5 ×
                                    // 100.00 / 10000 = 99.95. The bid formula below adds instead,
                                    // giving 100.05 for a bid spread of 5, and any side other than
                                    // ASK takes that bid formula.
                                    price = userPrice - spreadLevel.getAskSpread() * userPrice / 10000;
                                    break;
                                }

                                price = spreadLevel.getBidSpread() * userPrice / 10000 + userPrice;
                                break;
                            default:
                                // Reached only for a spread type outside the listed cases; the
                                // catch below then turns it into a logged error and userPrice is
                                // returned.
                                throw new NoWhenBranchMatchedException();
                        }

                        // Precision comes from the format of the shifted price, which may differ
                        // from the format of userPrice.
                        return NumberFormatUtil.roundPrice(price, si.getPriceFormat(price).getPrecision());
                    }
                }
            } catch (Exception e) {
                ServerApi.Companion.getLogger().error("Symbols", e);
            }

            return userPrice;
        }

        return Double.NaN;
    }

    /**
     * Forwards to the request manager; nothing is done here with the history that comes back.
     */
    public final void quoteHistoryRequest(QuoteHistoryParam quoteHistoryParam, boolean inQuoteNode) {
        ServerApi.Companion.getRequestManager().sendQuoteHistoryRequest(quoteHistoryParam, inQuoteNode);
    }

    /**
     * Synchronized on this processor, so level-1 messages are applied one at a time even across
     * symbols; each symbol update also locks the symbol itself.
     */
    public final synchronized void processQuote1Message(Quote1Message message) {
        SymbolID messageSymbolID = message.getSymbolId();
        PFixConnector connector = ServerApi.Companion.getConnectionManager().getConnector();
        ConcurrentHashMap<Integer, HashSet<Integer>> routeMap;
        HashSet<Integer> routeSet;
        // Without a connector or a route map entry for the message's route, the message is
        // dropped.
        if(connector != null && (routeMap = connector.getRouteIds()) != null) {
            routeSet = routeMap.get(messageSymbolID.getRouteId());
        } else {
            routeSet = null;
        }

        if(routeSet != null) {
            // One route can map to several route ids. Each gets its own non-continuous key (flag
            // false, index 0), looked up in setupDataCache and updated in turn.
            for(Integer routeIdl : routeSet) {
                int routeIdlValue = routeIdl;
                long instrumentId = messageSymbolID.getInstrumentId();
                SymbolID symbolID = new SymbolID(routeIdlValue, instrumentId, false, 0);
                SymbolInfo symbol = this.setupDataCache.getSymbolMap().get(symbolID);
                if(symbol != null) {
                    this.updateQuoteFromQuote1Message(symbol, message);
                    ExpirationDateGroupBean expirationDateGroup = symbol.getExpirationDateGroup();
                    // the continuous contract of the instrument gets the same quote
                    if(expirationDateGroup != null && expirationDateGroup.isContinuous()) {
                        int continuousRouteId = routeIdl;
                        long continuousInstrumentId = symbolID.getInstrumentId();
                        int continuousIndex = symbol.getInstrument().getContinuousIndex();
                        // The continuous key keeps the route and instrument but sets the
                        // continuous flag and the instrument's continuous index, so the symbol is
                        // found only if exactly that key was registered.
                        SymbolID continuousSymbolID = new SymbolID(continuousRouteId, continuousInstrumentId, true, continuousIndex);
                        SymbolInfo continuousSymbol = this.setupDataCache.getSymbolMap().get(continuousSymbolID);
                        if(continuousSymbol != null) {
                            this.updateQuoteFromQuote1Message(continuousSymbol, message);
                        }
                    }
                }
            }
        }
    }

    /** Puts a level-2 entry in its row of the symbol's book (rows past the row the server sends stay cleared). */
    public final void addQuote2Message(Quote2Message quote2Message) {
        // Level-2 entries are looked up by the message's own symbol id, without the route fan-out
        // used for the other message kinds, and are ignored for an unknown symbol.
        SymbolInfo symbol = ServerApi.Companion.getRepositoryManager().getDataCache().getSymbolMap().get(quote2Message.getSymbolId());
        if (symbol != null) {
            Quote quote = symbol.getQuote();
            synchronized (symbol) {
                List<Quote2Message> side = quote2Message.isBid() ? quote.getDepthBids() : quote.getDepthAsks();
                // Worked: with 5 stored bids and level 2, the list is trimmed to 2 and the entry
                // lands at index 2. With 1 stored and level 3, nothing is trimmed and it lands at
                // index 1.
                while (side.size() > quote2Message.getLevel()) {
                    side.remove(side.size() - 1);
                }
                side.add(quote2Message);
            }
            // The event is posted after the lock is released.
            ServerApi.Companion.getEventBus().post(new SymbolInfoUpdatedEvent(quote, SubscribeLevel.QUOTE_LEVEL2));
        }
    }

    /**
     * Fans a trade message out like processQuote1Message, but looks symbols up in the repository
     * manager's data cache and is not synchronized on the processor.
     */
    public final void addQuote3Message(Quote3Message quote3Message) {
        RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();
        ConnectionManager connectionManager = ServerApi.Companion.getConnectionManager();
        PFixConnector connector = connectionManager.getConnector();
        if(connector != null) {
            HashSet<Integer> routeSet = connector.getRouteIds().get(quote3Message.getSymbolId().getRouteId());
            if(routeSet != null) {
                for(Integer routeIdl : routeSet) {
                    int routeIdlValue = routeIdl;
                    long instrumentId = quote3Message.getSymbolId().getInstrumentId();
                    SymbolID symbolID = new SymbolID(routeIdlValue, instrumentId, false, 0);
                    SymbolInfo symbol = repositoryManager.getDataCache().getSymbolMap().get(symbolID);
                    if(symbol != null) {
                        this.processQuote3ForSymbol(quote3Message, symbol);
                        ExpirationDateGroupBean expirationDateGroup = symbol.getExpirationDateGroup();
                        if(expirationDateGroup != null && expirationDateGroup.isContinuous()) {
                            int continuousRouteId = routeIdl;
                            long continuousInstrumentId = quote3Message.getSymbolId().getInstrumentId();
                            int continuousIndex = symbol.getInstrument().getContinuousIndex();
                            SymbolID continuousSymbolID = new SymbolID(continuousRouteId, continuousInstrumentId, true, continuousIndex);
                            SymbolInfo continuousSymbol = repositoryManager.getDataCache().getSymbolMap().get(continuousSymbolID);
                            if(continuousSymbol != null) {
                                this.processQuote3ForSymbol(quote3Message, continuousSymbol);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one trade to a quote without taking the symbol's lock. When the route disables last,
     * volume, trade OHLC, last and the traded flag are left alone, but state, time, trade price,
     * trade size and trade time are still merged.
     */
    public final void processQuote3ForSymbol(Quote3Message quote3Message, SymbolInfo symbol) {
        boolean lastDisabled = symbol.getRouteSettings().isLastDisabled();
        Quote quote = symbol.getQuote();
        if(!lastDisabled) {
            Double size = quote3Message.getSize();
            if(size != null) {
                double sizeValue = size.doubleValue();
                // Volume accumulates: 100 plus a size of 5 gives 105, and a NaN volume restarts
                // from the size.
                quote.setVolume(!Double.isNaN(quote.getVolume())?sizeValue + quote.getVolume():sizeValue);
            }

            Double tradePrice = quote3Message.getPrice();
            if(tradePrice != null) {
                // An invalid trade price is dropped for the trade OHLC only; setTradePrice below
                // reads the price from the message again.
                if(!DoubleExtensionsKt.isValid(tradePrice.doubleValue())) {
                    tradePrice = null;
                }

                if(tradePrice != null) {
                    double priceValue = tradePrice.doubleValue();
                    if(Double.isNaN(quote.getTradeOpen())) {
                        quote.setTradeOpen(priceValue);
                    }

                    if(DoubleExtensionsKt.isValid(quote.getTradeHigh())) {
                        quote.setTradeHigh(Math.max(quote.getTradeHigh(), priceValue));
                    } else {
                        quote.setTradeHigh(priceValue);
                    }

                    quote.setTradeLow(DoubleExtensionsKt.isValid(quote.getTradeLow())?Math.min(quote.getTradeLow(), priceValue):priceValue);
                }
            }

            // For trade bars the displayed open, low and high mirror the trade fields; the close
            // is not set here.
            if(symbol.getInstrument().getBarsType() == 1) {
                quote.checkTradingDay();
                quote.setOpen(quote.getTradeOpen());
                quote.setLow(quote.getTradeLow());
                quote.setHigh(quote.getTradeHigh());
            }
        }

        Short state = quote3Message.getState();
        quote.setState(state != null?state.shortValue():quote.getState());
        Long time = quote3Message.getTime();
        quote.setTime(time != null?time.longValue():quote.getTime());
        Double price = quote3Message.getPrice();
        quote.setTradePrice(price != null?price.doubleValue():quote.getTradePrice());
        Double size = quote3Message.getSize();
        quote.setTradeSize(size != null?size.doubleValue():quote.getTradeSize());
        Long tradeTime = quote3Message.getTime();
        quote.setTradeTime(tradeTime != null?tradeTime.longValue():quote.getTradeTime());
        if(!lastDisabled) {
            Double last = quote3Message.getPrice();
            quote.setLast(last != null?last.doubleValue():quote.getLast());
            // Marking the quote traded stops level-1 messages and non-trade day prices from
            // overwriting last.
            quote.setTraded(true);
            Double lastSize = quote3Message.getSize();
            quote.setLastSize(lastSize != null?lastSize.doubleValue():quote.getLastSize());
        }

        // Unlike the other quote updates, the result is not written to the quote repository; only
        // a Quote3ReceivedEvent carrying the raw message is posted.
        quote.recalculate();
        ServerApi.Companion.getEventBus().post(new Quote3ReceivedEvent(symbol.getSymbolId(), quote3Message));
    }

    /**
     * Same fan-out as addQuote3Message, keyed by the day-price message's route and instrument ids.
     */
    public final void addInstrumentDayPrices(InstrumentDayPricesMessage instrumentDayPrices) {
        RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();
        ConnectionManager connectionManager = ServerApi.Companion.getConnectionManager();
        int routeId = instrumentDayPrices.getRouteId();
        PFixConnector connector = connectionManager.getConnector();
        if(connector != null) {
            HashSet<Integer> routeSet = connector.getRouteIds().get(routeId);
            if(routeSet != null) {
                for(Integer routeIdl : routeSet) {
                    int routeIdlValue = routeIdl;
                    long instrumentId = instrumentDayPrices.getInstrumentId();
                    SymbolID symbolID = new SymbolID(routeIdlValue, instrumentId, false, 0);
                    SymbolInfo symbol = repositoryManager.getDataCache().getSymbolMap().get(symbolID);
                    if(symbol != null) {
                        this.processInstrumentDayPrices(instrumentDayPrices, symbol);
                        ExpirationDateGroupBean expirationDateGroup = symbol.getExpirationDateGroup();
                        if(expirationDateGroup != null && expirationDateGroup.isContinuous()) {
                            int additionalRouteId = routeIdl;
                            long additionalInstrumentId = symbolID.getInstrumentId();
                            int continuousIndex = symbol.getInstrument().getContinuousIndex();
                            SymbolID additionalSymbolID = new SymbolID(additionalRouteId, additionalInstrumentId, true, continuousIndex);
                            SymbolInfo additionalSymbolInfo = repositoryManager.getDataCache().getSymbolMap().get(additionalSymbolID);
                            if(additionalSymbolInfo != null) {
                                this.processInstrumentDayPrices(instrumentDayPrices, additionalSymbolInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes a day-price message into the side selected by the message's own bars type, while
     * holding the symbol's monitor.
     */
    public final void processInstrumentDayPrices(InstrumentDayPricesMessage instrumentDayPrices, SymbolInfo si) {
        synchronized(si) {
            final Double open = instrumentDayPrices.getOpen();
            final Double high = instrumentDayPrices.getHigh();
            final Double low = instrumentDayPrices.getLow();
            final Double close = instrumentDayPrices.getClose();
            final Double bidMax = instrumentDayPrices.getBidMax();
            final Double askMin = instrumentDayPrices.getAskMin();
            final Quote quote = si.getQuote();
            final Double prevClose = instrumentDayPrices.getPrevClose();
            // prevClose, bidMax and askMin follow the usual merge, where a null message field
            // keeps the current value.
            quote.setPrevClose(prevClose != null?prevClose.doubleValue():quote.getPrevClose());
            quote.setBidMax(bidMax != null?bidMax.doubleValue():quote.getBidMax());
            quote.setAskMin(askMin != null?askMin.doubleValue():quote.getAskMin());
            // Volume is taken only from trade-bar messages, and it replaces the volume accumulated
            // from trades rather than adding to it.
            if(instrumentDayPrices.getBarsType() == 1 && instrumentDayPrices.getVolume() != null) {
                Double volume = instrumentDayPrices.getVolume();
                quote.setVolume(volume != null?volume.doubleValue():quote.getVolume());
            }

            // A trading date of -1 means none was sent, and only a message matching the
            // instrument's own bars type may set it.
            if(instrumentDayPrices.getBarsType() == si.getInstrument().getBarsType() && instrumentDayPrices.getTradingDate() != -1L) {
                quote.setTradingDate(instrumentDayPrices.getTradingDate());
            }

            long openInterest = instrumentDayPrices.getOpenInterest();
            // A negative open interest means absent; 0 is still written.
            if(openInterest > -1L) {
                quote.setOpenInterest(openInterest);
            }

            Double change = instrumentDayPrices.getChange();
            quote.setChange(change != null?change.doubleValue():quote.getChange());
            Double changePercent = instrumentDayPrices.getChangePercent();
            quote.setChangePercent(changePercent != null?changePercent.doubleValue():quote.getChangePercent());
            Double last = instrumentDayPrices.getLast();
            double lastSize = instrumentDayPrices.getLastSize();
            if(last != null) {
                Double validLast;
                // The non-short-circuit | evaluates both operands; an invalid last is still
                // accepted once the quote is traded.
                if(DoubleExtensionsKt.isValid(last.doubleValue()) | quote.isTraded()) {
                    validLast = last;
                } else {
                    validLast = null;
                }

                if(validLast != null) {
                    // A trade-bar message always sets last and marks the quote traded. Other
                    // messages set last only while the quote is untraded and their bars type
                    // matches the instrument's, so a bid-type message for an ask-type instrument
                    // changes nothing here.
                    if(instrumentDayPrices.getBarsType() == 1) {
                        quote.setLast(last.doubleValue());
                        quote.setTraded(true);
                        if(DoubleExtensionsKt.isValid(lastSize)) {
                            quote.setLastSize(lastSize);
                        }
                    } else if(!quote.isTraded() && instrumentDayPrices.getBarsType() == si.getInstrument().getBarsType()) {
                        quote.setLast(last.doubleValue());
                        if(DoubleExtensionsKt.isValid(lastSize)) {
                            quote.setLastSize(lastSize);
                        }
                    }
                }
            }

            // The symbol is put into setupDataCache here, whereas updateQuoteFromQuote1Message
            // writes to the repository manager's cache.
            this.setupDataCache.getSymbolMap().put(si.getSymbolId(), si);
            // The message's bars type picks which raw OHLC set is overwritten: 0 bid, 1 trade, 2
            // ask. Other types write none, though the displayed bar is still recomputed below.
            switch(instrumentDayPrices.getBarsType()) {
            case 0:
                quote.setBidOpen(open != null?open.doubleValue():quote.getBidOpen());
                quote.setBidHigh(high != null?high.doubleValue():quote.getBidHigh());
                quote.setBidLow(low != null?low.doubleValue():quote.getBidLow());
                quote.setBidClose(close != null?close.doubleValue():quote.getBidClose());
                break;
            case 1:
                quote.setTradeOpen(open != null?open.doubleValue():quote.getTradeOpen());
                quote.setTradeHigh(high != null?high.doubleValue():quote.getTradeHigh());
                quote.setTradeLow(low != null?low.doubleValue():quote.getTradeLow());
                quote.setTradeClose(close != null?close.doubleValue():quote.getTradeClose());
                break;
            case 2:
                quote.setAskOpen(open != null?open.doubleValue():quote.getAskOpen());
                quote.setAskHigh(high != null?high.doubleValue():quote.getAskHigh());
                quote.setAskLow(low != null?low.doubleValue():quote.getAskLow());
                quote.setAskClose(close != null?close.doubleValue():quote.getAskClose());
                break;
            default:
                break;
            }

            // For non-trade instruments, calculateSpreadedForOHLC rebuilds the displayed bar from
            // both raw sides, so a bid message also refreshes ask-derived bars. Trade instruments
            // copy the trade OHLC, including the close.
            if(si.getInstrument().getBarsType() != 1) {
                this.calculateSpreadedForOHLC(quote, si);
            } else {
                quote.setLow(quote.getTradeLow());
                quote.setHigh(quote.getTradeHigh());
                quote.setOpen(quote.getTradeOpen());
                quote.setClose(quote.getTradeClose());
            }

            Date date = instrumentDayPrices.getDate();
            // A date from a message whose bars type differs from the instrument's leaves both time
            // fields unchanged.
            if(date != null && instrumentDayPrices.getBarsType() == si.getInstrument().getBarsType()) {
                quote.setTradeTime(date.getTime());
                quote.setTime(date.getTime());
            }

            quote.recalculate();
            // Stored and posted while still holding the symbol's lock, after recalculation.
            ServerApi.Companion.getRepositoryManager().getQuoteRepository().updateQuote(quote);
            ServerApi.Companion.getEventBus().post(new SymbolInfoUpdatedEvent(quote, SubscribeLevel.QUOTE_IDBM));
        }
    }

    /**
     * Fan-out for instrument-price messages; unlike addQuote3Message and addInstrumentDayPrices,
     * it also checks the connector's route map for null.
     */
    public final void addInstrumentPrices(InstrumentPriceMessage instrumentPrices) {
        RepositoryManager repositoryManager = ServerApi.Companion.getRepositoryManager();
        ConnectionManager connectionManager = ServerApi.Companion.getConnectionManager();
        int routeId = instrumentPrices.getRouteId();
        PFixConnector connector = connectionManager.getConnector();
        if(connector != null) {
            ConcurrentHashMap<Integer, HashSet<Integer>> routeMap = connector.getRouteIds();
            if(routeMap != null) {
                HashSet<Integer> routeSet = routeMap.get(routeId);
                if(routeSet != null) {
                    for(Integer routeIdl : routeSet) {
                        int routeIdlValue = routeIdl;
                        long instrumentId = instrumentPrices.getInstrumentId();
                        SymbolID symbolID = new SymbolID(routeIdlValue, instrumentId, false, 0);
                        SymbolInfo symbol = repositoryManager.getDataCache().getSymbolMap().get(symbolID);
                        if(symbol != null) {
                            this.processInstrumentPrices(instrumentPrices, symbol);
                            ExpirationDateGroupBean expirationDateGroup = symbol.getExpirationDateGroup();
                            if(expirationDateGroup != null && expirationDateGroup.isContinuous()) {
                                int continuousRouteId = routeIdl;
                                long continuousInstrumentId = symbolID.getInstrumentId();
                                int continuousIndex = symbol.getInstrument().getContinuousIndex();
                                SymbolID id = new SymbolID(continuousRouteId, continuousInstrumentId, true, continuousIndex);
                                SymbolInfo symbolInfo = repositoryManager.getDataCache().getSymbolMap().get(id);
                                if(symbolInfo != null) {
                                    this.processInstrumentPrices(instrumentPrices, symbolInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges price limits, settlement and theoretical prices, currency and precision into the
     * quote under the symbol's lock. Nothing is recalculated, stored in the repository or posted
     * here.
     */
    public final void processInstrumentPrices(InstrumentPriceMessage instrumentPrices, SymbolInfo si) {
        synchronized(si) {
            Quote quote = si.getQuote();
            Double upperLimit = instrumentPrices.getUpperLimit();
            quote.setUpperLimit(upperLimit != null?upperLimit.doubleValue():quote.getUpperLimit());
            Double settlementPrice = instrumentPrices.getSettlementPrice();
            quote.setSettlementPrice(settlementPrice != null?settlementPrice.doubleValue():quote.getSettlementPrice());
            Double lowerLimit = instrumentPrices.getLowerLimit();
            quote.setLowerLimit(lowerLimit != null?lowerLimit.doubleValue():quote.getLowerLimit());
            String priceCurrency = instrumentPrices.getPriceCurrency();
            quote.setPriceCurrency(priceCurrency == null?quote.getPriceCurrency():priceCurrency);
            Double prevSettlementPrice = instrumentPrices.getPrevSettlementPrice();
            quote.setPrevSettlementPrice(prevSettlementPrice != null?prevSettlementPrice.doubleValue():quote.getPrevSettlementPrice());
            Double theoreticalPrice = instrumentPrices.getTheoreticalPrice();
            quote.setTheoreticalPrice(theoreticalPrice != null?theoreticalPrice.doubleValue():quote.getTheoreticalPrice());
            Integer pricePrecision = instrumentPrices.getPricePrecision();
            quote.setPricePrecision(pricePrecision != null?pricePrecision.intValue():quote.getPricePrecision());
        }
    }
}
