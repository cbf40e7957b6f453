package com.evnelio.common.interfaces;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An object kept in an in-memory cache under its id. A newer copy from the server is merged into
 * the cached instance through updateObject, so holders of that instance see the new values.
 */
public interface Cacheable {

    String getObjectId();

    String getObjectType();

    void updateObject(Cacheable object);

    class Utils {

        /**
         * Stores the object under its id, or, when that id is already cached, merges it into the
         * cached instance, which stays in the map.
         */
        public static <T extends Cacheable> void addCachableObject(T object, Map<String, T> cache) {
            T cached = cache.get(object.getObjectId());
            if (cached != null) {
                cached.updateObject(object);
            } else {
                cache.put(object.getObjectId(), object);
            }
        }

        /**
         * Makes the cache hold exactly the ids of the given list: each object is added or merged,
         * and cached objects whose id is no longer in the list are removed.
         */
        public static <T extends Cacheable> void updateCachablesList(List<T> objects, Map<String, T> cache) {
            Set<String> ids = new HashSet<>();
            for (T object : objects) {
                ids.add(object.getObjectId());
                addCachableObject(object, cache);
            }
            Iterator<String> cachedIds = cache.keySet().iterator();
            while (cachedIds.hasNext()) {
                if (!ids.contains(cachedIds.next())) {
                    cachedIds.remove();
                }
            }
        }
    }
}
