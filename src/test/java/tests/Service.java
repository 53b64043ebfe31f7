package tests;

import com.nokia.maps.common.ApplicationContext;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.ServiceStandIn;

/**
 * What every test needs, set up as a MIDlet would: the service stand-in started once, the
 * library pointed at it, the caller's credentials, and a MicroEmulator device for images.
 */
public final class Service {
    /**
     * Shared by all test classes in the JVM; synchronized start guards its creation.
     */
    private static ServiceStandIn standIn;

    private Service() {
    }

    public static synchronized ServiceStandIn start() throws Exception {
        if (standIn == null) {
            standIn = ServiceStandIn.start(0);
            // A minimal context: no display component, resources loaded from the classpath through
            // Service, and platform requests answered with false.
            EmulatorContext context = new EmulatorContext() {
                private final DeviceDisplay display = new J2SEDeviceDisplay(this);
                private final InputMethod input = new J2SEInputMethod();
                private final FontManager fonts = new J2SEFontManager();
                public DisplayComponent getDisplayComponent() { return null; }
                public InputMethod getDeviceInputMethod() { return input; }
                public DeviceDisplay getDeviceDisplay() { return display; }
                public FontManager getDeviceFontManager() { return fonts; }
                public InputStream getResourceAsStream(String name) { return Service.class.getResourceAsStream(name); }
                public boolean platformRequest(String url) { return false; }
            };
            DeviceFactory.setDevice(DeviceImpl.create(context, Service.class.getClassLoader(),
                    DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
        }
        // Runs on every call, outside the guard, so the url, credentials and locale are set again
        // each time a test class starts.
        System.setProperty("maps.service.url", standIn.getBaseUrl());
        ApplicationContext.getInstance().setAppID("test-app");
        ApplicationContext.getInstance().setToken("test-token");
        ApplicationContext.getInstance().setLocale("en-US");
        return standIn;
    }

    /** The newest request the stand-in received whose path and query contain the text. */
    public static String lastRequest(String part) {
        // Scans from the newest request back; a substring match means "geocode.json" also matches
        // a request to "reversegeocode.json". Returns null if nothing matches.
        for (int i = standIn.requests().size() - 1; i >= 0; i--) {
            String request = (String) standIn.requests().get(i);
            if (request.indexOf(part) >= 0) {
                return request;
            }
        }
        return null;
    }

    /** A listener of any request type: keeps what onRequestComplete or onRequestError hands on. */
    public static final class Listener implements InvocationHandler {
        /**
         * A count of one: the first callback releases await.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        private Object result;
        private Throwable error;

        public static Listener create() {
            return new Listener();
        }

        public Object as(Class type) {
            // The proxy implements only the given interface, is defined in that interface's class
            // loader, and routes every call to invoke.
            return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, this);
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            if ("onRequestComplete".equals(method.getName())) {
                // The second callback argument carries the result array or the error; the first is
                // not used.
                result = args[1];
            } else if ("onRequestError".equals(method.getName())) {
                error = (Throwable) args[1];
            } else {
                // Calls other than the two callbacks do not release the latch: equals compares
                // proxy identity and the rest return null.
                return "equals".equals(method.getName()) ? Boolean.valueOf(proxy == args[0]) : null;
            }
            done.countDown();
            return null;
        }

        /** Waits for the callback: the result, or the error the request reported, thrown. */
        public Object await() throws Throwable {
            // Waits at most 20 seconds, so a missing callback fails the test instead of hanging
            // it.
            if (!done.await(20, TimeUnit.SECONDS)) {
                throw new AssertionError("no callback");
            }
            if (error != null) {
                // The reported error is rethrown unchanged, so tests can assertThrows on
                // ServiceError through await.
                throw error;
            }
            return result;
        }
    }
}
