/*
 * Wraps a ready-made Dialog in a DialogFragment so the fragment manager shows it. newInstance
 * strips the dialog's own cancel and dismiss listeners and stores the dialog. onCreateDialog hands
 * it back, and cancels reach the stored listener through onCancel.
 */
package app.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import app.auth.parcel.Preconditions;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ErrorDialogFragment2 extends DialogFragment {
    /**
     * The wrapped dialog returned by onCreateDialog; it stays null in an instance built by the
     * no-argument constructor.
     */
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public Dialog fallbackDialog = null;

    public static ErrorDialogFragment2 newInstance(@RecentlyNonNull Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        ErrorDialogFragment2 errorDialogFragment2 = new ErrorDialogFragment2();
        Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // DialogFragment attaches itself as these listeners on the dialog it shows, so clearing
        // them leaves cancel and dismiss handling to the fragment.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        errorDialogFragment2.dialog = dialog;
        if (cancelListener != null) {
            errorDialogFragment2.cancelListener = cancelListener;
        }
        return errorDialogFragment2;
    }

    @Override
    public void onCancel(@RecentlyNonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            return shownDialog;
        }
        // With no wrapped dialog, the fragment stops acting as a dialog and returns a cached empty
        // AlertDialog only to satisfy the non-null return.
        setShowsDialog(false);
        if (this.fallbackDialog == null) {
            this.fallbackDialog = new AlertDialog.Builder(getActivity()).create();
        }
        return this.fallbackDialog;
    }

    @Override
    public void show(@RecentlyNonNull FragmentManager fragmentStack, String str) {
        super.show(fragmentStack, str);
    }
}
