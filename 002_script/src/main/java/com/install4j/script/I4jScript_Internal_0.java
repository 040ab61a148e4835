/*
 * Returns the installation directory stored in the context variable sys.installationDir, cast to
 * String.
 */
package com.install4j.script;

public class I4jScript_Internal_0 {

    private static final long serialVersionUID = 1;

    static String getInstalFolder(com.install4j.api.context.Context context) {
        return ((String) context.getVariable("sys.installationDir"));
    }

}
