// Stands in for the xiaojinzi Component router config (com.xiaojinzi.component.Config).
package com.xiaojinzi.component;

import android.app.Application;

public class Config {

    private final Application application;
    private final boolean optimizeInit;
    private final boolean autoRegisterModule;

    private Config(Builder builder) {
        application = builder.application;
        optimizeInit = builder.optimizeInit;
        autoRegisterModule = builder.autoRegisterModule;
    }

    public static Builder with(Application application) {
        return new Builder(application);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The scheme is fixed to "router" in this stub, while the library's Config builder lets the
     * app set its own default scheme.
     */
    public String getDefaultScheme() {
        return "router";
    }

    public boolean isAutoRegisterModule() {
        return autoRegisterModule;
    }

    public static class Builder {
        private final Application application;
        private boolean optimizeInit;
        private boolean autoRegisterModule;

        Builder(Application application) {
            this.application = application;
        }

        public Builder optimizeInit(boolean optimizeInit) {
            this.optimizeInit = optimizeInit;
            return this;
        }

        public Builder autoRegisterModule(boolean autoRegisterModule) {
            this.autoRegisterModule = autoRegisterModule;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
