/*
 * Static helpers that build explicit Intents for the app's screens, put extras under Configs keys
 * or literal names, and start them. Search-result models are copied into the detail screens' model
 * types before they are passed. The player entry picks its flags and menu labels from the runtime
 * type of its data, and finishes a calling player activity. Other helpers show an
 * email-verification dialog that resends the confirmation mail through APIManager, open a network
 * retry screen or dialog, and check connectivity after a pause. registerNetWorkReceive sets and
 * UnRegisterBroadcast clears the shared static isReceiverTag flag.
 */
package com.renmetix.settv.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brightcove.player.appcompat.BrightcovePlayerActivity;
import com.google.gson.JsonObject;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.QrCodeScanner;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.EventItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.api.model.SearchProgrammeItem;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.dao.Entity.SearchEventItem;
import com.renmetix.settv.Retrofit.model.BasePlayerItem;
import com.renmetix.settv.Retrofit.model.ChannelEpgData;
import com.renmetix.settv.Retrofit.model.GalleryImageData;
import com.renmetix.settv.Retrofit.model.MutilViewItem;
import com.renmetix.settv.Retrofit.model.SearchStarItem;
import com.renmetix.settv.analytics.MatomoFunctions;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.ImagePagerActivity;
import com.renmetix.settv.ui.InAppPayActivity;
import com.renmetix.settv.ui.newssite.activity.InternetDialogActivity;
import com.renmetix.settv.ui.newssite.activity.NewsSiteDetailActivity;
import com.renmetix.settv.ui.PurchaseHistoryActivity;
import com.renmetix.settv.ui.UseTicketHistoryActivity;
import com.renmetix.settv.ui.WebActivity;
import com.renmetix.settv.ui.activity.ContactUsActivityKt;
import com.renmetix.settv.ui.event.EventDetailActivity;
import com.renmetix.settv.ui.player.PlayerActivityKt;
import com.renmetix.settv.ui.player.md360.MD360PlayerActivity;
import com.renmetix.settv.ui.programme.ProgrammeDetailActivity;
import com.renmetix.settv.ui.search.SearchActivity;
import com.renmetix.settv.ui.setting.CouponActivity;
import com.renmetix.settv.ui.setting.MemberCenterActivity;
import com.renmetix.settv.ui.setting.UserInfoActivityKt;
import com.renmetix.settv.ui.star.StarDetailActivity;
import com.belrenor.vdapi.model.AccountItem;
import com.belrenor.vdapi.model.EventEpisodeItem;
import com.belrenor.vdapi.model.ProgCastItem;
import com.belrenor.vdapi.model.StarItems;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IntentUtils {
    /**
     * Request code used by goRegisterNetwork for the retry screen.
     */
    private static final  int   RETRY_AGAIN        = 0;
    private final static String TAG = "IntentUtils";
    /**
     * One flag for all receivers and contexts: set after any registration, cleared by
     * UnRegisterBroadcast.
     */
    private static Boolean isReceiverTag = false;           //广播接受者标识
    /**
     *
     * 跳轉WebActivity
     */
    public static void toWebActivity(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        // The page address travels under the literal "url" key.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉二維碼 QrCodeScanner
     */
    public static void toQrCodeScanner(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, QrCodeScanner.class);
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉EventDetailActivity
     */
    public static void toEventDetailActivity(Context context, Object data, View view) {
        Intent intent = new Intent();
        intent.setClass(context, EventDetailActivity.class);
        // A String id or an EventItem is passed as it is; any other type, null included, still
        // starts the screen but with no Bundle_key extra.
        if (data instanceof String) {
            intent.putExtra(Configs.Bundle_key, (String) data);
        } else if (data instanceof EventItem) {
            intent.putExtra(Configs.Bundle_key, (EventItem) data);
        } else if (data instanceof SearchEventItem) {
            // Only the id, both titles and the two cover image URLs are copied; every other
            // EventItem field keeps its default.
            EventItem item = new EventItem();
            item.setId(((SearchEventItem) data).getId());
            item.setTitle(((SearchEventItem) data).getTitle());
            item.setSubtitle(((SearchEventItem) data).getSubtitle());
            item.setApp_cover_image_url(((SearchEventItem) data).getApp_cover_image_url());
            item.setWeb_cover_image_url(((SearchEventItem) data).getWeb_cover_image_url());
            intent.putExtra(Configs.Bundle_key, item);
        }
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉ProgrammeDetailActivity
     */
    public static void toProgrammeDetailActivity(Context context, Object data, View view) {
        Intent intent = new Intent();
        intent.setClass(context, ProgrammeDetailActivity.class);
        // Three menu labels go along in this order: drama, programme intro, photos.
        intent.putExtra(Configs.Bundle_MenuData, new String[]{context.getString(R.string.drama), context.getString(R.string.Programme_intro), context.getString(R.string.photos)});
        if (data instanceof String) {
            intent.putExtra(Configs.Bundle_key, (String) data);
        } else if (data instanceof ProgrammeItems) {
            intent.putExtra(Configs.Bundle_key, (ProgrammeItems) data);
        } else if (data instanceof ProgrammeItem) {
            intent.putExtra(Configs.Bundle_key, (ProgrammeItem) data);
        } else if (data instanceof SearchProgrammeItem) {
            // Copies the listed fields into a new ProgrammeItems; fields not listed keep their
            // defaults.
            ProgrammeItems item = new ProgrammeItems();
            item.setId(((SearchProgrammeItem) data).getId());
            item.setTitle(((SearchProgrammeItem) data).getTitle());
            item.setSubtitle(((SearchProgrammeItem) data).getSubtitle());
            item.setSponsorship(((SearchProgrammeItem) data).getSponsorship());
            item.setCategory_id(((SearchProgrammeItem) data).getCategory_id());
            item.setThe_end(((SearchProgrammeItem) data).isThe_end());
            item.setSeries_end_time(((SearchProgrammeItem) data).getSeries_end_time());
            item.setImage_url(((SearchProgrammeItem) data).getImage_url());
            item.setLast_episode_id(((SearchProgrammeItem) data).getLast_episode_id());
            item.setLast_episode_sponsorship(((SearchProgrammeItem) data).getLast_episode_sponsorship());
            item.setLast_episode_image_url(((SearchProgrammeItem) data).getLast_episode_image_url());
            item.setLast_episode_image_url_l(((SearchProgrammeItem) data).getLast_episode_image_url_l());
            item.setLast_episode_image_url_m(((SearchProgrammeItem) data).getLast_episode_image_url_m());
            item.setLast_episode_image_url_s(((SearchProgrammeItem) data).getLast_episode_image_url_s());
            intent.putExtra(Configs.Bundle_key, item);
        }
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉StarDetailActivity
     */
    public static void toStarDetailActivity(Context context, Object data, View view) {
        Intent intent = new Intent();
        intent.setClass(context, StarDetailActivity.class);
        // Two menu labels in this order: star intro, works.
        intent.putExtra(Configs.Bundle_MenuData, new String[]{context.getString(R.string.Star_intro), context.getString(R.string.works)});
        if (data instanceof String) {
            intent.putExtra(Configs.Bundle_key, (String) data);
        } else if (data instanceof StarItems) {
            intent.putExtra(Configs.Bundle_key, (StarItems) data);
        } else if (data instanceof ProgCastItem) {
            intent.putExtra(Configs.Bundle_key, (ProgCastItem) data);
        } else if (data instanceof SearchStarItem) {
            ProgCastItem item = new ProgCastItem();
            item.setId(((SearchStarItem) data).getId());
            item.setChinese_stage_name(((SearchStarItem) data).getChinese_stage_name());
            item.setEnglish_stage_name(((SearchStarItem) data).getEnglish_stage_name());
            // The search item's image_url becomes the cast item's portrait image URL.
            item.setPortrait_image_url(((SearchStarItem) data).getImage_url());
            intent.putExtra(Configs.Bundle_key, item);
        }
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉ImagePagerActivity
     */
    public static void toImagePagerActivity(Context context, int position, GalleryImageData data, String title) {
        Intent intent = new Intent();
        intent.setClass(context, ImagePagerActivity.class);
        // The starting position goes under the tab-index key, the gallery under Bundle_key, and
        // the title under its own key.
        intent.putExtra(Configs.Bundle_key_TabIndex, position);
        intent.putExtra(Configs.Bundle_key, data);
        intent.putExtra(Configs.Bundle_TitleString, title);
        context.startActivity(intent);
    }


    /**
     *
     * 跳轉PlayerActivity
     */
    public static void toPlayerActivity(Context context, ProgrammeItems item) {
        Intent intent = new Intent();
        intent.setClass(context, PlayerActivityKt.class);
        // Only the programme's id and last episode id reach the player, wrapped in a
        // BasePlayerItem rather than the whole ProgrammeItems.
        BasePlayerItem basePlayerItem = new BasePlayerItem();
        basePlayerItem.setId(Integer.valueOf(item.getId()));
        basePlayerItem.setLastEpisode_id(item.getLast_episode_id());
        intent.putExtra(Configs.Bundle_key, basePlayerItem);
        // Four menu labels in this order: episode content, comments, episodes, performance info.
        intent.putExtra(Configs.Bundle_MenuData, new String[]{context.getString(R.string.epg_tab_episode_content), context.getString(R.string.comments),
                context.getString(R.string.player_Episodes), context.getString(R.string.epg_tab_performance_info)});
        context.startActivity(intent);
    }


    /**
     *
     * 跳轉PlayerActivity
     */
    public static void toPlayerActivity(Activity activity, Object data, boolean isChannel, ProgrammeItem programmeItems, int epgPlaySec, String eventUrl, boolean deepLink) {
        boolean isMovie = false;
        if (data instanceof EpgItem) {
            String contentType = ((EpgItem) data).getContent_type();
            // isMovie is true only for an EpgItem whose content type equals the localized movie
            // string; a null type or any other data leaves it false.
            isMovie = contentType != null && contentType.equals(activity.getString(R.string.content_type_movie));
            Logger.log(TAG, "isMovie: " + isMovie);
        }

        Intent intent = new Intent();
        intent.setClass(activity, PlayerActivityKt.class);
        // Both flags and DeepLink are always set, while EventUrl is added only when non-null.
        intent.putExtra(Configs.Bundle_key_isChannel, isChannel);
        intent.putExtra(Configs.Bundle_key_isMovie, isMovie);
        intent.putExtra("DeepLink", deepLink);
        if (eventUrl != null) {
            intent.putExtra("EventUrl", eventUrl);
        }

        if (isChannel) {
            // Integer data with isChannel is also put under Bundle_key further down, so the player
            // receives the same id under two keys.
            if (data instanceof Integer) {
                intent.putExtra(Configs.Bundle_key_ChannelID, (Integer) data);
            }
        }

        if (programmeItems != null) {
            intent.putExtra(Configs.Bundle_key_VideolistData, programmeItems);
        }

        // The four default labels; the movie branch below overwrites this extra with only the
        // first two.
        intent.putExtra(Configs.Bundle_MenuData, new String[]{activity.getString(R.string.epg_tab_episode_content), activity.getString(R.string.comments),
                activity.getString(R.string.player_Episodes), activity.getString(R.string.epg_tab_performance_info)});
        if (data instanceof ChannelEpgData) {
            intent.putExtra(Configs.Bundle_key, (ChannelEpgData) data);

        } else if (data instanceof EpgItem) {
            intent.putExtra(Configs.Bundle_key, (EpgItem) data);
            // Only positive seconds are passed; 0 and -1 add no extra.
            if (epgPlaySec != -1 && epgPlaySec > 0) {
                intent.putExtra("epgPlaySec", epgPlaySec);
            }
            if (isMovie) {
                // 電影不顯示選集 | 表演資訊
                intent.putExtra(Configs.Bundle_MenuData, new String[]{activity.getString(R.string.epg_tab_episode_content), activity.getString(R.string.comments)});
            }
        } else if (data instanceof EventEpisodeItem) {
            intent.putExtra(Configs.Bundle_key, (EventEpisodeItem) data);
        } else if (data instanceof Integer) {
            intent.putExtra(Configs.Bundle_key, (Integer) data);
        } else if (data instanceof MutilViewItem) {
            intent.putExtra(Configs.Bundle_key, (MutilViewItem) data);
        }
        activity.startActivity(intent);
        // When the caller is the imported player activity type, it finishes after the new player
        // starts, so the two do not stack.
        if (activity instanceof BrightcovePlayerActivity) {
            activity.finish();
        }

    }

    /**
     * 360 PlayActivity
     * @param activity
     * @param url
     * @param title
     */
    public static void to360PlayerActivity(Activity activity, String url, String title,boolean isLive) {
        // The URL is parsed with Uri.parse and handed with the title and live flag to
        // MD360PlayerActivity.startVideo.
        MD360PlayerActivity.startVideo(activity, Uri.parse(url), title,isLive);
    }

    /**
     *
     * 跳轉CouponActivity
     */
    public static void toCouponActivity(Context context) {
        // Logged-out users are sent to the member centre instead of the coupon screen.
        if (MemberManager.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(context, CouponActivity.class);
            context.startActivity(intent);
        } else {
            toMemberCenterActivity(context);
        }
    }

    /**
     *
     * 跳轉UserInfoActivity
     */
    public static void toUserInfoActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivityKt.class);
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉MemberCenterActivity
     */
    public static void toMemberCenterActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MemberCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉登入頁 (MemberCenterActivity)
     */
    public static void toLogin(Context context) {
        toMemberCenterActivity(context);
    }

    /**
     *
     * 跳轉客服中心 (ContactUsActivityKt), with the bundle as extras; a request code other than -1
     * starts it for a result.
     */
    public static void toCustomerCenterActivity(Activity activity, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactUsActivityKt.class);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // -1 means no result is expected, so a plain start is used.
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     *
     * The custom (garage) player of a programme (custom_player.playerid 4): the web app at its
     * app_vidol_url, in the web page; the page's own URL carries what it needs.
     */
    public static void toGarageActivity(Context context, int episodeId, String appVidolUrl, String uIp) {
        toWebActivity(context, appVidolUrl);
    }

    /**
     *
     * The member centre (MemberCenterActivity), the one member centre the app has.
     */
    public static void toYTMemberCenter(Context context) {
        toMemberCenterActivity(context);
    }

    /**
     *
     * 跳轉SearchActivity
     */
    public static void toSearchActivity(Context context, String query) {
        // The search is tracked before the screen opens. Uri.encode escapes the query for the
        // tracked address (a space becomes %20), while the extra below carries it raw.
        MatomoFunctions.Tracker.track(context, "search", "https://video-site.example/search?q=" + Uri.encode(query));

        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.putExtra(Configs.Bundle_key, query);
        context.startActivity(intent);
    }

   public static void ShowUserVerified(Context context, final Activity activity) {
        // Showing a window over a finishing activity can fail, so the method returns first.
        if (activity.isFinishing() ) return;

        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogStyle);
        // The clickable message body is added only for a member with a non-empty email; otherwise
        // the dialog has just its title and close button.
        if (MemberManager.getInstance().getMemberData().getEmail()!= null && MemberManager.getInstance().getMemberData().getEmail().length()>0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent because the dialog hosts the view.
            View view = inflater.inflate(R.layout.custom_dialog_text, null);
            TextView textView = view.findViewById(R.id.infoDetailText);
            // These padding values are in pixels.
            textView.setPadding(20, 10, 20, 10);
            textView.setTextColor(context.getResources().getColor(R.color.black_80));
            // The string resource is rendered as HTML markup.
            textView.setText(Html.fromHtml(context.getResources().getString(R.string.alert_User_not_Verified)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The email is checked again at tap time before the resend request is made.
                    if (MemberManager.getInstance().getMemberData().getEmail()!= null) {
                        resendVerifyEmailAPI(MemberManager.getInstance().getMemberData().getEmail(), context);
                    }
                    if( activity != null ) {
                        // The toast and finish run right after the request is enqueued, without
                        // waiting for its result.
                        Toast.makeText(activity,activity.getResources().getString(R.string.confirmation_email_resend, MemberManager.getInstance().getMemberData().getEmail().toString()),Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                }
            });

            dialog.setView(view);
        }
        // Back presses and outside taps cannot dismiss the dialog; both of its actions finish the
        // activity.
        dialog.setCancelable(false);
        /* build dialog */
        dialog.setTitle(context.getResources().getString(R.string.system_info))
                .setPositiveButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the dialog also closes the activity behind it.
                        if( activity != null ) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * 跳轉InAppPayActivity
     * episodeId 不為 -1 且 videoType 不為 null 時才帶入 episodeId 與 videoType
     */
    public static void toInAppPayActivityFrom(Context context, String fromWhere, int episodeId, String videoType, boolean isForResult, int mRequestCode) {
        Intent intent = new Intent();
        intent.setClass(context, InAppPayActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        // Both conditions must hold; otherwise neither extra is sent.
        if (episodeId != -1 && videoType != null) {
            intent.putExtra("episodeId", episodeId);
            intent.putExtra("videoType", videoType);
        }
        // A for-result start casts context to Activity, so any other Context throws
        // ClassCastException.
        if( isForResult ) {
            ((Activity) context).startActivityForResult(intent, mRequestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     *
     * 跳轉PurchaseHistoryActivity
     */
    public static void toPurchaseActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PurchaseHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     *
     * 跳轉UseTicketHistoryActivity
     */
    public static void toUseTicketHistoryActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UseTicketHistoryActivity.class);
        context.startActivity(intent);
    }
    /**
     * 補發認證信
     *
     */
    private static void resendVerifyEmailAPI(String Email, Context context) {
        // The request carries only the email address.
        AccountItem.Params accountItemParams = new AccountItem.Params();
        accountItemParams.setEmail(Email);
        // Enqueued asynchronously through APIManager; ShowUserVerified shows its toast without
        // waiting for this callback.
        APIManager.INSTANCE.resendVerifyEmail(accountItemParams, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                response.isSuccessful();
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
    public static void toNewsPageActivity(Activity activity, ArrayList<Integer> list,
                                          int newId) {
        Intent intent = new Intent(activity, NewsSiteDetailActivity.class);

        // list must be non-null because its size is sent as viewsize alongside the ids and the
        // selected newId.
        intent.putIntegerArrayListExtra("newIdList", list);
        intent.putExtra("viewsize", list.size());
        intent.putExtra("newId", newId);
        activity.startActivity(intent);
    }
    /**
     * Opens the same screen as toCustomerCenterActivity, but with no extras and no request code.
     */
    public static void toContactUsActivityKt(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ContactUsActivityKt.class);
        context.startActivity(intent);
    }
    //-----NETWORK AVAILABLE 网络更改监听---------
   //重试网络连接
   public static void goRegisterNetwork(Activity activity) {
       Intent it = new Intent(activity, InternetDialogActivity.class);
       // Started for a result with RETRY_AGAIN, so the outcome returns to the caller's
       // onActivityResult with request code 0.
       activity.startActivityForResult(it, RETRY_AGAIN);
   }
    /**
     * 网络错误提示对话框
     */
    public static void dialogNetWork(final Activity activity ) {
        // The close action's listener finishes the activity.
        DialogCommon.createMessageDialog(activity, false, activity.getResources().getString(R.string.retry_tip)
                , "", activity.getResources().getString(R.string.close)
                , "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                       activity.finish();
                    }
                }, null);
    }

    /**
     * 注册广播接受者
     *
     * @param netWorkReceiver 广播接受者
     * @param context         上下文
     */
    public static void registerNetWorkReceive(BroadcastReceiver netWorkReceiver, Context context) {
        IntentFilter filter = new IntentFilter();
        // 添加动作
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(netWorkReceiver, filter);
        // The flag is set only after registerReceiver returns, so a registration that throws
        // leaves it unchanged.
        isReceiverTag = true;
    }
    /**
     * 注销广播
     *
     * @param netWorkReceiver 广播接受者
     * @param context         上下文
     */
    public static void UnRegisterBroadcast(BroadcastReceiver netWorkReceiver, Context context) {

            // Unregisters any given receiver. Any exception thrown by unregisterReceiver is
            // logged and swallowed. The flag is cleared even when the receiver is null.
            if (isReceiverTag || netWorkReceiver != null) {
                if (netWorkReceiver != null) {
                    try {
                        // Unregistering a receiver that is not registered throws
                        // IllegalArgumentException, which lands in this catch.
                        context.unregisterReceiver(netWorkReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                isReceiverTag = false;
            }



    }
    /**
     * 判断网络有没有连接网络.
     */
    public static boolean NetworkAvailable(Activity activity) {
        boolean flag = false;
        try {
            // Blocks the calling thread for 600 ms before the check; an interrupt is only logged
            // and the check still runs.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        ConnectivityManager cwjManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when an active network exists and is available or connected; with no active network
        // the result stays false.
        if (cwjManager.getActiveNetworkInfo() != null)
            flag = cwjManager.getActiveNetworkInfo().isAvailable() || cwjManager.getActiveNetworkInfo().isConnected();

        return flag;
    }
}
