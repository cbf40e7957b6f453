package com.garveria.evnelio.mapper.events;

/**
 * Posted once the serial-number prefixes have been synced from the server.
 */
public class SNPrefixesSyncedEvent {
}
