package com.renmetix.settv.api.model;

import java.io.Serializable;
import java.util.List;

/** The chat room: a message to send, and the chat and announcement messages MQTT delivers. */
public class SendMessageData {

    /** Body of POST message. */
    public static class SendMessageParse {
        private String video_type;
        private String video_id;
        private String message;

        public SendMessageParse(String video_type, String video_id, String message) {
            this.video_type = video_type;
            this.video_id = video_id;
            this.message = message;
        }
    }

    /**
     * A chat event: cmd_type "message_update" carries new messages, "users_get" the number of
     * viewers in current_users.
     */
    public static class MQTTChatMessage implements Serializable {
        private String cmd_type;
        private List<ChatData> data;

        public String getCmd_type() {
            return cmd_type;
        }

        public List<ChatData> getData() {
            return data;
        }
    }

    public static class ChatData implements Serializable {
        private String nick_name;
        private String propic;
        private String messages;
        private String time_unix;
        private Integer current_users;

        public String getNick_name() {
            return nick_name;
        }

        public String getPropic() {
            return propic;
        }

        public String getMessages() {
            return messages;
        }

        public String getTime_unix() {
            return time_unix;
        }

        public Integer getCurrent_users() {
            return current_users;
        }
    }

    /** A system announcement; sys_announce tells the app to open it (true) or close it (false). */
    public static class MQTTSystemAnnouncementMessagedata {
        private boolean sys_announce;
        private String title, content;

        public boolean getSys_announce() {
            return sys_announce;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
