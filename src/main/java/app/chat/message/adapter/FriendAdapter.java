/*
 * Binds friends into a sectioned contact list below a header that HeaderAdapter manages. For each
 * row it compares the item's sorted character with the previous item's to choose between a section
 * letter and a divider. It then loads the avatar with Glide and fills in the name, age, region and
 * VIP badge. Taps on the avatar and on the whole row go to an ItemActionListener as profile and
 * chat requests, and both share one debounce timestamp per holder.
 */
package app.chat.message.adapter;

import app.data.model2.Friend;
import app.device.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.ui.base.HeaderAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FriendAdapter extends HeaderAdapter<Friend> {


	private ItemActionListener listener;

	public FriendAdapter(ArrayList<Friend> items) {
		setItems(items);
	}

	private class FriendViewHolder extends RecyclerView.ViewHolder {

		private final TextView letterView;
		private final View dividerView;
		private final CircleImageView avatarView;
		private final ImageView vipIconView;
		private final TextView nameView;
		private final TextView ageView;
		private final TextView countryView;
		/**
		 * Both click handlers read and write this field, so a profile tap also blocks a chat tap
		 * on the same row for the next second.
		 */
		private long lastClickTime = 0;

		private FriendViewHolder(View itemView) {
			super(itemView);
			letterView = (TextView) itemView.findViewById(R.id.tv_letter);
			dividerView = itemView.findViewById(R.id.line_view);
			avatarView = (CircleImageView) itemView.findViewById(R.id.poster_image);
			vipIconView = (ImageView) itemView.findViewById(R.id.icon_vip);
			TextView messageCountView = (TextView) itemView.findViewById(R.id.tv_message_count);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			ageView = (TextView) itemView.findViewById(R.id.tv_age);
			countryView = (TextView) itemView.findViewById(R.id.tv_country);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false));
	}

	/**
	 * A row begins a new section when it is first or when its first sorted character differs from
	 * the previous item's. For items sorted A, A, B, position 1 returns true and position 2
	 * returns false.
	 */
	private boolean isSameSection(int position) {
		if (position == 0) {
			return false;
		}

		int charAt = getSortedCharAt(position);
		int preCharAt = getSortedCharAt(position - 1);

		if (charAt == preCharAt) {
			return true;
		}
		return false;
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, Friend friend) {
		FriendViewHolder viewHolder = (FriendViewHolder) holder;

		// A section start shows the letter and hides the divider, and any other row does the
		// reverse, so each row shows exactly one of the two.
		if (!isSameSection(position)) {
			viewHolder.letterView.setVisibility(View.VISIBLE);
			viewHolder.letterView.setText(friend.getSortedChar());
			viewHolder.dividerView.setVisibility(View.GONE);
		} else {
			viewHolder.letterView.setVisibility(View.GONE);
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}

		// Clears the recycled image first so the previous friend's avatar does not stay visible
		// while the new one loads behind the placeholder colour.
		viewHolder.avatarView.setImageDrawable(null);
		RequestOptions options = new RequestOptions().placeholder(R.color.c_bg_8);
		// The URL is the avatar string with the suffix that DeviceInfo returns for a 100 by 100
		// size appended.
		Glide.with(HiyouApplication.getAppContext()).load(friend.getAvatar() + DeviceInfo.getResizedImageUrl(100, 100)).apply(options).into(viewHolder.avatarView);
		// A remark name is used when it is non-null and non-empty; otherwise the nickname is
		// shown.
		viewHolder.nameView.setText(friend.getRemark_name() != null && friend.getRemark_name().length() > 0 ? friend.getRemark_name() : friend.getNickname());
		viewHolder.ageView.setText(friend.getAge());
		if (friend.getRegion() != null && friend.getRegion().length() > 0) {
			viewHolder.countryView.setText(friend.getRegion());
			viewHolder.countryView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the region's space in the layout, unlike the VIP
			// icon below.
			viewHolder.countryView.setVisibility(View.INVISIBLE);
		}
		// Only the value 1 shows the icon; any other value hides it.
		if (friend.getIs_vip() == 1) {
			viewHolder.vipIconView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.vipIconView.setVisibility(View.GONE);
		}

		viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					if (System.currentTimeMillis() - viewHolder.lastClickTime > 1000) {
						viewHolder.lastClickTime = System.currentTimeMillis();
					} else {
						return;
					}
					listener.onProfileClick(position);
				}
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					if (System.currentTimeMillis() - viewHolder.lastClickTime > 1000) {
						viewHolder.lastClickTime = System.currentTimeMillis();
					} else {
						return;
					}
					listener.onChatClick(position);
				}
			}
		});
	}

	private int getSortedCharAt(int position) {
		Friend friend = getItems().get(position);
		// Returns the code of the first character of the sorted string. An empty string would make
		// toCharArray()[0] throw ArrayIndexOutOfBoundsException.
		return friend.getSortedChar().toCharArray()[0];
	}

	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	public interface ItemActionListener {
		void onChatClick(int position);

		void onProfileClick(int position);
	}
}
