// Stands in for the xiaojinzi Component router (com.xiaojinzi.component.Component), not served by the registry.
package com.xiaojinzi.component;

import com.xiaojinzi.component.impl.RouterCenter;

public class Component {

    private static Config sConfig;
    private static boolean sDebug;

    public static void init(boolean isDebug, Config config) {
        sDebug = isDebug;
        sConfig = config;
        // Without the Gradle plugin nothing is written into the build, so the modules are found
        // by the class names the annotation processor gives them.
        if (config.isAutoRegisterModule()) {
            RouterCenter.registerModules(config.getApplication(), ModuleNames.NAMES);
        }
    }

    public static Config getConfig() {
        if (sConfig == null) {
            throw new IllegalStateException("Component.init has not been called");
        }
        return sConfig;
    }
}
