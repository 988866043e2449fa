// Stand-in for the vivo Push SDK (com.vivo.push, vendor download only): the receiver the app
// subclasses. No vivo push service exists here, so only tests call its callbacks.
// The library's R class: its ids take the values the app's linked resource table gives them
// (com.selvovel.healthlittle.R), as a merged build would.
package com.vivo.push;

public final class R {
    private R() {
    }

    public static final class id {
        public static int title = 2131363553;

        private id() {
        }
    }
}
