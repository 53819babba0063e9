/*
 * Binds seven nullable values onto the views of a search form held in a scroll view: six Boolean
 * switches and a list of saved keywords. Each setter stores its value, sets one bit in a shared
 * dirty-flag word and asks the base class for a rebind. The later executeBindings pass takes and
 * clears that word, then touches only the views whose inputs are marked. The switches enable or
 * disable spinners, a keyword edit box, a checkbox and a date-range button and label. The list
 * fills up to ten keyword text views and hides slots with no entry. The flag word is the only
 * state guarded by the object lock, and bit 0x80 stands for a full refresh.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;

import java.util.List;

/**
 * Concrete binding for the layout; the base class holds the view fields and the m-prefixed value
 * fields that the setters write and executeBindings reads.
 */
public class FragmentSearchexpenseBindingImpl extends FragmentSearchexpenseBinding  {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve and hasPendingBindings
     * only checks this binding's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 19 to 27 for views found by id. Slots 0 to 18 are the views
     * found by their binding tags, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.check_search_expense_duration, 19);
        sViewsWithIds.put(R.id.check_search_expense_category, 20);
        sViewsWithIds.put(R.id.check_search_expense_huodong, 21);
        sViewsWithIds.put(R.id.check_search_expense_account, 22);
        sViewsWithIds.put(R.id.check_search_expense_keyword, 23);
        sViewsWithIds.put(R.id.button_search_expense_search, 24);
        sViewsWithIds.put(R.id.image_delete_keyword_history, 25);
        sViewsWithIds.put(R.id.textview_search_history, 26);
        sViewsWithIds.put(R.id.flexbox_keyword_list, 27);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Resolves the inflated root into a 28-entry array, slots 0 to 27 with 27 the highest id slot,
     * and hands it to the private constructor.
     */
    public FragmentSearchexpenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot and the parameter order of the base
     * constructor; swapping two indices would put a view in the wrong field or throw
     * ClassCastException. The 0 means no observable fields are tracked, which matches
     * onFieldChange.
     */
    private FragmentSearchexpenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[24]
            , (CheckBox) bindings[22]
            , (CheckBox) bindings[20]
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[19]
            , (CheckBox) bindings[21]
            , (CheckBox) bindings[23]
            , (EditText) bindings[8]
            , (FlexboxLayout) bindings[27]
            , (ImageButton) bindings[25]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (Spinner) bindings[7]
            , (Spinner) bindings[3]
            , (Spinner) bindings[5]
            , (Spinner) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[26]
            );
        // Clears the binding tags on every view that mapBindings found by tag, slots 0 to 18.
        this.buttonSearchExpenseDateDuration.setTag(null);
        this.checkSearchExpenseChildcategory.setTag(null);
        this.edittextSearchExpenseKeyword.setTag(null);
        // Slot 0 is the root ScrollView, kept in this class rather than in the base class.
        this.mboundView0 = (ScrollView) bindings[0];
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
        this.spinnerSearchExpenseAccount.setTag(null);
        this.spinnerSearchExpenseCategory.setTag(null);
        this.spinnerSearchExpenseChildcategory.setTag(null);
        this.spinnerSearchExpenseHuodong.setTag(null);
        this.textviewSearchExpenseDateDuration.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view before any variable is
        // set. With all values still null, every switch unboxes to false and every keyword slot is
        // hidden.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than ORing it in. Every mask in executeBindings that
     * tests setter bits also includes 0x80, so one pass rewrites all bound views. Bits 0x1 to 0x40
     * belong to the seven setters in declaration order.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Only schedules the pass; nothing reaches the views until executeBindings runs.
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until the next pass clears the
     * word.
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
     * Dispatches by numeric binding id: 2 is the keyword list and 10 to 15 are the six switches.
     * An unknown id returns false and changes nothing. A non-Boolean value for ids 10 to 15 fails
     * at the cast with ClassCastException.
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
            setKeywordList((List<SearchKeywordEntity>) variable);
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
     * Each setter stores the value, ORs its own bit into the flag word under the lock, notifies
     * listeners with the same id setVariable uses, then requests a rebind. Setters called before
     * the pass only accumulate bits: CheckCategory then CheckAccount leaves 0x1 | 0x4 = 0x5, and
     * one pass handles both.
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
    @Override
    public void setCheckHuodong(@Nullable Boolean CheckHuodong) {
        this.mCheckHuodong = CheckHuodong;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCheckAccount(@Nullable Boolean CheckAccount) {
        this.mCheckAccount = CheckAccount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setKeywordList(@Nullable List<SearchKeywordEntity> KeywordList) {
        this.mKeywordList = KeywordList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCheckDateDuration(@Nullable Boolean CheckDateDuration) {
        this.mCheckDateDuration = CheckDateDuration;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setCheckChildCategory(@Nullable Boolean CheckChildCategory) {
        this.mCheckChildCategory = CheckChildCategory;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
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
     * Runs in two phases. First it computes each derived value only when its mask matches, then it
     * writes to views under the same masks, so views whose inputs did not change are left alone. A
     * mask combines setter bits with 0x80; for example, 0x84 means CheckAccount changed or a full
     * refresh is due.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during this pass then
        // sets a fresh bit and triggers another rebind instead of being lost. The value fields
        // themselves are read outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean checkCategory = mCheckCategory;
        Boolean checkHuodong = mCheckHuodong;
        Boolean checkAccount = mCheckAccount;
        List<SearchKeywordEntity> keywordList = mKeywordList;
        Boolean checkDateDuration = mCheckDateDuration;
        Boolean checkChildCategory = mCheckChildCategory;
        Boolean checkKeyword = mCheckKeyword;
        String androidTextStringKeyword0SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword1SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword2SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword3SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword4SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword5SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword6SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword7SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword8SearchKeywordEntityKeyword = null;
        String androidTextStringKeyword9SearchKeywordEntityKeyword = null;
        SearchKeywordEntity keywordList0 = null;
        SearchKeywordEntity keywordList1 = null;
        SearchKeywordEntity keywordList2 = null;
        SearchKeywordEntity keywordList3 = null;
        SearchKeywordEntity keywordList4 = null;
        SearchKeywordEntity keywordList5 = null;
        SearchKeywordEntity keywordList6 = null;
        SearchKeywordEntity keywordList7 = null;
        SearchKeywordEntity keywordList8 = null;
        SearchKeywordEntity keywordList9 = null;
        boolean keywordList0None = false;
        boolean keywordList1None = false;
        boolean keywordList2None = false;
        boolean keywordList3None = false;
        boolean keywordList4None = false;
        boolean keywordList5None = false;
        boolean keywordList6None = false;
        boolean keywordList7None = false;
        boolean keywordList8None = false;
        boolean keywordList9None = false;
        int searchKeyword0VGONE = 0;
        int searchKeyword1VGONE = 0;
        int searchKeyword2VGONE = 0;
        int searchKeyword3VGONE = 0;
        int searchKeyword4VGONE = 0;
        int searchKeyword5VGONE = 0;
        int searchKeyword6VGONE = 0;
        int searchKeyword7VGONE = 0;
        int searchKeyword8VGONE = 0;
        int searchKeyword9VGONE = 0;
        boolean checkCategory3Booleantrue = false;
        boolean checkHuodongBooleanTrue = false;
        boolean checkAccountBooleanTrue = false;
        boolean checkDateDurationBooleanTrue = false;
        boolean checkChildCategoryBooleanTrue = false;
        boolean checkKeyword2BooleanTrue = false;
        boolean checkChildCategoryCheckCategory3Boolean3Boolean = false;

        // safeUnbox turns a null Boolean into false, so an unset switch disables its views instead
        // of throwing.
        if ((dirtyFlags & 0x81L) != 0) {
                // read CheckCategory
                checkCategory3Booleantrue = ViewDataBinding.safeUnbox(checkCategory);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // read CheckHuodong
                checkHuodongBooleanTrue = ViewDataBinding.safeUnbox(checkHuodong);
        }
        if ((dirtyFlags & 0x84L) != 0) {
                // read CheckAccount
                checkAccountBooleanTrue = ViewDataBinding.safeUnbox(checkAccount);
        }
        // Each of slots 0 to 9 gets the keyword of the list entry at the same index, or is hidden
        // when there is no entry.
        if ((dirtyFlags & 0x88L) != 0) {



                // A null list leaves all ten entries null and hides every slot. getFromList
                // returns null for an index past the end, so a three-entry list fills slots 0 to 2
                // and hides 3 to 9. The read order does not matter because each slot is
                // independent.
                if (keywordList != null) {
                    // read keywordList.get(2)
                    keywordList2 = getFromList(keywordList, 2);
                    // read keywordList.get(5)
                    keywordList5 = getFromList(keywordList, 5);
                    // read keywordList.get(1)
                    keywordList1 = getFromList(keywordList, 1);
                    // read keywordList.get(4)
                    keywordList4 = getFromList(keywordList, 4);
                    // read keywordList.get(7)
                    keywordList7 = getFromList(keywordList, 7);
                    // read keywordList.get(3)
                    keywordList3 = getFromList(keywordList, 3);
                    // read keywordList.get(0)
                    keywordList0 = getFromList(keywordList, 0);
                    // read keywordList.get(6)
                    keywordList6 = getFromList(keywordList, 6);
                    // read keywordList.get(9)
                    keywordList9 = getFromList(keywordList, 9);
                    // read keywordList.get(8)
                    keywordList8 = getFromList(keywordList, 8);
                }


                    // A null element inside the list is treated like a missing one: the slot's
                    // flag is set and its text stays null.
                    if(keywordList2 == null) {
                        // is keywordList2 null
                        keywordList2None = true;
                    } else {
                        // is keywordList2 not null

                        // read keywordList.get(2).Keyword
                        androidTextStringKeyword2SearchKeywordEntityKeyword = keywordList2.getKeyword();
                    }
                    if(keywordList5 == null) {
                        // is keywordList5 null
                        keywordList5None = true;
                    } else {
                        // is keywordList5 not null

                        // read keywordList.get(5).Keyword
                        androidTextStringKeyword5SearchKeywordEntityKeyword = keywordList5.getKeyword();
                    }
                    if(keywordList1 == null) {
                        // is keywordList1 null
                        keywordList1None = true;
                    } else {
                        // is keywordList1 not null

                        // read keywordList.get(1).Keyword
                        androidTextStringKeyword1SearchKeywordEntityKeyword = keywordList1.getKeyword();
                    }
                    if(keywordList4 == null) {
                        // is keywordList4 null
                        keywordList4None = true;
                    } else {
                        // is keywordList4 not null

                        // read keywordList.get(4).Keyword
                        androidTextStringKeyword4SearchKeywordEntityKeyword = keywordList4.getKeyword();
                    }
                    if(keywordList7 == null) {
                        // is keywordList7 null
                        keywordList7None = true;
                    } else {
                        // is keywordList7 not null

                        // read keywordList.get(7).Keyword
                        androidTextStringKeyword7SearchKeywordEntityKeyword = keywordList7.getKeyword();
                    }
                    if(keywordList3 == null) {
                        // is keywordList3 null
                        keywordList3None = true;
                    } else {
                        // is keywordList3 not null

                        // read keywordList.get(3).Keyword
                        androidTextStringKeyword3SearchKeywordEntityKeyword = keywordList3.getKeyword();
                    }
                    if(keywordList0 == null) {
                        // is keywordList0 null
                        keywordList0None = true;
                    } else {
                        // is keywordList0 not null

                        // read keywordList.get(0).Keyword
                        androidTextStringKeyword0SearchKeywordEntityKeyword = keywordList0.getKeyword();
                    }
                    if(keywordList6 == null) {
                        // is keywordList6 null
                        keywordList6None = true;
                    } else {
                        // is keywordList6 not null

                        // read keywordList.get(6).Keyword
                        androidTextStringKeyword6SearchKeywordEntityKeyword = keywordList6.getKeyword();
                    }
                    if(keywordList9 == null) {
                        // is keywordList9 null
                        keywordList9None = true;
                    } else {
                        // is keywordList9 not null

                        // read keywordList.get(9).Keyword
                        androidTextStringKeyword9SearchKeywordEntityKeyword = keywordList9.getKeyword();
                    }
                    if(keywordList8 == null) {
                        // is keywordList8 null
                        keywordList8None = true;
                    } else {
                        // is keywordList8 not null

                        // read keywordList.get(8).Keyword
                        androidTextStringKeyword8SearchKeywordEntityKeyword = keywordList8.getKeyword();
                    }
                    // Records in the local copy which branch each slot took, one bit pair per
                    // slot. For example, slot 2 sets 0x2000000 when empty and 0x1000000 otherwise;
                    // these bits stay in the local word and never reach mDirtyFlags.
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList2None) {
                            dirtyFlags |= 0x2000000L;
                        }
                        else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList5None) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList1None) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList4None) {
                            dirtyFlags |= 0x20000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList7None) {
                            dirtyFlags |= 0x8000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList3None) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList0None) {
                            dirtyFlags |= 0x200000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList6None) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList9None) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x88L) != 0) {
                        if(keywordList8None) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    // read (keywordList2) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword2VGONE = ((keywordList2None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList5) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword5VGONE = ((keywordList5None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList1) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword1VGONE = ((keywordList1None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList4) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword4VGONE = ((keywordList4None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList8) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword8VGONE = ((keywordList8None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList7) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword7VGONE = ((keywordList7None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList0) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword0VGONE = ((keywordList0None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList6) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword6VGONE = ((keywordList6None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList9) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword9VGONE = ((keywordList9None) ? (View.GONE) : (View.VISIBLE));
                    // read (keywordList3) == (null) ? View.GONE : View.VISIBLE
                    searchKeyword3VGONE = ((keywordList3None) ? (View.GONE) : (View.VISIBLE));
        }
        // Unboxes the date-range switch only when it changed or a full refresh is due.
        if ((dirtyFlags & 0x90L) != 0) {
                // read CheckDateDuration
                checkDateDurationBooleanTrue = ViewDataBinding.safeUnbox(checkDateDuration);
        }
        // The mask 0xa1 covers CheckCategory as well as CheckChildCategory, because the
        // child-category spinner depends on both.
        if ((dirtyFlags & 0xa1L) != 0) {

                // read CheckChildCategory
                checkChildCategoryBooleanTrue = ViewDataBinding.safeUnbox(checkChildCategory);
                if((dirtyFlags & 0xa1L) != 0) {
                    // A true child switch sets 0x800, which makes the following step read
                    // CheckCategory. This matters when only 0x20 was dirty and the earlier 0x81
                    // read was skipped.
                    if(checkChildCategoryBooleanTrue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // Unboxes the keyword switch; only the keyword edit box depends on it.
        if ((dirtyFlags & 0xc0L) != 0) {
                // read CheckKeyword
                checkKeyword2BooleanTrue = ViewDataBinding.safeUnbox(checkKeyword);
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
                // read CheckCategory
                checkCategory3Booleantrue = ViewDataBinding.safeUnbox(checkCategory);
        }
        // The child-category spinner is enabled only when both switches are true. Child TRUE with
        // category null gives true ? false : false = false, and a false child gives false without
        // needing the category at all.
        if ((dirtyFlags & 0xa1L) != 0) {
                // read CheckChildCategory ? CheckCategory : false
                checkChildCategoryCheckCategory3Boolean3Boolean = ((checkChildCategoryBooleanTrue) ? (checkCategory3Booleantrue) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x90L) != 0) {

            // The date-range button and its label are enabled together by one switch.
            this.buttonSearchExpenseDateDuration.setEnabled(checkDateDurationBooleanTrue);
            this.textviewSearchExpenseDateDuration.setEnabled(checkDateDurationBooleanTrue);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The category switch enables both the category spinner and the child-category
            // checkbox, so that checkbox can only be toggled while the category switch is on.
            this.checkSearchExpenseChildcategory.setEnabled(checkCategory3Booleantrue);
            this.spinnerSearchExpenseCategory.setEnabled(checkCategory3Booleantrue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Enables keyword typing only while the keyword switch is true; a null switch leaves
            // the box disabled.
            this.edittextSearchExpenseKeyword.setEnabled(checkKeyword2BooleanTrue);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Text and visibility are written together for all ten slots whenever the list is
            // dirty. A shorter list therefore clears and hides the slots a longer one had filled:
            // going from five entries to two sets slots 2 to 4 to null text and GONE.
            TextViewBindingAdapter.setText(this.searchKeyword0, androidTextStringKeyword0SearchKeywordEntityKeyword);
            this.searchKeyword0.setVisibility(searchKeyword0VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword1, androidTextStringKeyword1SearchKeywordEntityKeyword);
            this.searchKeyword1.setVisibility(searchKeyword1VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword2, androidTextStringKeyword2SearchKeywordEntityKeyword);
            this.searchKeyword2.setVisibility(searchKeyword2VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword3, androidTextStringKeyword3SearchKeywordEntityKeyword);
            this.searchKeyword3.setVisibility(searchKeyword3VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword4, androidTextStringKeyword4SearchKeywordEntityKeyword);
            this.searchKeyword4.setVisibility(searchKeyword4VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword5, androidTextStringKeyword5SearchKeywordEntityKeyword);
            this.searchKeyword5.setVisibility(searchKeyword5VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword6, androidTextStringKeyword6SearchKeywordEntityKeyword);
            this.searchKeyword6.setVisibility(searchKeyword6VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword7, androidTextStringKeyword7SearchKeywordEntityKeyword);
            this.searchKeyword7.setVisibility(searchKeyword7VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword8, androidTextStringKeyword8SearchKeywordEntityKeyword);
            this.searchKeyword8.setVisibility(searchKeyword8VGONE);
            TextViewBindingAdapter.setText(this.searchKeyword9, androidTextStringKeyword9SearchKeywordEntityKeyword);
            this.searchKeyword9.setVisibility(searchKeyword9VGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Follows the switch set through id 10 alone.
            this.spinnerSearchExpenseAccount.setEnabled(checkAccountBooleanTrue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Uses the combined value, not the raw child switch, so turning CheckCategory off also
            // disables this spinner even while CheckChildCategory stays true.
            this.spinnerSearchExpenseChildcategory.setEnabled(checkChildCategoryCheckCategory3Boolean3Boolean);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Follows the switch set through id 14 alone.
            this.spinnerSearchExpenseHuodong.setEnabled(checkHuodongBooleanTrue);
        }
    }

    /**
     * No observable fields are registered, so there is no field change to react to; values change
     * only through the setters or setVariable.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
