/*
 * Keeps account state in the repository's data caches up to date from incoming server messages,
 * and answers queries about accounts and assets. Status, asset type, rule, PAMM, MAM and yield
 * messages each go through a processing method that writes into the active data cache. PAMM status
 * and MAM group messages are also buffered in this object, because they only reach the cache once
 * the handler's snapshot is complete or when putAccounts copies them in. putAccounts adds a batch
 * of accounts, applying cached rules and asset types, then recalculates PAMM capital and MAM
 * flags. Rules and asset types must be in the cache before an account is added, or that account
 * will not pick them up.
 */
package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager;
import com.lorrerel.profinanceapi.models.boxes.DataCache;
import com.lorrerel.profinanceapi.enums.AccountStatus;
import com.lorrerel.profinanceapi.enums.RuleOwnerType;
import com.lorrerel.profinanceapi.models.messages.AccountChangedEvent;
import com.lorrerel.profinanceapi.models.events.AccountsChangedEvent;
import com.lorrerel.profinanceapi.models.events.PositionChangedEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AccountAsset;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.group.AssetAccountGroupBean;
import com.lorrerel.profinanceapi.pfix.group.AssetBalanceGroupBean;
import com.lorrerel.profinanceapi.pfix.messages.AccountStatusMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixAccountOperationMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMamGroupMessage;
import com.lorrerel.profinanceapi.pfix.messages.PammStatusMessage;
import com.lorrerel.profinanceapi.pfix.messages.RuleMessage;
import com.lorrerel.profinanceapi.pfix.messages.YTMMessage;
import com.lorrerel.profinanceapi.utils.collections.IntKeyMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AccountBox hold list of last accounts received from server, active account, and active account group (Active if represents this account)
 */
class AccountBox {
    /**
     * Operation messages per account id, appended in arrival order; a list is created on the first
     * message for an account.
     */
    private val accountOperations = ConcurrentHashMap<Int, ArrayList<PFixAccountOperationMessage>>()
    /**
     * Every PAMM status received, keyed by account id and stored whether or not the snapshot is
     * complete, so that putAccounts can copy them into the active cache later.
     */
    private var pammStatuses = ConcurrentHashMap<Int, PammStatusMessage>()
    /**
     * Every MAM group received, keyed by group id and buffered for the same reason as the PAMM
     * statuses.
     */
    private var mamGroups = ConcurrentHashMap<Long, PFixMamGroupMessage>()

    /**
     * Read once when the box is built, whereas the public queries read ServerApi.repositoryManager
     * on each call.
     */
    private val repositoryManager: RepositoryManager = ServerApi.repositoryManager

    /** The precision of server currency */
    var serverCurrencyPrecision = 2
        private set
    /** The value of minimal change for server currency */
    var serverCurrencyMinChange: Double = 0.01
        private set
    /**
     * Counts the accounts of the default data cache, not the active one.
     */
    val accountsCount get() = ServerApi.repositoryManager.dataCache.accounts.size
    /**
     * Returns the active cache's current account. If none is set but accounts exist, the first
     * account in iteration order becomes current as a side effect. If the active cache still has
     * none, the same fallback is applied to the default data cache. The result is null only when
     * neither cache holds any account.
     */
    internal val current: Account?
        get() {
            val cache = repositoryManager.activeDataCache
            if (isDataCacheInCondition(cache)) {
                cache.currentAccount = cache.accounts.values.iterator().next() //set current account as first from list of loaded accounts
            }
            if (cache.currentAccount != null) {
                return cache.currentAccount
            }
            val defaultCache = repositoryManager.dataCache
            if (isDataCacheInCondition(defaultCache)) {
                defaultCache.currentAccount = defaultCache.accounts.values.iterator().next()
            }
            return defaultCache.currentAccount // may be null
        }
    /**
     * Each call builds a new list from the default data cache, so later changes to the cache do
     * not show up in it.
     */
    val allAccounts get() = ServerApi.repositoryManager.dataCache.accounts.values.toList()
    /**
     * Trade and portfolio accounts split allAccounts on isPortfolioAccount, so each account is in
     * exactly one of the two lists.
     */
    val tradeAccounts get() = ServerApi.repositoryManager.dataCache.accounts.values.filter { !it.isPortfolioAccount }
    val portfolioAccounts get() = ServerApi.repositoryManager.dataCache.accounts.values.filter { it.isPortfolioAccount }

