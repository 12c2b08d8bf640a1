/*
 * Once a tapped row's user details arrive, decides whether to rebind that row or prompt for VIP,
 * using the BindCallback held by the VipCheckClickListener that started the request.
 */
package app.chat.message.adapter;

import app.rtm.RtmCallback;
import app.rtm.RtmError;

import com.velrodor.lulupro.user.User;

/**
 * Handles the user fetched after a click. A VIP user gets the row rebound; any other user leads to
 * a throttled showVipDialog.
 */
public class VipCheckCallback implements RtmCallback<User> {
        public final VipCheckClickListener clickListener;

        public VipCheckCallback(VipCheckClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onSuccess(User user) {
            // Only is_vip equal to 1 counts as VIP; 0 or any other value takes the dialog path.
            if (user.getIs_vip() == 1) {
                clickListener.bindCallback.messageAdapter.notifyItemChanged(clickListener.bindCallback.position);
            } else {
                if (MessageAdapter.getListener(clickListener.bindCallback.messageAdapter) != null) {
                    if (System.currentTimeMillis() - MessageAdapter.ViewHolder.getLastClickTime(clickListener.bindCallback.holder) > 1000) {
                        MessageAdapter.ViewHolder.setLastClickTime(clickListener.bindCallback.holder, System.currentTimeMillis());
                        MessageAdapter.getListener(clickListener.bindCallback.messageAdapter).showVipDialog();
                    }
                }
            }
        }

        /**
         * A failed lookup neither rebinds the row nor shows the dialog, and it leaves the stamp
         * untouched.
         */
        @Override
        public void onFailure(RtmError errorInfo) {
        }
    }
