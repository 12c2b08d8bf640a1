/*
 * Translates free text into the device's default language using on-device models. translateAuto
 * first asks the language identifier for the most likely language tag, then passes it to
 * translate. translate maps both source and target to supported codes, downloads the needed model,
 * and only after that download succeeds runs the translation. Every outcome, including each
 * failure along the way, is delivered once to the optional RtmCallback as either a string or an
 * RtmError with code 0.
 */
package app.translate;

import app.languageid.api.LanguageIdentifierProvider;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import remote.model.base.ModelFlags;
import app.vendor.ml.translate.api.LanguageCodes;
import translate.api.Translator;
import translate.api.TranslatorOptions;
import translate.api.TranslatorProvider;
import app.rtm.RtmCallback;
import app.rtm.RtmError;

import android.util.Log;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.List;
import java.util.Locale;

public class TranslateManager {
    public static volatile TranslateManager instance;

    /**
     * Whole method is synchronized, so concurrent first calls create one instance.
     */
    public static synchronized TranslateManager getInstance() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }


    /**
     * Reports the most confident language tag, or fails if none is found.
     */
    public final void identifyLanguage(final String text, final RtmCallback<String> callback) {
        // Identify the language of the input text and print the result to the log.
        LanguageIdentifierProvider.getClient().identifyPossibleLanguages(text)
          .addSuccessListener(
              new SuccessListener<List<IdentifiedLanguage>>() {
                  public void onSuccess(List<IdentifiedLanguage> identifiedLanguages) {
                      String language = "und";  // Undefined language by default.
                      // Starting at 0 means only a positive confidence can win, and ties keep the
                      // earlier entry. Example: en 0.6 and fr 0.3 give "en".
                      float maxConfidence = 0;
                      for (IdentifiedLanguage identifiedLanguage : identifiedLanguages) {
                          String languageTag = identifiedLanguage.getLanguageTag();
                          float confidence = identifiedLanguage.getConfidence();
                          if (confidence > maxConfidence) {
                              language = languageTag;
                              maxConfidence = confidence;
                          }
                      }
                      // Also taken when the list is empty or every confidence is 0.
                      if (language.equals("und")) {
                          Log.i("TranslateManager", "Can't identify language.");
                          if (callback != null) {
                              callback.onFailure(new RtmError(0, "Can't identify language."));
                          }
                      } else {
                          Log.i("TranslateManager", "Language: " + language);
                          if (callback != null) {
                              callback.onSuccess(language);
                          }
                      }
                  }
              })
          .addOnFailureListener(
              new FailureListener() {
                  @Override
                  public void onFailure(Exception e) {
                      // Model couldn’t be loaded or other internal error.
                      if (callback != null) {
                          callback.onFailure(new RtmError(0, "Model couldn’t be loaded or other internal error. 1"));
                      }
                  }
              });
    }

    public final void translate(final String text, final String language, final RtmCallback<String> callback) {
        // Unsupported source tags map to null and fail before any model work.
        String identifiedLanguage = LanguageCodes.fromTag(language);
        if (identifiedLanguage == null) {
            if (callback != null) {
                callback.onFailure(new RtmError(0, "Can't identify language."));
            }
            return;
        }
        // Target is the default locale's language, e.g. "de" for a German device.
        String curLanguage = Locale.getDefault().getLanguage();
        String targetLanguage = LanguageCodes.fromTag(curLanguage);
        if (targetLanguage == null) {
            if (callback != null) {
                callback.onFailure(new RtmError(0, "Can't identify language."));
            }
            return;
        }
        // Create an translator:

        TranslatorOptions.Builder builder = new TranslatorOptions.Builder();
        builder.setSourceLanguage(identifiedLanguage);
        builder.setTargetLanguage(targetLanguage);
        final Translator translator = TranslatorProvider.create(builder.build());

        // Local classes capture text, translator and callback; this one delivers the translated
        // text.
        class OnDownloadSuccess implements SuccessListener<String> {
            @Override
            public void onSuccess(String translatedText) {
                if (callback != null) {
                    callback.onSuccess(translatedText);
                }
            }
        }
        // Attached to the translation step, not the download, despite the message text.
        class OnDownloadFailure implements FailureListener {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailure(new RtmError(0, "download model error"));
                }
            }
        }
        class ModelDownloadCallback implements SuccessListener<Void> {
            @Override
            public void onSuccess(Void unused) {
                translator.translate(text)
                  .addSuccessListener(new OnDownloadSuccess())
                  .addOnFailureListener(new OnDownloadFailure());
            }
        }

        // Default download flags, with no constraints set here.
        ModelFlags modelFlags = new ModelFlags.Builder().build();
        translator.downloadModel(modelFlags)
                .addSuccessListener(new ModelDownloadCallback())
                .addOnFailureListener(
                        new FailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (callback != null) {
                                    callback.onFailure(new RtmError(0, "Model couldn’t be downloaded or other internal error 2"));
                                }
                            }
                        }
                );
    }

    /**
     * Chains identifyLanguage into translate; identification errors pass through unchanged.
     */
    public void translateAuto(final String text, final RtmCallback<String> callback) {
        identifyLanguage(text, new RtmCallback<String>() {
            @Override
            public void onSuccess(String language) {
                translate(text, language, callback);
            }

            @Override
            public void onFailure(RtmError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
}
