// Stands in for the xiaojinzi Component router entry point (com.xiaojinzi.component.impl.Router).
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.support.Action;

public class Router {

    static final String KEY_PROXY = "componentProxyIntent";
    static final String KEY_HOST = "componentProxyHost";
    static final String KEY_PATH = "componentProxyPath";

    public static Navigator with(Context context) {
        return new Navigator(context, null);
    }

    public static Navigator with(Fragment fragment) {
        return new Navigator(null, fragment);
    }

    public static boolean isProxyIntentExist(Bundle bundle) {
        return bundle != null && bundle.getBoolean(KEY_PROXY, false);
    }

    public static ProxyIntentBuilder newProxyIntentBuilder() {
        return new ProxyIntentBuilder();
    }

    public static class Navigator {
        private final Context context;
        private final Fragment fragment;
        private String host;
        private String path;
        private final Bundle bundle = new Bundle();
        private Action afterStartAction;

        Navigator(Context context, Fragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        public Navigator host(String host) {
            this.host = host;
            return this;
        }

        public Navigator path(String path) {
            this.path = path;
            return this;
        }

        /**
         * Takes host, path and extras from a bundle made by ProxyIntentBuilder.
         */
        public Navigator proxyBundle(Bundle proxyBundle) {
            host = proxyBundle.getString(KEY_HOST);
            path = proxyBundle.getString(KEY_PATH);
            bundle.putAll(proxyBundle);
            bundle.remove(KEY_PROXY);
            bundle.remove(KEY_HOST);
            bundle.remove(KEY_PATH);
            return this;
        }

        public Navigator afterStartAction(Action action) {
            this.afterStartAction = action;
            return this;
        }

        public void forward() {
            String url = Component.getConfig().getDefaultScheme() + "://" + host + "/" + path;
            RouterBean bean = RouterCenter.find(url);
            // An unmatched URL is only logged here and navigation silently stops; the library
            // instead reports the failure to the caller through its navigation callbacks. This
            // stub also skips the library's interceptors and matches only the exact URL string.
            if (bean == null || bean.getTargetClass() == null) {
                Log.e("Component", "no route for " + url);
                return;
            }
            Context from = fragment != null ? fragment.requireContext() : context;
            Intent intent = new Intent(from, bean.getTargetClass()).putExtras(bundle);
            if (fragment != null) {
                fragment.startActivity(intent);
            } else {
                if (!(from instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                from.startActivity(intent);
            }
            if (afterStartAction != null) {
                afterStartAction.run();
            }
        }
    }

    public static class ProxyIntentBuilder {
        private final Bundle bundle = new Bundle();
        private Class<?> proxyActivity;

        public ProxyIntentBuilder host(String host) {
            bundle.putString(KEY_HOST, host);
            return this;
        }

        public ProxyIntentBuilder path(String path) {
            bundle.putString(KEY_PATH, path);
            return this;
        }

        public ProxyIntentBuilder proxyActivity(Class<? extends Activity> proxyActivity) {
            this.proxyActivity = proxyActivity;
            return this;
        }

        public ProxyIntentBuilder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public ProxyIntentBuilder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Intent buildProxyIntent() {
            bundle.putBoolean(KEY_PROXY, true);
            String packageName = Component.getConfig().getApplication().getPackageName();
            return new Intent().setComponent(new ComponentName(packageName, proxyActivity.getName()))
                    .putExtras(bundle);
        }
    }
}
