/*
 * Shows a gift-sending panel: it loads the current user's diamond balance and the gift list, lays
 * the gifts out in a paged, looping pager, and lets the user pick a receiver and a count before
 * sending. The receiver ids arrive as arguments and are shared with the horizontal receiver list,
 * so reordering them in place and notifying the adapter updates that list. Choosing another
 * receiver opens UserPickFragment, which answers through an EventBus StringHolder event rather
 * than an activity result. Sending checks the balance first and, if it suffices, returns the gift,
 * receiver and count to the host activity as result 4097.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.data.model2.GiftInfo;
import app.data.model2.UserProfile2;
import app.device.DeviceInfo;
import app.ui.binding.GiftBinding;
import com.tmall.ultraviewpager.IUltraIndicatorBuilder;
import com.tmall.ultraviewpager.UltraViewPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.chat.message.adapter.Marker2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.main.mine.RechargeDiamondActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class GiftPanel extends BaseFragment {
    public GiftBinding binding;
    public PopupWindow popup;
    /**
     * Receiver ids; the same list instance is handed to the receiver adapter, so changes made here
     * show up there after a notify.
     */
    public ArrayList<String> userNames = new ArrayList<>();
    public GiftPagerAdapter pagerHelper;
    public String selectedUser;
    /**
     * Gift count to send; it starts at 1 and is changed only by the number popup, to 1, 2, 9 or
     * 99.
     */
    public int selectedCount = 1;
    public ArrayList<GiftInfo> gifts = new ArrayList<>();
    public GiftUserAdapter2 adapter;

    @Override
    public void loadData() {
        super.loadData();
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User result) {
                showDiamonds(result);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        app.core.base.logic.service.cache.UserCache.getInstance().fetchGifts(new RtmCallback<ArrayList<GiftInfo>>() {
            @Override
            public void onSuccess(ArrayList<GiftInfo> result) {
                gifts.addAll(result);
                setupPager();
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Replaces the default empty list with the one from the bundle; initViews reads element 0
        // of it, so at least one receiver id is expected.
        this.userNames = arguments.getStringArrayList("start_act_data_one");
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.tvRecharge.setOnClickListener(this);
        binding.tvChoose.setOnClickListener(this);
        binding.llMember.setOnClickListener(this);
        binding.sendBtn.setOnClickListener(this);
        binding.llNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftPanel.this.openNumberPopup(v, 0);
            }
        });
        binding.rcView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new GiftUserAdapter2(userNames);
        binding.rcView.setAdapter(adapter);
        // Shows the first receiver's nickname and makes it the selected target straight away.
        showUser(userNames.get(0));

    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        if (view == binding.tvRecharge) {
            startActivity(getContext(), RechargeDiamondActivity.class);
        } else if (view == binding.tvChoose || view == binding.llMember) {
            //选择送礼人弹窗
            Bundle arg = new Bundle();
            // The picker gets the same key and list, so it can search the current receivers.
            arg.putStringArrayList("start_act_data_one", userNames);
            PopActivityGray.startPopActivityForResult(getContext(), null, UserPickFragment.class, arg, 2048, 0, 0);
        } else if (view == binding.sendBtn) {
            // The balance is fetched fresh on each send rather than read from the label, so the
            // check uses the cached user's current diamond count.
            UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User result) {
                    if (gifts != null && gifts.size() > 0) {
                        // Reads the index the pager adapter records on each gift click, so
                        // setupPager must have run.
                        GiftInfo giftInfo = gifts.get(pagerHelper.getSelectedIndex());
                        // The balance is compared with the gift's price; if it is lower, the
                        // recharge popup opens and nothing is returned.
                        if (result.getDiamond() < giftInfo.getPrice()) {
                            //弹出充值
                            PopActivityGray.startPopActivityForResultWithBundle(getContext(), PopActivityGray.PopType.RechargeDimond, null, 2048);
                            return;
                        }
                        if (getActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("gift", giftInfo);
                            intent.putExtra("target", selectedUser);
                            intent.putExtra("num", selectedCount);
                            // Result code 4097 carries the gift, the receiver id and the count
                            // back to the activity that opened this panel.
                            getActivity().setResult(4097, intent);
                            getActivity().onBackPressed();
                        }
                    }
                }

                @Override
                public void onFailure(RtmError error) {
                }
            });
        }
    }

    /**
     * Records the id at once and fills the nickname label later, when the profile lookup returns;
     * on failure the label keeps its previous text.
     */
    public final void showUser(String uid) {
        selectedUser = uid;
        UserCache.getInstance().getPersonCenterItemAsync(uid, new RtmCallback<UserProfile2>() {
            @Override
            public void onSuccess(UserProfile2 result) {
                binding.tvChoose.setText(result.getUser_info().getNickname());
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

    /**
     * Clears the reference after dismissing so the next openNumberPopup builds a new window and a
     * second call does nothing.
     */
    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Runs after the gifts arrive, because the pager adapter is built over the gifts list as it
     * stands then.
     */
    public final void setupPager() {
        binding.viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        pagerHelper = new GiftPagerAdapter(getContext(), gifts);
        pagerHelper.setOnGiftClickListener(new GiftPagerAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(int index) {
                // Each page shows 8 gifts, so a flat gift index maps to page index / 8 and slot
                // index % 8; e.g. index 11 is slot 3 on page 1. Every page holder that is
                // currently a child of the pager gets its slot set, and the others get -1 so that
                // only one gift looks selected.
                pagerHelper.setSelectedIndex(index);
                int childCount = binding.viewPager.getViewPager().getChildCount();
                for (int i = 0; i < childCount; i++) {
                    GiftPagerAdapter.PageHolder pageHolder = (GiftPagerAdapter.PageHolder) binding.viewPager.getViewPager().getChildAt(i).getTag();
                    if (pageHolder.position != index / 8) {
                        pageHolder.adapter.setSelectedIndex(-1);
                    } else {
                        pageHolder.adapter.setSelectedIndex(index % 8);
                    }
                }

            }
        });
        binding.viewPager.setAdapter(new UltraViewPagerAdapter(pagerHelper));
        binding.viewPager.initIndicator();
        IUltraIndicatorBuilder indicator = binding.viewPager.getIndicator();
        indicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        indicator.setFocusColor(Color.parseColor("#54ACE8"));
        indicator.setNormalColor(Color.parseColor("#CCCCCC"));
        // The indicator dot radius is 3 dp converted to pixels for the current screen density.
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        indicator.setRadius(dimension);
        indicator.setIndicatorPadding(DeviceInfo.dpToPx(8));
        binding.viewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        binding.viewPager.getIndicator().build();
        // Infinite looping is turned on after the indicator is built.
        binding.viewPager.setInfiniteLoop(true);
    }

    @Override
    public GiftBinding createBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Keeps the inflated binding in the field; the view is never attached here, whatever
        // attachToRoot says.
        return binding = GiftBinding.inflate(inflater, container, false);
    }

    public final void showDiamonds(User user) {
        // A null user leaves the diamond label unchanged.
        if (user == null)
            return;
        binding.tvDiamond.setText(String.valueOf(user.getDiamond()));
    }

    public final void openNumberPopup(View anchor, int xoff) {
        View popView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.view_gift_number, null);
        // A 63 by 145 dp focusable popup holding the 1, 2, 9 and 99 count options.
        popup = new PopupWindow(popView, DeviceInfo.dpToPx(63), DeviceInfo.dpToPx(145), true);
        popup.setTouchable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the popup clears the anchor's background; returning false lets the
                // popup handle the touch as usual.
                anchor.setBackgroundColor(Color.TRANSPARENT);
                return false;
            }
        });
        View tv1 = popView.findViewById(R.id.tv_1);
        View tv2 = popView.findViewById(R.id.tv_2);
        View tv9 = popView.findViewById(R.id.tv_9);
        View tv99 = popView.findViewById(R.id.tv_99);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option closes the popup first, then updates both the label and
                // selectedCount so that they stay in step.
                dismissPopup();
                binding.tvNum.setText("x1");
                selectedCount = 1;
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
                binding.tvNum.setText("x2");
                selectedCount = 2;
            }
        });
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
                binding.tvNum.setText("x9");
                selectedCount = 9;

            }
        });
        tv99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
                binding.tvNum.setText("x99");
                selectedCount = 99;
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(0x0));
        // Shown below the anchor, shifted 4 dp upward so that it overlaps the anchor a little.
        popup.showAsDropDown(anchor, xoff, -DeviceInfo.dpToPx(4));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and removed in onDestroy, so picker and
        // user-info events reach it even when the view is not in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEvent(StringHolder name) {
        // Only an id already in the list is accepted: it is removed, shown as the selected
        // receiver and put back at the front, so the list keeps its size and has no duplicates.
        String text = name.getValue();
        if (text != null) {
            if (userNames.remove(text)) {
                showUser(text);
                userNames.add(0, text);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 marker2) {
        // Any Marker2 event refreshes the diamond label from the user cache.
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User result) {
                showDiamonds(result);
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
    }

}
