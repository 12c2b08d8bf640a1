/*
 * Renders GameInfo entries as poster cells for a RecyclerView and reports taps by adapter
 * position. The list given to the constructor is kept by reference, so the owner changes it in
 * place and then calls a notify method. onBindViewHolder loads each thumb with Glide, or shows a
 * fixed drawable when there is none, and hooks the cell click to the listener set through
 * setOnItemClickListener.
 */
package app.game.list.adapter;

import com.bumptech.glide.Glide;
import app.data.model2.GameInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    /**
     * Read on every bind and by getItemCount; it is the caller's own list object, not a copy.
     */
    public ArrayList<GameInfo> games;
    /**
     * May stay null, in which case taps do nothing.
     */
    public OnItemClickListener listener;

    public GameAdapter(ArrayList<GameInfo> games) {
        this.games = games;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        GameInfo info = games.get(position);
        // Null and empty thumbs both take the placeholder branch.
        if(info.getThumb() != null && info.getThumb().length() > 0){
            Glide.with(HiyouApplication.getAppContext()).load(info.getThumb()).into(holder.poster);
        } else {
            // Clearing first cancels any load still pending from a recycled cell, which could
            // otherwise finish later and replace the drawable set on the next line.
            Glide.with(HiyouApplication.getAppContext()).clear(holder.poster);
            holder.poster.setImageResource(R.drawable.icon_coming);
        }

        // A fresh listener is set on each bind. It reports the position this cell had when bound,
        // and it reads listener at tap time, so a later setOnItemClickListener call still takes
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {

        public final ImageView poster;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.img_poster);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
