/*
 * The backend stand-in's calls of the shop jobs.
 */
package com.galtenix.backend;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(Backend backend) {
    }
}
