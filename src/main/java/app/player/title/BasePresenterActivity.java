package app.player.title;

import app.activity.stack.BaseActivity2;

import xyz.doikki.videoplayer.player.BaseVideoView;

import android.view.MenuItem;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Forwards resume, pause and destroy to an optional presenter. Every call is null-guarded, so a
 * subclass may leave presenter unset.
 */
public class BasePresenterActivity<T extends BaseVideoView> extends BaseActivity2 {
    public T presenter;

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * The whole screen when getLayoutId() is 0: subclasses build the player view here.
     */
    public View getContentView() {
        return null;
    }

    @Override
    public ViewBinding getViewBinding() {
        final View contentView = getContentView();
        return () -> contentView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onBackPressed() {

        // The default back handling runs only when there is no presenter or onBackPressed() returns
        // false; true consumes the press.
        if (presenter == null || !presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; finish
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

}
