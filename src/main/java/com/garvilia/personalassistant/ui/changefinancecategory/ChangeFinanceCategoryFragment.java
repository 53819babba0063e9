/*
 * Collects an original and a new category/child-category pair for finance records, plus optional
 * date-range and huodong filters, and asks the view model to apply the change. Arguments from
 * newInstance seed the view model in onCreate, and LiveData observers registered in onViewCreated
 * fill the five spinners. Each spinner selection writes the chosen id into the view model and
 * triggers a recount, and the count observer enables the change button only when some records
 * match. The date range is picked in a separate activity whose result flows back through a
 * registered launcher.
 */
package com.garvilia.personalassistant.ui.changefinancecategory;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentChangefinancecategoryBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeFinanceCategoryActivity;
import com.garvilia.personalassistant.ui.DateDurationPickerActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

/**
 * Implementing OnItemSelectedListener here lets the single onItemSelected method serve all five
 * spinners, which it tells apart by view id.
 */
public class ChangeFinanceCategoryFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private final String TAG = "garvilia_log";

    /**
     * Holds the finance type, the selected ids, the filters and the id/name lists behind each
     * spinner. Because it comes from ViewModelProvider, it outlives the view and keeps these
     * values when the fragment is recreated.
     */
    private ChangeFinanceCategoryViewModel mViewModel;
    /**
     * Assigned in onCreateView. The observers and listeners use it, so they must not run before
     * the view exists.
     */
    private FragmentChangefinancecategoryBinding mBinding;

    private final int REQUEST_CODE_DATE_DURATION = 1;

    /**
     * Puts the three initial values into the arguments bundle under the keys that onCreate reads
     * back. A key renamed in one place and not the other makes getInt return 0.
     */
    public static ChangeFinanceCategoryFragment newInstance(int financeType, int categoryId, int childCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("finance_type", financeType);
        bundle.putInt("category_id", categoryId);
        bundle.putInt("childcategory_id", childCategoryId);
        ChangeFinanceCategoryFragment fragment = new ChangeFinanceCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment has to be built through newInstance so that getArguments holds these keys.
        int financeType = getArguments().getInt("finance_type");
        int categoryId = getArguments().getInt("category_id");
        int childCategoryId = getArguments().getInt("childcategory_id");

        // The factory hands the initial type and ids to a new view model. ViewModelProvider uses
        // the factory only when no instance exists yet for this fragment; on later calls it
        // returns the stored one and ignores these arguments.
        ChangeFinanceCategoryViewModel.Factory factory =
                new ChangeFinanceCategoryViewModel.Factory(
                        requireActivity().getApplication(), financeType, categoryId, childCategoryId);

        mViewModel = new ViewModelProvider(this, factory)
                .get(ChangeFinanceCategoryViewModel.class);

        // setting the menu
        setHasOptionsMenu(true);

        // setting the return button on the action bar, and it's title
        Drawable returnIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((ChangeFinanceCategoryActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ChangeFinanceCategoryActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(returnIcon);
        ((ChangeFinanceCategoryActivity)getActivity()).getSupportActionBar().setTitle(R.string.change_finance_category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_changefinancecategory, container, false);

        // must set lifecycle owner be this, then binding will auto watch bind variable value changed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // setting Spinner OnItemSelected
        mBinding.spinnerSearchFinanceHuodong.setOnItemSelectedListener(this);
        mBinding.spinnerOriginalFinanceCategory.setOnItemSelectedListener(this);
        mBinding.spinnerOriginalFinanceChildcategory.setOnItemSelectedListener(this);
        mBinding.spinnerNewFinanceCategory.setOnItemSelectedListener(this);
        mBinding.spinnerNewFinanceChildcategory.setOnItemSelectedListener(this);

        // Passes the current range bounds so the picker opens on them. The chosen range comes back
        // through mStartDateDurationPickerActivityForResult, not through this handler.
        mBinding.textviewSearchFinanceDateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DateDurationPickerActivity.class);
                intent.putExtra("date_begin", mViewModel.getDateBegin());
                intent.putExtra("date_end", mViewModel.getDateEnd());
                mStartDateDurationPickerActivityForResult.launch(intent);
            }
        });

        // The change is refused when the new pair equals the original pair. Otherwise the toast
        // appears only if changeCategory returns true.
        mBinding.buttonChangeFinanceCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids must match for the dialog. For example, original 3/7 against new 3/7
                // shows the dialog, while new 3/8 goes on to changeCategory.
                if (mViewModel.getNewCategoryId() == mViewModel.getOriginalCategoryId()
                        && mViewModel.getNewChildCategoryId() == mViewModel.getOriginalChildCategoryId()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(R.string.same_finance_category_childcategory);
                    // Because the dialog cannot be cancelled, the user has to press the OK button,
                    // whose handler does nothing beyond closing it.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else if (mViewModel.changeCategory()) {
                    Toast toast = Toast.makeText(getContext(), R.string.change_finance_category_completed, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // The binding variable and the view model flag are updated together. The recount follows
        // because the date filter changes which records match.
        mBinding.checkSearchFinanceDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckDateDuration(isChecked);
                mViewModel.setCheckDuration(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        // Same pattern as the date checkbox: updates the binding flag and the view model filter,
        // then recounts with or without the huodong condition.
        mBinding.checkSearchFinanceHuodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckHuodong(isChecked);
                mViewModel.setCheckHuodong(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        // Shows the range already held by the view model, so a recreated view keeps the previously
        // picked dates.
        setDateDurationString(mViewModel.getDateBegin(), mViewModel.getDateEnd());

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both category subscriptions observe the same categories LiveData.
        // subscribeSpinnerCategory also sets the original spinner's adapter, so on each emission
        // the original spinner is filled by both observers.
        subscribeSpinnerOriginalCategory(mViewModel.getCategorys());
        subscribeSpinnerCategory(mViewModel.getCategorys());
        subscribeSpinnerOriginalChildCategory(mViewModel.getOriginalChildCategorys());
        subscribeSpinnerNewChildCategory(mViewModel.getNewChildCategorys());
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeRecordAffectedCount(mViewModel.getRecordsAffectedCount());

        mBinding.radiobuttonFinanceIncome.setOnCheckedChangeListener(financeTypeOnCheckedChangedListener);
        mBinding.radiobuttonFinanceExpense.setOnCheckedChangeListener(financeTypeOnCheckedChangedListener);

        // The count observer reads this binding value to choose between the income and expense
        // labels, so it has to be set before counts arrive.
        mBinding.setFinanceType(mViewModel.getFinanceType());

        // Runs after the observers are registered, so the loaded categories reach them. The
        // child-category lists follow from the selections this causes.
        mViewModel.refreshCategorys();
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed. The activity-result API requires registration before the fragment reaches the
     * started state.
     */
    ActivityResultLauncher<Intent> mStartDateDurationPickerActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // 当从DateDurationPickerActivity返回到本Activity，会执行这一段代码
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intentReturn = result.getData();
                        // getLongExtra falls back to 0 when a key is missing. Both bounds go to
                        // the view model before the text and the count are refreshed, so the count
                        // uses the new range.
                        long dateBegin = intentReturn.getLongExtra("date_begin", 0);
                        long dateEnd = intentReturn.getLongExtra("date_end", 0);
                        mViewModel.setDateBegin(dateBegin);
                        mViewModel.setDateEnd(dateEnd);

                        // which is use for display on the screen.
                        setDateDurationString(dateBegin, dateEnd);

                        mViewModel.refreshRecordsAffectedCount();
                    }
                }
            });

    /**
     * Formats each bound with the same year-month-day pattern and joins them with a separator into
     * the date text view. It assumes mBinding already exists.
     */
    private void setDateDurationString(long dateBegin, long dateEnd) {
        String durationText = DateUtil.toDateString(dateBegin, "yyyy年M月d日") + " 至 "
                + DateUtil.toDateString(dateEnd, "yyyy年M月d日");
        mBinding.textviewSearchFinanceDateDuration.setText(durationText);
    }

    /**
     * Stores the id/name lists in the view model first, so onItemSelected can map a position back
     * to an id. It then builds the adapter, restores the stored selection, and passes false to
     * setSelection so the change is not animated.
     */
    private void subscribeSpinnerOriginalCategory(LiveData<List<FinanceCategoryEntity>> categorysLiveData) {
        categorysLiveData.observe(getViewLifecycleOwner(), savedCategorys -> {
            if (savedCategorys != null) {
                mViewModel.setCategoryIdNames(savedCategorys);
                List<String> categoryNames = mViewModel.getCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, categoryNames) ;
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice) ;

                mBinding.spinnerOriginalFinanceCategory.setAdapter(arrayAdapter);

                // The index comes from the view model's stored original category id. This keeps
                // the spinner on the saved choice each time the list reloads.
                int categoryIndex = mViewModel.getOriginalCategoryIndex();
                mBinding.spinnerOriginalFinanceCategory.setSelection(categoryIndex, false);
            }
        });
    }

    /**
     * One adapter backs both category spinners, so they always list the same names in the same
     * order, and the same id list serves both in onItemSelected.
     */
    private void subscribeSpinnerCategory(LiveData<List<FinanceCategoryEntity>> categorysLiveData) {
        categorysLiveData.observe(getViewLifecycleOwner(), savedCategorys -> {
            if (savedCategorys != null) {
                mViewModel.setCategoryIdNames(savedCategorys);
                List<String> categoryNames = mViewModel.getCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, categoryNames) ;
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice) ;

                mBinding.spinnerOriginalFinanceCategory.setAdapter(arrayAdapter);
                mBinding.spinnerNewFinanceCategory.setAdapter(arrayAdapter);

                int categoryIndex = mViewModel.getOriginalCategoryIndex();
                mBinding.spinnerOriginalFinanceCategory.setSelection(categoryIndex, false);
                // The new spinner gets its own stored index, so it can differ from the original
                // selection.
                int newCategoryIndex = mViewModel.getNewCategoryIndex();
                mBinding.spinnerNewFinanceCategory.setSelection(newCategoryIndex, false);
            }
        });
    }

    /**
     * This list belongs to the currently selected original category and is reloaded by
     * refreshOriginalChildCategorys. Selecting the stored index lets the spinner report a child id
     * again after the reload.
     */
    private void subscribeSpinnerOriginalChildCategory(LiveData<List<FinanceChildCategoryEntity>> childCategorysLiveData) {
        childCategorysLiveData.observe(getViewLifecycleOwner(), savedChildCategorys -> {
            if (savedChildCategorys != null) {
                mViewModel.setOriginalChildCategoryIdNames(savedChildCategorys);
                List<String> childCategoryNames = mViewModel.getOriginalChildCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, childCategoryNames) ;
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice) ;
                mBinding.spinnerOriginalFinanceChildcategory.setAdapter(arrayAdapter);

                int index = mViewModel.getOriginalChildCategoryIndex();
                mBinding.spinnerOriginalFinanceChildcategory.setSelection(index, false);
            }
        });
    }

    /**
     * Mirrors the original child list for the new category: the list is cached in the view model,
     * adapted, and the stored new child index is selected.
     */
    private void subscribeSpinnerNewChildCategory(LiveData<List<FinanceChildCategoryEntity>> childCategorysLiveData) {
        childCategorysLiveData.observe(getViewLifecycleOwner(), savedChildCategorys -> {
            if (savedChildCategorys != null) {
                mViewModel.setNewChildCategoryIdNames(savedChildCategorys);
                List<String> childCategoryNames = mViewModel.getNewChildCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, childCategoryNames) ;
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice) ;
                mBinding.spinnerNewFinanceChildcategory.setAdapter(arrayAdapter);
                int index = mViewModel.getNewChildCategoryIndex();
                mBinding.spinnerNewFinanceChildcategory.setSelection(index, false);
            }
        });
    }

    /**
     * Caches huodong ids and subjects in the view model so a spinner position maps back to a
     * huodong id, then restores the stored huodong index.
     */
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> huodongsLiveData) {
        huodongsLiveData.observe(getViewLifecycleOwner(), huodongs -> {
            if (huodongs != null) {
                mViewModel.setHuodongIdSubjects(huodongs);
                List<String> huodongSubjects = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, huodongSubjects) ;
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice) ;
                mBinding.spinnerSearchFinanceHuodong.setAdapter(arrayAdapter);
                int index = mViewModel.getHuodongIndex();
                mBinding.spinnerSearchFinanceHuodong.setSelection(index, false);
            }
        });
    }

    /**
     * Shows the matching-record count behind an income or expense label. A null count is displayed
     * as "0".
     */
    private void subscribeRecordAffectedCount(LiveData<Long> recordsAffectedCountLiveData) {
        recordsAffectedCountLiveData.observe(getViewLifecycleOwner(), count -> {
            String recordCountText;
            if (count != null) {
                recordCountText = Long.toString(count);
            } else {
                recordCountText = "0";
            }

            // 刷新影响的记录数
            if (mBinding.getFinanceType() == 0) {
                mBinding.textviewFinanceRecordCount.setText(getString(R.string.income_record_affected) + " " + recordCountText);
            } else {
                mBinding.textviewFinanceRecordCount.setText(getString(R.string.expense_record_affected) + " " + recordCountText);
            }

            // 更改按钮状态
            mBinding.buttonChangeFinanceCategory.setEnabled(count > 0);
        });
    }

    /**
     * Both radio buttons share this listener. It reads the income button's checked state instead
     * of isChecked, so every callback for one switch computes the same type.
     */
    private CompoundButton.OnCheckedChangeListener financeTypeOnCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int currentFinanceType = 0;
            if (mBinding.radiobuttonFinanceIncome.isChecked()) {
                currentFinanceType = 0;
                // When App.incomeExpenseColorType is 0, the checked income button uses the success
                // color and the checked expense button uses danger. Any other value swaps the two,
                // and the unchecked button is grey.
                if (App.incomeExpenseColorType == 0) {
                    mBinding.radiobuttonFinanceIncome.setBackgroundColor(getActivity().getColor(R.color.success));
                } else {
                    mBinding.radiobuttonFinanceIncome.setBackgroundColor(getActivity().getColor(R.color.danger));
                }
                mBinding.radiobuttonFinanceExpense.setBackgroundColor(getActivity().getColor(R.color.grey));
            } else {
                currentFinanceType = 1;
                if (App.incomeExpenseColorType == 0) {
                    mBinding.radiobuttonFinanceExpense.setBackgroundColor(getActivity().getColor(R.color.danger));
                } else {
                    mBinding.radiobuttonFinanceExpense.setBackgroundColor(getActivity().getColor(R.color.success));
                }
                mBinding.radiobuttonFinanceIncome.setBackgroundColor(getActivity().getColor(R.color.grey));
            }

            // The comparison with the view model's type means the reloads run at most once per
            // actual switch, even though the listener fires for both buttons. Categories and both
            // child lists are reloaded because they depend on the finance type.
            if (mViewModel.getFinanceType() != currentFinanceType) {
                mViewModel.setFinanceType(currentFinanceType);
                mBinding.setFinanceType(currentFinanceType);

                // 要刷新右边的类型照样也要刷新左边的类型
                mViewModel.refreshCategorys();
                mViewModel.refreshOriginalChildCategorys();
                mViewModel.refreshNewChildCategorys();
            }
        }
    };

    /**
     * Each position indexes the id list cached when that spinner's adapter was built, so those
     * lists must stay in the same order as the adapter's names.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int parentId = parent.getId();

        // 当选中了某一项时，记下此项的ID，以便执行操作
        switch (parentId) {
            // Records the chosen huodong id and recounts, since the huodong filter affects which
            // records match.
            case R.id.spinner_search_finance_huodong:
                mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
                mViewModel.refreshRecordsAffectedCount();
                break;
            // A new original category invalidates the original child list, so it is reloaded; its
            // observer then reselects a child, which calls back here for the child spinner.
            case R.id.spinner_original_finance_category:
                mViewModel.setOriginalCategoryId(mViewModel.getCategoryIds().get(position));
                mViewModel.refreshOriginalChildCategorys();
                mViewModel.refreshRecordsAffectedCount();
                break;
            // Stores the original child id that the change will move records from, then recounts.
            case R.id.spinner_original_finance_childcategory:
                mViewModel.setOriginalChildCategoryId(mViewModel.getOriginalChildCategoryIds().get(position));
                mViewModel.refreshRecordsAffectedCount();
                break;
            // Reloads the new child list for the chosen category. The recount here uses whichever
            // new child id is currently stored.
            case R.id.spinner_new_finance_category:
                mViewModel.setNewCategoryId(mViewModel.getCategoryIds().get(position));
                mViewModel.refreshNewChildCategorys();
                mViewModel.refreshRecordsAffectedCount();
                break;
            // Stores the target child id and recounts.
            case R.id.spinner_new_finance_childcategory:
                mViewModel.setNewChildCategoryId(mViewModel.getNewChildCategoryIds().get(position));
                mViewModel.refreshRecordsAffectedCount();
                break;
            default:
                break;
        }
    }

    /**
     * The stored ids stay as they are when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
