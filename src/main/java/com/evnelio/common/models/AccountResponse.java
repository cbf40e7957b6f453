package com.evnelio.common.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The account a user belongs to, part of the XML UserResponse.
 */
@Root(name = "account", strict = false)
public class AccountResponse {

    /**
     * 0 when the element is missing.
     */
    @Element(name = "id", required = false)
    private long accountId;

    public long getAccountId() {
        return accountId;
    }
}
