/*
 * Shows the list of payment channels for a stored recharge price and starts payment through the
 * channel the user picks. initView reads the price and wires the adapter to the shared payWays
 * list, and initData then fetches the channels for the current user into that list. A selection in
 * the adapter calls submitPay, which posts an order request and opens PayActivity with the
 * returned pay URL and order id. While the fragment is started it listens on the default EventBus,
 * and an EmptyPlaceholder event finishes the host activity.
 */
package app.popup2;

import app.activity.stack.BaseFragment;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.data.model2.PayChannel;
import app.heartbeat.HeartbeatManager;
import app.recharge.adapter.PaymentWayAdapter2;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.ui.popup.EmptyPlaceholder;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.main.PayActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ocs.net.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentInfoFragment extends BaseFragment implements View.OnClickListener {
    public ProgressBar progressBar;
    /**
     * Starts empty and is replaced in initView by the stored price, which is sent unchanged as
     * recharge_amount.
     */
    public String price = "";
    public RecyclerView recyclerView;
 public    PaymentWayAdapter2 adapter;
 /**
  * The same list instance is handed to the adapter, so appending to it and calling
  * notifyDataSetChanged is all that is needed to refresh the rows.
  */
 public     ArrayList<PayChannel> payWays = new ArrayList<>();

    public static PaymentInfoFragment newInstance(Bundle bundle) {
        PaymentInfoFragment loginFragment = new PaymentInfoFragment();
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    @Override
    public void initData() {
         loadPayWays();
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_payment_info3;
    }

    @Override
    public void initView() {
        // The key falls back to "", so a missing price reaches both the adapter and the order
        // request as an empty string.
        price = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_price", "");
       progressBar = (ProgressBar) findView(R.id.progressbar);
        // The spinner appears only if the channels are still missing after 200 ms, so a fast
        // response never flashes it.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (payWays.size()<=0){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        },200);
      recyclerView = (RecyclerView) findView(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
      adapter = new PaymentWayAdapter2(payWays,price);
        // Picking a row shows the spinner at once and starts the order request for the adapter's
        // selected position.
        adapter.setListener(new PaymentWayAdapter2.PaymentSelectionListener() {
            @Override
            public void onItemSelected(int position) {
                progressBar.setVisibility(View.VISIBLE);

                submitPay();
            }
        });
        recyclerView.setAdapter(adapter);

        TextView tvGift = (TextView) findView(R.id.tv_gift);

        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.img_close){
            if (getActivity()!=null){
                getActivity().onBackPressed();
            }
        }

    }
    /**
     * Resolves the user asynchronously first, because the channel request needs its user_id;
     * nothing happens if that lookup fails.
     */
    public final void loadPayWays() {
        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
            @Override
            public void onSuccess(User value) {

                ApiRequest request = new ApiRequest();
                request.addParam("user_id", value.getUser_id());

                request.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.GET_GAME_PAYMENT), request, new BaseCallback() {
                    @Override
                    public void onError(int code, String errorMessage) {
                        super.onError(code, errorMessage);

                    }

                    @Override
                    public void success(String content) {


                        // New channels are appended rather than swapped in, so each successful
                        // call adds to whatever is already listed; a null parse result leaves the
                        // list and the spinner as they were.
                        ArrayList<PayChannel> ways =  ResponseParser.getPayway(content);
                        if (ways!=null){
                            payWays.addAll(ways);
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.INVISIBLE);
                        }



                    }

                    @Override
                    public void onFinshed() {

                    }
                });
            }

            @Override
            public void onFailure(RtmError errorInfo) {

            }
        });
    }

    /**
     * Runs only once channels exist; with an empty list it shows a tip instead. Any exception
     * thrown while building or sending the request is caught and only logged.
     */
    public final void submitPay(){

        if (payWays!=null&&payWays.size()>0){
            try{

                // The adapter's selected position indexes payWays directly; an index outside the
                // list throws and falls into the catch below.
                PayChannel way = payWays.get(adapter.getSelectedPosition());
                if (way==null){
                    Bundle args = new Bundle();
                    args.putString("_pk_tip", "Please select a pay waye");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);
                ApiRequest request = new ApiRequest();
                // The user id comes from DeviceRegistrar here, not from the asynchronous user
                // lookup that loadPayWays uses.
                request.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
                request.addParam("fee_type_id", "60"); // fixed
                request.addParam("pay_type", "1");// fixed
                request.addParam("channel_code",HiyouApplication.getInstance().getProductCode());
                // The channel's platform id is boxed with Integer.valueOf before it is added to
                // the request.
                request.addParam("pay_platform_id", Integer.valueOf(way.getPay_platform_id()));
                request.addParam("recharge_amount", price);
                request.addParam("remark", "");

                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), request, new BaseCallback() {
                    @Override
                    public void success(String content) {
                        // The response is handled through progressBar.post, so the launch, the tip
                        // and the spinner change all run on the UI thread.
                        progressBar.post(new Runnable() {
                            @Override
                            public void run() {

                                String payUrl =    ResponseParser.getPayUrl(content);
                                String orderId = ResponseParser.getOrderId(content);

                                // A null or empty pay URL counts as a failed order and shows a tip
                                // instead of opening the pay screen.
                                if (payUrl!=null&&payUrl.length()>0) {
                                    PayActivity.launch(getContext(), payUrl,orderId);
                                } else {
                                    Bundle args = new Bundle();
                                    args.putString("_pk_tip", "Payment failed, try other way");
                                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
                                }
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });

                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        super.onError(code, errorMessage);
                        // On error the spinner is hidden on the UI thread the same way, and no tip
                        // is shown.
                        progressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        });

                    }

                    @Override
                    public void onFinshed() {

                    }
                });
            }catch (Exception e){ e.printStackTrace();}
        }else {
            Bundle args = new Bundle();
            args.putString("_pk_tip", "No Pay way selected ,wait a minite");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, args);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resumes the heartbeat as soon as the fragment is created.
        HeartbeatManager.getInstance().resume();
    }

    /**
     * Delivered on the main thread, but only between onStart and onStop, because registration is
     * tied to those two callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(EmptyPlaceholder event) {
        if (getActivity()!=null){
            getActivity().finish();
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so each start registers once and
        // each stop removes it.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
