/* Stand-in for install4j's runtime API, written from the scripts' calls and not from install4j's own code. */
package com.install4j.api.formcomponents;

/** A component of a form screen. */
public interface FormComponent {

    void setVisible(boolean visible);
}
