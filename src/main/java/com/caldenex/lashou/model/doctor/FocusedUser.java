/*
 * Minimal user reference holding an id, name and photo.
 */
package com.caldenex.lashou.model.doctor;

public class FocusedUser {
    public String id;
    public String name;
    public String photo;
}
