package com.renmetix.settv.ui.NewPlayer;

import com.iheartradio.m3u8.data.PlaylistData;
import com.iheartradio.m3u8.data.Resolution;
import com.iheartradio.m3u8.data.StreamInfo;

import java.util.Comparator;

public class QualityComparatorValues implements Comparator<PlaylistData> {
    private final String TAG = getClass().getSimpleName();

    /**
     * Sorts in descending order of the height of each item's resolution. Equal values
     * return 0, so a stable sort keeps their relative order.
     */
    @Override
    public int compare(PlaylistData lhs, PlaylistData rhs) {
        StreamInfo lhsStreamInfo = lhs.getStreamInfo();
        StreamInfo rhsStreamInfo = rhs.getStreamInfo();

        Resolution lhsSolution = lhsStreamInfo.getResolution();
        Resolution rhsSolution = rhsStreamInfo.getResolution();

        int left = lhsSolution.height;
        int right = rhsSolution.height;

        if (left < right) {
            return 1;
        } else if (left > right) {
            return -1;
        }
        return 0;
    }
}
