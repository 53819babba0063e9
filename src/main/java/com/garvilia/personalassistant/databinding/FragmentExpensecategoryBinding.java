/*
 * Holds the three views of the fragment_expensecategory layout and a bindable
 * ExpenseCategoryEntity, with static factories that inflate the layout or bind a view already
 * inflated from it. Views arrive through a subclass constructor and are kept in public final
 * fields; the entity changes only through the abstract setExpensecategory.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;

public abstract class FragmentExpensecategoryBinding extends ViewDataBinding {

    /**
     * Null until setExpensecategory is called.
     */
    @Bindable
    protected ExpenseCategoryEntity mExpensecategory;

    /**
     * Parameter order must match the order in which the subclass passes its slots; the edit text,
     * line view and text view here come from slots 1, 3 and 2.
     */
    protected FragmentExpensecategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edittextExpensecategoryName, android.view.View lineExpensecategoryName, android.widget.TextView textviewExpensecategoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edittextExpensecategoryName = edittextExpensecategoryName;
        this.lineExpensecategoryName = lineExpensecategoryName;
        this.textviewExpensecategoryName = textviewExpensecategoryName;
    }

    @NonNull
    public final android.widget.EditText edittextExpensecategoryName;
    @NonNull
    public final android.view.View lineExpensecategoryName;
    @NonNull
    public final android.widget.TextView textviewExpensecategoryName;

    public ExpenseCategoryEntity getExpensecategory() {
        return mExpensecategory;
    }

    /**
     * The implementation refreshes only the name edit text from this entity.
     */
    public abstract void setExpensecategory(@Nullable ExpenseCategoryEntity Expensecategory);

    @NonNull
    public static FragmentExpensecategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExpensecategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_expensecategory into root, attaching it only
        // when attachToRoot is true.
        return ViewDataBinding.<FragmentExpensecategoryBinding>inflateInternal(inflater, R.layout.fragment_expensecategory, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentExpensecategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExpensecategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the layout's root view gets no container layout
        // parameters.
        return ViewDataBinding.<FragmentExpensecategoryBinding>inflateInternal(inflater, R.layout.fragment_expensecategory, null, false, component);
    }
    @NonNull
    public static FragmentExpensecategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExpensecategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout ID argument, which asks for a binding of this layout.
        return (FragmentExpensecategoryBinding)bind(component, view, R.layout.fragment_expensecategory);
    }
}
