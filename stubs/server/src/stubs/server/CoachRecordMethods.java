/*
 * DataSnap stand-in methods for a coach's training records, publications, CV entries and photos.
 */
package stubs.server;

class CoachRecordMethods {

    static void register(DataSnapServer server, Store store) {
    }
}
