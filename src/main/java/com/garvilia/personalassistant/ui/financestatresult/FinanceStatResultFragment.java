/*
 * Shows the result of a finance statistics query: newInstance packs the query options into the
 * fragment's arguments, and onCreate unpacks them into a FinanceStatResultViewModel factory and
 * sets up the action bar. onViewCreated then observes the view model's summary text and list of
 * stat items. Each list update feeds the adapter and re-checks whether the export menu item should
 * be enabled. Exporting writes the view model's filter descriptions, followed by the adapter's
 * current items, into a spreadsheet and offers it through a share chooser. The adapter's list is
 * the state shared by the menu logic and the export.
 */
package com.garvilia.personalassistant.ui.financestatresult;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinancestatresultBinding;
import com.garvilia.personalassistant.db.AppDatabase;
import com.garvilia.personalassistant.db.entity.StatItemEntity;
import com.garvilia.personalassistant.ui.FinanceStatResultActivity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.PlainXlsx;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class FinanceStatResultFragment extends Fragment {

    private FinanceStatResultViewModel mViewModel;
    private FragmentFinancestatresultBinding mBinding;
    private StatItemAdapter mStatItemAdapter;
    private final String TAG = "garvilia_log";
    /**
     * Compared with the stat_type argument in onCreate: 0 selects the income title, and any other
     * value selects the expense title.
     */
    private final int STAT_INCOME = 0;
    private final int STAT_EXPENSE = 1;
    private int mIncomeIdNew = 0;
    private boolean mSearchResult = false;
    /**
     * Time of the last accepted options-menu click. It starts at 0, so the first click always
     * passes the one-second check.
     */
    private long mDateClickListItem = 0;
    /**
     * Held so that list updates, which may arrive before or after the menu is created, can toggle
     * the export item.
     */
    private Menu mOptionsMenu = null;

    public FinanceStatResultFragment() {
        // Default constructor
    }
    /**
     * The Bundle keys written here must match the ones read back in onCreate. A key that is
     * missing on read yields 0 or false.
     */
    public static FinanceStatResultFragment newInstance(int statType,
                                                        boolean checkDuration, long dateBegin, long dateEnd,
                                                        boolean checkCategory, int selectedCategory, int selectedChildCategory,
                                                        boolean checkHuodong,  int selectedHuodong,
                                                        boolean checkAccount, int fkAccount,
                                                        int statBy) {
        FinanceStatResultFragment financeStatResultFragment = new FinanceStatResultFragment();
        Bundle args = new Bundle();
        args.putInt("stat_type", statType);
        args.putBoolean("check_duration", checkDuration);
        args.putLong("date_begin", dateBegin);
        args.putLong("date_end", dateEnd);
        args.putBoolean("check_category", checkCategory);
        args.putInt("category_id", selectedCategory);
        args.putInt("childcategory_id", selectedChildCategory);
        args.putBoolean("check_huodong", checkHuodong);
        args.putInt("huodong_id", selectedHuodong);
        args.putBoolean("check_account", checkAccount);
        args.putInt("account_id", fkAccount);
        args.putInt("stat_by", statBy);
        financeStatResultFragment.setArguments(args);
        return financeStatResultFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statType = getArguments().getInt("stat_type");
        boolean checkDuration = getArguments().getBoolean("check_duration");
        long dateBegin= getArguments().getLong("date_begin");
        long dateEnd= getArguments().getLong("date_end");
        boolean checkCategory = getArguments().getBoolean("check_category");
        int selectedCategory = getArguments().getInt("category_id");
        int selectedChildCategory = getArguments().getInt("childcategory_id");
        boolean checkHuodong = getArguments().getBoolean("check_huodong");
        int selectedHuodong = getArguments().getInt("huodong_id");
        boolean checkAccount = getArguments().getBoolean("check_account");
        int selectedAccount = getArguments().getInt("account_id");
        int statBy = getArguments().getInt("stat_by");

        // The factory passes every query option into the view model. Because the provider is
        // scoped to this fragment, the same view model and its query survive configuration
        // changes.
        FinanceStatResultViewModel.Factory factory = new FinanceStatResultViewModel.Factory(requireActivity().getApplication(),statType,
                checkDuration,dateBegin,dateEnd,
                checkCategory,selectedCategory,selectedChildCategory,
                checkHuodong,selectedHuodong,
                checkAccount,selectedAccount,
                statBy);
        mViewModel = new ViewModelProvider(this,factory).get(FinanceStatResultViewModel.class);

        setHasOptionsMenu(true);
        // The casts assume the host is FinanceStatResultActivity. The up arrow shown here is
        // routed to onBackPressed through android.R.id.home.
        Drawable upArrow = AppCompatResources.getDrawable(getContext(),R.drawable.ic_goback);
        ((FinanceStatResultActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((FinanceStatResultActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
        if (statType == STAT_INCOME) {
            ((FinanceStatResultActivity)getActivity()).getSupportActionBar().setTitle(R.string.stat_income);
        }
        else {
            ((FinanceStatResultActivity)getActivity()).getSupportActionBar().setTitle(R.string.stat_expense);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The adapter is created with the view and starts with loading shown. The observers
        // registered in onViewCreated clear the loading state once the data arrives.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_financestatresult, container, false);
        mStatItemAdapter = new StatItemAdapter(this);
        mBinding.statlist.setAdapter(mStatItemAdapter);
        mBinding.setShowLoading(true);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeUiSummary(mViewModel.getSummary());
        subscribeUiStatList(mViewModel.getStatItems());
    }

    /**
     * Finishes the whole host activity rather than popping a fragment back stack.
     */
    public void onBackPressed() {
        getActivity().finish();
    }

    private void subscribeUiStatList(LiveData<List<StatItemEntity>> statItems) {
        // Observing with the view lifecycle owner stops delivery after onDestroyView, which keeps
        // the callback from reaching a nulled binding.
        statItems.observe(getViewLifecycleOwner(),statItemList -> {
            if (statItemList != null) {
                mBinding.setShowLoading(false);
                mStatItemAdapter.setStatItemList(statItemList);
                // Called after the adapter receives the list, because the menu state is computed
                // from the adapter's list.
                updateOptionsMenuEnabled();
                if (statItemList.size() > 0) {
                    mBinding.statlist.scrollToPosition(0);
                }
            } else mBinding.setShowLoading(true);
            // Forces the binding to apply the loading flag now, rather than on the next frame.
            mBinding.executePendingBindings();
        });
    }

    private void subscribeUiSummary(LiveData<String> summaryLiveData) {
        summaryLiveData.observe(getViewLifecycleOwner(),summary -> {
            // A null summary leaves the previous text in place.
            if (summary != null) {
                mBinding.textviewStatSummary.setText(summary);
            }
            mBinding.executePendingBindings();
        });
    }

    @Override
    public void onDestroyView() {
        // Drops the view references, since the fragment instance can outlive its view.
        mBinding = null;
        mStatItemAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        inflater.inflate(R.menu.financestatresult_toolbar_menu,menu);
        mOptionsMenu = menu;
        // Covers the case where the list arrived before the menu existed.
        updateOptionsMenuEnabled();
    }

    private void updateOptionsMenuEnabled() {
        if (mOptionsMenu == null) return;
        // Export is enabled only for a non-null, non-empty list. For example, a list of 0 items
        // disables it, and a list of 1 item enables it.
        if (mStatItemAdapter.mStatItemList != null) {
            if (mStatItemAdapter.mStatItemList.size() == 0) {
                mOptionsMenu.findItem(R.id.financestatresult_toolbar_export_xlsx).setEnabled(false);
            }
            else {
                mOptionsMenu.findItem(R.id.financestatresult_toolbar_export_xlsx).setEnabled(true);
            }
        }
        else {
            mOptionsMenu.findItem(R.id.financestatresult_toolbar_export_xlsx).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long now = System.currentTimeMillis();
        // Debounces clicks within one second. For example, after an accepted click at 5000 ms, a
        // click at 5600 ms gives 600 and returns false without moving the timestamp, while a click
        // at 6100 ms gives 1100 and is handled.
        if (now- mDateClickListItem < 1000) return false;
        mDateClickListItem = now;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.financestatresult_toolbar_export_xlsx:
                exportXlsx();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes every file in the app's external documents folder whose name contains ".xlsx", so
     * only the newest export stays there.
     */
    private void deleteXlsxFiles() {
        File directory = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath());
        String[] children = directory.list();
        for(int i = 0; i < children.length; i++){
            if (children[i].contains(".xlsx")) {
                new File(directory, children[i]).delete();
            }
        }
    }

    private void exportXlsx() {
        try {

            String state = Environment.getExternalStorageState();

            // Without mounted external storage the export silently does nothing.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                return;
            }

            // First deletes all old xlsx files
            deleteXlsxFiles();

            // Constructs the xlsx filename
            String fileName = DateUtil.toDateString(System.currentTimeMillis(),"yyyyMMdd-HH.mm.ss");
            File databaseFile = getActivity().getDatabasePath(AppDatabase.DATABASE_NAME);
            // The name is the timestamp in yyyyMMdd-HH.mm.ss form, then "_", the finance string,
            // "_", the stat result string and ".xlsx". The same stem is reused in the share
            // subject.
            String filePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator + fileName + "_" + getString(R.string.finance) + "_" + getString(R.string.stat_result) + ".xlsx";

            File plainFile = new File(filePath);
            plainFile.createNewFile();
            FileOutputStream outputStream  = new FileOutputStream(plainFile);
            PlainXlsx plainXlsx = new PlainXlsx();

            // Filters fill the first rows, and the items continue below them in two columns. For
            // example, with 3 filters the rows are 0 to 2, and the first item lands on row 3.
            int row = 0;
            for (StatFilter statFilter : mViewModel.getStatFilters()) {
                plainXlsx.addCell(row,0,statFilter.getFilterName());
                plainXlsx.addCell(row,1,statFilter.getFilterData());
                row++;
            }

            // Reads the adapter's current list, which the menu logic guarantees is non-empty
            // whenever the export item can be clicked.
            for (StatItemEntity statItemEntity : mStatItemAdapter.mStatItemList) {
                String date = statItemEntity.getDate();
                String total = statItemEntity.getTotalString();
                plainXlsx.addCell(row,0,date);
                plainXlsx.addCell(row,1,total);
                row++;
            }
            plainXlsx.exportToFile(outputStream);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),getContext().getPackageName() + ".fileprovider",plainFile));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(plainFile));
            }
            sendIntent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            // setFlags replaces all earlier flags, including the read grant added above, so the
            // grant is added again on the next line.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name) + " " + fileName + "_" + getString(R.string.finance) + "_" + getString(R.string.stat_result));
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_file)));
        } catch (Exception e) {
            // Export failures are logged and shown to the user
            Log.e(TAG, "Export failed", e);
            // Shows the exception text to the user as a long toast.
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
