/* Stand-in for the install4j installer's part: runs one script the way the installer does. Not install4j's own code. */
package com.install4j.runtime.installer.helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.screens.Console;

/**
 * Runs the script named on the command line:
 * {@code ScriptRunner I4jScript_Internal_25 [--console] [--unattended] [name=value ...]}.
 */
public class ScriptRunner {

    public static void main(String[] args) throws Exception {
        Map<String, String> variables = new HashMap<>();
        boolean console = false;
        boolean unattended = false;
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--console")) {
                console = true;
            } else if (args[i].equals("--unattended")) {
                unattended = true;
            } else {
                String[] pair = args[i].split("=", 2);
                variables.put(pair[0], pair[1]);
            }
        }
        String name = args[0].contains(".") ? args[0] : "com.install4j.script." + args[0];
        System.out.println("Result: " + run(name, new StandInContext(variables, console, unattended),
                new BufferedReader(new InputStreamReader(System.in)), System.out));
    }

    /**
     * Evaluates a script with the arguments that its eval method takes: the context, a console on
     * the given streams, a form component that reports setVisible, and null for the rest.
     */
    public static Object run(String className, StandInContext context, BufferedReader in, PrintStream out)
            throws Exception {
        Script script = (Script) Class.forName(className).getDeclaredConstructor().newInstance();
        Class<?>[] types = new Class<?>[0];
        for (Method method : script.getClass().getDeclaredMethods()) {
            if (method.getName().equals("eval")) {
                types = method.getParameterTypes();
            }
        }
        Object[] os = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (Context.class.isAssignableFrom(types[i])) {
                os[i] = context;
            } else if (types[i] == Console.class) {
                os[i] = new StandInConsole(in, out);
            } else if (types[i] == FormComponent.class) {
                os[i] = (FormComponent) visible -> out.println("setVisible(" + visible + ")");
            }
        }
        return script.evaluate(os);
    }

    /** The installer's variables, given by name, and its mode. */
    public static class StandInContext implements InstallerContext, UninstallerContext {

        private static final ResourceBundle MESSAGES =
                ResourceBundle.getBundle("com.install4j.runtime.installer.helper.messages");

        private final Map<String, String> variables = new HashMap<>();
        private final boolean console;
        private final boolean unattended;

        /** Holds the variables, with sys.userHome and sys.platform taken from this machine unless given. */
        public StandInContext(Map<String, String> variables, boolean console, boolean unattended) {
            this.variables.put("sys.userHome", System.getProperty("user.home"));
            this.variables.put("sys.platform", System.getProperty("os.name").split(" ")[0].toLowerCase());
            this.variables.putAll(variables);
            this.console = console;
            this.unattended = unattended;
        }

        public Object getVariable(String name) {
            return variables.get(name);
        }

        public boolean getBooleanVariable(String name) {
            return Boolean.parseBoolean(variables.get(name));
        }

        /**
         * Reads from the same map as the installer variables given on the command line, whereas
         * install4j's compiler variables are fixed when the installer is built.
         */
        public String getCompilerVariable(String name) {
            return variables.get(name);
        }

        public String getMessage(String key, Object[] arguments) {
            return MessageFormat.format(MESSAGES.getString(key), arguments);
        }

        /**
         * Returns a fixed name in this stub, whereas install4j's context gives the application
         * name set in the project.
         */
        public String getApplicationName() {
            return "ABC Time Tracking";
        }

        public boolean isConsole() {
            return console;
        }

        public boolean isUnattended() {
            return unattended;
        }
    }

    /** Asks on the output and reads the answer from the input; an empty answer takes the default. */
    static class StandInConsole implements Console {

        private final BufferedReader in;
        private final PrintStream out;

        StandInConsole(BufferedReader in, PrintStream out) {
            this.in = in;
            this.out = out;
        }

        public boolean askOkCancel(String message, boolean defaultValue) throws Exception {
            return ask(message, "[o] OK, [c] Cancel", "o", defaultValue);
        }

        public boolean askYesNo(String message, boolean defaultValue) throws Exception {
            return ask(message, "[y] Yes, [n] No", "y", defaultValue);
        }

        private boolean ask(String message, String choices, String yes, boolean defaultValue) throws Exception {
            out.println(message);
            out.println(choices);
            String answer = in.readLine();
            if (answer == null) {
                return false;
            }
            return answer.isBlank() ? defaultValue : answer.trim().toLowerCase().startsWith(yes);
        }
    }
}
