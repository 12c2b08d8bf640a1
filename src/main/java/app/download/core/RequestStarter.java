/*
 * Constructing it immediately calls handle on the given response handler.
 */
package app.download.core;

import app.messages.TranslationRequester;

public final class RequestStarter {
    public RequestStarter(TranslationRequester requester, TaskRegistry registry, ResponseHandler handler) {
        handler.handle();
    }
}
