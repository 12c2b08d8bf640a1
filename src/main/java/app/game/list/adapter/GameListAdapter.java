/*
 * Shows games in a RecyclerView, one inflated row per GameInfo, each with a poster loaded through
 * Glide and a name label. The adapter holds the list, the selected game id and a display mode, and
 * the bind step reads all three for each row. A row click is acted on only when a listener is set
 * and that row's holder has not been clicked in the last second. It then stores the clicked game's
 * id as selected, rebinds every row so matching rows become activated, and passes the position to
 * the listener.
 */
package app.game.list.adapter;

import app.data.model2.GameInfo;
import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

/**
 * Binds GameInfo items to rows; a row is shown activated when its game id equals selectedGameId.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> {


    public ArrayList<GameInfo> games;
    public ItemClickListener listener;
    /**
     * Starts as an empty string and is the receiver of equals during binding, so a null game id
     * leaves its row inactive instead of throwing.
     */
    public String selectedGameId = "";
    /**
     * Read at bind time; a value of 1 hides the name label.
     */
    public int displayMode = 0;


    public GameListAdapter(ArrayList<GameInfo> games) {
        this.games = games;
    }

    public GameListAdapter(ArrayList<GameInfo> games, int displayMode) {
        this.games = games;
        this.displayMode = displayMode;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_game2, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {

        GameInfo game = games.get(position);

        if(displayMode == 1){
            // mode 1 hides the name label

            holder.name.setVisibility(View.GONE);


        }

        // A thumb that is null or empty takes the placeholder branch.
        if(game.getThumb() != null && game.getThumb().length() > 0)
        {
            Glide.with(HiyouApplication.getAppContext())
                    .load(game.getThumb())
                    .into(holder.poster);

        }else {
            // Clearing cancels any Glide load still pending on a recycled view, so that load
            // cannot replace the placeholder later.
            Glide.with(HiyouApplication.getAppContext()).clear(holder.poster);
            holder.poster.setImageResource(R.drawable.icon_coming);
        }

        holder.name.setText(game.getName());
        if( selectedGameId.equals(game.getGame_id()))
        {
            holder.itemView.setActivated(true);
        }else{
            holder.itemView.setActivated(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    /*Ignore clicks within one second of the last one*/
                    if (System.currentTimeMillis() - holder.lastClickTime <= 1000) return;

                    // Uses the position captured when this row was bound.
                    GameInfo clickedGame = games.get(position);
                    selectedGameId = clickedGame.getGame_id();
                    // Rebinds all rows so the previously activated row is switched off and the
                    // clicked one on.
                    GameListAdapter.this.notifyDataSetChanged();
                    // The timestamp lives on the holder, which RecyclerView reuses, so the
                    // one-second window follows the view rather than the game.
                    holder.lastClickTime = System.currentTimeMillis();
                    listener.onItemClick(position);

                }



            }
        });


    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView name;
        /**
         * Zero, so the first click on a fresh holder always passes the one-second check.
         */
        public long lastClickTime = 0;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.img_poster);
            name = itemView.findViewById(R.id.tv_name);
        }
    }


}
