package com.evnelio.common.models.apiDebugger;

import com.google.gson.JsonObject;

/**
 * A response body saved in the debugger's Firebase database under a group and a name, for the API
 * method whose Android name is pathNameAndroid.
 */
public class FirebaseSavedResponse {

    private String name;
    private String groupName;
    private String pathNameAndroid;
    private JsonObject jsonObject;

    public FirebaseSavedResponse(String name, String groupName, String pathNameAndroid, JsonObject jsonObject) {
        this.name = name;
        this.groupName = groupName;
        this.pathNameAndroid = pathNameAndroid;
        this.jsonObject = jsonObject;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }
}
