/*
 * Shows the home screen: a list of home items plus six totals for income and expense over today,
 * this month and this year, each fed by a LiveData from HomeViewModel. onCreate obtains the view
 * model, and onCreateView inflates the binding and wires the adapter, the two panel listeners and
 * pull-to-refresh. onViewCreated then attaches observers tied to the view lifecycle and finally
 * starts database initialisation. Until the init flag becomes true, taps on items and on the
 * income or expense panels show a toast instead of navigating, and while App.lockApp is set they
 * defer to MainActivity.lockReminder. Item actions from outside are forwarded to the view model.
 */
package com.garvilia.personalassistant.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentHomeBinding;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.service.StartServiceReceiver;
import com.garvilia.personalassistant.ui.FinanceActivity;
import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.personalassistant.util.MoneyUtil;

import java.util.List;

public class HomeFragment extends Fragment {

    private HomeViewModel mViewModel;

    private HomeItemAdapter mHomeItemAdapter;

    private FragmentHomeBinding mBinding;

    private final String TAG= "garvilia_log";

    private final Integer LOAD_SUCCESS = 1;
    private final Integer LOAD_FAILED = 0;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;

    /**
     * Mirrors the view model's init flag; it stays false until the observer receives a non-null
     * true, and it gates navigation from the list and from both panels.
     */
    private boolean mInitDatabaseCompleted = false;

