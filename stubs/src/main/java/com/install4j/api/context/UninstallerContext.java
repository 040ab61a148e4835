/* Stand-in for install4j's runtime API, written from the scripts' calls and not from install4j's own code. */
package com.install4j.api.context;

/** The context of an uninstaller. */
public interface UninstallerContext extends Context {
}
