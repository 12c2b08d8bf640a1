/*
 * Shows a list of purchasable diamond products, binding each ProductItem's texts, badges,
 * struck-through price and discount, and tracking one selected row in selectedPosition. Each bind
 * first sets every optional view to INVISIBLE and then reveals only what the item calls for, so a
 * recycled holder never keeps another row's badges. A click stores the row as selected, redraws
 * the whole list to move the activated state, and then reports the row to the listener at most
 * once per second per holder. Each view holder subscribes to EventBus while it is attached. On
 * every TickEvent it fetches the app config and the cached user to rebuild the countdown text
 * shown for sell type 5.
 */
package app.recharge.adapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;


/**
 * 钻石充值列表 Adapter
 * 包含：钻石条目的具体展示与点击交互
 */
public class DiamondRechargeAdapter extends RecyclerView.Adapter<DiamondRechargeAdapter.DiamondViewHolder> {
    /**
     * Backing list, held by reference; it is read on each bind and count, so changes to it only
     * show after a notify call.
     */
    private ArrayList<ProductItem> items;
    /**
     * Index of the activated row; -1 matches no position, so no row is activated until one is
     * clicked or set.
     */
    private int selectedPosition = -1;

    /**
     * Receives onItemSelected from clicks and onSecondaryAction from binds of sell type 5 rows;
     * when null, clicks still change the selection.
     */
    public VipRechargeAdapter.VipSelectionListener listener;

    public DiamondRechargeAdapter(ArrayList<ProductItem> items) {
        this.items = items;
    }

