/*
 * Runs a license purchase screen that pays through the WeChat SDK. onCreate copies the user name,
 * password and service end date from the arguments into a PurchaseViewModel and sets up the action
 * bar and the IWXAPI handle. onViewCreated attaches observers to the view model's LiveData and
 * then loads the license list; a successful load taps the first license row, and each row tap sets
 * the selection and asks the view model for a new end date. The pay button asks the view model for
 * a prepay id, and its observer signs and sends a PayReq.
 */
package com.garvilia.personalassistant.ui.purchase;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentPurchaseBinding;
import com.garvilia.personalassistant.ui.PurchaseActivity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.MD5Util;
import com.garvilia.personalassistant.util.MoneyUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class PurchaseFragment extends Fragment {
    private final String    TAG = "assistant_log";
    private PurchaseViewModel mViewModel;
    private FragmentPurchaseBinding mBinding;
    private IWXAPI WXapi;

    /**
     * Codes that the load result LiveData is compared with; only a result equal to LOAD_SUCCESS
     * causes the first license to be selected.
     */
    private final Integer LOAD_SUCCESS      = 1;
    private final Integer LOAD_FAILED       = 0;
    private final Integer NETWORK_ERROR     = -1;
    private final Integer NETWORK_TIMEOUT   = -2;

    /**
     * Time in milliseconds of the last pay click that got through; it starts at 0 so the first
     * click always passes the one-second check.
     */
    private long mDateClickListItem = 0;
    /**
     * Cleared when the end date LiveData reports USER_NOT_EXIST and never set back in this
     * fragment, so pay clicks stay blocked from then on.
     */
    private boolean mPurchaseEnabled = true;

    public static PurchaseFragment newInstance() {
        return new PurchaseFragment();
    }

    /**
     * onCreate reads these three keys from the arguments, so the fragment needs to be created
     * through this method for onCreate to find them.
     */
    public static PurchaseFragment newInstance(String user_name, String password, long dateServiceEnd) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", user_name);
        bundle.putString("password", password);
        bundle.putLong("date_serviceend", dateServiceEnd);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String user_name = getArguments().getString("user_name");
        String password = getArguments().getString("password");
        long dateServiceEnd = getArguments().getLong("date_serviceend");
        PurchaseViewModel.Factory factory = new PurchaseViewModel.Factory(requireActivity().getApplication(), user_name, password, dateServiceEnd);
        mViewModel = new ViewModelProvider(this, factory).get(PurchaseViewModel.class);
        // The provider can return an existing view model and ignore the factory, so the values are
        // pushed again here to keep them in step with the arguments.
        mViewModel.setUserName(user_name);
        mViewModel.setPassword(password);
        mViewModel.setDateServiceEnd(dateServiceEnd);

        setHasOptionsMenu(true);

        // The casts require the host activity to be a PurchaseActivity with a support action bar.
        Drawable drawable= AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((PurchaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((PurchaseActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        ((PurchaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.license_purchase);

        // The handle lives as long as the fragment; the pay listener uses it and onDestroy
        // unregisters it.
        WXapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_SDK_APP_ID");  //此处为APP_ID
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase, container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // Highlights the first row before any license data has arrived.
        mBinding.setSelection(0);

        // Every row repeats the same three steps: the binding index drives the highlight, the view
        // model index picks the license, and the recalculated end date comes back through
        // subscribeNewServiceEndDate.
        mBinding.purchaseLicense0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.setSelection(0);
                mViewModel.setSelectedLicenseIndex(0);
                mViewModel.calculateServiceEndDate();
            }
        });

        mBinding.purchaseLicense1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.setSelection(1);
                mViewModel.setSelectedLicenseIndex(1);
                mViewModel.calculateServiceEndDate();
            }
        });

        mBinding.purchaseLicense2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.setSelection(2);
                mViewModel.setSelectedLicenseIndex(2);
                mViewModel.calculateServiceEndDate();
            }
        });

        mBinding.purchaseLicense3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.setSelection(3);
                mViewModel.setSelectedLicenseIndex(3);
                mViewModel.calculateServiceEndDate();
            }
        });

        mBinding.layoutPurchaseWechatPay.setOnClickListener(WXPayClickListener);

        return mBinding.getRoot();
    }

    /**
     * Built when the fragment is constructed, but it only touches WXapi when clicked, by which
     * time onCreate has set it.
     */
    private View.OnClickListener WXPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The checks run in this order, and a click rejected by either of the first two does
            // not update mDateClickListItem.
            if(!WXapi.isWXAppInstalled()) {
                Toast.makeText(getContext(), "未安装微信，无法支付！", Toast.LENGTH_SHORT).show();
                return;
            }

            if(!mPurchaseEnabled) {
                Toast.makeText(getContext(), getString(R.string.user_not_exist_login_before_purchase), Toast.LENGTH_LONG).show();
                return;
            }

            // ignore repeated clicks within one second
            long currentTime = System.currentTimeMillis();
            // For example, with an accepted click at 10,000 ms, a click at 10,600 ms is ignored
            // without updating the time, so a click at 11,100 ms passes.
            if (currentTime - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = currentTime;

            WXapi.registerApp("YOUR_WECHAT_APP_ID");     //此处为APP_ID,注册到微信中
            Toast.makeText(getContext(), "正在打开微信支付，请稍候...", Toast.LENGTH_SHORT).show();

            // The result is delivered through the prepay id LiveData and handled in
            // subscribeWXPrepayId.
            mViewModel.getWXPrepayId();
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and attached again on the next onViewCreated, before the load is started.
        subscribeLoadLicenseListResult(mViewModel.getLoadResult());
        subscribeLicenseList(mViewModel.getLiveDataLicenseList());
        subscribeWXPrepayId(mViewModel.getLiveDataWXPrepayId());
        subscribeNewServiceEndDate(mViewModel.getLiveDataNewServiceEndDate());

        mViewModel.loadLicenseList();
    }

    private void subscribeLoadLicenseListResult(LiveData<Integer> liveData) {
        liveData.observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                if(result == LOAD_SUCCESS) {
                    // Simulating a tap reuses the row listener, so after a load license 0 is
                    // selected and its end date and price are requested.
                    mBinding.purchaseLicense0.callOnClick();
                }
            }
        });
    }

    private void subscribeLicenseList(LiveData<List<ServerLicense>> liveData) {
        liveData.observe(getViewLifecycleOwner(), licenseList -> {
            if (licenseList != null) {
                mBinding.setLicenseList(licenseList);
                // Recomputes the end date for the current selection, because the list it depends
                // on has just changed.
                mViewModel.calculateServiceEndDate();
            }
        });
    }

    private void subscribeWXPrepayId(LiveData<String> liveData) {
        liveData.observe(getViewLifecycleOwner(), prepay_id -> {
            if (prepay_id != null) {
                // "FAILED" is the marker for a failed order; any other non-null value is treated
                // as a prepay id.
                if(prepay_id.equals("FAILED")) {
                    Toast.makeText(getContext(), "获取订单失败！", Toast.LENGTH_LONG).show();
                } else {
                    WXPay(prepay_id);
                }
            }
        });
    }

    private void subscribeNewServiceEndDate(LiveData<String> liveData) {
        liveData.observe(getViewLifecycleOwner(), date -> {
            if (date != null) {
                // "USER_NOT_EXIST" is a marker rather than a date; any other value is shown as the
                // new end date.
                if(date.equals("USER_NOT_EXIST")) {
                    mPurchaseEnabled = false;
                    mBinding.textviewServiceDate.setText(getString(R.string.user_not_exist_login_before_purchase));
                } else {
                    mBinding.textviewServiceDate.setText("续费后使用期限延长至" + date);

                    int selection = mBinding.getSelection();
                    // The view model's list needs an entry at the selected index, so selecting row
                    // 3 requires at least four licenses.
                    double price = mViewModel.getLicenseList().get(selection).price;
                    mBinding.textviewPurchasePayAmount.setText(MoneyUtil.formatMoneyWioutDecimal(price) + "元");
                }
            }
        });
    }

    /**
     * Computes the new end date locally from the stored end date and the selected license's
     * serviceMonths, then shows it together with the price.
     */
    private void updateServiceEndDate() {
        int selection = mBinding.getSelection();
        long dateServiceEnd = mViewModel.getDateServiceEnd();
        long dateNow = System.currentTimeMillis();

        // An end date that has already passed is replaced by the current time, so an expired
        // license gets its full period counted from now instead of from the old end date.
        if (dateServiceEnd < dateNow) {
            dateServiceEnd = dateNow;
        }
        long dateNewServiceEnd = DateUtil.plusMonth(dateServiceEnd, mViewModel.getLicenseList().get(selection).serviceMonths);

        mBinding.textviewServiceDate.setText("续费后使用期限延长至" + DateUtil.toDateString(dateNewServiceEnd, "yyyy年M月d日"));

        double price = mViewModel.getLicenseList().get(selection).price;
        mBinding.textviewPurchasePayAmount.setText(MoneyUtil.formatMoneyWioutDecimal(price) + "元");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerApp call made in the pay listener.
        WXapi.unregisterApp();
    }

    private void WXPay(String prepay_id) {
        // The timestamp is in seconds, for example 12,345 ms becomes "12", and the same string
        // goes into both the request and the signed text.
        String timestamp_now = Long.toString(System.currentTimeMillis() / 1000);
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";//微信开放平台审核通过的应用APPID
        req.partnerId = "YOUR_MERCHANT_ID";//微信支付分配的商户号
        req.prepayId = prepay_id;//预付单
        req.packageValue = "Sign=WXPay";//微信提供或者商家指定的固定值
        req.nonceStr= App.generateRandomString(30);//预付单对应的随机数
        req.timeStamp= timestamp_now;
        // Fields are joined in alphabetical order of their keys, followed by the key; every value
        // here has to match the matching req field, or the signature will not match the request.
        String signStr = "appid=YOUR_WECHAT_APP_ID&noncestr=" +
                req.nonceStr + "&package=Sign=WXPay" +
                "&partnerid=YOUR_MERCHANT_ID&prepayid=" +
                prepay_id + "&timestamp=" +
                timestamp_now +
                "&key=YOUR_API_KEY";
        //KEY
        String sign = MD5Util.MD5(signStr).toUpperCase();
        req.sign=sign;//签名

        // Passes the signed request to the installed WeChat app.
        WXapi.sendReq(req);
    }
}
