/*
 * Holds typed references to the views of the incomecategory_item layout: a popup button, a flag
 * image, a child-category button, a record count text and a title. It also holds two bindable
 * values, an income category entity and a click callback. The setters are abstract, so a concrete
 * subclass decides how values reach the views, while the getters return the protected fields those
 * setters fill. Every static factory ends in inflateInternal or the base bind with
 * R.layout.incomecategory_item, using the default binding component when none is given.
 */
package com.garvilia.personalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.ui.incomecategorylist.IncomeCategoryClickCallback;

public abstract class IncomecategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton categorylistButtonPopupmenu;
    @NonNull
    public final ImageView flag;
    @NonNull
    public final Button incomecategoryButtonChildcategory;
    @NonNull
    public final TextView incomecategoryRecordcount;
    @NonNull
    public final TextView title;
    /**
     * Filled only through setCategory and may be null; the getter returns it unchanged.
     */
    @Bindable
    protected IncomeCategoryEntity mCategory;
    @Bindable
    protected IncomeCategoryClickCallback mCallback;

    /**
     * The views are stored once as final fields, so they must be the matching views of the
     * inflated layout, passed in this parameter order.
     */
    protected IncomecategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton categorylistButtonPopupmenu, ImageView flag, Button incomecategoryButtonChildcategory,
            TextView incomecategoryRecordcount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categorylistButtonPopupmenu = categorylistButtonPopupmenu;
        this.flag = flag;
        this.incomecategoryButtonChildcategory = incomecategoryButtonChildcategory;
        this.incomecategoryRecordcount = incomecategoryRecordcount;
        this.title = title;
    }

    public abstract void setCategory(@Nullable IncomeCategoryEntity mCategory);

    @Nullable
    public IncomeCategoryEntity getCategory() {
        return mCategory;
    }

    public abstract void setCallback(@Nullable IncomeCategoryClickCallback mCallback);

    @Nullable
    public IncomeCategoryClickCallback getCallback() {
        return mCallback;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters, as list adapters usually need.
     */
    @NonNull
    public static IncomecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncomecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncomecategoryItemBinding>inflateInternal(inflater, R.layout.incomecategory_item, root, attachToRoot, component);
    }
    /**
     * No parent is passed, so the row is detached and has no parent layout parameters.
     */
    @NonNull
    public static IncomecategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncomecategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<IncomecategoryItemBinding>inflateInternal(inflater, R.layout.incomecategory_item, null, false, component);
    }
    /**
     * Binds a view already inflated from incomecategory_item instead of creating a new one; the
     * two-argument form casts the result to this type.
     */
    public static IncomecategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncomecategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncomecategoryItemBinding)bind(component, view, R.layout.incomecategory_item);
    }
}
