/* Stand-in backend (see Backend.java): every group of endpoints registers its routes here. */
package stubs.backend;

final class Routes {
    private Routes() {
    }

    static void register(Backend b) {
    }
}
