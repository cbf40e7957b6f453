// Stand-in for the push token service that Google Play services gives Firebase Messaging (which can't be had here): a FirebaseInstanceIdInternal issuing local tokens.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Registered in the manifest's ComponentDiscoveryService, so that FirebaseMessaging takes its
 * token from here (its optional FirebaseInstanceIdInternal) instead of asking Play services. The
 * token, "stand-in:" and a random UUID, is kept in the app's preferences until deleteToken; the
 * next one is then issued anew and told to the new-token listeners.
 */
public class StandInInstanceIdRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new InstanceId(container.get(Context.class)))
                .build());
    }

    private static class InstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences prefs;
        private final List<NewTokenListener> listeners = new ArrayList<>();

        InstanceId(Context context) {
            prefs = context.getSharedPreferences("stand_in_instance_id", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized String getId() {
            if (!prefs.contains("id")) {
                prefs.edit().putString("id", UUID.randomUUID().toString()).commit();
            }
            return prefs.getString("id", null);
        }

        @Override
        public synchronized String getToken() {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = "stand-in:" + UUID.randomUUID();
                prefs.edit().putString("token", token).commit();
                for (NewTokenListener listener : listeners) {
                    listener.onNewToken(token);
                }
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            prefs.edit().remove("token").commit();
        }

        @Override
        public synchronized void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}
