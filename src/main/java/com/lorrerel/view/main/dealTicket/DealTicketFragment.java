package com.lorrerel.view.main.dealTicket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorrerel.utradedelta.R;

/** The ticket of an executed trade of the event log, by its event id (the event store is the main screen's). */
public final class DealTicketFragment extends AppCompatDialogFragment {
    public static final Companion Companion = new Companion();

    private static final String EVENT_ID = "eventId";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_text, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(getString(R.string.deal_ticket_title, requireArguments().getInt(EVENT_ID)));
    }

    public final void updateDealTicket(int eventId) {
        requireArguments().putInt(EVENT_ID, eventId);
        onResume();
    }

    public static final class Companion {
        private Companion() {
        }

        public final DealTicketFragment newInstance(int eventId) {
            DealTicketFragment fragment = new DealTicketFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(EVENT_ID, eventId);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
