// Stands in for the xiaojinzi Component route registry (com.xiaojinzi.component.impl.RouterCenter).
package com.xiaojinzi.component.impl;

import android.app.Application;
import android.util.Log;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.application.ModuleApplicationImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RouterCenter {

    private static final String TAG = "Component";
    private static final Map<String, RouterBean> ROUTES = new HashMap<>();

    private RouterCenter() {
    }

    /**
     * Loads each module's generated classes by the processor's naming: impl.application.
     * &lt;Host&gt;ModuleAppGeneratedDefault and impl.&lt;Host&gt;RouterGenerated. A module without a
     * route table has only the first.
     */
    public static synchronized void registerModules(Application application, String[] hosts) {
        List<ModuleApplicationImpl> modules = new ArrayList<>();
        for (String host : hosts) {
            String name = Character.toUpperCase(host.charAt(0)) + host.substring(1);
            Object module = newInstance("com.xiaojinzi.component.impl.application." + name + "ModuleAppGeneratedDefault");
            if (module instanceof ModuleApplicationImpl) {
                modules.add((ModuleApplicationImpl) module);
            }
            Object router = newInstance("com.xiaojinzi.component.impl." + name + "RouterGenerated");
            if (router instanceof ModuleRouterImpl) {
                ModuleRouterImpl routerImpl = (ModuleRouterImpl) router;
                routerImpl.initMap();
                ROUTES.putAll(routerImpl.routerBeanMap);
            }
        }
        // Higher priority first, as the library orders module start-up.
        modules.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        for (ModuleApplicationImpl module : modules) {
            module.initList();
        }
    }

    public static synchronized RouterBean find(String url) {
        return ROUTES.get(url);
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + className, e);
            return null;
        }
    }
}
