/*
 * The backend stand-in's calls of the order jobs.
 */
package com.galtenix.backend;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(Backend backend) {
    }
}
