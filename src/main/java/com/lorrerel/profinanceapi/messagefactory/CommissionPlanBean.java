/*
 * Holds one commission plan as a feed message bean: a plan id, fee settings for transfers and
 * withdrawals, and two maps from an integer id to lists of commission entry groups. For transfers
 * and for withdrawals there is a fixed fee, a minimum, a maximum, a percentage, a currency id, a
 * counter account id and a byte type code. Callers fill the bean through setters and read it
 * through getters, and the class does no fee arithmetic itself. The instance initializer sets the
 * message type and creates both maps empty.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.group.CommissionEntryGroupBean;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class CommissionPlanBean extends AbstractFeedBean {

        /**
         * Replaces the whole map rather than merging into it. The given map object itself is
         * stored, so later changes the caller makes to it show through this bean. A null map is
         * rejected before the field is touched.
         */
        public final void setCommissionsByInstrumentGroupID(HashMap<Integer, List<CommissionEntryGroupBean>> value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            this.commissionsByInstrumentGroupID = value;
        }

        /**
         * Same contract as the group setter: it rejects null and stores the caller's map object as
         * is.
         */
        public final void setCommissionsByInstrumentID(HashMap<Integer, List<CommissionEntryGroupBean>> value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            this.commissionsByInstrumentID = value;
        }

        /**
         * Returns the stored map itself, not a copy, so callers may add or remove entries in place
         * without calling the setter.
         */
        public final HashMap<Integer, List<CommissionEntryGroupBean>> getCommissionsByInstrumentID() {
            return this.commissionsByInstrumentID;
        }

        /**
         * Like the instrument map getter, this hands out the live map, so in-place edits change
         * this bean.
         */
        public final HashMap<Integer, List<CommissionEntryGroupBean>> getCommissionsByInstrumentGroupID() {
            return this.commissionsByInstrumentGroupID;
        }
    
    /**
     * The byte code is stored and returned as is, and this class attaches no meaning to its
     * values.
     */
    public final byte getComissionTypeForTransfer() {
        return this.comissionTypeForTransfer;
    }

    public final void setComissionTypeForTransfer(byte value) {
        this.comissionTypeForTransfer = value;
    }

    public final void setComissionTypeForWithdrawal(byte value) {
        this.comissionTypeForWithdrawal = value;
    }

    private int commissionPlanId;

    public final int getCommissionPlanId() {
        return this.commissionPlanId;
    }

    public final void setCommissionPlanId(int value) {
        this.commissionPlanId = value;
    }

    /**
     * This value is kept apart from the percentage, fixed, minimum and maximum fields below, and
     * nothing in this class relates them to each other.
     */
    private double commissionForTransfer;

    public final void setCommissionForTransfer(double value) {
        this.commissionForTransfer = value;
    }

    private double transferCommissionFixedFee;

    public final double getTransferCommissionFixedFee() {
        return this.transferCommissionFixedFee;
    }

    public final void setTransferCommissionFixedFee(double value) {
        this.transferCommissionFixedFee = value;
    }

    private double transferCommissionMaxFee;

    public final double getTransferCommissionMaxFee() {
        return this.transferCommissionMaxFee;
    }

    public final void setTransferCommissionMaxFee(double value) {
        this.transferCommissionMaxFee = value;
    }

    private double transferCommissionMinFee;

    public final double getTransferCommissionMinFee() {
        return this.transferCommissionMinFee;
    }

    public final void setTransferCommissionMinFee(double value) {
        this.transferCommissionMinFee = value;
    }

    private int transferCommissionCurrencyId;

    public final int getTransferCommissionCurrencyId() {
        return this.transferCommissionCurrencyId;
    }

    public final void setTransferCommissionCurrencyId(int value) {
        this.transferCommissionCurrencyId = value;
    }

    private int transferCommissionCounterAccountId;

    public final void setTransferCommissionCounterAccountId(int value) {
        this.transferCommissionCounterAccountId = value;
    }

    private double transferCommissionPercentage;

    public final double getTransferCommissionPercentage() {
        return this.transferCommissionPercentage;
    }

    public final void setTransferCommissionPercentage(double value) {
        this.transferCommissionPercentage = value;
    }

    private double withdrawalCommissionFixedFee;

    public final void setWithdrawalCommissionFixedFee(double value) {
        this.withdrawalCommissionFixedFee = value;
    }

    private double withdrawalCommissionMaxFee;

    public final void setWithdrawalCommissionMaxFee(double value) {
        this.withdrawalCommissionMaxFee = value;
    }

    private double withdrawalCommissionMinFee;

    public final void setWithdrawalCommissionMinFee(double value) {
        this.withdrawalCommissionMinFee = value;
    }

    private int withdrawalCommissionCurrencyId;

    public final void setWithdrawalCommissionCurrencyId(int value) {
        this.withdrawalCommissionCurrencyId = value;
    }

    private int withdrawalCommissionCounterAccountId;

    public final void setWithdrawalCommissionCounterAccountId(int value) {
        this.withdrawalCommissionCounterAccountId = value;
    }

    private double withdrawalCommissionPercentage;

    public final void setWithdrawalCommissionPercentage(double value) {
        this.withdrawalCommissionPercentage = value;
    }

    /**
     * Both type codes hold 0 until a setter is called.
     */
    private byte comissionTypeForTransfer;
    private byte comissionTypeForWithdrawal;

    /**
     * The only writes to these maps are the initializer and the null-checked setters, so neither
     * field is ever null.
     */
    private HashMap<Integer, List<CommissionEntryGroupBean>> commissionsByInstrumentGroupID;
    private HashMap<Integer, List<CommissionEntryGroupBean>> commissionsByInstrumentID;

    {
        // message type id of the commission plan message
        this.setMessageType(409);
        // Creating the maps here lets callers add entries through the getters without first
        // calling a setter.
        this.commissionsByInstrumentGroupID = new HashMap<>();
        this.commissionsByInstrumentID = new HashMap<>();
    }
}
