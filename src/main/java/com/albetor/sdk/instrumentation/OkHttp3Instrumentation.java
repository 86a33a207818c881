/*
 * Builds OkHttp 3 clients from the builder that NBSOkHttp3Instrumentation.builderInit supplies,
 * setting the Proxy returned by d.a() only when it is non-null. One method returns the built
 * client; the other returns the builder so callers can add settings before calling build.
 */
package com.albetor.sdk.instrumentation;

import com.albetor.sdk.e.d;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.net.Proxy;

import okhttp3.OkHttpClient;

public class OkHttp3Instrumentation {
    public static OkHttpClient newOkHttpClient(){
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        Proxy proxy = d.a();
        if (proxy != null) {
            builder.proxy(proxy);
        }

        return builder.build();
    }

    /**
     * The builder comes back unbuilt, so a caller can still replace the proxy set here by calling
     * proxy again.
     */
    public static OkHttpClient.Builder newOkHttpClientBuilder(){
        OkHttpClient.Builder builder =  NBSOkHttp3Instrumentation.builderInit();
        Proxy proxy = d.a();
        if (proxy != null) {
            builder.proxy(proxy);
        }

        return builder;
    }
}
