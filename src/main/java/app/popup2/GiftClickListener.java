/*
 * Selects the clicked gift, rebinds all rows so the highlight moves, and reports the position to
 * the adapter's listener 600 ms later.
 */
package app.popup2;

import android.view.View;

public class GiftClickListener implements View.OnClickListener {
    private final GiftAdapter adapter;
    private final int position;
    public GiftClickListener(GiftAdapter adapter, int pos){
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(final View view) {
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        // adapter.listener is read when the delayed post runs, so a listener set or cleared during
        // the delay is the one that counts.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(adapter.listener != null){
                    adapter.listener.onGiftSelected(position);
                }
            }
        },600);

    }
}
