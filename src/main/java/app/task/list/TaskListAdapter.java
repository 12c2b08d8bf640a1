/*
 * Shows TaskItem rows in a RecyclerView, each with a title, two description lines, a progress bar,
 * HTML bonus text with inline icons and an action button. The button's enabled state depends on
 * the task's action. For check-in, dates stored in the "sp__user" preferences decide it, and the
 * first eligible bind records the start of a one-week window. Inside that window the button is
 * enabled only after an async user lookup confirms a paying user and config allows check-in.
 * Avatar-upload rows follow a user-cache flag, other actions are always enabled, and button taps
 * reach OnTaskClickListener through a one-second throttle per holder.
 */
package app.task.list;

import app.config.AppConfigManager;
import app.crypto.DateUtils;
import app.data.cache.UserCache;
import app.data.model2.TaskItem;
import app.device.DeviceInfo;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import com.velrodor.lulupro.user.User;

import java.util.ArrayList;

public class TaskListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and must be non-null, since getItemCount calls size on it.
     */
    public ArrayList<TaskItem> tasks;
    /**
     * May be null; the click handler checks it before calling.
     */
    public OnTaskClickListener taskClickListener;

    public interface OnTaskClickListener {
        void onItemClick(int position);
    }

    public TaskListAdapter(ArrayList<TaskItem> tasks) {
        this.tasks = tasks;
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        taskClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates TaskViewHolder instances.
        final TaskViewHolder holder = (TaskViewHolder) viewHolder;
        TaskItem taskItem = tasks.get(position);
        holder.getTitleView().setText(taskItem.getTitle1());
        holder.getDes1View().setText(taskItem.getTitle2());
        holder.getDes2View().setText(taskItem.getTitle3());
        // Progress is a fraction scaled to 0–100; the cast truncates, so 0.37 gives 37 and 0.999
        // gives 99.
        holder.getProgressBar().setProgress((int) (taskItem.getProgress() * 100));
        // The tag identifies which task the holder shows, so a late async result can tell whether
        // the holder was rebound to another row.
        holder.getTaskView().setTag(taskItem);
        // A switch on a String throws NullPointerException when the action is null.
        switch (taskItem.getAction()){
            case "user_check_in":
                SharedPreferences main = HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE);
                // Both values read 0 when nothing has been stored yet.
                long first_checkin_time=main.getLong("sp__user_check_in_first_date",0);
                long time=main.getLong("sp__user_check_in_date",0);
                String date = DateUtils.formatMillis(time,"yyyy.MM.dd");
                String lastDate = DateUtils.todayDotted();
                // Equal dates mean a check-in was already stored for today. A stored 0 formats to
                // a 1970-era date that never equals today, so a user who has never checked in goes
                // to the else branch.
                if (date.equals(lastDate)){
                    holder.getTaskView().setEnabled(false);
                }else{
                    // The week window starts at the first bind that finds no stored start date;
                    // apply writes the value asynchronously.
                    if (first_checkin_time==0){
                        first_checkin_time=DateUtils.nowMillis();
                        HiyouApplication.getAppContext().getSharedPreferences("sp__user", Context.MODE_PRIVATE)
                                .edit().putLong("sp__user_check_in_first_date", first_checkin_time).apply();
                    }
                    // Today's date is stored by the check-in the tap starts, so every later bind on
                    // the same day takes the disabled branch above.
                    // 1000*60*60*24*7 is 604,800,000 ms, which is within int range, so the int
                    // product does not overflow before it is compared with the long difference.
                    // Past the week, or with no config loaded, the button is disabled.
                    if (DateUtils.nowMillis()-first_checkin_time<=1000*60*60*24*7&& AppConfigManager.getInstance().getConfig()!=null){
                        //限制一周
                        holder.getTaskView().setEnabled(false);
                        // The button stays disabled until this lookup succeeds, so a slow or
                        // failing lookup leaves it off.
                        UserCache.getInstance().getUserAsync(new RtmCallback<User>() {
                            @Override
                            public void onSuccess(User user) {
                                // Enabling needs both a paying user and check-in enabled in
                                // config. Otherwise the button stays disabled.
                                if (holder.getTaskView().getTag() == taskItem && user.getIs_pay_user()==1 && AppConfigManager.getInstance().getConfig().getEnable_checkin()==1){
                                    holder.getTaskView().setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(RtmError error) {
                            }
                        });
                    }else{
                        holder.getTaskView().setEnabled(false);
                    }
                }
                break;
            case "user_upload_avatar":
                // This flag comes from a different UserCache class than the imported one,
                // referenced by its full name.
                if (app.core.base.logic.service.cache.UserCache.getInstance().needsAvatarUpload()) {
                    holder.getTaskView().setEnabled(true);
                } else {
                    holder.getTaskView().setEnabled(false);
                }
                break;
            default:
                holder.getTaskView().setEnabled(true);
                break;

        }
        // The img tags in the aware HTML are resolved by BqImageGetter; no tag handler is given.
        holder.getBonusView().setText(
                Html.fromHtml(taskItem.getAware(),
                        new BqImageGetter(),
                        null));
        // The listener is replaced on each bind and captures this bind's position.
        holder.getTaskView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (taskClickListener != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - holder.getLastClickTime() > 1000) {
                        holder.setLastClickTime(currentTime);
                        taskClickListener.onItemClick(position);
                    }
                }
            }
        });
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView des1View;
        public final TextView des2View;
        public final ProgressBar progressBar;
        public final TextView bonusView;
        public final TextView taskView;
        /**
         * Starting at 0 lets the first tap pass the one-second check.
         */
        public long lastClickTime = 0;

        public TaskViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            des1View = itemView.findViewById(R.id.tv_des1);
            des2View = itemView.findViewById(R.id.tv_des2);
            progressBar = itemView.findViewById(R.id.pb_progress);
            bonusView = itemView.findViewById(R.id.tv_bonus);
            taskView = itemView.findViewById(R.id.tv_task);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getDes1View() {
            return des1View;
        }

        public TextView getDes2View() {
            return des2View;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getBonusView() {
            return bonusView;
        }

        public TextView getTaskView() {
            return taskView;
        }

        public long getLastClickTime() {
            return lastClickTime;
        }

        public void setLastClickTime(long lastClickTime) {
            this.lastClickTime = lastClickTime;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same item_task layout, whatever the view type.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new TaskViewHolder(itemView);
    }
    /**
     * Maps an img source name to a bundled drawable with set bounds. Any other name returns null.
     */
    private class BqImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            if (source.equals("video_card")){
                try {
                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_video_card);
                    // The card icons and gold_bean are sized to 25x17 dp converted to pixels.
                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25), DeviceInfo.dpToPx(17));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (source.equals("match_card")){
                try {
                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_match_card);
                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25), DeviceInfo.dpToPx(17));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (source.equals("chat_card")){
                try {
                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_chat_card);
                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25), DeviceInfo.dpToPx(17));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (source.equals("gold_bean")){
                try {
                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_little_bean);
                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(25), DeviceInfo.dpToPx(17));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (source.equals("diamond")){
                try {
                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_home_diamond);
                    // The diamond and dollar icons keep their intrinsic size instead of a dp size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (source.equals("g_coin")){
                try {
                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.ic_gcoin);
                    // g_coin is drawn as a 28x28 dp square.
                    drawable.setBounds(0, 0, DeviceInfo.dpToPx(28), DeviceInfo.dpToPx(28));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (source.equals("dollar")){
                try {
                    drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_dollar_small);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return drawable;
        }
    }
}
