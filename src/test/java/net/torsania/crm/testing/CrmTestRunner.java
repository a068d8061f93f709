package net.torsania.crm.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric's runner with the CRM backend stand-in: before each test's Application is created,
 * CrmTesting.beforeApplication() runs inside the test's sandbox (so tests, app and server share
 * its classes): the server is up, crm.server.url points at it, its records are fresh, and the
 * app's singletons from the previous test are gone. After each test, the calls it started end before
 * Robolectric clears the main looper, so no answer reaches the next test.
 */
public class CrmTestRunner extends RobolectricTestRunner {

    public CrmTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private Sandbox sandbox;

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        this.sandbox = sandbox;
        sandbox.bootstrappedClass(CrmTesting.class).getMethod("beforeApplication").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            sandbox.bootstrappedClass(CrmTesting.class).getMethod("afterTest").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
