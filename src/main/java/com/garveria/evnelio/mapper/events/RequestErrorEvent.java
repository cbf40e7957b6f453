package com.garveria.evnelio.mapper.events;

/**
 * Posted when a site list or site search request fails.
 */
public class RequestErrorEvent {
}
