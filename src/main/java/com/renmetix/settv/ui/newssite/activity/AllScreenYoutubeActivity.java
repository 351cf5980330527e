/*
 * Plays one YouTube video whose id arrives in the YoutubeScreen intent extra. onCreate reads the
 * id, then loadYouTube creates a player fragment, starts its asynchronous initialization and swaps
 * it into the youtube_fragment container; the success callback later cues the stored id. The
 * static helpers pull an 11-character id out of a URL and build a thumbnail URL from an id.
 */
package com.renmetix.settv.ui.newssite.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllScreenYoutubeActivity extends AppCompatActivity {
    private static final String TAG ="AllScreenYoutubeActivity";
    private YouTubePlayer mYTPlayer;
    private String mYoutubeCode;
    private YouTubePlayerSupportFragment mYouTubePlayerFragment;
    private String youtubeApiKey="empty";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        // Read before loadYouTube so the id is already set when the initialization callback cues
        // it.
        mYoutubeCode = this.getIntent().getStringExtra("YoutubeScreen");
        LogUtils.log(TAG,"mYoutubeCode="+mYoutubeCode);
        loadYouTube();
    }

    void loadYouTube() {
        mYouTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        mYouTubePlayerFragment.initialize(youtubeApiKey, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                LogUtils.log(TAG, "onInitializationSuccess = " + b);
                // The flag tells whether the player was restored from earlier state; the player is
                // taken and set up only on a fresh start. cueVideo loads the video without
                // starting playback.
                if (!b) {
                    mYTPlayer = youTubePlayer;
                    mYTPlayer.cueVideo(mYoutubeCode);
                    mYTPlayer.setShowFullscreenButton(true);
                    mYTPlayer.setFullscreen(false);
                    mYTPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // Failure is only logged, so mYTPlayer stays unassigned.
                LogUtils.log(TAG, "onInitializationFailure");

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.youtube_fragment, mYouTubePlayerFragment).commit();
    }

    // Extracts the 11-character video id from a YouTube URL, or returns "" if none is found.
    public static String getYouTubeVideoId(String youUrl) {
        String video_id = "";
        if (youUrl != null && youUrl.trim().length() > 0 && youUrl.startsWith("http")) {

            String expression = "^.*((youtu.be"+ "\\/)" + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
            CharSequence input = youUrl;
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(input);
            if (matcher.matches()) {
                String groupIndex1 = matcher.group(7);
                // A capture of any other length, such as a shortened id, leaves the result
                // unchanged.
                if(groupIndex1!=null && groupIndex1.length()==11)
                    video_id = groupIndex1;
            }
        }
        return video_id;
    }


    public static String getYoutubeImg(String videoId){
        if (videoId != null) {
            // Only null is rejected; any other value is put into the thumbnail path unchanged.
            return "http://img.youtube.com/vi/"+videoId+"/0.jpg";
        } else {
            return "";
        }
    }
}
