// Stand-in for the missing com.frodo.app framework: the log collector an app installs.
package com.frodo.app.framework.log;

public interface LogCollector {
}
