/*
 * Holds a package name with several token arrays and makes them parcelable, comparable and
 * printable. writeToParcel writes each field under ids 2 to 9, and ExperimentTokensCreator reads
 * those ids back into the constructor. equals and hashCode compare the single direct array byte
 * for byte, but first turn every array of arrays and the int array into sorted lists, so the same
 * tokens in a different order compare equal. toString shows tokens in Base64 without sorting them.
 */
package phenotype.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import app.auth.parcel.safeparcel.ParcelWriter;
import app.auth.parcel.safeparcel.ParcelableBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExperimentTokens extends ParcelableBase {

    /**
     * Android reads this static field to rebuild instances from a Parcel, so the creator must read
     * the same field ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<ExperimentTokens> CREATOR = new ExperimentTokensCreator();
    public static final byte[][] EMPTY_BYTE_ARRAYS = new byte[0][];

    public final String packageName;

    public final byte[] directTokens;

    public final byte[][] gaiaTokens;

    public final byte[][] pseudoTokens;

    public final byte[][] alwaysTokens;

    public final byte[][] otherTokens;

    public final int[] weakTokenIds;

    public final byte[][] directsTokens;

    /**
     * Keeps the caller's array references without copying them, so later changes to those arrays
     * show up in equals, hashCode, toString and the parcel; any argument may be null.
     */
    public ExperimentTokens(String packageName, byte[] directTokens, byte[][] gaiaTokens, byte[][] pseudoTokens, byte[][] alwaysTokens, byte[][] otherTokens, int[] weakTokenIds, byte[][] directsTokens) {
        this.packageName = packageName;
        this.directTokens = directTokens;
        this.gaiaTokens = gaiaTokens;
        this.pseudoTokens = pseudoTokens;
        this.alwaysTokens = alwaysTokens;
        this.otherTokens = otherTokens;
        this.weakTokenIds = weakTokenIds;
        this.directsTokens = directsTokens;
    }

    /**
     * Null gives an immutable empty list, so a null array and a zero-length array compare and hash
     * alike; values are sorted ascending with duplicates kept, e.g. {3, 1, 3} becomes [1, 3, 3].
     */
    public static List<Integer> toSortedIntList(int[] array) {
        if (array == null) {
            return Collections.emptyList();
        }
        int len = array.length;
        List<Integer> out = new ArrayList<>(len);
        for (int i : array) {
            out.add(Integer.valueOf(i));
        }
        Collections.sort(out);
        return out;
    }

    /**
     * Base64 forms of the arrays, sorted so that their order does not matter when comparing.
     */
    public static List<String> toSortedBase64List(byte[][] array) {
        // As in toSortedIntList, null maps to an empty list, so null and zero-length arrays count
        // as equal.
        if (array == null) {
            return Collections.emptyList();
        }
        int len = array.length;
        List<String> out = new ArrayList<>(len);
        for (byte[] a : array) {
            // Flag 3 is NO_PADDING | NO_WRAP, so each token becomes one unpadded line; equal byte
            // arrays give equal strings, so sorting the strings is enough for an order-free
            // comparison.
            out.add(Base64.encodeToString(a, 3));
        }
        Collections.sort(out);
        return out;
    }

    /**
     * Appends name=null for a null array, otherwise name=('t1', 't2') with each token in Base64 in
     * stored order; an empty array gives name=().
     */
    public static void appendTokens(StringBuilder builder, String name, byte[][] tokens) {
        builder.append(name).append("=");
        if (tokens == null) {
            builder.append("null");
            return;
        }
        builder.append("(");
        boolean first = true;
        for (byte[] token : tokens) {
            if (!first) {
                builder.append(", ");
            }
            builder.append("'").append(Base64.encodeToString(token, 3)).append("'");
            first = false;
        }
        builder.append(")");
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExperimentTokens)) {
            return false;
        }
        ExperimentTokens other = (ExperimentTokens) obj;
        // directTokens is compared in order, and null there equals only null, not an empty array;
        // the other array fields go through sorted lists, so order is ignored but duplicates
        // count: {a, b} equals {b, a} but not {a, b, b}.
        if (ObjectsUtil.areEqual(this.packageName, other.packageName) &&
                Arrays.equals(this.directTokens, other.directTokens) &&
                ObjectsUtil.areEqual(toSortedBase64List(this.gaiaTokens), toSortedBase64List(other.gaiaTokens)) &&
                ObjectsUtil.areEqual(toSortedBase64List(this.pseudoTokens), toSortedBase64List(other.pseudoTokens)) &&
                ObjectsUtil.areEqual(toSortedBase64List(this.alwaysTokens), toSortedBase64List(other.alwaysTokens)) &&
                ObjectsUtil.areEqual(toSortedBase64List(this.otherTokens), toSortedBase64List(other.otherTokens)) &&
                ObjectsUtil.areEqual(toSortedIntList(this.weakTokenIds), toSortedIntList(other.weakTokenIds)) &&
                ObjectsUtil.areEqual(toSortedBase64List(this.directsTokens), toSortedBase64List(other.directsTokens))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same normalized values that equals compares, so equal instances hash alike;
        // for the direct array its content hash is boxed in place of the array itself.
        return Arrays.hashCode(new Object[]{
                this.packageName,
                Arrays.hashCode(this.directTokens),
                toSortedBase64List(this.gaiaTokens),
                toSortedBase64List(this.pseudoTokens),
                toSortedBase64List(this.alwaysTokens),
                toSortedBase64List(this.otherTokens),
                toSortedIntList(this.weakTokenIds),
                toSortedBase64List(this.directsTokens)});
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExperimentTokens");
        builder.append("(");
        builder.append(this.packageName == null ? "null" : new StringBuilder(2 + String.valueOf(this.packageName).length()).append("'").append(this.packageName).append("'").toString());
        builder.append(", ");
        byte[] directTokens = this.directTokens;
        builder.append("direct");
        builder.append("=");
        if (directTokens == null) {
            builder.append("null");
        } else {
            builder.append("'").append(Base64.encodeToString(directTokens, 3)).append("'");
        }
        builder.append(", ");
        appendTokens(builder, "GAIA", this.gaiaTokens);
        builder.append(", ");
        appendTokens(builder, "PSEUDO", this.pseudoTokens);
        builder.append(", ");
        appendTokens(builder, "ALWAYS", this.alwaysTokens);
        builder.append(", ");
        appendTokens(builder, "OTHER", this.otherTokens);
        builder.append(", ");
        int[] weakTokenIds = this.weakTokenIds;
        builder.append("weak");
        builder.append("=");
        if (weakTokenIds == null) {
            builder.append("null");
        } else {
            builder.append("(");
            boolean first = true;
            // Weak ids print in stored order, unlike equals, which sorts them.
            for (int weakTokenId : weakTokenIds) {
                if (!first) {
                    builder.append(", ");
                }
                builder.append(weakTokenId);
                first = false;
            }
            builder.append(")");
        }
        builder.append(", ");
        appendTokens(builder, "directs", this.directsTokens);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids here must stay in step with the cases in ExperimentTokensCreator, and every
        // field write must sit between beginObjectHeader and the finishObjectHeader call that
        // takes its returned start position; flags is not used.
        int objStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 2, this.packageName, false);
        ParcelWriter.writeByteArray(dest, 3, this.directTokens, false);
        ParcelWriter.writeByteArrayArray(dest, 4, this.gaiaTokens, false);
        ParcelWriter.writeByteArrayArray(dest, 5, this.pseudoTokens, false);
        ParcelWriter.writeByteArrayArray(dest, 6, this.alwaysTokens, false);
        ParcelWriter.writeByteArrayArray(dest, 7, this.otherTokens, false);
        ParcelWriter.writeIntArray(dest, 8, this.weakTokenIds, false);
        ParcelWriter.writeByteArrayArray(dest, 9, this.directsTokens, false);
        ParcelWriter.finishObjectHeader(dest, objStart);
    }
}
