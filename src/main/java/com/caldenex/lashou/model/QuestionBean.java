/*
 * A serializable response of code, message and data; data holds a more flag string and a list of
 * entries.
 */
package com.caldenex.lashou.model;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    public String code;
    public String msg;
    public Data data;


    /**
     * These inner classes are not static, so each instance keeps a reference to its enclosing
     * object and serializes that too.
     */
    public class Data implements Serializable {

        public String more;
        public List<DataList> data;


        public class DataList implements Serializable {

            public String id;
            public String title;
            public String content;
            public String createtime;
        }

    }


}
