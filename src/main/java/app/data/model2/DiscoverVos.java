package app.data.model2;

/**
 * The discover page data.
 */
public class DiscoverVos {
}
