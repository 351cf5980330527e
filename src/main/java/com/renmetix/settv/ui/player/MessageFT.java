/*
 * Shows a video's chat comments in a scrolling list, loading history over REST and taking live
 * updates from MQTT. On each resume it subscribes to a topic chosen from the video type and
 * reloads history, which replaces the CommentsAdapter. While resumed it listens for local
 * broadcasts carrying MQTT messages: a message_update adds a row, and a users_get passes the
 * viewer count to the LiveCountListener. Sending needs a logged-in member and goes through the
 * REST API. Two scroll flags set by the InteractiveScrollView decide whether new messages pull the
 * view to the bottom.
 */
package com.renmetix.settv.ui.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.MessageJson;
import com.renmetix.settv.api.model.SendMessageData;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.InteractiveScrollView;
import com.renmetix.settv.ui.adapter.CommentsAdapter;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFT extends Fragment {

    /**
     * Logged with every message so the output can be filtered by this class's simple name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private CommentsAdapter commentsAdapter;
    @BindView(R.id.message_sv)
    InteractiveScrollView message_sv;

    @BindView(R.id.message_loadMore)
    TextView message_loadMore;

    @BindView(R.id.message_sendBtn)
    Button message_sendBtn;

    @BindView(R.id.message_edt)
    EditText message_edt;

    @BindView(R.id.message_RecView)
    RecyclerView message_RecView;

    @BindView(R.id.message_nullTips)
    TextView message_nullTips;

    @BindView(com.renmetix.settv.vidol.R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.message_sv_layout)
    RelativeLayout message_sv_layout;

    /**
     * Sent unchanged with every history request.
     */
    private String sort ="1";
    /**
     * video_type and video_id are defaults that onCreateView replaces with the fragment arguments
     * when those keys are present.
     */
    private String video_type = "event";
    private String video_id = "2";
    private LiveCountListener mLiveCountListener;
    private int color = 0;
    /**
     * Only the first users_get broadcast received by this instance fires onFinishFirstLoad from
     * the receiver.
     */
    private boolean isFirstLoadChat = true;
    /**
     * Set true by the bottom-reached callback and false by any scroll, so an incoming message
     * auto-scrolls only if the user has not scrolled since last reaching the bottom.
     */
    private boolean isScrollOnBottom = false;
    /**
     * Set in onResume and only logged when sending.
     */
    private boolean isLive = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.v(TAG, "===== onCreateView =====");
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        // The RecyclerView's own vertical scrolling is turned off, so the enclosing
        // InteractiveScrollView scrolls the whole list and its bottom-reached and scroll callbacks
        // stay meaningful.
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(getContext());
        customGridLayoutManager.setScrollEnabled(false);
        message_RecView.setLayoutManager(customGridLayoutManager);
        // The overload taking a Theme exists only from API 23, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = getResources().getColor(R.color.subtitle, null);
        } else {
            color = getResources().getColor(R.color.subtitle);
        }
        // The fragment must be created with an arguments Bundle, because getArguments() is
        // dereferenced directly; a missing key keeps the default.
        if (getArguments().getString("video_id") != null) {
            video_id = getArguments().getString("video_id");
        }
        if (getArguments().getString("video_type") != null) {
            video_type = getArguments().getString("video_type");
        }
        // Must run after binding, since it registers callbacks on message_sv.
        initScrollListener();
        Logger.i(TAG, "video_type: " + video_type);
        Logger.i(TAG, "video_id: " + video_id);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v(TAG,"===== onDestroy =====");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so chat broadcasts reach this fragment only
        // while it is resumed.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mReceiver);
        Logger.i(TAG, "= onPause =");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, " onResume");
        // VOD subscribes to an empty topic
        String topic = "";
        // The live check comes first, so a type containing both words is treated as live; for
        // example type "live_event" with id "42" gives "/chat/live/42" and type "channel" gives
        // "/chat/channel/42".
        if(!video_type.contains("live")){
            isLive = false;
            if(video_type.contains("channel")){
                Logger.i(TAG, " CHANNEL ");
                topic = "/chat/channel/" + video_id;
            } else {
                Logger.i(TAG, " VOD ");
            }
        } else {
            Logger.i(TAG, " LIVE ");
            isLive = true;
            topic = "/chat/live/" + video_id;
        }
        // History is fetched on every resume, and a successful load builds a fresh adapter.
        getMessageAPI();
        MqttManager.Companion.getInstance(getActivity()).subscribeTopic(topic);
        IntentFilter intentFilter = new IntentFilter(Configs.Broadcast_Channel);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                .registerReceiver(mReceiver,
                        intentFilter);
    }

    /**
     * Expects two extras: the MQTTChatMessage and the topic it arrived on. When extras exist the
     * topic extra must be present, since toString is called on it directly. Only the first element
     * of the data list is read.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(TAG, " = mReceiver = " + intent);
            Logger.i(TAG, " onScrolled run = " + isScrollOnBottom);
            if (intent != null) {
                if (intent.getExtras() != null) {
                    SendMessageData.MQTTChatMessage mqttChatMessage = (SendMessageData.MQTTChatMessage) intent.getSerializableExtra(Configs.Bundle_Channel_Data);
                    String topic = intent.getExtras().getSerializable(Configs.Bundle_Channel_Topic).toString();
                    if (mqttChatMessage != null && mqttChatMessage.getData() != null &&mqttChatMessage.getData().size() > 0) {
                        // 接收到mqtt訊息
                        if (Objects.equals(mqttChatMessage.getCmd_type(), "message_update")) {
                            Logger.i(TAG, " = topic = " + topic);
                            Logger.i(TAG, " = video_id = " + video_id );
                            // Compares the last path segment of the topic with video_id, e.g.
                            // "/chat/live/42" yields "42"; messages for other videos are ignored.
                            if (Objects.equals(topic.substring(topic.lastIndexOf("/") + 1), video_id)) {
                                Logger.i(TAG, " 一樣的id");
                                String nickName = mqttChatMessage.getData().get(0).getNick_name();
                                String proPic = mqttChatMessage.getData().get(0).getPropic();
                                String msg = mqttChatMessage.getData().get(0).getMessages();
                                String time = mqttChatMessage.getData().get(0).getTime_unix();
                                // Before any history load or send has created the adapter, the
                                // message is not shown.
                                if (commentsAdapter != null) {
                                    commentsAdapter.setMessageData(nickName, proPic, msg, time);
                                    commentsAdapter.notifyDataSetChanged();
                                }
                                // 如果沒有滑動到最底部,只更新留言而不滑動
                                message_sv.postDelayed(new Runnable() {
                                    public void run() {
                                        // 判斷畫面是否停留在最底
                                        if(isScrollOnBottom) {
                                            // 畫面滑至最底
                                            message_sv.fullScroll(View.FOCUS_DOWN);
                                        }
                                    }
                                }, 500);
                            }
                        } else if(Objects.equals(mqttChatMessage.getCmd_type(), "users_get")){
                            // Current_users can be null; a null or negative count is logged and
                            // not forwarded, and the count is always passed with mode 0.
                            if (mqttChatMessage.getData().get(0).getCurrent_users() != null ) {
                                if (mqttChatMessage.getData().get(0).getCurrent_users() >= 0) {
                                    int currentUsers = mqttChatMessage.getData().get(0).getCurrent_users();
                                    Logger.i(TAG ,"currentUsers: " + currentUsers);
                                    sendViewCount(0,currentUsers);
                                } else {
                                    Logger.i(TAG, " = Current_users 數量小於0 = ");
                                }
                            } else {
                                Logger.i(TAG, " = Current_users 資料null = ");
                            }
                            // loadMessageData also calls onFinishFirstLoad for live types, so a
                            // listener can receive it more than once.
                            if (isFirstLoadChat) {
                                isFirstLoadChat = false;
                                if (mLiveCountListener != null) {
                                    mLiveCountListener.onFinishFirstLoad();
                                }
                            }
                        } else {
                            Logger.i(TAG, " = 有過但是資料不對 = ");
                        }
                    }
                } else {
                    Logger.i(TAG, " = intent.getExtras() 沒資料 = ");
                }
            }
        }
    };

    @OnClick(R.id.message_loadMore)
    public void seeMore(View view) {
        getMessageAPI();
    }

    @OnClick(R.id.message_sendBtn)
    public void sendBtn(View view) {
        Logger.i(TAG, " sendBtn " + isLive);
        // Built before the login check from the trimmed text.
        SendMessageData.SendMessageParse sendMessageParse = new SendMessageData.SendMessageParse(video_type, video_id,
                message_edt.getText().toString().trim());
        if (MemberManager.getInstance().isLogin()) {
            if (message_edt.getText().toString().trim().length() > 0) {
                // With no history loaded there is no adapter yet, so an empty one is attached here
                // before the send.
                if (commentsAdapter == null) {
                    commentsAdapter = new CommentsAdapter(getContext());
                    message_RecView.setAdapter(commentsAdapter);
                }
                commentsAdapter.notifyDataSetChanged();
                SendMessageAPI(sendMessageParse);
                message_nullTips.setVisibility(View.GONE);
                message_sv.setVisibility(View.VISIBLE);
                // After the 500 ms delay the view scrolls to the bottom and the keyboard is
                // hidden; the box is cleared once the server accepts the message.
                message_sv.postDelayed(new Runnable() {
                    public void run() {
                        message_sv.fullScroll(View.FOCUS_DOWN);
                        hideSoftKeyboard(getActivity());
                    }
                }, 500);
            }
        } else {
            // For a guest nothing is sent. The dialog's positive button opens login and the
            // negative button only closes the dialog.
            new AlertDialog.Builder(getContext(), R.style.DialogStyle)
                    .setMessage(R.string.login_first)
                    .setPositiveButton(getString(R.string.login), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            IntentUtils.toLogin(getContext());
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }
    }

    /**
     * A successful response clears the input box. Only types that are neither live nor channel add
     * the echoed message here with setTempMessage. Live and channel messages are shown only when a
     * message_update broadcast for their topic reaches mReceiver.
     */
    private void SendMessageAPI(SendMessageData.SendMessageParse sendMessageParse) {
        APIManager.INSTANCE.SendChannelMessage(sendMessageParse, new Callback<SendMessageData.MQTTChatMessage>() {
            @Override
            public void onResponse(Call<SendMessageData.MQTTChatMessage> call, Response<SendMessageData.MQTTChatMessage> response) {
                if (response.isSuccessful()) {
                    message_edt.setText("");
                    if (response.body() != null && Objects.equals(response.body().getCmd_type(), "message_update")) {
                        if (response.body().getData() != null) {
                            if (response.body().getData().size() > 0) {
                                Logger.i(TAG, "Data 有資料");

                                if(!video_type.contains("live") && !video_type.contains("channel")){
                                    // commentsAdapter is non-null here because sendBtn creates it
                                    // before calling this method.
                                    commentsAdapter.setTempMessage(
                                            response.body().getData().get(0).getNick_name(),
                                            response.body().getData().get(0).getPropic(),
                                            response.body().getData().get(0).getMessages(),
                                            response.body().getData().get(0).getTime_unix() );
                                    commentsAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Logger.i(TAG, "其他type的資料");
                        }
                    }
                } else {
                    Logger.i(TAG, "Channel 訊息傳送失敗");
                }
            }

            @Override
            public void onFailure(Call<SendMessageData.MQTTChatMessage> call, Throwable t) {

            }
        });
    }

    /**
     * The progress bar is shown until a response or failure arrives. An unsuccessful response or a
     * null body only hides it. An empty or null data list shows the empty-state tip instead.
     */
    private void getMessageAPI() {
        progressBar.setVisibility(View.VISIBLE);
        Logger.i(TAG, " getMessageAPI ");
        MessageJson.MessageParams4 messageParams4 = new MessageJson.MessageParams4(video_type, video_id, sort);
        APIManager.INSTANCE.getChannelMessage(messageParams4, new Callback<MessageJson>() {
            @Override
            public void onResponse(Call<MessageJson> call, Response<MessageJson> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getData() != null) {
                            if (response.body().getData().size() > 0) {
                                message_nullTips.setVisibility(View.GONE);
                                // This runs after loadMessageData, which hides load-more, so this
                                // decision wins. With 21 items load-more is shown; with 20 or
                                // fewer it stays hidden.
                                message_loadMore.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.i(TAG," channel response.body().getData().size()  = "+ response.body().getData().size());
                                        if (response.body().getData().size() <= 20) {
                                            message_loadMore.setVisibility(View.GONE);
                                        }else{
                                            message_loadMore.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                loadMessageData(response.body());
                            } else {
                                message_nullTips.setVisibility(View.VISIBLE);
                                message_loadMore.setVisibility(View.GONE);
                            }
                        } else {
                            message_nullTips.setVisibility(View.VISIBLE);
                            message_loadMore.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageJson> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                message_loadMore.setVisibility(View.GONE);
                message_nullTips.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a new adapter from the response each time, dropping rows added since the last load.
     * After 500 ms it scrolls to the bottom and reveals the list.
     */
    private void loadMessageData(MessageJson messageJson) {
        Logger.i(TAG, " loadMessageData ");
        if (messageJson != null) {
            if (messageJson.getData() != null) {
                if (messageJson.getData().size() > 0) {
                    if (video_type.contains("live")) {
                        if (mLiveCountListener != null) {
                            mLiveCountListener.onFinishFirstLoad();
                        }
                    }
                    message_loadMore.setVisibility(View.GONE);
                    commentsAdapter = new CommentsAdapter(getContext(), messageJson);
                    message_RecView.setAdapter(commentsAdapter);
                    message_sv.postDelayed(new Runnable() {
                        public void run() {
                            message_sv.fullScroll(View.FOCUS_DOWN);
                            progressBar.setVisibility(View.GONE);
                            message_sv.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Called from outside; the null check covers calls before binding or after unbinding. The list
     * is hidden while it jumps to the bottom and shown again once the scroll has run.
     */
    public void scrollDown() {
        if (message_sv != null) {
            message_sv.setVisibility(View.INVISIBLE);
            message_sv.post(new Runnable() {
                public void run() {
                    message_sv.fullScroll(View.FOCUS_DOWN);
                    message_sv.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Needs a focused view's window token, so it returns without effect when the activity is null
     * or nothing has focus.
     */
    public void hideSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The two callbacks share isScrollOnBottom: the most recent event decides whether incoming
     * messages auto-scroll.
     */
    private void initScrollListener(){
        message_sv.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                isScrollOnBottom = true;
            }
        });
        message_sv.setOnScollListener(new InteractiveScrollView.OnScrollListener() {
            @Override
            public void onScrolled() {
                isScrollOnBottom = false;
            }
        });
    }

    /**
     * onFinishFirstLoad marks that chat data has arrived; onMessageChange carries a mode and the
     * current viewer count, and this class always passes mode 0.
     */
    public interface LiveCountListener {
        void onFinishFirstLoad();
        void onMessageChange(int mode, int currentUsers);
    }

    /**
     * May be null; every call to the listener is guarded.
     */
    public void setLiveCountListener(LiveCountListener liveCountListener) {
        Logger.i(TAG, "===== setLiveCountListener =====");
        this.mLiveCountListener = liveCountListener;
    }

    /**
     * A vertical LinearLayoutManager whose vertical scrolling can be switched off.
     */
    public class CustomGridLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomGridLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolls only if enabled and the base manager also allows it.
            return isScrollEnabled && super.canScrollVertically();
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }
    }
    /**
     * Does nothing when no listener is set.
     */
    private void sendViewCount(int mode, int currentUsers) {
        if (mLiveCountListener != null) {
            mLiveCountListener.onMessageChange(mode, currentUsers);
        }
    }
}
