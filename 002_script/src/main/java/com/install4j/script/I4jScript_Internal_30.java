/*
 * Returns true only when context.isUnattended() is false. evaluate casts os[0] and os[1] before
 * calling eval and wraps the boolean result.
 */
package com.install4j.script;

import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_30 extends Script {

    private static final long serialVersionUID = 1;

    private boolean eval(UninstallerContext context, UninstallAction uninstallerAction) throws Exception {
        return (!context.isUnattended());
    }

    protected Object evaluate(Object[] os) throws Exception {
        return PrimitiveWrapper.wrap(eval((UninstallerContext) os[0], (UninstallAction) os[1]));
    }

}
