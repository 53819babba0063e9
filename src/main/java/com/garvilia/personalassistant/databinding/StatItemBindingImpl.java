/*
 * Copies a StatItemEntity's date and total strings into two TextViews. setStatItem ORs a dirty bit
 * and requests a rebind. executeBindings later reads and clears the dirty bits under the instance
 * lock, then writes the text. The constructor finds the views with mapBindings, clears their tags
 * and calls invalidateAll, so the first pass runs even when no item is ever set.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.StatItemEntity;

public class StatItemBindingImpl extends StatItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only flag is looked up by id, into slot 3 of the bindings array, because no expression
        // binds it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flag, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StatItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: root layout 0, total 1, date 2, flag 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has used them; setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        this.statItemDate.setTag(null);
        this.statItemTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x2, which stands for no variable. This drops a
                // pending 0x1 without loss, because executeBindings tests the mask 0x3, which
                // covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The cast fails for a value that is not a StatItemEntity. Any id other than 40 returns
        // false, so the caller learns this binding has no such variable.
        boolean variableSet = true;
        // 40: id of the statItem variable
        if (40 == variableId) {
            setStatItem((com.garvilia.personalassistant.db.entity.StatItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatItem(@Nullable StatItemEntity StatItem) {
        this.mStatItem = StatItem;
        synchronized(this) {
            // OR keeps other pending bits. The lock is the same one executeBindings takes when it
            // clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets a fresh bit and gets another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String statItemTotalJavaLangStringTotalString = null;
        com.garvilia.personalassistant.db.entity.StatItemEntity statItem = mStatItem;
        java.lang.String statItemDateJavaLangStringDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null and both TextViews get null text. For
                // example, setStatItem(null) after a real item empties the date and total labels.
                if (statItem != null) {
                    // read statItem.totalString
                    statItemTotalJavaLangStringTotalString = statItem.getTotalString();
                    // read statItem.date
                    statItemDateJavaLangStringDate = statItem.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statItemDate, statItemDateJavaLangStringDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statItemTotal, statItemTotalJavaLangStringTotalString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statItem
        flag 1 (0x2L): null
    flag mapping end*/
}
