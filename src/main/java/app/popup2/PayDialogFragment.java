/*
 * Shows a purchase sheet for one product (VIP, coins or diamonds) and takes its payment either
 * through Google Play billing or through a payment link issued by the server. initViews reads the
 * product and price details from the "sp__user" preferences, fills the price views and wires the
 * channel list, which loadPayWays fills from the server. A tap on a channel row or the pay button
 * runs createPayOrder; for a GooglePlay channel that leads through startGooglePay, queryAndBuySku
 * and launchBilling, and otherwise it asks the server for a pay URL and opens it. Finished Play
 * purchases come back through onPurchasesUpdated and handlePurchase, which report them to the
 * server and then acknowledge or consume them, and a success posts an EmptyPlaceholder event that
 * onPayEvent turns into finishing the host activity. The billingReady flag is shared by the
 * connection listeners and startGooglePay, and the event subscriptions hold only between onStart
 * and onStop.
 */
package app.popup2;

import org.greenrobot.eventbus.EventBus;
import app.api.net.ApiPaths;
import app.api.net.ApiRequest;
import app.api.net.BaseCallback;
import app.api.net.ResponseParser;
import app.data.model2.AppConfig;
import app.data.model2.PayChannel;
import app.activity.stack.BaseFragment;
import app.data.cache.DeviceRegistrar;
import app.data.cache.UserCache;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.device.DeviceInfo;
import app.heartbeat.HeartbeatManager;
import app.adjust.tracking.EventTracker;
import app.ui.popup.EmptyPlaceholder;
import app.recharge.adapter.PaymentWayAdapter;
import com.base.common.event.timer.TickEvent;
import ocs.net.http.HttpUtils;
import billing.impl.AcknowledgePurchaseResponseListener;
import billing.impl.BillingClientImpl;
import billing.impl.BillingClientStateListener;
import billing.impl.BillingFlowParams;
import billing.impl.BillingResult;
import billing.impl.ConsumeParams;
import billing.impl.PurchaseQueryCallback;
import billing.impl.PurchaseRequest;
import billing.impl.PurchasesUpdatedListener;
import billing.impl.SkuDetailsParams;
import billing.impl.SkuDetailsResponseListener;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.main.PayActivity;
import com.velrodor.lulupro.popmenu.PopActivityGray;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The billing client is built with this fragment as its purchases listener in onCreate, so
 * purchase results arrive in onPurchasesUpdated, and the close and pay views report their clicks
 * to onViewClick.
 */
public class PayDialogFragment extends BaseFragment implements View.OnClickListener ,PurchasesUpdatedListener {

    /**
     * Server-side fee identifier for the product, loaded from preferences in initViews and sent as
     * fee_type_id with every pay-create request.
     */
    public String feeTypeId = "";
    public String gpId = ""; //google product Id
    /**
     * Play product type read from preferences; createPayOrder maps 2 to the "subs" SKU type and
     * every other value to "inapp".
     */
    public int gpType = 1;

    public int payType = 0; // 0-vip 1-金币 2-钻石
    public String payDesc = "";  // 价格描述
    public String payDesc2="";
    public String payPrice = "";  // 价格描述
    public String originPrice = "";  // 价格描述
    /**
     * Sent as the remark of a pay-create request for a non-Play channel; the Play-side records use
     * fixed or error remarks instead.
     */
    public String startActData;
    /**
     * Sent as from_user with every pay-create request and passed with the per-type pay event that
     * createPayOrder logs.
     */
    public String fromUser = "";
    /**
     * Tick count kept by onCountEvent; it keeps growing past 900, but the label stops updating
     * from then on.
     */
    public int countdownSeconds = 0;

    public RecyclerView recyclerView;
    public PaymentWayAdapter payWayAdapter;
    public TextView costText, giftText;
    public TextView payTipText;
    public ImageView payIcon;
    /**
     * The same list instance is handed to the adapter in initViews, so loadPayWays only has to
     * append to it and call notifyDataSetChanged. Its size also tells the delayed spinner and
     * createPayOrder whether any channel has loaded.
     */
    public ArrayList<PayChannel> payWays = new ArrayList<>();
    public ProgressBar progressBar;

