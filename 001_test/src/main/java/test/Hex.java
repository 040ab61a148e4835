/*
 * Prints how a negative byte sign-extends when it is widened to int.
 */
package test;

public class Hex {
    public static void main(String[] args) {
        byte b = (byte) 0xF8;
        // As a byte, 0xF8 is -8, and widening keeps -8, so the binary string shows 29 ones then
        // 000.
        int i = b;

        System.out.println("B = " + b + " i=" + i + " " + Integer.toBinaryString(i));
    }
}
