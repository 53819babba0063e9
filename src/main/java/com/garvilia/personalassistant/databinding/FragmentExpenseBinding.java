/*
 * Declares the view references and the bindable expense value for the fragment_expense layout,
 * plus static factories that build an instance either by inflating that layout or by attaching to
 * a view already inflated from it. The constructor receives every view already located by a
 * subclass and stores each one in a public final field of the same name. The displayed data
 * changes only through setExpense, which the subclass implements; getExpense just returns the
 * stored value. Factories without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take one.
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
import com.garvilia.personalassistant.db.entity.ExpenseEntity;

public abstract class FragmentExpenseBinding extends ViewDataBinding {

    /**
     * Null until setExpense is called.
     */
    @Bindable
    protected ExpenseEntity mExpense;

    /**
     * Parameter order is the contract with the subclass, which passes its bindings array entries
     * in exactly this sequence; swapping two parameters of the same type would compile yet assign
     * views to the wrong fields.
     */
    protected FragmentExpenseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonExpenseCategory, android.widget.Button buttonExpenseDate, android.widget.EditText edittextExpenseDescription, android.widget.EditText edittextExpenseMoney, android.view.View lineExpenseAccount, android.view.View lineExpenseCategory, android.view.View lineExpenseDate, android.view.View lineExpenseDescription, android.view.View lineExpenseHuodong, android.view.View lineExpenseMoney, android.widget.Spinner spinnerExpenseAccountName, android.widget.Spinner spinnerExpenseHuodongSubject, android.widget.TextView textviewExpenseAccountLabel, android.widget.TextView textviewExpenseCategory, android.widget.TextView textviewExpenseCategoryLabel, android.widget.TextView textviewExpenseDate, android.widget.TextView textviewExpenseDescription, android.widget.TextView textviewExpenseHuodongSubject, android.widget.TextView textviewExpenseLabel, android.widget.TextView textviewExpenseMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonExpenseCategory = buttonExpenseCategory;
        this.buttonExpenseDate = buttonExpenseDate;
        this.edittextExpenseDescription = edittextExpenseDescription;
        this.edittextExpenseMoney = edittextExpenseMoney;
        this.lineExpenseAccount = lineExpenseAccount;
        this.lineExpenseCategory = lineExpenseCategory;
        this.lineExpenseDate = lineExpenseDate;
        this.lineExpenseDescription = lineExpenseDescription;
        this.lineExpenseHuodong = lineExpenseHuodong;
        this.lineExpenseMoney = lineExpenseMoney;
        this.spinnerExpenseAccountName = spinnerExpenseAccountName;
        this.spinnerExpenseHuodongSubject = spinnerExpenseHuodongSubject;
        this.textviewExpenseAccountLabel = textviewExpenseAccountLabel;
        this.textviewExpenseCategory = textviewExpenseCategory;
        this.textviewExpenseCategoryLabel = textviewExpenseCategoryLabel;
        this.textviewExpenseDate = textviewExpenseDate;
        this.textviewExpenseDescription = textviewExpenseDescription;
        this.textviewExpenseHuodongSubject = textviewExpenseHuodongSubject;
        this.textviewExpenseLabel = textviewExpenseLabel;
        this.textviewExpenseMoney = textviewExpenseMoney;
    }

    /**
     * Each view field is assigned once in the constructor and marked NonNull, so callers can use
     * it without null checks.
     */
    @NonNull
    public final android.widget.Button buttonExpenseCategory;
    @NonNull
    public final android.widget.Button buttonExpenseDate;
    @NonNull
    public final android.widget.EditText edittextExpenseDescription;
    @NonNull
    public final android.widget.EditText edittextExpenseMoney;
    @NonNull
    public final android.view.View lineExpenseAccount;
    @NonNull
    public final android.view.View lineExpenseCategory;
    @NonNull
    public final android.view.View lineExpenseDate;
    @NonNull
    public final android.view.View lineExpenseDescription;
    @NonNull
    public final android.view.View lineExpenseHuodong;
    @NonNull
    public final android.view.View lineExpenseMoney;
    @NonNull
    public final android.widget.Spinner spinnerExpenseAccountName;
    @NonNull
    public final android.widget.Spinner spinnerExpenseHuodongSubject;
    @NonNull
    public final android.widget.TextView textviewExpenseAccountLabel;
    @NonNull
    public final android.widget.TextView textviewExpenseCategory;
    @NonNull
    public final android.widget.TextView textviewExpenseCategoryLabel;
    @NonNull
    public final android.widget.TextView textviewExpenseDate;
    @NonNull
    public final android.widget.TextView textviewExpenseDescription;
    @NonNull
    public final android.widget.TextView textviewExpenseHuodongSubject;
    @NonNull
    public final android.widget.TextView textviewExpenseLabel;
    @NonNull
    public final android.widget.TextView textviewExpenseMoney;

    public ExpenseEntity getExpense() {
        return mExpense;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a rebind rather than
     * updating the views at once.
     */
    public abstract void setExpense(@Nullable ExpenseEntity Expense);

    @NonNull
    public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view and
        // the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_expense and wraps the resulting views in this
        // binding type.
        return ViewDataBinding.<FragmentExpenseBinding>inflateInternal(inflater, R.layout.fragment_expense, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the layout's root view gets no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentExpenseBinding>inflateInternal(inflater, R.layout.fragment_expense, null, false, component);
    }
    @NonNull
    public static FragmentExpenseBinding bind(@NonNull View view) {
        // Binds to an existing view tree instead of inflating one; view must be the root of a
        // fragment_expense hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentExpenseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout ID argument, which asks for a binding of fragment_expense.
        return (FragmentExpenseBinding)bind(component, view, R.layout.fragment_expense);
    }
}
