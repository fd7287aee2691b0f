/*
 * The backend stand-in's calls of the core jobs.
 */
package com.galtenix.backend;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(Backend backend) {
    }
}
