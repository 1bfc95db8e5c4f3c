// Stand-in for the RongCloud IM library (io.rong.imlib): conversation types.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM, PUBLIC_SERVICE, APP_PUBLIC_SERVICE;

        /** The lower-case name, as used in rong:// URIs. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
