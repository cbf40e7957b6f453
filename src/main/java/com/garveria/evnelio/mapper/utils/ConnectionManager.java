package com.garveria.evnelio.mapper.utils;

/**
 * The Mapper's handle on the common ConnectionManager: whether the device is connected right now.
 */
public class ConnectionManager extends com.evnelio.common.managers.ConnectionManager {

    private static ConnectionManager instance;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }
}
