/*
 * Shows the form component only when the installer runs on Windows and hides it on every other
 * platform. evaluate unpacks four positional arguments and always returns null, because eval
 * produces no value.
 */
package com.install4j.script;

public class I4jScript_Internal_26 extends com.install4j.runtime.installer.helper.Script {

    private static final long serialVersionUID = 1L;

    private void eval(com.install4j.api.context.InstallerContext context,
                      com.install4j.api.formcomponents.FormComponent formComponent,
                      com.install4j.api.formcomponents.FormEnvironment formEnvironment,
                      javax.swing.JCheckBox jCheckBox) throws Exception {
        // Visibility is set on every call, so a component hidden earlier becomes visible again
        // when the platform is Windows.
        formComponent.setVisible(com.install4j.api.Util.isWindows());
    }

    protected Object evaluate(Object[] os) throws Exception {
        eval((com.install4j.api.context.InstallerContext) os[0],
                (com.install4j.api.formcomponents.FormComponent) os[1],
                (com.install4j.api.formcomponents.FormEnvironment) os[2],
                (javax.swing.JCheckBox) os[3]);
        return null;
    }

}
