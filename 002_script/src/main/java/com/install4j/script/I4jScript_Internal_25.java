/*
 * On Linux builds, writes a desktop entry into the user's autostart folder that points at the
 * launcher file abc in the installation directory. eval checks the platform, resolves the
 * installation and home directories from context variables, creates .config and then
 * .config/autostart one level at a time, and finally writes abc.desktop. evaluate unpacks the
 * context and action and wraps the boolean outcome. Each step is logged with a LinuxRunOnLinux
 * prefix.
 */
package com.install4j.script;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class I4jScript_Internal_25 extends com.install4j.runtime.installer.helper.Script {

    private static final long serialVersionUID = 1L;

    // Registers the launcher for autostart through a .desktop entry in ~/.config/autostart
    private boolean eval(com.install4j.api.context.InstallerContext context, com.install4j.api.actions.InstallAction installationAction)
            throws Exception {
        // Compiler variables are fixed when the installer is built, so this tests the build's
        // target platform rather than probing the running system.
        String platform = context.getCompilerVariable("sys.platform");
        com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Platform: " + platform);
        // equalsIgnoreCase accepts Linux or LINUX alike; any other platform returns true,
        // reporting success without touching the file system.
        if (!platform.equalsIgnoreCase("linux")) {
            com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Not Linux. Skip it.");
            return true;
        }
        String installationDir = (String) context.getVariable("sys.installationDir");
        com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Installation dir: " + installationDir);
        File installationDirFile = new File(installationDir);
        // With sys.installationDir set to /opt/app, this resolves to /opt/app/abc, which becomes
        // the Exec value below.
        File launcherFile = new File(installationDirFile, "abc");

        String homeDir = (String) context.getVariable("sys.userHome");
        com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Home dir: " + homeDir);
        File home = new File(homeDir);
        // A missing home directory fails the action rather than being created, unlike the two
        // folders below.
        if (!home.exists()) {
            com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > Home dir not present. Exit.");
            return false;
        }
        File dotConfig = new File(home, ".config");
        if (!dotConfig.exists()) {
            com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > .config folder not present.");
            // mkdir creates a single level, which is why .config must exist before autostart is
            // attempted; a false result stops the action with failure.
            if (!dotConfig.mkdir()) {
                com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > .config folder could not be created.");
                return false;
            }
        } else {
            com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > .config folder present.");
        }
        File configDir = new File(dotConfig, "autostart");
        if (!configDir.exists()) {
            com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > autostart folder not present.");
            if (!configDir.mkdir()) {
                com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > autostart folder could not be created.");
                return false;
            }
        } else {
            com.install4j.api.Util.logInfo(null, "LinuxRunOnLinux > autostart folder present.");
        }

        File desktopFile = new File(configDir, "abc.desktop");
        // The entry uses newline separators, and the final Terminal=false line carries no trailing
        // newline.
        String desktopFileContent = "[Desktop Entry]\n";
        desktopFileContent += "Type=Application\n";
        desktopFileContent += "Name=ABC Time Tracking\n";
        desktopFileContent += "Exec=" + launcherFile + "\n";
        desktopFileContent += "Terminal=false";

        try {
            // FileWriter replaces any existing abc.desktop and encodes with the platform default
            // charset.
            FileWriter fileWriter = new FileWriter(desktopFile);
            fileWriter.write(desktopFileContent);
            fileWriter.flush();
            fileWriter.close();
            return true;
        } catch (IOException ex) {
            // A write failure is logged with the exception message and reported as a failed action
            // instead of being propagated.
            com.install4j.api.Util.logError(null, "LinuxRunOnLinux > could not write into .desktop file. Reason: " + ex.getMessage());
            return false;
        }
    }

    protected Object evaluate(Object[] os) throws Exception {
        return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) os[0], (com.install4j.api.actions.InstallAction) os[1]));
    }

}
