// Stands in for the module list the xiaojinzi Component Gradle plugin writes into the build
// (autoRegisterModule): the hosts of the generated *ModuleAppGeneratedDefault classes of this build.
package com.xiaojinzi.component;

final class ModuleNames {
    static final String[] NAMES = {
            "admob", "main", "msg", "opengl", "resources", "settings", "signin", "unity", "vip", "web", "widgets"
    };
}
