/*
 * Stand-in for LoadSir's LoadSir (com.kingja.loadsir.core), which no registry serves: it keeps
 * the state callbacks set up once with beginBuilder() and wraps a view in a LoadService.
 */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();
    private Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts target in a container that shows either target or one state view, in target's place
     * in its parent. The default callback, when one is set, shows first.
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        LoadService loadService = new LoadService(target, new HashMap<>(callbacks), onReloadListener);
        if (defaultCallback != null) {
            loadService.showCallback(defaultCallback);
        }
        return loadService;
    }

    public static class Builder {
        private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /**
         * Makes these callbacks the ones getDefault() registers with.
         */
        public void commit() {
            DEFAULT.callbacks = callbacks;
            DEFAULT.defaultCallback = defaultCallback;
        }
    }
}
