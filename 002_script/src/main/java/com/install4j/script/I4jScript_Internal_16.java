/*
 * Reads the installer variable sys.confirmedUpdateInstallation as a boolean and returns it from
 * evaluate after passing it through PrimitiveWrapper.wrap; os[0] must be an InstallerContext and
 * os[1] an InstallAction.
 */
package com.install4j.script;

import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_16 extends Script {

    private static final long serialVersionUID = 1;

    private boolean eval(com.install4j.api.context.InstallerContext context, com.install4j.api.actions.InstallAction installationAction) throws Exception {
        return context.getBooleanVariable("sys.confirmedUpdateInstallation");
    }

    protected Object evaluate(Object[] os) throws Exception {
        // An array shorter than two elements throws ArrayIndexOutOfBoundsException before eval
        // runs.
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) os[0], (com.install4j.api.actions.InstallAction) os[1]));
    }

}
