package com.evnelio.common.models.apiDebugger;

/**
 * A fake response of the API debugger with the Firebase group and name it was taken from. A
 * response loaded from a file has the name "none" and no group.
 */
public class ResponseObjectWrapper {

    private static final String NO_NAME = "none";

    private ResponseObject responseObject;
    private String name;
    private String groupName;

    public ResponseObjectWrapper(ResponseObject responseObject) {
        this(responseObject, NO_NAME, null);
    }

    public ResponseObjectWrapper(ResponseObject responseObject, String name, String groupName) {
        this.responseObject = responseObject;
        this.name = name;
        this.groupName = groupName;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }
}
