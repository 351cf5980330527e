// Stand-in for the app's servers (stubs/server): the MQTT side. Starts a Moquette broker on port 1883 (or uses the
// broker already there) and publishes through a paho client: the live list on /live, announcements, chat messages.
package com.renmetix.settv.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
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
import java.util.function.BiConsumer;

final class Broker {

    /** The port the app's MqttManager connects to (tcp://host:1883). */
    static final int PORT = 1883;

    private Server moquette;
    private MqttClient client;

    /**
     * Starts the broker unless another one already listens on 1883, then connects the publishing client.
     * Messages on /server/# (what the app sends when it subscribes to a topic) go to onJoin(topic, payload).
     */
    void start(BiConsumer<String, String> onJoin) throws IOException {
        if (portFree()) {
            Properties p = new Properties();
            p.setProperty("host", "0.0.0.0");
            p.setProperty("port", String.valueOf(PORT));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("telemetry_enabled", "false");
            moquette = new Server();
            moquette.startServer(new MemoryConfig(p));
        }
        try {
            client = new MqttClient("tcp://localhost:" + PORT, "settv-server-" + UUID.randomUUID(), new MemoryPersistence());
            MqttConnectOptions o = new MqttConnectOptions();
            o.setCleanSession(true);
            o.setAutomaticReconnect(true);
            client.connect(o);
            client.subscribe("/server/#", 0, (topic, msg) ->
                    onJoin.accept(topic.substring("/server".length()), new String(msg.getPayload(), StandardCharsets.UTF_8)));
        } catch (MqttException e) {
            stop();
            throw new IOException("MQTT broker on port " + PORT + ": " + e, e);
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
        try {
            if (client != null && client.isConnected()) client.disconnect();
            if (client != null) client.close();
        } catch (MqttException ignored) {
            // closing anyway
        }
        client = null;
        if (moquette != null) moquette.stopServer();
        moquette = null;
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