    /**
     * Built in onCreate. launchBilling casts context to Activity to start the purchase flow, so
     * the fragment has to be hosted by an activity.
     */
    public BillingClientImpl billingClient;
    /**
     * Set to true after a connection reports code 0 and to false after a disconnect, from the
     * listeners in onCreate and startGooglePay; when it is false, startGooglePay connects again
     * before querying.
     */
    public boolean billingReady;

    /**
     * 使用这个属性供外部页面调用 传递参数
     *
     * @param bundle
     * @return
     */
    public static PayDialogFragment newInstance(Bundle bundle) {
        PayDialogFragment fragment = new PayDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //********************************************** override method ****************************************************

    @Override
    public void onAttachExtras(Bundle args) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_payment_info4;
    }

    @Override
    public void initViews() {
        payIcon = (ImageView) findView(R.id.img_item);

        // Every product detail comes from the "sp__user" preferences and none from the fragment
        // arguments. Strings default to empty, payType to 0 and gpType to 1, so missing keys give
        // empty texts under the payType 0 layout.
        payDesc =  HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_des","");
        payDesc2 =  HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_des2","");
        payPrice =  HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_price","");
        originPrice =  HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_price2","");
        payType =  HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getInt("_pk_pay_type",0);
        feeTypeId = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_type_id","");
        gpId = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("_pk_pay_gp_id","");
        gpType = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getInt("_pk_pay_gp_type",1);
        startActData = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("start_act_data","");
        fromUser = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE).getString("start_act_data_one","");

