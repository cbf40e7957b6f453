package com.evnelio.common.models.response;

import com.evnelio.common.models.AccountResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML answer of the login calls and of UserOperationsService.getUserDetails. The login screens,
 * SplashActivity and LocalizationSyncHelper read the fields directly, so they are public.
 * Missing elements stay null.
 */
@Root(name = "user", strict = false)
public class UserResponse {

    @Element(name = "locale", required = false)
    public String locale;

    /**
     * Names of the services the user may use; the app logs out when its own service name is
     * missing.
     */
    @ElementList(name = "services", entry = "service", required = false)
    public List<String> services;

    @Element(name = "email", required = false)
    public String email;

    @Element(name = "firstName", required = false)
    public String firstName;

    @Element(name = "lastName", required = false)
    public String lastName;

    @Element(name = "metrics", required = false)
    public String metrics;

    /**
     * "LimitedAccount" and "PendingApprovalAccount" are the roles the app acts on.
     */
    @Element(name = "accountRole", required = false)
    public String accountRole;

    @Element(name = "trustedInstaller", required = false)
    public Boolean trustedInstaller;

    @Element(name = "account", required = false)
    public AccountResponse account;

    public AccountResponse getAccount() {
        return account;
    }

    public String getLocale() {
        return locale;
    }
}
