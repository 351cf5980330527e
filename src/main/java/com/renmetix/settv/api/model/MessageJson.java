/*
 * Models a message-board reply and the query that asks for it. The reply holds an api name, a
 * userinroom count, a time, the query fields (InputBean), paging (InfoBean), a status flag and a
 * list of messages (DataBean). Each message nests its own page of replies (ReplyBean), which has a
 * separate paging shape made only of ints. The field names follow the JSON keys, as the sample
 * under ReplyBean shows. Every class except MessageParams4 is a mutable bean with a getter and
 * setter per field, while MessageParams4 is fixed once built.
 */
package com.renmetix.settv.api.model;

import java.util.List;

public class MessageJson {
    private String api;
    /**
     * Starts at 0, so an instance that is never set reports an empty room.
     */
    private int userinroom = 0;
    private String time;
    private InputBean input;
    private InfoBean info;
    /**
     * A primitive boolean, so an unset status reads false and cannot be told apart from a real
     * false.
     */
    private boolean status;
    /**
     * Null until set, so callers must check for null before looping over it.
     */
    private List<DataBean> data;

    public String getApi() {
        return api;
    }

    public int getUserinroom() {
        return userinroom;
    }

    public String getTime() {
        return time;
    }

    public InputBean getInput() {
        return input;
    }

    public InfoBean getInfo() {
        return info;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setUserinroom(int userinroom) {
        this.userinroom = userinroom;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setInput(InputBean input) {
        this.input = input;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the video_type, video_id and sort fields that MessageParams4 also has, plus paging and
     * programme fields; every field is text except start_no and programme.
     */
    public static class InputBean {
        private String video_type;
        private String video_id;
        /**
         * Declared Object so it can hold whatever JSON kind is given (a number, text or null); a
         * reader must test its runtime type before using it.
         */
        private Object start_no;
        /**
         * Untyped for the same reason as start_no.
         */
        private Object programme;
        private String sort;
        /**
         * Text here but an int in ReplyBean.InfoBean, so moving a value between them needs a
         * parse, and Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String pagesize;

        public String getVideo_type() {
            return video_type;
        }

        public String getVideo_id() {
            return video_id;
        }

        public Object getStart_no() {
            return start_no;
        }

        public Object getProgramme() {
            return programme;
        }

        public String getSort() {
            return sort;
        }

        public String getPagesize() {
            return pagesize;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setStart_no(Object start_no) {
            this.start_no = start_no;
        }

        public void setProgramme(Object programme) {
            this.programme = programme;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }
    }

    /**
     * Paging of the data list: page_size is text, page_max and count are ints that read 0 until
     * set, and start_no is untyped like InputBean's.
     */
    public static class InfoBean {
        private Object start_no;
        private String page_size;
        private int page_max;
        private int count;

        public Object getStart_no() {
            return start_no;
        }

        public String getPage_size() {
            return page_size;
        }

        public int getPage_max() {
            return page_max;
        }

        public int getCount() {
            return count;
        }

        public void setStart_no(Object start_no) {
            this.start_no = start_no;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        public void setPage_max(int page_max) {
            this.page_max = page_max;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One board message: its number and text, the author's member_id, nick_name and propic, its
     * color and size as text, its time in three forms, the video_type, video_id and video_time it
     * names, and the replies to it.
     */
    public static class DataBean {
        private String no;
        private String messages;
        private String member_id;
        private String color;
        private String size;
        private String nick_name;
        private String propic;
        /**
         * The same time is kept three times as text; none is derived from another here, so each
         * setter changes only its own field and the three can disagree.
         */
        private String time_utc;
        private String time_unix;
        private String time_tw;
        private String video_type;
        private String video_id;
        private String video_time;
        /**
         * This message's own page of replies, null until set.
         */
        private ReplyBean reply;

        public String getNo() {
            return no;
        }

        public String getMessages() {
            return messages;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPropic() {
            return propic;
        }

        public String getTime_utc() {
            return time_utc;
        }

        public String getTime_unix() {
            return time_unix;
        }

        public String getTime_tw() {
            return time_tw;
        }

        public String getVideo_type() {
            return video_type;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_time() {
            return video_time;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPropic(String propic) {
            this.propic = propic;
        }

        public void setTime_utc(String time_utc) {
            this.time_utc = time_utc;
        }

        public void setTime_unix(String time_unix) {
            this.time_unix = time_unix;
        }

        public void setTime_tw(String time_tw) {
            this.time_tw = time_tw;
        }

        public void setVideo_type(String video_type) {
            this.video_type = video_type;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public void setReply(ReplyBean reply) {
            this.reply = reply;
        }

        /**
         * Pairs a paging block with the reply items; the sample below is an empty first page.
         */
        public static class ReplyBean {
            /**
             * info : {"count":0,"page_size":3,"page":1,"page_max":0}
             * data : []
             */

            private InfoBean info;
            /**
             * List<?> leaves the element type open, so items come back as Object and each must be
             * cast; in the sample the list has no items.
             */
            private List<?> data;

            public InfoBean getInfo() {
                return info;
            }

            public List<?> getData() {
                return data;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public void setData(List<?> data) {
                this.data = data;
            }

            /**
             * Inside ReplyBean the name InfoBean means this nested class, not MessageJson.InfoBean,
             * so the two paging shapes never mix. Unlike the outer one, every field here is an
             * int.
             */
            public static class InfoBean {
                /**
                 * count : 0
                 * page_size : 3
                 * page : 1
                 * page_max : 0
                 */

                private int count;
                /**
                 * An int here but text in MessageJson.InfoBean, so the same key has two Java
                 * types.
                 */
                private int page_size;
                /**
                 * Only this paging shape has a page number; the sample shows page 1 with count 0
                 * and page_max 0, so an empty reply still reports page 1.
                 */
                private int page;
                private int page_max;

                public int getCount() {
                    return count;
                }

                public int getPage_size() {
                    return page_size;
                }

                public int getPage() {
                    return page;
                }

                public int getPage_max() {
                    return page_max;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setPage_size(int page_size) {
                    this.page_size = page_size;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public void setPage_max(int page_max) {
                    this.page_max = page_max;
                }
            }
        }
    }

    /** Query of GET boards/message_app: the room and the sort order. */
    public static class MessageParams4 {
        /**
         * Final with no setters, so a MessageParams4 cannot change after construction.
         */
        private final String video_type;
        private final String video_id;
        private final String sort;

        /**
         * Stores the values as given, nulls included.
         */
        public MessageParams4(String video_type, String video_id, String sort) {
            this.video_type = video_type;
            this.video_id = video_id;
            this.sort = sort;
        }

        public String getVideo_type() {
            return video_type;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getSort() {
            return sort;
        }
    }
}
