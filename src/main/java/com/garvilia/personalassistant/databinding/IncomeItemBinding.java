/*
 * Holds typed references to the views of the income_item layout: account, category, date,
 * description, huodong and amount texts, plus a flag image and a popup button. Two bindable values
 * feed it, an IncomeListItem and a click callback, set through abstract setters that the concrete
 * binding implements. The getters return the protected fields those setters fill. The static
 * factories inflate that layout or bind an already inflated view, passing the default binding
 * component whenever none is supplied.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.ui.incomelist.IncomeClickCallback;

public abstract class IncomeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView flag;
    @NonNull
    public final TextView incomeItemAccount;
    @NonNull
    public final TextView incomeItemCategory;
    @NonNull
    public final TextView incomeItemDate;
    @NonNull
    public final TextView incomeItemDescription;
    @NonNull
    public final TextView incomeItemHuodong;
    @NonNull
    public final TextView incomeItemMoney;
    @NonNull
    public final ImageButton incomelistButtonPopupmenu;
    /**
     * Filled only by setIncome and may be null; the concrete binding reads it for the six texts
     * and hands it to the callback on a tap.
     */
    @Bindable
    protected IncomeListItem mIncome;
    @Bindable
    protected IncomeClickCallback mCallback;

    /**
     * The arguments come in the order declared here, not in layout order, so the subclass must
     * cast each slot of its bindings array to the matching parameter.
     */
    protected IncomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView flag, TextView incomeItemAccount, TextView incomeItemCategory,
            TextView incomeItemDate, TextView incomeItemDescription, TextView incomeItemHuodong,
            TextView incomeItemMoney, ImageButton incomelistButtonPopupmenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flag = flag;
        this.incomeItemAccount = incomeItemAccount;
        this.incomeItemCategory = incomeItemCategory;
        this.incomeItemDate = incomeItemDate;
        this.incomeItemDescription = incomeItemDescription;
        this.incomeItemHuodong = incomeItemHuodong;
        this.incomeItemMoney = incomeItemMoney;
        this.incomelistButtonPopupmenu = incomelistButtonPopupmenu;
    }

    public abstract void setIncome(@Nullable IncomeListItem mIncome);

    @Nullable
    public IncomeListItem getIncome() {
        return mIncome;
    }

    public abstract void setCallback(@Nullable IncomeClickCallback mCallback);

    @Nullable
    public IncomeClickCallback getCallback() {
        return mCallback;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters, the usual choice inside a list adapter.
     */
    @NonNull
    public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncomeItemBinding>inflateInternal(inflater, R.layout.income_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the row is detached and has no parent layout parameters.
     */
    @NonNull
    public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncomeItemBinding>inflateInternal(inflater, R.layout.income_item, null, false, component);
    }
    /**
     * For a view that already came from income_item; the two-argument form casts the result of the
     * base bind to this type.
     */
    public static IncomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncomeItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncomeItemBinding)bind(component, view, R.layout.income_item);
    }
}
