package com.calnorex.mobile.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;

/**
 * Starts the app as a device does: the manifest's content providers (FirebaseInitProvider among them)
 * are created before Application.onCreate (Robolectric 4.18.1 has that switch on its test environment
 * but nothing turns it on), and a new, empty Android keystore is in place (stubs/keystore).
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
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
