/*
 * Opens an HttpURLConnection for a URL through an OkUrlFactory, first handing the factory's client
 * to OkHttpInstrumentation.a when the factory is non-null.
 */
package com.albetor.sdk.instrumentation;

import com.networkbench.agent.impl.instrumentation.okhttp2.NBSOkHttp2Instrumentation;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpUrlConnectionInstrumentation {
    public static HttpURLConnection open(OkUrlFactory factory, URL url){
        if (factory != null){
            OkHttpInstrumentation.a(factory.client());
        }
        // A non-null factory passes the instanceof check, so its connection is opened by
        // NBSOkHttp2Instrumentation.open.
        return !(factory instanceof OkUrlFactory) ? factory.open(url): NBSOkHttp2Instrumentation.open((OkUrlFactory) factory,url);
    }
}
