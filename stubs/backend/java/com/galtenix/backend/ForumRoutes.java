/*
 * The backend stand-in's calls of the forum jobs.
 */
package com.galtenix.backend;

final class ForumRoutes {

    private ForumRoutes() {
    }

    static void register(Backend backend) {
    }
}
