// Stand-in for Flutter's FlutterEngine (a host program not rebuilt here): a DartExecutor for channels and a plugin registry that attaches plugins to the engine and to its activity.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final List<io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
    private final List<io.flutter.plugin.common.PluginRegistry.ActivityResultListener> resultListeners = new ArrayList<>();
    private Activity activity;
    private ActivityPluginBinding activityBinding;

    public FlutterEngine(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Starts no native engine or Dart VM and registers no plugins; Flutter's engine by default
        // runs the generated registrant from its constructor, while here plugins arrive only
        // through the registry's add.
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(app, this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    private final PluginRegistry registry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            if (plugins.containsKey(plugin.getClass())) return;
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (plugin instanceof ActivityAware && activityBinding != null) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return plugins.containsKey(pluginClass);
        }

        @Override
        public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            return plugins.get(pluginClass);
        }

        @Override
        public void remove(Class<? extends FlutterPlugin> pluginClass) {
            FlutterPlugin plugin = plugins.remove(pluginClass);
            if (plugin == null) return;
            if (plugin instanceof ActivityAware && activityBinding != null) ((ActivityAware) plugin).onDetachedFromActivity();
            plugin.onDetachedFromEngine(pluginBinding);
        }

        @Override
        public void removeAll() {
            for (Class<? extends FlutterPlugin> c : new ArrayList<>(plugins.keySet())) remove(c);
        }
    };

    public PluginRegistry getPlugins() {
        return registry;
    }

    /**
     * Flutter's engine has no such method, nor the permission and activity-result methods below;
     * there these go through its activity control surface, which also takes a lifecycle.
     */
    public void attachToActivity(Activity target) {
        if (activityBinding != null) detachFromActivity();
        activity = target;
        activityBinding = new ActivityPluginBinding() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void addRequestPermissionsResultListener(io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
                permissionListeners.add(listener);
            }

            @Override
            public void removeRequestPermissionsResultListener(io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
                permissionListeners.remove(listener);
            }

            @Override
            public void addActivityResultListener(io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
                resultListeners.add(listener);
            }

            @Override
            public void removeActivityResultListener(io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
                resultListeners.remove(listener);
            }
        };
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void detachFromActivity() {
        if (activityBinding == null) return;
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
        }
        permissionListeners.clear();
        resultListeners.clear();
        activityBinding = null;
        activity = null;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener l : new ArrayList<>(permissionListeners)) {
            handled = l.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
        }
        return handled;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (io.flutter.plugin.common.PluginRegistry.ActivityResultListener l : new ArrayList<>(resultListeners)) {
            handled = l.onActivityResult(requestCode, resultCode, data) || handled;
        }
        return handled;
    }

    /**
     * Only detaches from the activity and removes the plugins, whereas Flutter's destroy also
     * shuts down the native engine and its Dart isolate.
     */
    public void destroy() {
        detachFromActivity();
        registry.removeAll();
    }
}
