package com.lorrerel.core.models.dynObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A row of an order or position form: its title, its value as text (read and written through the
 * presenter), and whether it shows. The visibility is one lambda, read as getVisibility,
 * getVisibilityCondition and getVisibleCondition.
 */
public final class DynamicObject {
    private final String title;
    private final Function0<String> valueProvider;
    private final Function1<String, Unit> onValueChanged;
    private final Function0<Boolean> visibility;

    public DynamicObject(String title, Function0<String> valueProvider, Function1<String, Unit> onValueChanged, Function0<Boolean> visibility) {
        this.title = title;
        this.valueProvider = valueProvider;
        this.onValueChanged = onValueChanged;
        this.visibility = visibility;
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return valueProvider.invoke();
    }

    /** A read-only row takes no value. */
    public final void setValue(String value) {
        if (onValueChanged != null) {
            onValueChanged.invoke(value);
        }
    }

    public final boolean isEditable() {
        return onValueChanged != null;
    }

    public final Function0<Boolean> getVisibility() {
        return visibility;
    }

    public final Function0<Boolean> getVisibilityCondition() {
        return visibility;
    }

    public final Function0<Boolean> getVisibleCondition() {
        return visibility;
    }
}
