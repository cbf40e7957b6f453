package com.evnelio.common.api;

import android.content.res.AssetManager;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.D;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Used in test environments only (CommonInitializer.getIsTestEnv()). A request whose path has a
 * file under the app's assets, at "fake" + the URL path (for example
 * "fake/gateway/api/user/details"), is answered with that file's content and code 200 without
 * reaching the network; every other request goes on to the server.
 */
public class FakeInterceptor implements Interceptor {

    private static final String FAKE_ASSETS_DIR = "fake";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String assetPath = FAKE_ASSETS_DIR + request.url().encodedPath();

        byte[] fakeBody = readAsset(assetPath);
        if (fakeBody == null) {
            return chain.proceed(request);
        }

        D.m("FakeInterceptor: answering " + request.url() + " from " + assetPath);
        // XML services get XML files, JSON services JSON files; the first character tells which.
        String contentType = fakeBody.length > 0 && fakeBody[0] == '<' ? "application/xml" : "application/json";
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(fakeBody, MediaType.parse(contentType)))
                .build();
    }

    private static byte[] readAsset(String assetPath) throws IOException {
        AssetManager assets = CommonInitializer.getInstance().getApplicationContext().getAssets();
        InputStream in;
        try {
            in = assets.open(assetPath);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