    fun getAccount(id: Int): Account? = ServerApi.repositoryManager.dataCache.accounts[id]

    /**
     * Never returns null: an asset id or instrument without asset info yields a new, empty
     * PFixAssetTypeMessage.
     */
    fun getAssetType(assetId: Int, instrument: Instrument): PFixAssetTypeMessage {
        // -2 and -1 take the asset from the instrument itself
        return when (assetId) {
            -2 -> instrument.getSellAssetInfo() ?: PFixAssetTypeMessage()
            -1 -> instrument.getBuyAssetInfo() ?: PFixAssetTypeMessage()
            else -> repositoryManager.dataCache.assetsById[assetId] ?: PFixAssetTypeMessage()
        }
    }

    /**
     * Running totals for one investor account while recalculatePammCapital sums its capital across
     * all PAMM statuses.
     */
    private inner class FundInvestorTemp(val accId: Int) {
        var currPammCapital = 0.0
        var startPammCapital = 0.0

        fun addCurrPammCapital(value: Double) {
            currPammCapital += value
        }

        fun addStartPammCapital(value: Double) {
            startPammCapital += value
        }
    }

    /**
     * Adds new account into the active data cache and applies its rules
     */
    @Synchronized
    private fun addAccount(account: Account) {
        // Writes into whichever cache is active when called, so a later change of the active cache
        // does not move the account.
        val cacheToSave = repositoryManager.activeDataCache
        cacheToSave.accounts[account.accountId] = account
        // One account per user id and per name is kept; a later account with the same user id or
        // name replaces the earlier entry.
        cacheToSave.accountsByUserId[account.userId] = account

        cacheToSave.accountsByName[account.name] = account

        // Links each asset group to its cached asset type; groups whose asset id has no cached
        // type keep what they had.
        for (accountAssetGroup in account.assetAccountGroups.values) {
            val assetInfo = cacheToSave.assetsById[accountAssetGroup.assetId]
            if (assetInfo != null) {
                accountAssetGroup.setAssetType(assetInfo)
            }
        }

        if (!ServerApi.settings.isRulesDisabled()) {
            // more specific rules override the general ones
            val actualRules = HashMap<String, RuleMessage>()
            var parentId: Long
            var groupRules = cacheToSave.rules[RuleOwnerType.OWNER_USER_GROUP] as HashMap<Long, HashMap<String, RuleMessage>>?
            if (groupRules != null) {
                // push adds at the front, so the list ends up ordered from the most distant
                // ancestor to the direct parent. Example: parent 5, whose record has parent 3,
                // whose record has parent -10, gives [-10, 3, 5]. Rules of 3 are applied first,
                // and rules of 5 then replace them where the rule key is the same.
                var parentIds = LinkedList<Long>()
                parentIds.push(account.parentId.toLong())
                parentId = account.parentId.toLong()
                // The walk ends when the parent id reaches -10 (that id is still pushed and looked
                // up) or when no account record exists for the id.
                while (parentId != -10L) {
                    val record = repositoryManager.activeDataCache.accountRecords[parentId.toInt()] ?: break
                    parentId = record.parentId
                    parentIds.push(parentId)
                }
                for (pid in parentIds) {
                    val groupPars = groupRules.get(pid)
                    groupPars?.values?.forEach { actualRules[it.ruleKey] = it }
                }
            }

            // User rules are applied after group rules, and account rules after user rules, so for
            // equal rule keys the account's own rule wins.
            groupRules = cacheToSave.rules.get(RuleOwnerType.OWNER_USER) as HashMap<Long, HashMap<String, RuleMessage>>?
            if (groupRules != null) {
                val rulesByUser = groupRules[account.userId.toLong()]
                rulesByUser?.values?.forEach { actualRules[it.ruleKey] = it }
            }

            groupRules = cacheToSave.rules.get(RuleOwnerType.OWNER_ACCOUNT) as HashMap<Long, HashMap<String, RuleMessage>>?
            if (groupRules != null) {
                val rulesByUser = groupRules[account.accountId.toLong()]
                rulesByUser?.values?.forEach { actualRules[it.ruleKey] = it }
            }
            // Only the merged result is added: one rule per rule key.
            for (rule in actualRules.values) {
                account.details.addRule(rule)
            }
        }
    }

