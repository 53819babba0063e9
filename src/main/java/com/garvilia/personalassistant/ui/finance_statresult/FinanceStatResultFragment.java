/*
 * Shows the result of one finance statistics query as a summary line above a list of per-period
 * totals. newInstance packs the query parameters into the argument Bundle, and onCreate reads them
 * back to build the ViewModel through its factory. onViewCreated then observes the ViewModel's
 * summary string and stat item list. Both observers are tied to the view lifecycle, so they stop
 * when the view is destroyed, and onDestroyView also drops the binding and adapter.
 */
package com.garvilia.personalassistant.ui.finance_statresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinanceStatresultBinding;
import com.garvilia.personalassistant.db.entity.StatItemEntity;
import com.garvilia.personalassistant.ui.FinanceStatResultActivity;

import java.util.List;

public class FinanceStatResultFragment extends Fragment {
    private final String TAG = "garvilia_log";

    private FragmentFinanceStatresultBinding mBinding;
    private FinanceStatResultViewModel mViewModel;
    private Menu mOptionsMenu;

    private int mIncomeIdNew = 0;
    private boolean mSearchResult = false;
    private StatItemAdapter mStatItemAdapter;

    public FinanceStatResultFragment() {
    }

    /**
     * Each parameter is stored under its own key in the arguments Bundle, and onCreate reads it
     * back with the same key, so a key renamed here must be renamed there too. Keeping them in the
     * Bundle lets the framework recreate the fragment with the same query.
     */
    public static FinanceStatResultFragment newInstance(int statType, boolean checkDuration, long dateBegin, long dateEnd, boolean checkCategory, int category_id, int childcategory_id, boolean checkHuodong, int huodong_id, boolean checkAccount, int account_id, int statBy) {
        Bundle arguments = new Bundle();
        arguments.putInt("stat_type", statType);
        arguments.putBoolean("check_duration", checkDuration);
        arguments.putLong("date_begin", dateBegin);
        arguments.putLong("date_end", dateEnd);
        arguments.putBoolean("check_category", checkCategory);
        arguments.putInt("category_id", category_id);
        arguments.putInt("childcategory_id", childcategory_id);
        arguments.putBoolean("check_huodong", checkHuodong);
        arguments.putInt("huodong_id", huodong_id);
        arguments.putBoolean("check_account", checkAccount);
        arguments.putInt("account_id", account_id);
        arguments.putInt("stat_by", statBy);

        FinanceStatResultFragment fragment = new FinanceStatResultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance. A key that is absent reads as 0 or false.
        int statType = getArguments().getInt("stat_type");
        boolean checkDuration = getArguments().getBoolean("check_duration");
        long dateBegin = getArguments().getLong("date_begin");
        long dateEnd = getArguments().getLong("date_end");
        boolean checkCategory = getArguments().getBoolean("check_category");
        int categoryId = getArguments().getInt("category_id");
        int childcategoryId = getArguments().getInt("childcategory_id");
        boolean checkHuodong = getArguments().getBoolean("check_huodong");
        int huodongId = getArguments().getInt("huodong_id");
        boolean checkAccount = getArguments().getBoolean("check_account");
        int accountId = getArguments().getInt("account_id");
        int statBy = getArguments().getInt("stat_by");

        FinanceStatResultViewModel.Factory factory = new FinanceStatResultViewModel.Factory(requireActivity().getApplication(),
                statType, checkDuration, dateBegin, dateEnd, checkCategory, categoryId, childcategoryId,
                checkHuodong, huodongId, checkAccount, accountId, statBy);

        // The provider is scoped to this fragment, so the factory builds the ViewModel and starts
        // its stats pass only once. After a configuration change the existing instance is returned
        // and the new factory is not used.
        mViewModel = new ViewModelProvider(this, factory).get(FinanceStatResultViewModel.class);

        // The host must be a FinanceStatResultActivity with a support action bar for the casts
        // below to succeed.
        setHasOptionsMenu(true);
        // Title, back button
        ((FinanceStatResultActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((FinanceStatResultActivity) getActivity()).getSupportActionBar().setTitle(R.string.stat_result);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_finance_statresult, container, false);
        mStatItemAdapter = new StatItemAdapter(this);
        mBinding.statlist.setAdapter(mStatItemAdapter);
        // The loading indicator stays on until subscribeUiStatList receives a non-null list.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sub to statResult summary
        subscribeUiSummary(mViewModel.getSummary());
        // Sub to statResult list
        subscribeUiStatList(mViewModel.getStatItems());
    }

    /**
     * Finishes the host activity rather than popping a fragment back stack. It is a plain public
     * method, not a framework override, so the host has to call it.
     */
    public void onBackPressed() {
        getActivity().finish();
    }

    private void subscribeUiStatList(LiveData<List<StatItemEntity>> statitems) {
        // Observing with the view lifecycle owner removes the observer at onDestroyView, before
        // mBinding is set to null.
        statitems.observe(getViewLifecycleOwner(), ss -> {
            if (ss != null) {
                mBinding.setShowLoading(false);
                mStatItemAdapter.setStatItemList(ss);

                if (ss.size() > 0) {
                    // Jumps back to the top each time a non-empty list is delivered. An empty list
                    // only hides the loading indicator.
                    mBinding.statlist.scrollToPosition(0);
                }
            } else {
                mBinding.setShowLoading(true);
            }
            // Applies the showLoading change at once instead of waiting for the next frame.
            mBinding.executePendingBindings();
        });
    }

    private void subscribeUiSummary(LiveData<String> summary) {
        // Update the summary text.
        summary.observe(getViewLifecycleOwner(), s -> {
            // A null summary leaves the previous text in place.
            if (s != null) {
                mBinding.textviewStatSummary.setText(s);
            }
            mBinding.executePendingBindings();
        });
    }

    @Override
    public void onDestroyView() {
        // The view is gone, so the binding and adapter are released. The next onCreateView
        // rebuilds both.
        mBinding = null;
        mStatItemAdapter = null;
        super.onDestroyView();
    }
}
