/*
 * Lets the user pick one gift receiver from the ids passed in, narrowing the list as text is typed
 * and moving the layout above the soft keyboard. Each query looks up every user's profile
 * asynchronously and swaps in the matches only when all the lookups are done. Confirm closes the
 * host and posts the chosen id as a StringHolder on EventBus, which GiftPanel receives to change
 * its receiver.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.UserProfile2;
import app.ui.binding.GiftReceiverBinding;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class UserPickFragment extends BaseFragment {
    public GiftReceiverBinding binding;
    public ArrayList<String> allUsers = new ArrayList<>();
    public ArrayList<String> filteredUsers = new ArrayList<>();
    public Gift adapter;

    @Override
    public void loadData() {
        super.loadData();

    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // filteredUsers is the list the adapter shows, while allUsers is a separate copy of every
        // id, so filtering can clear and refill the shown list without losing the full set.
        filteredUsers = arguments.getStringArrayList("start_act_data_one");
        allUsers = new ArrayList<>(filteredUsers);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.getRoot().getWindowVisibleDisplayFrame(r);
                // The keyboard height is taken as the root height minus the bottom of the visible
                // frame; e.g. a 2000 px root with the frame ending at 1200 gives 800.
                int screenHeight = binding.getRoot().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                // Only growth past the last known height is saved to preferences; a smaller
                // positive height moves the view up by the new amount, and zero or less moves it
                // back to 0. Equal heights do nothing.
                if (keypadHeight > keyboardHeight) {
                    // Keyboard is shown, record keyboard height, move the fragment up
                    HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).edit().putInt("sp__user_keyboard_height", keypadHeight).apply();
                    animateUp(keypadHeight);
                } else if (keypadHeight < keyboardHeight) {
                    if (keypadHeight > 0) {
                        // Keyboard got lower but still shows, keep the fragment above it
                        animateUp(keypadHeight);
                    } else {
                        // Keyboard is hidden, move the fragment down
                        animateReset(keyboardHeight);
                    }
                }
                keyboardHeight = keypadHeight; // Update the last known keyboard height
            }
        });
        binding.imgBack.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.etView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A one-element array, so the anonymous callbacks can count finished lookups.
                int[] ints = {0};
                ArrayList<String> children = new ArrayList<>();
                final String query = editable.toString();
                for (String uid : allUsers) {
                    UserCache.getInstance().getPersonCenterItemAsync(uid, new RtmCallback<UserProfile2>() {
                        @Override
                        public void onSuccess(UserProfile2 result) {
                            ints[0]++;
                            // The nickname matches ignoring case, while the id match is
                            // case-sensitive; an empty query matches everyone, since every string
                            // contains "". With no ids at all no callback runs and the list stays
                            // as it was.
                            if (result.getUser_info().getNickname().toLowerCase().contains(query.toLowerCase()) || uid.contains(query)) {
                                children.add(uid);
                            }
                            // The list is replaced only once every lookup has finished, and only
                            // if the text is still the one these lookups were made for.
                            if (ints[0] == allUsers.size() && query.equals(binding.etView.getText().toString())) {
                                filteredUsers.clear();
                                filteredUsers.addAll(children);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(RtmError error) {
                            // A failed lookup still counts toward the total, so the list can be
                            // replaced even when some profiles could not be loaded; that user is
                            // just left out.
                            ints[0]++;
                            if (ints[0] == allUsers.size() && query.equals(binding.etView.getText().toString())) {
                                filteredUsers.clear();
                                filteredUsers.addAll(children);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
        binding.rcView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds filteredUsers itself, so the clear-and-add in the text watcher shows
        // up after notifyDataSetChanged.
        adapter = new Gift(filteredUsers);
        binding.rcView.setAdapter(adapter);
    }

    /**
     * Starts at 0 and is updated on every layout pass, so each pass is compared with the one
     * before it.
     */
    public int keyboardHeight; // Variable to store the last known keyboard height

    // Methods to animate the fragment up or back down
    public final void animateUp(int keypadHeight) {
        // Moves the whole root up by the keyboard height over 700 ms.
        binding.getRoot().animate().y(-keypadHeight).setDuration(700).start();
    }

    public final void animateReset(int keypadHeight) {
        binding.getRoot().animate().y(0).setDuration(700).start();
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        if (view == binding.imgBack) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (view == binding.tvConfirm) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            // The activity is asked to finish before the event is posted; GiftPanel handles the
            // event on the main thread and ignores a null value.
            String value = adapter.getSelectedItem();
            EventBus.getDefault().post(new StringHolder(value));
        }
    }

    @Override
    public GiftReceiverBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return binding = GiftReceiverBinding.inflate(inflater, container, false);
    }
}
