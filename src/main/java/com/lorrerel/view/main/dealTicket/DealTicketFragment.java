package com.lorrerel.view.main.dealTicket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.lorrerel.core.enummap.WatchlistInitializer;
import com.lorrerel.core.events.EventItem;
import com.lorrerel.utradedelta.R;

import java.text.DateFormat;
import java.util.Date;

/** The ticket of an executed trade: the event log's entry of its deal (the server's message under the order's id), by its event id. */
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
        int eventId = requireArguments().getInt(EVENT_ID);
        StringBuilder ticket = new StringBuilder(getString(R.string.deal_ticket_title, eventId));
        for (EventItem entry : WatchlistInitializer.companion.getEntries()) {
            if (entry.getId() == eventId) {
                ticket.append('\n').append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date(entry.getTime())))
                        .append('\n').append(entry.getText());
            }
        }
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(ticket);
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
