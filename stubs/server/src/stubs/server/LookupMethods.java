/*
 * DataSnap stand-in methods for looking up and reviewing athletes and school requests.
 */
package stubs.server;

class LookupMethods {

    static void register(DataSnapServer server, Store store) {
    }
}
