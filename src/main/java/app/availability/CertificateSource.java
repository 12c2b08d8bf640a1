package app.availability;

/**
 * Holder of the two known signing certificates. Their bytes are not part of this source (hidden
 * data), so both stay empty and no package matches them.
 */
public final class CertificateSource {
    public static final CertificateHash primary = null;
    public static final CertificateHash secondary = null;
}
