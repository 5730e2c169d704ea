/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package com.caldenex.uilibrary;

public class Test {
    public Test() {
    }
}
