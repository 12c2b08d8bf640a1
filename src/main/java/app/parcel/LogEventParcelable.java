/*
 * Carries one log event across a parcel boundary. The two constructors fill different fields: the
 * logger path keeps a LogRequest and a producer, while the other takes raw event bytes plus
 * experiment data. equals, hashCode and toString cover all eleven fields. writeToParcel writes
 * only eight of them, so the LogRequest and both producers never leave the process through the
 * parcel.
 */
package app.parcel;

import app.auth.parcel.ObjectUtils;
import app.auth.parcel.safeparcel.ParcelableBase;
import app.auth.parcel.safeparcel.ParcelWriter;
import app.config.flags.LogEventInternal;
import app.config.flags.LogRequest;
import phenotype.api.ExperimentTokens;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LogEventParcelable extends ParcelableBase {

   public static final Parcelable.Creator<LogEventParcelable> CREATOR = new ObjectParcelCreator();
   public String[] mendelPackages;
   public int[]    experimentIds;
   public byte[][] experimentTokens;

   public boolean                     addPhenotypeExperimentTokens;
   public LogEventInternal            logEventInternal;
   public byte[]                      logEventBytes;
   public int[]                       testCodes;
   public final LogRequest            logEvent;
   public final ClearcutLogger.BytesSupplier extensionProducer;
   public final ClearcutLogger.BytesSupplier veProducer;
   public ExperimentTokens[]          experimentTokensParcelables;

   /**
    * Used by ClearcutLogger's log(). Stores logEventInternal, logEvent, extensionProducer,
    * testCodes and experimentIds; veProducer, mendelPackages and both token fields are set to
    * null, and logEventBytes stays null.
    */
   public LogEventParcelable(LogEventInternal logEventInternal, LogRequest logEvent, ClearcutLogger.BytesSupplier extensionProducer, ClearcutLogger.BytesSupplier veProducer, int[] testCodes, String[] mendelPackages, int[] experimentIds, byte[][] experimentTokens, ExperimentTokens[] experimentTokensParcelables, boolean addPhenotypeExperimentTokens) {
      this.logEventInternal = logEventInternal;
      this.logEvent = logEvent;
      this.extensionProducer = extensionProducer;
      this.veProducer = null;
      this.testCodes = testCodes;
      this.mendelPackages = null;
      this.experimentIds = experimentIds;
      this.experimentTokens = null;
      this.experimentTokensParcelables = null;
      this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
   }

   /**
    * Holds serialized event bytes instead of a LogRequest, so logEvent and both producers are null
    * here.
    */
   public LogEventParcelable(LogEventInternal logEventInternal, byte[] logEventBytes, int[] testCodes, String[] mendelPackages, int[] experimentIds, byte[][] experimentTokens, boolean addPhenotypeExperimentTokens, ExperimentTokens[] experimentTokensParcelables) {
      this.logEventInternal = logEventInternal;
      this.logEventBytes = logEventBytes;
      this.testCodes = testCodes;
      this.mendelPackages = mendelPackages;
      this.logEvent = null;
      this.extensionProducer = null;
      this.veProducer = null;
      this.experimentIds = experimentIds;
      this.experimentTokens = experimentTokens;
      this.experimentTokensParcelables = experimentTokensParcelables;
      this.addPhenotypeExperimentTokens = addPhenotypeExperimentTokens;
   }

   /**
    * Arrays are compared by content. experimentTokens uses deepEquals, so each inner byte array is
    * compared element by element, while logEvent and the producers go through ObjectUtils.equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (LogEventParcelable.this == other) {
         return true;
      } else if (!(other instanceof LogEventParcelable)) {
         return false;
      } else {
         LogEventParcelable that = (LogEventParcelable)other;
         return ObjectUtils.equal(logEventInternal, that.logEventInternal) && Arrays.equals(logEventBytes, that.logEventBytes) && Arrays.equals(testCodes, that.testCodes) && Arrays.equals(mendelPackages, that.mendelPackages) && ObjectUtils.equal(logEvent, that.logEvent) && ObjectUtils.equal(extensionProducer, that.extensionProducer) && ObjectUtils.equal(veProducer, that.veProducer) && Arrays.equals(experimentIds, that.experimentIds) && Arrays.deepEquals(experimentTokens, that.experimentTokens) && Arrays.equals(experimentTokensParcelables, that.experimentTokensParcelables) && addPhenotypeExperimentTokens == that.addPhenotypeExperimentTokens;
      }
   }

   @Override
   public final int hashCode() {
      // Lists the same eleven fields that equals compares, with the boolean boxed.
      Object[] values = new Object[]{logEventInternal, logEventBytes, testCodes, mendelPackages, logEvent, extensionProducer, veProducer, experimentIds, experimentTokens, experimentTokensParcelables, addPhenotypeExperimentTokens};
      return ObjectUtils.hash(values);
   }

   @Override
   public final String toString() {
      String internalText = String.valueOf(logEventInternal);
      String bytesText;
      // A null byte array prints as null. Otherwise the bytes are decoded with the platform
      // default charset, so non-text bytes may appear as replacement characters.
      if (logEventBytes == null) {
         bytesText = null;
      } else {
         String decoded = new String(logEventBytes);
         bytesText = decoded;
      }

      String testCodesText = Arrays.toString(testCodes);
      String mendelText = Arrays.toString(mendelPackages);
      String logEventText = String.valueOf(logEvent);
      String extensionText = String.valueOf(extensionProducer);
      String veText = String.valueOf(veProducer);
      String experimentIdsText = Arrays.toString(experimentIds);
      // Arrays.toString on a byte[][] prints each inner array by type and identity hash, not by
      // its bytes.
      String tokensText = Arrays.toString(experimentTokens);
      String tokenParcelablesText = Arrays.toString(experimentTokensParcelables);
      boolean addTokens = addPhenotypeExperimentTokens;
      StringBuilder builder = new StringBuilder();
      builder.append("LogEventParcelable[");
      builder.append(internalText);
      builder.append(", LogEventBytes: ");
      builder.append(bytesText);
      builder.append(", TestCodes: ");
      builder.append(testCodesText);
      builder.append(", MendelPackages: ");
      builder.append(mendelText);
      builder.append(", LogEvent: ");
      builder.append(logEventText);
      builder.append(", ExtensionProducer: ");
      builder.append(extensionText);
      builder.append(", VeProducer: ");
      builder.append(veText);
      builder.append(", ExperimentIDs: ");
      builder.append(experimentIdsText);
      builder.append(", ExperimentTokens: ");
      builder.append(tokensText);
      builder.append(", ExperimentTokensParcelables: ");
      builder.append(tokenParcelablesText);
      builder.append(", AddPhenotypeExperimentTokens: ");
      builder.append(addTokens);
      builder.append("]");
      return builder.toString();
   }

   /**
    * Opens an object header, writes fields with ids 2 to 9 in order, then closes the header using
    * the start offset. Id 1 is not used. logEvent, extensionProducer and veProducer are not
    * written. Any reader must use these same ids and types, so renumbering or retyping a field
    * breaks parcels exchanged with it.
    */
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeParcelable(parcel, 2, logEventInternal, flags, false);
      ParcelWriter.writeByteArray(parcel, 3, logEventBytes, false);
      ParcelWriter.writeIntArray(parcel, 4, testCodes, false);
      ParcelWriter.writeStringArray(parcel, 5, mendelPackages, false);
      ParcelWriter.writeIntArray(parcel, 6, experimentIds, false);
      ParcelWriter.writeByteArrayArray(parcel, 7, experimentTokens, false);
      ParcelWriter.writeBoolean(parcel, 8, addPhenotypeExperimentTokens);
      ParcelWriter.writeTypedArray(parcel, 9, experimentTokensParcelables, flags, false);
      ParcelWriter.finishObjectHeader(parcel, start);
   }
}
