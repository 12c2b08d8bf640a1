// Stand-in for Giphy's GIF picker dialog (com.giphy.sdk:ui, not served by Maven Central; it searches
// the Giphy cloud): asks for a GIF id and hands it to the host activity as the picked media (the
// core Media model); closing it reports a dismiss.
package com.giphy.sdk.ui.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.giphy.sdk.core.models.Media;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.giphy.sdk.ui.GPHContentType;

public class GiphyDialogFragment extends DialogFragment {

    public interface GifSelectionListener {
        void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType);

        void onDismissed(GPHContentType selectedContentType);

        void didSearchTerm(String term);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public GiphyDialogFragment newInstance() {
            return new GiphyDialogFragment();
        }
    }

    private GifSelectionListener listener() {
        return getActivity() instanceof GifSelectionListener ? (GifSelectionListener) getActivity() : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setHint("GIF id");
        return new AlertDialog.Builder(requireContext())
                .setTitle("GIF")
                .setView(input)
                .setPositiveButton("Send", (dialog, which) -> {
                    String id = input.getText().toString().trim();
                    GifSelectionListener listener = listener();
                    if (listener != null && !id.isEmpty()) {
                        JsonObject media = new JsonObject();
                        media.addProperty("id", id);
                        // The search term is always null and the type always gif here, and
                        // didSearchTerm is never called, whereas the SDK passes the term searched
                        // and the tab used.
                        listener.onGifSelected(new Gson().fromJson(media, Media.class), null, GPHContentType.gif);
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        GifSelectionListener listener = listener();
        if (listener != null) {
            listener.onDismissed(GPHContentType.gif);
        }
    }
}
