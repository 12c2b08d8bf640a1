/*
 * Lets the user pick a gift from a four-column grid and shows the diamond balance. loadData
 * fetches the gift catalogue and the current user; GiftAdapter reports taps into selectedIndex.
 * Pressing tv_add loads the user again and compares the balance with the chosen gift's price. If
 * the balance is too low, it opens a recharge popup; otherwise it returns the gift to the host
 * activity as a result and goes back. From onCreate to onDestroy the fragment listens on EventBus,
 * and a Marker2 event refreshes the shown balance.
 */
package app.popup2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import app.activity.stack.BaseFragment;
import app.chat.message.adapter.Marker2;
import app.data.model2.GiftInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class GiftPopFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public TextView coinText, addButton;
    /**
     * Starts at 0, so the first gift is used if nothing was tapped.
     */
    public int selectedIndex = 0;

    public ArrayList<GiftInfo>gifts = new ArrayList<>();

    public GiftAdapter giftAdapter;

    /**
     * Arguments handed in through setPageArgs and forwarded unchanged to the recharge popup.
     */
    public Bundle pageArgs;

    public static GiftPopFragment newInstance(Bundle args){
        GiftPopFragment fragment = new GiftPopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        loadGifts();

        app.data.cache.UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User object) {
                showCoins(object);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });
    }

    @Override
    public void setPageArgs(Bundle pageArgs) {
        this.pageArgs = pageArgs;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_gift;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rc_view);
        coinText = (TextView) findView(R.id.tv_coin_number);

        addButton = (TextView) findView(R.id.tv_add);
        // The fragment itself is the click listener; the add button's clicks are handled in
        // onViewClick.
        addButton.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);


        giftAdapter = new GiftAdapter(gifts);
        giftAdapter.setOnGiftSelectedListener(new GiftAdapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(int index) {
               selectedIndex = index;
            }
        });
        recyclerView.setAdapter(giftAdapter);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_add){

            app.data.cache.UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                @Override
                public void onSuccess(User object) {
                    // With no gifts loaded the tap does nothing, which also keeps
                    // gifts.get(selectedIndex) from running on an empty list.
                    if (gifts != null && gifts.size() > 0){
                        GiftInfo giftInfo = gifts.get(selectedIndex);
                        // A balance equal to the price passes: 100 diamonds buys a 100-price gift,
                        // while 50 opens the recharge popup with request code 2048 and returns no
                        // gift.
                        if(object.getDiamond() < giftInfo.getPrice()){
                            PopActivityGray.startPopActivityForResultWithBundle(getContext(), PopActivityGray.PopType.RechargeDimond, pageArgs, 2048);
                            return;
                        }
                        if (getActivity() != null){
                            Intent intent = new Intent();
                            // The GiftInfo rides on the result Intent as an extra, so putExtra
                            // must accept its type, which makes it Serializable or Parcelable.
                            intent.putExtra("gift", giftInfo);
                            // Result code 4097 carries the chosen gift. onBackPressed then closes
                            // the screen so the caller receives it.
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

    public void loadGifts(){
       // The catalogue comes from a different UserCache class than the one that supplies the user.
       app.core.base.logic.service.cache.UserCache.getInstance().fetchGifts(new RtmCallback<ArrayList<GiftInfo>>() {
           @Override
           public void onSuccess(ArrayList<GiftInfo> object) {
               // A null or empty catalogue leaves the grid as it is; otherwise items are appended
               // to gifts.
               if (object != null && object.size() > 0){
                   gifts.addAll(object);
                   giftAdapter.notifyDataSetChanged();
               }
           }

           @Override
           public void onFailure(RtmError error) {

           }
       });
    }

    public final void showCoins(User object){
        // A null user leaves the previous balance shown.
        if (object == null)
            return;
        coinText.setText(String.valueOf(object.getDiamond()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(Marker2 event) {
        app.data.cache.UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User object) {
                showCoins(object);
            }

            @Override
            public void onFailure(RtmError error) {

            }
        });

    }


}
