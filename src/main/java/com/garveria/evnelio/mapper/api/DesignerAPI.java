package com.garveria.evnelio.mapper.api;

import com.garveria.evnelio.mapper.models.ImportLayoutItemResponse;
import com.garveria.evnelio.mapper.models.react.DesignerSiteData;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit services of the designer backend, built by DesignerServiceClient on its JSON Retrofit.
 * Every path lies under "wsd-backend/", where RefreshTokenInterceptor sends the designer CSRF token
 * kept in the "designer_csrf_token" preferences.
 */
public class DesignerAPI {

    public interface DesignerService {
        /**
         * The answer's body is the token itself.
         */
        @GET("wsd-backend/v1/csrf-token")
        Call<ResponseBody> getCsrfToken();

        /**
         * Designer sites within radius meters of the point, whose layouts the monitoring site
         * monitoringSiteId can import.
         */
        @GET("wsd-backend/v1/sites/nearby")
        Call<ImportLayoutItemResponse> getDesignerSitesByLocation(@Query("latitude") double latitude,
                                                                  @Query("longitude") double longitude,
                                                                  @Query("monitoringSiteId") String monitoringSiteId,
                                                                  @Query("radius") int radius);

        /**
         * The designer site of a monitoring site; with createIfMissing, one is created when the
         * monitoring site has none yet. The headers carry X-Account-Id.
         */
        @GET("wsd-backend/v1/sites/monitoring/{monitoringSiteId}")
        Call<DesignerSiteData> getDesignerIdFromMonitorId(@HeaderMap Map<String, String> headers,
                                                          @Path("monitoringSiteId") String monitoringSiteId,
                                                          @Query("createIfMissing") boolean createIfMissing);

        /**
         * The headers carry X-Account-Id and X-Account-Country.
         */
        @DELETE("wsd-backend/v1/sites/monitoring/{monitoringSiteId}/layout")
        Call<Void> DeleteSiteLayout(@HeaderMap Map<String, String> headers,
                                    @Path("monitoringSiteId") String monitoringSiteId);

        /**
         * Ties the designer site designerSiteId, with its layout, to the monitoring site, which
         * takes it as its layout. Refused for a designer site tied to another monitoring site. The
         * headers carry X-Account-Id.
         */
        @POST("wsd-backend/v1/sites/monitoring/{monitoringSiteId}/layout")
        Call<DesignerSiteData> ImportSiteLayout(@HeaderMap Map<String, String> headers,
                                                @Path("monitoringSiteId") String monitoringSiteId,
                                                @Query("designerSiteId") long designerSiteId);

        /**
         * A monitoringSiteId in the body ties the new designer site to that monitoring site.
         *
         * @return the new designer site's id
         */
        @POST("wsd-backend/v1/sites")
        Call<Long> CreateSiteLayout(@HeaderMap Map<String, String> headers, @Body DesignerSiteData designerSiteData);
    }
}
