/*
 * DataSnap stand-in methods for athlete registration: sign-up and modify, pickers, photos and school requests.
 */
package stubs.server;

class RegistrationMethods {

    static void register(DataSnapServer server, Store store) {
    }
}
