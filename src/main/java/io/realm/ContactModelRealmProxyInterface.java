package io.realm;

/**
 * Each persisted field of ContactModel has a realmGet$ and realmSet$ pair.
 */
public interface ContactModelRealmProxyInterface {
    String realmGet$userId();

    void realmSet$userId(String value);

    String realmGet$userName();

    void realmSet$userName(String value);

    String realmGet$headUrl();

    void realmSet$headUrl(String value);

    boolean realmGet$isMaster();

    void realmSet$isMaster(boolean value);

    String realmGet$hxId();

    void realmSet$hxId(String value);

    boolean realmGet$isMyFriend();

    void realmSet$isMyFriend(boolean value);
}
