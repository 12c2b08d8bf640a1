package app.player.title;

import app.activity.stack.BaseActivity2;

import OooOOo0.OooO00o.OooO00o.OooOoOO.OooOO0O_2;

import android.view.MenuItem;
import android.view.View;

/**
 * Forwards resume, pause and destroy to an optional presenter. Every call is null-guarded, so a
 * subclass may leave presenter unset.
 */
public class BasePresenterActivity<T extends OooOO0O_2> extends BaseActivity2 {
    public T presenter;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onBackPressed() {

        // The default back handling runs only when there is no presenter or OooOo0() returns
        // false; true consumes the press.
        if (presenter == null || !presenter.OooOo0()) {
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
            presenter.OooOo();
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
            presenter.OooOo0o();
        }
    }

}
