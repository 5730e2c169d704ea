/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.caldenex.lashou.model.main;

public class CommonNewsItemBean {

}
