/*
 * The backend stand-in's calls of the home jobs.
 */
package com.galtenix.backend;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend backend) {
    }
}
