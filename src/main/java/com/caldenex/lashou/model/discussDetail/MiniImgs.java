/*
 * Declares an empty class with no fields or methods.
 */
package com.caldenex.lashou.model.discussDetail;

public class MiniImgs {
}
