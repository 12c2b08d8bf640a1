package app.language.model;

/**
 * Carries no fields; LabelEventEncoder accepts only this type.
 */
public final class LabelEvent {
}
