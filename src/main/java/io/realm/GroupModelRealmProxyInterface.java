/*
 * Declares getter and setter pairs for the 13 fields of a group record, named with Realm's
 * realmGet$ and realmSet$ accessor prefixes. Five fields are strings, seven are ints, and
 * memberList is a RealmList of ContactModel.
 */
package io.realm;

import com.caldenex.lashou.model.im.group.ContactModel;

public interface GroupModelRealmProxyInterface {
    String realmGet$groupId();

    void realmSet$groupId(String value);

    String realmGet$contactName();

    void realmSet$contactName(String value);

    int realmGet$count();

    void realmSet$count(int value);

    String realmGet$headUrl();

    void realmSet$headUrl(String value);

    String realmGet$owner();

    void realmSet$owner(String value);

    String realmGet$owner_name();

    void realmSet$owner_name(String value);

    int realmGet$status();

    void realmSet$status(int value);

    int realmGet$maxusers();

    void realmSet$maxusers(int value);

    /**
     * Flags such as isPublic, allowinvites, membersonly and isDisturb are held as int, not
     * boolean.
     */
    int realmGet$isPublic();

    void realmSet$isPublic(int value);

    int realmGet$allowinvites();

    void realmSet$allowinvites(int value);

    int realmGet$membersonly();

    void realmSet$membersonly(int value);

    int realmGet$isDisturb();

    void realmSet$isDisturb(int value);

    RealmList<ContactModel> realmGet$memberList();

    void realmSet$memberList(RealmList<ContactModel> value);
}
