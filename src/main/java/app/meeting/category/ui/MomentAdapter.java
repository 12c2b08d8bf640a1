/*
 * Binds moment entries to list rows, showing category name, title, nickname with age, a region,
 * view count, creation date, photo count and one thumbnail. The thumbnail is the moment's first
 * image, or the poster's avatar when there are no images, loaded through Glide at an 88dp square
 * size. Row clicks reach the listener set through setOnMomentClickListener as a position, with the
 * same one-second per-holder debounce as the category list. The list passed to the constructor is
 * read directly on every bind and count.
 */
package app.meeting.category.ui;

import app.crypto.DateUtils;
import app.data.model2.MomentInfo;
import app.device.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rishabhharit.roundedimageview.RoundedImageView;
import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;
import java.util.Locale;

public class MomentAdapter extends RecyclerView.Adapter<MomentAdapter.MomentViewHolder> {

    public OnMomentClickListener clickListener;
    /**
     * Shared with the owning fragment, which appends to it and then sends the matching notify
     * calls.
     */
    public ArrayList<MomentInfo> moments;

    public MomentAdapter(Context context, ArrayList<MomentInfo> moments) {
        this.moments = moments;
    }

    public static class MomentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Millisecond time of the last accepted click on this holder; 0 lets the first click
         * through.
         */
        public long lastClickTime = 0;

        public TextView nicknameView;
        public TextView dateView;
        public TextView viewsView;
        public RoundedImageView avatarView;
        public TextView topicView;
        public TextView infoView;
        public TextView regionView;
        public TextView photoCountView;

        public MomentViewHolder(View itemView) {
            super(itemView);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_make_friends);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            viewsView = (TextView) itemView.findViewById(R.id.tv_view);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.riv);
            topicView = (TextView) itemView.findViewById(R.id.tv_topic);
            infoView = (TextView) itemView.findViewById(R.id.tv_info);
            regionView = (TextView) itemView.findViewById(R.id.tv_region);
            photoCountView = (TextView) itemView.findViewById(R.id.tv_photo);
        }
    }

    @Override
    public void onBindViewHolder(MomentViewHolder holder, int position) {
        MomentInfo moment = moments.get(position);
        holder.nicknameView.setText(moment.getCategory_name());
        holder.topicView.setText(moment.getTitle());
        // Nickname and age are joined by two spaces, for example "nick  25"; Locale.US keeps the
        // digits ASCII.
        holder.infoView.setText(String.format(Locale.US, "%s  %d",
                moment.getNickname(), moment.getAge()));
        // Region falls back from area to country to country code; a null or empty value moves on
        // to the next. When none is set the view is made INVISIBLE, so it keeps its space in the
        // layout.
        if (moment.getArea() != null && moment.getArea().length() > 0) {
            holder.regionView.setText(moment.getArea());
            holder.regionView.setVisibility(View.VISIBLE);
        } else if (moment.getCountry() != null && moment.getCountry().length() > 0) {
            holder.regionView.setText(moment.getCountry());
            holder.regionView.setVisibility(View.VISIBLE);
        } else if (moment.getCountry_code() != null && moment.getCountry_code().length() > 0) {
            holder.regionView.setText(moment.getCountry_code());
            holder.regionView.setVisibility(View.VISIBLE);
        } else {
            holder.regionView.setVisibility(View.INVISIBLE);
        }
        holder.viewsView.setText(String.format(Locale.US, "%d", moment.getViews()));

        // create_at is multiplied by 1000 to turn seconds into milliseconds; the long literal
        // makes the product long, so large values cannot overflow int.
        holder.dateView.setText(DateUtils.formatMillis(
                moment.getCreate_at() * 1000L, "yyyy/MM/dd"));
        // getImages() must be non-null here; an empty list shows "0" and selects the avatar below.
        holder.photoCountView.setText("" + moment.getImages().size());

        // first image if any, otherwise the avatar
        RequestOptions opt;
        RequestManager req;
        String url;
        // Both branches use the same high priority and placeholder color; only the source URL
        // differs.
        if (moment.getImages().size() > 0) {
            opt = new RequestOptions().priority(Priority.HIGH).placeholder(R.color.c_bg_8);
            // Glide is given the application context, so the load is not tied to an activity or
            // fragment lifecycle.
            req = Glide.with(HiyouApplication.getAppContext());
            url = moment.getImages().get(0).getUrl();
        } else {
            opt = new RequestOptions().priority(Priority.HIGH).placeholder(R.color.c_bg_8);
            req = Glide.with(HiyouApplication.getAppContext());
            url = moment.getAvatar_origin();
        }
        // A size suffix for 88dp by 88dp, converted to pixels for this device, is appended to the
        // URL before loading into the rounded image view.
        req.load(url
                + DeviceInfo.getSizeSuffix(
                        DeviceInfo.dip2px(88.0F),
                        DeviceInfo.dip2px(88.0F)))
                .apply(opt).into(holder.avatarView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Taps within 1000 ms of the last accepted one are dropped; for example, 600
                    // ms later is ignored and 1200 ms later is passed on.
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) {
                        //防止重复点击
                        return;
                    }
                    holder.lastClickTime = System.currentTimeMillis();

                    // The position is the one captured when this row was bound.
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public MomentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself.
        return new MomentViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_meeting_content, parent, false));
    }

    public void setOnMomentClickListener(OnMomentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }

    public interface OnMomentClickListener {

        void onItemClick(int position);
    }
}
