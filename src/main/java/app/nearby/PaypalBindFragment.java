/*
 * Collects a single entry for a binding and posts it, with bank_type 3, to the same bind endpoint
 * the other binding forms use. initViews must run first: it finds the views, adds the text
 * watcher, registers the fragment as click listener for the add button and writes the fee
 * description text. onViewClick reacts only to the add button. It rejects an empty entry and
 * otherwise calls submitBinding, whose callback hides the progress bar in onFinshed, toasts server
 * errors and closes the host activity on success.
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

public class PaypalBindFragment extends BaseFragment {
    
    /**
     * The only input; its text is sent as actual_name, and the empty-check toast refers to it as
     * the account.
     */
    public EditText nameInput;
    public TextView addButton;
    public ProgressBar progressBar;
    public TextView descriptionText;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_myaccount_paypal;
    }
    
    @Override
    public void initViews() {
        nameInput = (EditText) findView(R.id.et_name);
        nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit calls onInputChanged, whose body is empty.
                onInputChanged();
            }
        });
        addButton = (TextView) findView(R.id.tv_add);
        addButton.setOnClickListener(this);
        
        descriptionText = (TextView) findView(R.id.tv_des);
        // The description is set in code, replacing whatever text the layout gives the view.
        descriptionText.setText("2.Fee for per transaction:\n" +
                "When withdrawal amount is<$50,4.4% of the withdrawal amount + $0.3 will be deducted as fee.");
        progressBar = (ProgressBar) findView(R.id.progress_bar);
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
        // This form has no cancel button, so the add button is the only id handled.
        if (ret == R.id.tv_add) {
            // Only an empty entry is rejected; any non-empty text, spaces included, goes to
            // submitBinding.
            if (nameInput.getText().toString().length() <= 0) {
                ToastUtils.show("You need input your account", 2);
            } else {
                submitBinding();
            }
        }
    }
    
    public final void onInputChanged() {
    
    }
    
    public final void submitBinding() {
        // The bar stays visible until the callback's onFinshed hides it.
        progressBar.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest();
        // Unlike the UPI and IMPS forms, no address or bank_code parameter is added.
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("bank_type", "3");
        apiRequest.addParam("actual_name", nameInput.getText().toString());

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_BINDBANK), apiRequest, new BaseCallback() {
            @Override
            public void onError(int errorcode, String errormsg) {
                super.onError(errorcode, errormsg);
                ToastUtils.show(errormsg, 2);
            }
            
            @Override
            public void onFinshed() {
                progressBar.setVisibility(View.GONE);
            }
            
            @Override
            public void success(String json) {
                
                // The screen closes when attached; the toast appears only when getActivity is
                // null.
                if (PaypalBindFragment.this.getActivity() != null) {
                    PaypalBindFragment.this.getActivity().finish();
                }else{
                    ToastUtils.show("band success", 2);
                }
                
            }
        });
        
    }
}
