/*
 * Drives an income-search form from seven bindable values: six Boolean check flags that enable
 * their matching inputs, and a list of SearchKeywordEntity items that fills ten history keyword
 * views. Each setter stores its value, sets one bit in mDirtyFlags (0x1 category, 0x2 huodong, 0x4
 * account, 0x8 keyword list, 0x10 date duration, 0x20 child category, 0x40 keyword; 0x80 means
 * everything) and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose bits are set. The constructor maps 28 view slots
 * and calls invalidateAll so the first pass sets every view.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvilia.personalassistant.R;

/**
 * Concrete binding: the bound values live in fields inherited from FragmentSearchincomeBinding,
 * and the pending work lives in mDirtyFlags, which every reader and writer touches only inside
 * synchronized(this).
 */
public class FragmentSearchincomeBindingImpl extends FragmentSearchincomeBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to fixed slots 19 to 27 of the
     * bindings array; slots 0 to 18 are located through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_search_income_duration, 19);
        sViewsWithIds.put(R.id.check_search_income_category, 20);
        sViewsWithIds.put(R.id.check_search_income_huodong, 21);
        sViewsWithIds.put(R.id.check_search_income_account, 22);
        sViewsWithIds.put(R.id.check_search_income_keyword, 23);
        sViewsWithIds.put(R.id.button_search_income_search, 24);
        sViewsWithIds.put(R.id.image_delete_keyword_history, 25);
        sViewsWithIds.put(R.id.textview_search_history, 26);
        sViewsWithIds.put(R.id.flexbox_keyword_list, 27);
    }
    /**
     * Root view at slot 0; the parent class has no field for it, so it is kept here only to clear
     * its tag.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the tree under root and returns an array of 28 slots, indexed exactly as
     * the casts in the private constructor expect.
     */
    public FragmentSearchincomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the parent constructor declares its
     * parameters; a slot holding another view type fails here with ClassCastException. The 0 is
     * the number of observable local fields, which is why onFieldChange has nothing to handle.
     */
    private FragmentSearchincomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[24]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[27]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that located the expression-bound views during mapping.
        this.buttonSearchIncomeDateDuration.setTag(null);
        this.checkSearchIncomeChildcategory.setTag(null);
        this.edittextSearchIncomeKeyword.setTag(null);
        // The root has no parent field, so it is read straight from slot 0.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.searchKeyword0.setTag(null);
        this.searchKeyword1.setTag(null);
        this.searchKeyword2.setTag(null);
        this.searchKeyword3.setTag(null);
        this.searchKeyword4.setTag(null);
        this.searchKeyword5.setTag(null);
        this.searchKeyword6.setTag(null);
        this.searchKeyword7.setTag(null);
        this.searchKeyword8.setTag(null);
        this.searchKeyword9.setTag(null);
        this.spinnerSearchIncomeAccount.setTag(null);
        this.spinnerSearchIncomeCategory.setTag(null);
        this.spinnerSearchIncomeChildcategory.setTag(null);
        this.spinnerSearchIncomeHuodong.setTag(null);
        this.textviewSearchIncomeDateDuration.setTag(null);
        // Stores this binding on the root view so a lookup from that view finds it.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings refreshes every view group.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80; every group mask in executeBindings (0x81, 0x82, 0x84, 0x88,
     * 0x90, 0xa1, 0xc0) contains 0x80, so this one bit refreshes all groups even though earlier
     * bits are overwritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports waiting work when any dirty bit is set; only this binding is checked, since the
     * layout has no included bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not use,
     * e.g. setVariable(14, Boolean.TRUE) reaches setCheckHuodong while setVariable(99, x) changes
     * nothing. The casts are unchecked, so a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setCheckCategory((Boolean) variable);
        }
        else if (14 == variableId) {
            setCheckHuodong((Boolean) variable);
        }
        else if (10 == variableId) {
            setCheckAccount((Boolean) variable);
        }
        else if (2 == variableId) {
            setKeywordList((java.util.List<com.garvilia.personalassistant.db.entity.SearchKeywordEntity>) variable);
        }
        else if (13 == variableId) {
            setCheckDateDuration((Boolean) variable);
        }
        else if (12 == variableId) {
            setCheckChildCategory((Boolean) variable);
        }
        else if (15 == variableId) {
            setCheckKeyword((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the field, set its bit under the lock, notify
     * property listeners with the variable id, then schedule a rebind; the views change only when
     * executeBindings runs. Here the bit is 0x1 and the id 11.
     */
    @Override
    public void setCheckCategory(@Nullable Boolean CheckCategory) {
        this.mCheckCategory = CheckCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x2, id 14; affects only the huodong spinner.
     */
    @Override
    public void setCheckHuodong(@Nullable Boolean CheckHuodong) {
        this.mCheckHuodong = CheckHuodong;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x4, id 10; affects only the account spinner.
     */
    @Override
    public void setCheckAccount(@Nullable Boolean CheckAccount) {
        this.mCheckAccount = CheckAccount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x8, id 2; a null list hides all ten keyword views on the next pass. Later edits to the
     * list itself are not observed, so they show only after this setter or invalidateAll marks it
     * dirty again.
     */
    @Override
    public void setKeywordList(@Nullable java.util.List<com.garvilia.personalassistant.db.entity.SearchKeywordEntity> KeywordList) {
        this.mKeywordList = KeywordList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10, id 13; affects the date-duration button and text.
     */
    @Override
    public void setCheckDateDuration(@Nullable Boolean CheckDateDuration) {
        this.mCheckDateDuration = CheckDateDuration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x20, id 12; shares mask 0xa1 with the category bit, because the child spinner depends
     * on both.
     */
    @Override
    public void setCheckChildCategory(@Nullable Boolean CheckChildCategory) {
        this.mCheckChildCategory = CheckChildCategory;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x40, id 15; affects only the keyword edit text.
     */
    @Override
    public void setCheckKeyword(@Nullable Boolean CheckKeyword) {
        this.mCheckKeyword = CheckKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each block below recomputes and writes only when its mask overlaps the snapshot of dirty
     * bits, so a setter that touched one flag updates only its own views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass sets a fresh bit
        // that the next pass handles instead of having it erased here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every view in this pass sees the same values.
        java.lang.Boolean checkCategory = mCheckCategory;
        java.lang.Boolean checkHuodong = mCheckHuodong;
        java.lang.Boolean checkAccount = mCheckAccount;
        java.util.List<com.garvilia.personalassistant.db.entity.SearchKeywordEntity> keywordList = mKeywordList;
        java.lang.Boolean checkDateDuration = mCheckDateDuration;
        java.lang.Boolean checkChildCategory = mCheckChildCategory;
        java.lang.Boolean checkKeyword = mCheckKeyword;
        boolean booleanCategory = false;
        boolean booleanHuodong = false;
        boolean booleanAccount = false;
        boolean booleanDateDuration = false;
        boolean booleanChildCategory = false;
        boolean booleanKeyword = false;
        boolean childCategoryEnabled = false;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity0 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity1 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity2 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity3 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity4 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity5 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity6 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity7 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity8 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordEntity9 = null;
        java.lang.String keyword0 = null;
        java.lang.String keyword1 = null;
        java.lang.String keyword2 = null;
        java.lang.String keyword3 = null;
        java.lang.String keyword4 = null;
        java.lang.String keyword5 = null;
        java.lang.String keyword6 = null;
        java.lang.String keyword7 = null;
        java.lang.String keyword8 = null;
        java.lang.String keyword9 = null;
        int visibility0 = 0;
        int visibility1 = 0;
        int visibility2 = 0;
        int visibility3 = 0;
        int visibility4 = 0;
        int visibility5 = 0;
        int visibility6 = 0;
        int visibility7 = 0;
        int visibility8 = 0;
        int visibility9 = 0;

        // safeUnbox turns a null Boolean into false, so an unset flag leaves its inputs disabled.
        if ((dirtyFlags & 0x81L) != 0) {
            booleanCategory = androidx.databinding.ViewDataBinding.safeUnbox(checkCategory);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            booleanHuodong = androidx.databinding.ViewDataBinding.safeUnbox(checkHuodong);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            booleanAccount = androidx.databinding.ViewDataBinding.safeUnbox(checkAccount);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // getFromList returns null for an index past the end, so a list of 3 entries fills
            // slots 0 to 2 and leaves 3 to 9 null; entries after the tenth are never shown.
            if (keywordList != null) {
                keywordEntity0 = getFromList(keywordList, 0);
                keywordEntity1 = getFromList(keywordList, 1);
                keywordEntity2 = getFromList(keywordList, 2);
                keywordEntity3 = getFromList(keywordList, 3);
                keywordEntity4 = getFromList(keywordList, 4);
                keywordEntity5 = getFromList(keywordList, 5);
                keywordEntity6 = getFromList(keywordList, 6);
                keywordEntity7 = getFromList(keywordList, 7);
                keywordEntity8 = getFromList(keywordList, 8);
                keywordEntity9 = getFromList(keywordList, 9);
            }

            dirtyFlags |= (keywordEntity2 == null) ? 0x2000000L : 0x1000000L;
            dirtyFlags |= (keywordEntity5 == null) ? 0x800000L : 0x400000L;
            dirtyFlags |= (keywordEntity1 == null) ? 0x200L : 0x100L;
            dirtyFlags |= (keywordEntity4 == null) ? 0x20000000L : 0x10000000L;
            dirtyFlags |= (keywordEntity7 == null) ? 0x8000000L : 0x4000000L;
            dirtyFlags |= (keywordEntity3 == null) ? 0x80000L : 0x40000L;
            dirtyFlags |= (keywordEntity0 == null) ? 0x200000L : 0x100000L;
            dirtyFlags |= (keywordEntity6 == null) ? 0x8000L : 0x4000L;
            dirtyFlags |= (keywordEntity9 == null) ? 0x2000L : 0x1000L;
            dirtyFlags |= (keywordEntity8 == null) ? 0x20000L : 0x10000L;

            // A missing entry gives null text, paired with GONE below.
            keyword0 = (keywordEntity0 != null) ? keywordEntity0.getKeyword() : null;
            keyword1 = (keywordEntity1 != null) ? keywordEntity1.getKeyword() : null;
            keyword2 = (keywordEntity2 != null) ? keywordEntity2.getKeyword() : null;
            keyword3 = (keywordEntity3 != null) ? keywordEntity3.getKeyword() : null;
            keyword4 = (keywordEntity4 != null) ? keywordEntity4.getKeyword() : null;
            keyword5 = (keywordEntity5 != null) ? keywordEntity5.getKeyword() : null;
            keyword6 = (keywordEntity6 != null) ? keywordEntity6.getKeyword() : null;
            keyword7 = (keywordEntity7 != null) ? keywordEntity7.getKeyword() : null;
            keyword8 = (keywordEntity8 != null) ? keywordEntity8.getKeyword() : null;
            keyword9 = (keywordEntity9 != null) ? keywordEntity9.getKeyword() : null;

            // keywords missing from the history list are hidden
            visibility0 = (keywordEntity0 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility1 = (keywordEntity1 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility2 = (keywordEntity2 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility3 = (keywordEntity3 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility4 = (keywordEntity4 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility5 = (keywordEntity5 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility6 = (keywordEntity6 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility7 = (keywordEntity7 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility8 = (keywordEntity8 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
            visibility9 = (keywordEntity9 == null) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Bit 0x10 or full invalidation.
        if ((dirtyFlags & 0x90L) != 0) {
            booleanDateDuration = androidx.databinding.ViewDataBinding.safeUnbox(checkDateDuration);
        }
        // Runs when category, child category or full invalidation is dirty; a true child flag adds
        // bit 0x800 so the category value is unboxed below even if only the child bit changed.
        if ((dirtyFlags & 0xa1L) != 0) {
            booleanChildCategory = androidx.databinding.ViewDataBinding.safeUnbox(checkChildCategory);
            if (booleanChildCategory) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            booleanKeyword = androidx.databinding.ViewDataBinding.safeUnbox(checkKeyword);
        }
        // Example: category and child category both true, and only setCheckChildCategory was
        // called (dirty 0x20). The 0x81 test failed, so booleanCategory is still false; 0x800 was
        // set because the child flag is true, so this unboxes category to true and the child
        // spinner is enabled. Without this step it would stay disabled.
        if ((dirtyFlags & 0x800L) != 0) {
            booleanCategory = androidx.databinding.ViewDataBinding.safeUnbox(checkCategory);
        }
        // the child category spinner needs both the category and the child category checked
        if ((dirtyFlags & 0xa1L) != 0) {
            childCategoryEnabled = booleanChildCategory ? booleanCategory : false;
        }

        // Date duration gates both the picker button and its text view.
        if ((dirtyFlags & 0x90L) != 0) {
            this.buttonSearchIncomeDateDuration.setEnabled(booleanDateDuration);
            this.textviewSearchIncomeDateDuration.setEnabled(booleanDateDuration);
        }
        // The category flag enables the category spinner and the child-category checkbox, so the
        // child choice cannot be toggled while category is off.
        if ((dirtyFlags & 0x81L) != 0) {
            this.checkSearchIncomeChildcategory.setEnabled(booleanCategory);
            this.spinnerSearchIncomeCategory.setEnabled(booleanCategory);
        }
        // Bit 0x40 or full invalidation.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.edittextSearchIncomeKeyword.setEnabled(booleanKeyword);
        }
        // Slot i gets the keyword of list entry i; TextViewBindingAdapter.setText leaves the view
        // untouched when the text is unchanged.
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.searchKeyword0, keyword0);
            this.searchKeyword0.setVisibility(visibility0);
            TextViewBindingAdapter.setText(this.searchKeyword1, keyword1);
            this.searchKeyword1.setVisibility(visibility1);
            TextViewBindingAdapter.setText(this.searchKeyword2, keyword2);
            this.searchKeyword2.setVisibility(visibility2);
            TextViewBindingAdapter.setText(this.searchKeyword3, keyword3);
            this.searchKeyword3.setVisibility(visibility3);
            TextViewBindingAdapter.setText(this.searchKeyword4, keyword4);
            this.searchKeyword4.setVisibility(visibility4);
            TextViewBindingAdapter.setText(this.searchKeyword5, keyword5);
            this.searchKeyword5.setVisibility(visibility5);
            TextViewBindingAdapter.setText(this.searchKeyword6, keyword6);
            this.searchKeyword6.setVisibility(visibility6);
            TextViewBindingAdapter.setText(this.searchKeyword7, keyword7);
            this.searchKeyword7.setVisibility(visibility7);
            TextViewBindingAdapter.setText(this.searchKeyword8, keyword8);
            this.searchKeyword8.setVisibility(visibility8);
            TextViewBindingAdapter.setText(this.searchKeyword9, keyword9);
            this.searchKeyword9.setVisibility(visibility9);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.spinnerSearchIncomeAccount.setEnabled(booleanAccount);
        }
        // Uses the combined value from above, so the child spinner is enabled only when both flags
        // are true.
        if ((dirtyFlags & 0xa1L) != 0) {
            this.spinnerSearchIncomeChildcategory.setEnabled(childCategoryEnabled);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.spinnerSearchIncomeHuodong.setEnabled(booleanHuodong);
        }
    }
    /**
     * Field initializers run after the super call, so this all-ones start is replaced by 0x80 once
     * the constructor reaches invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
