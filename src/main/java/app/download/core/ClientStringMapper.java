/*
 * Maps strings by looking them up through a remote config client, loading that client's default
 * namespace once during construction so later lookups can see those defaults.
 */
package app.download.core;

import app.messages.RemoteConfigFetcher;
import translate.api.RapidResponseRes;

public final class ClientStringMapper implements StringMapper {
    public final RemoteConfigFetcher client;
    
    public ClientStringMapper(RemoteConfigFetcher client) {
        this.client = client;
        this.client.loadConfigForNamespace(RapidResponseRes.rapid_response_client_defaults);
    }
    
    @Override
    public String map(String string) {
        return client.getString2(string);
    }

    
}
