/*
 * A vertical RecyclerView that shows a rolling log of at most ten text entries. Callers go through
 * addInfo, which hands the message to the inner adapter. The adapter appends a LogItem to the
 * shared logs list, drops the oldest entry once ten are held, scrolls to the newest and redraws.
 * Each row is inflated from log_item_layout and shows the spannable when one is given, otherwise
 * the plain string. The item decoration pads every row above and below by a dimension read during
 * construction.
 */
package com.velrodor.lulupro.main.line;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;

import java.util.ArrayList;
import java.util.List;

public class LoggerRecyclerView extends RecyclerView {
    public LayoutInflater inflater;
    public LogAdapter adapter = new LogAdapter();
    public ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration();
    /**
     * Backing list shared by the adapter and the view; index 0 is the oldest entry and the last
     * index is the newest.
     */
    public List<LogItem> logs = new ArrayList<>();

    /**
     * Row padding in pixels for the top and bottom of each row. It stays 0 until setLayout reads
     * the dimension, and the decoration reads it each time rows are laid out.
     */
    public int itemOffset = 0;

    public LoggerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The inflater is set before the adapter is attached because onCreateViewHolder inflates rows
     * through it.
     */
    public final void init(Context context) {
        inflater = LayoutInflater.from(context);
        setAdapter(adapter);
        setLayout(context);
    }

    private void setLayout(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(layoutManager);
        this.addItemDecoration(itemDecoration);
        itemOffset = calculateItemOffset(context);
    }

    public final int calculateItemOffset(Context context) {
        // getDimension returns pixels as a float, and the cast truncates it, so 4.75 becomes 4.
        return (int) context.getResources().getDimension(R.dimen.log_item_offset);
    }

    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = itemOffset;
            outRect.bottom = itemOffset;
        }
    }

    /**
     * Always logs at INFO level. When test is non-null, the row displays it instead of msg.
     */
    public void addInfo(String msg, SpannableString test, boolean clearAll) {
        adapter.info(msg, test, clearAll);
    }

    public class LogAdapter extends RecyclerView.Adapter<LogViewHolder> {


        @Override
        public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.log_item_layout, parent, false);
            return new LogViewHolder(v);
        }

        public void info(String info, SpannableString test, boolean clearAll) {
            addEntry(LogLevel2.INFO, info, test, clearAll);
        }

        /**
         * Keeps the list capped at ten. With ten entries present, the one at index 0 is removed
         * before the new one is appended, so an 11th call leaves entries 2 through 11.
         */
        public final void addEntry(LogLevel2 level, String text, SpannableString spannable, boolean clearAll) {
            LoggerRecyclerView.LogItem item = new LoggerRecyclerView.LogItem(level, text, spannable, clearAll);

            if (logs.size() == 10) {
                logs.remove(0);
            }
            logs.add(item);

            // The last index is the entry just added. A full data-set change follows because a
            // removal and an insertion may both have happened.
            scrollToPosition(logs.size() - 1);


            this.notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(LoggerRecyclerView.LogViewHolder holder, int position) {
            LoggerRecyclerView.LogItem item = logs.get(position);
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }
    }

    public static class LogItem {
        public SpannableString spannable;
        public String text;

        public LogItem(LogLevel2 level, String text, SpannableString spannable, boolean clearAll) {
            this.text = text;
            this.spannable = spannable;
        }
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout backLayout;
        public TextView textView;

        public LogViewHolder(View itemView) {
            super(itemView);
            backLayout = itemView.findViewById(R.id.log_back);
            textView = itemView.findViewById(R.id.log_text);
        }

        /**
         * The background is reset on every bind because recycled holders may be reused for any
         * entry.
         */
        public void bind(LoggerRecyclerView.LogItem item) {

            backLayout.setBackgroundResource(R.drawable.log_bg_normal);
            // A styled spannable takes precedence; the plain text is shown only when no spannable
            // was supplied.
            if (item.spannable != null) {
                textView.setText(item.spannable);
            } else {
                textView.setText(item.text);
            }
        }
    }

    @Override
    public LogAdapter getAdapter() {
        return adapter;
    }

    public enum LogLevel2 {
        ERROR, WARN, INFO
    }
}
