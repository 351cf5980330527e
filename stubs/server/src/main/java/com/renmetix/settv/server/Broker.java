// Stand-in for the app's servers (stubs/server): the MQTT side. Starts a Moquette broker on port 1883 (or uses the
// broker already there) and publishes through a paho client: the live list on /live, announcements, chat messages.
package com.renmetix.settv.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * The port is fixed (the app's MqttManager connects to tcp://host:1883), so several servers on one machine (test
 * runs side by side) share one broker: the first starts it, the others use it, and when its owner stops, one of
 * them starts a new one and the rest reconnect to that.
 */
final class Broker {

    /** The port the app's MqttManager connects to (tcp://host:1883). */
    static final int PORT = 1883;

    private Server moquette;
    private MqttClient client;
    /**
     * Runs what the client's callbacks ask for: paho's own callback thread must not publish or subscribe (those wait
     * for that very thread to report them done).
     */
    private ExecutorService worker;
    private BiConsumer<String, String> onJoin;
    private Runnable onConnect;

    /**
     * Starts the broker unless another one already listens on 1883, then connects the publishing client. Messages on
     * /server/# (what the app sends when it subscribes to a topic) go to onJoin(topic, payload); onConnect runs once
     * connected, and again after each reconnection (a new broker holds no retained messages).
     */
    void start(BiConsumer<String, String> onJoin, Runnable onConnect) throws IOException {
        this.onJoin = onJoin;
        this.onConnect = onConnect;
        worker = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "settv-server-mqtt");
            t.setDaemon(true);
            return t;
        });
        startBrokerIfFree();
        try {
            client = new MqttClient("tcp://localhost:" + PORT, "settv-server-" + UUID.randomUUID(), new MemoryPersistence());
            client.setTimeToWait(5000);
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    if (reconnect) worker.execute(Broker.this::subscribe);
                }

                @Override
                public void connectionLost(Throwable cause) {
                    worker.execute(Broker.this::takeOver);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    worker.execute(() -> onJoin.accept(topic.substring("/server".length()), payload));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions o = new MqttConnectOptions();
            o.setCleanSession(true);
            o.setAutomaticReconnect(true);
            o.setMaxReconnectDelay(2000);
            client.connect(o);
            client.subscribe("/server/#", 0);
        } catch (MqttException e) {
            stop();
            throw new IOException("MQTT broker on port " + PORT + ": " + e, e);
        }
    }

    private void subscribe() {
        try {
            client.subscribe("/server/#", 0);
            onConnect.run();
        } catch (MqttException | RuntimeException e) {
            System.err.println("settv-server: MQTT after reconnecting: " + e);
        }
    }

    /** The broker's owner stopped: start one as soon as the port is free (paho reconnects by itself), for 20 s. */
    private void takeOver() {
        for (int i = 0; i < 40 && client != null && !client.isConnected(); i++) {
            startBrokerIfFree();
            try {
                Thread.sleep(500);
            } catch (InterruptedException stopping) {
                return;
            }
        }
    }

    private synchronized void startBrokerIfFree() {
        if (moquette != null || !portFree()) return;
        Properties p = new Properties();
        p.setProperty("host", "0.0.0.0");
        p.setProperty("port", String.valueOf(PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        Server s = new Server();
        try {
            s.startServer(new MemoryConfig(p));
            moquette = s;
        } catch (IOException | RuntimeException lostTheRace) {
            // another server took the port in between: use its broker
            s.stopServer();
        }
    }

    /** Publishes a JSON text; a retained message is also handed to each later subscriber of the topic. */
    void publish(String topic, String json, boolean retained) {
        try {
            MqttMessage m = new MqttMessage(json.getBytes(StandardCharsets.UTF_8));
            // a retained message goes at QoS 1: Moquette drops the retained copy of a QoS 0 one
            m.setQos(retained ? 1 : 0);
            m.setRetained(retained);
            client.publish(topic, m);
        } catch (MqttException e) {
            throw new IllegalStateException("publish on " + topic + ": " + e, e);
        }
    }

    void stop() {
        if (worker != null) worker.shutdownNow();
        try {
            if (client != null && client.isConnected()) client.disconnect();
            if (client != null) client.close();
        } catch (MqttException ignored) {
            // closing anyway
        }
        client = null;
        synchronized (this) {
            if (moquette != null) moquette.stopServer();
            moquette = null;
        }
    }

    private static boolean portFree() {
        try (ServerSocket s = new ServerSocket()) {
            s.bind(new InetSocketAddress(PORT));
            return true;
        } catch (IOException taken) {
            return false;
        }
    }
}
