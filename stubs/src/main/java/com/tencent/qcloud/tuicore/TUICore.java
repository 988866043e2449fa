// Stand-in for TUICore / TUILogin (com.tencent.qcloud.tuicore, not served): an in-process event bus
// and service registry, and a login that hands on to the in-process IM (com.tencent.imsdk.v2).
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events go to whoever registered for the key and subKey, synchronously on the notifying thread.
 * Services answer only once registered: no TIMPush (or other) service exists here, so
 * callService on an unregistered name returns null and never calls back.
 */
public class TUICore {
    private static final Map<String, List<ITUINotification>> EVENTS = new ConcurrentHashMap<>();
    private static final Map<String, ITUIService> SERVICES = new ConcurrentHashMap<>();

    private TUICore() {
    }

    private static String eventKey(String key, String subKey) {
        return key + "\u0000" + subKey;
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        if (key == null || subKey == null || notification == null) return;
        List<ITUINotification> list = EVENTS.computeIfAbsent(eventKey(key, subKey), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(notification)) list.add(notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list = EVENTS.get(eventKey(key, subKey));
        if (list == null) return;
        for (ITUINotification n : new ArrayList<>(list)) n.onNotifyEvent(key, subKey, param);
    }

    public static void registerService(String serviceName, ITUIService service) {
        if (serviceName != null && service != null) SERVICES.put(serviceName, service);
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService s = serviceName == null ? null : SERVICES.get(serviceName);
        return s == null ? null : s.onCall(method, param == null ? new HashMap<>() : param);
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param,
                                     TUIServiceCallback callback) {
        ITUIService s = serviceName == null ? null : SERVICES.get(serviceName);
        return s == null ? null : s.onCall(method, param == null ? new HashMap<>() : param, callback);
    }

    /**
     * Stand-in only: forgets every registered event and service. Registrations are static and
     * outlive a Robolectric test's Application, so tests call this in @After.
     */
    public static void reset() {
        EVENTS.clear();
        SERVICES.clear();
    }
}
