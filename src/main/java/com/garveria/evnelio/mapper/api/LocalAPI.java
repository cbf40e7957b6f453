package com.garveria.evnelio.mapper.api;

import com.garveria.evnelio.mapper.models.CreateSite;
import com.garveria.evnelio.mapper.models.SiteListResult;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.garveria.evnelio.mapper.models.UpdateSite;
import com.garveria.evnelio.mapper.models.map.PhysicalLayout;
import com.garveria.evnelio.mapper.models.response.AccountListResponse;
import com.garveria.evnelio.mapper.models.response.CurrencyResponse;
import com.garveria.evnelio.mapper.models.response.ModuleManufacturerResponse;
import com.garveria.evnelio.mapper.models.response.SNPrefixesResponse;
import com.garveria.evnelio.mapper.models.response.SiteNameExistsResponse;
import com.garveria.evnelio.mapper.models.response.ThirdPartyInverterModelsResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit services of the Mapper's part of the monitoring API. LocalServiceClient builds them on
 * ServiceClient's XML Retrofit (SimpleXML bodies, RxJava call adapter), so paths are relative to
 * ServiceClient's base URL, which ends in "/api/", and must not start with a slash.
 */
public class LocalAPI {

    public interface SiteDataService {
        /**
         * One page of the user's sites, answered as "sitesList" with the total and the page's
         * "siteDetails". Filters passed as null are left out of the request.
         *
         * @param siteIds comma-separated monitoring site ids: only these sites
         */
        @GET("mapper/sites")
        Call<SiteListResult> getSiteList(@Query("size") int size,
                                         @Query("startIndex") int startIndex,
                                         @Query("searchText") String searchText,
                                         @Query("sortProperty") String sortProperty,
                                         @Query("sortOrder") String sortOrder,
                                         @Query("status") String status,
                                         @Query("siteIds") String siteIds);

        @POST("mapper/sites")
        Call<SolarSite> createSite(@Body CreateSite site);

        @PUT("mapper/sites/{siteId}")
        Call<SolarSite> updateSite(@Path("siteId") String siteId, @Body UpdateSite site);

        @GET("mapper/sites/nameExists")
        Call<SiteNameExistsResponse> siteNameExists(@Query("name") String name);
    }

    public interface SiteImageService {
        @Multipart
        @POST("mapper/sites/{siteId}/image")
        Call<Void> uploadSiteImage(@Path("siteId") String siteId,
                                   @Part MultipartBody.Part file,
                                   @Part("description") RequestBody description);
    }

    public interface PhysicalLayoutService {
        @GET("mapper/sites/{siteId}/physicalLayout/draft")
        Observable<PhysicalLayout> loadVersionedDraft(@Path("siteId") String siteId, @Query("version") String version);
    }

    public interface ThirdPartyComponentsOperationsService {
        @GET("mapper/components/moduleManufacturers")
        Call<ModuleManufacturerResponse> getModuleManufacturers();

        @GET("mapper/components/inverterModels")
        Call<ThirdPartyInverterModelsResponse> get3rdPartyInverterModels();

        /**
         * @param fieldType a site field type, SolarSite.FIELD_TYPE_SEI or FIELD_TYPE_SMI
         */
        @GET("mapper/components/serialNumberPrefixes")
        Call<SNPrefixesResponse> getSerialNumberPrefixes(@Query("fieldType") String fieldType);
    }

    public interface AccountsService {
        /**
         * One page of the accounts the user may create sites for, answered as "accounts" with the
         * total and the page's "account" entries.
         */
        @GET("mapper/accounts")
        Call<AccountListResponse> getAccounts(@Query("startIndex") int startIndex, @Query("size") int size);
    }

    public interface LocalizationService {
        @GET("mapper/currencies")
        Call<CurrencyResponse> getCurrencies();
    }
}
