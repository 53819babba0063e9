/*
 * Maps the finance child category form's views into an array, keeps the finance type and child
 * category values, and copies them into the EditText on refresh. setFinanceType sets dirty bit
 * 0x1, setFinancechildcategory sets 0x2, and invalidateAll sets 0x4; each then asks for a rebind.
 * executeBindings takes and clears the bits together, rewrites the hint when 0x1 or 0x4 is set,
 * and rewrites the text when 0x2 or 0x4 is set.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentFinancechildcategoryBindingImpl extends FragmentFinancechildcategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 come from these ids; slots 0 and 1, the root and the EditText, are located
        // by their layout tags.
        sViewsWithIds.put(R.id.textview_financechildcategory_name, 2);
        sViewsWithIds.put(R.id.line_financechildcategory_name, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFinancechildcategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFinancechildcategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used for the lookup; setRootTag then marks the root so the binding can
        // be found from the view.
        this.edittextFinancechildcategoryName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // refresh, so hint and text are set even if no setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested later, 0x5 and 0x6, so one pass rewrites both
                // the hint and the text.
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
        // Ids 17 and 19 match those the setters notify, and any other id returns false. A null
        // finance type throws when unboxed, and a wrong entity type throws a ClassCastException.
        if (17 == variableId) {
            setFinanceType((int) variable);
        }
        else if (19 == variableId) {
            setFinancechildcategory((com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFinanceType(int FinanceType) {
        // Stored before the bit is set, so the refresh that follows reads the new value.
        this.mFinanceType = FinanceType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setFinancechildcategory(@Nullable com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity Financechildcategory) {
        // Null is accepted; the next refresh then writes a null name to the field.
        this.mFinancechildcategory = Financechildcategory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean financeTypeJavaLangObjectNullBooleanFalsePojoCatINT = false;
        com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity financechildcategory = null;
        java.lang.String financeTypeJavaLangObjectNullBooleanFalseExpenseChildCategoryNameHintIncomeChildCategoryNameHint = null;
        int financeType = 0;
        java.lang.String financechildcategoryName = null;

        // Snapshot and clear are one locked step, so a setter that runs mid-refresh sets its bit
        // in the cleared field and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        financeType = mFinanceType;
        financechildcategory = mFinancechildcategory;

        // Example: with financeType 0 and 0x1 dirty, 0x1 & 0x5 is nonzero, so the hint becomes the
        // income child category string; financeType 2 would give the expense string.
        if ((dirtyFlags & 0x5L) != 0) {



                // read financeType == 0
                financeTypeJavaLangObjectNullBooleanFalsePojoCatINT = (financeType) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(financeTypeJavaLangObjectNullBooleanFalsePojoCatINT) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read financeType == 0 ? @string/income_childcategory_name_hint : @string/expense_childcategory_name_hint
                financeTypeJavaLangObjectNullBooleanFalseExpenseChildCategoryNameHintIncomeChildCategoryNameHint = ((financeTypeJavaLangObjectNullBooleanFalsePojoCatINT) ? (edittextFinancechildcategoryName.getResources().getString(R.string.income_childcategory_name_hint)) : (edittextFinancechildcategoryName.getResources().getString(R.string.expense_childcategory_name_hint)));
        }
        // Example: after setFinancechildcategory only 0x2 is dirty; 0x2 & 0x6 is nonzero, so the
        // name is read here, while 0x2 & 0x5 is zero and the hint is untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (financechildcategory != null) {
                    // read financechildcategory.name
                    financechildcategoryName = financechildcategory.getName();
                }
        }
        // Written even when the name stays null, because only the dirty bits decide whether the
        // view is updated.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextFinancechildcategoryName, financechildcategoryName);
        }
        // The hint string was read through the EditText's own resources above, so it follows that
        // view's configuration.
        if ((dirtyFlags & 0x5L) != 0) {

            this.edittextFinancechildcategoryName.setHint(financeTypeJavaLangObjectNullBooleanFalseExpenseChildCategoryNameHintIncomeChildCategoryNameHint);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
