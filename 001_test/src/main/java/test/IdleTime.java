/*
 * Prints whether main runs on the AWT event thread and which event it is handling.
 */
package test;

import java.awt.AWTEvent;
import java.awt.EventQueue;

public class IdleTime {
    public static void main(String[] args) {
        
        System.out.println("Event dispatching : " + EventQueue.isDispatchThread());
        // Off the dispatch thread this returns null, so main prints null here.
        AWTEvent e = EventQueue.getCurrentEvent();
        System.out.println("Event: " + e);
    }
}
