/*
 * Checks that RechargeRecordAdapter binds each record's status to a label and a text colour. One
 * view holder is bound in turn to four records, as a recycled row would be. The last bind, with an
 * unknown status, therefore also shows that the earlier label is cleared.
 */
package app.recharge.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model2.Income;

import com.google.gson.Gson;
import com.velrodor.lulupro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The earnings record rows: the status code picks the label and its colour, and a status the
 * adapter does not know clears what the recycled row showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordAdapterTest {
    /**
     * Builds a record through Gson from fixed JSON that differs only in status, so every row
     * shares id 77.
     */
    private static Income income(int status) {
        return new Gson().fromJson("{\"id\":\"77\",\"types_money\":\"12.50\",\"create_at\":1700000000,\"status\":" + status + "}", Income.class);
    }

    @Test
    public void statusPicksLabelAndColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Income> items = new ArrayList<>();
        items.add(income(1));
        items.add(income(2));
        items.add(income(3));
        items.add(income(9));
        RechargeRecordAdapter adapter = new RechargeRecordAdapter(items);
        // The parent comes from the activity, so the row inflates with the activity's context.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        TextView state = holder.itemView.findViewById(R.id.tv_state);

        String[] labels = {"Reviewing", "Success", "Cancel"};
        int[] colours = {R.color.c_text_25, R.color.c_text_24, R.color.c_text_26};
        for (int i = 0; i < 3; i++) {
            adapter.onBindViewHolder(holder, i);
            assertEquals(labels[i], state.getText().toString());
            assertEquals(activity.getResources().getColor(colours[i]), state.getCurrentTextColor());
        }
        assertEquals("77", ((TextView) holder.itemView.findViewById(R.id.tv_bottom_id)).getText().toString());

        // Position 3 holds status 9, which none of the three labels covers; before this bind the
        // holder still shows Cancel from position 2.
        adapter.onBindViewHolder(holder, 3);
        assertEquals("", state.getText().toString());
    }
}
