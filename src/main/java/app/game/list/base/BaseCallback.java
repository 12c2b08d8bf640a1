package app.game.list.base;

import app.activity.stack.BaseFragment;

/**
 * Fragment base whose subclasses must implement both primary and secondary actions.
 */
public abstract class BaseCallback extends BaseFragment {
    public abstract void onPrimaryAction();

    public abstract void onSecondaryAction();
}
