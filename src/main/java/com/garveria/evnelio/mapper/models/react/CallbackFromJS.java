package com.garveria.evnelio.mapper.models.react;

/**
 * Where the designer's callbacks are delivered: the listener of the screen started last (the map
 * or the sites list).
 */
public class CallbackFromJS {
    public static ReactModelListenerAdapter reactModelListener;
}
