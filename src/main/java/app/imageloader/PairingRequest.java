/*
 * Runs one device search when called. It builds a DeviceSessionHelper for the search address with
 * raw-response parser kind 1 and returns the parsed value as it is. A network failure therefore
 * reaches the caller as an exception.
 */
package app.imageloader;

import app.device.DeviceSessionHelper;
import app.ecp.EcpCall;
import app.parse.ResponseParser;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;

import java.util.concurrent.Callable;

/**
 * Searches the network for Rokus (SSDP, then each one's device info) and returns them as a list
 * of DeviceInfoBase. The system property roku.ssdp ("http://127.0.0.1:port", set by the Roku
 * stand-in) sends the search to a test Roku instead of the SSDP multicast address.
 */
public final class PairingRequest implements Callable {
    public PairRoku activity;

    @Override
    public Object call() throws Exception {
        // The property is read on every call, so a change takes effect on the next search; when it
        // is unset, the standard SSDP multicast group and port are used.
        String address = System.getProperty("roku.ssdp", "http://239.255.255.250:1900");
        // Parser kind 1 returns the search's device list as it is.
        DeviceSessionHelper search = new DeviceSessionHelper(new EcpCall(address, 0), new ResponseParser(1), 0);
        return search.sendRequest().value;
    }
}