    /**
     * Updates balance of an asset of the account
     */
    private fun updateAssetFromAssetBalanceGroupBean(account: Account, assetBalanceGroupBean: AssetBalanceGroupBean) {
        // A balance for an asset the account does not have yet creates a new AccountAsset.
        val accountAsset = account.assets[assetBalanceGroupBean.assetId] ?: AccountAsset()
        accountAsset.accountId = account.accountId
        // An index of -1 marks an asset without a position. It gets the current asset count, so
        // with 3 assets stored a new one gets index 3.
        accountAsset.index = if (accountAsset.index == -1) account.assets.size else accountAsset.index
        accountAsset.assetId = assetBalanceGroupBean.assetId
        accountAsset.balance = assetBalanceGroupBean.balance
        accountAsset.tradedQty = assetBalanceGroupBean.tradedQty
        accountAsset.todayTradedQty = assetBalanceGroupBean.todayTradedQty
        account.assets[assetBalanceGroupBean.assetId] = accountAsset
    }

    private fun addPammStatus(message: PammStatusMessage) {
        // Inside this block pammStatuses resolves to the active cache's map, not this box's
        // buffer.
        with(repositoryManager.activeDataCache) {
            if (message.updateType === PammStatusMessage.UpdateType.REMOVAL) {
                pammStatuses.remove(message.accountId)
            } else {
                pammStatuses[message.accountId] = message
            }
        }
        // Totals are rebuilt from every status in the cache, not only the changed one, so a
        // removal also lowers the affected investors' capital.
        recalculatePammCapital()
        val account = repositoryManager.activeDataCache.accounts[message.accountId]
        if (account != null) {
            ServerApi.eventBus.post(AccountChangedEvent(account))
        }
    }

    private fun isDataCacheInCondition(dataCache: DataCache): Boolean {
        // True only when no current account is chosen yet and there is at least one account to
        // choose from.
        return dataCache.currentAccount == null && !dataCache.accounts.isEmpty()
    }

    private fun setServerPrecision() {
        // Does nothing when no account is selected, so putAccounts must set selectedAccount before
        // calling this.
        val account = repositoryManager.activeDataCache.selectedAccount ?: return
        val assetType = account.details.getAssetName()
        val assetInfo = repositoryManager.activeDataCache.assetsByName[assetType]
        if(null != assetInfo) {
            this.serverCurrencyPrecision = assetInfo.precision
            this.serverCurrencyMinChange = assetInfo.minChange
        }
    }

    /**
     * Flags every account of the active cache as calculating if it belongs to any MAM group.
     */
    private fun processMamAccountGroups() {
        val cache = repositoryManager.activeDataCache
        // All flags are cleared first, so an account that has left every group loses its flag. Ids
        // in a group that have no cached account are skipped.
        for (account in cache.accounts.values) {
            account.isCalculating = false
        }
        for (group in cache.mamGroups.values) {
            for (accId in group.accountsById.keys) {
                val account = cache.accounts[accId]
                account?.isCalculating = true
            }
        }
    }

