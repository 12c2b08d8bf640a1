package model.remote.download;

import androidx.annotation.RecentlyNonNull;

/**
 * Constants to mention the set of features the model is supported for (example: smart-reply,
 * translate, entity extraction etc.)
 */
public enum ModelFeature {
    @RecentlyNonNull
    FACE_DETECTION,

    @RecentlyNonNull
    SMART_REPLY,

    @RecentlyNonNull
    TRANSLATE,

    @RecentlyNonNull
    ENTITY_EXTRACTION,

    @RecentlyNonNull
    TOXICITY_DETECTION
}
