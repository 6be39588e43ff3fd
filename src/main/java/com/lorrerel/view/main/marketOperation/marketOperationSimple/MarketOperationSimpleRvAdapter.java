/*
 * Binds a list of DynamicObject rows into RecyclerView items, each a title and an EditText holding
 * the row's value as text. Typed text goes back to the row when the field loses focus or an editor
 * action fires. The list is held by reference, so its owner changes it and calls
 * notifyDataSetChanged for the rows to redraw.
 */
package com.lorrerel.view.main.marketOperation.marketOperationSimple;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.utradedelta.R;

import java.util.List;

/** The rows of an order or position form: a title and the row's value, which an editable row takes back when editing ends. */
public final class MarketOperationSimpleRvAdapter extends RecyclerView.Adapter<MarketOperationSimpleRvAdapter.RowHolder> {
    /**
     * Shared with the owner; getItemCount reads its current size at each call.
     */
    private final List<DynamicObject> items;

    public MarketOperationSimpleRvAdapter(List<DynamicObject> items) {
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_operation, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        DynamicObject item = items.get(position);
        holder.title.setText(item.getTitle());
        // A recycled holder still carries a listener bound to its previous item; removing it
        // before setText stops a focus loss meanwhile from writing into that old item.
        holder.value.setOnFocusChangeListener(null);
        // The pattern takes an optional sign then digits, dots and commas, so 1.2500 or -0,5 open
        // the number pad, while an empty or null value opens the keyboard.
        holder.value.setText(item.getValue());
        // A number is typed on the number pad, a name (an order type, a side, an account, a date) on the keyboard.
        holder.value.setInputType(item.getValue() != null && item.getValue().matches("[-+]?[\\d.,]+")
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_TEXT);
        // A row that is not editable still shows its value but cannot be typed into.
        holder.value.setEnabled(item.isEditable());
        holder.value.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // Only losing focus commits here, so text typed while the field keeps focus is not
                // yet written back.
                item.setValue(holder.value.getText().toString());
            }
        });
        holder.value.setOnEditorActionListener((view, actionId, event) -> {
            item.setValue(holder.value.getText().toString());
            // Returning false leaves the editor action to its default handling after the value is
            // saved.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the two views found once per inflated row, so binding does not search the layout
     * again.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final EditText value;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtMarketOperationTitle);
            value = view.findViewById(R.id.edtMarketOperationValue);
        }
    }
}
