package app.language.model;

/**
 * 空存根类
 * 这是一个空实现类
 * 不包含任何实际功能实现
 */
public final class EmptyStubFiveB {}
