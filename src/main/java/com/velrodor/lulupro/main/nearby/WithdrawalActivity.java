/*
 * Shows the user's withdrawable earnings, payout account and past withdrawals, and submits
 * withdrawal requests. initData starts two independent posts, one for earnings and one for
 * history, and copies fee tips from the shared game config. onResume reloads the payout account,
 * so an account picked on the selection screen appears on return. The callbacks write into shared
 * fields: selectedAccount decides which account panel is shown and gates submission, and
 * recordItems backs the list adapter. A successful submit reloads the history, and balance updates
 * arrive through an EventBus event that refetches the cached user.
 */
package com.velrodor.lulupro.main.nearby;

import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.BankAccount;
import app.data.model2.EarningInfo;
import app.data.model2.WithdrawRecord;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.contact.friends.SimpleTextWatcher;
import app.chat.message.adapter.Marker2;
import app.nearby.GameConfigManager;
import app.nearby.WithdrawalAdapter;
import app.crypto.ToastUtils;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are assigned in initView, and every loader and callback below touches them, so
 * initView has to run before any request starts.
 */
public class WithdrawalActivity extends BaseActivity2 {
    public Navigationbar navigationBar;
    public TextView earningsText;
    public ProgressBar earningProgressBar;
    public TextView fee1Text;
    public TextView fee2Text;
    public TextView balanceText;
    public TextView changeButton;
    public LinearLayout addAccountLayout;
    public RelativeLayout upiLayout;
    public TextView upiNameText;
    public TextView upiAccountText;
    public RelativeLayout impsLayout;
    public TextView impsNameText;
    public TextView impsAccountText;
    public TextView impsCodeText;
    public EditText amountInput;
    public TextView withdrawalButton;
    public TextView noRecordText;
    public ProgressBar recordProgressBar;
    public ProgressBar submitProgressBar;
    public RecyclerView recordList;
    public WithdrawalAdapter recordAdapter;
    /**
     * The adapter holds this same list instance, so the list is changed in place and the adapter
     * notified; it is never swapped for a new list.
     */
    public ArrayList<WithdrawRecord> recordItems = new ArrayList<>();
    /**
     * Stays null until the bank request parses an account, and nothing in this class sets it back
     * to null, so a later empty reply keeps showing the earlier account.
     */
    public BankAccount selectedAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with unregister in onDestroy; onUserInfoEvent only receives events between these
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, first display included, so returning from AccountSelectActivity
        // re-reads the account and redraws the panels.
        loadBankInfo();
    }

    @Override
    public void initData() {
        loadAnchorInfo();
        loadWithdrawalHistory();
        // The singleton's config or its withdraw section may be absent; if either tip is null,
        // that text view keeps whatever the layout gave it.
        if (GameConfigManager.getInstance().gameConfig != null
                && GameConfigManager.getInstance().gameConfig.getWithdraw() != null) {
            if (GameConfigManager.getInstance().gameConfig.getWithdraw().getTips_fee1() != null) {
                fee1Text.setText(GameConfigManager.getInstance().gameConfig.getWithdraw().getTips_fee1());
            }
            if (GameConfigManager.getInstance().gameConfig.getWithdraw().getTips_fee2() != null) {
                fee2Text.setText(GameConfigManager.getInstance().gameConfig.getWithdraw().getTips_fee2());
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        Navigationbar navigationbar = this.navigationBar = findViewById(R.id.navigation_header_container);
        navigationbar.setOnBackClickListener(view -> finish());
        this.earningsText = findViewById(R.id.tv_your_earnings);
        this.earningProgressBar = findViewById(R.id.pb_earning_progress);
        this.fee1Text = findViewById(R.id.tv_fee1);
        this.fee2Text = findViewById(R.id.tv_fee2);
        this.balanceText = findViewById(R.id.tv_balance);
        this.addAccountLayout = findViewById(R.id.ll_add_account);
        this.upiLayout = findViewById(R.id.rl_upi);
        this.upiNameText = findViewById(R.id.tv_name_upi);
        this.upiAccountText = findViewById(R.id.tv_account_upi);
        this.impsLayout = findViewById(R.id.rl_imps);
        this.impsNameText = findViewById(R.id.tv_name_imps);
        this.impsAccountText = findViewById(R.id.tv_account_imps);
        this.impsCodeText = findViewById(R.id.tv_code_imps);
        this.changeButton = findViewById(R.id.tv_change);
        this.amountInput = findViewById(R.id.et_amount);
        this.amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is enabled whenever the field is non-empty, and loadAnchorInfo also
                // sets enablement from the earning value, so the last of the two to run wins. For
                // example, an earning of 0.5 disables the button, and typing "10" afterwards
                // enables it again.
                WithdrawalActivity.this.withdrawalButton.setEnabled(WithdrawalActivity.this.amountInput.getText().toString().length() > 0);
            }
        });
        this.withdrawalButton = findViewById(R.id.tv_withdrawal);
        this.noRecordText = findViewById(R.id.tv_no_record);
        this.recordProgressBar = findViewById(R.id.progressbar);
        this.submitProgressBar = findViewById(R.id.progressbar2);
        this.recordList = findViewById(R.id.rc_view);
        this.recordList.setLayoutManager(new LinearLayoutManager(this));
        // Built on recordItems itself, which is why loadWithdrawalHistory refills that list rather
        // than creating a new one.
        this.recordAdapter = new WithdrawalAdapter(this.recordItems);
        this.recordAdapter.setOnItemClickListener(new WithdrawalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        this.recordList.setAdapter(this.recordAdapter);
        // The activity itself is the listener for these three views; widgetClick tells them apart
        // by view id.
        this.addAccountLayout.setOnClickListener(this);
        this.changeButton.setOnClickListener(this);
        this.withdrawalButton.setOnClickListener(this);
    }

    /**
     * Fetches the user's payout account. success only stores a parsed account, and the panels are
     * chosen afterwards in onFinshed from whatever selectedAccount then holds.
     */
    public final void loadBankInfo() {
        this.submitProgressBar.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_BANK), apiRequest, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                WithdrawalActivity.this.submitProgressBar.setVisibility(View.GONE);
                // With no account known, only the add-account row is shown and the change link is
                // hidden, so the user's one path forward is to add an account.
                if (WithdrawalActivity.this.selectedAccount == null) {
                    WithdrawalActivity.this.impsLayout.setVisibility(View.GONE);
                    WithdrawalActivity.this.upiLayout.setVisibility(View.GONE);
                    WithdrawalActivity.this.addAccountLayout.setVisibility(View.VISIBLE);
                    WithdrawalActivity.this.changeButton.setVisibility(View.GONE);
                    return;
                }
                // bank_type 1 is shown as UPI, any other type as IMPS
                if (WithdrawalActivity.this.selectedAccount.getBank_type() == 1) {
                    WithdrawalActivity.this.upiLayout.setVisibility(View.VISIBLE);
                    WithdrawalActivity.this.impsLayout.setVisibility(View.GONE);
                    WithdrawalActivity.this.addAccountLayout.setVisibility(View.GONE);
                    WithdrawalActivity.this.changeButton.setVisibility(View.VISIBLE);
                    WithdrawalActivity.this.upiNameText.setText(WithdrawalActivity.this.selectedAccount.getActual_name());
                    WithdrawalActivity.this.upiAccountText.setText(WithdrawalActivity.this.selectedAccount.getAddress());
                    return;
                }
                // Any type other than 1 uses the IMPS panel, which is the only panel that also
                // shows the bank code.
                WithdrawalActivity.this.upiLayout.setVisibility(View.GONE);
                WithdrawalActivity.this.impsLayout.setVisibility(View.VISIBLE);
                WithdrawalActivity.this.addAccountLayout.setVisibility(View.GONE);
                WithdrawalActivity.this.changeButton.setVisibility(View.VISIBLE);
                WithdrawalActivity.this.impsNameText.setText(WithdrawalActivity.this.selectedAccount.getActual_name());
                WithdrawalActivity.this.impsAccountText.setText(WithdrawalActivity.this.selectedAccount.getAddress());
                WithdrawalActivity.this.impsCodeText.setText(WithdrawalActivity.this.selectedAccount.getBank_code());
            }

            @Override
            public void success(String response) {
                BankAccount accountItem = ResponseParser.getAccountItem(response);
                // A null parse result leaves the previous account in place instead of clearing it.
                if (accountItem != null) {
                    WithdrawalActivity.this.selectedAccount = accountItem;
                }
            }
        });
    }

    public final void showBalance(User user) {
        // The async user lookup can deliver null, and the balance text is then left unchanged.
        if (user == null) {
            return;
        }
        // Any value type works with %s; a balance of 250 is shown as "₹ 250".
        this.balanceText.setText(String.format(Locale.getDefault(), "₹ %s", user.getBalance_inr()));
    }

    public final void submitWithdrawal() {
        // no payout account loaded yet, nothing to submit
        if (this.selectedAccount == null) {
            return;
        }
        this.submitProgressBar.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        // The amount is sent exactly as typed; this method does no parsing or range check on it.
        apiRequest.addParam("amount", this.amountInput.getText().toString());
        // bank_type comes from the displayed account, so the server gets the same type the UI is
        // showing.
        apiRequest.addParam("bank_type", Integer.valueOf(this.selectedAccount.getBank_type()));
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_WITHDRAWBALANCE), apiRequest, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // The server's error message is shown to the user as is.
                ToastUtils.show(message, 2);
            }

            @Override
            public void onFinshed() {
                WithdrawalActivity.this.submitProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void success(String response) {
                ToastUtils.show("Request commit success, in processing", 5);
                // Reloads the history so the new request shows up in the list.
                WithdrawalActivity.this.loadWithdrawalHistory();
            }
        });
    }

    public final void loadWithdrawalHistory() {
        // The empty-state text is hidden while loading and decided again in onFinshed from the
        // list size.
        this.noRecordText.setVisibility(View.GONE);
        this.recordProgressBar.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_WITHDRAWBALANCEHISTORY), apiRequest, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
                WithdrawalActivity.this.recordProgressBar.setVisibility(View.GONE);
                // Measured after the request, so if the fetch returns nothing parseable, the old
                // items stay and decide the empty state.
                if (WithdrawalActivity.this.recordItems.size() > 0) {
                    WithdrawalActivity.this.noRecordText.setVisibility(View.GONE);
                } else {
                    WithdrawalActivity.this.noRecordText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void success(String response) {
                ArrayList<WithdrawRecord> withdrawalRecordList = ResponseParser.getWithdrawalRecordList(response);
                if (withdrawalRecordList != null) {
                    // clear plus addAll keeps the same list instance the adapter was built with;
                    // notifyDataSetChanged then redraws every row.
                    WithdrawalActivity.this.recordItems.clear();
                    WithdrawalActivity.this.recordItems.addAll(withdrawalRecordList);
                    WithdrawalActivity.this.recordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void loadAnchorInfo() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_ANCHOR_WITHDRAWINFO), apiRequest, new BaseCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinshed() {
            }

            @Override
            public void success(String response) {
                // Only the earnings views and the button change here, and a null parse leaves all
                // of them untouched.
                EarningInfo withdrawInfo = ResponseParser.getWithdrawInfo(response);
                if (withdrawInfo != null) {
                    // The earnings label uses a dollar sign with the gold-bean USD value, e.g.
                    // "$12.5".
                    WithdrawalActivity.this.earningsText.setText(String.format(Locale.getDefault(), "$%s", withdrawInfo.getGold_bean_usd()));
                    // The earning value is scaled by 100 and truncated by the int cast: 0.425
                    // becomes 42.5 and then 42, and 1.0 becomes 100.
                    WithdrawalActivity.this.earningProgressBar.setProgress((int) (withdrawInfo.getEarning() * 100.0f));
                    // Enabled only when the earning is at least 1.0, the same point at which the
                    // progress value above reaches 100.
                    WithdrawalActivity.this.withdrawalButton.setEnabled(withdrawInfo.getEarning() >= 1.0f);
                }
            }
        });
    }

    /**
     * MAIN delivery runs this on the UI thread. The Marker2 payload is never read and only serves
     * as a trigger to refetch the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 marker2) {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // showBalance updates the view directly, and the callback thread is not set here.
                WithdrawalActivity.this.showBalance(user);
            }

            @Override
            public void onFailure(RtmError errorInfo) {
            }
        });
    }

    @Override
    public void widgetClick(View view) {
        // Adding and changing an account both open the same selection screen; the result is picked
        // up by the onResume reload and not passed back.
        int id = view.getId();
        if (id == R.id.ll_add_account || id == R.id.tv_change) {
            navigateTo(AccountSelectActivity.class);
        } else if (id == R.id.tv_withdrawal) {
            submitWithdrawal();
        }
    }
}