    /**
     * The lock is checked first, then the init flag. Finally showHomeItem is only called while the
     * fragment is at least STARTED, so a tap arriving after the fragment has stopped is ignored.
     * requireActivity throws if the fragment is detached.
     */
    private final HomeItemClickCallback mHomeItemClickCallback = homeItemEntity -> {
        if (App.lockApp) {
            ((MainActivity) requireActivity()).lockReminder();
            return;
        }
        if (!mInitDatabaseCompleted) {
            Toast.makeText(getContext(), R.string.init_database, Toast.LENGTH_SHORT).show();
            return;
        }
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((MainActivity) requireActivity()).showHomeItem(homeItemEntity);
        }
    };

    private int mHomeItemIdNew = 0;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        // Create the adapter and attach it to the home item list
        mHomeItemAdapter = new HomeItemAdapter(HomeFragment.this, mHomeItemClickCallback);
        mBinding.homeitemlist.setAdapter(mHomeItemAdapter);
        // The loading view stays on until the item observer delivers a non-null list.
        mBinding.setShowLoading(true);

        // A system font scale above 1.2, such as 1.3, pins all six total values at 15sp. At 1.0 or
        // exactly 1.2 the layout's own text sizes stay.
        boolean screenZoomEnabled = getResources().getConfiguration().fontScale > 1.2;
        if (screenZoomEnabled) {
            mBinding.homeIncomeTodayValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mBinding.homeIncomeMonthValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mBinding.homeIncomeYearValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mBinding.homeExpenseTodayValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mBinding.homeExpenseMonthValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mBinding.homeExpenseYearValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        mBinding.homeLayoutIncome.setOnClickListener(incomeClickListener);
        mBinding.homeLayoutExpense.setOnClickListener(expenseClickListener);

        // The spinner is cleared right after the reload is requested, not when new data arrives;
        // fresh values reach the screen through the LiveData observers.
        mBinding.homeSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mViewModel.refreshHomeData();
                mBinding.homeSwipeContainer.setRefreshing(false);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model outlives view recreation while the
        // fragment lives, and new observers attach to the same instance.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same App.incomeExpenseColorType rule as the icons: 0 paints income with success
        // and expense with danger, and any other value swaps them.
        if (App.incomeExpenseColorType == 0) {
            mBinding.homeLayoutIncome.setBackgroundColor(getActivity().getColor(R.color.success));
            mBinding.homeLayoutExpense.setBackgroundColor(getActivity().getColor(R.color.danger));
        } else {
            mBinding.homeLayoutIncome.setBackgroundColor(getActivity().getColor(R.color.danger));
            mBinding.homeLayoutExpense.setBackgroundColor(getActivity().getColor(R.color.success));
        }
        // Sends an explicit broadcast with the custom start action to StartServiceReceiver each
        // time the view is created; markCompleted sends the same broadcast.
        getActivity().sendBroadcast(new Intent(getContext(), StartServiceReceiver.class).setAction("com.garvilia.personalassistant.CUSTOM_BROADCAST_START_SERVICE"));
        // All subscriptions use getViewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated. initDatabase is called only after
        // the init observer is in place.
        subscribeUi(mViewModel.getHomeItems());
        subscribeTodayIncomeMoney(mViewModel.getTodayIncomeMoney());
        subscribeCurrentMonthIncomeMoney(mViewModel.getCurrentMonthIncomeMoney());
        subscribeCurrentYearIncomeMoney(mViewModel.getCurrentYearIncomeMoney());
        subscribeTodayExpenseMoney(mViewModel.getTodayExpenseMoney());
        subscribeCurrentMonthExpenseMoney(mViewModel.getCurrentMonthExpenseMoney());
        subscribeCurrentYearExpenseMoney(mViewModel.getCurrentYearExpenseMoney());
        subscribeInitDatabaseCompleted(mViewModel.getInitDatabaseCompleted());
        mViewModel.initDatabase();
    }

    /**
     * The panel listeners check the init flag before the lock, the reverse order of the item
     * callback, then open FinanceActivity with a nav_destination extra of income or expense.
     */
    private View.OnClickListener incomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mInitDatabaseCompleted) {
                Toast.makeText(getContext(), R.string.init_database, Toast.LENGTH_SHORT).show();
                return;
            }
            if (App.lockApp) {
                ((MainActivity) getActivity()).lockReminder();
                return;
            }
            Intent intent = new Intent(getContext(), FinanceActivity.class);
            intent.putExtra("nav_destination", "income");
            startActivity(intent);
        }
    };

    private View.OnClickListener expenseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mInitDatabaseCompleted) {
                Toast.makeText(getContext(), R.string.init_database, Toast.LENGTH_SHORT).show();
                return;
            }
            if (App.lockApp) {
                ((MainActivity) getActivity()).lockReminder();
                return;
            }
            Intent intent = new Intent(getContext(), FinanceActivity.class);
            intent.putExtra("nav_destination", "expense");
            startActivity(intent);
        }
    };

    /**
     * A null list means the data is still loading. Any non-null list, even an empty one, hides the
     * loading view, and a non-empty list scrolls back to position 0 after each update so the first
     * item is visible.
     */
    private void subscribeUi(LiveData<List<HomeItemEntity>> liveData) {
        // Update the list when the data changes
        liveData.observe(getViewLifecycleOwner(), homeItems -> {
            if (homeItems != null) {
                mBinding.setShowLoading(false);
                mHomeItemAdapter.setHomeItemList(homeItems);
                if (homeItems.size() > 0) {
                    mBinding.homeitemlist.scrollToPosition(0);
                }
            } else {
                // if null, show loading
                mBinding.setShowLoading(true);
            }
            // Applies the showLoading change at once instead of waiting for the next frame.
            mBinding.executePendingBindings();
        });
    }

    /**
     * Each money observer treats a null total as 0, so a period with no data shows the prefix
     * followed by formatMoney(0). Income totals get a "+" prefix; for example 12.5 today shows as
     * "+" plus formatMoney(12.5).
     */
    private void subscribeTodayIncomeMoney(LiveData<Double> liveData) {
        liveData.observe(getViewLifecycleOwner(), totalMoney -> {
            double todayIncomeMoney;
            if (totalMoney != null) {
                todayIncomeMoney = totalMoney.doubleValue();
            } else {
                todayIncomeMoney = 0;
            }
            mBinding.homeIncomeTodayValue.setText("+" + MoneyUtil.formatMoney(todayIncomeMoney));
            mBinding.executePendingBindings();
        });
    }

    private void subscribeCurrentMonthIncomeMoney(LiveData<Double> liveData) {
        liveData.observe(getViewLifecycleOwner(), totalMoney -> {
            double monthIncomeMoney;
            if (totalMoney != null) {
                monthIncomeMoney = totalMoney.doubleValue();
            } else {
                monthIncomeMoney = 0;
            }
            mBinding.homeIncomeMonthValue.setText("+" + MoneyUtil.formatMoney(monthIncomeMoney));
            mBinding.executePendingBindings();
        });
    }

    private void subscribeCurrentYearIncomeMoney(LiveData<Double> liveData) {
        liveData.observe(getViewLifecycleOwner(), totalMoney -> {
            double yearIncomeMoney;
            if (totalMoney != null) {
                yearIncomeMoney = totalMoney.doubleValue();
            } else {
                yearIncomeMoney = 0;
            }
            mBinding.homeIncomeYearValue.setText("+" + MoneyUtil.formatMoney(yearIncomeMoney));
            mBinding.executePendingBindings();
        });
    }

    /**
     * Expense totals get a "-" prefix, but the value itself is not negated, so a stored total of
     * 30 shows as "-" plus formatMoney(30).
     */
    private void subscribeTodayExpenseMoney(LiveData<Double> liveData) {
        liveData.observe(getViewLifecycleOwner(), totalMoney -> {
            double todayExpenseMoney;
            if (totalMoney != null) {
                todayExpenseMoney = totalMoney.doubleValue();
            } else {
                todayExpenseMoney = 0;
            }
            mBinding.homeExpenseTodayValue.setText("-" + MoneyUtil.formatMoney(todayExpenseMoney));
            mBinding.executePendingBindings();
        });
    }

    private void subscribeCurrentMonthExpenseMoney(LiveData<Double> liveData) {
        liveData.observe(getViewLifecycleOwner(), totalMoney -> {
            double monthExpenseMoney;
            if (totalMoney != null) {
                monthExpenseMoney = totalMoney.doubleValue();
            } else {
                monthExpenseMoney = 0;
            }
            mBinding.homeExpenseMonthValue.setText("-" + MoneyUtil.formatMoney(monthExpenseMoney));
            mBinding.executePendingBindings();
        });
    }

    private void subscribeCurrentYearExpenseMoney(LiveData<Double> liveData) {
        liveData.observe(getViewLifecycleOwner(), totalMoney -> {
            double yearExpenseMoney;
            if (totalMoney != null) {
                yearExpenseMoney = totalMoney.doubleValue();
            } else {
                yearExpenseMoney = 0;
            }
            mBinding.homeExpenseYearValue.setText("-" + MoneyUtil.formatMoney(yearExpenseMoney));
            mBinding.executePendingBindings();
        });
    }

    private void subscribeInitDatabaseCompleted(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), initCompleted -> {
            // A null emission keeps the previous flag, so the flag only changes when a real true
            // or false arrives.
            if(initCompleted != null) {
                mInitDatabaseCompleted = initCompleted.booleanValue();
            }
            mBinding.executePendingBindings();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh data every time the fragment resumes, for example after returning from
        // FinanceActivity.
        mViewModel.refreshHomeData();
    }

    @Override
    public void onDestroyView() {
        // Binding and adapter are released with the view. The view-lifecycle observers are already
        // removed by this point, so later emissions cannot reach the null fields.
        mBinding = null;
        mHomeItemAdapter = null;
        super.onDestroyView();
    }

    /**
     * Forwards the pin state of an item to the view model.
     */
    public void setTop(HomeItemEntity homeItemEntity, boolean top) {
        mViewModel.setTop(homeItemEntity, top);
    }

    public void unsetHome(HomeItemEntity homeItemEntity) {
        mViewModel.unsetHome(homeItemEntity);
    }

    /**
     * After the completion state changes, the same start-service broadcast as in onViewCreated is
     * sent again.
     */
    public void markCompleted(HomeItemEntity homeItemEntity, boolean is_completed) {
        mViewModel.markCompleted(homeItemEntity, is_completed);
        getActivity().sendBroadcast(new Intent(getContext(), StartServiceReceiver.class).setAction("com.garvilia.personalassistant.CUSTOM_BROADCAST_START_SERVICE"));
    }

    /**
     * Casts the host to MainActivity, which throws ClassCastException under any other activity.
     */
    public void lockReminder() {
        ((MainActivity) getActivity()).lockReminder();
    }
}