    public void setListener(VipRechargeAdapter.VipSelectionListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index only; the caller must notify the adapter for the activated state to be
     * redrawn.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    @NonNull
    @Override
    public DiamondViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_diamond_pop4, parent, false);
        return new DiamondViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiamondViewHolder holder, int position) {
        final int currentPos = position;
        ProductItem item = items.get(position);

        // 初始状态
        holder.bestNormalText.setVisibility(View.INVISIBLE);
        holder.bestOfferText.setVisibility(View.INVISIBLE);
        holder.bestMediumText.setVisibility(View.INVISIBLE);
        holder.bestTodayText.setVisibility(View.INVISIBLE);
        holder.discountText.setVisibility(View.INVISIBLE);
        holder.downCountLayout.setVisibility(View.INVISIBLE);
        holder.discountImage.setVisibility(View.INVISIBLE);

        holder.productText.setText(item.getTitle1());
        holder.unitText.setText(item.getTitle2());
        holder.priceText.setText(item.getTitle4());

        // 按售卖类型展示标签
        switch (item.getSell_type()) {
            // Sell types 2 to 5 each reveal one badge, except at position 1, where the badge stays
            // hidden; any other sell type shows no badge.
            case 2: {
                if (currentPos != 1) {
                    holder.bestNormalText.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 3: {
                if (currentPos != 1) {
                    holder.bestOfferText.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 4: {
                if (currentPos != 1) {
                    holder.bestMediumText.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 5: {
                if (currentPos != 1) {
                    holder.bestTodayText.setVisibility(View.VISIBLE);
                }
                // Type 5 shows the countdown row at every position, including 1. It also calls
                // onSecondaryAction on every bind of such a row, so the callback fires again each
                // time the row is rebound or scrolled back in.
                holder.downCountLayout.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onSecondaryAction();
                }

            }
            break;
        }

        // Position 1 gets the discount image whatever its sell type, in place of the badge hidden
        // above.
        if (currentPos == 1) {
            holder.discountImage.setVisibility(View.VISIBLE);
        }

        // 是否划线
        if (item.getSubtitle_type() == 2) {
            // setFlags replaces the paint's whole flag set: subtitle type 2 leaves only
            // strike-through set, and the other branch clears every flag.
            holder.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.originPriceText.getPaint().setFlags(0);
        }
        // 有文案时显示
        if (item.getTitle3() != null && item.getTitle3().length() > 0) {
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not this text
            // is shown.
            holder.originPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.originPriceText.setVisibility(View.INVISIBLE);
        }
        holder.originPriceText.setText(item.getTitle3());

        // 选中效果
        holder.itemView.setActivated(selectedPosition == currentPos);

        // 折扣描述
        if ((item.getDiscount() != null) && (item.getDiscount().length() > 0)) {
            // Shown only for a non-empty discount; otherwise it stays hidden from the reset at the
            // top of the bind.
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(item.getDiscount());
        }
        // 设置选中监听（防抖）
        holder.itemView.setOnClickListener(v -> {
            // The selection moves before the debounce check, so even a click within the one-second
            // window moves the highlight; only the listener call is held back.
            // notifyDataSetChanged rebinds every row, so the previously selected row loses its
            // activated state.
            selectedPosition = currentPos;
            notifyDataSetChanged();

            if (listener != null) {
                // clickTime starts at 0, so the first click always passes. With clicks at t and
                // t+800 ms the second returns here, while one at t+1200 ms reaches the listener.
                if ((System.currentTimeMillis() - holder.clickTime) <= 1000L) {
                    return;
                }
                holder.clickTime = System.currentTimeMillis();
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                listener.onItemSelected(currentPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder：承载钻石条目的 UI 控件
     */
    public static class DiamondViewHolder extends RecyclerView.ViewHolder {
        private ImageView discountImage;
        private TextView productText, discountText, originPriceText, priceText, unitText;
        private TextView bestOfferText, bestNormalText, bestMediumText, bestTodayText;
        private LinearLayout downCountLayout;
        private TextView downCountText;
        /**
         * Time of the last click that reached the listener; it lives on the holder, so it carries
         * over when the holder is rebound to another row.
         */
        private long clickTime = 0;

        public DiamondViewHolder(@NonNull View itemView) {
            super(itemView);
            discountImage = itemView.findViewById(R.id.img_discount);
            RelativeLayout rlBg = itemView.findViewById(R.id.rl_bg);
            productText = itemView.findViewById(R.id.tv_product);
            discountText = itemView.findViewById(R.id.tv_discount);
            originPriceText = itemView.findViewById(R.id.tv_origin_price);
            priceText = itemView.findViewById(R.id.tv_price);
            unitText = itemView.findViewById(R.id.tv_danwei);
            bestOfferText = itemView.findViewById(R.id.tv_best_offer);
            bestNormalText = itemView.findViewById(R.id.tv_best_normal);
            bestMediumText = itemView.findViewById(R.id.tv_best_medium);
            bestTodayText = itemView.findViewById(R.id.tv_best_today);
            downCountLayout = itemView.findViewById(R.id.ll_downcount);
            downCountText = itemView.findViewById(R.id.tv_downcount);
            // 注册订阅
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                // Registering on attach and unregistering on detach limits TickEvents to holders
                // on screen. The isRegistered check avoids the exception EventBus throws when the
                // same subscriber registers twice.
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!EventBus.getDefault().isRegistered(DiamondViewHolder.this)) {
                        EventBus.getDefault().register(DiamondViewHolder.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    EventBus.getDefault().unregister(DiamondViewHolder.this);
                }
            });
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
            // 解绑订阅
            EventBus.getDefault().unregister(this);
        }

        /**
         * 计时事件：刷新倒计时文本
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCountEvent(TickEvent event) {
            // Each tick starts two chained asynchronous lookups, config and then user, and only
            // the innermost callback touches the view. A failure in either is ignored, leaving the
            // previous countdown text in place. The text is written to this holder's downCountText
            // whichever row it is bound to now.
            AppConfigManager.getInstance().fetchConfig(new RtmCallback<AppConfig>() {
                @Override
                public void onSuccess(AppConfig config) {
                    UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                        @Override
                        public void onSuccess(User userFinePojo2) {
                            // The deadline is the registration time plus the activity duration
                            // from config. Both are taken in milliseconds, since the difference
                            // from DateUtils.nowMillis is divided by 1000 to get seconds.
                            long act_time = userFinePojo2.getRegister_time() + config.getActivity_time();

                            // 与服务器的时间差
                            act_time -= DateUtils.nowMillis();
                            // 与服务器校准过的 时间差(秒)
                            long dis_time = act_time / 1000L;
                            // 还没倒计时完成
                            if (dis_time > 0) {
                                // Example: dis_time 3725 gives 3725/3600 = 1 hour, (3725 -
                                // 3600)/60 = 2 minutes and 3725 % 60 = 5 seconds, shown as
                                // 01:02:05. Hours are not capped at 24, so 90000 seconds shows as
                                // 25:00:00.
                                String timeString =
                                        String.format(Locale.getDefault(), "%02d:%02d:%02d", (dis_time / 3600), ((dis_time - ((dis_time / 3600) * 3600)) / 60), (dis_time % 60));
                                downCountText.setText(timeString);
                            } else {
                                // Zero or negative remaining time shows a fixed zero clock rather
                                // than a negative value.
                                downCountText.setText("00:00:00");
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
