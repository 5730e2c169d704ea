/*
 * Declares an empty class with no fields, so it carries no data.
 */
package com.caldenex.lashou.model.doctor;

public class User {

}
