/*
 * Lists the user's friends, fetched page by page from the server, so shared text can be sent to
 * one of them in a one-to-one chat, and filters the loaded friends by nickname. initData loads
 * page 1, and the endless scroll listener asks for more pages while the search box is empty.
 * friendList holds every loaded friend and displayList what the adapter shows; each successful
 * page is appended to both. Search looks up each loaded friend's profile asynchronously and
 * replaces displayList once all answers are in and the box still holds the same text.
 */
package com.velrodor.lulupro.app.bussiness.module.channel;

import app.ui.binding.ShareBinding;
import app.ui.base.EndlessScrollListener;
import app.activity.stack.BaseActivity2;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.live.anchor.ShareUserAdapter;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.Friend;
import app.data.model2.UserProfile2;

import ocs.net.http.HttpUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.main.message.MessageActivity;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

public class ShareActivity2 extends BaseActivity2<ShareBinding> {

    /**
     * Next page to request; it rises only after a non-empty response, so an empty page leaves it
     * unchanged and the next request asks for the same page.
     */
    public int page = 1;
    public EndlessScrollListener scrollListener;
    public ShareUserAdapter friendAdapter;
    public ArrayList<Friend> friendList = new ArrayList<>();
    /**
     * Held by the adapter, so it is only changed in place.
     */
    public ArrayList<Friend> displayList = new ArrayList<>();

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        shareContent = bundle.getString("SHARE_CONTENT");
    }

    public String shareContent;
    @Override
    public void initView() {
        super.initView();

        viewBinding.navigationHeader.setOnBackClickListener(v -> finish());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int lastPosition) {

                // Loads only when lastPosition is below page + 1; with page at 3, a lastPosition
                // of 3 or less triggers a request and 4 does not.
                if (lastPosition < page + 1) {
                    reloadFriends(false);
                }
            }
        };
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerView.addOnScrollListener(scrollListener);

        friendAdapter = new ShareUserAdapter(displayList);
        friendAdapter.setOnSelectListener(selectPos -> {
            // selectPos indexes displayList, the list the adapter shows.
            Friend followedAnchor = displayList.get(selectPos);

            // The User result is unused; the lookup only has to succeed before the chat opens with
            // the friend's user_id as targetName, and on failure nothing opens.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    Intent intent = new Intent(ShareActivity2.this, MessageActivity.class);
                    intent.putExtra("chatMode", true);
                    intent.putExtra("targetName", followedAnchor.getUser_id());
                    intent.putExtra("userId", DeviceRegistrar.getInstance().getUserId());
                    intent.putExtra("messagecontent", shareContent);
                    startActivity(intent);




                }

                @Override
                public void onFailure(RtmError error) {
                }
            });
        });
        viewBinding.recyclerView.setAdapter(friendAdapter);

        viewBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The shown list is replaced once every lookup has answered
                int[] count = new int[]{0};
                ArrayList<Friend> filtedLsit = new ArrayList<>();
                // Kept as typed so it can be compared with the box's current text when answers
                // arrive; it is lowercased only for matching.
                String query = s.toString();

                // Only friends loaded so far are searched; with none loaded no lookup runs and the
                // shown list stays as it is.
                for (Friend conversation : friendList) {

                    UserCache.getInstance().getPersonCenterItemAsync(conversation.getUser_id(), new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 userProfile) {
                            count[0]++;
                            if (userProfile.getUser_info().getNickname().toLowerCase().contains(query.toLowerCase())) {
                                filtedLsit.add(conversation);
                            }
                            // The count rises on every answer, and the shown list is swapped when
                            // it equals friendList.size(), for example on the tenth answer for 10
                            // loaded friends, if the search text is still the same.
                            if (count[0] == friendList.size() && query.equals(viewBinding.searchEdit.getText().toString())) {
                                displayList.clear();
                                displayList.addAll(filtedLsit);
                                friendAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(RtmError error) {
                            // A failed profile lookup still counts toward the total so the swap is
                            // not held back, but that friend is left out.
                            count[0]++;
                            if (count[0] == friendList.size() && query.equals(viewBinding.searchEdit.getText().toString())) {
                                displayList.clear();
                                displayList.addAll(filtedLsit);
                                friendAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                }

            }
        });
    }

    @Override
    public ShareBinding getViewBinding() {
        return ShareBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        reloadFriends(true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // Paging is skipped while a search text is entered
    public final void reloadFriends(boolean showDialog) {
        // While search text is present no page is fetched, so a search result is not mixed with
        // newly loaded friends; this also blocks the initial load.
        if (viewBinding.searchEdit.getEditableText().toString().length() > 0) {
            return;
        }
        // True restarts at page 1 and resets the scroll listener's state; the flag is not used to
        // show anything here.
        if (showDialog) {
            page = 1;
            scrollListener.setState(0, true, 1);
        }
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("page", page);
        apiRequest.addParam("tab", "");
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_USER_GETFRIENDS), apiRequest, new BaseCallback() {
            @Override
            public void success(String response) {
                ArrayList<Friend> list = ResponseParser.getFriendList(response);
                // A null or empty result changes nothing, neither the lists nor the page number.
                if (list != null && list.size() > 0) {
                    // The first page clears both lists before adding, so a reload replaces the
                    // list instead of appending to it.
                    if (page == 1) {
                        friendList.clear();
                        displayList.clear();
                    }
                    friendList.addAll(list);
                    displayList.addAll(list);
                    friendAdapter.notifyDataSetChanged();
                    // Raised after a successful page; the next scroll-triggered call requests the
                    // following one.
                    page++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinshed() {
                // INVISIBLE hides the empty-state view but keeps its layout space, unlike GONE.
                viewBinding.noDataLayout.setVisibility(displayList.size() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    @Override
    public void widgetClick(View v) {

    }




}
