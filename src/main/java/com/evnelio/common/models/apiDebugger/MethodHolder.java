package com.evnelio.common.models.apiDebugger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * One Retrofit API method listed by the API debugger: its HTTP annotation type (GET, POST or
 * DELETE), the method, and the simple name of the API class that declares it.
 */
public class MethodHolder {

    private final Class<? extends Annotation> type;
    private final Method method;
    private final String environmentName;

    public MethodHolder(Class<? extends Annotation> type, Method method, String environmentName) {
        this.type = type;
        this.method = method;
        this.environmentName = environmentName;
    }

    public Method getMethod() {
        return method;
    }

    public String getEnvironmentName() {
        return environmentName;
    }

    /**
     * "GET", "POST" or "DELETE".
     */
    public String getTypeAsString() {
        return type.getSimpleName();
    }

    /**
     * The relative path of the method's HTTP annotation, e.g. "v1.0/sites/{siteId}/scenarios".
     */
    public String getMethodString() {
        if (type == GET.class) {
            return method.getAnnotation(GET.class).value();
        } else if (type == POST.class) {
            return method.getAnnotation(POST.class).value();
        } else if (type == DELETE.class) {
            return method.getAnnotation(DELETE.class).value();
        }
        return "";
    }
}
