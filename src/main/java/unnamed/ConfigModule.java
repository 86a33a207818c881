/*
 * Immutable holder for three values fixed at construction: a home-feed view, a name and an enabled
 * flag. ConfigFactory, NameFactory and EnabledFlagFactory each read one of them back through its
 * own package-private getter.
 */
package unnamed;

public final class ConfigModule {

    private final HomeFeedContract.HomeFeedView config;
    private final String name;
    private final boolean enabled;

    public ConfigModule(HomeFeedContract.HomeFeedView config, String name, boolean enabled) {
        this.config = config;
        this.name = name;
        this.enabled = enabled;
    }

    HomeFeedContract.HomeFeedView getConfig() {
        return config;
    }

    String getName() {
        return name;
    }

    boolean isEnabled() {
        return enabled;
    }

}
