/*
 * Shows the positions as a list whose rows, field layout and click handling come from a presenter
 * resolved from the hosting activity's Koin scope. The view builds the adapter once its layout
 * exists and wires row, group and close-all clicks to presenter calls. Only then does initViews
 * let the presenter fill the screen. The presenter calls back through the view methods to redraw,
 * mark the current position and toggle the title, close-all button and empty text.
 */
package com.lorrerel.view.main.positions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.events.PositionItem;
import com.lorrerel.core.events.SuperPosition;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.mvp.BaseMvpFragment;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The positions list of the presenter's rows; a row's click kinds go to the presenter: 0 the row (a super
 * position opens or folds its sub-positions), 1 close, 2 modify, 3 chart, 4 exercise; a group row opens or folds.
 */
public final class PositionsFragment extends BaseMvpFragment<PositionsView, PositionsPresenter> implements PositionsView {
    /**
     * Static holder whose only use here is newInstance, called as
     * PositionsFragment.Companion.newInstance().
     */
    public static final Companion Companion = new Companion();

    /**
     * Created in onViewCreated and null before it, so updateTable, showCurrentPosition and
     * showLoadedPositions must not run earlier.
     */
    private PositionsRvAdapter adapter;

    /**
     * Resolved once, on the first getPresenter call, from the activity's current Koin scope;
     * requireActivity throws if the fragment is not attached yet.
     */
    private final Lazy<PositionsPresenter> presenterDelegate = LazyKt.lazy(() -> (PositionsPresenter) LifecycleOwnerExtKt
            .getCurrentScope((LifecycleOwner) requireActivity())
            .get(Reflection.getOrCreateKotlinClass(PositionsPresenter.class), (Qualifier) null, (Function0) null));

    @Override
    protected PositionsPresenter getPresenter() {
        return presenterDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_positions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reports each row click as a pair of click kind and item, which is unpacked
        // here for onItemClick; the Unit return is what the Kotlin callback type needs.
        adapter = new PositionsRvAdapter(getPresenter().getPreparePositionFields(), getPresenter().getPositionList(), click -> {
            onItemClick(click.getFirst(), click.getSecond());
            return Unit.INSTANCE;
        });
        // Group rows have their own callback on the group delegate, so they bypass onItemClick.
        adapter.getGroupPositionDelegateAdapter().setOnItemClick(group -> {
            getPresenter().pressPositionGroup(group);
            return Unit.INSTANCE;
        });
        RecyclerView list = (RecyclerView) getViewById(R.id.positionsList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // No item animator, so the frequent whole-list redraws do not animate each changed row.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        getViewById(R.id.btnCloseAll).setOnClickListener(v -> getPresenter().pressCloseAll());
        // Called last so the adapter and listeners exist before the presenter starts calling back
        // into the view.
        getPresenter().initViews();
    }

    /**
     * Kinds other than 0 to 4 are ignored.
     */
    private void onItemClick(int kind, PositionItem item) {
        Position position = item.getPosition();
        switch (kind) {
            case 0:
                // A super position passes the whole item, not its position; a plain row is marked
                // in the adapter first so the highlight shows without waiting for the presenter.
                if (item instanceof SuperPosition) {
                    getPresenter().pressSuperPosition(item);
                } else {
                    adapter.markItem(position);
                    getPresenter().pressListItem(position);
                }
                break;
            case 1:
                getPresenter().pressClosePosition(position);
                break;
            case 2:
                getPresenter().pressModifyPosition(position);
                break;
            case 3:
                getPresenter().pressChart(position);
                break;
            case 4:
                getPresenter().pressExercisePosition(position);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void backPress() {
        getPresenter().backPress();
    }

    @Override
    public void refreshList() {
        // Redraws the rows through the list extension instead of notifyDataSetChanged.
        RecyclerViewExtensionsKt.updateVisibleItem((RecyclerView) getViewById(R.id.positionsList), Integer.valueOf(0));
    }

    @Override
    public void showCurrentPosition(Position position) {
        // The mark only changes adapter state; refreshList makes it visible.
        adapter.markItem(position);
        refreshList();
    }

    @Override
    public void showCloseAllButton(boolean isVisible) {
        getViewById(R.id.btnCloseAll).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTitle(boolean isVisible) {
        getViewById(R.id.txtTitle).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateTable() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        getViewById(R.id.txtEmpty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /** The session is loaded: the list of its positions is drawn. */
    @Override
    public void showLoadedPositions() {
        updateTable();
    }

    public static final class Companion {
        private Companion() {
        }

        public final PositionsFragment newInstance() {
            return new PositionsFragment();
        }
    }
}
