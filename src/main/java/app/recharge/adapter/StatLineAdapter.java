/*
 * Renders a list of strings as HTML with one TextView per row, and serves as the horizontal inner
 * list of each NestedStatAdapter group. An image tag whose source is gold_bean becomes the bean
 * icon at its intrinsic size, and any other image source gets no drawable.
 */
package app.recharge.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.ArrayList;

/**
 * 最小的,一级
 */
public class StatLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object that NestedStatAdapter's holder clears and refills before
     * calling notifyDataSetChanged, so the field must keep pointing at that list and not be
     * reassigned.
     */
    private ArrayList<String> items;

    public StatLineAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final LineHolder lHolder = (LineHolder) holder;
        final String item = items.get(pos);
        lHolder.nameView.setText(Html.fromHtml(item, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                // If loading the icon throws, the error is printed and null is returned, and the
                // rest of the HTML text is still displayed.
                if (source.equals("gold_bean")) {
                    try {
                        drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_little_bean);  //获取资源图片
                        // Without bounds set to the intrinsic size, the drawable would have no
                        // size and would not show in the text.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return drawable;
            }
        }, null));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stat_child, parent, false));
    }

    public class LineHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public LineHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.tv_name);
        }

    }

}
