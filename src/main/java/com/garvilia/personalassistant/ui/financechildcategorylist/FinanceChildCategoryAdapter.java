/*
 * Shows child categories in a RecyclerView, binding each row to one entity through data binding
 * and giving every row the same click callback. The fragment passes each new list to
 * setChildCategoryList. The first list is inserted whole, and later lists are diffed against the
 * current one by id, name and record count. A long press marks that row as selected, redraws so it
 * turns grey, and opens a popup whose delete and clone items call back into the owning fragment.
 * Dismissing the popup clears the selection and redraws again. Entity ids serve as stable item
 * ids.
 */
package com.garvilia.personalassistant.ui.financechildcategorylist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FinancechildcategoryItemBinding;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;

import java.util.List;

public class FinanceChildCategoryAdapter extends RecyclerView.Adapter<FinanceChildCategoryAdapter.CategoryViewHolder> {

    /**
     * Stays null until the first setChildCategoryList call, and getItemCount reports 0 while it is
     * null.
     */
    List<FinanceChildCategoryEntity> mChildCategoryList;

    // Callback para el evento click que devuelve el item pulsado
    @Nullable
    private final FinanceChildCategoryClickCallback mChildCategoryClickCallback;

    /**
     * Owning fragment, which receives the delete and clone requests from the popup menu.
     */
    private final FinanceChildCategoryListFragment mFinanceChildCategoryListFragment;

    // Index de items seleccionado
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    private long mDateClickPopupMenu = 0;
    
    public FinanceChildCategoryAdapter(FinanceChildCategoryListFragment financeChildCategoryListFragment, @Nullable FinanceChildCategoryClickCallback clickCallback) {
        mChildCategoryClickCallback = clickCallback;
        mFinanceChildCategoryListFragment = financeChildCategoryListFragment;
        // Stable ids require getItemId to return a distinct value for each row, so every entity id
        // in a list must be unique.
        setHasStableIds(true);
    }
    
    /**
     * The argument must not be null. On the first call every row is inserted, so a list of 5 gives
     * notifyItemRangeInserted(0, 5). Every later call is diffed against the list currently held.
     */
    public void setChildCategoryList(final List<FinanceChildCategoryEntity> categorylist) {
        if (mChildCategoryList == null) {
            mChildCategoryList = categorylist;
            notifyItemRangeInserted(0, categorylist.size());
        } else {
            // The diff reads mChildCategoryList before it is replaced, so the callback compares
            // the old field against the new argument. The field is swapped only after the diff is
            // computed and before the updates are dispatched, because dispatching triggers rebinds
            // that read the field.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mChildCategoryList.size();
                }

                @Override
                public int getNewListSize() {
                    return categorylist.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows with equal ids count as the same item, so a row whose position changed
                    // is reported as a move instead of a remove and an insert.
                    int oldchildcategoryid = mChildCategoryList.get(oldItemPosition).getId();
                    int newchildcategoryid = categorylist.get(newItemPosition).getId();
                    return oldchildcategoryid == newchildcategoryid;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    FinanceChildCategoryEntity newFinanceChildCategory = categorylist.get(newItemPosition);
                    FinanceChildCategoryEntity oldFinanceChildCategory = mChildCategoryList.get(oldItemPosition);
                    // TextUtils.equals accepts null names. A change in record count alone is
                    // enough to make the row rebind.
                    return newFinanceChildCategory.getId() == oldFinanceChildCategory.getId()
                            && TextUtils.equals(newFinanceChildCategory.getName(), oldFinanceChildCategory.getName())
                            && newFinanceChildCategory.getRecordCount() == oldFinanceChildCategory.getRecordCount();
                }
            });
            mChildCategoryList = categorylist;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because RecyclerView attaches it itself.
        FinancechildcategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.financechildcategory_item,
                parent,
                false);
        // The callback is set once per inflated row and carries over as holders are recycled.
        binding.setCallback(mChildCategoryClickCallback);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        // Binds the entity found at the holder's current adapter position.
        holder.binding.setChildCategory(mChildCategoryList.get(holder.getBindingAdapterPosition()));

        // Cambiar el color de fondo al longclick
        if (holder.getBindingAdapterPosition() == mSelectedPosition) {
            // The row whose position matches the long-press selection is drawn in light grey.
            holder.binding.layoutFinanceChildCategoryItem.setBackgroundColor(holder.binding.layoutFinanceChildCategoryItem.getContext().getColor(R.color.light_grey));
        }
        else {
            // Every other row gets a fully transparent background.
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        
        // Configurar el onLongClick para mostrar popup menu
        holder.binding.layoutFinanceChildCategoryItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The selection is stored as a position. notifyDataSetChanged rebinds every row,
                // so the new row turns grey and the previously selected one loses its grey.
                mSelectedPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();

                // The popup is anchored to the row that was long-pressed.
                PopupMenu popupMenu = new PopupMenu(holder.binding.layoutFinanceChildCategoryItem.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.categorylist_item_popup_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Menu ids other than delete and clone fall through and do nothing.
                        switch (item.getItemId()) {
                            case R.id.categorylist_popupmenu_delete:
                                // El background se cambia en el dismissListener
                                mFinanceChildCategoryListFragment.delete(holder.binding.getChildCategory());
                                break;
                            case R.id.categorylist_popupmenu_clone:
                                // El background se cambia en el dismissListener
                                mFinanceChildCategoryListFragment.clone(holder.binding.getChildCategory().getId());
                                break;
                        }
                        return false;
                    }
                });

                // The dismiss listener runs whether the popup closes through an item or by being
                // cancelled, so the highlight is cleared in either case.
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {

                        // Restaurar el fondo
                        mSelectedPosition = RecyclerView.NO_POSITION;
                        notifyDataSetChanged();
                    }
                });

                popupMenu.show();
                return true; // return false si se quiere habilitar el click
            }
        });
    }
    
    /**
     * Widens the entity's int id to the long that stable ids expect. It is only called while the
     * list is non-null.
     */
    @Override
    public long getItemId(int position) {return mChildCategoryList.get(position).getId();}
    @Override
    public int getItemCount() {return mChildCategoryList == null? 0 : mChildCategoryList.size();}
    
    /**
     * Keeps the row's binding so onBindViewHolder can set the entity and reach views without
     * looking them up.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final FinancechildcategoryItemBinding binding;

        public CategoryViewHolder(FinancechildcategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        @Override
        public String toString() {
            // Appends the row's title text to the default holder description.
            return super.toString() + " '" + binding.title.getText() + "'";
        }
    }
}
