/*
 * Binds a nullable list of SearchKeywordEntity items to a scrolling search screen that has ten
 * keyword TextViews. Setting the list through setKeywordList or setVariable sets a dirty bit and
 * asks for a rebind. executeBindings later takes and clears the dirty bits under the object lock
 * and reads list positions 0 to 9. It shows each present entry's keyword and hides the TextView of
 * each missing one. The constructor locates all fifteen views once, then calls invalidateAll so
 * the first pass runs even if no list is ever set. The search field, button, delete image and
 * history label are only handed to the superclass and are never written here.
 */
package com.garvilia.personalassistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvilia.personalassistant.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding { 

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by resource id rather than by binding tag. Each one is mapped to its
     * slot in the bindings array: slots 11 to 14 come after the root at 0 and the tagged TextViews
     * at 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_keyword, 11);
        sViewsWithIds.put(R.id.button_search, 12);
        sViewsWithIds.put(R.id.image_delete_keyword_history, 13);
        sViewsWithIds.put(R.id.textview_search_history, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks root and fills a 15-slot array sized to cover index 14, the highest slot
     * in sViewsWithIds. The private constructor then unpacks and casts each slot.
     */
    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // The root ScrollView is kept in a field only so its tag can be cleared; nothing else here
        // reads it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tags on the root and the ten keyword views are cleared now that mapBindings has located
        // them.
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
        // Links the root view back to this binding so a later bind call on the same view can find
        // this instance.
        setRootTag(root);
        // Comes last so the first rebind sees every field assigned.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x2 instead of OR-ing it in, which also overwrites the all-ones
     * start value. executeBindings treats 0x2 like a list change (mask 0x3), so all ten views are
     * refreshed from whatever mKeywordList holds, null included.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind only schedules the work; the views change when executeBindings runs on a
        // later frame or through executePendingBindings.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. The read happens under the same lock used
     * by the setters and executeBindings.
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
     * Only variable id 2, the keyword list, is accepted; any other id returns false and changes
     * nothing. A value that is not a List fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setKeywordList((java.util.List<com.garvilia.personalassistant.db.entity.SearchKeywordEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference as given, sets bit 0x1 and schedules a rebind. Because the views are
     * filled only when executeBindings runs, a list changed in place after this call is shown as
     * it is at that later moment.
     */
    @Override
    public void setKeywordList(@Nullable java.util.List<com.garvilia.personalassistant.db.entity.SearchKeywordEntity> KeywordList) {
        this.mKeywordList = KeywordList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers hear of the change before the views are updated, since the rebind is
        // only requested after this.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The dirty bits are copied and zeroed in one locked step. A setter that runs during this pass
     * therefore sets a fresh bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keywordString6 = null;
        java.lang.String keywordString9 = null;
        java.lang.String keywordString3 = null;
        java.lang.String keywordString8 = null;
        java.lang.String keywordString1 = null;
        java.lang.String keywordString0 = null;
        java.lang.String keywordString4 = null;
        java.lang.String keywordString5 = null;
        java.lang.String keywordString2 = null;
        java.lang.String keywordString7 = null;
        java.util.List<com.garvilia.personalassistant.db.entity.SearchKeywordEntity> keywordList = mKeywordList;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword6 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword9 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword3 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword8 = null;
        int viewVisibility8 = 0;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword0 = null;
        int viewVisibility4 = 0;
        int viewVisibility6 = 0;
        int viewVisibility1 = 0;
        boolean keywordListInt5NullKeyword5Null = false;
        boolean keywordListInt3NullKeyword3Null = false;
        boolean keywordListInt2NullKeyword2Null = false;
        boolean keywordListInt4NullKeyword4Null = false;
        int viewVisibility9 = 0;
        boolean keywordListInt9NullKeyword9Null = false;
        int viewVisibility7 = 0;
        boolean keywordListInt1NullKeyword1Null = false;
        int viewVisibility3 = 0;
        boolean keywordListInt6NullKeyword6Null = false;
        boolean keywordListInt7NullKeyword7Null = false;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword5 = null;
        boolean keywordListInt8NullKeyword8Null = false;
        boolean keywordListInt0NullKeyword0Null = false;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword2 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword4 = null;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keyword7 = null;
        int viewVisibility5 = 0;
        com.garvilia.personalassistant.db.entity.SearchKeywordEntity keywordInt1 = null;
        int viewVisibility = 0;
        int viewVisibility2 = 0;

        // Bit 0x1 (list set) or bit 0x2 (full refresh) triggers the whole recomputation; with
        // neither set, nothing here or in the view block below runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null list every entry stays null, so all ten views end up hidden with no
                // text. getFromList likewise yields null for any position at or past the list's
                // size.
                if (keywordList != null) {
                    // read keywordList[1]
                    keywordInt1 = getFromList(keywordList, 1);
                    // read keywordList[8]
                    keyword8 = getFromList(keywordList, 8);
                    // read keywordList[4]
                    keyword4 = getFromList(keywordList, 4);
                    // read keywordList[3]
                    keyword3 = getFromList(keywordList, 3);
                    // read keywordList[6]
                    keyword6 = getFromList(keywordList, 6);
                    // read keywordList[0]
                    keyword0 = getFromList(keywordList, 0);
                    // read keywordList[5]
                    keyword5 = getFromList(keywordList, 5);
                    // read keywordList[7]
                    keyword7 = getFromList(keywordList, 7);
                    // read keywordList[2]
                    keyword2 = getFromList(keywordList, 2);
                    // read keywordList[9]
                    keyword9 = getFromList(keywordList, 9);
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(keywordInt1 == null) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword8 == null) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword4 == null) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword3 == null) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword6 == null) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword0 == null) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword5 == null) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword7 == null) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword2 == null) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if(keyword9 == null) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // Keyword text is read only for present entries. A missing entry leaves its string
            // null, and setText below then clears that view.
            if(keyword6 != null) {
                // read keywordList[6].keyword
                keywordString6 = keyword6.getKeyword();
            }
            if(keyword9 != null) {
                // read keywordList[9].keyword
                keywordString9 = keyword9.getKeyword();
            }
            if(keyword3 != null) {
                // read keywordList[3].keyword
                keywordString3 = keyword3.getKeyword();
            }
            if(keyword8 != null) {
                // read keywordList[8].keyword
                keywordString8 = keyword8.getKeyword();
            }
            if(keywordInt1 != null) {
                // read keywordList[1].keyword
                keywordString1 = keywordInt1.getKeyword();
            }
            if(keyword0 != null) {
                // read keywordList[0].keyword
                keywordString0 = keyword0.getKeyword();
            }
            if(keyword4 != null) {
                // read keywordList[4].keyword
                keywordString4 = keyword4.getKeyword();
            }
            if(keyword5 != null) {
                // read keywordList[5].keyword
                keywordString5 = keyword5.getKeyword();
            }
            if(keyword2 != null) {
                // read keywordList[2].keyword
                keywordString2 = keyword2.getKeyword();
            }
            if(keyword7 != null) {
                // read keywordList[7].keyword
                keywordString7 = keyword7.getKeyword();
            }
                // Each null test is captured once and then used to pick a visibility.
                keywordListInt5NullKeyword5Null = keyword5==null;
                keywordListInt3NullKeyword3Null = keyword3==null;
                keywordListInt2NullKeyword2Null = keyword2==null;
                keywordListInt4NullKeyword4Null = keyword4==null;
                keywordListInt9NullKeyword9Null = keyword9==null;
                keywordListInt1NullKeyword1Null = keywordInt1==null;
                keywordListInt6NullKeyword6Null = keyword6==null;
                keywordListInt7NullKeyword7Null = keyword7==null;
                keywordListInt8NullKeyword8Null = keyword8==null;
                keywordListInt0NullKeyword0Null = keyword0==null;

                // 8 is View.GONE and 0 is View.VISIBLE, so a missing entry takes no space in the
                // layout. The local names do not follow the entry index: viewVisibility8 comes
                // from entry 5 and viewVisibility9 from entry 0. The fixed pairing to views is in
                // the block below.
                if (keywordListInt5NullKeyword5Null) {
                    viewVisibility8 = 8;
                } else {
                    viewVisibility8 = 0;
                }
                if (keywordListInt3NullKeyword3Null) {
                    viewVisibility4 = 8;
                } else {
                    viewVisibility4 = 0;
                }
                if (keywordListInt1NullKeyword1Null) {
                    viewVisibility6 = 8;
                } else {
                    viewVisibility6 = 0;
                }
                if (keywordListInt8NullKeyword8Null) {
                    viewVisibility1 = 8;
                } else {
                    viewVisibility1 = 0;
                }
                if (keywordListInt0NullKeyword0Null) {
                    viewVisibility9 = 8;
                } else {
                    viewVisibility9 = 0;
                }
                if (keywordListInt4NullKeyword4Null) {
                    viewVisibility7 = 8;
                } else {
                    viewVisibility7 = 0;
                }
                if (keywordListInt7NullKeyword7Null) {
                    viewVisibility3 = 8;
                } else {
                    viewVisibility3 = 0;
                }
                if (keywordListInt6NullKeyword6Null) {
                    viewVisibility5 = 8;
                } else {
                    viewVisibility5 = 0;
                }
                if (keywordListInt9NullKeyword9Null) {
                    viewVisibility = 8;
                } else {
                    viewVisibility = 0;
                }
                if (keywordListInt2NullKeyword2Null) {
                    viewVisibility2 = 8;
                } else {
                    viewVisibility2 = 0;
                }
        }

        // Each searchKeywordN view gets the visibility and text of list entry N. Example: a list
        // of three keywords leaves views 0 to 2 visible with their text and hides views 3 to 9. An
        // eleventh or later entry is never read, so it is never shown.
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchKeyword0.setVisibility(viewVisibility9);
            this.searchKeyword1.setVisibility(viewVisibility6);
            this.searchKeyword2.setVisibility(viewVisibility2);
            this.searchKeyword3.setVisibility(viewVisibility4);
            this.searchKeyword4.setVisibility(viewVisibility7);
            this.searchKeyword5.setVisibility(viewVisibility8);
            this.searchKeyword6.setVisibility(viewVisibility5);
            this.searchKeyword7.setVisibility(viewVisibility3);
            this.searchKeyword8.setVisibility(viewVisibility1);
            this.searchKeyword9.setVisibility(viewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword0, keywordString0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword1, keywordString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword2, keywordString2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword3, keywordString3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword4, keywordString4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword5, keywordString5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword6, keywordString6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword7, keywordString7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword8, keywordString8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchKeyword9, keywordString9);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keywordList
        flag 1 (0x2L): null
        flag 2/3 (0x4L/0x8L): keywordList[1] present/null
        flag 4/5 (0x10L/0x20L): keywordList[5] present/null
        flag 6/7 (0x40L/0x80L): keywordList[9] present/null
        flag 8/9 (0x100L/0x200L): keywordList[2] present/null
        flag 10/11 (0x400L/0x800L): keywordList[6] present/null
        flag 12/13 (0x1000L/0x2000L): keywordList[8] present/null
        flag 14/15 (0x4000L/0x8000L): keywordList[3] present/null
        flag 16/17 (0x10000L/0x20000L): keywordList[0] present/null
        flag 18/19 (0x40000L/0x80000L): keywordList[7] present/null
        flag 20/21 (0x100000L/0x200000L): keywordList[4] present/null
    flag mapping end*/
}
