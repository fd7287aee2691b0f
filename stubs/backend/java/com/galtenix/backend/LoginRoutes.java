/*
 * The backend stand-in's start and login calls.
 */
package com.galtenix.backend;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("login/versionInfo", body -> store.settings.getAsJsonObject("versionInfo"));
    }
}
