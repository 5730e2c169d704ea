package com.caldenex.lashou.model;

/**
 * The signed-in user, as the login answer gives it: {"code":..,"msg":..,"data":{..}}.
 */
public class LoginInfo {

    private UserData data;

    public UserData getData() {
        return data;
    }

    public static class UserData {
        private String userid;
        private int type;
        private String name;
        private XiaozhanData xiaozhan;

        public String getUserid() {
            return userid;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public XiaozhanData getXiaozhan() {
            return xiaozhan;
        }
    }

    public static class XiaozhanData {
        /**
         * "1" when the user is a family doctor.
         */
        private String family;

        public String getFamily() {
            return family;
        }
    }
}
