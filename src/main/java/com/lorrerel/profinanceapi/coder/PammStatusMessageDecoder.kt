/*
 * Keeps one PammStatusMessage per account across calls and updates it from each incoming field
 * set, so one decoder instance holds state and hands back the same message object for repeated
 * updates of an account. The update type, read as an ordinal, picks the path: REMOVAL drops the
 * cached account, INITIAL starts a fresh balance map, and investor groups create or refresh
 * AssetBalance entries keyed by investor id. Capital and share change only on INCREMENTAL and
 * INITIAL updates.
 */
package com.lorrerel.profinanceapi.coder

import com.lorrerel.profinanceapi.pfix.field.PFixField
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet
import com.lorrerel.profinanceapi.pfix.group.AssetBalance
import com.lorrerel.profinanceapi.pfix.group.PammInvestorGroupBean
import com.lorrerel.profinanceapi.messagefactory.Message
import com.lorrerel.profinanceapi.pfix.messages.PammStatusMessage

class PammStatusMessageDecoder: AbstractMessageDecoder {
    /**
     * Cache of messages by account id; an entry stays until a REMOVAL update arrives for that
     * account.
     */
    private val pams = HashMap<Int, PammStatusMessage>()

    override fun decode(fields: PFixFieldSet): Message {
        val accountID = fields.getFieldValue<Int>(PFixField.FIELD_ACCOUNT_ID)
        var msg = pams[accountID]

        if (msg == null) {
            msg = PammStatusMessage()
            // The name is read only when the account is first seen, and later updates keep it.
            msg.setName(fields.getFieldValueOrDefault(PFixField.FIELD_PAMM_NAME,""))
            pams.put(accountID, msg)
        }
        // The byte field indexes UpdateType.values(), with 0, the first declared constant, as the
        // default. For example, a value of 2 selects the third constant, and a value outside the
        // enum's range throws.
        val updateType = PammStatusMessage.UpdateType.values()[(fields.getFieldValueOrDefault(PFixField.FIELD_UPDATE_TYPE,0.toByte())).toInt()]
        msg.setAccountId(accountID)
        msg.setUpdateType(updateType)
        msg.setUpdateTime(fields.getFieldValueOrDefault(PFixField.FIELD_UPDATE_TIME, null))
        // group 16 holds the investor entries
        val grps = fields.getGroups(16) as List<PFixFieldSet?>?

        if (updateType === PammStatusMessage.UpdateType.REMOVAL) {
            // REMOVAL returns the message with its header fields already updated, but it is no
            // longer cached, so the next update for this account starts a new message.
            pams.remove(accountID)
            return msg
        }
        if (updateType === PammStatusMessage.UpdateType.INITIAL) {
            // INITIAL discards balances kept from earlier updates before the groups are applied.
            msg.setBalances(HashMap())
        }
        if (grps != null) {
            for (item in grps) {
                val grp = item as PammInvestorGroupBean
                var balance: AssetBalance? = msg.getBalances().get(grp.getInvestorId())
                if (balance == null) {
                    balance = AssetBalance()
                    msg.getBalances().put(grp.getInvestorId(), balance)
                }
                if (updateType === PammStatusMessage.UpdateType.INCREMENTAL || updateType === PammStatusMessage.UpdateType.INITIAL) {
                    balance!!.setCapital(grp.getCapital())
                    balance!!.setShare(grp.getShare())
                }
                balance!!.setInvestorId(grp.getInvestorId())
                balance!!.setBalance(grp.getBalance())
                // A missing profit keeps the balance's current profit.
                balance!!.setProfit(grp.getProfit()?.toDouble()?:balance!!.getProfit())
                balance!!.setStatus(grp.getStatus())
            }
            // When an update time is set, the group list is treated as complete, and any cached
            // balance whose investor id is absent from grps is removed. For example, cached
            // investors 1, 2 and 3 with groups for 1 and 3 leave only 1 and 3.
            if (msg.getUpdateTime() != null) {
                // drop balances of investors missing from this update
                val balances = ArrayList(msg.getBalances().values)
                // Looping over a copy of the values lets entries be removed from the live map
                // inside the loop.
                for (i in 0 until balances.size) {
                    var ab: AssetBalance? = null
                    for (g in 0 until grps.size) {
                        if (balances.get(i).getInvestorId() == (grps[g] as PammInvestorGroupBean).getInvestorId()) {
                            ab = balances.get(i)
                            break
                        }
                    }
                    if (ab == null) {
                        msg.getBalances().remove(balances.get(i).getInvestorId())
                    }
                }
            }
        } else {
            // An update with a time but no investor groups clears all balances; without a time,
            // the balances stay as they are.
            if (msg.getUpdateTime() != null) {
                msg.setBalances(HashMap())
            }
        }
        return msg!!
    }
}
