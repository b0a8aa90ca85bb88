/*
 * Gives the Robolectric phone an IR emitter, built as a dynamic proxy of IConsumerIrService and
 * registered as the consumer_ir system service, or takes it away again. The ir step installs it
 * with printing on. The returned list collects every transmission for callers that check the codes
 * themselves. Only screens that look the service up after the install find the emitter.
 */
package launcher.steps;

import android.os.IInterface;

import launcher.HostSteps;
import launcher.Navigator;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's part for the IR remote: the phone's IR emitter. Robolectric's phone has none (the app
 * then offers its Wi-Fi remotes); the step "ir" gives it one, before the remote opens, and each
 * code the app transmits is printed as "[ir] <carrier> Hz, <count> timings: <the first ones>".
 */
public final class IrSteps implements HostSteps {
    /** A phone without an IR emitter has no such service (Robolectric keeps one added before). */
    public static void removeEmitter() {
        ShadowServiceManager.setServiceAvailability("consumer_ir", false);
    }

    @Override
    public boolean step(Navigator nav, String verb, String arg) throws Exception {
        if (!verb.equals("ir")) return false;
        installEmitter(true);
        return true;
    }

    /**
     * Registers an IR emitter as the system's "consumer_ir" service: screens opened from now on
     * find it. Returns what it transmits, each as {carrier frequency, pattern}.
     */
    public static List<Object[]> installEmitter(boolean print) throws Exception {
        // Synchronized so that adds made by the proxy and reads made by the caller may happen on
        // different threads.
        List<Object[]> sent = Collections.synchronizedList(new ArrayList<>());
        // Loaded by name, since the interface is not part of the public SDK.
        Class<?> service = Class.forName("android.hardware.IConsumerIrService");
        // Every call on the interface comes to this one handler, chosen by method name; unknown
        // methods return null.
        Object emitter = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hasIrEmitter":
                    return true;
                case "transmit":
                    // transmit(packageName, carrierFrequency, pattern)
                    sent.add(new Object[]{args[1], args[2]});
                    // At most the first 12 timings are printed: a pattern of 68 timings prints its
                    // length 68 and then 12 values.
                    int[] pattern = (int[]) args[2];
                    if (print) System.out.println("   [ir] " + args[1] + " Hz, " + pattern.length + " timings: "
                            + java.util.Arrays.toString(java.util.Arrays.copyOf(pattern, Math.min(12, pattern.length))));
                    return null;
                case "getCarrierFrequencies":
                    return new int[]{30000, 60000};
                default:
                    return null;
            }
        });
        @SuppressWarnings("unchecked")
        Class<? extends IInterface> type = (Class<? extends IInterface>) service;
        // Adding alone is not enough: availability is switched on as well, since removeEmitter may
        // have switched it off.
        ShadowServiceManager.addBinderService("consumer_ir", type, (IInterface) emitter);
        ShadowServiceManager.setServiceAvailability("consumer_ir", true);
        return sent;
    }
}
