package app.hash

import java.security.MessageDigest

object DigestHex {
    fun sha1(input: String): String {
        return digest("SHA-1", input)
    }

    // Hashes the UTF-8 bytes of input and returns the digest as uppercase hex.
    fun digest(algorithm: String, input: String): String {
        val bytes = MessageDigest.getInstance(algorithm).digest(input.toByteArray(Charsets.UTF_8))
        val chars = "0123456789ABCDEF"
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val value = b.toInt()
            // Masking drops the sign bits from toInt(): byte 0xAB is -85, shr 4 gives -6, and 0x0F
            // yields 10, 'A'.
            sb.append(chars[(value shr 4) and 0x0F])
            sb.append(chars[value and 0x0F])
        }
        return sb.toString()
    }
}
