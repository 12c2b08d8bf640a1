/*
 * Holds a token's kind, key, value and absolute expiry time in epoch milliseconds, all fixed at
 * construction. isExpired compares that time to the current system clock.
 */
package app.messages;

public final class TokenRecord {
    public final TokenKind kind;
    public final String key;
    public final String value;
    public final long expiresAtMillis;

    public TokenRecord(TokenKind kind, String key, String value, long expiresAtMillis) {
        this.kind = kind;
        this.key = key;
        this.value = value;
        this.expiresAtMillis = expiresAtMillis;
    }

    public final TokenKind getKind() {
        return this.kind;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final long getExpiresAtMillis() {
        return this.expiresAtMillis;
    }

    public final boolean isExpired() {
        // Expiry is inclusive. With expiresAtMillis of 1000, a clock reading of exactly 1000
        // already counts as expired.
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
