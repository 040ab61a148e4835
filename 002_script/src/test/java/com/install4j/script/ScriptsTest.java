/*
 * Runs the installer's scripts by class name through ScriptRunner, with a StandInContext built
 * from name=value variables and two flags for console and unattended mode. Each run also gets
 * scripted console input and a captured output stream. The tests check each script's return value
 * and its effects on files or output: the autostart entry on Linux, conditions on variables and
 * mode, and console prompts.
 */
package com.install4j.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.install4j.runtime.installer.helper.ScriptRunner;
import com.install4j.runtime.installer.helper.ScriptRunner.StandInContext;

/**
 * Runs the installer's scripts as install4j does, through the stand-in runner.
 */
class ScriptsTest {

    /**
     * All run calls of one test share this buffer, so output accumulates across them; JUnit
     * creates a new instance, and so a new buffer, for each test.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Object run(String script, String input, boolean console, boolean unattended, String... variables)
            throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String variable : variables) {
            // The name is the text before the first "=" and the value the text from there up to
            // the next "=", as in "sys.platform=linux".
            map.put(variable.split("=")[0], variable.split("=")[1]);
        }
        return ScriptRunner.run("com.install4j.script.I4jScript_Internal_" + script,
                new StandInContext(map, console, unattended),
                new BufferedReader(new StringReader(input)), new PrintStream(out, true));
    }

    @Test
    void autostartEntryIsWrittenOnLinuxAndRemovedAtUninstall(@TempDir Path home) throws Exception {
        String[] variables = {"sys.platform=linux", "sys.userHome=" + home, "sys.installationDir=/opt/abc"};
        Path entry = home.resolve(".config/autostart/abc.desktop");

        // Script 25 writes the entry under the home's .config/autostart with Exec pointing into
        // the installation directory; script 29 deletes it again.
        assertEquals(true, run("25", "", false, false, variables));
        assertEquals("[Desktop Entry]\nType=Application\nName=ABC Time Tracking\nExec=/opt/abc/abc\nTerminal=false",
                Files.readString(entry));
        assertEquals(true, run("29", "", false, false, variables));
        assertFalse(Files.exists(entry));
    }

    @Test
    void autostartIsSkippedOnOtherPlatformsAndFailsWithoutHome(@TempDir Path home) throws Exception {
        assertEquals(true, run("25", "", false, false, "sys.platform=windows", "sys.userHome=" + home));
        assertFalse(Files.exists(home.resolve(".config")));
        // With a home directory that does not exist, script 25 returns false.
        assertEquals(false, run("25", "", false, false, "sys.platform=linux",
                "sys.userHome=" + home.resolve("missing"), "sys.installationDir=/opt/abc"));
    }

    @Test
    void conditionsFollowTheirVariablesAndMode() throws Exception {
        for (String script : new String[] {"16", "19", "21"}) {
            // Script 16 returns sys.confirmedUpdateInstallation as it is; scripts 19 and 21 return
            // its negation.
            boolean update = script.equals("16");
            assertEquals(update, run(script, "", false, false, "sys.confirmedUpdateInstallation=true"));
            assertEquals(!update, run(script, "", false, false, "sys.confirmedUpdateInstallation=false"));
        }
        assertEquals(false, run("22", "", false, false, "sys.programGroupDisabled=true"));
        assertEquals(true, run("23", "", false, false, "createDesktopLinkAction=true"));
        assertEquals(true, run("24", "", false, false, "executeLauncherAction=true"));
        // Script 24 also needs an attended run: when unattended it returns false, although the
        // variable is true.
        assertEquals(false, run("24", "", false, true, "executeLauncherAction=true"));
        assertEquals(false, run("30", "", false, true));
        assertEquals(true, run("30", "", false, false));
        assertEquals(false, run("20", "", true, false));
        assertEquals(true, run("27", "", false, false));
        run("26", "", false, false);
        // Script 26 sets a form component visible exactly when the OS name starts with Windows,
        // and the output shows that call.
        assertEquals("setVisible(" + System.getProperty("os.name").startsWith("Windows") + ")", out.toString().trim());
        assertEquals("/opt/abc", I4jScript_Internal_0.getInstalFolder(
                new StandInContext(Map.of("sys.installationDir", "/opt/abc"), false, false)));
    }

    @Test
    void consolePromptsAskAndReturnTheAnswer() throws Exception {
        // Script 18 prints a welcome text and asks OK or cancel: "o" gives true and "c" gives
        // false.
        assertEquals(true, run("18", "o\n", true, false));
        assertTrue(out.toString().startsWith("Welcome to the ABC Time Tracking Setup Wizard."));
        assertEquals(false, run("18", "c\n", true, false));
        assertEquals(false, run("28", "n\n", true, false));
        // For script 28, "n" gives false and an empty line gives true.
        assertEquals(true, run("28", "\n", true, false));
        assertTrue(out.toString().contains("remove ABC Time Tracking"));
    }
}
