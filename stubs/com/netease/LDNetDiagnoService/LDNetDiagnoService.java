package com.netease.LDNetDiagnoService;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Stand-in for the NetEase network-diagnosis library (the registry does not serve it). It runs on a
 * thread of its own, as the library's task does: it writes the app's details, resolves the domain,
 * and connects to each address found (on the domain's port, 80 when none is given), telling the
 * listener of each line as it goes and of the whole log at the end. No ping or traceroute is run.
 */
public class LDNetDiagnoService {
    private static final int CONNECT_TIMEOUT_MS = 3000;

    private final String appCode;
    private final String appVersion;
    private final String carrier;
    private final String sourceIp;
    private final String uid;
    private final String domain;
    private final LDNetDiagnoListener listener;
    private final StringBuilder log = new StringBuilder();
    private volatile boolean running;
    private volatile boolean stopped;
    private boolean useJniTrace;

    public LDNetDiagnoService(Context context, String appCode, String appVersion, String carrier,
                              String sourceIp, String uid, String domain, String isoCountryCode,
                              String mobileCountryCode, String mobileNetCode, String deviceId,
                              boolean traceroute, LDNetDiagnoListener listener) {
        this.appCode = appCode;
        this.appVersion = appVersion;
        this.carrier = carrier;
        this.sourceIp = sourceIp;
        this.uid = uid;
        this.domain = domain;
        this.listener = listener;
    }

    /** Whether the library's native traceroute would be used; the stand-in runs none either way. */
    public void setIfUseJNICTrace(boolean use) {
        this.useJniTrace = use;
    }

    /** Starts the diagnosis on its own thread; a second call while one runs does nothing. */
    public void execute(String... params) {
        synchronized (this) {
            if (running) return;
            running = true;
            stopped = false;
        }
        Thread t = new Thread(this::diagnose, "LDNetDiagnose");
        t.setDaemon(true);
        t.start();
    }

    /** Stops a running diagnosis after its current step; the listener hears no more of it. */
    public void stopNetDialogsis() {
        stopped = true;
    }

    private void diagnose() {
        try {
            line("Start diagnosis: " + domain);
            line("App code: " + appCode + ", version: " + appVersion + ", user: " + uid);
            line("Carrier: " + carrier + ", local IP: " + sourceIp);
            String host = domain;
            int port = 80;
            try {
                URI uri = URI.create(domain.contains("://") ? domain : "http://" + domain);
                if (uri.getHost() != null) host = uri.getHost();
                if (uri.getPort() > 0) port = uri.getPort();
            } catch (IllegalArgumentException ignored) {
                // not a URI: the text is taken as the host name
            }
            InetAddress[] addresses;
            try {
                addresses = InetAddress.getAllByName(host);
            } catch (Exception e) {
                line("DNS lookup of " + host + " failed: " + e);
                addresses = new InetAddress[0];
            }
            for (InetAddress a : addresses) {
                if (stopped) return;
                line("DNS: " + host + " -> " + a.getHostAddress());
                long start = System.nanoTime();
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress(a, port), CONNECT_TIMEOUT_MS);
                    line("TCP connect " + a.getHostAddress() + ":" + port + " ok, "
                            + (System.nanoTime() - start) / 1_000_000 + " ms");
                } catch (Exception e) {
                    line("TCP connect " + a.getHostAddress() + ":" + port + " failed: " + e.getMessage());
                }
            }
            if (stopped) return;
            line("Diagnosis finished");
            listener.OnNetDiagnoFinished(log.toString());
        } finally {
            running = false;
        }
    }

    private void line(String text) {
        if (stopped) return;
        log.append(text).append('\n');
        listener.OnNetDiagnoUpdated(text + "\n");
    }
}
