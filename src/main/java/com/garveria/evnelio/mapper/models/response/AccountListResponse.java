package com.garveria.evnelio.mapper.models.response;

import com.garveria.evnelio.mapper.models.Account;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One page of the accounts the user may create sites for, and how many there are in all.
 */
@Root(name = "accounts", strict = false)
public class AccountListResponse {
    @Element(name = "total", required = false)
    private int total;
    @ElementList(inline = true, entry = "account", required = false)
    private List<Account> accounts = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<Account> getAccounts() {
        return accounts;
    }
}
