package com.caldenex.lashou.appcommon.utils.logictools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResolveJson {

    /**
     * json is an object keyed by id, each value a list of {"id":..,"name":..} entries, e.g.
     * {"1":[{"id":"11","name":"主任医师"}]}. Returns the entries under id, or an empty list when
     * id has none.
     */
    public static List<HashMap<String, String>> R_List_id(String json, String id) {
        Map<String, List<HashMap<String, String>>> map = new Gson().fromJson(json,
                new TypeToken<Map<String, List<HashMap<String, String>>>>() {
                }.getType());
        List<HashMap<String, String>> list = map.get(id);
        return list != null ? list : new ArrayList<HashMap<String, String>>();
    }
}
