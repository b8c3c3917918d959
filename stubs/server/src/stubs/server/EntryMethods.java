/*
 * DataSnap stand-in methods for entering athletes in a game's events, pairing and entry results.
 */
package stubs.server;

class EntryMethods {

    static void register(DataSnapServer server, Store store) {
    }
}
