/*
 * Holds a shared volatile default implementation, visible across threads, plus two hooks whose
 * bodies do nothing.
 */
package ads.identifier.internal;

import android.annotation.TargetApi;

public final class ServiceRegistry
{
    public static volatile DefaultableInterface defaultImpl = new DefaultImpl();
    
    @TargetApi(28)
    public static void checkApi28()
    {
    }
    
    public static void setFlags(int flags) {
    }
}
