/*
 * Shows the details of one recharge order received as a serializable PayOrder and lets the user
 * email feedback that quotes its order number. readArguments stores the order, initView looks up
 * the cells, and initData fills them, so initData needs both earlier steps to have run. A status
 * of 2 marks the state icon activated, hides the state row and shows the trade number; any other
 * status does the opposite.
 */
package com.velrodor.lulupro.main.nearby;

import app.activity.stack.BaseActivity2;
import app.data.model2.PayOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.base.widget.TableViewCell;
import com.velrodor.lulupro.widget.Navigationbar;

import java.util.Locale;

public class MyOrderDetailActivity extends BaseActivity2 {

    public Navigationbar navigationBar;

    public LinearLayout stateLayout;
    public ImageView stateIcon;

    public TableViewCell paymentAmountCell;
    public TableViewCell paymentMethodCell;

    public TableViewCell creationTimeCell;
    public TableViewCell orderNumberCell;
    public TableViewCell tradeNumberCell;
    public TextView feedbackView;

    /**
     * Null when the extra is absent. initData and getOrderNo both check for that before reading
     * it.
     */
    public PayOrder order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public void initData() {
        // With no order, every cell keeps whatever its layout shows.
        if (order != null) {
            stateIcon.setActivated(order.getStatus() == 2);
            // The two visibility lines are complementary: when status is 2 only the trade number
            // row shows, and otherwise only the state row shows.
            stateLayout.setVisibility(order.getStatus() == 2 ? View.GONE : View.VISIBLE);
            tradeNumberCell.setVisibility(order.getStatus() == 2 ? View.VISIBLE:View.GONE);
            // Amount then currency, separated by a space. For example, a price of "9.99" and a
            // currency of "USD" give "9.99 USD".
            paymentAmountCell.setSubTitle(String.format(Locale.US, "%s %s", order.getPrice(), order.getCurrency()));
            paymentMethodCell.setSubTitle(order.getPay_platform());
            creationTimeCell.setSubTitle(order.getCreate_time3());
            tradeNumberCell.setSubTitle(order.getTrade_no());
            orderNumberCell.setSubTitle(order.getOrder_no());
        }
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The cast expects the PayOrder that MyOrderActivity put under this key.
        order = (PayOrder) bundle.getSerializable("start_act_data_one");
    }

    @Override
    public void initView() {
        super.initView();
        navigationBar = findViewById(R.id.navigation_header_container);
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateLayout = findViewById(R.id.ll_state);
        stateIcon = findViewById(R.id.img_state);
        TextView stateText = findViewById(R.id.tv_state);

        paymentAmountCell = findViewById(R.id.cell_payment_amount);
        paymentMethodCell = findViewById(R.id.cell_payment_method);
        creationTimeCell = findViewById(R.id.cell_creation_time);
        orderNumberCell = findViewById(R.id.cell_order_number);
        tradeNumberCell = findViewById(R.id.cell_trade_number);
        feedbackView = findViewById(R.id.tv_feedback);

        // The feedback text is handled by id in widgetClick.
        feedbackView.setOnClickListener(this);
    }

    /**
     * Returns an empty string rather than null, so with no order the mail body becomes just
     * "OrderNo:".
     */
    public final String getOrderNo() {
        if (order != null) {
            return order.getOrder_no();
        }
        return "";
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback:
                // Any exception raised while building or launching the mail intent is caught and
                // ignored, leaving the user on this screen.
                try {
                    String[] TO = {"feedback@support.example"};
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type steers the chooser toward apps that send email.
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_CC, TO);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Order Feedback");
                    // The body carries the order number so the feedback can be matched to this
                    // order.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "OrderNo:" + getOrderNo());
                    startActivity(Intent.createChooser(emailIntent, "Send email to the developer"));
                } catch (Exception e) {

                }
                break;


        }
    }
}
