package com.calnorex.mobile.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Starts the app as a device does: the manifest's content providers (FirebaseInitProvider among them)
 * are created before Application.onCreate (Robolectric 4.18.1 has that switch on its test environment
 * but nothing turns it on), a new, empty Android keystore is in place (stubs/keystore), and HTTPS names are checked
 * as on a device.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider((Provider) sandbox.getRobolectricClassLoader().loadClass("keystore.AndroidKeyStoreProvider")
                .getConstructor().newInstance());
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // HttpsURLConnection's default hostname verifier, which the app's station client (ssl/SSLCalnoRex) asks, is
        // Android's name-checking one on a device but the JDK's under Robolectric, which refuses every host: a
        // name-checking verifier stands in for the platform default.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
