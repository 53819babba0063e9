/*
 * Maps the finance category form's views into an array, keeps the two bindable values, and copies
 * them into the EditText when the binding refreshes. Each setter stores its value, sets one bit in
 * mDirtyFlags (0x1 for the finance type, 0x2 for the category), notifies listeners and asks for a
 * rebind. executeBindings later takes and clears all bits at once and rewrites only the view
 * properties whose inputs changed. The text follows the category's name and the hint follows the
 * finance type, while the 0x4 bit set by invalidateAll forces both.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class FragmentFinancecategoryBindingImpl extends FragmentFinancecategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 of the bindings array are filled from these ids; slots 0 and 1, the root
        // and the EditText, are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textview_financecategory_name, 2);
        sViewsWithIds.put(R.id.line_financecategory_name, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFinancecategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3, the highest index used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFinancecategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used for the lookup; setRootTag then marks the root so the binding can
        // be found from that view.
        this.edittextFinancecategoryName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // refresh, so the views show the initial values even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks that executeBindings tests, 0x5 and 0x6, so text and
                // hint are both rewritten.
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
        // The ids match those the setters below pass to notifyPropertyChanged, and an unknown id
        // returns false instead of throwing. Unboxing a null value for the finance type throws a
        // NullPointerException.
        if (17 == variableId) {
            setFinanceType((int) variable);
        }
        else if (18 == variableId) {
            setFinancecategory((com.garvilia.personalassistant.db.entity.FinanceCategoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFinanceType(int FinanceType) {
        // The value is stored before the bit is set, so the refresh that the bit triggers reads
        // the new value.
        this.mFinanceType = FinanceType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * A null category is accepted; the next refresh then passes a null name to the text field.
     */
    public void setFinancecategory(@Nullable com.garvilia.personalassistant.db.entity.FinanceCategoryEntity Financecategory) {
        this.mFinancecategory = Financecategory;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean financeTypeJavaLangObjectNullBooleanFalsePojoCatINT = false;
        com.garvilia.personalassistant.db.entity.FinanceCategoryEntity financecategory = null;
        java.lang.String financeTypeJavaLangObjectNullBooleanFalseExpenseCategoryNameHintIncomeCategoryNameHint = null;
        java.lang.String financecategoryName = null;
        int financeType = 0;

        // Snapshot and clear happen under one lock, so a setter running during the refresh sets
        // its bit in the cleared field and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        financeType = mFinanceType;
        financecategory = mFinancecategory;

        // Example: after setFinanceType(1) only 0x1 is dirty. Since 0x1 & 0x5 is nonzero, the hint
        // is recomputed as the expense hint. Since 0x1 & 0x6 is zero, the text is left alone.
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


                // read financeType == 0 ? @string/income_category_name_hint : @string/expense_category_name_hint
                financeTypeJavaLangObjectNullBooleanFalseExpenseCategoryNameHintIncomeCategoryNameHint = ((financeTypeJavaLangObjectNullBooleanFalsePojoCatINT) ? (edittextFinancecategoryName.getResources().getString(R.string.income_category_name_hint)) : (edittextFinancecategoryName.getResources().getString(R.string.expense_category_name_hint)));
        }
        // The name stays null when the category is null. It is still written below, because the
        // dirty test, not the value, decides whether the view is touched.
        if ((dirtyFlags & 0x6L) != 0) {

                if (financecategory != null) {
                    // read financecategory.name
                    financecategoryName = financecategory.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextFinancecategoryName, financecategoryName);
        }
        // The hint string was read through the EditText's own resources, so it follows that view's
        // configuration.
        if ((dirtyFlags & 0x5L) != 0) {

            this.edittextFinancecategoryName.setHint(financeTypeJavaLangObjectNullBooleanFalseExpenseCategoryNameHintIncomeCategoryNameHint);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
