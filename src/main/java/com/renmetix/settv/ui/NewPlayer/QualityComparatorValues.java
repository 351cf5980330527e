package com.renmetix.settv.ui.NewPlayer;

import com.iheartradio.m3u8.a.j;
import com.iheartradio.m3u8.a.l;
import com.iheartradio.m3u8.a.n;

import java.util.Comparator;

public class QualityComparatorValues implements Comparator<j> {
    private final String TAG = getClass().getSimpleName();

    /**
     * Sorts in descending order of the int b from each item's nested c() value. Equal values
     * return 0, so a stable sort keeps their relative order.
     */
    @Override
    public int compare(j lhs, j rhs) {
        n lhsStreamInfo = lhs.c();
        n rhsStreamInfo = rhs.c();

        l lhsSolution = lhsStreamInfo.c();
        l rhsSolution = rhsStreamInfo.c();

        int left = lhsSolution.b;
        int right = rhsSolution.b;

        if (left < right) {
            return 1;
        } else if (left > right) {
            return -1;
        }
        return 0;
    }
}
