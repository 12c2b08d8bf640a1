package app.game.list.base;

import app.activity.stack.BaseFragment;

/**
 * Fragment base whose subclasses must implement both primary and secondary actions.
 */
public abstract class BaseCallback extends BaseFragment {
    /** Set once onFirstVisible has run. */
    private boolean shownOnce;

    public abstract void onPrimaryAction();

    public abstract void onSecondaryAction();

    /** Loads the page's content again; the host calls it on the current page. */
    public void refresh() {
    }

    /** Reloads from the start; the host calls it on the current page. */
    public void reload() {
    }

    /** Runs the first time the page is shown, so a page loads only once someone looks at it. */
    public void onFirstVisible() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!shownOnce) {
            shownOnce = true;
            onFirstVisible();
        }
    }
}
