/*
 * Resolves each service once, when the class is first used. It takes the first ServiceLoader
 * provider from this class's own loader and throws IllegalStateException when there is none.
 */
package name.modid.platform;

import java.util.ServiceLoader;

import name.modid.platform.services.INetworkHelper;

/**
 * The platform's implementations of the mod's services, found with ServiceLoader.
 */
public final class Services {

    public static final INetworkHelper NETWORK = load(INetworkHelper.class);

    private Services() {
    }

    private static <T> T load(Class<T> type) {
        return ServiceLoader.load(type, Services.class.getClassLoader()).findFirst()
            .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
    }
}
