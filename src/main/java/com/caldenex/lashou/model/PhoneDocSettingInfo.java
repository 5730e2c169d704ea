/*
 * Declares an empty class with no fields or methods.
 */
package com.caldenex.lashou.model;

public class PhoneDocSettingInfo {
}
