/*
 * Enumerates seven model categories; ModelInfo's constructor takes one as its type argument.
 */
package vellebex.internal;

import androidx.annotation.RecentlyNonNull;

public enum ModelBase {
    @RecentlyNonNull
    UNKNOWN,
    @RecentlyNonNull
    BASE,
    @RecentlyNonNull
    TRANSLATE,
    @RecentlyNonNull
    ENTITY_EXTRACTION,
    @RecentlyNonNull
    CUSTOM,
    @RecentlyNonNull
    DIGITAL_INK,
    @RecentlyNonNull
    TOXICITY_DETECTION
}
