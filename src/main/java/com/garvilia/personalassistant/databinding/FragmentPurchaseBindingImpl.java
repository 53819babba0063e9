/*
 * Binds a screen with four license slots to two inputs: a selected index and a list of
 * ServerLicense entries. Each setter stores its value, sets a dirty bit (0x1 for the selection,
 * 0x2 for the list) and asks for a rebind, while invalidateAll sets 0x4 to force a full refresh.
 * executeBindings takes and clears those bits under the object lock. It then recolours all four
 * slots when mask 0x5 matches, and rewrites their names and prices when mask 0x6 matches. View
 * references are resolved once in the constructor from the inflated hierarchy and reused on every
 * pass.
 */
package com.garvilia.personalassistant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvilia.personalassistant.R;

public class FragmentPurchaseBindingImpl extends FragmentPurchaseBinding  {

    /**
     * No included layouts are handed to mapBindings, so every slot in the bindings array comes
     * from this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns views located by ID to array slots 13 through 26, while slots 0 through 12 hold
        // the views that carry bound attributes. These numbers must stay in step with the casts in
        // the private constructor. For example, purchase_license_0 lands at index 15 and becomes
        // the fifth view passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_select_license, 13);
        sViewsWithIds.put(R.id.purchase_licenseprice_layout, 14);
        sViewsWithIds.put(R.id.purchase_license_0, 15);
        sViewsWithIds.put(R.id.purchase_license_1, 16);
        sViewsWithIds.put(R.id.purchase_license_2, 17);
        sViewsWithIds.put(R.id.purchase_license_3, 18);
        sViewsWithIds.put(R.id.textview_service_date, 19);
        sViewsWithIds.put(R.id.line_purchase_license, 20);
        sViewsWithIds.put(R.id.layout_purchase_wechat_pay, 21);
        sViewsWithIds.put(R.id.purchase_wechat_pay_forward, 22);
        sViewsWithIds.put(R.id.textview_purchase_pay_amount, 23);
        sViewsWithIds.put(R.id.image_purchase_wechat_pay, 24);
        sViewsWithIds.put(R.id.textview_purchase_wechat_pay, 25);
        sViewsWithIds.put(R.id.line_purchase_wechat_pay, 26);
    }
    /**
     * Private slot views with no public field. In executeBindings, slots 1, 4, 7 and 10 are the
     * containers for selection 0, 1, 2 and 3, and slots 2, 5, 8 and 11 are the matching price
     * texts.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the root view and fills an array of 27 entries, one per index 0 to 26 used
     * below, before the private constructor casts them.
     */
    public FragmentPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the parameter order of the FragmentPurchaseBinding constructor.
        // A slot number that is out of step with sViewsWithIds or the layout yields the wrong view
        // or a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has used it to locate the view, so the
        // layout's binding tag does not remain on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textviewLicenseLabel0.setTag(null);
        this.textviewLicenseLabel1.setTag(null);
        this.textviewLicenseLabel2.setTag(null);
        this.textviewLicenseLabel3.setTag(null);
        // Links the root view back to this binding, so looking up the binding from the same view
        // later returns this instance.
        setRootTag(root);
        // Marks everything dirty, so the first frame shows colours and text even if neither setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, 0x4, is enough because executeBindings tests masks 0x5 and 0x6, and
                // both contain it, so a full refresh runs the colour section and the text section.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use. Any set bit, from a
        // setter or from invalidateAll, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable ID: 32 goes to setSelection and 3 goes to setLicenseList. Any other
     * ID returns false to tell the caller this layout has no such variable. For ID 32 the value
     * must be a non-null Integer, because the cast unboxes it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setSelection((int) variable);
        }
        else if (3 == variableId) {
            setLicenseList((java.util.List<com.garvilia.personalassistant.ui.purchase.ServerLicense>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelection(int Selection) {
        // No equality check is made, so setting the same index again still marks bit 0x1, notifies
        // property 32 and schedules a rebind.
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setLicenseList(@Nullable java.util.List<com.garvilia.personalassistant.ui.purchase.ServerLicense> LicenseList) {
        // Null is accepted here; executeBindings then leaves every name and price null, which
        // blanks all eight texts.
        this.mLicenseList = LicenseList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter called during this pass
        // sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, so the whole pass works from one selection and
        // one list reference.
        int selection = mSelection;
        java.util.List<com.garvilia.personalassistant.ui.purchase.ServerLicense> licenseList = mLicenseList;

        boolean selectionEqualsZero = false;
        boolean selectionEqualsTwo = false;
        boolean selectionEqualsThree = false;
        boolean selectionEqualsOne = false;
        com.garvilia.personalassistant.ui.purchase.ServerLicense licenseListGet0 = null;
        com.garvilia.personalassistant.ui.purchase.ServerLicense licenseListGet1 = null;
        com.garvilia.personalassistant.ui.purchase.ServerLicense licenseListGet2 = null;
        com.garvilia.personalassistant.ui.purchase.ServerLicense licenseListGet3 = null;
        java.lang.String licenseListGet0LicenseName = null;
        java.lang.String licenseListGet0PriceString = null;
        java.lang.String licenseListGet1LicenseName = null;
        java.lang.String licenseListGet1PriceString = null;
        java.lang.String licenseListGet2LicenseName = null;
        java.lang.String licenseListGet2PriceString = null;
        java.lang.String licenseListGet3LicenseName = null;
        java.lang.String licenseListGet3PriceString = null;

        // Runs on a selection change (0x1) or a full refresh (0x4). Each of the four booleans is
        // true for exactly one index from 0 to 3. For any other value, for example -1 or 4, all
        // four are false and every slot is drawn unselected.
        if ((dirtyFlags & 0x5L) != 0) {
            // read selection == 3
            selectionEqualsThree = (selection) == (3);
            // read selection == 2
            selectionEqualsTwo = (selection) == (2);
            // read selection == 1
            selectionEqualsOne = (selection) == (1);
            // read selection == 0
            selectionEqualsZero = (selection) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectionEqualsThree) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(selectionEqualsTwo) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(selectionEqualsOne) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(selectionEqualsZero) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                }
            }
        }
        // Runs on a list change (0x2) or a full refresh (0x4). Slots are filled independently: a
        // list of two licenses fills names and prices for slots 0 and 1, while slots 2 and 3 stay
        // null and their texts are blanked.
        if ((dirtyFlags & 0x6L) != 0) {

                if (licenseList != null) {
                    // read licenseList[3], [0], [1], [2]; missing entries come back null
                    licenseListGet3 = getFromList(licenseList, 3);
                    licenseListGet0 = getFromList(licenseList, 0);
                    licenseListGet1 = getFromList(licenseList, 1);
                    licenseListGet2 = getFromList(licenseList, 2);
                }
                // A null element inside the list is handled like a missing one, so its name and
                // price stay null.
                if (licenseListGet3 != null) {
                    licenseListGet3PriceString = licenseListGet3.getPriceString();
                    licenseListGet3LicenseName = licenseListGet3.licenseName;
                }
                if (licenseListGet0 != null) {
                    licenseListGet0LicenseName = licenseListGet0.licenseName;
                    licenseListGet0PriceString = licenseListGet0.getPriceString();
                }
                if (licenseListGet1 != null) {
                    licenseListGet1LicenseName = licenseListGet1.licenseName;
                    licenseListGet1PriceString = licenseListGet1.getPriceString();
                }
                if (licenseListGet2 != null) {
                    licenseListGet2LicenseName = licenseListGet2.licenseName;
                    licenseListGet2PriceString = licenseListGet2.getPriceString();
                }
        }
        // Highlighted slot: container gets success, price text gets white, label gets a dark_green
        // background with white text. Other slots: light_grey container, black price text,
        // dark_grey label with black text. For selection 1, only mboundView4, mboundView5 and
        // textviewLicenseLabel1 take the highlighted colours.
        if ((dirtyFlags & 0x5L) != 0) {

                // getColorFromResource resolves the colour through the view's context, and
                // convertColorToDrawable wraps it in a ColorDrawable so setBackground can take it.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsZero) ? (getColorFromResource(mboundView1, R.color.success)) : (getColorFromResource(mboundView1, R.color.light_grey)))));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsThree) ? (getColorFromResource(mboundView10, R.color.success)) : (getColorFromResource(mboundView10, R.color.light_grey)))));
                this.mboundView11.setTextColor(((selectionEqualsThree) ? (getColorFromResource(mboundView11, R.color.white)) : (getColorFromResource(mboundView11, R.color.black))));
                this.mboundView2.setTextColor(((selectionEqualsZero) ? (getColorFromResource(mboundView2, R.color.white)) : (getColorFromResource(mboundView2, R.color.black))));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsOne) ? (getColorFromResource(mboundView4, R.color.success)) : (getColorFromResource(mboundView4, R.color.light_grey)))));
                this.mboundView5.setTextColor(((selectionEqualsOne) ? (getColorFromResource(mboundView5, R.color.white)) : (getColorFromResource(mboundView5, R.color.black))));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsTwo) ? (getColorFromResource(mboundView7, R.color.success)) : (getColorFromResource(mboundView7, R.color.light_grey)))));
                this.mboundView8.setTextColor(((selectionEqualsTwo) ? (getColorFromResource(mboundView8, R.color.white)) : (getColorFromResource(mboundView8, R.color.black))));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textviewLicenseLabel0, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsZero) ? (getColorFromResource(textviewLicenseLabel0, R.color.dark_green)) : (getColorFromResource(textviewLicenseLabel0, R.color.dark_grey)))));
                this.textviewLicenseLabel0.setTextColor(((selectionEqualsZero) ? (getColorFromResource(textviewLicenseLabel0, R.color.white)) : (getColorFromResource(textviewLicenseLabel0, R.color.black))));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textviewLicenseLabel1, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsOne) ? (getColorFromResource(textviewLicenseLabel1, R.color.dark_green)) : (getColorFromResource(textviewLicenseLabel1, R.color.dark_grey)))));
                this.textviewLicenseLabel1.setTextColor(((selectionEqualsOne) ? (getColorFromResource(textviewLicenseLabel1, R.color.white)) : (getColorFromResource(textviewLicenseLabel1, R.color.black))));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textviewLicenseLabel2, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsTwo) ? (getColorFromResource(textviewLicenseLabel2, R.color.dark_green)) : (getColorFromResource(textviewLicenseLabel2, R.color.dark_grey)))));
                this.textviewLicenseLabel2.setTextColor(((selectionEqualsTwo) ? (getColorFromResource(textviewLicenseLabel2, R.color.white)) : (getColorFromResource(textviewLicenseLabel2, R.color.black))));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textviewLicenseLabel3, androidx.databinding.adapters.Converters.convertColorToDrawable(((selectionEqualsThree) ? (getColorFromResource(textviewLicenseLabel3, R.color.dark_green)) : (getColorFromResource(textviewLicenseLabel3, R.color.dark_grey)))));
                this.textviewLicenseLabel3.setTextColor(((selectionEqualsThree) ? (getColorFromResource(textviewLicenseLabel3, R.color.white)) : (getColorFromResource(textviewLicenseLabel3, R.color.black))));
        }
        // Text is written only on list or full-refresh passes, so changing the selection alone
        // never rewrites names or prices. list[0] feeds mboundView2 and textviewLicenseLabel0,
        // list[1] feeds mboundView5 and label1, list[2] feeds mboundView8 and label2, and list[3]
        // feeds mboundView11 and label3.
        if ((dirtyFlags & 0x6L) != 0) {

                // TextViewBindingAdapter.setText skips the write when the new text equals the
                // current text. A null value clears the view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, licenseListGet3PriceString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, licenseListGet0PriceString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, licenseListGet1PriceString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, licenseListGet2PriceString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewLicenseLabel0, licenseListGet0LicenseName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewLicenseLabel1, licenseListGet1LicenseName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewLicenseLabel2, licenseListGet2LicenseName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewLicenseLabel3, licenseListGet3LicenseName);
        }
    }

    /**
     * The constructor registers zero observable fields, so no field change can reach this method
     * and it always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
