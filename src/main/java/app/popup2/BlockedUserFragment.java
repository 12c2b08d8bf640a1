/*
 * Shows a notice that the account is blocked, and both its OK button and its close icon shut the
 * app down. The message cache is cleared, every activity in ActivityStack is finished, and then
 * the process is killed.
 */
package app.popup2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.activity.stack.ActivityStack;
import app.activity.stack.BaseFragment;
import app.crypto.MessageCache;

import com.velrodor.lulupro.R;

public class BlockedUserFragment extends BaseFragment {

    public static BlockedUserFragment newInstance() {
        return new BlockedUserFragment();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_blocked_user;
    }

    @Override
    public void initViews() {
        findView(R.id.tv_ok).setOnClickListener(this);
        findView(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_ok || i == R.id.img_close) {
            MessageCache.clear();
            ActivityStack.finishAll();
            // Killing the process must come last because nothing after it runs, so the cache clear
            // and the activity finish happen first.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
