package com.renmetix.settv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrenor.vdapi.model.ConfigSettingInfo;
import com.renmetix.settv.api.APIConfig;
import com.renmetix.settv.server.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Test helper: the server stand-in (stubs/server) runs once per test JVM, on a free port, and
 * APIConfig is pointed at it with its configuration document loaded, as the launcher does.
 */
public final class StandInServer {
    /** Robolectric gives each sandbox its own copy of this class: the one server's URL is kept JVM-wide. */
    private static final String URL_PROPERTY = "settv.standin.url";
    /** The stand-in, where this copy of the class started it. */
    private static StubServer server;

    private StandInServer() {
    }

    /** The stand-in's root URL ("http://localhost:PORT/"), with APIConfig loaded from it. */
    public static synchronized String start() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            try {
                server = StubServer.start(0);
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
                url = server.baseUrl();
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
            System.setProperty(URL_PROPERTY, url);
        }
        String configUrl = url + "settings/config";
        if (!configUrl.equals(APIConfig.getConfigUrl()) || APIConfig.getConfigSettingURL() == null) {
            APIConfig.setConfigUrl(configUrl);
            if (!call((Callback<ConfigSettingInfo> cb) -> APIConfig.loadConfig(RuntimeEnvironment.getApplication(), cb)).isSuccessful()) {
                throw new IllegalStateException("no configuration from " + configUrl);
            }
        }
        return url;
    }

    /** The running stand-in, to read what it received (e.g. tickets(), trackerHits()). */
    public static StubServer server() {
        start();
        return server;
    }

    /**
     * Makes a call that answers through a Callback (an APIManager method) and waits for the answer,
     * running the main looper, where the callbacks arrive. A failed call throws.
     */
    public static <T> Response<T> call(Consumer<Callback<T>> request) {
        AtomicReference<Response<T>> response = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> r) {
                response.set(r);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.set(t);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (response.get() == null) {
            if (failure.get() != null) throw new AssertionError("call failed", failure.get());
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return response.get();
    }
}
