// Stand-in for firebase-database (com.google.firebase.database), which no registry serves here: the placeholder
// that a write replaces with its own time in milliseconds.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
