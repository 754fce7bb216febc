/* Stand-in backend (see Backend.java): every group of endpoints registers its routes here. */
package stubs.backend;

final class Routes {
    private Routes() {
    }

    static void register(Backend b) {
        Store s = new Store(b);
        ConfigRoutes.register(b, s);
        AccountRoutes.register(b, s);
        ProductRoutes.register(b, s);
        CartRoutes.register(b, s);
        AddressRoutes.register(b, s);
        OrderRoutes.register(b, s);
        NotificationRoutes.register(b, s);
        // last: its v3/{path*} answers any v3 path that no other route took
        BrowseRoutes.register(b, s);
    }
}
