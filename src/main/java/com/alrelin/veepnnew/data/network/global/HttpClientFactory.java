/*
 * Builds a single OkHttpClient for the network layer. Each request passes through an interceptor
 * that reads a language from ItemRepository at call time, so a language change applies from the
 * next request on. Asynchronous calls are limited to one running at a time, and the connect
 * timeout is set to 90 seconds while the other timeouts keep OkHttp's defaults.
 */
package com.alrelin.veepnnew.data.network.global;

import com.alrelin.veepnnew.model.Language;
import com.alrelin.veepnnew.core.repository.ItemRepository;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Http client factory
 */
public final class HttpClientFactory {
    private final ItemRepository languagesGateway;

    public HttpClientFactory(ItemRepository languagesGateway) {
        this.languagesGateway = languagesGateway;
    }

    private final Dispatcher createDispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // Setting the limit to 1 makes calls enqueued on this dispatcher run one after another.
        // Synchronous execute calls are not counted against this limit.
        dispatcher.setMaxRequests(1);
        return dispatcher;
    }

    private final Interceptor createLanguageInterceptor() {
        return new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                // get language from repo, falling back to the last item
                Language language = languagesGateway.getFirstItem();
                // The first item is used when it is present; otherwise the code falls back to the
                // last item, and the chosen item's country code becomes the header value.
                String acceptLanguage = (language == null ? languagesGateway.getLastItem() : language).getCountryCode();
                // addHeader appends rather than replaces, so a header already set on the request
                // stays next to these two.
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("Accept-Language", acceptLanguage)
                        .addHeader("Content-Type", "application/json")
                        .build());
            }
        };
    }

    /**
     * Create http client with interceptor
     */
    public final OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .dispatcher(createDispatcher())
                .connectionPool(new ConnectionPool())
                .addInterceptor(createLanguageInterceptor())
                .connectTimeout(90L, TimeUnit.SECONDS)
                .build();
    }
}
