/*
 * Asks on the console whether to uninstall, showing the localized ConfirmUninstall message with
 * the application name inserted. The yes/no answer is returned after passing through
 * PrimitiveWrapper.wrap.
 */
package com.install4j.script;

import com.install4j.api.context.UninstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_28 extends Script {

    private static final long serialVersionUID = 1;

    private boolean eval(UninstallerContext context, FormComponent formComponent, FormEnvironment formEnvironment, Console console) throws Exception {
        return console.askYesNo(context.getMessage("ConfirmUninstall", new Object[]{context.getApplicationName()}), true);
    }

    protected Object evaluate(Object[] os) throws Exception {
        // os must hold an UninstallerContext, FormComponent, FormEnvironment and Console at
        // indices 0 to 3, or the casts throw ClassCastException.
        return PrimitiveWrapper.wrap(eval((UninstallerContext) os[0], (FormComponent) os[1], (FormEnvironment) os[2], (Console) os[3]));
    }

}
