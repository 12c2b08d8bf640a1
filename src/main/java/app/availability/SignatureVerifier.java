package app.availability;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Compares a package's signing certificate with the known certificates (KnownCertificates).
 */
public final class SignatureVerifier {
    public static Context context;

    public static synchronized void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    /**
     * With withSecondary false only the primary certificate counts; with true the secondary one
     * counts too. A package must carry exactly one signature.
     */
    public static boolean verifySignature(PackageInfo packageInfo, boolean withSecondary) {
        if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length != 1) {
            return false;
        }
        byte[] bytes = packageInfo.signatures[0].toByteArray();
        if (bytes.length < 25) {
            return false;
        }
        TruncatedCertificateHash hash = new TruncatedCertificateHash(bytes);
        CertificateHash[] known = KnownCertificates.hashes;
        int count = withSecondary ? known.length : Math.min(1, known.length);
        for (int i = 0; i < count; i++) {
            if (hash.equals(known[i])) {
                return true;
            }
        }
        return false;
    }
}
