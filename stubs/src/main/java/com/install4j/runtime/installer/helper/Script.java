/* Stand-in for install4j's runtime API, written from the scripts' calls and not from install4j's own code. */
package com.install4j.runtime.installer.helper;

import java.io.Serializable;

/** A script of the installer: install4j evaluates it with the arguments that its kind of script takes. */
public abstract class Script implements Serializable {

    protected abstract Object evaluate(Object[] os) throws Exception;
}
