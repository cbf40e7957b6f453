/*
 * Contract for setting up, re-targeting and cancelling a network client's requests.
 */
package com.evnelio.common.api;

public interface ServiceClientInterface {

    void initServiceEndpoints();

    void initRestAdapter(final String pServer);

    void updateEnvironment(String pSelectedEnvUrl);

    void stopAllRequests();

}
