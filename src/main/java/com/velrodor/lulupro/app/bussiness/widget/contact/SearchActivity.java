/*
 * Lets the user look up another user by typed id and open the matched profile. On start the input
 * gets focus and the keyboard. The keyboard's search action sends the trimmed text to the
 * user-search endpoint, and a successful reply refills the shared users list with at most one
 * parsed user. Tapping a row or its follow button opens GarviZaActivity for that user, and the
 * cancel view closes the screen.
 */
package com.velrodor.lulupro.app.bussiness.widget.contact;

import app.activity.stack.BaseActivity2;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.contact.friends.NewFriendAdapter;
import app.contact.friends.SimpleTextWatcher;
import app.data.cache.DeviceRegistrar;
import app.crypto.KeyboardUtils;
import app.crypto.ToastUtils;
import app.data.model2.UserInfoResponse;
import ocs.net.http.HttpUtils;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.bussiness.widget.peoplecenter.GarviZaActivity;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity2 {

    private EditText searchInput;
    private TextView cancelView;
    private RecyclerView recyclerView;

    private NewFriendAdapter adapter;

    /**
     * Made VISIBLE when a reply parses to no user, and INVISIBLE, which keeps its space, when one
     * is found.
     */
    private LinearLayout noDataLayout;

    /**
     * Backs the adapter and holds zero or one result; each successful search clears and refills
     * it, and the click handlers index into it by adapter position.
     */
    private ArrayList<UserInfoResponse> users = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();

        noDataLayout = findViewById(R.id.ll_no_data);
        cancelView = findViewById(R.id.tv_cancel);
        searchInput = findViewById(R.id.et_view);
        recyclerView = findViewById(R.id.rc_view);

        adapter = new NewFriendAdapter(users);
        adapter.setListener(new NewFriendAdapter.OnFriendClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos must be a valid index into users; the checks below cover a null entry,
                // missing info or a missing id before the profile opens.
                UserInfoResponse data = users.get(pos);

                // the reserved id 10000 opens no profile
                if (data != null && data.getInfo() != null && data.getInfo().getUser_id() != null
                        && !data.getInfo().getUser_id().equals("10000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_user_id", data.getInfo().getUser_id());
                    navigateTo(GarviZaActivity.class, bundle);
                }
            }

            @Override
            public void onFollowClick(int pos) {

                // The follow button does the same as a row tap: it opens the profile page and
                // sends no request of its own.
                UserInfoResponse data = users.get(pos);

                if (data != null && data.getInfo() != null && data.getInfo().getUser_id() != null
                        && !data.getInfo().getUser_id().equals("10000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_user_id", data.getInfo().getUser_id());
                    navigateTo(GarviZaActivity.class, bundle);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // Focus is requested first, then the keyboard call runs 100 ms later on the input's
        // handler, after initView has returned.
        searchInput.postDelayed(new Runnable() {

            @Override

            public void run() {
                KeyboardUtils.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);

            }

        }, 100);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling. Input such as "  42 " is sent as "42", while blank input only
                // shows a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchInput.getText().toString().trim();

                    if (text.length() > 0) {
                        searchUsers(text);
                    } else {
                        ToastUtils.show("Please Enter an ID", Toast.LENGTH_SHORT);
                    }
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(final CharSequence inputText, int start, int before, int count) {
                if (inputText != null) {
                    inputText.length();
                }
            }
        });
        cancelView.setOnClickListener(this);
    }

    private void searchUsers(String text) {

        ApiRequest apiRequest = new ApiRequest();
        // The request carries the current user's id from DeviceRegistrar alongside the search keyword.
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("keyword", text);

        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_USER_SEARCH), apiRequest, new BaseCallback() {

            @Override
            public void onError(int errorCode, String msg) {
                // Errors go only to the base callback, so the list and the no-data view keep their
                // previous state.
                super.onError(errorCode, msg);
            }

            @Override
            public void success(String json) {

                // Old results are removed before parsing, so a reply that parses to null leaves an
                // empty list instead of the previous match.
                users.clear();
                adapter.notifyDataSetChanged();
                // The parser yields a single user or null, so the list ends with one entry or
                // none.
                UserInfoResponse userInfoResponse = ResponseParser.getSearchUser(json);
                if (userInfoResponse != null) {

                    noDataLayout.setVisibility(View.INVISIBLE);
                    users.add(userInfoResponse);
                    adapter.notifyDataSetChanged();

                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void widgetClick(View v) {

        // Only the cancel view is handled; it closes the screen.
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }
}
