/*
 * Holds typed references to the views of the home_item layout and two bindable values, a home item
 * entity and a click callback. It also offers static factories that inflate that layout or bind to
 * it. Every factory ends in inflateInternal or the base bind with R.layout.home_item, and uses the
 * default binding component when none is passed. The setters are abstract, so a concrete subclass
 * decides how a new value reaches the views, while the getters return the protected fields those
 * setters fill.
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
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.ui.home.HomeItemClickCallback;

public abstract class HomeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView flag;
    @NonNull
    public final TextView homeItemDescriptionLeft;
    @NonNull
    public final TextView homeItemDescriptionRight;
    @NonNull
    public final TextView homeItemTitleLeft;
    @NonNull
    public final TextView homeItemTitleRight;
    @NonNull
    public final ImageButton homeitemlistButtonPopupmenu;
    /**
     * Filled only through setHomeitem and may be null; the concrete binding reads it to refill the
     * title and description texts and to pass the item to the click callback.
     */
    @Bindable
    protected HomeItemEntity mHomeitem;
    @Bindable
    protected HomeItemClickCallback mCallback;

    /**
     * Each view argument must be the matching view found in the inflated layout; they are stored
     * once as final fields, so a layout change needs a matching change here and in the subclass's
     * slot mapping.
     */
    protected HomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView flag, TextView homeItemDescriptionLeft, TextView homeItemDescriptionRight,
            TextView homeItemTitleLeft, TextView homeItemTitleRight,
            ImageButton homeitemlistButtonPopupmenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flag = flag;
        this.homeItemDescriptionLeft = homeItemDescriptionLeft;
        this.homeItemDescriptionRight = homeItemDescriptionRight;
        this.homeItemTitleLeft = homeItemTitleLeft;
        this.homeItemTitleRight = homeItemTitleRight;
        this.homeitemlistButtonPopupmenu = homeitemlistButtonPopupmenu;
    }

    public abstract void setHomeitem(@Nullable HomeItemEntity mHomeitem);

    @Nullable
    public HomeItemEntity getHomeitem() {
        return mHomeitem;
    }

    public abstract void setCallback(@Nullable HomeItemClickCallback mCallback);

    @Nullable
    public HomeItemClickCallback getCallback() {
        return mCallback;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters, which is the usual choice inside a list adapter.
     */
    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeItemBinding>inflateInternal(inflater, R.layout.home_item, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the row is created detached and without parent layout parameters.
     */
    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HomeItemBinding>inflateInternal(inflater, R.layout.home_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from home_item instead of inflating a new one; the
     * two-argument form casts the result to this type.
     */
    public static HomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeItemBinding)bind(component, view, R.layout.home_item);
    }
}
