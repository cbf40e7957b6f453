package com.evnelio.common.utils;

/**
 * A NetworkHandler subscriber. onConnect is called on the main thread when the device regains a
 * network connection.
 */
public interface NetworkHandlerInterface {
    void onConnect();
}
