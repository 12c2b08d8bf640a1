// Stand-in for datatransport's Clearcut destination (com.google.android.datatransport:
// transport-backend-cct): names the encodings the log backend takes; nothing is sent there.
package com.google.android.datatransport.cct;

import com.google.android.datatransport.Encoding;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CCTDestination {
    public static final CCTDestination INSTANCE = new CCTDestination();

    private static final Set<Encoding> ENCODINGS = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(Encoding.of("proto"), Encoding.of("json"))));

    public Set<Encoding> getSupportedEncodings() {
        return ENCODINGS;
    }
}
