/*
 * On Linux, deletes the abc.desktop autostart file under the user's home directory and reports
 * success as a boolean. On other platforms it does nothing and reports success. Each step is
 * logged through Util with a LinuxRunOnLinux prefix.
 */
package com.install4j.script;

import java.io.File;

public class I4jScript_Internal_29 extends com.install4j.runtime.installer.helper.Script {

    private static final long serialVersionUID = 1L;

    // Removes the autostart .desktop entry created during installation
    private boolean eval(com.install4j.api.context.UninstallerContext context,
                         com.install4j.api.actions.UninstallAction uninstallerAction) throws Exception {
        String platform = context.getCompilerVariable("sys.platform");
        com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Platform: " + platform);
        // The comparison ignores case, so LINUX or Linux also match. platform must not be null,
        // since equalsIgnoreCase is called on it.
        if (!platform.equalsIgnoreCase("linux")) {
            com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Not Linux. Skip it.");
            return true;
        }
        String homeDir = (String) context.getVariable("sys.userHome");
        com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Home dir: " + homeDir);

        // For a home directory of /home/u this gives /home/u/.config/autostart/abc.desktop.
        String autostartFilePath = homeDir + "/.config/autostart/abc.desktop";
        File desktopFile = new File(autostartFilePath);

        // A missing file counts as success. false is returned only when the file exists and delete
        // fails.
        if (desktopFile.exists() && !desktopFile.delete()) {
            com.install4j.api.Util.logError(null, "LinuxRunOnLinux > Could not delete file: " + desktopFile.getAbsolutePath());
            return false;
        }
        return true;
    }

    protected Object evaluate(Object[] os) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((com.install4j.api.context.UninstallerContext) os[0], (com.install4j.api.actions.UninstallAction) os[1]));
    }

}
