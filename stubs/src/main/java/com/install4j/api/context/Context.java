/* Stand-in for install4j's runtime API, written from the scripts' calls and not from install4j's own code. */
package com.install4j.api.context;

/** What a script sees of the running installer or uninstaller. */
public interface Context {

    Object getVariable(String name);

    boolean getBooleanVariable(String name);

    String getCompilerVariable(String name);

    String getMessage(String key, Object[] arguments);

    String getApplicationName();

    boolean isConsole();

    boolean isUnattended();
}
