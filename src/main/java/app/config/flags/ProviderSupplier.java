package app.config.flags;

/** Reads a flag's stored text from the content-provider cache. */
public final class ProviderSupplier implements FlagSupplier<String> {
    public final ConfigFlag<?> flag;
    public final ProviderCache cache;

    public ProviderSupplier(ConfigFlag<?> flag, ProviderCache cache) {
        this.flag = flag;
        this.cache = cache;
    }

    @Override
    public String read() {
        return cache.getFlags().get(flag.sharedPrefKey);
    }
}
