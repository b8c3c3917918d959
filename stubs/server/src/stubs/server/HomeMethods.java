/*
 * DataSnap stand-in methods for a game's home and its information tabs: sports, schedule, results, records, medals, scores and athletes.
 */
package stubs.server;

class HomeMethods {

    static void register(DataSnapServer server, Store store) {
    }
}
