package app.data.model2;

/**
 * The state of an application to become an anchor.
 */
public class ApplyAnchor {
}
