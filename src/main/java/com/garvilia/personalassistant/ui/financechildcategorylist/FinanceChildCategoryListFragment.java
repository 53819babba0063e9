/*
 * Shows the child categories of one finance type, with a spinner of parent categories above the
 * list. A view model scoped to this fragment keeps the selected category and supplies two LiveData
 * streams: parent categories fill the spinner, and child categories feed the adapter. Picking a
 * spinner entry stores that category id and reloads the children. Adding through the toolbar, or
 * cloning from the popup, records the new row's id so the next matching list update can scroll it
 * into view. Delete always asks for confirmation, and when the category is in use it also offers a
 * screen to reassign it.
 */
package com.garvilia.personalassistant.ui.financechildcategorylist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinancechildcategorylistBinding;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeFinanceCategoryActivity;
import com.garvilia.personalassistant.ui.FinanceChildCategoryActivity;
import com.garvilia.personalassistant.ui.FinanceChildCategoryListActivity;

import java.util.List;

public class FinanceChildCategoryListFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentFinancechildcategorylistBinding mBinding;
    private FinanceChildCategoryAdapter mFinanceChildCategoryAdapter;
    private FinanceChildCategoryListViewModel mViewModel;
    private Menu mOptionsMenu;
    
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;

    private final String TAG = "garvilia_log";

    /**
     * Id of a child category that was just added or cloned. While it is above 0, the first list
     * update that holds that row scrolls it into view and clears it. Delete also resets it to 0.
     */
    private int mFinanceChildCategoryIdNew = 0;
    /**
     * Taps are ignored unless the fragment is at least STARTED. Otherwise the entity and finance
     * type go to the host activity, which must be a FinanceChildCategoryListActivity or the cast
     * fails.
     */
    private final FinanceChildCategoryClickCallback mFinanceChildCategoryClickCallback = entity -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((FinanceChildCategoryListActivity)requireActivity()).showFinanceChildCategory(entity, mViewModel.getFinanceType());
        }
    };

    /**
     * Time in milliseconds of the last accepted toolbar tap. It starts at 0, so the first tap
     * always passes.
     */
    private long mDateClickListItem = 0;

    /**
     * Both arguments are read back in onCreate, so the fragment must be created through this
     * method.
     */
    public static FinanceChildCategoryListFragment newInstance(int type, int categoryid) {
        Bundle args = new Bundle();
        args.putInt("finance_type", type);                // Income or Expense
        args.putInt("category_id", categoryid);
        FinanceChildCategoryListFragment fragment = new FinanceChildCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is assumed non-null, which newInstance guarantees.
        int categoryid = getArguments().getInt("category_id");
        int financetype = getArguments().getInt("finance_type");
        // Inicializar viewModel y consultar
        FinanceChildCategoryListViewModel.Factory factory = new FinanceChildCategoryListViewModel.Factory(requireActivity().getApplication(), financetype);
        // The view model is scoped to this fragment, so it survives view recreation and keeps the
        // selected category. The argument is applied only until the category list has reached it.
        mViewModel = new ViewModelProvider(this, factory).get(FinanceChildCategoryListViewModel.class);
        if (mViewModel.getCategoryIds() == null) {
            mViewModel.setCategoryId(categoryid);
            mViewModel.loadChildCategorys();
        }

        // Without this flag onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);  // indica que existe un options menu

        // Tipo 0: ingresos
        if (financetype == 0)
            ((FinanceChildCategoryListActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.income_child_category));
        else
            ((FinanceChildCategoryListActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.expense_child_category));

        // The host must be a FinanceChildCategoryListActivity with a support action bar, or the
        // casts and calls below fail.
        Drawable goback_icon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((FinanceChildCategoryListActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((FinanceChildCategoryListActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(goback_icon);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new adapter is created for each view, because the old one is dropped in onDestroyView.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_financechildcategorylist, container, false);
        mFinanceChildCategoryAdapter = new FinanceChildCategoryAdapter(this, mFinanceChildCategoryClickCallback);
        mBinding.financechildcategorylist.setAdapter(mFinanceChildCategoryAdapter);

        // The listener is set before the spinner has an adapter, which is assigned later when the
        // parent categories arrive.
        mBinding.spinnerFinancecategory.setOnItemSelectedListener(this);
        // The loading state stays until the first non-null child list arrives.
        mBinding.setShowLoading(true);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers use the view lifecycle owner, so they are removed with the view and a
        // recreated view does not add duplicates.
        subscribeSpinnerCategory(mViewModel.getCategorys());
        subscribeUi(mViewModel.loadFinanceChildCategorys());
        
        // Asignar financetype a la variable del layout
        mBinding.setFinanceType(mViewModel.getFinanceType());
    }
    
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_toolbar_menu, menu);
        mOptionsMenu = menu;

        // Esconder menu SearchView
        MenuItem mSearchMenuItem = menu.findItem(R.id.list_toolbar_search);
        mSearchMenuItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Evitar que se de dos veces sobre cualquier item del menu. Timer a 1000ms
        final long in_milliseconds = System.currentTimeMillis();
        // Debounce: with accepted taps at 5000 ms, a tap at 5600 ms (difference 600) is ignored
        // and returns false, while a tap at 6100 ms passes. Only accepted taps move the reference
        // time.
        if (in_milliseconds - mDateClickListItem < 1000) return false;
        mDateClickListItem = in_milliseconds;

        int itemid = item.getItemId();

        if (itemid == R.id.list_toolbar_add) {
            Intent launchNewFinanceChildCategoryActivity = new Intent(getActivity(), FinanceChildCategoryActivity.class);
            launchNewFinanceChildCategoryActivity.putExtra("finance_type", mViewModel.getFinanceType());
            launchNewFinanceChildCategoryActivity.putExtra("category_id", mViewModel.getCategoryId());
            // The form is opened with child id 0. Its result arrives in
            // mStartFinanceChildCategoryActivityForResult.
            launchNewFinanceChildCategoryActivity.putExtra("childcategory_id", 0);
            mStartFinanceChildCategoryActivityForResult.launch(launchNewFinanceChildCategoryActivity);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void subscribeUi(LiveData<List<FinanceChildCategoryEntity>> liveData) {
        // Actualizar la lista de categorias cada vez que hay cambios de data. Si es nulo, muestra progressbar
        liveData.observe(getViewLifecycleOwner(), financechildcategorylist -> {
            if (financechildcategorylist != null) {
                mBinding.setShowLoading(false);
                // The adapter diffs this list against its current one.
                mFinanceChildCategoryAdapter.setChildCategoryList(financechildcategorylist);

                // Si acabo de agregar una nueva categoria, entonces la mantengo visible
                if (mFinanceChildCategoryIdNew > 0) {
                    // Linear search for the remembered id. For example, id 42 sitting at position
                    // 7 gives index 7.
                    int index = -1;
                    for (int i = 0, end = financechildcategorylist.size(); i < end; i++) {
                        FinanceChildCategoryEntity financechildcategory = financechildcategorylist.get(i);
                        if (financechildcategory.getId() == mFinanceChildCategoryIdNew) { index = i; break; }
                    }
                    // If the id is not yet in this list, it is kept so a later emission can still
                    // find it.
                    if (index >= 0) {
                        mFinanceChildCategoryIdNew = 0;
                        // The cast assumes the list's layout manager is a LinearLayoutManager.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.financechildcategorylist.getLayoutManager();
                        int firstpos = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastpos = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Scrolls when the row is at or above the first fully visible position, or
                        // below the last one. With rows 3 to 9 fully visible, index 12 or index 3
                        // scrolls, and index 5 does not.
                        if (index <= firstpos || index > lastpos) {
                            mBinding.financechildcategorylist.scrollToPosition(index);
                        }
                    }
                }
            } else {
                mBinding.setShowLoading(true);
            }
            // Esto provoca actualizar de inmediato todos los bindings pendientes.
            mBinding.executePendingBindings();
            // Runs after every emission, null ones included.
            mViewModel.calculateNewFinanceChildCategoryId();
        });
    }

    private void subscribeSpinnerCategory(LiveData<List<FinanceCategoryEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), categorylist -> {
            if (categorylist != null) {
                // The spinner is built from the names, while onItemSelected indexes getCategoryIds
                // by spinner position, so both lists must share the same order.
                mViewModel.setCategoryIdNames(categorylist);
                List<String> categorynames = mViewModel.getCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_text, categorynames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinancecategory.setAdapter(adapter);
                int index = mViewModel.getCategoryIndex();
                // The stored category's index is selected without animation.
                mBinding.spinnerFinancecategory.setSelection(index, false);
            }
        });
    }
    
    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the view-bound binding and adapter are released
        // here.
        mBinding = null;
        mFinanceChildCategoryAdapter = null;
        super.onDestroyView();
    }
    
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created, which registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> mStartFinanceChildCategoryActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // The returned id becomes the scroll target. If the extra is absent it
                        // falls back to 0, which means no scroll.
                        mFinanceChildCategoryIdNew = intent.getIntExtra("childcategory_id", 0);
                    }
                }
            }
    );

    /**
     * Chooses between two dialogs based on the entity's record count. Neither dialog can be
     * dismissed by touching outside it.
     */
    public void delete(FinanceChildCategoryEntity childcategory) {
        long usageCount = childcategory.getRecordCount();

        if (usageCount > 0) { // Si la category no esta vacia, entonces lanza una alerta para ofrecer las opciones
            // A category in use gets three choices: delete anyway, cancel, or open the
            // reassignment screen.
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle(R.string.app_name);
            alert.setMessage(usageCount + " " + getString(R.string.child_category_using_query_1) + "\n\n" + getString(R.string.child_category_using_query_2));
            alert.setCancelable(false);      // Evitar q cierre al tocar afuera de la ventana
            alert.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Clears any pending scroll target before deleting.
                    mFinanceChildCategoryIdNew = 0;
                    mViewModel.deleteChildCategory(childcategory);
                }
            });
            alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.setNeutralButton(R.string.change_finance_category, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Opens the reassignment screen with the finance type, parent id and child id.
                    // No delete happens from this button.
                    Intent childcategoryIntent = new Intent(getActivity(), ChangeFinanceCategoryActivity.class);
                    childcategoryIntent.putExtra("finance_type", mViewModel.getFinanceType());
                    childcategoryIntent.putExtra("category_id", childcategory.getCategoryId());
                    childcategoryIntent.putExtra("childcategory_id", childcategory.getId());
                    startActivity(childcategoryIntent);
                }
            });
            alert.show();
        }
        else {  // Verificar se elimina category o no
            // An unused category gets a plain yes/no question naming it.
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle(R.string.app_name);
            alert.setMessage(getString(R.string.child_category_query_delete) + " \"" + childcategory.getName() + "\" ?");
            alert.setCancelable(false);      // Evitar q cierre al tocar afuera de la ventana
            alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    mFinanceChildCategoryIdNew = 0;
                    mViewModel.deleteChildCategory(childcategory);
                }
            });
            alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.show();
        }
    }

    /**
     * The id that the copy will get is read before cloning, so the next list update can find and
     * scroll to the new row.
     */
    public void clone(int childcategoryid) {
        mFinanceChildCategoryIdNew = mViewModel.getFinanceChildCategoryIdNew();
        mViewModel.cloneFinanceChildCategory(childcategoryid);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Maps the spinner position to a category id, stores it, and reloads. The subscribeUi
        // observer then receives the new child list.
        int categoryid = mViewModel.getCategoryIds().get(position);
        mViewModel.setCategoryId(categoryid);
        mViewModel.loadChildCategorys();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
