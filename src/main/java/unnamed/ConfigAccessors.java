/*
 * Static forwarding helpers for reading CameraX options. Each takes a ReadableConfig, fetches its
 * backing Config with getConfig and calls the Config method of the same purpose with the same
 * arguments. No state is kept, so every call refetches the Config and sees whatever it holds at
 * that moment.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;

import java.util.Set;

public final class ConfigAccessors {
    public static boolean hasOption(androidx.camera.core.impl.ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().containsOption(option);
    }

    public static void findOptions2(androidx.camera.core.impl.ReadableConfig readableConfig, @NonNull String str, @NonNull Config.OptionMatcher optionMatcher) {
        // Matches are delivered only through the matcher callback; nothing is returned.
        readableConfig.getConfig().findOptions(str, optionMatcher);
    }

    @NonNull
    public static Config.OptionPriority getOptionPriority2(androidx.camera.core.impl.ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().getOptionPriority(option);
    }

    @NonNull
    public static Set getPriorities2(androidx.camera.core.impl.ReadableConfig readableConfig, @NonNull Config.Option option) {
        // Lists every priority at which this option currently has a value.
        return readableConfig.getConfig().getPriorities(option);
    }

    @NonNull
    public static Set listOptions2(androidx.camera.core.impl.ReadableConfig readableConfig) {
        return readableConfig.getConfig().listOptions();
    }

    @Nullable
    public static Object retrieveOption2(androidx.camera.core.impl.ReadableConfig readableConfig, @NonNull Config.Option option) {
        return readableConfig.getConfig().retrieveOption(option);
    }

    @Nullable
    public static Object retrieveOptionOrDefault(androidx.camera.core.impl.ReadableConfig readableConfig, @NonNull Config.Option option, @Nullable Object obj) {
        // Unlike retrieveOption2, this returns the given fallback obj when the option is not
        // present.
        return readableConfig.getConfig().retrieveOption(option, obj);
    }

    @Nullable
    public static Object retrieveOptionWithPriority2(androidx.camera.core.impl.ReadableConfig readableConfig, @NonNull Config.Option option, @NonNull Config.OptionPriority optionPriority) {
        // Reads the value stored at one priority level, since an option can hold values at several
        // priorities, as getPriorities2 shows.
        return readableConfig.getConfig().retrieveOptionWithPriority(option, optionPriority);
    }
}
