/*
 * Builds event records about the app and device and hands them to a result callback on a
 * background executor. The constructor reads the package name and signature, then starts two tasks
 * that fetch the SDK version and instance id. requestTranslation later uses those task results,
 * with a fallback for each task that has not succeeded. System locales are read once into a static
 * cache. CONFIG registers the class as a component that needs a Context, ModelPreferences and
 * ResultCallback2.
 */
package app.messages;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.LibraryVersion;
import app.tasks.Task;
import vellebex.internal.ModelPreferences;
import vellebex.internal.CommonUtils;
import vellebex.internal.MlHandler;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TranslationRequester {

  /**
   * Constant true, so requestTranslation always fills in the instance id.
   */
  public static final boolean debugEnabled = true;

  /**
   * Component definition listing the three required dependencies, built with
   * RuntimeComponentFactory.instance as its factory.
   */
  public static final Component<?> CONFIG;

  static {
    Component.Builder builder = Component.builder(TranslationRequester.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.required(ModelPreferences.class));
    builder.add(Dependency.required(ResultCallback2.class));
    builder.factory(RuntimeComponentFactory.instance);
    CONFIG = builder.build();
  }

  public final Task<String> mlSdkVersion;
  public final Task<String> mlSdkInstanceId;
  public final String appSignature;
  public final String packageName;

  /**
   * Shared by all instances; filled on the first getSystemLocales call, under that method's class
   * lock.
   */
  public static List<String> cachedLocales;

  public final ModelPreferences settings;
  public final ResultCallback2 resultSink;

  public TranslationRequester(
      Context context, ModelPreferences settings, ResultCallback2 resultSink) {
    new HashMap<>();
    new HashMap<>();
    this.packageName = context.getPackageName();
    this.appSignature = CommonUtils.getAppSignature(context);
    this.settings = settings;
    this.resultSink = resultSink;

    // Both tasks start at construction so they can run ahead of requestTranslation; while
    // isSuccessful is false there, that method uses its fallback instead.
    this.mlSdkVersion = MlHandler.getInstance().submit(TranslateTask.INSTANCE);
    this.mlSdkInstanceId = MlHandler.getInstance().submit(CallableAdapter.of(settings));
  }

  /**
   * Synchronized on the class so concurrent executor threads build the list only once; later calls
   * return that same list object.
   */
  public static synchronized List<String> getSystemLocales() {
    if (cachedLocales != null) {
      return cachedLocales;
    }

    LocaleListCompat localeList =
        ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());

    List<String> locales = new ArrayList<>(localeList.size());
    // Keeps the system's preference order, e.g. two configured locales give a two-element list of
    // language tags in that order.
    for (int i = 0; i < localeList.size(); i++) {
      locales.add(CommonUtils.getLanguageTag(localeList.get(i)));
    }

    cachedLocales = locales;
    return cachedLocales;
  }

  public void requestTranslation(ConfigMessageBuilder builder, EventSource source) {
    // Runs on the MlHandler executor, so this method returns at once while the builder is read and
    // changed on another thread.
    MlHandler.getExecutor()
        .execute(
            () -> {
              String configPackageName = builder.getConfig().getPackageName();
              if ("".equals(configPackageName) || "".equals(configPackageName)) {
                configPackageName = "";
              }

              ProfileBuilder profile = EventDetails.newBuilder();
              // The name is this app's package name, while the packageName field takes the value
              // read from the config.
              profile.setName(packageName);
              profile.setAppSignature(appSignature);
              profile.setPackageName(configPackageName);
              profile.addAllTags(getSystemLocales());
              profile.setDebug(true);
              // If the version task has not succeeded, the version LibraryVersion reports for
              // "translate" is used instead.
              profile.setMlSdkVersion(
                  mlSdkVersion.isSuccessful()
                      ? mlSdkVersion.getResult()
                      : LibraryVersion.getInstance().getVersion("translate"));

              if (debugEnabled) {
                // Falls back to the preferences' stored or newly created instance id when the id
                // task has not succeeded.
                profile.setMlSdkInstanceId(
                    mlSdkInstanceId.isSuccessful()
                        ? mlSdkInstanceId.getResult()
                        : settings.getOrCreateInstanceId());
              }

              // Source and profile are set last, then the built message goes to resultSink on the
              // executor thread.
              builder.setSource(source);
              builder.setConfig(profile);
              resultSink.onResult(builder.build());
            });
  }
}
