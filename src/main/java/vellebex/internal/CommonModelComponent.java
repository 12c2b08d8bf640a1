/*
 * Holds the process-wide component container. initialize builds a ComponentRuntime from lazily
 * discovered registrars plus the application Context and the component itself, then publishes it
 * in the static instance reference. requireInstance returns the published component and fails if
 * initialize never ran. get resolves types through the runtime only while this object is still the
 * published one, so initialize must run once before any lookup.
 */
package vellebex.internal;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import app.tasks.Executors2;
import app.auth.parcel.Preconditions;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class CommonModelComponent {
    public static final AtomicReference<CommonModelComponent> instance = new AtomicReference<>();
    public ComponentRuntime componentRuntime;

    @RecentlyNonNull
    public static CommonModelComponent requireInstance() {
        CommonModelComponent instance = CommonModelComponent.instance.get();
        Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
        return instance;
    }

    @RecentlyNonNull
    public static CommonModelComponent initialize(@RecentlyNonNull Context applicationContext) {
        CommonModelComponent component = new CommonModelComponent();
        // Falls back to the given context when getApplicationContext() returns null.
        Context appContext = toApplicationContext(applicationContext);
        // discoverLazy yields Providers, so registrars found for MlKitComponentDiscoveryService
        // are added as lazy registrars and are not instantiated here.
        List<Provider<ComponentRegistrar>> componentRegistrars = ComponentDiscovery.forContext(appContext,
                MlKitComponentDiscoveryService.class).discoverLazy();
        ComponentRuntime.Builder builder = ComponentRuntime.builder(Executors2.DIRECT);
        builder.addLazyComponentRegistrars(componentRegistrars);
        // Registering the Context and this component lets other components depend on them, and
        // lets getApplicationContext resolve Context through the same runtime.
        builder.addComponent(Component.of(appContext, Context.class));
        builder.addComponent(Component.of(component, CommonModelComponent.class));
        component.componentRuntime = builder.build();
        // Eager components are created here, before the component is published, so a call to
        // requireInstance made from them during a first initialize would fail.
        component.componentRuntime.initializeEagerComponents(true);
        // getAndSet stores the new component first and reports whether one was already present, so
        // a second initialize call fails the check below.
        boolean alreadyInitialized = instance.getAndSet(component) != null;
        Preconditions.checkState(!alreadyInitialized, "MlKitContext is already initialized");
        return component;
    }

    public static Context toApplicationContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    @RecentlyNonNull
    public <T> T get(@RecentlyNonNull Class<T> clazz) {
        // A component that is no longer the published instance, such as one replaced by a later
        // initialize, fails here.
        Preconditions.checkState(instance.get() == this, "MlKitContext has been deleted");
        Preconditions.checkNotNull(componentRuntime);
        return componentRuntime.get(clazz);
    }

    @RecentlyNonNull
    public Context getApplicationContext() {
        return this.get(Context.class);
    }
}
