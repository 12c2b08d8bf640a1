/*
 * Shows the avatars of StoryUnlockInfo members as rows of a header-capable RecyclerView adapter.
 * Each row inflates item_zan_people. Binding loads the member's avatar URL into the row's
 * RoundedImageView with Glide, using the application context rather than a view or activity.
 */
package app.live.anchor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

import app.data.model2.StoryUnlockInfo;
import app.ui.base.HeaderAdapter;
import com.bumptech.glide.Glide;

public class LikePeopleAdapter extends HeaderAdapter<StoryUnlockInfo.MemberBrief> {

    public LikePeopleAdapter(ArrayList<StoryUnlockInfo.MemberBrief> lists) {
        setItems(lists);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new LikePersonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zan_people, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, StoryUnlockInfo.MemberBrief item) {
        // Other holder types are left unbound.
        if (holder instanceof LikePersonViewHolder) {
            LikePersonViewHolder messageViewHolder = (LikePersonViewHolder) holder;
            Glide.with(HiyouApplication.getAppContext())
                    .load(item.getAvatar())
                    .into(messageViewHolder.avatar);
        }
    }

    private class LikePersonViewHolder extends HeaderViewHolder {
        final RoundedImageView avatar;

        LikePersonViewHolder(View parent) {
            super(parent);
            // The avatar view is looked up once per holder, from R.id.riv.
            avatar = parent.findViewById(R.id.riv);
        }
    }
}
