/*
 * Sets the visibility, alert messages and exercise label of the close, modify, exercise and chart
 * buttons in one position's list row, each as a swipe variant and a plain variant, either of which
 * may be absent from the layout. isShowButton has to run first, because
 * isDeactivatePositionListButton and changeExerciseButton return early unless one of the exercise
 * buttons is already visible. Visibility comes from resource flags and the position's symbol.
 * Alert messages come from PFSHelper error lists built from the symbol and account found in
 * ServerApi's cache and account repository.
 */
package com.lorrerel.utils.adapter;

import android.content.Context;
import android.view.View;


import com.lorrerel.profinanceapi.enums.ExerciseStyle;
import com.lorrerel.profinanceapi.enums.PositionState;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.utils.PFSHelper;
import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utils.extensions.OrderExtensionsKt;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.CustomAlertButton;

import java.util.ArrayList;

public class PositionVerifyButton {
    /**
     * Derives every button's visibility from the position and the resource flags; a view without a
     * given button id simply skips that button.
     */
    public final void isShowButton(View view, Position position) {
        boolean showModify;
        // A restricted position shows modify only when the flag is on and its symbol allows both
        // stop loss and take profit; for example, flag true, stop loss allowed and take profit not
        // allowed gives hidden. An unrestricted position follows the flag alone.
        if (position.isRestricted()) {
            Context context = view.getContext();
            if (context.getResources().getBoolean(R.bool.show_position_modify_button)) {
                SymbolInfo symbolInfo = position.getSymbol();
                if (symbolInfo != null && OrderExtensionsKt.isStopLossAllowed(symbolInfo)) {
                    SymbolInfo symbolInfo2 = position.getSymbol();
                    showModify = symbolInfo2 != null && OrderExtensionsKt.isTakeProfitAllowed(symbolInfo2);
                } else {
                    showModify = false;
                }
            } else {
                showModify = false;
            }
        } else {
            Context context = view.getContext();
            showModify = context.getResources().getBoolean(R.bool.show_position_modify_button);
        }
        // The chart button also needs the position to be tradable.
        CustomAlertButton customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeChart);
        if (customAlertButton != null) {
            // called with the default value of its first argument
            customAlertButton.setVisibility((CommonKt.isChartButtonVisible$default(null, 1, null) && position.isTradable()) ? View.VISIBLE : View.GONE);
        }
        customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeModify);
        if (customAlertButton != null) {
            customAlertButton.setVisibility(showModify ? View.VISIBLE : View.GONE);
        }
        customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnModify);
        if (customAlertButton != null) {
            customAlertButton.setVisibility(showModify ? View.VISIBLE : View.GONE);
        }
        // Both close buttons depend only on the close resource flag, not on the position.
        customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeClose);
        if (customAlertButton != null) {
            View view2 = (View) customAlertButton;
            Context context = view.getContext();
            view2.setVisibility((context.getResources().getBoolean(R.bool.show_position_close_button)) ? View.VISIBLE : View.GONE);
        }
        customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnClose);
        if (customAlertButton != null) {
            View view3 = (View) customAlertButton;
            Context context = view.getContext();
            view3.setVisibility((context.getResources().getBoolean(R.bool.show_position_close_button)) ? View.VISIBLE : View.GONE);
        }
        Instrument instrument;
        SymbolInfo symbolInfo = position.getSymbol();
        boolean isOption = symbolInfo != null && symbolInfo.isOption();
        symbolInfo = position.getSymbol();
        // A missing symbol or instrument gives a null style, so such a position counts as
        // non-American and its exercise buttons are hidden.
        ExerciseStyle exerciseStyle = (symbolInfo == null || (instrument = symbolInfo.getInstrument()) == null) ? null : instrument.getExerciseStyle();
        boolean isAmericanOption = isOption & exerciseStyle == ExerciseStyle.AMERICAN;
        // exercise is offered only for tradable American-style option positions
        if (position.isTradable() & isAmericanOption) {
            customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
            if (customAlertButton != null) {
                customAlertButton.setVisibility(View.VISIBLE);
            }
            customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnExercise);
            if (customAlertButton != null) {
                customAlertButton.setVisibility(View.VISIBLE);
            }
        } else {
            customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
            if (customAlertButton != null) {
                customAlertButton.setVisibility(View.GONE);
            }
            customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnExercise);
            if (customAlertButton != null) {
                customAlertButton.setVisibility(View.GONE);
            }
        }
    }

    public final void isDeactivatePositionListButton(View view, Position position) {
        // Does nothing at all when the symbol is not in the cache or the account is not found, so
        // the buttons keep any earlier alert messages.
        SymbolInfo symbolInfo = ServerApi.INSTANCE.getDataCache().getSymbolMap().get(position.getSymbolID());
        if (symbolInfo != null) {
            Account account = ServerApi.INSTANCE.getRepositoryManager().getAccountRepository().getAccount(position.getAccountID());
            if (account != null) {
                // Both close buttons and both modify buttons get the same error list, paired with
                // the account's trading status.
                ArrayList positionOrderEntryErrors = PFSHelper.INSTANCE.getPositionCloseButtonErrors(position, symbolInfo, account, false);
                CustomAlertButton customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeClose);
                if (customAlertButton != null) {
                    customAlertButton.setAlertMessages(positionOrderEntryErrors, account.getTradingStatus());
                }
                customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnClose);
                if (customAlertButton != null) {
                    customAlertButton.setAlertMessages(positionOrderEntryErrors, account.getTradingStatus());
                }
                positionOrderEntryErrors = PFSHelper.INSTANCE.getPositionModifyButtonErrors(position, symbolInfo, account, false);
                customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeModify);
                if (customAlertButton != null) {
                    customAlertButton.setAlertMessages(positionOrderEntryErrors, account.getTradingStatus());
                }
                customAlertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnModify);
                if (customAlertButton != null) {
                    customAlertButton.setAlertMessages(positionOrderEntryErrors, account.getTradingStatus());
                }
                // Exercise errors are computed before the check below, but they are applied only
                // if a swipe or plain exercise button is visible. If either one is visible, both
                // buttons that exist receive the messages, including a hidden one.
                positionOrderEntryErrors = PFSHelper.INSTANCE.getPositionExerciseButtonErrors(symbolInfo, account, true);
                CustomAlertButton customAlertButton2 = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
                if (customAlertButton2 == null || customAlertButton2.getVisibility() != View.VISIBLE) {
                    customAlertButton2 = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnExercise);
                    if (customAlertButton2 == null || customAlertButton2.getVisibility() != View.VISIBLE) {
                        return;
                    }
                }
                customAlertButton2 = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
                if (customAlertButton2 != null) {
                    customAlertButton2.setAlertMessages(positionOrderEntryErrors, account.getTradingStatus());
                }
                customAlertButton2 = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnExercise);
                if (customAlertButton2 != null) {
                    customAlertButton2.setAlertMessages(positionOrderEntryErrors, account.getTradingStatus());
                }
            }
        }
    }

    public final void changeExerciseButton(View view, Position position) {
        CustomAlertButton alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
        // Same visibility gate as for the exercise alerts: with neither exercise button visible,
        // the label and icon stay untouched.
        if (alertButton == null || alertButton.getVisibility() != View.VISIBLE) {
            alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnExercise);
            if (alertButton == null || alertButton.getVisibility() != View.VISIBLE) {
                return;
            }
        }
        // PENDING_EXERCISE turns the button into a cancel action; the icon is changed only on the
        // swipe button, and the text on both.
        if (position.getState() == PositionState.PENDING_EXERCISE) {
            alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
            if (alertButton != null) {
                alertButton.setIconResId(R.drawable.ic_cancel_exercise);
            }
            alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
            if (alertButton != null) {
                String string = view.getContext().getString(R.string.list_btn_cancel_exercise);
                alertButton.setText(string);
            }
            alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnExercise);
            if (alertButton != null) {
                String string2 = view.getContext().getString(R.string.list_btn_cancel_exercise);
                alertButton.setText(string2);
            }
            return;
        }
        // Every other state restores the plain exercise icon and text, so a row reused for a
        // different position is reset.
        alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
        if (alertButton != null) {
            alertButton.setIconResId(R.drawable.ic_exercise);
        }
        alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnSwipeExercise);
        if (alertButton != null) {
            String string3 = view.getContext().getString(R.string.list_btn_exercise);
            alertButton.setText(string3);
        }
        alertButton = (CustomAlertButton) view.findViewById(com.lorrerel.R.id.btnExercise);
        if (alertButton != null) {
            String string4 = view.getContext().getString(R.string.list_btn_exercise);
            alertButton.setText(string4);
        }
    }

    // The chart's names for the three checks above.
    public final void updateVisibility(View view, Position position) {
        // Delegates unchanged; this must run before the other two so their visibility checks see
        // current values.
        isShowButton(view, position);
    }

    /**
     * Delegates to changeExerciseButton, which depends on the exercise visibility set by
     * updateVisibility.
     */
    public final void updateExerciseLabel(View view, Position position) {
        changeExerciseButton(view, position);
    }

    /**
     * Sets alert messages rather than text, by delegating to isDeactivatePositionListButton.
     */
    public final void updateButtonTexts(View view, Position position) {
        isDeactivatePositionListButton(view, position);
    }
}
