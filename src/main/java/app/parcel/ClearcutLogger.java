/*
 * Records log events for the app. A ClearcutLogger holds per-app settings (package name, version
 * code, log source, account and QoS tier) together with an event sink, a clock and a filter.
 * newEvent hands out a LogEventBuilder that copies those settings when it is created. Calling
 * log() once on the builder combines them with the builder's LogRequest into a LogEventParcelable.
 * It then asks the filter whether to keep the event and passes accepted events to the sink's
 * requestStatus. The static getters give the inner builder read access to the logger's fields.
 */
package app.parcel;

import api.Api;
import api.PendingResults;
import app.auth.parcel.Preconditions;
import app.config.flags.ClearcutClient;
import app.config.flags.ContextTransport;
import app.config.flags.EventSinkFactory;
import app.config.flags.LogEventInternal;
import app.config.flags.LogRequest;
import app.config.flags.QosTier;
import app.config.flags.UserUnlockChecker;
import app.util.core.Clock;
import app.util.core.DefaultClock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

public final class ClearcutLogger {

   public static final Api.ClientKey<ClearcutClient> CLIENT_KEY = new Api.ClientKey<ClearcutClient>();
   public static final Api.ClientBuilder<ClearcutClient, Object> CLIENT_BUILDER =
      new ClearcutClientBuilder();
   @Deprecated
   public static final Api<Object> API = new Api<Object>("ClearcutLogger.API", CLIENT_BUILDER, CLIENT_KEY);
   public final Context context;
   public final StatusOperation  eventSink;
   public final Clock            transport;
   public EmptyOptions           logEventRecorder;
   public final int              versionCode;
   public final LogEventFilter   filter;
   public final boolean     uploadAccountEnabled;
   /**
    * Starts at -1 and is copied into every new builder; the constructor sets it to -1 again.
    */
   public int eventCode = -1;
   public String            logSourceName;
   public String            accountName;
   public QosTier           qosTier = QosTier.DEFAULT;
   public final String      packageName;

   /**
    * Decides for each built event whether log() sends it to the event sink; returning false drops
    * it.
    */
   public interface LogEventFilter {

      boolean accept(LogEventParcelable logEventParcelable);
   }

   public interface BytesSupplier {

      byte[] get();
   }

   /**
    * A single-use event builder. Its public fields can still be changed after construction and
    * before log(), which reads them.
    */
   public class LogEventBuilder {

      public int eventCode;
      public String logSourceName;
      public String accountName;
      public String sourceExtension;
      public QosTier qosTier;
      public boolean addPhenotypeExperimentTokens;
      public final LogRequest logRequest;
      public boolean used;

      public LogEventBuilder(byte[] bytes) {
         this(bytes, (BytesSupplier) null);
      }

      /**
       * Copies eventCode, logSourceName, accountName and qosTier from the logger at this moment,
       * so later changes to the logger do not reach this builder. The supplier argument is not
       * read.
       */
      public LogEventBuilder(byte[] bytes, BytesSupplier supplier) {
         LogEventBuilder.this.eventCode = ClearcutLogger.getEventCode(ClearcutLogger.this);
         LogEventBuilder.this.logSourceName = ClearcutLogger.getLogSourceName(ClearcutLogger.this);
         LogEventBuilder.this.accountName = ClearcutLogger.getAccountName(ClearcutLogger.this);
         LogEventBuilder.this.sourceExtension = null;
         LogEventBuilder.this.qosTier = ClearcutLogger.getQosTier(ClearcutLogger.this);
         LogEventBuilder.this.addPhenotypeExperimentTokens = true;
         this.logRequest = new LogRequest();
         LogEventBuilder.this.used = false;
         LogEventBuilder.this.accountName = ClearcutLogger.getAccountName(ClearcutLogger.this);
         LogEventBuilder.this.sourceExtension = null;
         LogEventBuilder.this.logRequest.verboseLogging = UserUnlockChecker
            .isStorageLocked(ClearcutLogger.getContext(ClearcutLogger.this));
         // Wall-clock time goes into timestampMs and the clock's elapsedRealtime into eventCount.
         // The time-zone offset below is computed for that same timestamp, so it follows
         // daylight-saving rules at that instant.
         LogEventBuilder.this.logRequest.timestampMs = ClearcutLogger
            .getTransport(ClearcutLogger.this).currentTimeMillis();
         LogEventBuilder.this.logRequest.eventCount = ClearcutLogger
            .getTransport(ClearcutLogger.this).elapsedRealtime();
         ClearcutLogger.getLogEventRecorder(ClearcutLogger.this);
         // Divides the offset in milliseconds by 1000 to get seconds. A zone one hour ahead of UTC
         // gives 3,600,000 / 1000 = 3600, and a zone half an hour behind gives -1800.
         LogEventBuilder.this.logRequest.timeoutMs =
            TimeZone.getDefault().getOffset(LogEventBuilder.this.logRequest.timestampMs) / 1000;
         // With null bytes, payloadHash keeps whatever value LogRequest's constructor gave it.
         if (bytes != null) {
            LogEventBuilder.this.logRequest.payloadHash = bytes;
         }
      }

      public LogEventBuilder(byte[] bytes, ClearcutClientBuilder unusedBuilder) {
         this(bytes);
      }

