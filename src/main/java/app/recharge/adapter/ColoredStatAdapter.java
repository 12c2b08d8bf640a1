/*
 * Binds a flat list of name/value rows into a RecyclerView and alternates two background and text
 * color schemes by row parity. The value is parsed as HTML, and an image tag whose source is
 * gold_bean is drawn inline as the bean icon; any other image source gets a null drawable. Each
 * inflated row has a holder that keeps the two TextViews it finds, so the views are looked up only
 * once per row.
 */
package app.recharge.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;
import app.data.model2.ResponseParserBase;

import java.util.ArrayList;

/**
 * 一级的, 带颜色的
 */
public class ColoredStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; after changing this list the caller must notify this adapter.
     */
    private ArrayList<ResponseParserBase> items;

    public ColoredStatAdapter(ArrayList<ResponseParserBase> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final ColoredRowHolder rHolder = (ColoredRowHolder) holder;
        final ResponseParserBase item = items.get(pos);
        // Colors are set in both branches on every bind because a recycled holder keeps the
        // previous row's colors; position 0 takes the else branch, so rows 0, 2, 4 share one
        // scheme and rows 1, 3, 5 the other.
        if (pos % 2 == 1) {
            rHolder.valView.setBackgroundColor(Color.parseColor("#ffffff"));
            rHolder.valView.setTextColor(Color.parseColor("#C06FFF"));

            rHolder.nameView.setBackgroundColor(Color.parseColor("#ffffff"));
            rHolder.nameView.setTextColor(Color.parseColor("#C06FFF"));
        } else {
            rHolder.valView.setBackgroundColor(Color.parseColor("#EDD6FF"));
            rHolder.valView.setTextColor(Color.parseColor("#ffffff"));

            rHolder.nameView.setBackgroundColor(Color.parseColor("#EDD6FF"));
            rHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
        }

        rHolder.nameView.setText(item.getName());

        rHolder.valView.setText(Html.fromHtml(item.getVal(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                // The source attribute is compared with a fixed name; if loading the icon throws,
                // the error is printed and null is returned, so the rest of the text still
                // renders.
                if (source.equals("gold_bean")) {
                    try {
                        drawable = HiyouApplication.getInstance().getResources().getDrawable(R.drawable.icon_little_bean);  //获取资源图片
                        // Bounds set to the intrinsic size are needed because a drawable with
                        // empty bounds is drawn with no size inside the text.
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
        return new ColoredRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today, parent, false));
    }

    public class ColoredRowHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView valView;

        public ColoredRowHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.tv_name);
            valView = (TextView) view.findViewById(R.id.tv_val);
        }

    }

}
