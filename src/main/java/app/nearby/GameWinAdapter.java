/*
 * Lists game winners as rows with an avatar and one sentence such as "****abc Wins 500 in X game".
 * The name is masked and the price is drawn in a highlight colour. Taps are passed by index to an
 * optional listener.
 */
package app.nearby;

import app.data.model2.GameWinnerInfo;
import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class GameWinAdapter extends RecyclerView.Adapter<GameWinAdapter.WinViewHolder> {

    public ArrayList<GameWinnerInfo> wins;

    public OnWinClickListener listener;

    public interface OnWinClickListener {
        void onItemClick(int position);
    }

    public GameWinAdapter(ArrayList<GameWinnerInfo> wins) {
        this.wins = wins;
    }

    public void setOnWinClickListener(OnWinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public WinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_win_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WinViewHolder holder, final int position) {

        GameWinnerInfo win = wins.get(position);

        // Loads through the application context, so the image request is not tied to the row's
        // activity.
        Glide.with(HiyouApplication.getAppContext()).load(win.getAvatar()).into(holder.avatarView);

        // Mask the name, keeping only its last three characters
        String nick = "****" + win.getName().substring(Math.max(0, win.getName().length() - 3));

        // For a name ending in "abc" and a price of "500", s is "****abc Wins 500 in ... game".
        String s = nick + " Wins " + win.getPrice() + " in " + win.getGame() + " game";
        // Its length is where the price starts. "****abc Wins " is 13 characters, so the span
        // below covers 13 to 16, which is exactly "500".
        String winsPrefix = nick + " Wins ";
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#09E4A9"));
        // Start and end come from the same strings that built s, so the coloured range stays on
        // the price only while the sentence format and this prefix are changed together.
        spannableString.setSpan(colorSpan, winsPrefix.length(), winsPrefix.length() + win.getPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.textView.setText(spannableString);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the index captured when the row was bound.
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return wins.size();

    }

    public class WinViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;
        public final TextView textView;

        public WinViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            textView = itemView.findViewById(R.id.tv);
        }
    }

}
