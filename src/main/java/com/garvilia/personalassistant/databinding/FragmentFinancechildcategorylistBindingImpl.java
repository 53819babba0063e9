/*
 * Keeps the finance child-category list screen in step with two inputs: a finance type number and
 * a loading flag. Setters store a value, set its dirty bit and request a rebind. executeBindings
 * then takes and clears those bits under the object lock. It writes only the views whose inputs
 * changed: the category heading text, and whether the list or the loading text is visible.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentFinancechildcategorylistBindingImpl extends FragmentFinancechildcategorylistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get fixed slots: the spinner goes to slot 4 and
        // the divider line to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_financecategory, 4);
        sViewsWithIds.put(R.id.horizontal_line_financechildcategorylist, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFinancechildcategorylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout at 0 and five child views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFinancechildcategorylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.financechildcategorylist.setTag(null);
        this.loadingCommentsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewFinancecategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside both masks in executeBindings (0x5
                // and 0x6), so the first pass writes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 selects the finance type and 35 the loading flag; any other id changes nothing and
        // returns false. The casts unbox, so a null value throws instead of being ignored.
        if (17 == variableId) {
            setFinanceType((int) variable);
        }
        else if (35 == variableId) {
            setShowLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFinanceType(int FinanceType) {
        this.mFinanceType = FinanceType;
        synchronized(this) {
            // Bit 0x1 is set under the same lock executeBindings uses to clear the flags, so a
            // concurrent pass cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setShowLoading(boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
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
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // binding leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        int financeTypeInt = mFinanceType;
        boolean showLoading = mShowLoading;

        int visibleIfShowLoadingBooleanTrue0 = 0;
        java.lang.String stringValJavaLangStringExpensecategoryStringIncomecategory = null;
        boolean financeInt0 = false;
        int visibleIfShowLoadingBooleanFalse0 = 0;

        // Mask 0x5 is the type bit or a full refresh. Only type 0 picks the income label; any
        // other value, such as 1 or -1, gets the expense label.
        if ((dirtyFlags & 0x5L) != 0) {



                // read financeInt0 = (financeType)==(0)
                financeInt0 = (financeTypeInt)==(0);
            if((dirtyFlags & 0x5L) != 0) {
                if(financeInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (financeInt0) ? (@{@string/income_category}) : (@{@string/expense_category})
                stringValJavaLangStringExpensecategoryStringIncomecategory = ((financeInt0) ? (textviewFinancecategory.getResources().getString(R.string.income_category)) : (textviewFinancecategory.getResources().getString(R.string.expense_category)));
        }
        // Mask 0x6 is the loading bit or a full refresh. 0 is VISIBLE and 8 is GONE: with
        // showLoading true the list gets 8 and the loading text gets 0, and false swaps them, so
        // one of the two shows.
        if ((dirtyFlags & 0x6L) != 0) {



                // read showLoading ? 0 : 8
                visibleIfShowLoadingBooleanTrue0 = ((showLoading) ? (0) : (8));
                // read showLoading ? 8 : 0
                visibleIfShowLoadingBooleanFalse0 = ((showLoading) ? (8) : (0));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            this.financechildcategorylist.setVisibility(visibleIfShowLoadingBooleanFalse0);
            this.loadingCommentsTv.setVisibility(visibleIfShowLoadingBooleanTrue0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewFinancecategory, stringValJavaLangStringExpensecategoryStringIncomecategory);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
