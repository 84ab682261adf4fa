// Stand-in for the missing com.frodo.app framework: receives the messages posted under a key.
package com.frodo.app.framework.message;

public interface MessageCallback {
    Object onMessage(Object value);
}
