/*
 * DataSnap stand-in methods for coaches and staff: applying, the staff record, the declarations and the admins' review.
 */
package stubs.server;

class StaffMethods {

    static void register(DataSnapServer server, Store store) {
    }
}