    /**
     * Sums the current and start PAMM capital of every investor account from the PAMM statuses
     * and stores the sums in the asset account groups of that account
     */
    private fun recalculatePammCapital() {
        try {
            val fundInvestors = IntKeyMap<FundInvestorTemp>()
            val cache = repositoryManager.activeDataCache

            // The same investor account can appear in several statuses. Its amounts are summed, so
            // current capitals of 100 and 50 in two statuses give 150.
            for ((key, v) in cache.pammStatuses) {
                if (!v.assetBalances.isEmpty()) {
                    for (assetBalance in v.assetBalances.values) {
                        val capitalV = assetBalance.currentCapital
                        val accId = assetBalance.accId
                        var temp = fundInvestors[accId]
                        if (temp == null) {
                            temp = FundInvestorTemp(accId)
                            fundInvestors[accId] = temp
                        }
                        temp.addCurrPammCapital(capitalV)
                        temp.addStartPammCapital(assetBalance.startCapital)
                    }
                }
            }

            for (account in cache.accounts.values) {
                // Every asset group of an account receives the same totals, as its current and
                // start fund capital.
                for (assetAccountGroup in account.assetAccountGroups.values) {
                    val temp = fundInvestors[account.accountId]
                    if (temp != null) {
                        assetAccountGroup.setCurrentFundCapital(temp.currPammCapital)
                        assetAccountGroup.setStartFundCapital(temp.startPammCapital)
                    } else {
                        assetAccountGroup.setCurrentFundCapital(0.0)
                        assetAccountGroup.setStartFundCapital(0.0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies a partial update: every bean field that is null keeps the group's current value, so
     * a message carrying only balance changes only balance.
     */
    internal fun updateAssetAccountGroupFromMessage(account: Account, assetAccountGroupBean: AssetAccountGroupBean) {
        // A group not yet on the account is created here and only attached after recalculation.
        val accountGroup = account.assetAccountGroups[assetAccountGroupBean.assetId] ?: AssetAccountGroup()

        accountGroup.assetId = assetAccountGroupBean.assetId
        accountGroup.tradeAmount = assetAccountGroupBean.tradeAmount ?: accountGroup.tradeAmount
        accountGroup.unusedSettledCollateral = assetAccountGroupBean.unusedSettledCollateral
                ?: accountGroup.unusedSettledCollateral
        accountGroup.accountEquity = assetAccountGroupBean.accountEquity
                ?: accountGroup.accountEquity
        accountGroup.unsettledCollateral = assetAccountGroupBean.unsettledCollateral
                ?: accountGroup.unsettledCollateral
        accountGroup.unsettledProfit = assetAccountGroupBean.unsettledProfit
                ?: accountGroup.unsettledProfit
        accountGroup.stocksValue = assetAccountGroupBean.stocksValue
                ?: accountGroup.stocksValue
        accountGroup.surplusMargin = assetAccountGroupBean.surplusMargin
                ?: accountGroup.surplusMargin
        accountGroup.equityForAccount = assetAccountGroupBean.equityForAccount
                ?: accountGroup.equityForAccount
        accountGroup.usedMargin = assetAccountGroupBean.usedMargin
                ?: accountGroup.usedMargin
        accountGroup.availableFunds = assetAccountGroupBean.availableFunds
                ?: accountGroup.availableFunds
        accountGroup.creditBalance = assetAccountGroupBean.creditBalance
                ?: accountGroup.creditBalance
        accountGroup.unusedIntradayInitialMargin = assetAccountGroupBean.unusedIntradayInitialMargin
                ?: accountGroup.unusedIntradayInitialMargin
        accountGroup.unusedPremiumFromOpenSell = assetAccountGroupBean.unusedPremiumFromOpenSell
                ?: accountGroup.unusedPremiumFromOpenSell
        accountGroup.unusedSettledCashForStocks = assetAccountGroupBean.unusedSettledCashForStocks
                ?: accountGroup.unusedSettledCashForStocks
        accountGroup.unusedUnsettledNegativeCashForStocks = assetAccountGroupBean.unusedUnsettledNegativeCashForStocks
                ?: accountGroup.unusedUnsettledNegativeCashForStocks
        accountGroup.usedPremiumFromOpenSell = assetAccountGroupBean.usedPremiumFromOpenSell
                ?: accountGroup.usedPremiumFromOpenSell
        accountGroup.usedUnsettledNegativePremium = assetAccountGroupBean.usedUnsettledNegativePremium
                ?: accountGroup.usedUnsettledNegativePremium
        accountGroup.withdrawableCashForStocks = assetAccountGroupBean.withdrawableCashForStocks
                ?: accountGroup.withdrawableCashForStocks
        accountGroup.withdrawableUnsettledCollateral = assetAccountGroupBean.withdrawableUnsettledCollateral
                ?: accountGroup.withdrawableUnsettledCollateral
        accountGroup.withdrawableUnsettledPnL = assetAccountGroupBean.withdrawableUnsettledPnL
                ?: accountGroup.withdrawableUnsettledPnL
        accountGroup.unsettledPremiumFromOpenSell = assetAccountGroupBean.unsettledPremiumFromOpenSell
                ?: accountGroup.unsettledPremiumFromOpenSell
        accountGroup.stopOut = assetAccountGroupBean.stopOut
                ?: accountGroup.stopOut
        accountGroup.marginLevel = assetAccountGroupBean.marginLevel
                ?: accountGroup.marginLevel
        accountGroup.balance = assetAccountGroupBean.balance
                ?: accountGroup.balance
        accountGroup.beginBalance = assetAccountGroupBean.beginBalance
                ?: accountGroup.beginBalance
        accountGroup.blockedForOrders = assetAccountGroupBean.blockedForOrders
                ?: accountGroup.blockedForOrders
        accountGroup.blockedForPamm = assetAccountGroupBean.blockedForPamm
                ?: accountGroup.blockedForPamm
        accountGroup.collateral = assetAccountGroupBean.collateral
                ?: accountGroup.collateral
        accountGroup.blockedSum = assetAccountGroupBean.blockedSum
                ?: accountGroup.blockedSum
        accountGroup.balancePlusAllRisks = assetAccountGroupBean.balancePlusAllRisks
                ?: accountGroup.balancePlusAllRisks
        accountGroup.blockedForStocks = assetAccountGroupBean.blockedForStocks
                ?: accountGroup.blockedForStocks
        accountGroup.casheBalance = assetAccountGroupBean.casheBalance
                ?: accountGroup.casheBalance
        accountGroup.marginAvailable = assetAccountGroupBean.marginAvailable
                ?: accountGroup.marginAvailable
        accountGroup.netPL = assetAccountGroupBean.netPL
                ?: accountGroup.netPL
        accountGroup.optionPremium = assetAccountGroupBean.optionPremium
                ?: accountGroup.optionPremium
        accountGroup.optionPremiumReq = assetAccountGroupBean.optionPremiumReq
                ?: accountGroup.optionPremiumReq
        accountGroup.optionValue = assetAccountGroupBean.optionValue
                ?: accountGroup.optionValue
        accountGroup.orders = assetAccountGroupBean.orders
                ?: accountGroup.orders
        accountGroup.pnlForMargin = assetAccountGroupBean.pnlForMargin
                ?: accountGroup.pnlForMargin
        accountGroup.positionValue = assetAccountGroupBean.positionValue
                ?: accountGroup.positionValue
        accountGroup.positions = assetAccountGroupBean.positions
                ?: accountGroup.positions
        accountGroup.projectedBalance = assetAccountGroupBean.projectedBalance
                ?: accountGroup.projectedBalance
        accountGroup.isCalculating = assetAccountGroupBean.calculating
                ?: accountGroup.isCalculating
        accountGroup.reservedBalance = assetAccountGroupBean.reservedBalance
                ?: accountGroup.reservedBalance
        accountGroup.riskLevelPercent = assetAccountGroupBean.riskLevelPercent
                ?: accountGroup.riskLevelPercent
        accountGroup.tradesToday = assetAccountGroupBean.tradesToday
                ?: accountGroup.tradesToday
        // Custom parameters are merged, not replaced. Keys absent from the message stay, and a key
        // repeated in later parameter groups takes the later value.
        for (paramGroup in assetAccountGroupBean.getParamGroups()) {
            accountGroup.customAccInfoMap.putAll(paramGroup.params.map { it.key to it.value }.toMap())
        }
        // Derived values are recalculated after all fields above are set, so they see the new
        // inputs.
        accountGroup.recalculateValues(account)
        if (!account.assetAccountGroups.containsKey(accountGroup.assetId)) {
            account.assetAccountGroups[accountGroup.assetId] = accountGroup
        }
    }

    /**
     * Updates whole account from message of type [AccountStatusMessage]
     */
    internal fun updateAccountFromMessage(account: Account, message: AccountStatusMessage) {
        account.apply {
            accountId = message.accountId
            name = message.name ?: name
            balance = message.balance ?: balance
            type = message.type ?: type
            creditLimit = message.creditLimit ?: creditLimit
            maxLeverage = message.maxLeverage ?: maxLeverage
            equityLimit = message.equityLimit ?: equityLimit
            leverageValue = message.leverageValue ?: leverageValue
            accountGroupId = message.accountGroupId ?: accountGroupId
            accountKind = message.accountKind ?: accountKind
            userId = message.userId ?: userId
            parentId = message.parentId ?: parentId
            tradeMode = message.tradeMode ?: tradeMode
            accountKey = message.accountKey ?: accountKey
            lastUpdate = message.lastUpdate ?: lastUpdate
            createdAt = message.createdAt ?: createdAt
            accountGroups = message.accountGroups ?: accountGroups
            interestRate = message.interestRate ?: interestRate
            totalVolume = message.totalVolume ?: totalVolume
            marginMode = message.marginMode ?: marginMode
            hedgeMode = message.hedgeMode ?: hedgeMode
            riskModel = message.riskModel ?: riskModel
            lastLoginTime = message.lastLoginTime ?: lastLoginTime
            isActive = message.active ?: isActive
            isReadOnly = message.readOnly ?: isReadOnly
            fundId = message.fundId ?: fundId
            // The risk plan id is read by field and falls back to the current value when the field
            // is absent.
            riskPlanId = message.getValueOrDefault<Number>(com.lorrerel.profinanceapi.pfix.field.PFixField.FIELD_RISK_PLAN_ID, riskPlanId).toInt()

            // Asset groups are updated before asset balances. Both run through the helpers above,
            // which create entries the account does not have yet.
            for (assetAccountGroupBean in message.assetAccountGroups) {
                updateAssetAccountGroupFromMessage(this, assetAccountGroupBean)
            }

            for (assetBalanceGroupBean in message.assetBalances) {
                updateAssetFromAssetBalanceGroupBean(this, assetBalanceGroupBean)
            }

            // accountGroups keeps its old value when the message omits it, so once set, every
            // later status update takes this branch.
            val newKeys = accountGroups?.split(',')

            if (newKeys != null) {
                assets.keys.retainAll(newKeys)
                // Posted on every update where accountGroups is set, whether or not any asset was
                // removed.
                ServerApi.eventBus.post(AccountsChangedEvent())
            }

        }
    }

    /**
     * Before the snapshot is complete, groups are only buffered; putAccounts copies them into the
     * cache.
     */
    internal fun mamGroupMessageProcessing(dataHandler: PFixDataClientHandler, message: PFixMamGroupMessage) {
        mamGroups.put(message.groupId, message)
        if (dataHandler.isSnapshotComplete) {
            repositoryManager.activeDataCache.mamGroups[message.groupId] = message
            processMamAccountGroups()
        }
    }

    /**
     * Before the snapshot is complete, statuses are only buffered; afterwards each one updates the
     * cache, the capital totals and listeners at once.
     */
    internal fun pammStatusMessageProcessing(dataHandler: PFixDataClientHandler, message: PammStatusMessage) {
        pammStatuses.put(message.accountId, message)
        if (dataHandler.isSnapshotComplete) {
            addPammStatus(message)
        }
    }

    internal fun accountStatusMessageProcessing(dataHandler: PFixDataClientHandler, message: AccountStatusMessage) {
        // Unknown account ids get a new Account, which is filled from the message before being
        // checked and stored.
        val thisAccount = ServerApi.repositoryManager.activeDataCache.accounts[message.accountId] ?: Account()
        updateAccountFromMessage(thisAccount, message)
        // Evaluated before insertion. An account is new only if its id is not yet cached and its
        // kind is not REMOVED, so a removal notice for an unknown account is never stored.
        val isNewAccount = !ServerApi.repositoryManager.activeDataCache.accounts.containsKey(thisAccount.accountId) && message.accountKind != AccountStatus.REMOVED.ordinal.toByte()
        if (isNewAccount) {
            thisAccount.serverId = dataHandler.serverId
            ServerApi.repositoryManager.activeDataCache.accountsByName[thisAccount.name] = thisAccount
            ServerApi.repositoryManager.activeDataCache.accounts[thisAccount.accountId] = thisAccount
        }
        // Requests and events start only once the handler's snapshot is complete.
        if (dataHandler.isSnapshotComplete) {
            // A hedge mode other than -1 is sent back in an account status request and then reset
            // to -1, so the same value triggers one request only.
            if (thisAccount.hedgeMode.toInt() != -1) {
                ServerApi.messageSender.requestAccountStatus(thisAccount.accountKey, thisAccount.name, thisAccount.hedgeMode.toInt())
                thisAccount.hedgeMode = -1
            }
            ServerApi.eventBus.post(AccountChangedEvent(thisAccount))
        }
    }

    /**
     * The message is forwarded through messageSender before it is recorded and before
     * PositionChangedEvent is posted.
     */
    internal fun accountOperationMessageProcessing(message: PFixAccountOperationMessage) {
        ServerApi.messageSender.sendMessage(message)
        if (accountOperations[message.accountId] == null) {
            accountOperations[message.accountId] = ArrayList()
        }
        accountOperations[message.accountId]?.add(message)
        ServerApi.eventBus.post(PositionChangedEvent(message))
    }

    /**
     * Each asset type is indexed by name and by id; a later message with the same name or id
     * replaces the earlier one.
     */
    internal fun assetTypeMessageProcessing(message: PFixAssetTypeMessage) {
        with(repositoryManager.activeDataCache) {
            assetsByName[message.name] = message
            assetsById[message.id] = message
        }
        // Accounts already in the cache keep the asset type they were linked to in addAccount.
        // Listeners only get an AccountsChangedEvent.
        ServerApi.eventBus.post(AccountsChangedEvent())
    }

    /**
     * Rules are stored by owner type, then owner id, then rule key, which is the layout addAccount
     * reads. A rule with an existing key replaces it.
     */
    internal fun saveRuleMessage(ruleMessage: RuleMessage) {
        with(repositoryManager.activeDataCache) {
            var ownerRules = rules[ruleMessage.ownerType]
            if (ownerRules == null) {
                ownerRules = HashMap<Long, HashMap<String, RuleMessage>>()
                rules[ruleMessage.ownerType] = ownerRules
            }
            var currentRules = ownerRules.get(ruleMessage.ownerId)
            if (currentRules == null) {
                currentRules = HashMap<String, RuleMessage>()
                ownerRules[ruleMessage.ownerId] = currentRules
            }
            currentRules[ruleMessage.ruleKey] = ruleMessage
        }
        // Rules with a null value are kept in the cache but not saved to broker settings.
        ruleMessage.value?.let { ServerApi.session.brokerSettings.saveRule(ruleMessage.ruleKey, it) }
    }

    /**
     * Messages for instruments not in the active cache are ignored.
     */
    internal fun ytmMessageProcessing(message: YTMMessage) {
        val i = repositoryManager.activeDataCache.instruments[message.instrumentId]
        i?.properties?.put(message.propertyKey, message.propertyValue)
    }

    @Synchronized
    internal fun putAccounts(accounts: Collection<Account>) {
        val cache = repositoryManager.activeDataCache
        // The selected account is matched by key: the cache's key if set, otherwise the default
        // key from settings.
        var selectedAccountKey: String = cache.selectedAccountKey ?: ServerApi.settings.getDefaultAccountKey()

        for (acc in accounts) {
            addAccount(acc)
            // The trade group is the first group unless its trade amount is 0. Then the last group
            // in iteration order with a non-zero trade amount is used, and the first group if all
            // are 0.
            if (acc.assetAccountGroups.size > 0) {
                var assetAccountGroup: AssetAccountGroup = acc.assetAccountGroups.values.iterator().next()
                if (assetAccountGroup.tradeAmount == 0.0) {
                    for (agg in acc.assetAccountGroups.values)
                        if (agg.tradeAmount != 0.0) {
                            assetAccountGroup = agg
                        }
                }
                acc.assetAccountGroup = (assetAccountGroup)
            }
            // setServerPrecision reads selectedAccount, so it must run after the assignment above.
            if (acc.accountKey == selectedAccountKey) {
                cache.selectedAccount = acc
                cache.selectedAccountGroup = cache.accountGroups[acc.accountGroupId]
                setServerPrecision()
            }
        }

        // Buffered PAMM statuses and MAM groups are copied after all accounts are added, because
        // the recalculation and flagging below only reach accounts already in the cache.
        for (pamMessage in pammStatuses.values) {
            cache.pammStatuses[pamMessage.accountId] = pamMessage
        }

        for (mamGroup in mamGroups.values) {
            cache.mamGroups[mamGroup.groupId] = mamGroup
        }

        recalculatePammCapital()

        processMamAccountGroups()
    }
}