      /**
       * A second call throws IllegalStateException. used is set before the event is built, so a
       * failure during building still leaves the builder spent.
       */
      public void log() {
         if (LogEventBuilder.this.used) {
            throw new IllegalStateException("do not reuse LogEventBuilder");
         } else {
            LogEventBuilder.this.used = true;
            // The event carries no producers, Mendel packages or tokens, and both int arrays come
            // from emptyIntArray, so test codes and experiment ids are null.
            LogEventParcelable logEvent = new LogEventParcelable(new LogEventInternal
               (ClearcutLogger.getPackageName(ClearcutLogger.this),
                      ClearcutLogger.getVersionCode(ClearcutLogger.this),
               LogEventBuilder.this.eventCode, LogEventBuilder.this.logSourceName,
               LogEventBuilder.this.accountName, LogEventBuilder.this.sourceExtension,
               ClearcutLogger.isUploadAccount(ClearcutLogger.this),
               LogEventBuilder.this.qosTier), LogEventBuilder.this.logRequest, null, null,
               ClearcutLogger.emptyIntArray(null), null, ClearcutLogger.emptyIntArray(null),
               null, null, LogEventBuilder.this.addPhenotypeExperimentTokens);
            // A rejected event is never handed to the sink.
            if(ClearcutLogger.getFilter(ClearcutLogger.this).accept(logEvent))
                 {
               ClearcutLogger.getEventSink(ClearcutLogger.this).requestStatus(logEvent);
            } else {
               PendingResults.immediateStatus(Status.RESULT_SUCCESS, null);
            }
         }
      }
   }

   public static final class EmptyOptions {

   }

   /**
    * unusedCode, unusedName and unusedOptions are not read, and logEventRecorder always gets a
    * fresh EmptyOptions. When uploadAccountEnabled is true, a non-null accountName fails the
    * argument check with the message below.
    */
   public ClearcutLogger(Context context, int unusedCode, String logSourceName, String accountName, String unusedName,
                         boolean uploadAccountEnabled, StatusOperation eventSink, Clock transport, EmptyOptions unusedOptions, LogEventFilter filter) {
      this.context = context;
      packageName = context.getPackageName();
         this.versionCode = readVersionCode(ClearcutLogger.this.context);
      this.eventCode = -1;
      this.logSourceName = logSourceName;
      this.accountName = accountName;
      this.uploadAccountEnabled = uploadAccountEnabled;
      this.eventSink = eventSink;
      this.transport = transport;
      logEventRecorder = new EmptyOptions();
      ClearcutLogger.this.qosTier = QosTier.DEFAULT;
      this.filter = filter;
      if (uploadAccountEnabled) {
         Preconditions.checkArgument(accountName == null,
            "can\'t be anonymous with an upload account");
      }
   }

   /**
    * Passes a null account with uploadAccountEnabled true, which satisfies the constructor's
    * check. The logger uses the default clock, a sink from EventSinkFactory and a ContextTransport
    * as its filter.
    */
   public static ClearcutLogger forAccount(Context context, String logSourceName) {
      return new ClearcutLogger(context, -1, logSourceName, null, null, true,
         EventSinkFactory.create(context), DefaultClock.getInstance(), null,
         new ContextTransport(context));
   }

   /**
    * Returns the versionCode of this context's own package. If the package manager reports the
    * package as not found, the result is 0, and that case is logged through Log.wtf rather than
    * thrown.
    */
   public static int readVersionCode(Context context) {
      int code = 0;

      try {
         int installedCode = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), 0).versionCode;
         code = installedCode;
      } catch (PackageManager.NameNotFoundException e) {
         Log.wtf("ClearcutLogger", "This can\'t happen.", e);
      }

      return code;
   }

   // Ignores its argument and always converts nothing, so the result is null.
   public static int[] emptyIntArray(ArrayList arrayList) {
      return toIntArray(null);
   }

   /**
    * Null gives null and an empty list gives a zero-length array. Otherwise elements are unboxed
    * in iterator order, so a null element throws NullPointerException; for example, [3, 7] becomes
    * {3, 7}.
    */
   public static int[] toIntArray(ArrayList<Integer> list) {
      if (list == null) {
         return null;
      } else {
         int[] result = new int[list.size()];
         int size = list.size();
         int index = 0;

         int value;
         // The loop is bounded by the size read before iterating, not by hasNext.
         for (Iterator iterator = list.iterator(); index < size; ++index) {
            value = ((Integer) iterator.next()).intValue();
            result[index] = value;
         }

         return result;
      }
   }

   /**
    * The null ClearcutClientBuilder selects the overload that delegates to the one-argument
    * constructor; bytes may be null.
    */
   public final LogEventBuilder newEvent(byte[] bytes) {
      return new LogEventBuilder(bytes, (ClearcutClientBuilder) null);
   }

   /**
    * LogEventBuilder reads the logger's state through these static getters, and each returns its
    * field unchanged.
    */
   public static QosTier getQosTier(ClearcutLogger logger) {
      return logger.qosTier;
   }

   public static int getEventCode(ClearcutLogger logger) {
      return logger.eventCode;
   }

   public static String getLogSourceName(ClearcutLogger logger) {
      return logger.logSourceName;
   }

   public static String getAccountName(ClearcutLogger logger) {
      return logger.accountName;
   }

   public static Context getContext(ClearcutLogger logger) {
      return logger.context;
   }

   public static Clock getTransport(ClearcutLogger logger) {
      return logger.transport;
   }

   public static EmptyOptions getLogEventRecorder(ClearcutLogger logger) {
      return logger.logEventRecorder;
   }

   public static String getPackageName(ClearcutLogger logger) {
      return logger.packageName;
   }

   public static boolean isUploadAccount(ClearcutLogger logger) {
      return logger.uploadAccountEnabled;
   }

   public static int getVersionCode(ClearcutLogger logger) {
      return logger.versionCode;
   }

   public static LogEventFilter getFilter(ClearcutLogger logger) {
      return logger.filter;
   }

   public static StatusOperation getEventSink(ClearcutLogger logger) {
      return logger.eventSink;
   }
}
