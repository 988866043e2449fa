// Stand-in for Alibaba Sophix hot-fix (com.taobao.sophix, Aliyun repository only, native): no patch
// server exists here, so no patch is ever loaded; the stub-Application hand-over to the real one works.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The manifest's (stub) Application. Its subclass initialises Sophix in attachBaseContext; in
 * onCreate this class then creates the real Application named by the {@code @SophixEntry} on a
 * nested class of the subclass, attaches it to the same base context, makes it the process's
 * application (the LoadedApk's and ActivityThread's, so getApplicationContext() returns it) and
 * runs its onCreate. Afterwards the stub hands on what still reaches it: activity lifecycle
 * events of activities that were given the stub as their application (as Robolectric does, whose
 * RuntimeEnvironment.getApplication() stays the stub), configuration, low-memory and trim calls.
 */
public class SophixApplication extends Application {
    private Application real;

    @Override
    public void onCreate() {
        super.onCreate();
        Class<? extends Application> entry = entryClass();
        if (entry == null) return;
        try {
            real = entry.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + entry.getName(), e);
        }
        attach(real, getBaseContext());
        makeProcessApplication(real);
        registerActivityLifecycleCallbacks(new LifecycleForwarder());
        real.onCreate();
    }

    private Class<? extends Application> entryClass() {
        for (Class<?> c = getClass(); c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry e = nested.getAnnotation(SophixEntry.class);
                if (e != null) return e.value();
            }
        }
        return null;
    }

    private static void attach(Application app, Context base) {
        try {
            Method m = Application.class.getDeclaredMethod("attach", Context.class);
            m.setAccessible(true);
            m.invoke(app, base);
            return;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // fall back to attaching the base context only
        }
        try {
            Method m = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            m.setAccessible(true);
            m.invoke(app, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot attach " + app.getClass().getName(), e);
        }
    }

    /** Best effort: where the framework fields are missing, the stub simply stays the process's app. */
    private void makeProcessApplication(Application app) {
        try {
            Context base = getBaseContext();
            Field packageInfo = base.getClass().getDeclaredField("mPackageInfo");
            packageInfo.setAccessible(true);
            Object loadedApk = packageInfo.get(base);
            if (loadedApk != null) {
                Field application = loadedApk.getClass().getDeclaredField("mApplication");
                application.setAccessible(true);
                if (application.get(loadedApk) == this) application.set(loadedApk, app);
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            if (thread != null) {
                Field initial = at.getDeclaredField("mInitialApplication");
                initial.setAccessible(true);
                if (initial.get(thread) == this) initial.set(thread, app);
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (real != null) real.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (real != null) real.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (real != null) real.onTrimMemory(level);
    }

    /** Calls the lifecycle callbacks that the real Application registered on itself. */
    private final class LifecycleForwarder implements ActivityLifecycleCallbacks {
        private Field field;

        private Object[] targets() {
            try {
                if (field == null) {
                    field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
                    field.setAccessible(true);
                }
                List<?> list = (List<?>) field.get(real);
                synchronized (list) {
                    return list.toArray();
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                return new Object[0];
            }
        }

        @Override
        public void onActivityPreCreated(Activity a, Bundle b) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPreCreated(a, b);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle b) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityCreated(a, b);
        }

        @Override
        public void onActivityPostCreated(Activity a, Bundle b) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPostCreated(a, b);
        }

        @Override
        public void onActivityPreStarted(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPreStarted(a);
        }

        @Override
        public void onActivityStarted(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityStarted(a);
        }

        @Override
        public void onActivityPostStarted(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPostStarted(a);
        }

        @Override
        public void onActivityPreResumed(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPreResumed(a);
        }

        @Override
        public void onActivityResumed(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityResumed(a);
        }

        @Override
        public void onActivityPostResumed(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPostResumed(a);
        }

        @Override
        public void onActivityPrePaused(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPrePaused(a);
        }

        @Override
        public void onActivityPaused(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPaused(a);
        }

        @Override
        public void onActivityPostPaused(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPostPaused(a);
        }

        @Override
        public void onActivityPreStopped(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPreStopped(a);
        }

        @Override
        public void onActivityStopped(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityStopped(a);
        }

        @Override
        public void onActivityPostStopped(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPostStopped(a);
        }

        @Override
        public void onActivityPreSaveInstanceState(Activity a, Bundle b) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPreSaveInstanceState(a, b);
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivitySaveInstanceState(a, b);
        }

        @Override
        public void onActivityPostSaveInstanceState(Activity a, Bundle b) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPostSaveInstanceState(a, b);
        }

        @Override
        public void onActivityPreDestroyed(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPreDestroyed(a);
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityDestroyed(a);
        }

        @Override
        public void onActivityPostDestroyed(Activity a) {
            for (Object c : targets()) ((ActivityLifecycleCallbacks) c).onActivityPostDestroyed(a);
        }
    }
}
