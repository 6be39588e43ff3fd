package com.lorrerel.view.main.portfolio.returns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.models.processors.portfolio.PortfolioReturnMaker;
import com.lorrerel.core.models.processors.portfolio.PrepareReturnFields;
import com.lorrerel.utradedelta.R;

/** The portfolio returns screen: its columns, by PrepareReturnFields (the monthly returns arrive with the returns request). */
public final class PortfolioReturnsFragment extends Fragment {
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_text, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) requireView().findViewById(R.id.txtContent)).setText(android.text.TextUtils.join("  ", new PrepareReturnFields(requireContext(), new PortfolioReturnMaker(requireContext())).getMainColumnHeader()));
    }

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioReturnsFragment newInstance() {
            return new PortfolioReturnsFragment();
        }
    }
}
