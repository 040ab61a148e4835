/* Stand-in for install4j's runtime API, written from the scripts' calls and not from install4j's own code. */
package com.install4j.api.actions;

/** An action of the uninstaller. */
public interface UninstallAction {
}