        payTipText = (TextView) findView(R.id.pay_tip);
        // The support link needs both the app config and the user, so the user fetch is nested
        // inside the config callback; if either call fails, the tip text keeps what the layout
        // gave it.
        AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
            @Override
            public void onSuccess(final AppConfig config) {
                UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        SpannableString spanString = new SpannableString("Customer Service");
                        // The link target is a resource format string filled with the config's
                        // customer-service value, the app version name, the device model, the user
                        // id and the nickname.
                        URLSpan span = new URLSpan(String.format(Locale.getDefault() ,
                                getResources().getString(R.string.__shiyou__s__s_id__s_name__s_),config.getCustomer_service(), DeviceInfo.getAppVersionName(),Build.MODEL, DeviceRegistrar.getInstance().getUserId(),user.getNickname()));
                        // End index 16 is the length of "Customer Service", so the whole label
                        // becomes the link; changing the label means changing this number with it.
                        spanString.setSpan(span, 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        payTipText.setText(spanString);
                        // LinkMovementMethod makes the URLSpan respond to taps; without it the
                        // span is only styled text.
                        payTipText.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    @Override
                    public void onFailure(RtmError error) {

                    }
                });
            }

            @Override
            public void onFailure(RtmError error) {
            }
        });
        progressBar = (ProgressBar) findView(R.id.progressbar);
        // The spinner appears only if no channel has arrived after 200 ms, so a fast channel
        // response never makes it flash.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(payWays.size()<=0){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        },200);
        recyclerView = (RecyclerView) findView(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // payPrice is passed to the adapter here, so the preference read above has to stay before
        // this line.
        payWayAdapter = new PaymentWayAdapter(payWays, payPrice);
        payWayAdapter.setItemClickListener(new PaymentWayAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                progressBar.setVisibility(View.VISIBLE);
                createPayOrder();
            }
        });

        recyclerView.setAdapter(payWayAdapter);
        costText = (TextView) findView(R.id.tv_cost);
        giftText = (TextView) findView(R.id.tv_gift);
        findView(R.id.img_close).setOnClickListener(this);
        findView(R.id.fl_pay).setOnClickListener(this);

        TextView tvPrice = (TextView) findView(R.id.tv_price);
        tvPrice.setText(payPrice);
        // When no second price is stored, the whole fl_origin_price frame is hidden rather than
        // left with empty text.
        if(originPrice!=null&&originPrice.length()>0){
            TextView tvPrice2 = (TextView) findView(R.id.tv_origin_price);
            tvPrice2.setText(originPrice);
        }else {
            findView(R.id.fl_origin_price).setVisibility(View.GONE);
        }
        // payDesc2 is read with an empty default, so a missing key hides the gift line.
        if (payDesc2.length() > 0) {
            giftText.setVisibility(View.VISIBLE);
            giftText.setText(payDesc2);
        } else {
            giftText.setVisibility(View.GONE);
        }
        // payType picks both the description format and the icon; a value outside 0 to 2 leaves
        // both as the layout set them.
        switch (payType) {
            case 0:
                if (payDesc != null) {
                    costText.setText(String.format(Locale.getDefault(),getResources().getString(R.string._vip__s__),payDesc));
                }
                payIcon.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_recharge_vip_new));
                break;
            case 1:
                if (payDesc != null) {
                    costText.setText(String.format(Locale.getDefault(),getResources().getString(R.string._coin__s__),payDesc));
                }
                payIcon.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_recharge_coin_new));
                break;
            case 2:
                if (payDesc != null) {
                    costText.setText(String.format(Locale.getDefault(),getResources().getString(R.string._diamond__s__),payDesc));
                }
                payIcon.setImageDrawable(HiyouApplication.getAppContext().getResources().getDrawable(R.drawable.icon_recharge_diamond_new));
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        // In initViews only img_close and fl_pay are given this fragment as their click listener.
        switch (v.getId()) {
            case R.id.img_close:
                if (getActivity() != null) {
                    // Closing goes through the activity's back handling rather than finish, so
                    // whatever back behaviour the host has still runs.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.pay_tip:
                PopActivityGray.startPopActivitySimple(getContext(), PopActivityGray.PopType.PayError);
                break;
            case R.id.fl_pay:
                // Same path as tapping a channel row: show the spinner, then create the order for
                // the selected channel.
                progressBar.setVisibility(View.VISIBLE);
                createPayOrder();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    //********************************************** local method ****************************************************
    public final void launchBilling(final SkuDetails skuDetails){
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setObfuscatedAccountId(DeviceRegistrar.getInstance().getUserId());
        builder.setSkuDetails(skuDetails);
        BillingFlowParams params = builder.build();
        // The flow's outcome arrives later in onPurchasesUpdated; this method does not wait for
        // it.
        billingClient.launchBillingFlow((Activity) context, params);
        // Once the flow is launched, a pay-create record with remark "s" is posted without a
        // callback. Any exception here, such as a selected position outside payWays, is only
        // printed and does not undo the flow already launched.
        try {
            PayChannel payWay = payWays.get(payWayAdapter.getSelectedPosition());
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.addParam("user_id",
                    DeviceRegistrar.getInstance().getUserId());
            apiRequest.addParam("fee_type_id", feeTypeId);
            apiRequest.addParam("pay_type", payWay.getName());
            apiRequest.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
            apiRequest.addParam("pay_platform_id", payWay.getPay_platform_id());
            apiRequest.addParam("remark", "s");
            apiRequest.addParam("from_user",fromUser);
            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), apiRequest, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Queries Play for the details of a single SKU of the given type and launches billing when it
     * is found. Every failure hides the spinner, shows a tip and posts a pay-create record whose
     * remark names the cause.
     */
    public final void queryAndBuySku(final String sku, final String skuType){
        List<String> skuList = new ArrayList<> ();
        skuList.add(sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                        // Code 0 with a non-null list counts as success. The list is scanned for
                        // the exact requested SKU, and only the first match launches billing.
                        if(billingResult.getResponseCode()==0&&skuDetailsList!=null){
                            boolean isFind = false;
                            for(SkuDetails skuDetails : skuDetailsList){
                                String skuId = skuDetails.getSku();
                                if(sku.equals(skuId)){//找到id
                                    launchBilling(skuDetails);
                                    isFind = true;
                                    break;
                                }
                            }
                            // No match: the spinner is hidden, a tip is shown and the failure is
                            // posted with remark errNotFindSku.
                            if(!isFind){
                                progressBar.setVisibility(View.INVISIBLE);
                                Bundle bundle = new Bundle();
                                bundle.putString("_pk_tip", "Google Payment Init Failure ,Please Open Google Store And Try Again.");
                                PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                                try {
                                    PayChannel payWay = payWays.get(payWayAdapter.getSelectedPosition());
                                    ApiRequest apiRequest = new ApiRequest();
                                    apiRequest.addParam("user_id",
                                            DeviceRegistrar.getInstance().getUserId());
                                    apiRequest.addParam("fee_type_id", feeTypeId);
                                    apiRequest.addParam("pay_type", payWay.getName());
                                    apiRequest.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
                                    apiRequest.addParam("pay_platform_id", payWay.getPay_platform_id());
                                    apiRequest.addParam("remark", "errNotFindSku");
                                    apiRequest.addParam("from_user",fromUser);
                                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), apiRequest, null);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Any other response code, or a null list, takes this path.
                            progressBar.setVisibility(View.INVISIBLE);
                            Bundle bundle = new Bundle();
                            bundle.putString("_pk_tip", "Google Payment Init Failure ,Please Open Google Store And Try Again.");
                            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                            try {
                                PayChannel payWay = payWays.get(payWayAdapter.getSelectedPosition());
                                ApiRequest apiRequest = new ApiRequest();
                                apiRequest.addParam("user_id",
                                        DeviceRegistrar.getInstance().getUserId());
                                apiRequest.addParam("fee_type_id", feeTypeId);
                                apiRequest.addParam("pay_type", payWay.getName());
                                apiRequest.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
                                apiRequest.addParam("pay_platform_id", payWay.getPay_platform_id());
                                // The remark is "err" followed by the value of
                                // billingResult.getDebugMessage(), so the server can tell the failure
                                // causes apart.
                                apiRequest.addParam("remark", "err"+billingResult.getDebugMessage());
                                apiRequest.addParam("from_user",fromUser);
                                HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), apiRequest, null);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                  });
    }

    public final void createPayOrder(){
        // An empty channel list means loadPayWays has not delivered yet, so the user gets a wait
        // tip instead of an order.
        if (payWays != null && payWays.size() > 0) {
            try {
                // The adapter's selected position indexes payWays; an index out of range throws
                // and is caught below, where it is only printed.
                PayChannel payWay = payWays.get(payWayAdapter.getSelectedPosition());
                if(payWay == null){
                    Bundle bundle = new Bundle();
                    bundle.putString("_pk_tip", "Please select a pay waye");
                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                    return;
                }
                // Logs one analytics event per product type, carrying the channel id; any other
                // payType logs nothing but still goes on to payment.
                switch (payType){
                    case 0:
                        EventTracker.getInstance().logEvent("vip_pay_type",fromUser ,""+payWay.getPay_platform_id());
                        break;
                    case 1:
                        EventTracker.getInstance().logEvent("coin_pay_type", fromUser,""+payWay.getPay_platform_id());
                        break;
                    case 2:
                        EventTracker.getInstance().logEvent("diamond_pay_type", fromUser,""+payWay.getPay_platform_id());
                        break;
                }
                progressBar.setVisibility(View.VISIBLE);
                // The platform string must equal "GooglePlay" exactly, and a null platform throws
                // into the catch. Play channels skip the server order and buy gpId directly, with
                // gpType 2 mapped to "subs" and anything else to "inapp".
                if (payWay.getPay_platform().equals("GooglePlay")) {
                    startGooglePay(gpId, gpType == 2 ? "subs" : "inapp");
                } else {
                    ApiRequest apiRequest = new ApiRequest();
                    apiRequest.addParam("user_id",
                            DeviceRegistrar.getInstance().getUserId());
                    apiRequest.addParam("fee_type_id", feeTypeId);
                    apiRequest.addParam("pay_type", payWay.getName());
                    apiRequest.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
                    apiRequest.addParam("pay_platform_id", payWay.getPay_platform_id());
                    apiRequest.addParam("remark", startActData);
                    apiRequest.addParam("from_user",fromUser);
                    // For a non-Play channel the server creates the order, and its response
                    // carries the pay URL, the order id and the open type.
                    HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), apiRequest, new BaseCallback() {
                        @Override
                        public void onError(int ret, String msg) {
                            super.onError(ret, msg);
                            // On a server error the code falls back to Play billing, taking the
                            // SKU type from payType: 0 gives "subs", any other value "inapp".
                            startGooglePay(gpId, payType == 0 ? "subs" : "inapp");
                        }

                        @Override
                        public void success(final String response) {
                            // Parsing and UI work are posted to the progress bar so they run on
                            // the main thread.
                            progressBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    String payUrl = ResponseParser.getPayUrl(response);
                                    String orderId = ResponseParser.getOrderId(response);
                                    int openType = ResponseParser.getOpenType(response);
                                    if (payUrl != null && payUrl.length() > 0) {
                                        // Open type 1 keeps the payment inside PayActivity along
                                        // with the order id; any other value hands the URL to
                                        // whichever app handles ACTION_VIEW.
                                        if (openType == 1) {
                                            PayActivity.launch(PayDialogFragment.this.getContext(), payUrl, orderId);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(payUrl);
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // A missing or empty URL counts as a failed order, and the
                                        // tip suggests another channel.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("_pk_tip", "Payment failed, try other way");
                                        PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                                    }
                                    // The spinner is hidden on both branches once the response has
                                    // been handled.
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onFinshed() {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("_pk_tip", "No Pay way selected ,wait a minite");
            PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
        }
    }

    public final void loadPayWays() {
        // Asks the server for the channels of this app's product code; within this fragment it is
        // called from onBillingRetry.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_TOOL_GETPAYTYPE), apiRequest, new BaseCallback() {
            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);
            }

            @Override
            public void success(String response) {
                ArrayList<PayChannel> payChannels = ResponseParser.getPayway(response);
                if (payChannels != null) {
                    // Results are appended, so each successful call adds its channels to those
                    // already listed. A null parse result leaves both the list and the spinner as
                    // they were.
                    payWays.addAll(payChannels);
                    payWayAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFinshed() {

            }
        });

    }


    /**
     * Called from createPayOrder for Play channels and as its fallback when the server order
     * fails.
     */
    public final void startGooglePay(final String productId, final String skuType) {
        // With a live connection the SKU is queried at once; otherwise a connection is started
        // first and the query runs from its success callback.
        if(billingReady){
            queryAndBuySku(productId,skuType);
        }else{
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onResult(final BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        // The flag is set before querying, so later taps skip the reconnect.
                        billingReady = true;
                        queryAndBuySku(productId,skuType);
                    }else{
                        // A failed connection is reported with remark "err" plus the debug
                        // message, and then the spinner and the tip are handled on the main thread
                        // through progressBar.post.
                        try{
                            PayChannel payWay = payWays.get(payWayAdapter.getSelectedPosition());
                            ApiRequest apiRequest = new ApiRequest();
                            apiRequest.addParam("user_id",
                                    DeviceRegistrar.getInstance().getUserId());
                            apiRequest.addParam("fee_type_id", feeTypeId);
                            apiRequest.addParam("pay_type", payWay.getName());
                            apiRequest.addParam("channel_code", HiyouApplication.getInstance().getProductCode());
                            apiRequest.addParam("pay_platform_id", payWay.getPay_platform_id());
                            apiRequest.addParam("remark", "err"+billingResult.getDebugMessage());
                            apiRequest.addParam("from_user",fromUser);
                            HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_PAY_CREATE), apiRequest, null);
                            progressBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.INVISIBLE);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("_pk_tip", "Google Payment Init Failure ,Please Open Google Store And Try Again.");
                                    PopActivityGray.startPopActivityWithBundle(getContext(), PopActivityGray.PopType.Tip, bundle);
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // A dropped connection clears the flag, so the next startGooglePay connects
                    // again.
                    billingReady = false;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HeartbeatManager.getInstance().resume();

        // 支付初始化
        BillingClientImpl.Builder builder = BillingClientImpl.newBuilder(context);
        // Pending purchases are enabled, so purchases that are not yet paid can also reach
        // onPurchasesUpdated.
        builder.enablePendingPurchases();
        // This fragment receives every purchase update for the client.
        builder.setListener(this);
        billingClient = builder.build();
        // The first connection starts at creation, so a later tap on pay can find billingReady
        // already true; a failure just leaves it false for startGooglePay to retry.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onResult(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    billingReady = true;
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                billingReady = false;
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // The spinner is hidden on every update, whether it succeeded or not, including a
        // cancelled flow.
        progressBar.setVisibility(View.INVISIBLE);
        // Code 0 with a list hands each purchase to handlePurchase; other codes are not acted on
        // here.
        if (billingResult.getResponseCode() == 0 && list!=null) {
            for(Purchase purchase :list){
                handlePurchase(purchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    /**
     * Only a purchase whose state is 1 and which is not yet acknowledged is handled. payType 0 goes
     * through acknowledgePurchase with purchaseListener, and every other type goes through consumeAsync
     * with ConsumeCallback. Both report the purchase data to the server before that call returns,
     * whatever its outcome.
     */
    public void handlePurchase(Purchase purchase) {
        // State 1 is PURCHASED in the billing library. A purchase that is already acknowledged is
        // skipped, so a repeated update does not report it a second time.
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                purchase.getSkus();
                //成功支付的用户才发给后台验证
                if (payType == 0 ) {
                    PurchaseRequest.Builder ackBuilder = PurchaseRequest.newBuilder();
                    ackBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    PurchaseRequest ackParams = ackBuilder.build();
                    reportPurchase(purchase.getOriginalJson());
                    billingClient.acknowledgePurchase(ackParams, purchaseListener);
                } else {
                    ConsumeParams.Builder consumeBuilder = ConsumeParams.newBuilder();
                    consumeBuilder.setPurchaseToken(purchase.getPurchaseToken());
                    ConsumeParams consumeParams = consumeBuilder.build();
                    reportPurchase(purchase.getOriginalJson());
                    billingClient.consumeAsync(consumeParams,new ConsumeCallback());
                }
            }
        } else {
            purchase.getPurchaseState();
        }
    }

    /**
     * Passed to consumeAsync in handlePurchase when payType is not 0. Code 0 posts
     * EmptyPlaceholder, which onPayEvent turns into finishing the activity while the fragment is
     * subscribed.
     */
    public class ConsumeCallback implements AcknowledgePurchaseResponseListener {

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult, String s) {
            if (billingResult.getResponseCode() == 0)  {
                //消耗成功
                EventBus.getDefault().post(new EmptyPlaceholder());
            }
        }
    }

    /**
     * Receives the acknowledge result for payType 0 purchases; on code 0 it posts the same event
     * as ConsumeCallback, so both paths end in the same finish.
     */
    public PurchaseQueryCallback purchaseListener = new PurchaseQueryCallback() {
        @Override
        public void onResult(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                EventBus.getDefault().post(new EmptyPlaceholder());
            }

        }
    };

    /**
     * Sends the purchase's original JSON with the user id to the recharge endpoint. The response
     * is ignored, so a failed report does not stop the acknowledge or consume that follows it.
     */
    public final void reportPurchase(String data){
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("user_id", DeviceRegistrar.getInstance().getUserId());
        apiRequest.addParam("purchase",data);
        HttpUtils.post(ApiPaths.getRequestUrl(ApiPaths.POST_RECHARGE_GP), apiRequest, new BaseCallback() {
            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);
            }

            @Override
            public void onFinshed() {
                super.onFinshed();
            }

            @Override
            public void success(String response) {
            }
        });
    }

    /**
     * Runs on the main thread because finish acts on the activity; once the fragment is detached,
     * getActivity is null and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(EmptyPlaceholder event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so the fragment is subscribed only while started. An
        // event posted while it is stopped is lost, and EventBus throws if register runs twice
        // without an unregister in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBillingRetry() {
        // A retry reloads the channel list from the server.
        loadPayWays();
    }
    // 倒计时 15 分钟
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountEvent(TickEvent event) {

        // Counts down 900 seconds, one per tick. After 65 ticks totalCount is 835 and the label
        // reads End: 13:55; after 115 ticks it reads End: 13:5, because minutes and seconds are
        // not zero-padded.
        int totalCount = 60*15;
        countdownSeconds++;
        // Past 900 ticks the method returns early, so the label stays at the End: 0:0 that tick
        // 900 set.
        if(countdownSeconds>totalCount){
            return;
        }else  {
            totalCount-=countdownSeconds;
        }
        TextView countTV = (TextView) findView(R.id.tv_downcount);
        countTV.setText(String.format(Locale.US ,"End: %d:%d",totalCount/60 ,totalCount%60 ));
    }
}
