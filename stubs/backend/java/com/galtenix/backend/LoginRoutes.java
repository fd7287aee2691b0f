/*
 * The backend stand-in's start and login calls.
 */
package com.galtenix.backend;

import com.google.gson.JsonObject;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.route("login/versionInfo", body -> {
            JsonObject version = store.settings.getAsJsonObject("versionInfo");
            if (version == null) throw new Backend.ApiError(1004, "版本信息不存在");
            return version;
        });
    }
}
