/*
 * Declares an empty class that holds no fields and defines no behaviour.
 */
package com.caldenex.lashou.model.discussDetail;

public class DiscussCommentList {

}
