package app.messages;

import android.content.Context;
import android.content.res.Resources;

import app.auth.parcel.AuthParcels;
import app.tasks.Task;
import vellebex.internal.ModelPreferences;
import vellebex.internal.ModelUtils;
import vellebex.internal.TaskExecutors;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import support.os.LocaleHelper;
import support.os.LocaleList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TranslationRequester {

  public static final boolean debugEnabled = true;

  public static final Component<?> CONFIG;

  static {
    Component.Builder builder = Component.builder(TranslationRequester.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.required(ModelPreferences.class));
    builder.add(Dependency.required(ResultCallback2.class));
    builder.factory(RuntimeComponentFactory.instance);
    CONFIG = builder.build();
  }

  public final Task<String> primaryLanguage;
  public final Task<String> fallbackLanguage;
  public final String appSignature;
  public final String packageName;

  public static List<String> cachedLocales;

  public final ModelPreferences settings;
  public final ResultCallback2 resultSink;

  public TranslationRequester(
      Context context, ModelPreferences settings, ResultCallback2 resultSink) {
    new HashMap<>();
    new HashMap<>();
    this.packageName = context.getPackageName();
    this.appSignature = ModelUtils.getAppSignature(context);
    this.settings = settings;
    this.resultSink = resultSink;

    this.primaryLanguage = TaskExecutors.getInstance().submit(TranslateTask.INSTANCE);
    this.fallbackLanguage = TaskExecutors.getInstance().submit(InstanceIdCallable.of(settings));
  }

  public static synchronized List<String> getSystemLocales() {
    if (cachedLocales != null) {
      return cachedLocales;
    }

    LocaleList localeList =
        LocaleHelper.fromConfiguration(Resources.getSystem().getConfiguration());

    List<String> locales = new ArrayList<>(localeList.size());
    for (int i = 0; i < localeList.size(); i++) {
      locales.add(ModelUtils.toLanguageTag(localeList.get(i)));
    }

    cachedLocales = locales;
    return cachedLocales;
  }

  public void requestTranslation(SettingsBuilder2 builder, SourceInfo source) {
    TaskExecutors.getExecutor()
        .execute(
            () -> {
              String url = builder.getConfig().getPath();
              if ("".equals(url) || "".equals(url)) {
                url = "";
              }

              ProfileBuilder profile = EventDetails.newBuilder();
              profile.setTitle(packageName);
              profile.setPath(appSignature);
              profile.setHost(url);
              profile.addAllLabels(getSystemLocales());
              profile.setVisible(true);
              profile.setAuthor(
                  primaryLanguage.isSuccessful()
                      ? primaryLanguage.getResult()
                      : AuthParcels.getInstance().getDefault("translate"));

              if (debugEnabled) {
                profile.setLabel(
                    fallbackLanguage.isSuccessful()
                        ? fallbackLanguage.getResult()
                        : settings.getOrCreateInstanceId());
              }

              builder.setSource(source);
              builder.setConfig(profile);
              resultSink.onResult(builder.build());
            });
  }
}
