/*
 * The backend stand-in's calls of the user jobs.
 */
package com.galtenix.backend;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Backend backend) {
    }
}
