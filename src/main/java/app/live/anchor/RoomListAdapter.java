/*
 * Shows the rooms of every topic in a RoomChannel as one flat RecyclerView list, with no rows for
 * the topics themselves. getItemCount sums the room counts and resolvePosition turns a flat
 * position back into a topic index and a room index, so both must walk the topics in the same
 * order. A click stores that room's id as selectedRoomId, rebinds every row so only that room is
 * drawn activated, and reports the two indices to the registered listener.
 */
package app.live.anchor;

import app.data.model2.RoomChannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {

    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        public ImageView roomIcon;
        public TextView roomName;
        /**
         * Time of the last click this holder acted on; the initial 0 lets the first click through.
         */
        public long lastClickTime = 0;

        public RoomViewHolder(View itemView) {
            super(itemView);
            roomIcon = itemView.findViewById(R.id.img);
            roomName = itemView.findViewById(R.id.tv);
        }


    }

    public RoomChannel topicGroup;
    /**
     * Room id of the current selection, compared with each room's id during binding and replaced
     * on each accepted click.
     */
    public String selectedRoomId = "";

    public Context context;
    public OnRoomSelectedListener roomSelectedListener;

    public RoomListAdapter(RoomChannel topicGroup, Context context) {
        this.topicGroup = topicGroup;
        this.context = context;
    }

    // maps a flat list position to {topic index, room index within that topic}
    public void resolvePosition(int position, int[] resultArray) {
        // Counts down by whole topics from position plus one: with topics of 2 and 3 rooms,
        // position 3 gives pos 4, then 2, then -1 at topic 1, so the room index is -1 + 3 - 1 = 1.
        // If the position lies past the last room, resultArray keeps its previous contents.
        int pos = position + 1;
        int index = -1;
        for (RoomChannel.RoomTopic topic : topicGroup.getTopics()) {
            index++;
            pos -= topic.getRooms().size();
            if (pos <= 0) {
                resultArray[0] = index;
                resultArray[1] = pos + topic.getRooms().size() - 1;
                return;
            }
        }
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_channel_room3, parent, false));
    }

    @Override
    public void onBindViewHolder(final RoomViewHolder viewHolder, final int position) {
        final int[] resultArray = new int[2];
        resolvePosition(position, resultArray);
        final RoomChannel.RoomTopic topic = topicGroup.getTopics().get(resultArray[0]);
        final RoomChannel.RoomInfo room = topic.getRooms().get(resultArray[1]);
        viewHolder.roomName.setText(room.getRoomName());
        // The icon is looked up by name at runtime, so each room id needs a drawable named
        // ic_chat_room_ followed by that id.
        int resId = context.getResources().getIdentifier("ic_chat_room_" + room.getRoomId(), "drawable", context.getPackageName());
        viewHolder.roomIcon.setImageResource(resId);
        // Both branches are needed because holders are recycled and may still carry the activated
        // state of another room.
        if (selectedRoomId.equals(room.getRoomId())) {
            viewHolder.itemView.setActivated(true);
        }
        else {
            viewHolder.itemView.setActivated(false);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomSelectedListener != null) {
                    // ignore clicks within one second of the last handled one
                    if (System.currentTimeMillis() - viewHolder.lastClickTime > 1000) {
                        RoomChannel.RoomInfo r = topic.getRooms().get(resultArray[1]);
                        selectedRoomId = r.getRoomId();
                        // Rebinds all rows so the previously selected row loses its activated
                        // state and this one gains it.
                        notifyDataSetChanged();
                        viewHolder.lastClickTime = System.currentTimeMillis();
                        roomSelectedListener.onRoomSelected(resultArray[0], resultArray[1]);
                    }
                }
            }
        });
    }

    public void setOnRoomSelectedListener(OnRoomSelectedListener listener) {
        roomSelectedListener = listener;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        for (RoomChannel.RoomTopic topic : topicGroup.getTopics()) {
            size += topic.getRooms().size();
        }
        return size;
    }

    public interface OnRoomSelectedListener {
        public void onRoomSelected(int topicIndex, int roomIndex);
    }
}
