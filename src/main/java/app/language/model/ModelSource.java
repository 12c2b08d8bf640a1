package app.language.model;

/** Where the language-identification model of a logged call was loaded from. */
public final class ModelSource {}
