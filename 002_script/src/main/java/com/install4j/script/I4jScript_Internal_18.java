/*
 * Asks the user on the console to confirm with OK or Cancel. The prompt is the localized
 * ConsoleWelcomeLabel message with the application name filled in, and the boolean answer is
 * returned after passing through PrimitiveWrapper.wrap.
 */
package com.install4j.script;

import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_18 extends Script {

    private static final long serialVersionUID = 1;

    private boolean eval(com.install4j.api.context.InstallerContext context, com.install4j.api.formcomponents.FormComponent formComponent, com.install4j.api.formcomponents.FormEnvironment formEnvironment, com.install4j.api.screens.Console console) throws Exception {
        // The application name is the single format argument of the message, and the boolean from
        // askOkCancel is returned unchanged.
        return console.askOkCancel(context.getMessage("ConsoleWelcomeLabel", new Object[]{context.getApplicationName()}), true);
    }

    protected Object evaluate(Object[] os) throws Exception {
        // Arguments are read by position: context, form component, form environment and console.
        return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) os[0], (com.install4j.api.formcomponents.FormComponent) os[1], (com.install4j.api.formcomponents.FormEnvironment) os[2], (com.install4j.api.screens.Console) os[3]));
    }

}
