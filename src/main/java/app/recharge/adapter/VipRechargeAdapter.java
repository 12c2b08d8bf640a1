/*
 * Shows VIP products as selectable RecyclerView rows with title, unit, price, an optional
 * struck-through original price, a discount label and a badge chosen by the product's sell type.
 * Selection lives in selectedPosition: a click stores it, rebinds all rows so only the chosen row
 * is activated and shows its angle image, and then reports the index to the listener unless that
 * holder was clicked within the last second. Rows of sell type 5 show a countdown layout, and each
 * bind of such a row calls onSecondaryAction. While attached, each holder recomputes its countdown
 * text on every TickEvent from the app config and the cached user.
 */
package app.recharge.adapter;

import com.base.common.event.timer.TickEvent;
import app.rtm.RtmCallback;
import app.rtm.RtmError;
import app.config.AppConfigManager;
import app.crypto.DateUtils;
import app.data.cache.UserCache;
import app.data.model2.AppConfig;
import app.data.model2.ProductItem;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipRechargeAdapter extends RecyclerView.Adapter {
    public ArrayList<ProductItem> items;
    public VipSelectionListener listener;
    /**
     * A value of -1 means no row is selected, so no row is activated or shows the angle image
     * until a click or setSelectedPosition.
     */
    public int selectedPosition = -1;

    /**
     * onItemSelected gets the clicked index, while onSecondaryAction is fired from binding each
     * sell type 5 row, so it can run many times as rows scroll back into view.
     */
    public interface VipSelectionListener {
        void onItemSelected(int position);

        void onSecondaryAction();
    }

    public VipRechargeAdapter(ArrayList<ProductItem> items) {
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The adapter is not notified here, so rows already bound keep their look until they are bound
     * again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(VipSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_vip_pop4, parent, false);
        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VipViewHolder vipViewHolder = (VipViewHolder) holder;
        ProductItem item = this.items.get(position);
        // Every optional view is reset to INVISIBLE first because holders are recycled and
        // would otherwise keep another item's badges. INVISIBLE keeps the layout space, so rows
        // stay the same size.
        int visibility = View.INVISIBLE;
        vipViewHolder.bestNormalText.setVisibility(View.INVISIBLE);
        vipViewHolder.bestOfferText.setVisibility(View.INVISIBLE);
        vipViewHolder.bestMediumText.setVisibility(View.INVISIBLE);
        vipViewHolder.bestTodayText.setVisibility(View.INVISIBLE);
        vipViewHolder.discountText.setVisibility(View.INVISIBLE);
        vipViewHolder.downcountLayout.setVisibility(View.INVISIBLE);
        vipViewHolder.discountImage.setVisibility(View.INVISIBLE);
        vipViewHolder.productName.setText(item.getTitle1());
        vipViewHolder.unitText.setText(item.getTitle2());
        vipViewHolder.priceText.setText(item.getTitle4());
        // Sell type 2 shows bestNormalText, 3 bestOfferText, 4 bestMediumText and 5 bestTodayText
        // plus the countdown layout, and any other value shows no badge.
        int sell_type = item.getSell_type();
        // the badge for the sell type is not shown on the second item
        if (sell_type != 2) {
            if (sell_type != 3) {
                if (sell_type == 4) {
                    if (position != 1) {
                        vipViewHolder.bestMediumText.setVisibility(View.VISIBLE);
                    }
                } else if (sell_type == 5) {
                    if (position != 1) {
                        vipViewHolder.bestTodayText.setVisibility(View.VISIBLE);
                    }
                    vipViewHolder.downcountLayout.setVisibility(View.VISIBLE);
                    // The field is read into a local once, so the null check and the call use the
                    // same reference.
                    VipSelectionListener listener = this.listener;
                    if (listener != null) {
                        listener.onSecondaryAction();
                    }
                }
            } else if (position != 1) {
                vipViewHolder.bestOfferText.setVisibility(View.VISIBLE);
            }
        } else if (position != 1) {
            vipViewHolder.bestNormalText.setVisibility(View.VISIBLE);
        }
        // The row at index 1 shows the discount image in place of a badge whatever its sell type,
        // so a type 5 item there shows the image and the countdown but not bestTodayText.
        if (position == 1) {
            vipViewHolder.discountImage.setVisibility(View.VISIBLE);
        }
        // subtitle type 2 strikes through the original price
        if (item.getSubtitle_type() == 2) {
            // setFlags replaces the whole flag set, so the else branch also clears a strike left
            // by a recycled holder.
            vipViewHolder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            vipViewHolder.originPriceText.getPaint().setFlags(0);
        }
        // A null or empty title3 hides the original price, while setText below still runs with
        // that value.
        if (item.getTitle3() == null || item.getTitle3().length() <= 0) {
            vipViewHolder.originPriceText.setVisibility(View.INVISIBLE);
        } else {
            vipViewHolder.originPriceText.setVisibility(View.VISIBLE);
        }
        vipViewHolder.originPriceText.setText(item.getTitle3());
        // Both the activated state and the angle image follow selectedPosition, so with -1 neither
        // appears on any row.
        vipViewHolder.itemView.setActivated(this.selectedPosition == position);
        ImageView imageAngle = vipViewHolder.angleImage;
        if (this.selectedPosition == position) {
            visibility = View.VISIBLE;
        }
        imageAngle.setVisibility(visibility);
        // Without a non-empty discount the label stays invisible from the reset above.
        if (item.getDiscount() != null && item.getDiscount().length() > 0) {
            vipViewHolder.discountText.setVisibility(View.VISIBLE);
            vipViewHolder.discountText.setText(item.getDiscount());
        }
        vipViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Rebinding every row clears the activated state of the previous selection, and
                // because this runs before the one-second check, a dropped repeat click still
                // moves the highlight.
                notifyDataSetChanged();
                if (listener != null) {
                    // ignore repeated clicks within one second
                    if (System.currentTimeMillis() - vipViewHolder.lastClickTime <= 1000L) {
                        return;
                    }
                    // lastClickTime belongs to the holder, so clicks on two different rows within
                    // one second both reach the listener.
                    vipViewHolder.lastClickTime = System.currentTimeMillis();
                    listener.onItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Each holder subscribes to EventBus while its row is attached to the window, so every shown row
     * receives CountEvent on the main thread.
     */
    public class VipViewHolder extends RecyclerView.ViewHolder {
        public ImageView angleImage;
        public TextView bestMediumText;
        public TextView bestNormalText;
        public TextView bestOfferText;
        public TextView bestTodayText;
        public TextView discountText;
        public ImageView discountImage;
        public TextView downcountText;
        public LinearLayout downcountLayout;
        public long lastClickTime;
        public TextView originPriceText;
        public TextView priceText;
        public TextView productName;
        public TextView unitText;

        public VipViewHolder(View itemView) {
            super(itemView);
            this.lastClickTime = 0L;
            this.discountImage = (ImageView) itemView.findViewById(R.id.img_discount);
            this.angleImage = (ImageView) itemView.findViewById(R.id.img_angle);
            RelativeLayout bgRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            this.productName = (TextView) itemView.findViewById(R.id.tv_product);
            this.unitText = (TextView) itemView.findViewById(R.id.tv_danwei);
            this.discountText = (TextView) itemView.findViewById(R.id.tv_discount);
            this.originPriceText = (TextView) itemView.findViewById(R.id.tv_origin_price);
            this.priceText = (TextView) itemView.findViewById(R.id.tv_price);
            this.bestOfferText = (TextView) itemView.findViewById(R.id.tv_best_offer);
            this.bestNormalText = (TextView) itemView.findViewById(R.id.tv_best_normal);
            this.bestMediumText = (TextView) itemView.findViewById(R.id.tv_best_medium);
            this.bestTodayText = (TextView) itemView.findViewById(R.id.tv_best_today);
            this.downcountLayout = (LinearLayout) itemView.findViewById(R.id.ll_downcount);
            this.downcountText = (TextView) itemView.findViewById(R.id.tv_downcount);
            // Registration follows the row's attachment, and the isRegistered check matters
            // because EventBus throws when the same subscriber is registered twice.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!EventBus.getDefault().isRegistered(VipViewHolder.this)) {
                        EventBus.getDefault().register(VipViewHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    EventBus.getDefault().unregister(VipViewHolder.this);
                }
            });
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCountEvent(TickEvent event) {
            // Each tick fetches the config and then the user asynchronously, and a failure at
            // either step leaves the countdown text as it was.
            AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                @Override
                public void onSuccess(final AppConfig config) {
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User user) {
                            // seconds left of the activity period that starts at registration
                            long leftTime = ((user.getRegister_time() + config.getActivity_time()) - DateUtils.nowMillis()) / 1000;
                            // Zero or negative time left shows 00:00:00 instead of negative
                            // fields.
                            if (leftTime > 0) {
                                // Hours are leftTime / 3600, minutes the remainder / 60 and
                                // seconds leftTime % 60, so 3725 seconds prints 01:02:05, and
                                // hours are not capped, so more than 99 hours prints three digits.
                                VipViewHolder.this.downcountText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", Long.valueOf(leftTime / 3600), Long.valueOf((leftTime - ((leftTime / 3600) * 3600)) / 60), Long.valueOf(leftTime % 60)));
                            } else {
                                VipViewHolder.this.downcountText.setText("00:00:00");
                            }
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
        }
    }
}
