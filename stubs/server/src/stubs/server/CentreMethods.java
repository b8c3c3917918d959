/*
 * DataSnap stand-in methods for the personal centres: organisation, photo, role links and sports schools.
 */
package stubs.server;

class CentreMethods {

    static void register(DataSnapServer server, Store store) {
    }
}
