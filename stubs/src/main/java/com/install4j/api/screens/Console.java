/* Stand-in for install4j's runtime API, written from the scripts' calls and not from install4j's own code. */
package com.install4j.api.screens;

/** The console of an installer run in console mode. */
public interface Console {

    boolean askOkCancel(String message, boolean defaultValue) throws Exception;

    boolean askYesNo(String message, boolean defaultValue) throws Exception;
}
