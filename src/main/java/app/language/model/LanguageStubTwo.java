package app.language.model;

/**
 * 语言模型桩类
 * 这是一个空实现类
 */
public final class LanguageStubTwo {}
