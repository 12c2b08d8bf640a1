/*
 * Collects a name, an account, the account typed a second time and a bank code, checks them when
 * the add button is pressed, and posts them to the bind endpoint. initViews looks up the views
 * from the layout named by getLayoutId, makes the fragment the click listener and attaches a text
 * watcher to each input. The fields stay null until initViews runs, so clicks and submitBinding
 * depend on it having run first. onViewClick validates the inputs in order and calls submitBinding
 * only when all of them pass. submitBinding shows the progress bar and sends the request, and its
 * callback hides the bar in onFinshed and closes the host activity on success.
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

public class ImpsBindFragment extends BaseFragment {
    
    /**
     * Filled by initViews; null before it runs.
     */
    public EditText nameInput;
    public EditText addressInput;
    /**
     * Only compared against addressInput; its text is never sent.
     */
    public EditText confirmAddressInput;
    public EditText bankCodeInput;
    public TextView cancelButton;
    public TextView addButton;
    public ProgressBar progressBar;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_myaccount_imps;
    }
    
    @Override
    public void initViews() {
        nameInput = (EditText) findView(R.id.et_name);
        addressInput = (EditText) findView(R.id.et_address);
        confirmAddressInput = (EditText) findView(R.id.et_confirm_address);
        bankCodeInput = (EditText) findView(R.id.et_bank_code);
        progressBar = (ProgressBar) findView(R.id.progress_bar);
        addButton = (TextView) findView(R.id.tv_add);
        cancelButton = (TextView) findView(R.id.tv_cancel);
        
        // The fragment itself is the click listener for both buttons, and onViewClick tells them
        // apart by view id.
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        // Every edit in any of the four inputs calls onInputChanged, whose body is empty.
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
        
        bankCodeInput.addTextChangedListener(new SimpleTextWatcher() {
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
        
        // The clicked view's id picks the action; ids other than add and cancel do nothing.
        int ret = v.getId();
        if (ret == R.id.tv_add) {
            // Checks run in order and stop at the first failure, showing one toast. A length check
            // rejects only an empty field, so a field of spaces passes.
            if (nameInput.getText().toString().length() <= 0) {
                ToastUtils.show("You need input your name", 2);
            } else if (addressInput.getText().toString().length() <= 0) {
                ToastUtils.show("You need input your account", 2);
            } else if (!addressInput.getText().toString().equals(confirmAddressInput.getText().toString())) {
                ToastUtils.show("Confirm account is not the same with account", 2);
            } else if (bankCodeInput.getText().toString().length() <= 0) {
                ToastUtils.show("You need input your bank code", 2);
            } else {
                submitBinding();
            }
        } else if (ret == R.id.tv_cancel) {
            // getActivity returns null when the fragment is detached, so finish is skipped then.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
    
    public final void onInputChanged() {
        
    }
    
    public final void submitBinding() {
        // The bar stays visible until the callback's onFinshed hides it.
        progressBar.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest();
        // user_id comes from the DeviceRegistrar singleton. bank_type is fixed at 2 for this form,
        // while the UPI and PayPal forms send 1 and 3 to the same endpoint.
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("bank_type", "2");
        apiRequest.addParam("actual_name", nameInput.getText().toString());
        // Only the first account field is sent; the confirmation serves just for the check.
        apiRequest.addParam("address", addressInput.getText().toString());
        apiRequest.addParam("bank_code", bankCodeInput.getText().toString());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_BINDBANK), apiRequest, new BaseCallback() {
            @Override
            public void onError(int errorcode, String errormsg) {
                // The base handler runs first, then the server's error message is shown as a
                // toast.
                super.onError(errorcode, errormsg);
                ToastUtils.show(errormsg, 2);
            }
            
            @Override
            public void onFinshed() {
                progressBar.setVisibility(View.GONE);
            }
            
            @Override
            public void success(String json) {
                
                // With an attached activity the screen closes without a toast; the toast is shown
                // only when getActivity is null.
                if (ImpsBindFragment.this.getActivity() != null) {
                    ImpsBindFragment.this.getActivity().finish();
                }else{
                    ToastUtils.show("band success", 2);
                }
                
            }
        });
        
    }
}
