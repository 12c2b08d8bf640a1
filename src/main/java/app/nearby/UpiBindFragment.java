/*
 * Collects a name, an account and the account typed a second time, then posts the name and account
 * to the bind endpoint with bank_type 1. initViews looks up the views, registers the fragment as
 * click listener for add and cancel and attaches a text watcher to each input, so it must run
 * before any click. onViewClick checks, in this order, the name, the account and whether the
 * account matches its confirmation, stopping at the first failure; cancel closes the host
 * activity. submitBinding shows the progress bar and sends the request. The callback hides the bar
 * in onFinshed, toasts server errors and closes the activity on success.
 */
package app.nearby;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.contact.friends.SimpleTextWatcher;
import app.crypto.ToastUtils;
import app.data.cache.DeviceRegistrar;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.lulupro.R;

public class UpiBindFragment extends BaseFragment {
    
    public EditText nameInput;
    public EditText addressInput;
    /**
     * Used only in the equality check; its text is not sent.
     */
    public EditText confirmAddressInput;
    public TextView addButton;
    public ProgressBar progressBar;
    public TextView cancelButton;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_myaccount_upi;
    }
    
    @Override
    public void initViews() {
        nameInput = (EditText) findView(R.id.et_name);
        addressInput = (EditText) findView(R.id.et_address);
        confirmAddressInput = (EditText) findView(R.id.et_confirm_address);
        addButton = (TextView) findView(R.id.tv_add);
        cancelButton = (TextView) findView(R.id.tv_cancel);
        progressBar = (ProgressBar) findView(R.id.progress_bar);
        
        // The fragment itself handles both buttons, and onViewClick separates them by view id.
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        // Each edit in any of the three inputs calls onInputChanged, whose body is empty.
        nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged();
            }
        });
        addressInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged();
            }
        });
        confirmAddressInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged();
            }
        });
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
    
    }
    
    @Override
    public void loadData() {
    
    }
    
    @Override
    public void onViewClick(View v) {
        
        int ret = v.getId();
        if (ret == R.id.tv_add) {
            // These checks reject only empty fields, so a name of a single space passes.
            if (nameInput.getText().toString().length() <= 0) {
                ToastUtils.show("You need input your name", 2);
            } else if (addressInput.getText().toString().length() <= 0) {
                ToastUtils.show("You need input your account", 2);
            } else if (!addressInput.getText().toString().equals(confirmAddressInput.getText().toString())) {
                ToastUtils.show("Confirm account is not the same with account", 2);
            } else {
                submitBinding();
            }
        } else if (ret == R.id.tv_cancel) {
            // Skipped when the fragment is detached and getActivity is null.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
    
    public final void onInputChanged() {
    
    }
    
    public final void submitBinding() {
        // Visible until the callback's onFinshed hides it.
        progressBar.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        // Fixed per form: this one sends 1, the IMPS form 2 and the PayPal form 3, all to
        // GET_USER_BINDBANK.
        apiRequest.addParam("bank_type", "1");
        apiRequest.addParam("actual_name", nameInput.getText().toString());
        apiRequest.addParam("address", addressInput.getText().toString());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_BINDBANK), apiRequest, new BaseCallback() {
            @Override
            public void onError(int errorcode, String errormsg) {
                // The base handling runs before the error message is toasted.
                super.onError(errorcode, errormsg);
                ToastUtils.show(errormsg, 2);
            }
            
            @Override
            public void onFinshed() {
                progressBar.setVisibility(View.GONE);
            }
            
            @Override
            public void success(String json) {
                
                // Closes the screen when attached; otherwise only the toast is shown.
                if (UpiBindFragment.this.getActivity() != null) {
                    UpiBindFragment.this.getActivity().finish();
                }else{
                    ToastUtils.show("band success", 2);
                }
                
            }
        });
        
    }
}
