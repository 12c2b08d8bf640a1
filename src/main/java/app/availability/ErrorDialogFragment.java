/*
 * Platform DialogFragment that shows an already built Dialog, so the fragment manager controls
 * showing and dismissing it. Cancellation reaches the caller through the fragment's onCancel
 * rather than through the dialog's own listener.
 */
package app.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import app.auth.parcel.Preconditions;

public class ErrorDialogFragment extends DialogFragment {
    /**
     * Dialog handed in by newInstance; stays null when the fragment is created any other way.
     */
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * Blank placeholder dialog, built lazily and reused when no dialog was supplied.
     */
    public Dialog fallbackDialog;

    /**
     * Creates a new error-dialog fragment wrapping the given dialog,
     * clearing the dialog's own cancel and dismiss listeners, and
     * registering the callback as listener when cancelation happens
     */
    public static ErrorDialogFragment newInstance(@RecentlyNonNull Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        errorDialogFragment.dialog = dialog;
        // A null listener leaves the field null, so onCancel then does nothing.
        if (cancelListener != null) {
            errorDialogFragment.cancelListener = cancelListener;
        }
        return errorDialogFragment;
    }

    @Override // android.app.DialogFragment
    public void onCancel(@RecentlyNonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        // Without a supplied dialog the fragment stops showing as a dialog and returns the
        // placeholder, built at most once per fragment.
        if (dialog == null) {
            setShowsDialog(false);
            if (fallbackDialog == null) {
                fallbackDialog = new AlertDialog.Builder(getActivity()).create();
            }
            dialog = fallbackDialog;
        }
        return dialog;
    }

    @Override // android.app.DialogFragment
    public void show(@RecentlyNonNull FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }
}
